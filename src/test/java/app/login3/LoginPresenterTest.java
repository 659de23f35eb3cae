package app.login3;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.telrolia.module_pritedor.bean.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.session2.AuthSession;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * Milliseconds, the unit of System.currentTimeMillis that the stored expiry times are measured
     * in.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** Records which screen the presenter picks. */
    static class RecordingView implements LoginView {
        /**
         * Every view call in order; a test compares the list's toString, such as "[home]", so one
         * extra recorded call fails it.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void showDefaultSplash() { calls.add("defaultSplash"); }
        @Override public void showSplashImage(String backgroundImageUrl) { calls.add("splashImage"); }
        @Override public void showSysName(String sysName) { calls.add("sysName"); }
        @Override public void updateLoginState(boolean login) { calls.add("updateLoginState " + login); }
        @Override public void showAuthExpired() { calls.add("authExpired"); }
        @Override public void navigateToLogin() { calls.add("login"); }
        @Override public void showHome() { calls.add("home"); }
        /**
         * Progress and message calls are not recorded, so they never change the compared list.
         */
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showMsgDialog(String msg) { }
        @Override public void showToast(String msg) { }
    }

    private final RecordingView view = new RecordingView();
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        presenter = new LoginPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.onDestroy();
    }

    /** Stores a token's expiry times the way the app stores a token it receives. */
    private void storeToken(long tokenLifetime, long refreshLifetime) {
        Token.DataBean token = new Token.DataBean();
        token.setTokenExp(System.currentTimeMillis() + tokenLifetime);
        token.setRefreshTokenExp(System.currentTimeMillis() + refreshLifetime);
        AuthSession.saveTokens(token);
    }

    private void awaitCall() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // Stops at the first recorded call or after 30 s, running the main looper each pass so
        // that posted view calls reach the view; calls after the first are not waited for.
        while (view.calls.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tokenDueWithinADayWithAnExpiredRefreshTokenSendsToLogin() throws Exception {
        // The token is due in 2 hours and the refresh token expired an hour ago.
        storeToken(2 * HOUR, -HOUR);
        presenter.checkLoginState();
        awaitCall();
        assertEquals("[login]", view.calls.toString());
    }

    @Test
    public void tokenDueWithinADayWithALiveRefreshTokenGoesHome() throws Exception {
        // The token is the same as above, but the refresh token lasts 30 days; only the refresh
        // expiry differs.
        storeToken(2 * HOUR, 30 * 24 * HOUR);
        presenter.checkLoginState();
        awaitCall();
        assertEquals("[home]", view.calls.toString());
    }
}
