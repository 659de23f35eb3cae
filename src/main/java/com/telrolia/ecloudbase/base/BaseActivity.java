/*
 * Base activity for screens that share a presenter and common dialogs. Attaching the context fixes
 * font scale at 1.0 and swaps in themed Resources. onCreate tints the status bar and inflated
 * views before AppCompat setup runs. One loading dialog and one message dialog are replaced on
 * each show and dismissed in onDestroy along with the presenter. While resumed in developer mode a
 * debug overlay is attached, and module-log records are handed to a thread pool.
 */
package com.telrolia.ecloudbase.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.mvp.presenter.IPresenter;

import prefs.PreferenceUtils;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.core2.OperationLogReporter;
import app.core2.ThemeResourceHelper;

import debuginfo.dialog.DebugInfoLauncher;

import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialog;
import app.executor.ThreadPool;

public class BaseActivity<T extends IPresenter> extends AppCompatActivity {

    private ProgressDialog mLoadingDialog;
    private AlertDialogFragment msgDialog;
    protected T mPresenter;
    protected final DebugInfoLauncher debugInfoViewUtils = new DebugInfoLauncher();//调试信息展示

    @Override
    public void attachBaseContext(Context newBase) {
        // On N and below the context is attached as given, so only newer releases get the fixed
        // 1.0 scale.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            //需要用到 Resources
            Configuration configuration = newBase.getResources().getConfiguration();
            //固定字体缩放比例，忽略系统字体大小设置
            configuration.fontScale = 1.0f;
            Context newConfigContext = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(newConfigContext);
        } else {
            super.attachBaseContext(newBase);
        }
        //替换原生的Resources
        ThemeResourceHelper.getInstance().replaceResources(getBaseContext());
    }

    @SuppressWarnings("unused")
    public ProgressDialog getLoadingDialog() {
        // Each call dismisses any showing dialog and builds a new one, so callers must use the
        // returned instance rather than keep an older one.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        final ProgressDialog newDialog = new ProgressDialog();
        mLoadingDialog = newDialog;
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A late dismiss of a replaced dialog must not clear the newer one. For example, A
                // is replaced by B and A's dismiss fires afterwards; mLoadingDialog still holds B.
                if (mLoadingDialog == newDialog) {
                    mLoadingDialog = null;
                }
            }
        });

        return mLoadingDialog;
    }

    public void hideProgress() {
        // The field is cleared only when the dialog is showing. A dialog that was created but not
        // shown stays referenced until its own dismiss or onDestroy.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the inflater factory can only be installed
        // before the AppCompat delegate installs its own. An empty theme skips tinting, and
        // Color.parseColor throws on a string it cannot parse.
        String themeColor = AppContext.getTheme();
        if (!TextUtils.isEmpty(themeColor)) {
            int color = Color.parseColor(themeColor);
            getWindow().setStatusBarColor(color);
            LayoutInflaterCompat.setFactory2(getLayoutInflater(),
                    new ThemeColorFactory(getDelegate(), color));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return resources;
    }

    /**
     * true runs only the AppCompat onCreate and skips the theme tinting; false runs the full
     * themed onCreate of this class.
     */
    public void onCreate(boolean isCompactVersion, Bundle savedInstanceState) {
        if (isCompactVersion) {
            super.onCreate(savedInstanceState);
        } else {
            this.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released first. Both dialogs are then dismissed with state loss
        // allowed, because the activity may already have saved its state.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = null;

        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismissAllowingStateLoss();
        }
        msgDialog = null;
        super.onDestroy();
    }


    @SuppressWarnings("unused")
    public void showMsgDialog(String msg) {
        //如果窗口已经关闭，直接返回
        if (isFinishing() || isDestroyed()) {
            return;
        }
        //之前没有关闭，先关闭
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismissAllowingStateLoss();
        }
        //创建新的弹框
        msgDialog = new AlertDialogFragment();
        msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                msgDialog = null;
            }
        });
        msgDialog.setMessage(msg).setPositiveButton(getString(R.string.base_ok)).show(getSupportFragmentManager());
    }

    @SuppressWarnings("unused")
    public void showProgress() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Goes through getLoadingDialog, so each call replaces any loading dialog already on
        // screen instead of stacking a second one.
        getLoadingDialog().show(getSupportFragmentManager());
    }

    @SuppressWarnings("unused")
    public void showToast(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        //开发者模式下，调试信息控件随Activity Pause/Resume进行detach/attach
        if ((Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", Boolean.FALSE)) {
            debugInfoViewUtils.detachFromActivity(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isDeveloper preference defaults to false, so the overlay is attached only when that
        // flag was stored as true.
        if ((Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", Boolean.FALSE)) {
            debugInfoViewUtils.attachToActivity(this);
        }
    }

    /**
     * 日志接口
     */
    @SuppressWarnings("unused")
    public void recordModuleLog(final String moduleName, final String moduleTitle,
                                final String moduleRouter, final String moduleUrl) {
        //配置启用了模块日志或为主页面时才上报
        if (AccountConfigHelper.isModuleLogEnabled() ||
                "com.telrolia.ecloud.MainActivity".equals(this.getClass().getCanonicalName())) {
            // Reporting runs on the shared thread pool, so the caller returns before the record is
            // sent. The final parameters let the Runnable capture them.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    OperationLogReporter.getInstance().recordOperation(moduleName, moduleTitle, moduleRouter, moduleUrl);
                }
            });
        }
    }
}
