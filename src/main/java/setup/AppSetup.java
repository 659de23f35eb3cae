package setup;

import android.app.Application;

import com.telrolia.skmainpage.db.MainPageDatabase;

/**
 * Sets up, from the application context, what the reservoir home page module needs before its
 * screens load: its local database.
 */
public class AppSetup {

    public static void init(Application application) {
        // A null application is skipped, leaving the database uninitialised.
        if (application != null) {
            MainPageDatabase.init(application);
        }
    }
}
