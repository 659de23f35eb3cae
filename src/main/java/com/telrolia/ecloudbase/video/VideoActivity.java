/*
 * Acts as a pass-through for video playback. It takes the "url" extra and wraps it as a one-item
 * "path" list with a matching one-item "type" list. It then opens MediaPreviewActivity with them
 * and closes itself. A missing bundle or an empty url shows an error toast and closes instead.
 */
package com.telrolia.ecloudbase.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.Jzvd;

import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.preview.MediaPreviewActivity;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                Bundle data = new Bundle();
                ArrayList<String> pathList = new ArrayList<>();
                ArrayList<String> typeList = new ArrayList<>();
                pathList.add(url);
                // The type list is index-aligned with the path list, so it needs one entry for the
                // single path. The type is fixed to ".mp4" whatever the url is.
                typeList.add(".mp4");
                data.putStringArrayList("path", pathList);
                data.putStringArrayList("type", typeList);
                Intent intent = new Intent(VideoActivity.this, MediaPreviewActivity.class);
                intent.putExtras(data);
                startActivity(intent);
                // Finishing takes this activity off the back stack, so back from the preview skips
                // it. The return keeps the error path below from running.
                finish();
                return;
            }
        }
        showToast("参数异常！");
        finish();

        setContentView(R.layout.base_activity_video);

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the press, and only otherwise
        // does the activity handle back.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
