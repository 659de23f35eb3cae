package com.telrolia.imgsel.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrolia.imgsel.bean.Image;
import com.telrolia.imgsel.databinding.ImgselActivityMediaPreviewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看传入的图片列表，标题显示当前位置（如 2/5）
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /** 首先显示的图片位置（int） */
    public static final String indexKey = "index";
    /** 图片列表（ArrayList<Image>） */
    public static final String imageListKey = "imageList";

    private ImgselActivityMediaPreviewBinding binding;
    private final List<Image> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImgselActivityMediaPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<Image> list = getIntent().getParcelableArrayListExtra(imageListKey);
        // A missing list leaves an empty pager and an empty title.
        if (list != null) {
            images.addAll(list);
        }
        // 预览不可选择
        binding.imgCheck.setVisibility(View.GONE);
        binding.flBottombar.setVisibility(View.GONE);
        binding.vpMedia.setAdapter(new ImagePagerAdapter());
        // With the initial page, the listener may not report a page change, so the title is also
        // set directly below.
        binding.vpMedia.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int index = getIntent().getIntExtra(indexKey, 0);
        // An index outside the list falls back to the first image. An empty list also gives 0.
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        binding.vpMedia.setCurrentItem(index, false);
        showTitle(index);
    }

    private void showTitle(int position) {
        // Positions are 0-based, so position 1 of 5 images shows "2/5".
        binding.tvTitle.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with(imageView) ties the load to the view, so it stops when the view goes
            // away.
            Glide.with(imageView).load(images.get(position).path).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not reused, and each destroyed ImageView is removed from the pager.
            container.removeView((View) object);
        }
    }
}
