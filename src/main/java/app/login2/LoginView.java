/*
 * Screen callbacks driven by LoginPresenter: progress, choosing an org, errors, update prompts,
 * empty results, SMS success and device-token verification.
 */
package app.login2;

import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.module_login.api.bean.Login;

import java.util.List;

import ui.ProgressView;

/**
 * 登录View
 */

public interface LoginView extends ProgressView {

    void showOrgList(List<Login.DataBean> data);

    void showUrlError();

    void showLoginError();

    void showUpdate(UpdateInfo updateInfo);

    void showEmpty();

    void showSuccess();

    void showTokenVerify(Login.DataBean dataBean);
}
