/*
 * Shows a screen listing the Android permissions the app requests. Each row pairs a readable label
 * and the system's own description with an app-specific purpose text and the current grant status.
 * The screen first shows an explanatory message dialog. It also hides a developer log tool: when
 * the stored "isDeveloper" preference is true, tapping the title five or more times opens a dialog
 * to share or upload logs through LogUploader2. The results come back on the main thread as toasts
 * and log lines. The Rx subscription for the latest log action is kept in a field and disposed
 * when the activity is destroyed.
 */
package com.telrolia.module_me.permission;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_me.R;
import com.telrolia.widget.view.AlphaImageButton;

import app.core2.AppContext;
import app.core2.LogUploader2;

import prefs.PreferenceUtils;

import app.dialog.AlertDialogFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import permission.ui.PermissionAdapter;
import permission.ui.PermissionItem;

import logging.Logger2;

public class PermissionListActivity extends BaseActivity {

    //返回按钮
    public AlphaImageButton backButton;
    //权限列表
    public RecyclerView recyclerView;
    //权限数据
    public List<PermissionItem> permissionList;
    //权限适配器
    public PermissionAdapter adapter;
    //标题
    public TextView titleView;
    /**
     * Counts title taps, but only while the developer preference is true. It is never reset, so
     * every tap from the fifth one on reopens the log dialog.
     */
    public int clickCount = 0;
    //上传日志对话框
    public AlertDialogFragment uploadDialog;

    /**
     * Holds only the most recent log upload or share subscription. Each new action overwrites it,
     * so onDestroy disposes just the latest one.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks up views in the
        // content view set here.
        setContentView(R.layout.activity_permission_list);
        //权限说明弹窗
        showMsgDialog("1.为保障产品功能实现与安全稳定运行的目的，我们可能会申请或使用操作系统的相关权限。\n" +
                "2.为保障您的知情权，我们通过列表将产品可能申请、使用的相关操作系统权限进行展示，您可以根据实际需要对相关权限进行管理。\n" +
                "3.根据产品的升级,申请、使用权限的类型与目的可能会有变动，我们将及时根据这些变动对列表进行调整，以确保您及时获悉权限的申请与使用情况。\n" +
                "4.请您知悉，我们为业务与产品的功能与安全需要，我们可能也会使用第三方SDK,这些第三方也可能会申请或使用相关操作系统权限。");
        // initViews must run before initData, which calls setLayoutManager and setAdapter on
        // recyclerView. With the order swapped, recyclerView would still be null and throw.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if neither log action was started, so the check avoids a
        // NullPointerException on a normal exit.
        if (disposable != null) {
            // Disposing stops the log callbacks from reaching hideProgress and showToast on an
            // activity that has already been destroyed.
            disposable.dispose();
        }
    }

    /**
     * Binds the three views by id and wires their click handlers. This must be called after
     * setContentView.
     */
    public final void initViews() {
        backButton = findViewById(R.id.btnPermissionListBack);
        recyclerView = findViewById(R.id.rvPermissionList);
        titleView = findViewById(R.id.tvPermissionTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开发者模式下连续点击标题5次及以上，弹出日志上报方式选择
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is read on every tap, so turning developer mode on or off takes
                // effect without reopening the screen. The value defaults to false when it is
                // absent.
                boolean develop = (boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", false);
                if (develop) {
                    clickCount++;
                    if (clickCount >= 5) {
                        showUploadDialog();
                    }
                }
            }
        });
    }

    /**
     * Builds one PermissionItem per requested permission and attaches a vertical
     * LinearLayoutManager and the adapter. For each item, the label and purpose text come from the
     * two switch lookups below, and the status comes from getAuthStatus.
     */
    public final void initData() {
        permissionList = new ArrayList<>();
        // The list from AppContext.getRequestedPermissions() is iterated directly, so a null
        // return would throw here; an empty list just yields an empty list.
        List<PermissionInfo> permissionInfos = AppContext.getRequestedPermissions();
        for (PermissionInfo info : permissionInfos) {
            // The description comes from the PackageManager and is localized by the system. It may
            // be null or empty, and such permissions are dropped by the check below.
            CharSequence description = info.loadDescription(getPackageManager());
            info.loadLabel(getPackageManager());
            // Permissions without a system description never reach the list, even when the switch
            // tables below know them. For example, a permission whose loadDescription returns null
            // produces no row at all.
            if (!TextUtils.isEmpty(description)) {
                String label_ = getPermissionLabel(info.name);
                String authStatus = getAuthStatus(info.name);
                String description_ = getPermissionDescription(info.name);
                // The item receives the label, the system description as a String, the app purpose
                // text and the status text, in that order.
                PermissionItem item = new PermissionItem(label_, description == null ? "" : description.toString(), description_, authStatus);
                permissionList.add(item);
            }
        }
        // The adapter wraps the list built above. An empty request list gives a list with no rows
        // rather than an error.
        adapter = new PermissionAdapter(permissionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks against the application context rather than this activity. Normal permissions granted
     * at install therefore report granted whenever they are declared. Runtime permissions reflect
     * what the user has currently allowed.
     */
    public final String getAuthStatus(String permission) {
        int result = ContextCompat.checkSelfPermission(AppContext.getApplication(), permission);
        boolean granted = (result == PackageManager.PERMISSION_GRANTED);
        // Only these two fixed strings are returned. They mean granted and not granted.
        return granted ? "已授权" : "未授权";
    }

    /**
     * Maps a full permission name to a readable label that usually keeps the constant name in
     * parentheses. The name must be non-null, because a switch on a null String throws a
     * NullPointerException.
     */
    public final String getPermissionLabel(String name) {
        String permissionLabel = name;
        // Any name not matched falls through to default and is returned unchanged. For example,
        // "android.permission.NFC" would be shown as "android.permission.NFC".
        switch (name) {
            case "android.permission.ACCESS_NETWORK_STATE":
                permissionLabel = "查看网络状态(ACCESS_NETWORK_STATE)";
                break;
            case "android.permission.ACCESS_WIFI_STATE":
                permissionLabel = "查看WIFI状态(ACCESS_WIFI_STATE)";
                break;
            case "android.permission.CHANGE_WIFI_STATE":
                permissionLabel = "改变WIFI状态(CHANGE_WIFI_STATE)";
                break;
            case "android.permission.CALL_PHONE":
                permissionLabel = "拨打电话(CALL_PHONE)";
                break;
            case "android.permission.INTERNET":
                permissionLabel = "网络访问(INTERNET)";
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                permissionLabel = "获取位置信息(ACCESS_COARSE_LOCATION)";
                break;
            case "android.permission.READ_PHONE_STATE":
                permissionLabel = "读取设备状态(READ_PHONE_STATE)";
                break;
            case "android.permission.BLUETOOTH":
                permissionLabel = "蓝牙(BLUETOOTH)";
                break;
            case "android.permission.BLUETOOTH_ADMIN":
                permissionLabel = "蓝牙设置(BLUETOOTH_ADMIN)";
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                permissionLabel = "安装应用(REQUEST_INSTALL_PACKAGES)";
                break;
            case "android.permission.GET_TASKS":
                permissionLabel = "任务列表(GET_TASKS)";
                break;
            case "android.permission.VIBRATE":
                permissionLabel = "手机震动";
                break;
            case "android.permission.CAMERA":
                permissionLabel = "访问相机(CAMERA)";
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                permissionLabel = "写入数据存储空间(WRITE_EXTERNAL_STORAGE)";
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                permissionLabel = "读取存储空间内容(READ_EXTERNAL_STORAGE)";
                break;
            case "android.permission.FOREGROUND_SERVICE":
                permissionLabel = "前台服务(FOREGROUND_SERVICE)";
                break;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                permissionLabel = "后台定位(ACCESS_BACKGROUND_LOCATION)";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                permissionLabel = "查找位置(ACCESS_FINE_LOCATION)";
                break;
            case "android.permission.ACCESS_MEDIA_LOCATION":
                permissionLabel = "媒体文件位置信息(ACCESS_MEDIA_LOCATION)";
                break;
            case "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS":
                permissionLabel = "定位辅助(ACCESS_LOCATION_EXTRA_COMMANDS)";
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                permissionLabel = "悬浮窗(SYSTEM_ALERT_WINDOW)";
                break;
            case "android.permission.WAKE_LOCK":
                permissionLabel = "阻止设备休眠(WAKE_LOCK)";
                break;
            case "android.permission.DISABLE_KEYGUARD":
                permissionLabel = "屏幕常亮(DISABLE_KEYGUARD)";
                break;
            case "android.permission.RECORD_AUDIO":
                permissionLabel = "录音(RECORD_AUDIO)";
                break;
            case "android.permission.BODY_SENSORS":
                permissionLabel = "传感器数据(BODY_SENSORS)";
                break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                permissionLabel = "忽略电池优化(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)";
                break;
            default:
                break;
        }
        return permissionLabel;
    }

    /**
     * Maps a permission name to the app's stated purpose for it. Unmatched names return
     * themselves, just as in getPermissionLabel. Both switches list the same 26 permission names,
     * so a name either gets both texts or falls back to itself in both.
     */
    public final String getPermissionDescription(String permissionName) {
        String description = permissionName;
        switch (permissionName) {
            case "android.permission.INTERNET":
                description = "网络访问基础权限";
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                description = "错误排查依赖权限";
                break;
            // Both Bluetooth permissions fall through to one shared purpose text. The location
            // pair and the stability pair below do the same.
            case "android.permission.BLUETOOTH":
            case "android.permission.BLUETOOTH_ADMIN":
                description = "友盟推送请求权限";
                break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
            case "android.permission.GET_TASKS":
                description = "提升app稳定性";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                description = "1.水情、雨情、天气预报等获取定位信息，2.巡查模块获取定位信息";
                break;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                description = "巡查时实时获取定位信息";
                break;
            case "android.permission.READ_PHONE_STATE":
                description = "友盟消息推送获取设备ID";
                break;
            case "android.permission.CALL_PHONE":
                description = "拨打电话给相关负责人";
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                description = "存储下载的更新包，临时文件等";
                break;
            case "android.permission.FOREGROUND_SERVICE":
                description = "前台定位服务";
                break;
            case "android.permission.CAMERA":
                description = "用于扫码、巡查问题上报等";
                break;
            case "android.permission.VIBRATE":
                description = "扫码成功提醒";
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                description = "安装应用更新包";
                break;
            case "android.permission.RECORD_AUDIO":
                description = "用于巡查问题上报";
                break;
            case "android.permission.CHANGE_WIFI_STATE":
                description = "判断当前是否已经连接WIFI";
                break;
            case "android.permission.ACCESS_NETWORK_STATE":
                description = "用于判断当前设备是否已经连接互联网";
                break;
            case "android.permission.WAKE_LOCK":
                description = "处理重要任务时防止程序异常退出";
                break;
            case "android.permission.DISABLE_KEYGUARD":
                description = "处理重要任务时防止屏幕熄灭";
                break;
            case "android.permission.ACCESS_WIFI_STATE":
                description = "获取WIFI状态";
                break;
            case "android.permission.ACCESS_MEDIA_LOCATION":
                description = "巡查问题上报";
                break;
            case "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS":
                description = "增加定位准确度";
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                description = "读取下载的应用更新包、临时文件等";
                break;
            case "android.permission.BODY_SENSORS":
                description = "提升定位准确度";
                break;
            default:
                break;
        }
        return description;
    }


    /**
     * Builds the dialog only on the first call and reuses it on every later call. Repeated title
     * taps therefore show the same instance instead of stacking new ones.
     */
    public final void showUploadDialog() {
        if (uploadDialog == null) {
            // The two listeners are passed in the same order as the button texts. The first ("分享")
            // shares the logs and the second ("上报") uploads them.
            uploadDialog = new AlertDialogFragment()
                    .setTitle("选择日志上报方式")
                    .setButtonTexts("分享", "上报")
                    .setButtonListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // dismissAllowingStateLoss is used so that dismissing does not throw
                            // if the activity's state has already been saved. The dialog closes
                            // before the log action starts its progress indicator.
                            if (uploadDialog != null) {
                                uploadDialog.dismissAllowingStateLoss();
                            }
                            shareLog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (uploadDialog != null) {
                                uploadDialog.dismissAllowingStateLoss();
                            }
                            uploadLog();
                        }
                    });
        }
        uploadDialog.show(getSupportFragmentManager());
    }

    //上报日志
    public final void uploadLog() {
        // Progress is shown before subscribing, and each of the two result callbacks hides it
        // again.
        showProgress();
        // observeOn moves the result to the main thread, so hideProgress and showToast run on the
        // UI thread whatever thread upload works on.
        disposable = LogUploader2.getInstance()
                .upload()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseHttpBean) throws Exception {
                        hideProgress();
                        // A response can arrive without error yet report failure. That case gets
                        // its own log line and toast, separate from the exception path below.
                        if (baseHttpBean.isSuccess()) {
                            showToast("日志文件上报成功！");
                            // clear is called only after a successful response. A failed or
                            // erroring upload leaves LogUploader2 untouched.
                            LogUploader2.getInstance().clear();
                        } else {
                            Logger2.log("上报日志时接口返回失败");
                            showToast("日志文件上报接口请求失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error message goes to the stack trace, the log and the toast.
                        // getMessage may be null, in which case the text "null" is appended.
                        throwable.printStackTrace();
                        Logger2.log("日志上报出现错误:" + throwable.getMessage());
                        hideProgress();
                        showToast("日志文件上报出现错误:" + throwable.getMessage());
                    }
                });
    }

    //分享日志
    public final void shareLog() {
        // Shows progress, then zips the logs through LogUploader2 and reports the outcome on the
        // main thread. The subscription overwrites the shared disposable field.
        showProgress();
        disposable = LogUploader2.getInstance()
                .zipLogs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shared) throws Exception {
                        hideProgress();
                        // Success is only logged and shows no toast. A false result both logs and
                        // toasts.
                        if (shared) {
                            Logger2.log("日志文件分享成功！");
                        } else {
                            Logger2.log("分享日志失败");
                            showToast("日志文件分享失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger2.log("日志文件分享错误:" + throwable.getMessage());
                        // Progress is hidden on the error path too, so an exception cannot leave
                        // the indicator showing.
                        hideProgress();
                        showToast("日志文件分享错误:" + throwable.getMessage());
                    }
                });
    }
}
