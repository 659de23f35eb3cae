/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): loads the SDK's native libraries; there are none on the JVM, so it records that it ran.
 */
package com.lorreno.opensdk;

public class Loader {
    public static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }
}
