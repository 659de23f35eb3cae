package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    /**
     * Each test gets a fresh Robolectric application, so the first reads below find these keys
     * unset and return the defaults.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueIsReadByTheTypeOfTheDefault() {
        assertEquals(Boolean.FALSE, PreferenceUtils.get(context, "login_is_agree_policy", Boolean.FALSE));
        assertEquals(-1L, PreferenceUtils.get(context, "uploadLoggerTimestamp", -1L));

        // Each value is stored under the type of its Java value: boolean, long and String.
        PreferenceUtils.put(context, "login_is_agree_policy", true);
        PreferenceUtils.put(context, "uploadLoggerTimestamp", 42L);
        PreferenceUtils.put(context, "login_user", "13800000000");

        assertEquals(Boolean.TRUE, PreferenceUtils.get(context, "login_is_agree_policy", Boolean.FALSE));
        assertEquals(42L, PreferenceUtils.get(context, "uploadLoggerTimestamp", -1L));
        assertEquals("13800000000", PreferenceUtils.get(context, "login_user", ""));

        PreferenceUtils.remove(context, "login_user");
        assertEquals("", PreferenceUtils.get(context, "login_user", ""));
    }

    @Test
    public void readingAKeyAsAnotherTypeThanItWasStoredThrows() {
        // callers that stored a key both ways (token timestamps) catch this and retry as Long
        PreferenceUtils.put(context, "login_token_timestamp", 1700000000000L);
        try {
            PreferenceUtils.get(context, "login_token_timestamp", "0");
            fail("a long read as String must throw");
        } catch (ClassCastException expected) {
            // The failed read leaves the stored long in place, so reading it as Long still gives
            // it back.
            assertEquals(1700000000000L, PreferenceUtils.get(context, "login_token_timestamp", 0L));
        }
    }
}
