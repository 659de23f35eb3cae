package app.core2;

import android.database.Cursor;

import com.telrolia.log.AppDatabase;
import com.telrolia.module_login.LoginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class LoginLogReporterTest extends LoginTestSupport {

    private static final String PHONE = "13800000031";

    /**
     * Running before and after each test drops a database left open elsewhere. Clearing the
     * instance makes getInstance open a fresh one.
     */
    @Before
    @After
    public void closeTheLogsDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /** The state of each row of the log-in log of the number. */
    private static String loginLog(String phone) {
        StringBuilder states = new StringBuilder();
        try (Cursor rows = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT state FROM loginquitlog WHERE userName = ?", new Object[]{phone})) {
            while (rows.moveToNext()) {
                states.append(rows.getInt(0));
            }
        }
        return states.toString();
    }

    @Test
    public void aRefusedPasswordLogInIsKeptInTheLoginLog() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        logIn(PHONE, "wrong-one");

        // The equality holds only for exactly one row, in the failed state.
        until("the log-in log", () -> loginLog(PHONE).equals(String.valueOf(Constants.LOG_TYPE_LOGIN_FAILED)));
    }
}
