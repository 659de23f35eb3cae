/*
 * A profile screen, reachable at "/me/entryanony", that shows the app version, an about entry, a
 * menu list and a logout button, with no user details. onCreateView inflates the layout, creates
 * and attaches a WorkbenchPresenter, and then runs initViews, which wires the click listeners and
 * the menu RecyclerView. The presenter reports back through the WorkbenchView methods, which fill
 * the menu, show toasts or open the update dialog. It also reports through onProgress, which
 * drives one reused download progress dialog. mPresenter and menuAdapter are set only in
 * onCreateView, so every callback and click relies on that method having run first.
 */
package app.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.ProgressListener;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.api.DRouter;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.MineWorkbench;
import com.telrolia.module_me.widget.item.HorizontalItemLayout;

import util.AppInfoUtil;
import util.StatusBarHelper;

import app.dialog.ProgressDialogFragment;

import decoration.DividerItemDecoration;

import java.util.List;

import app.update2.UpdateDialog;

import app.core2.AppContext;

@Router(path = "/me/entryanony")
public class MeAnonyFragment extends BaseFragment<WorkbenchPresenter> implements View.OnClickListener, WorkbenchView, WorkbenchAdapter.ItemClickListener, ProgressListener {
    /**
     * Assigned from AppContext in onCreateView.
     */
    public IAccountProvider accountProvider;
    public View rootView;

    /**
     * Created in initMenuList; showWorkbench calls it without a null check, so the view must
     * already be built.
     */
    public WorkbenchAdapter menuAdapter;
    /**
     * Created lazily by onProgress and reused by later progress callbacks; after dismiss it stays
     * non-null.
     */
    public ProgressDialogFragment downloadDialog;

    @Override
    public void showWorkbench(final List<MineWorkbench.DataBean> items) {
        // A null or empty list hides the RecyclerView, but the list, even a null one, is still
        // handed to the adapter below.
        if (items == null || items.size() == 0) {
            rootView.findViewById(R.id.recMenus).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.recMenus).setVisibility(View.VISIBLE);
        }

        // 适配器更新
        menuAdapter.setItems(items);
    }

    @Override
    public void showInvalidParams() {
        showToast(AppContext.getApplication().getResources().getString(R.string.me_pkg_apkurl_needed));
    }

    @Override
    public void showRouteDisabled() {
        showToast(AppContext.getApplication().getResources().getString(R.string.me_no_publish));
    }

    @Override
    public void showRouteError() {
        showToast(AppContext.getApplication().getResources().getString(R.string.me_no_match_route));
    }

    @Override
    public void showNoUpdate() {
        showToast(getString(R.string.me_last_version));
    }

    @Override
    public void showUpdateDialog(UpdateInfo updateInfo, boolean showWhite) {
        // showWhite swaps in the white message in place of the normal update text.
        String msg = updateInfo.getResult().getMsg();
        if (showWhite) {
            msg = updateInfo.getResult().getWhiteMsg();
        }

        // The update is forced only when the server's forced version code is strictly greater than
        // the installed one, e.g. 12 against 10 forces it, while 10 against 10 leaves it optional.
        new UpdateDialog()
                .setUpdateContent(msg)
                .setForceUpdate(updateInfo.getResult().getAndForceVersion() > AppInfoUtil.getVersionCode(getActivity()))
                .setVersionName(updateInfo.getResult().getVersionName())
                .setShowing(true)
                .setDownloadUrl(updateInfo.getResult().getUpdateUrl())
                .setMd5(updateInfo.getResult().getFileMD5())
                .setAuthority(updateInfo.getResult().getPackageName())
                .show(getChildFragmentManager());
    }

    @Override
    public void showDownloadError() {
        // 下载窗口
        if (downloadDialog != null && downloadDialog.isShowing()) {
            // Only a dialog that exists and is showing gets dismissed, so a failure before any
            // progress callback does nothing here.
            downloadDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.hilUpdate) {
            // 检测更新
            mPresenter.checkUpdate();

        } else if (id == R.id.hilAbout) {
            DRouter.build("/me/about").start();
        } else if (id == R.id.hilOrgToggle) {
            // 组织切换
            Bundle bundle = new Bundle();
            // The extra key is spelled "isOrgToogle" and must match the key the receiving route
            // reads.
            bundle.putBoolean("isOrgToogle", true);
            DRouter.build("/login/orgchoice").putExtras(bundle).start();
        } else if (id == R.id.tvLogout) {
            // Logout here routes straight to the login entry, with no confirmation step.
            DRouter.build("/login/entry").start();
        }
    }

    public FrameLayout topContainerLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the XML root's layout params are
        // not applied here.
        rootView = inflater.inflate(R.layout.me_fragment_me2, null, false);
        topContainerLayout = rootView.findViewById(R.id.topContainer);
        accountProvider = AppContext.getAccountProvider();
        // 初始化Presenter
        mPresenter = new WorkbenchPresenter();
        // The presenter must be attached before initViews, because the click handlers and item
        // callbacks go through mPresenter.
        mPresenter.attachView(this);
        // 初始化views
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs once from onCreateView and sets up the status-bar padding, info items, logout button
     * and menu list in that order. It finally shows the app name in tvDepName.
     */
    public final void initViews(View rootView) {

        /**
         * 适配刘海屏
         */
        applyStatusBarPadding(rootView);

        // 关于 设置等基本信息
        initInfoItems(rootView);

        // 退出登录
        initLogoutButton(rootView);

        // 菜单列表
        initMenuList(rootView);

        ((TextView) rootView.findViewById(R.id.tvDepName)).setText(R.string.app_name);
    }

    public final void applyStatusBarPadding(View rootView) {
        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        rootView.findViewById(R.id.topContainer).setPadding(0, StatusBarHelper.getStatusBarHeight(rootView.getContext()), 0, 0);
    }

    public final void initMenuList(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recMenus);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The numeric argument and drawable are passed as given to the decoration; false is its
        // last flag.
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), 1
                , R.drawable.base_divider_line_padding_common, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        menuAdapter = new WorkbenchAdapter();
        // The fragment receives item clicks through onWorkbenchClick.
        menuAdapter.setListener(this);
        recyclerView.setAdapter(menuAdapter);
    }

    public final void initLogoutButton(View rootView) {
        rootView.findViewById(R.id.tvLogout).setOnClickListener(this);
    }

    public final void initInfoItems(View rootView) {
        // 当前版本
        HorizontalItemLayout hilUpdate = rootView.findViewById(R.id.hilUpdate);
        // The installed version name is shown as the item's value text.
        hilUpdate.setItemValueInfo(AppInfoUtil.getVersionName(rootView.getContext()));
        hilUpdate.setOnClickListener(this);

        // 关于平台
        HorizontalItemLayout hilAbout = rootView.findViewById(R.id.hilAbout);
        // The me_about string is used as a format pattern with the app name filled in.
        hilAbout.setItemName(String.format(rootView.getContext().getString(R.string.me_about),
                AppInfoUtil.getAppName(rootView.getContext())));
        hilAbout.setOnClickListener(this);
    }


    @Override
    public void onWorkbenchClick(MineWorkbench.DataBean item) {
        // The item goes to the presenter together with this fragment, which acts as both view and
        // progress listener.
        mPresenter.onItemClick(item, this);
    }


    @Override
    public void onProgress(long progress, long total, boolean done) {
        // On completion an existing dialog is dismissed and nothing more is drawn.
        if (done && downloadDialog != null) {
            downloadDialog.dismiss();
            return;
        }

        if (downloadDialog == null) {
            downloadDialog = new ProgressDialogFragment();
        }
        // The percentage is computed in long before the int cast. For example, 512 of 2048 bytes
        // gives 25. total must be non-zero, because zero throws ArithmeticException.
        int p = (int) (progress * 100 / total);
        // All dialog fields are set again and show is called on every progress callback.
        downloadDialog
                .setTitle(getString(R.string.me_app_downlaod))
                .setProgress(p)
                .setProgressText(p + "%")
                .setCancelText(getString(R.string.base_cancel))
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The download is cancelled through the presenter before the dialog
                        // closes.
                        mPresenter.cancelDownload();
                        downloadDialog.dismiss();
                    }
                })
                .show(getChildFragmentManager());
    }

}
