package com.telrolia.issueupload;

/**
 * The module's build constants: in the app build the issue pages never run alone.
 */
public final class BuildConfig {
    public static final boolean RUN_ALONE = false;
}
