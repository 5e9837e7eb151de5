// Stand-in for Bugly's upgrade and hot-patch service (Beta): there is no patch server, so installing Tinker's patch hook does nothing.
package com.tencent.bugly.beta;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class Beta {

    public static void installTinker(DefaultApplicationLike applicationLike) {
    }
}
