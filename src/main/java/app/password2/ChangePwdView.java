/*
 * View contract for password screens: shows errors and reports which request succeeded.
 */
package app.password2;

import ui.ProgressView;

public interface ChangePwdView extends ProgressView {

    void showError(String error);

    void onChangeSuccess();

    void onUpdateSuccess();
}
