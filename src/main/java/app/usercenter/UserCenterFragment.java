/*
 * Renders the user center screen and routes its taps. onCreateView creates and attaches the
 * presenter and looks up the account provider before initViews, because bindOrgToggle reads that
 * provider. initViews binds refreshLayout before initData starts the refresh and the first user
 * info load. The presenter answers through the UserCenterView callbacks: user info and manage data
 * fill the header views, update checks open an update dialog or a toast, and download progress
 * drives a reusable progress dialog. Menu, route and row taps end in DRouter navigation, with
 * relative urls prefixed by the base url.
 */
package app.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.api.DRouter;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.usercenter.R;
import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;
import com.telrolia.usercenter.widget.userinfo.UserInfoView;
import com.telrolia.usercenter.widget.view.HorizontalItemLayout;
import com.telrolia.usercenter.widget.work.MenuAdapter;
import com.telrolia.usercenter.widget.work.WorkRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import config.ApiConfig;

import androidx.core.content.res.ResourcesCompat;

import app.dialog.ProgressDialogFragment;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.logout.LogoutDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.update2.UpdateDialog;

import util.AppInfoUtil;

@Router(path = "/usercenter/entry")
public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterView,
        MenuAdapter.OnMenuClickListener, UserInfoView.ItemClickListener, View.OnClickListener,
        OnRefreshListener {

    /**
     * Account service found by DRouter alias in onCreateView; it supplies the org list and the
     * selected org as JSON strings.
     */
    public IAccountProvider accountProvider;

    public SmartRefreshLayout refreshLayout;
    public WorkRecordView workRecordView;
    public UserInfoView userInfoView;
    /**
     * Created on the first progress report and then reused, so later reports update the same
     * dialog.
     */
    public ProgressDialogFragment downloadDialog;
    /**
     * Header image; only applyInspectorBackground changes it.
     */
    public ImageView topBgView;

    /**
     * With null data, userInfoView still receives null, workRecordView receives a null menu list
     * and the role check sees null, so the inspector background is not applied.
     */
    @Override
    public void showUserInfo(UserInfoBean.DataBean data) {
        userInfoView.setUserInfoData(data);
        workRecordView.setWorkRecordData(data != null ? data.getMenus() : null);
        // The role code must equal "inspectors" exactly, case included.
        applyInspectorBackground("inspectors".equals(data != null ? data.getUserRoleCode() : null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usercenter_fragment_entry, null, false);
        mPresenter = new UserCenterPresenter();
        mPresenter.attachView(this);
        // Must run before initViews, since bindOrgToggle calls accountProvider.
        accountProvider = DRouter.build(IAccountProvider.class).setAlias("/login/accountservice").getService();
        initViews(view);
        initData();
        return view;
    }

    public final void bindWorkRecordView(View view) {
        workRecordView = (WorkRecordView) view.findViewById(R.id.mvWorkRecord);
        workRecordView.setMenuItemClickListener(this);
    }

    public final void bindUserInfoView(View view) {
        userInfoView = (UserInfoView) view.findViewById(R.id.uvUserInfo);
        userInfoView.setUserInfoItemClickListener(this);
    }

    /**
     * Hides the org toggle row when the account has at most one org, e.g. a list with one entry;
     * with two or more it shows the selected org's sysName, or "-" when that key is missing. If
     * either JSON string fails to parse, the exception is only printed, selectedOrg stays null and
     * the row stays visible with no value set.
     */
    public final void bindOrgToggle(View view) {
        JSONObject selectedOrg = null;
        try {
            JSONArray jsonArray = new JSONArray(accountProvider.getUserOrgList());
            if (jsonArray.length() <= 1) {
                view.findViewById(R.id.hilOrgToggle).setVisibility(View.GONE);
                return;
            }
            selectedOrg = new JSONObject(accountProvider.getSelectedOrg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedOrg == null) {
            return;
        }
        HorizontalItemLayout itemLayout = view.findViewById(R.id.hilOrgToggle);
        itemLayout.setItemValueInfo(selectedOrg.optString("sysName", "-"));
    }

    public final void initData() {
        // Starts the pull-to-refresh header; only finishRefresh in showManageData or
        // showLoadFailed closes it again.
        refreshLayout.autoRefresh();
        mPresenter.loadUserInfo();
    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.rfLayout);
        // This fragment is the refresh listener (OnRefreshListener), which is why onRefresh receives
        // the pull gesture.
        refreshLayout.setOnRefreshListener(this);
        HorizontalItemLayout hilUpdate = (HorizontalItemLayout) view.findViewById(R.id.hilUpdate);
        hilUpdate.setItemValueInfo("V " + AppInfoUtil.getVersionName(view.getContext()));
        HorizontalItemLayout hilAboutApp = (HorizontalItemLayout) view.findViewById(R.id.hilAboutApp);
        String aboutApp = view.getContext().getString(R.string.usercenter_about_app_text);
        // The about text is a format pattern whose placeholder receives the app name.
        hilAboutApp.setItemName(String.format(aboutApp, AppInfoUtil.getAppName(view.getContext())));
        view.findViewById(R.id.hilUpdate).setOnClickListener(this);
        view.findViewById(R.id.hilAboutApp).setOnClickListener(this);
        view.findViewById(R.id.hilOrgToggle).setOnClickListener(this);
        view.findViewById(R.id.tvLogout).setOnClickListener(this);
        topBgView = view.findViewById(R.id.ivUserCenterBg);
        bindOrgToggle(view);
        bindUserInfoView(view);
        bindWorkRecordView(view);
    }

    public final void showLogoutDialog() {
        LogoutDialogFragment logoutDialog = new LogoutDialogFragment();
        logoutDialog.show(getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hilUpdate) {
            mPresenter.checkUpdate();
        } else if (id == R.id.hilAboutApp) {
            DRouter.build("/me/about").start();
        } else if (id == R.id.tvLogout) {
            showLogoutDialog();
        } else if (id == R.id.hilOrgToggle) {
            // The extra key is used exactly as isOrgToogle; renaming it here changes what the org
            // choice route receives.
            Bundle extras = new Bundle();
            extras.putBoolean("isOrgToogle", true);
            DRouter.build("/login/orgchoice").putExtras(extras).start();
        }
    }

    /**
     * The update is forced when the server's forced version code is above the installed one:
     * installed 12 with forced 13 forces it, while forced 12 leaves it optional. The message,
     * version name and download url all come from info.getResult().
     */
    @Override
    public void showUpdateDialog(UpdateInfo info) {
        new UpdateDialog()
                .setUpdateContent(info.getResult().getMsg())
                .setForceUpdate(info.getResult().getAndForceVersion() > AppInfoUtil.getVersionCode(getActivity()))
                .setVersionName(info.getResult().getVersionName())
                .setShowing(true)
                .setDownloadUrl(info.getResult().getUpdateUrl())
                .show(getChildFragmentManager());
    }

    @Override
    public void showLatestVersion() {
        showToast(getString(R.string.usercenter_last_version));
    }

    @Override
    public void showLoadFailed() {
        showToast(getString(R.string.usercenter_get_usercenter_data_failed));
        // Only a manage data failure calls this, so it is also where a failed refresh stops
        // spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDownloadProgress(long currentByte, long totalByte, boolean done) {
        // A finished download with a dialog present dismisses it and stops there; other reports
        // render progress.
        if (done && downloadDialog != null) {
            downloadDialog.dismiss();
            return;
        }
        if (downloadDialog == null) {
            downloadDialog = new ProgressDialogFragment();
        }
        // The multiplication happens in long before the division, so large files do not overflow:
        // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
        int percent = (int) (currentByte * 100 / totalByte);
        // show is called on every progress report with the same dialog instance; the cancel button
        // asks the presenter to cancel the update and then dismisses the dialog.
        downloadDialog.setTitle(getString(R.string.usercenter_app_downlaod))
                .setProgress(percent)
                .setProgressText(percent + "%")
                .setCancelText(getString(R.string.base_cancel))
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cancelUpdate();
                        downloadDialog.dismiss();
                    }
                })
                .show(getChildFragmentManager());
    }

    /**
     * Reloads both user info and manage data; the refresh header closes when manage data arrives
     * or fails.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadUserInfo();
        mPresenter.loadManageData();
    }

    @Override
    public void onMenuClick(String itemRoute, String itemUrl, String itemName) {
        // Relative urls are resolved against the base url
        if (itemUrl != null && !itemUrl.contains("http") && !"".equals(itemUrl)) {
            itemUrl = ApiConfig.getBaseUrl() + itemUrl;
        }
        Bundle extra = new Bundle();
        extra.putString("url", itemUrl);
        extra.putString("title", itemName);
        goToNextActivity(itemRoute, extra);
    }

    @Override
    public void onRouteClick(String routeName, String url, String title) {
        // Same rule as onMenuClick: "/h5/form" becomes the base url plus "/h5/form", while a url
        // containing "http" anywhere, a null url or an empty url passes through unchanged.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = ApiConfig.getBaseUrl() + url;
        }
        Bundle extra = new Bundle();
        extra.putString("url", url);
        extra.putString("title", title);
        goToNextActivity(routeName, extra);
    }

    /**
     * Does nothing for a null or empty route, so an item without a route ignores the tap.
     */
    public final void goToNextActivity(String route, Bundle extra) {
        if (route != null && !"".equals(route)) {
            DRouter.build(route)
                    .putExtras(extra)
                    .start();
        }
    }

    @Override
    public void showManageData(List<ManageBean.DataBean> data) {
        // Ends the refresh started by initData or a pull, then hands the list to the user info
        // view.
        refreshLayout.finishRefresh();
        userInfoView.setManageData(data);
    }

    /**
     * Only switches the header to the inspector image; for false it keeps whatever image is
     * already set, and nothing here switches it back.
     */
    public final void applyInspectorBackground(boolean isInspector) {
        if (!isInspector) {
            return;
        }
        topBgView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.mipmap.usercenter_inspector_top_bg, null));
    }
}
