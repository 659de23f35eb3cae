/*
 * Callbacks the login presenter uses to report binding results and show organizations for a phone.
 */
package login3;

import com.telrolia.module_login.api.bean.WeChatLogin;
import java.util.List;
import ui.ProgressView;

public interface LoginView extends ProgressView {

    void onBindError();

    void onBindSuccess();

    void showOrgList(List<WeChatLogin.DataBean.OrgBean> orgList, String phoneNumber);
}
