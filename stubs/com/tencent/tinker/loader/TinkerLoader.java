// Stand-in for Tinker's TinkerLoader (Tinker is not served here): no patch is ever installed, so there is nothing to load.
package com.tencent.tinker.loader;

public class TinkerLoader {
}
