/*
 * Full-screen pager that shows one MediaPreviewFragment per path in the intent. Each fragment gets
 * its own path, an optional type, thumbnail and auto-play flag, and the shared save-button flag. A
 * top bar with an "n/total" counter appears only when there is more than one item. Video playback
 * follows the activity lifecycle: back presses go to the Jzvd player first, all videos are
 * released on pause, and immersive mode is reapplied on resume.
 */
package com.telrolia.ecloudbase.preview;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.core2.WindowUtils;

import preview.FragmentListAdapter;
import preview.MediaPreviewFragment;

@Router(path = "/base/mediaPreview")
public class MediaPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public List<Fragment> fragments;
    public FragmentListAdapter adapter;
    public FrameLayout topBar = null;

    public boolean showSaveBtn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_mediapreview);
        initViews();
    }


    public final void initViews() {
        topBar = findViewById(R.id.flTopbar);

        //适配刘海屏手机
        Rect cutoutRect = WindowUtils.INSTANCE.getCutoutRect();
        // On phones with a display cutout, the title is shifted by the cutout's width so it is not
        // hidden behind it.
        if (cutoutRect.width() > 0) {
            TextView tvTitle = findViewById(R.id.tvTitle);
            ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMarginStart(cutoutRect.width());
            tvTitle.setLayoutParams(layoutParams);
        }

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.vpMedia);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read before createFragments, which copies this flag into every fragment's arguments.
            showSaveBtn = extras.getBoolean("showSaveBtn", false);
            boolean[] autoPlayFlag = extras.getBooleanArray("autoPlay");
            List<String> mediaList = extras.getStringArrayList("path");
            ArrayList<String> thumbList = extras.getStringArrayList("thumb");
            ArrayList<String> typeList = extras.getStringArrayList("type");
            // A missing or empty path list closes the screen; thumbnails, types and auto-play
            // flags are all optional.
            if (mediaList == null || mediaList.size() == 0) {
                showToast("参数异常！");
                finish();
                return;
            }
            fragments = createFragments(mediaList, typeList, thumbList, autoPlayFlag);
            adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            int index = extras.getInt("index", 0);
            // An index past the end falls back to the first item, e.g. index 5 with 3 paths opens
            // item 0.
            index = index < mediaList.size() ? index : 0;
            viewPager.setCurrentItem(index);
            viewPager.addOnPageChangeListener(this);
            // The listener is added after setCurrentItem, so the title for the first page is set
            // by calling onPageSelected directly.
            onPageSelected(index);
        } else {
            showToast("参数异常！");
            finish();
        }
    }

    /**
     * Builds fragments in path order; the other lists are matched to the paths by position.
     */
    public final List<Fragment> createFragments(List<String> pathList, List<String> typeList, List<String> thumbList, boolean[] autoPlayFlag) {
        List<Fragment> fragmentList = new ArrayList<>();
        int fragmentCount = pathList.size();
        int thumbCount = thumbList == null ? 0 : thumbList.size();

        for (int i = 0; i < fragmentCount; i++) {
            Fragment fragment = new MediaPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showSaveBtn", showSaveBtn);
            // A short or missing auto-play array leaves later fragments without an autoPlay
            // argument.
            if (autoPlayFlag != null && autoPlayFlag.length > i) {
                bundle.putBoolean("autoPlay", autoPlayFlag[i]);
            }
            bundle.putString("path", pathList.get(i));

            //控制Video
            if (typeList != null && !typeList.isEmpty()) {
                // Any non-empty type list is indexed for every path, so it must be at least as
                // long as the path list.
                bundle.putString("type", typeList.get(i));
            }
            // Thumbnails are optional per item: only the first thumbCount fragments get one.
            if (thumbCount > i) {
                bundle.putString("thumb", thumbList.get(i));
            }
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The count comes from the intent's path list, the same list the pager was built from.
        List<String> mediaList = getIntent().getStringArrayListExtra("path");
        if (mediaList.size() > 1) {
            topBar.setVisibility(View.VISIBLE);
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText((i + 1) + "/" + mediaList.size());
        } else {
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, for example to leave full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Drops the adapter's and the activity's fragment references when the screen goes
            // away.
            adapter.clearFragments();
            if (fragments != null) {
                fragments.clear();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowUtils.INSTANCE.makeActivityImmersive(this);
    }
}
