package main;

/**
 * Names of the main screen's bottom tabs, which ECloudApplication maps onto AppConstants' tab
 * settings.
 */
public class MainConstants {

    public static final String TAB_HOME = "home";
    public static final String TAB_WORK = "work";
    public static final String TAB_MINE = "mine";
    /**
     * Another name for TAB_HOME, not a fourth tab.
     */
    public static final String TAB_DEFAULT = TAB_HOME;
}
