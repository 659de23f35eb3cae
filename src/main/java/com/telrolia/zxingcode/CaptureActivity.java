/*
 * Hosts a code scanner. onCreate keeps the screen on, sets the layout and asks for camera
 * permission. If it is granted, a ScanFragment configured from the showAlbum and scanColor intent
 * extras is added to fmContainer, or a restored one is reattached. If it is denied, a dialog
 * offers to quit or to open app settings. A scan result goes back to the caller under
 * code_content, and then the activity finishes.
 */
package com.telrolia.zxingcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import util.AppInfoUtil;
import util.StatusBarHelper;

import app.dialog.AlertDialogFragment;
import scan.ui.ScanFragment;

import java.util.List;

import permission.PermissionHelper;
import permission.PermissionAction;

import listener.ScanListener;

/**
 * Initial the camera
 *
 */
public class CaptureActivity extends AppCompatActivity implements ScanListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);

        // Use the flag to keep the screen open.
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.zxingcode_activity_capture);

        // Permission is requested on every creation, including recreation, which is why the
        // granted branch handles a fragment that already exists.
        requestCameraPermission();
    }

    /**
     * Request Camera Permission
     */
    public final void requestCameraPermission() {
        PermissionHelper.with(this).runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // A scanner restored after recreation is reused and reattached to this activity.
                        if (getSupportFragmentManager().findFragmentById(R.id.fmContainer) instanceof ScanFragment) {
                            ((ScanFragment) getSupportFragmentManager().findFragmentById(R.id.fmContainer)).setScanListener(CaptureActivity.this);
                            // Returning here keeps a second scanner from being added on top of the
                            // restored one.
                            return;
                        }
                        ScanFragment scanFragment = new ScanFragment();
                        Bundle args = new Bundle();
                        // The album entry is shown unless the caller passes showAlbum as false.
                        boolean showAlbum = getIntent().getBooleanExtra("showAlbum", true);
                        args.putBoolean("showAlbum", showAlbum);
                        // The scan line color falls back to the app's colorAccent when the caller
                        // gives no scanColor.
                        int lineColor = getIntent().getIntExtra("scanColor", getResources().getColor(R.color.colorAccent));
                        args.putInt("scanColor", lineColor);
                        scanFragment.setArguments(args);
                        // The listener is set on the instance, not through the arguments. A
                        // restored fragment doesn't carry it, so it has to be set again above.
                        scanFragment.setScanListener(CaptureActivity.this);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fmContainer, scanFragment, null)
                                .commit();
                    }
                })
                .onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The static helper reaches the outer activity's dialog from this
                        // anonymous callback.
                        showPermissionDeniedDialogFor(CaptureActivity.this);
                    }
                })
                .start();
    }

    /**
     * Show Permission Denied Dialog
     */
    public final void showPermissionDeniedDialog() {
       final AlertDialogFragment dialog = new AlertDialogFragment();
        // The message fills two format arguments, both with the app name.
        dialog.setMessage(String.format(getString(R.string.zxingcode_camera_permission_denied_tips),
                        AppInfoUtil.getAppName(this),
                        AppInfoUtil.getAppName(this)))
                .setButtonTexts(getString(R.string.zxingcode_btn_text_denied_cancel),
                        getString(R.string.zxingcode_btn_text_denied_setting))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first listener pairs with the first text, the cancel button. It ends
                        // the activity without setResult, so the caller gets RESULT_CANCELED.
                        dialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The settings button leaves this activity open, and this listener doesn't
                        // request the permission again.
                        AppInfoUtil.openAppSettings(getBaseContext());
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onScanResult(String result) {
        // Scan result
        Intent intent = new Intent();
        // Callers read the decoded text under the code_content key.
        intent.putExtra("code_content", result);
        setResult(RESULT_OK, intent);
        // Finishing right after setResult delivers the result to the caller.
        finish();
    }

    public static void showPermissionDeniedDialogFor(CaptureActivity activity) {
        activity.showPermissionDeniedDialog();
    }
}
