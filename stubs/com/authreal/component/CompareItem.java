// Stand-in for the identity SDK's CompareItem (the com.authreal SDK is not served here).
package com.authreal.component;

public abstract class CompareItem {
}
