/*
 * Holds one process-wide Context in a static field, set by setAppContext and read back by
 * getAppContext.
 */
package context;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;

    public static Context getAppContext() {
        return AppContextHolder.appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }
}
