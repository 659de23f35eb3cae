/*
 * Callbacks the presenter uses to drive the user center screen: user info and manage lists to
 * render, update results, a load failure and download progress; it also inherits ProgressView.
 */
package app.usercenter;

import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import java.util.List;

import ui.ProgressView;

public interface UserCenterView extends ProgressView {
    void showUpdateDialog(UpdateInfo info);

    void showLatestVersion();

    void showLoadFailed();

    void showUserInfo(UserInfoBean.DataBean data);

    void showManageData(List<ManageBean.DataBean> data);

    void showDownloadProgress(long currentByte, long totalByte, boolean done);
}
