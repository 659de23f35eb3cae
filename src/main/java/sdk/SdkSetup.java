package sdk;

/**
 * Debug switch for the third-party SDKs, set first thing in BaseApplication.onCreate and read
 * when they are set up (AppInitializer, PolicyManager).
 */
public class SdkSetup {

    /**
     * Volatile so a value set at start-up is seen by SDK setup on any thread.
     */
    public static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
