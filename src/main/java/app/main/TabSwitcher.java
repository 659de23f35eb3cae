package app.main;

/**
 * A screen with tabs that a web page may switch to another tab, named by the tab's route (the JS
 * bridge's switchTab).
 */
public interface TabSwitcher {
    /**
     * route names the target tab by the same route string the tab uses.
     */
    void switchTab(String route);
}
