/*
 * Screen callbacks for the login flow: bound-account result, org picker, main screen, errors.
 */
package login4;

import ui.ProgressView;

public interface LoginView extends ProgressView {

    void onWeChatBound(String openId, String code);

    void goToMain();

    void showOrgPicker();

    void showError(String message);
}
