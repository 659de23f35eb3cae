package main;

/**
 * Settings of the app shell that a build of the app may change.
 */
public class MainSettings {

    /**
     * true: the splash shows only its default background, never the organisation's name and icon.
     */
    public static boolean defaultSplash = false;
}
