package app.router.guard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.login.skeg.SkegLoginActivity;
import com.telrolia.module_login.modifypwd.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class RouterLoginInterceptorTest extends LoginTestSupport {

    @Test
    public void aGuardedRouteOpensTheLogInPageWhenLoggedOutAndItsOwnScreenOnceLoggedIn() throws Exception {
        // While logged out, the guarded route starts the login screen instead of its own.
        Router2.build("/modify/pwd").start();
        Activity guard = open(nextStarted());
        assertEquals(SkegLoginActivity.class, guard.getClass());

        member("13800000008", "Pass@1234", "sys-1", "u-1");
        logIn("13800000008", "Pass@1234");
        // Takes the activity that the login started off the queue, so the next one read is the
        // route's.
        nextStarted();
        Router2.build("/modify/pwd").start();
        assertEquals(ModifyPwdActivity.class, open(nextStarted()).getClass());
    }
}
