/*
 * Fixed build flags: isDebug always returns false and isEnableGATracking always returns true.
 */
package com.zaldatix.app;

public class AppConfig {
    public static boolean isDebug() {
        boolean isDebug = false;
        return isDebug;
    }

    public static boolean isEnableGATracking() {
        boolean isEnableGATracking = true;
        return isEnableGATracking;
    }
}
