/*
 * Hosts a camera scanner and acts on whatever string it reads. onCreate styles the status bar,
 * keeps the screen on, attaches a QrCodePresenter and then asks for the camera permission. When
 * the permission is granted, a ScanFragment is added, or a restored one is reattached, with this
 * activity as its listener. When it is denied, a dialog offers to quit or to open the permission
 * settings, and coming back from settings asks again. Each scan result goes through
 * handleScanResult, which opens a web page, starts a scan login through the presenter, or shows a
 * toast. Every branch that leaves this screen also finishes the activity.
 */
package com.telrolia.module_notification.qrcode;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import qrscan.QrCodePresenter;
import qrscan.QrCodeView;

import util.AppInfoUtil;
import util.StatusBarUtil;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import router.Router2;

import androidx.core.content.ContextCompat;

import app.core2.AppContext;

import scan.ui.ScanFragment;

import listener.ScanListener;

import app.dialog.AlertDialogFragment;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Route path under which the router opens this scanner screen.
 */
@Router(path = "/notification/qrcode")
public class QrCodeActivity extends BaseActivity<QrCodePresenter> implements QrCodeView, ScanListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, android.graphics.Color.WHITE);

        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must provide fmContainer, the container the scanner fragment is added to and
        // looked up by.
        setContentView(R.layout.activity_scan_custom);

        // The presenter is attached before the scanner starts, so that a scan login can call
        // mPresenter.requestLoginToken.
        mPresenter = new QrCodePresenter();
        mPresenter.attachView(this);

        // Runs on every creation; the granted callback reuses a ScanFragment that the system
        // restored instead of adding a second one.
        startScanner();
    }

    /**
     * 申请相机权限，通过后加载扫码页面
     */
    public final void startScanner() {
        // Granted runs the scanner, denied shows the explanation dialog.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // A scanner restored after recreation is reused and reattached to this activity.
                if (getSupportFragmentManager().findFragmentById(R.id.fmContainer) instanceof ScanFragment) {
                    ((ScanFragment) getSupportFragmentManager().findFragmentById(R.id.fmContainer)).setScanListener(QrCodeActivity.this);
                    return;
                }
                // The scanner's options come from the launching intent. If the intent has no
                // extras, the album entry is shown and the scan color is the theme color.
                ScanFragment fragment = new ScanFragment();
                Bundle args = new Bundle();
                args.putBoolean("showAlbum", getIntent().getBooleanExtra("showAlbum", true));
                args.putInt("scanColor", getIntent().getIntExtra("scanColor", ContextCompat.getColor(AppContext.getContext(), R.color.theme_color)));
                fragment.setArguments(args);
                fragment.setScanListener(QrCodeActivity.this);
                // The fragment is added with no tag; later lookups find it by its container id.
                getSupportFragmentManager().beginTransaction().add(R.id.fmContainer, fragment, null).commit();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Any denial, including a partial one, leads to the explanation dialog.
                permissionDenied();
            }
        }).start();
    }

    /**
     * 相机权限被拒绝时的提示
     */
    public final void permissionDenied() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        // The tips format string is filled with the app name in both of its placeholders.
        dialog.setContent(String.format(getString(R.string.base_camera_permission_denied_tips), AppInfoUtil.getAppName(this), AppInfoUtil.getAppName(this)))
                .setButtonTexts(getString(R.string.base_btn_text_denied_cancel), getString(R.string.base_btn_text_denied_setting))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel closes the dialog and leaves the scanner without a result.
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        settingPermission();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 打开权限设置，返回后重新申请
     */
    public final void settingPermission() {
        // Returning from the system settings calls startScanner again. If the permission is still
        // denied, the dialog appears again, so the user can loop until they grant it or cancel.
        AndPermission.with(this).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                startScanner();
            }
        }).start();
    }

    @Override
    public void onScanResult(String result) {
        handleScanResult(result);
    }

    @Override
    public void onScanError(String errMsg) {
        // The error text is passed to the scan error page, and the scanner is closed.
        Bundle bundle = new Bundle();
        bundle.putString("errorContent", errMsg);
        Router2.build("/notification/scanerror").putExtras(bundle).start();
        finish();
    }

    /**
     * 扫码结果处理
     *
     * @param result 扫码的结果
     */
    public final void handleScanResult(String result) {
        // 去除空格
        result = result.replaceAll(" ", "");
        // The map holds the part before '?' under "url", plus every query pair. A query key named
        // "url" would overwrite that entry.
        Map<String, String> map = new HashMap<>();
        // Splits on every '?', but only the first two pieces are read, so anything after a second
        // '?' is ignored.
        String[] urlAndParams = result.split("\\?");
        map.put("url", urlAndParams[0]);
        // Only strings that start with an http or https scheme count as links; any other text
        // falls through to the error toast.
        if (URLUtil.isNetworkUrl(result)) {
            if (urlAndParams.length == 1) {
                // 打开网页
                openWebPage(map.get("url"));
            } else {
                // Example: "base?pkg=P&type=scanLogin&qrcodeId=42" gives the pairs pkg=P,
                // type=scanLogin and qrcodeId=42. A pair without '=' is skipped. For "a=b=c" only
                // "b" is kept. If a key repeats, the last value wins.
                String[] params = urlAndParams[1].split("&");
                for (String item : params) {
                    String[] strings = item.split("=");
                    if (strings.length < 2) {
                        continue;
                    }
                    map.put(strings[0], strings[1]);
                }

                String pkgName = getPackageName();
                // The link is treated as an in-app command only when pkg equals this app's
                // package. Any other link opens in the web page with its full query.
                if (map.containsKey("pkg") && pkgName.equals(map.get("pkg"))) {
                    if ("scanLogin".equals(map.get("type"))) {
                        loginByQrCode(map.get("qrcodeId"));
                    } else {
                        // A link for this package with an unknown type shows the whole scanned
                        // text as the toast.
                        showErrorAndFinish(result);
                    }
                } else {
                    openWebPage(result);
                }
            }
        } else {
            // 不是一个链接，直接显示错误提示
            showErrorAndFinish(result);
        }
    }

    /**
     * 打开网页
     */
    public final void openWebPage(String url) {
        // Routes the url to the shared web page and closes the scanner, so going back from the
        // page does not return to scanning.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Router2.build("/base/web").putExtras(bundle).start();
        finish();
    }

    @Override
    public void onLoginConfirm(String token) {
        // Passes the login token to the confirm page and closes the scanner.
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        Router2.build("/notification/confirm").putExtras(bundle).start();
        finish();
    }

    /**
     * 扫码登录
     */
    public final void loginByQrCode(String qrcodeId) {
        // A null or empty qrcodeId stops the login with a fixed message and closes the screen.
        if (TextUtils.isEmpty(qrcodeId)) {
            showErrorAndFinish("缺少qrcodeId，请联系管理员！");
            return;
        }
        // The activity stays open while the presenter requests the token; the result comes back
        // through the view callbacks.
        mPresenter.requestLoginToken(qrcodeId);
    }

    /**
     * 显示错误提示「Toast」
     */
    public final void showErrorAndFinish(String tips) {
        // The toast is shown before finishing, so the message is still visible after the screen
        // closes.
        showToast(tips);
        finish();
    }
}
