/*
 * Main screen of the app: a bottom tab bar whose tabs each carry their config bean and their
 * fragment as view tags (app_tag_tabbean and app_tag_fragment), and every tab lookup, save and
 * restore reads those tags. Tabs come from the presenter through the MainView methods such as
 * addTab, or are rebuilt from saved state. A tab's fragment is resolved lazily through the router
 * and shown by hiding the current fragment. Badge counts, permission prompts, event-bus messages
 * and keyboard resizing all act on the same bottomBar and currentFragment. Lifecycle callbacks
 * forward a step number (0 to 3) to PolicyManager.
 */
package com.telrolia.ecloud;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.session2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloud.widget.BottomBar;
import com.telrolia.ecloud.widget.BottomTab;
import com.telrolia.ecloud.widget.IconBottomTab;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.module_notification.NotificationFragment;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.skeg.R;

import androidx.core.content.ContextCompat;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.core2.BadgeUpdater;
import app.core2.KeepAliveController;
import core.KeyboardWatcher;

import app.dialog.AlertDialogFragment;
import event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.main.MainPresenter;
import app.main.MainView;
import app.main.TabSwitcher;

import androidx.core.app.NotificationManagerCompat;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permission.PermissionAction;
import permission.PermissionHelper;
import policy.PolicyManager;
import request.cache.RecordRepository;
import route.Navigator;
import app.session.TokenStore;
import listener.OnTabSelectedListener;
import app.update2.UpdateDialog;
import util.AppInfoUtil;
import util.StatusBarHelper;
import prefs.PreferenceUtils;
import app.web.TabBadgeCounter;
import app.web.WebContainerFragment;
import app.base.BaseWebFragment;
import workbench.WorkbenchFragment;

/**
 * Exposes this activity under the router path /main/entry, the same path passed to recordModuleLog
 * in onCreate.
 */
@Router(path = "/main/entry")
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, OnTabSelectedListener, TokenStore, TabSwitcher {

    /**
     * Attached to bottomBar in onCreate; its callbacks reach KeyboardHeightListener, which resizes
     * the current web fragment.
     */
    public final KeyboardWatcher keyboardWatcher = new KeyboardWatcher();// 监听键盘显示、隐藏
    /**
     * Holds the tabs; each BottomTab child carries its MainPageTabsBean under app_tag_tabbean and
     * its fragment (or null until first selected) under app_tag_fragment.
     */
    public BottomBar bottomBar;
    /**
     * Changed only by switchFragment and null until the first switch; read by back handling,
     * keyboard resizing and the notice-refresh event.
     */
    public Fragment currentFragment;
    /**
     * Colour strings filled by showConfig and parsed in createTab; only tabs created after
     * showConfig runs use them, and empty values fall back to resource colours.
     */
    public String unselectedTabColor;
    public String selectedTabColor;
    /**
     * Cached prompt, reset to null by its own dismiss listener so the next check builds a fresh
     * one.
     */
    public AlertDialogFragment noticePermissionDialog = null;
    public final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AppContext.getContext());
    /**
     * Built once and reused; it has no dismiss listener, so it stays cached until onDestroy clears
     * it.
     */
    public AlertDialogFragment cameraPermissionDialog;
    /**
     * Reset to null by its dismiss listener, so each later request builds a new dialog.
     */
    public AlertDialogFragment overlayPermissionDialog;
    /**
     * Paint and matrix are used only when silence mode is on, to draw the window in grey.
     */
    public final Paint grayPaint = new Paint();
    public final ColorMatrix grayMatrix = new ColorMatrix();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A hardware layer drawn with a zero-saturation colour filter makes the whole decor view,
        // and so every fragment inside it, render in greyscale.
        if (AccountConfigHelper.isSilenceEnabled()) {
            grayMatrix.setSaturation(0f); // 移除饱和度
            grayPaint.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }
        super.onCreate(savedInstanceState);

        StatusBarHelper.init(this);
        // Paired with the unregister in onDestroy; events arrive in OnHandleMessage.
        EventBus.register(this);
        setContentView(R.layout.app_activity_main);
        KeepAliveController.startAlive();

        RecordRepository.getInstance().clear();
        bottomBar = findViewById(R.id.botBar);
        // Tab changes arrive in onTabSelected.
        bottomBar.setOnCheckedChangeListener(this);

        // The presenter is attached before any of the presenter calls that follow, since those
        // calls report back through this MainView.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        // Anonymous users get an anonymous login; only a logged-in user triggers loading orgs and
        // starting the notice sync here.
        if (AuthSession.needsLogin()) {
            AuthSession.loginAnonymously();
        } else {
            mPresenter.loadOrgs();
            mPresenter.startNoticeSync();
        }
        mPresenter.showCachedConfig();
        restoreTabs(savedInstanceState);
        mPresenter.checkUpdate();
        mPresenter.checkCallKit();
        // Posted so badge loading runs after the current main-thread work, when tabs added
        // synchronously by restoreTabs are already in the bar.
        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadWorkbenchBadge();
                TabBadgeCounter.INSTANCE.notifyAllBadges();
            }
        });
        // The listener reaches the activity only through a WeakReference, so the watcher does not
        // keep a destroyed activity reachable.
        keyboardWatcher.observe(bottomBar, new KeyboardHeightListener(new WeakReference<>(MainActivity.this)));
        recordModuleLog("appAccess", "主界面", "/main/entry", "");
        // Lifecycle steps sent to PolicyManager: 0 here, 1 in onResume, 2 in onPause, 3 in
        // onDestroy.
        PolicyManager.INSTANCE.dispatchLifecycle(0);
    }

    /**
     * With saved state, rebuilds tabs from the bean list written by onSaveInstanceState, reusing
     * each fragment the FragmentManager kept and loading the rest through the router, then handles
     * the launch intent; without saved state the presenter loads tabs and handles the intent
     * itself.
     */
    public final void restoreTabs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<EPConfigBean.MainPageTabsBean> tabsBeanArrayList = savedInstanceState.getParcelableArrayList("fragments_data");
            // A missing list returns at once, so no tabs are built and the intent is not handled.
            if (null == tabsBeanArrayList) return;
            // Clears any existing tab views before re-adding them from the saved beans.
            bottomBar.removeAllViewsInLayout();
            for (EPConfigBean.MainPageTabsBean tab : tabsBeanArrayList) {
                // Once the bar holds six tabs the method returns, so later beans are not added and
                // handlePushIntent is skipped; tabs still loading through the router callback are
                // not yet counted.
                if (bottomBar.getTabSize() > 5) return;
                // The key is route plus name, the same key putFragment used on save; for example
                // route "/base/webcontainer" and name "News" give "/base/webcontainerNews".
                // Fragments that had no view at save time were not stored, so they come back null
                // and are reloaded.
                Fragment fragment = getSupportFragmentManager().getFragment(savedInstanceState, tab.getRoute() + tab.getName());
                if (fragment == null) {
                    loadTabFragment(tab, new FragmentCallback() {
                        @Override
                        public void onFragmentLoaded(Fragment f) {
                            bottomBar.addTab(createTab(tab, f));
                        }
                    });
                } else {
                    bottomBar.addTab(createTab(tab, fragment));
                }
            }
            // Restored launches handle the push intent here, after tabs are rebuilt.
            mPresenter.handlePushIntent(getIntent());
        } else {
            mPresenter.loadMainPageTabs(getIntent());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ArrayList<EPConfigBean.MainPageTabsBean> tabsBeanArrayList = new ArrayList<>();
        int childCount = bottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = bottomBar.getChildAt(i);
            if (tabView instanceof BottomTab) {
                BottomTab tab = (BottomTab) tabView;
                EPConfigBean.MainPageTabsBean config = (EPConfigBean.MainPageTabsBean) tab.getTag(R.id.app_tag_tabbean);
                // The stored checked flag lets createTab re-check the same tab on restore, since
                // it checks a tab only when its bean says so.
                if (tab.isChecked()) {
                    config.setChecked(true);
                } else {
                    config.setChecked(false);
                }
                tabsBeanArrayList.add(config);
                Fragment tabFragment = (Fragment) tab.getTag(R.id.app_tag_fragment);
                // putFragment needs a fragment held by this FragmentManager; having a view shows
                // it was added through switchFragment, while never-shown tabs have no view and are
                // reloaded on restore.
                if (tabFragment.getView() != null) {
                    getSupportFragmentManager().putFragment(outState, config.getRoute() + config.getName(), tabFragment);
                }
            }
        }
        // Saved under "fragments_data", the key restoreTabs reads back.
        outState.putParcelableArrayList("fragments_data", tabsBeanArrayList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticePermissionDialog != null) {
            if (noticePermissionDialog.isShowing()) {
                try {
                    noticePermissionDialog.dismissAllowingStateLoss();
                } catch (Exception e) {

                }
            }
            noticePermissionDialog = null;
        }
        if (null != cameraPermissionDialog) {
            if (cameraPermissionDialog.isShowing()) {
                try {
                    cameraPermissionDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
            cameraPermissionDialog = null;
        }
        if (null != overlayPermissionDialog) {
            if (overlayPermissionDialog.isShowing()) {
                try {
                    overlayPermissionDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
            overlayPermissionDialog = null;
        }
        EventBus.unregister(this);
        PolicyManager.INSTANCE.dispatchLifecycle(3);
    }

    /**
     * Sums the badge counts of all tabs, for example 3, 0 and 12 give 15; returns 0 when bottomBar
     * has not been set.
     */
    public int getTotalBadgeNum() {
        int total = 0;
        if (null != bottomBar) {
            List<BottomTab> tabList = bottomBar.getTabList();
            for (BottomTab tab : tabList) {
                total += tab.getBadgeNum();
            }
        }
        return total;
    }

    @Override
    public void showUpdate(UpdateInfo info) {
        String msg = info.getResult().getMsg();
        if (!TextUtils.isEmpty(info.getResult().getWhiteList())) {
            msg = info.getResult().getWhiteMsg();
        }
        new UpdateDialog()
                .setUpdateContent(msg)
                .setForceUpdate(info.getResult().getAndForceVersion() > AppInfoUtil.getVersionCode(this))
                .setVersionName(info.getResult().getVersionName())
                .setDownloadUrl(info.getResult().getUpdateUrl())
                .setMd5(info.getResult().getFileMD5())
                .setAuthority(info.getResult().getPackageName())
                .show(getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNotificationPermission();
        mPresenter.uploadLogOnResume();
        mPresenter.initSdk();
        mPresenter.loadNoticeBadge();
        PolicyManager.INSTANCE.dispatchLifecycle(1);
    }

    /**
     * Shows the prompt only when notifications are off and the user has not chosen the no-reminder
     * button; otherwise any cached prompt is dismissed.
     */
    public final void checkNotificationPermission() {
        boolean isNoticeEnabled = notificationManager.areNotificationsEnabled();
        // Missing preference reads as false, so a new install is prompted.
        Boolean isReminder = (Boolean) PreferenceUtils.get(this, "noticePermissionReminder", false);
        if (!isNoticeEnabled && !isReminder) {
            showNoticePermissionDialog();
        } else {
            if (null != noticePermissionDialog) {
                noticePermissionDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSipReady() {
        AppContext.getAccountService().logout();
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(String.format(getString(R.string.app_user_removed), AccountConfigHelper.getSysName()))
                .setBtnText(getString(R.string.base_ok))
                .setBtnTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.theme_color))
                .setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Navigator.build("/login/entry")
                                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .start();
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void showSipCall() {
        // When either camera or audio is denied the rationale dialog is shown first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            showCameraPermissionDialog();
        } else {
            // The overlay check runs only on API 29 and above and only after both camera and audio
            // are granted; older versions get no overlay prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!Settings.canDrawOverlays(AppContext.getContext())) {
                    showOverlayPermissionDialog();
                }
            }
        }
    }

    /**
     * On grant, continues to the same overlay check as showSipCall; on denial, shows a dialog that
     * leads to app settings.
     */
    public void requestCameraAndAudioPermission() {
        PermissionHelper.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).onGranted(new PermissionAction<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!Settings.canDrawOverlays(AppContext.getContext())) {
                        showOverlayPermissionDialog();
                    }
                }
            }
        }).onDenied(new PermissionAction<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // The tip string is formatted with the app name in two places.
                showPermissionDeniedDialog(String.format(getString(R.string.base_camera_audio_storage_permission_denied_tips), AppInfoUtil.getAppName(getApplicationContext()), AppInfoUtil.getAppName(getApplicationContext())));
            }
        }).start();
    }


    /**
     * The cached dialog is reused on every call; its button dismisses it and then starts the
     * runtime request.
     */
    public final void showCameraPermissionDialog() {
        if (null == cameraPermissionDialog) {
            cameraPermissionDialog = new AlertDialogFragment()
                    .setContent("为了视频通话功能能够正常运行，请允许相机和录音权限！")
                    .setBtnText("好的")
                    .setBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cameraPermissionDialog.dismissAllowingStateLoss();
                            requestCameraAndAudioPermission();
                        }
                    });
            cameraPermissionDialog.setCancelable(false);
            cameraPermissionDialog.setCanceledOnTouchOutside(false);
        }
        cameraPermissionDialog.show(getSupportFragmentManager());
    }


    public final void showOverlayPermissionDialog() {
        if (null == overlayPermissionDialog) {
            overlayPermissionDialog = new AlertDialogFragment()
                    .setContent("为了视频通话功能能够正常运行，请允许显示再其他应用上层权限")
                    .setBtnText("好的")
                    .setBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            overlayPermissionDialog.dismissAllowingStateLoss();
                            // Opens the system overlay-permission screen scoped to this package
                            // through a package: URI; the result is not read here, and the next
                            // showSipCall checks again.
                            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            overlayIntent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(overlayIntent);
                        }
                    });
            overlayPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    overlayPermissionDialog = null;
                }
            });
            overlayPermissionDialog.setCancelable(false);
            overlayPermissionDialog.setCanceledOnTouchOutside(false);
        }
        overlayPermissionDialog.show(getSupportFragmentManager());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.handlePushIntent(intent);
    }

    /**
     * Tries the app's notification settings page with both the platform extras and the app_package
     * and app_uid extras; if starting it throws, falls back to the app details settings page.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 打开应用详情页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PolicyManager.INSTANCE.dispatchLifecycle(2);
    }

    /**
     * Runs on the main thread. Handles three actions: a badge update for a tab, a workbench badge
     * refresh, and a notification refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHandleMessage(EventBus event) {
        //更新指定tag页面的角标号
        if (event.getAction().equals("app_msg_op_budge_num_update")) {
            // The notification route reloads its count from the presenter instead of trusting the
            // event; any other route takes tabName and num from the extras.
            String route = (String) event.getExtra("route", "");
            if ("/notification/entry".equals(route)) {
                mPresenter.loadNoticeBadge();
            } else {
                String tabName = (String) event.getExtra("tabName");
                // An event without a num sets the tab's count to 0.
                int num = (Integer) event.getExtra("num", 0);
                updateBadge(route, tabName, num);
            }
        } else if ("workbench_msg_op_notice_refresh".equals(event.getAction())) {
            mPresenter.loadWorkbenchBadge();
        } else if ("notification_msg_op_notice_refresh".equals(event.getAction())) {
            // No notice sync is started while either notification fragment is the one shown.
            if (currentFragment instanceof NotificationFragment2 || currentFragment instanceof NotificationFragment) {
                return;
            } else {
                mPresenter.startNoticeSync();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.currentFragment instanceof WebContainerFragment) {
            WebContainerFragment fragment = (WebContainerFragment) this.currentFragment;
            if (fragment.canGoBack()) {
                fragment.goBack();
                return;
            }
        }
        moveTaskToBack(true);
    }

    @Override
    public void onTabSelected(BottomBar bar, int checkedId) {
        BottomTab tab = bar.findViewById(checkedId);
        Fragment tabFragment = (Fragment) tab.getTag(R.id.app_tag_fragment);
        EPConfigBean.MainPageTabsBean mainPageTabsBean = (EPConfigBean.MainPageTabsBean) tab.getTag(R.id.app_tag_tabbean);
        // Both conditions are needed: the tab requires login and the session still needs one; the
        // confirm button logs out and opens the login page.
        if (mainPageTabsBean.isNeedLogin() && AuthSession.needsLogin()) {
            AlertDialogFragment dialogFragment = new AlertDialogFragment();
            dialogFragment.setContent("当前状态未登录，是否跳转登录页面")
                    .setBtnText(getString(R.string.base_cancel), getString(R.string.base_ok))
                    .setBtnClickListener(view -> {
                        dialogFragment.dismissAllowingStateLoss();
                    }, view -> {
                        dialogFragment.dismissAllowingStateLoss();
                        AppContext.getAccountService().logout();
                        Navigator.build("/login/entry").start();
                    })
                    .show(getSupportFragmentManager());
        } else {
            // First selection of a tab: the router supplies the fragment, then the tab is checked
            // and the fragment stored in its tag.
            if (null == tabFragment) {
                loadTabFragment(mainPageTabsBean, new FragmentCallback() {
                    @Override
                    public void onFragmentLoaded(Fragment fragment) {
                        bottomBar.setCheckedId(checkedId);
                        tab.setTag(R.id.app_tag_fragment, fragment);
                        bottomBar.post(new Runnable() {
                            @Override
                            public void run() {
                                // currentFragment is read when the runnable runs, not when the tab
                                // was tapped, so the fragment shown at that moment is the one
                                // hidden.
                                switchFragment(currentFragment, fragment);
                            }
                        });
                    }
                });
            } else {
                // Already-loaded tab: the stored fragment is shown again, and re-setting the tag
                // leaves it unchanged.
                bottomBar.setCheckedId(checkedId);
                tab.setTag(R.id.app_tag_fragment, tabFragment);
                bottomBar.post(new Runnable() {
                    @Override
                    public void run() {
                        switchFragment(currentFragment, tabFragment);
                    }
                });
            }
        }
    }

    @Override
    public void showConfig(JSONObject config) {
        unselectedTabColor = config.optString("unSelectTab");
        String selTab = config.optString("selectTab");
        if (!TextUtils.isEmpty(selTab)) {
            selectedTabColor = selTab;
        } else {
            selectedTabColor = config.optString("global");
        }
    }

    @Override
    public void updateBadge(String route, String tabName, int num) {
        BottomTab targetTab;
        if (TextUtils.isEmpty(route) || "/base/webcontainer".equals(route)) {
            targetTab = findTab(route, tabName);
        } else {
            targetTab = findTab(route, "");
        }
        if (null != targetTab) {
            targetTab.setBudgeNum(num);
        }
        updateBottomBarBadge();
    }

    public final void updateBottomBarBadge() {
        // The app-level badge always shows the sum of all tab badges.
        int budgeNum = getTotalBadgeNum();
        BadgeUpdater.INSTANCE.updateCount(null, budgeNum);
    }

    /**
     * Returns the first tab whose name equals tabName, or, when tabName is empty, whose route
     * equals route; null if none matches. The notice tab's badge and events name it
     * /notification/entry, which also finds the messages tab (/message/entry).
     */
    public final BottomTab findTab(String route, String tabName) {
        int childCount = bottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = bottomBar.getChildAt(i);
            if (tabView instanceof BottomTab) {
                BottomTab bottomTab = (BottomTab) tabView;
                EPConfigBean.MainPageTabsBean tabBeanInfo = (EPConfigBean.MainPageTabsBean) bottomTab.getTag(R.id.app_tag_tabbean);
                if (TextUtils.isEmpty(tabName)) {
                    if (tabBeanInfo.getRoute().equals(route) || ("/notification/entry".equals(route) && "/message/entry".equals(tabBeanInfo.getRoute()))) {
                        return bottomTab;
                    }
                } else {
                    if (tabBeanInfo.getName().equals(tabName)) {
                        return bottomTab;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getToken() {
        BottomTab checkedTab = bottomBar.getCheckedTab();
        return ((EPConfigBean.MainPageTabsBean) checkedTab.getTag(R.id.app_tag_tabbean)).getName();
    }

    @Override
    public void setToken(String s) {
        List<BottomTab> tabs = bottomBar.getTabList();
        for (BottomTab tab : tabs) {
            EPConfigBean.MainPageTabsBean tabBeanInfo = (EPConfigBean.MainPageTabsBean) tab.getTag(R.id.app_tag_tabbean);
            if (tabBeanInfo.getRoute().equals(s)) {
                bottomBar.onClick(tab);
                break;
            }
        }
    }

    /**
     * A web page's switchTab and a workbench push select the tab of that route.
     */
    @Override
    public void switchTab(String route) {
        setToken(route);
    }

    @Override
    public void addTab(final EPConfigBean.MainPageTabsBean tabBean) {
        if (bottomBar.getTabSize() > 5) return;
        loadTabFragment(tabBean, new FragmentCallback() {
            @Override
            public void onFragmentLoaded(Fragment fragment) {
                BottomTab tab = createTab(tabBean, fragment);
                bottomBar.addTab(tab);
            }
        });
    }

    @Override
    public void showNotification(String route, Bundle bundle) {
        BottomTab targetTab = findTab("/notification/entry", "");
        if (null != targetTab) {
            targetTab.setChecked(true);
        }
        Intent intent = new Intent("notification_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void setDeveloperState(boolean developer, boolean isUploadLog) {
        if (developer) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    debugInfoViewUtils.attachToActivity(MainActivity.this);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    debugInfoViewUtils.detachFromActivity(MainActivity.this);
                }
            });
        }
        mPresenter.uploadLog(isUploadLog);
    }

    @Override
    public void openSysPage(String url, Bundle bundle) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setContent(String.format(getString(R.string.app_push_notice_org_toggle), mPresenter.transformText(url)))
                .setBtnText(getString(R.string.base_cancel), getString(R.string.base_ok))
                .setBtnTextColor(-1, ContextCompat.getColor(AppContext.getContext(), R.color.theme_color))
                .setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                        AppContext.getAccountService().toggleLogin(url, bundle);
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Empty type is treated as "iconName", so only "iconOnly" yields an icon tab without text or
     * colours; any other type gets a text tab. Both kinds carry the bean and fragment tags.
     */
    public final BottomTab createTab(EPConfigBean.MainPageTabsBean tabBeanInfo, Fragment f) {
        String tabType = tabBeanInfo.getType();
        if ("iconOnly".equals(TextUtils.isEmpty(tabType) ? "iconName" : tabType)) {
            IconBottomTab tab = new IconBottomTab(this);
            tab.setTag(R.id.app_tag_tabbean, tabBeanInfo);
            tab.setTag(R.id.app_tag_fragment, f);
            tab.setUncheckedIcon(tabBeanInfo.getUncheckedIconUrl()).setCheckedIcon(tabBeanInfo.getCheckedIconUrl());
            // Checked only when no tab in the bar is checked yet and the bean says so, so the
            // first such bean wins; beans A and B both checked leave only A checked.
            if (bottomBar.getCheckedTab() == null) {
                if (tabBeanInfo.isChecked()) {
                    tab.setChecked(true);
                }
            }
            return tab;
        } else {
            BottomTab tab = new BottomTab(this);
            tab.setTag(R.id.app_tag_tabbean, tabBeanInfo);
            tab.setTag(R.id.app_tag_fragment, f);
            tab.setUncheckedIcon(tabBeanInfo.getUncheckedIconUrl())
                    .setCheckedIcon(tabBeanInfo.getCheckedIconUrl())
                    .setText(tabBeanInfo.getName())
                    .setUncheckedTextColor(!TextUtils.isEmpty(unselectedTabColor) ? Color.parseColor(unselectedTabColor) : ContextCompat.getColor(AppContext.getContext(), R.color.base_color_gray))
                    .setCheckedTextColor(!TextUtils.isEmpty(selectedTabColor) ? Color.parseColor(selectedTabColor) : ContextCompat.getColor(AppContext.getContext(), R.color.theme_color));
            if (bottomBar.getCheckedTab() == null) {
                if (tabBeanInfo.isChecked()) {
                    tab.setChecked(true);
                }
            }
            return tab;
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it sets currentFragment before
     * committing, hides the old fragment, then adds the new one to flContainer the first time or
     * shows it later. commitAllowingStateLoss lets a posted switch commit even after state has
     * been saved.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            //添加动画
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) {
                if (null != from) {
                    ft.hide(from);
                }
                ft.add(R.id.flContainer, to).commitAllowingStateLoss();
            } else {
                if (null != from) {
                    ft.hide(from);
                }
                ft.show(to).commitAllowingStateLoss();
            }
        }
    }

    public void loadTabFragment(EPConfigBean.MainPageTabsBean tabBean, FragmentCallback callback) {
        // Asks the router for the fragment at the tab's route; when none is returned, an empty
        // Fragment keeps the tab usable.
        Navigator.build(tabBean.getRoute()).start(MainActivity.this, new RouterCallback() {
            @Override
            public void onResult(Result result) {
                Fragment fragment = result.getFragment();
                if (null == fragment) {
                    fragment = new Fragment();
                }
                // Every fragment gets the tab URL; workbench fragments also get the column, badge
                // flag and background, and other web fragments get the tab name as title.
                Bundle arguments = new Bundle();
                arguments.putString("url", tabBean.getUrl());
                if (fragment instanceof WorkbenchFragment) {
                    arguments.putString("column", tabBean.getColumn());
                    arguments.putBoolean("showBadge",tabBean.isShowBadge());
                    arguments.putString("workbenchBgUrl", tabBean.getBackground());
                } else {
                    if (fragment instanceof BaseWebFragment) {
                        arguments.putString("title", tabBean.getName());
                    }
                }
                fragment.setArguments(arguments);
                // The callback receives the fragment with its arguments already set.
                callback.onFragmentLoaded(fragment);
            }
        });
    }

    /**
     * Builds a new dialog on each call; the settings button opens the app settings page and then
     * dismisses it.
     */
    public final void showPermissionDeniedDialog(String msg) {
        AlertDialogFragment permissionDeniedDialog = new AlertDialogFragment();
        permissionDeniedDialog.setContent(msg)
                .setBtnText(getString(R.string.base_btn_text_denied_cancel), getString(R.string.base_btn_text_denied_setting))
                .setBtnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        permissionDeniedDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfoUtil.openAppSettings(MainActivity.this);
                        permissionDeniedDialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager());

    }

    /**
     * Static and holding only a weak reference, so it keeps no implicit link to the activity.
     */
    public static class KeyboardHeightListener implements KeyboardWatcher.OnKeyboardListener {

        public WeakReference<MainActivity> activityRef;

        public KeyboardHeightListener(WeakReference<MainActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onKeyboardChanged(boolean isShowing, int keyboardHeight, int keyboardOrientation) {
            if (isShowing) {
                adjustContentHeight(keyboardHeight, false);
            } else {
                adjustContentHeight(keyboardHeight, true);
            }
        }

        /**
         * Acts only while a web fragment is current and added. For example, a 2340 px screen with
         * a 900 px keyboard sets the fragment root's height to 1440; hiding sets it back to
         * MATCH_PARENT and ignores the height.
         */
        public final void adjustContentHeight(int keyboardHeight, boolean isHide) {
            MainActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            if (activity.currentFragment instanceof BaseWebFragment && activity.currentFragment.isAdded()) {
                int screenHeight = 0;
                screenHeight = AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
                View fView = activity.currentFragment.getView();
                if (null != fView) {
                    // The fragment's root view is cast to ViewGroup, so web fragments need a
                    // ViewGroup as root.
                    ViewGroup flContainerRootView = (ViewGroup) fView;
                    ViewGroup.LayoutParams layoutParams = flContainerRootView.getLayoutParams();
                    if (!isHide) {
                        layoutParams.height = screenHeight - keyboardHeight;
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    flContainerRootView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Reuses the cached dialog. The first button stores "noticePermissionReminder" as true, so
     * checkNotificationPermission stops prompting, while the second opens notification settings.
     * The isShowing guard keeps repeated resumes from showing it twice.
     */
    public final void showNoticePermissionDialog() {
        if (null == noticePermissionDialog) {
            noticePermissionDialog = new AlertDialogFragment();
            noticePermissionDialog.setContent(String.format(getString(R.string.app_notifysetting_tips), AppInfoUtil.getAppName(MainActivity.this)))
                    .setBtnText(getString(R.string.base_not_reminder), getString(R.string.app_btn_notify_go_setting))
                    .setBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceUtils.put(MainActivity.this, "noticePermissionReminder", true);
                            noticePermissionDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noticePermissionDialog.dismiss();
                            openNotificationSettings();
                        }
                    });
            noticePermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    noticePermissionDialog = null;
                }
            });
        }
        if (null != noticePermissionDialog && !noticePermissionDialog.isShowing()) {
            noticePermissionDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Receives the tab fragment once the router has resolved it and loadTabFragment has set its
     * arguments.
     */
    public interface FragmentCallback {

        void onFragmentLoaded(Fragment fragment);
    }
}
