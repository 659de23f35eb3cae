package confirm;

import ui.ProgressView;

/**
 * 扫码登录的确认页（SysConfirmActivity）
 */
public interface SysConfirmView extends ProgressView {

    void onLoginSuccess(String hint);

    void onLoginError(String hint);
}
