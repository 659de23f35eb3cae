/*
 * Hosts a CameraFragment for recording once camera, microphone and storage permissions are
 * available. On Android M and later the permissions are requested at runtime. A grant shows the
 * recorder; a denial shows a non-cancelable dialog whose buttons either close the activity or open
 * system settings, and returning from settings checks the permissions again. Recorder options come
 * from the intent and are copied into the fragment's arguments. Immersive mode is applied on
 * start, on resume and whenever the recorder is shown.
 */
package com.telrolia.ecloudbase.record;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import camera.CameraFragment;

import app.dialog.AlertDialogFragment;
import java.util.List;

import app.core2.WindowUtils;

import util.AppInfoUtil;

@Router(path = "/base/record")
public class RecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_record);
        //初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请相机权限
            requestPermissions();
        } else {
            // Before M, permissions are granted at install time, so the recorder can be shown
            // straight away.
            showRecordFragment();
        }
    }

    /**
     * 显示录制界面
     */
    public final void showRecordFragment() {
        applyStatusBar();
        Fragment recordVideoFragment = new CameraFragment();
        Bundle args = new Bundle();
        // Each option falls back to a default when the extra is absent: state 259, recordDuration
        // 15000, no watermark text, selfie mode off.
        args.putInt("state", getIntent().getIntExtra("state", 259));
        args.putLong("recordDuration", getIntent().getLongExtra("recordDuration", 15000L));
        args.putString("watermarkText", getIntent().getStringExtra("watermarkText"));
        args.putBoolean("selfieMode", getIntent().getBooleanExtra("selfieMode", false));
        recordVideoFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace rather than add, so showing the recorder again after a settings round trip
        // leaves a single fragment in the container.
        fragmentTransaction.replace(R.id.flContainer, recordVideoFragment);
        // The transaction is not added to the back stack, so back leaves the activity instead of
        // removing the fragment.
        fragmentTransaction.commit();
    }

    /**
     * 动态申请调用权限
     */
    public final void requestPermissions() {

        AndPermission.with(RecordActivity.this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        RecordActivity.this.showRecordFragment();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedPermissions) {
                        // The denial message template takes the app name twice.
                        showPermissionDeniedDialog(String.format(getString(R.string.base_camera_audio_storage_permission_denied_tips), AppInfoUtil.getAppName(getApplicationContext()), AppInfoUtil.getAppName(getApplicationContext())));
                    }
                }).start();
    }

    /**
     * 从设置页返回后重新检查权限
     */
    public final void requestPermissionsWithSettings() {
        AndPermission.with(RecordActivity.this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // After settings, four permissions are checked, including read storage,
                        // which the first request did not ask for; if any is still missing, the
                        // dialog comes back.
                        if (AndPermission.hasPermissions(RecordActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            RecordActivity.this.showRecordFragment();
                        } else {
                            showPermissionDeniedDialog(String.format(getString(R.string.base_camera_audio_storage_permission_denied_tips), AppInfoUtil.getAppName(getApplicationContext()), AppInfoUtil.getAppName(getApplicationContext())));
                        }
                    }
                }).start();
    }

    public final void showPermissionDeniedDialog(String message) {
        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setCanceledOnTouchOutside(false);
        // Neither outside touches nor back dismiss the dialog, so the user must pick cancel or
        // settings.
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.setMessage(message)
                .setButtonTexts(getString(R.string.base_btn_text_denied_cancel), getString(R.string.base_btn_text_denied_setting))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogFragment.dismiss();
                        // Cancelling leaves the activity without a recorder, so it is closed.
                        RecordActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The settings flow starts first; its comeback callback decides whether to
                        // show the recorder or this dialog again.
                        requestPermissionsWithSettings();
                        alertDialogFragment.dismiss();
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyStatusBar();
    }

    public final void applyStatusBar(){
        WindowUtils.INSTANCE.makeActivityImmersive(this);
    }
}
