// Stand-in for the desugar runtime's ThrowableExtension (injected by the Android build, no artifact): the JVM prints the trace itself.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
