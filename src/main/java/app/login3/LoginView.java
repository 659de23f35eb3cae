/*
 * Screen callbacks the login presenter invokes for splash display, login-state updates, auth
 * expiry and navigation to login or home.
 */
package app.login3;

import ui.ProgressView;

public interface LoginView extends ProgressView {
    void showDefaultSplash();

    void showSplashImage(String backgroundImageUrl);

    void showSysName(String sysName);

    void updateLoginState(boolean login);

    void showAuthExpired();

    void navigateToLogin();

    void showHome();
}
