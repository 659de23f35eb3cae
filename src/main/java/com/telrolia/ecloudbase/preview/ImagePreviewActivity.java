/*
 * Entry point for image preview that mostly acts as a redirect. When the intent carries a
 * non-empty image list, it copies the list, start index and save-button flag into
 * MediaPreviewActivity's keys, starts that screen and finishes itself. Saving loads the image
 * through Glide as a bitmap, writes compressed bytes to a download folder, registers the file with
 * the media store and broadcasts a scan so the gallery sees it.
 */
package com.telrolia.ecloudbase.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;

import app.glide.GlideApp;

import utils.DirUtils;
import util.FileUtils;
import utils.ImageCompressor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

@Router(path = "/base/imagePreview")
public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Intent extra keys callers use to pass the path list, start index and save-button flag; the
     * values are renamed when forwarded.
     */
    public static String EXTRA_IMAGE_LIST = "image_list";
    public static String EXTRA_INDEX = "index";
    public static String EXTRA_SHOW_SAVE_BTN = "showSaveBtn";
    public ViewPager viewPager;
    public ArrayList<String> imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePaths = extras.getStringArrayList(EXTRA_IMAGE_LIST);
            // Defaults to the first image when no index is given.
            int index = extras.getInt(EXTRA_INDEX, 0);
            boolean showSaveBtn = extras.getBoolean(EXTRA_SHOW_SAVE_BTN);

            if (imagePaths.size() > 0) {
                Intent intent = new Intent(this, MediaPreviewActivity.class);
                Bundle bundle = new Bundle();
                // MediaPreviewActivity reads its list from "path", not from the key this activity
                // received it under.
                bundle.putStringArrayList("path", imagePaths);
                bundle.putInt("index", index);
                bundle.putBoolean("showSaveBtn", showSaveBtn);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing right after starting the new screen keeps this redirect out of the
                // back stack, and the return stops the rest of onCreate from running.
                finish();
                return;
            }
            // An empty list is treated as bad input: the user is told and the activity closes.
            showToast("参数异常！");
            finish();
            setContentView(R.layout.base_activity_preview);
            initTopBar();
        }
    }

    public final void initTopBar() {

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The title is the 1-based position over the total, so page 0 of 3 shows "1/3".
        tvTitle.setText((i + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 保存图片
     */
    public final void saveImage(final String imagePath) {
        GlideApp.with(this)
                .asBitmap()
                .load(imagePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The file keeps the source path's name and extension inside the
                        // ec_download/ directory, so saving the same image again targets the same
                        // file.
                        File file = new File(DirUtils.getDirectory(getApplicationContext(), "ec_download/", true),
                                FileUtils.getFileNameWithoutExtension(imagePath) + FileUtils.getFileExtension(imagePath));
                        try {
                            FileUtils.writeFile(new ByteArrayInputStream(ImageCompressor.getInstance().compress(resource)), file);
                            //最后通知图库更新
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            showToast(getString(R.string.base_tips_save_image_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showToast(getString(R.string.base_tips_save_image_failed));
                    }
                });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        //关闭界面
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.btnSaveImage) {
            // Saves whichever image the pager currently shows.
            saveImage(imagePaths.get(viewPager.getCurrentItem()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
