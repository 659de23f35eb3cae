package com.telrolia.imgsel.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.telrolia.imgsel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图预览：左右滑动查看图片，勾选或取消当前图片，“完成”后把选择结果（selectedItemList）返回给选图页。
 * 从“预览”进入时（image_list）只看已选图片；从相册点图进入时（albumShow）看所选文件夹之外的已选图片与点中的那张。
 */
public class ImgSelPreviewActivity extends AppCompatActivity {

    private final List<String> images = new ArrayList<>();
    /**
     * This list is returned as it is when the user taps done.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int maxNum = 9;
    private boolean multiSelect = true;
    private CheckBox checkView;
    private ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);
        // Without extras, up to 9 images can be picked in multi-select mode.
        maxNum = intent.getIntExtra("maxNum", 9);
        multiSelect = intent.getBooleanExtra("multiSelect", true);
        ArrayList<String> previewList = intent.getStringArrayListExtra("image_list");
        ArrayList<String> selectedList = intent.getStringArrayListExtra("selectedItemList");
        // image_list wins over the other extras. Pages and selection both become that list, so
        // every page starts checked.
        if (previewList != null) {
            images.addAll(previewList);
            selected.addAll(previewList);
        } else {
            if (selectedList != null) {
                selected.addAll(selectedList);
            }
            // Pages come from the list held by ImageFragment. A null list leaves no pages.
            List<String> folderImages = com.telrolia.imgsel.image.ImageFragment.selectedImages;
            if (folderImages != null) {
                images.addAll(folderImages);
            }
        }
        // The pager is created in buildContent, so the content must be set before setCurrentItem.
        setContentView(buildContent());
        // An index out of range is ignored, and the first page shows.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index, false);
        }
        // Sets the checkbox for the starting page right away.
        refreshCheck();
    }

    private LinearLayout buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(this);
        pager.setAdapter(new ImageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshCheck();
            }
        });
        // Height 0 with weight 1 gives the pager all space above the bottom bar.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        checkView = new CheckBox(this);
        checkView.setText(R.string.imgsel_select);
        checkView.setOnClickListener(v -> toggleCurrent());
        bottom.addView(checkView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView done = new TextView(this);
        done.setText(R.string.imgsel_selected);
        done.setPadding(32, 32, 32, 32);
        done.setOnClickListener(v -> finishWithSelection());
        bottom.addView(done);
        root.addView(bottom);
        return root;
    }

    private void toggleCurrent() {
        if (images.isEmpty()) {
            return;
        }
        String path = images.get(pager.getCurrentItem());
        // An already selected image is always deselected, even at the limit.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (!multiSelect) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() >= maxNum) {
            Toast.makeText(this, String.format(getString(R.string.imgsel_reach_max_num), "" + maxNum), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        refreshCheck();
    }

    private void refreshCheck() {
        // An empty pager always shows unchecked.
        boolean checked = !images.isEmpty() && selected.contains(images.get(pager.getCurrentItem()));
        checkView.setChecked(checked);
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // Returns the whole selection, including images that are not pages here.
        data.putStringArrayListExtra("selectedItemList", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // ViewHolder is abstract, so an empty subclass wraps the ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
