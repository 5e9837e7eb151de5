/*
 * Declares an empty interface with no members, so it carries no behavior of its own.
 */
package com.welrazo.shiye.ui.support;

public interface SupportContract {
}
