package setup;

import android.app.Application;

import app.core2.AppContext;

/**
 * Makes sure the app-wide state a module screen reads (AppContext) is set up, also when the
 * screen is shown before the application did it.
 */
public class AppSetup {

    public static void init(Application application) {
        if (application != null && !AppContext.isInitialized()) {
            AppContext.init(application);
        }
    }
}
