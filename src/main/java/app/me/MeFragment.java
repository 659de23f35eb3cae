/*
 * A user-centre screen, reachable at "/me/entry", that shows the signed-in user's name, posts and
 * unit from the selected-org JSON. It also has version, about and organization-switch items, a
 * menu list and a logout button that asks for confirmation. onCreateView inflates the layout,
 * attaches a WorkbenchPresenter, asks it to load the workbench, builds the views and then applies
 * a static top background. Each onResume reads a theme banner URL from the account config and,
 * once Glide has loaded it, replaces that background. The presenter answers through the
 * WorkbenchView callbacks and through onProgress, which drives a reused download progress dialog.
 */
package app.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.ProgressListener;

import app.glide.GlideApp;

import app.update2.UpdateDialog;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import androidx.core.content.ContextCompat;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.api.DRouter;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.MineWorkbench;
import com.telrolia.module_me.widget.item.HorizontalItemLayout;

import util.AppInfoUtil;
import util.StatusBarHelper;

import app.dialog.ProgressDialogFragment;

import decoration.DividerItemDecoration;

import java.util.List;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logout.LogoutDialogFragment;

import app.core2.AppContext;

@Router(path = "/me/entry")
public class MeFragment extends BaseFragment<WorkbenchPresenter> implements View.OnClickListener, WorkbenchView, WorkbenchAdapter.ItemClickListener, ProgressListener {
    public IAccountProvider accountProvider;
    public View rootView;

    /**
     * Read only by applyTopBackground from onCreateView, so setTopBackground has an effect only if
     * it is called before the view is created; 0 skips the static background.
     */
    @DrawableRes
    public int topBackgroundRes = R.mipmap.me_bg_top;
 
    /**
     * Built in initMenuList and filled by showWorkbench.
     */
    public WorkbenchAdapter menuAdapter;
    /**
     * Created lazily in onProgress and kept for later callbacks.
     */
    public ProgressDialogFragment downloadDialog;

    @Override
    public void showWorkbench(final List<MineWorkbench.DataBean> items) {
        // A null or empty result hides the menu list, and the adapter still receives the list as
        // given.
        if (items == null || items.size() == 0) {
            rootView.findViewById(R.id.recMenus).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.recMenus).setVisibility(View.VISIBLE);
        }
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
    public void showUpdateDialog(UpdateInfo updateInfo, boolean showWhite) {
        String msg = updateInfo.getResult().getMsg();
        // When showWhite is true the white message replaces the default update text.
        if (showWhite) {
            msg = updateInfo.getResult().getWhiteMsg();
        }

        // The update is forced only when the server's forced version code is above the installed
        // version code, e.g. 5 against 4 forces it and 4 against 4 does not.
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
    public void showNoUpdate() {
        showToast(getString(R.string.me_last_version));
    }

    @Override
    public void showDownloadError() {
        // 下载窗口
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    public final void showLogoutDialog() {
        LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
        // Shown on the child fragment manager, so it is tied to this fragment's lifecycle.
        logoutDialogFragment.show(getChildFragmentManager());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hilUpdate) {
            mPresenter.checkUpdate();
        } else if (id == R.id.hilAbout) {
            DRouter.build("/me/about").start();
        } else if (id == R.id.hilOrgToggle) {
            // 组织切换
            Bundle bundle = new Bundle();
            // The extra key is spelled "isOrgToogle" and is sent as it stands with the org-choice
            // route.
            bundle.putBoolean("isOrgToogle", true);
            DRouter.build("/login/orgchoice").putExtras(bundle).start();
        } else if (id == R.id.tvLogout) {
            // Logout opens the confirmation dialog instead of navigating directly.
            showLogoutDialog();
        }
    }

    public FrameLayout topContainerLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.me_fragment_me, null, false);
        topContainerLayout = rootView.findViewById(R.id.topContainer);
        // Must be set before initViews, because initInfoItems and initUserInfo read the org JSON
        // through it.
        accountProvider = AppContext.getAccountProvider();
        // 初始化Presenter
        mPresenter = new WorkbenchPresenter();
        mPresenter.attachView(this);
        // The workbench load is requested right after the view is attached; its result arrives
        // through showWorkbench.
        mPresenter.loadWorkbench();
        // 初始化views
        initViews(rootView);
        // Runs after initViews, so the static drawable is in place before any banner from onResume
        // can replace it.
        applyTopBackground();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is fetched on every resume, so a changed theme config shows up when the user
        // returns to the screen.
        loadUserCenterBanner();
    }

    public final void loadUserCenterBanner() {
        try {
            // The account config is parsed as JSON and its "theme" object is read. A missing
            // object yields null and leaves the background as it is, and a parse error is caught
            // below.
            JSONObject object = new JSONObject(AppContext.getAccountProvider().getConfig()).
                    optJSONObject("theme");
            if (object != null) {
                final String userCenterBanner = object.optString("userCenterBanner");
                // An empty or absent userCenterBanner skips the network load entirely.
                if (!TextUtils.isEmpty(userCenterBanner)) {
                    // preload fetches the image without binding it to a view, with every disk
                    // cache strategy enabled. The listener then sets the loaded drawable on the
                    // top container itself.
                    GlideApp.with(requireContext())
                            .load(userCenterBanner)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(@NonNull final Drawable resource, @NonNull Object model,
                                                 @NonNull Target<Drawable> target, @NonNull DataSource dataSource,
                                                 boolean firstResource) {
                                    topContainerLayout.setBackground(resource);
                                    // Returning false lets Glide finish its normal handling after
                                    // the background is set.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException exception, @NonNull Object model,
                                                 @NonNull Target<Drawable> target, boolean firstResource) {
                                    // On failure the current background, static or from an earlier
                                    // banner, stays.
                                    return false;
                                }
                            })
                            .preload();
                }
            }
        } catch (Exception ex) {
            // Any parse or load setup error is only printed, and the screen keeps its current
            // background.
            ex.printStackTrace();
        }
    }

    public final void initViews(View rootView) {

        /**
         * 适配刘海屏
         */
        applyStatusBarPadding(rootView);

        // 用户信息
        initUserInfo(rootView);

        // 关于 设置等基本信息
        initInfoItems(rootView);

        // 退出登录
        initLogoutButton(rootView);

        // 菜单列表
        initMenuList(rootView);
    }

    public final void applyStatusBarPadding(View rootView) {
        rootView.findViewById(R.id.topContainer).setPadding(0, StatusBarHelper.getStatusBarHeight(rootView.getContext()), 0, 0);
    }

    public final void initMenuList(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recMenus);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), 1
                , R.drawable.base_divider_line_padding_common, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        menuAdapter = new WorkbenchAdapter();
        menuAdapter.setListener(this);
        recyclerView.setAdapter(menuAdapter);
    }

    public final void initLogoutButton(View rootView) {
        rootView.findViewById(R.id.tvLogout).setOnClickListener(this);
    }

    public final void initInfoItems(View rootView) {
        // 当前版本
        HorizontalItemLayout hilUpdate = rootView.findViewById(R.id.hilUpdate);
        hilUpdate.setItemValueInfo(AppInfoUtil.getVersionName(rootView.getContext()));
        hilUpdate.setOnClickListener(this);

        // 关于平台
        HorizontalItemLayout hilAbout = rootView.findViewById(R.id.hilAbout);
        hilAbout.setItemName(String.format(rootView.getContext().getString(R.string.me_about),
                AppInfoUtil.getAppName(rootView.getContext())));
        hilAbout.setOnClickListener(this);

        // 设置所属组织
        HorizontalItemLayout hilOrgToggle = rootView.findViewById(R.id.hilOrgToggle);
        // The click listener is set before parsing, so the item stays clickable if the JSON below
        // fails.
        hilOrgToggle.setOnClickListener(this);
        try {
            JSONArray jsonArray = new JSONArray(accountProvider.getUserOrgList());
            // With zero or one organization there is nothing to switch to, so the row is hidden.
            // Otherwise the selected org's sysName is shown, or "-" if it has none.
            if (jsonArray.length() <= 1) {
                // 当前用户只有一个组织
                hilOrgToggle.setVisibility(View.GONE);
            } else {
                JSONObject jsonObject = new JSONObject(accountProvider.getSelectedOrg());
                hilOrgToggle.setItemValueInfo(jsonObject.optString("sysName", "-"));
            }
        } catch (Exception e) {
            // On a parse failure the row stays visible with no value text.
            e.printStackTrace();
        }
    }

    public final void initUserInfo(View topView) {
        JSONObject userJson = null;
        try {
            // The selected-org JSON also holds the user's name, sex, posts and unit.
            userJson = new JSONObject(accountProvider.getSelectedOrg());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing failed, the header keeps its layout defaults and none of the fields below are
        // set.
        if (userJson == null) return;

        // A missing realName shows as "-"; surrounding spaces are trimmed before display.
        String userName = userJson.optString("realName", "-").trim();

        // 设置用户名称
        CircleNameTextView ctvNameView = topView.findViewById(R.id.ctvNameView);
        String userSex = userJson.optString("sex");

        // 若为女性, 修改背景色
        if ("女".equals(userSex)) {
            // Only the female case changes the colour; any other value keeps the view's default
            // background.
            ctvNameView.setBackgroundColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_female));
        }
        // The same trimmed name feeds the circle view and the name label.
        ctvNameView.setOriText(userName);
        ((TextView) topView.findViewById(R.id.tvName)).setText(userName);

        // 设置用户岗位
        TextView tvUposts = topView.findViewById(R.id.tvUposts);
        String uposts = userJson.optString("uposts");
        // An empty or missing uposts hides the posts line instead of showing a blank.
        if (TextUtils.isEmpty(uposts)) {
            tvUposts.setVisibility(View.GONE);
        } else {
            tvUposts.setText(uposts);
        }
        // 设置用户单位
        ((TextView) topView.findViewById(R.id.tvDepName)).setText(userJson.optString("sysName", "-"));

    }

    @Override
    public void onWorkbenchClick(MineWorkbench.DataBean item) {
        // The presenter receives the item and this fragment, which serves as both view and
        // progress listener.
        mPresenter.onItemClick(item, this);
    }

    /**
     * 设置顶部背景
     */

    public void applyTopBackground() {
        // A resource id of 0 leaves the layout's own background untouched.
        if (topBackgroundRes != 0) {
            rootView.findViewById(R.id.topContainer).setBackground(ContextCompat.getDrawable(getContext(), topBackgroundRes));
        }
    }

    public void setTopBackground(@DrawableRes int resId) {
        // Only stores the id; it is applied when onCreateView calls applyTopBackground.
        topBackgroundRes = resId;
    }


    @Override
    public void onProgress(long progress, long total, boolean done) {
        // When the download finishes, an existing dialog is closed and the method stops.
        if (done && downloadDialog != null) {
            downloadDialog.dismiss();
            return;
        }

        if (downloadDialog == null) {
            downloadDialog = new ProgressDialogFragment();
        }
        // The percentage is computed in long arithmetic, e.g. 3000 of 12000 gives 25. A zero total
        // throws ArithmeticException.
        int p = (int) (progress * 100 / total);
        // Every callback reapplies the title, progress and cancel button and calls show again on
        // the same dialog instance.
        downloadDialog
                .setTitle(getString(R.string.me_app_downlaod))
                .setProgress(p)
                .setProgressText(p + "%")
                .setCancelText(getString(R.string.base_cancel))
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter is told to cancel first, then the dialog is closed.
                        mPresenter.cancelDownload();
                        downloadDialog.dismiss();
                    }
                })
                .show(getChildFragmentManager());
    }
}
