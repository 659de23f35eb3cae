/*
 * Hosts the image picker. It reads a ScanOptions from the "config" extra, styles the status and
 * top bars from it, and asks for storage read permission. On grant it adds an ImageFragment
 * carrying the same config; on denial it shows a dialog offering the app settings. The fragment
 * reports selection changes through onSelectionChanged, which updates the counter text and the
 * list returned under "result" when the right-hand button is tapped.
 */
package com.telrolia.imgsel.image;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrolia.imgsel.R;

import util.AppInfoUtil;
import util.StatusBarUtil;

import app.dialog.AlertDialogFragment;
import java.util.ArrayList;
import java.util.List;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import imageselect.ScanOptions;

public class ImageSelectActivity extends AppCompatActivity implements View.OnClickListener {
    public ScanOptions config;
    public TextView rightButton;
    /**
     * Starts as config.selectedPaths and is later replaced by whatever list the fragment reports.
     */
    public List<String> selectedImages;
    public AlertDialogFragment permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //获取配置信息
        Intent intent = getIntent();
        config = intent.getParcelableExtra("config");
        if (config == null) {
            config = new ScanOptions.ScanOptionsBuilder().build();
        }
        selectedImages = config.selectedPaths;

        //沉浸式顶部栏
        int barColor = config.topBarColor;
        // A color of 0 leaves the status bar color unset. statusBarMode 0 selects light mode and
        // any other value selects dark mode; both are applied before super.onCreate.
        if (barColor != 0) {
            StatusBarUtil.setStatusBarColor(this, barColor);
        }
        if (config.statusBarMode == 0) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_activity_image_select);
        initTopBar();
        // Requested after setContentView, since the grant callback adds the fragment into
        // fmContainer.
        requestStoragePermission();
    }

    public final void initTopBar() {
        ViewGroup topBar = findViewById(R.id.topBar);
        int barColor = config.topBarColor;
        if (barColor != 0) {
            topBar.setBackgroundColor(barColor);
        }
        //设置标题
        TextView titleText = topBar.findViewById(R.id.tvTitle);
        titleText.setTextColor(config.titleColor);
        titleText.setText(config.title);
        // Keeps the current typeface family and only adds bold.
        if (config.titleBold) {
            Typeface typeface = titleText.getTypeface();
            titleText.setTypeface(typeface, Typeface.BOLD);
        }
        //返回按钮
        ImageView backButton = topBar.findViewById(R.id.imgBack);
        backButton.setImageResource(config.backIcon);
        backButton.setOnClickListener(this);

        rightButton = topBar.findViewById(R.id.tvRight);
        rightButton.setTextColor(config.titleColor);
        // In multi-select mode the text shows the selected and maximum counts through
        // imgsel_has_selected, for example 2 and 9, with a null list counting as 0. Otherwise it
        // shows a fixed label.
        if (config.multiSelect) {
            int hasSelectedSize = selectedImages == null ? 0 : selectedImages.size();
            rightButton.setText(String.format(getString(R.string.imgsel_has_selected), hasSelectedSize, config.maxCount));
        } else {
            rightButton.setText(getString(R.string.imgsel_selected));
        }
        rightButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.imgBack) {
            finish();
        } else if (vid == R.id.tvRight) {
            finishWithResult();
        }
    }

    public final void requestStoragePermission() {
        String permission;
        permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        AndPermission.with(this).runtime().permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // newInstance clears the fragment's shared list and attaches an empty
                        // Bundle. config is put into that same Bundle before commit, so
                        // onCreateView can read it.
                        Fragment fragment = ImageFragment.newInstance();
                        Bundle arguments = fragment.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        arguments.putParcelable("config", config);
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        supportFragmentManager.beginTransaction().add(R.id.fmContainer, fragment, null).commit();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //尝试引导用户去打开权限页面
                        showPermissionDenied();
                    }
                }).start();

    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        // A null selection becomes an empty list, so the result always carries the "result" extra.
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        // The raw cast requires selectedImages to be an ArrayList at runtime.
        intent.putParcelableArrayListExtra("result", (ArrayList) selectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    //子页面调用更新选择的图片
    public void onSelectionChanged(List<String> selected) {
        // Stores the fragment's list reference itself, so later changes to it show up in the
        // result.
        selectedImages = selected;
        if (config.multiSelect) {
            rightButton.setText(String.format(getString(R.string.imgsel_has_selected), selected.size(), config.maxCount));
        }
    }

    public final void showPermissionDenied() {
        // The dialog is created once and reused. It cannot be dismissed by back or by an outside
        // tap, so the user has to choose a button.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialogFragment();
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        // The app name fills both placeholders of the tips string.
        permissionDialog.setMessage(String.format(getString(R.string.imgsel_storage_permission_denied_tips),
                AppInfoUtil.getAppName(this), AppInfoUtil.getAppName(this)))
                .setButtonTexts(getString(R.string.imgsel_btn_text_denied_cancel), getString(R.string.imgsel_btn_text_denied_setting))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens this app's settings screen and finishes, so the picker has to be
                        // reopened after granting.
                        permissionDialog.dismiss();
                        AppInfoUtil.openAppSettings(ImageSelectActivity.this);
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }


    @Override
    public Resources getResources() {
        // Every resource lookup in this activity goes to the application context's resources
        // instead of the activity's own.
        return getApplicationContext().getResources();
    }
}
