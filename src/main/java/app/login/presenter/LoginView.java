/*
 * Screen callbacks the login presenter drives: progress, the org list or a load error, and
 * navigation to org detail or main.
 */
package app.login.presenter;

import com.telrolia.module_pritedor.bean.Org;

import java.util.List;

import ui.ProgressView;

public interface LoginView extends ProgressView {
    void navigateToOrgDetail(Org.DataBean org);

    void showOrgs(List<Org.DataBean> orgs, Org.DataBean selected);

    void navigateToMain();

    void showLoadError();

}
