/*
 * Shows the user's work menu as a three-column grid, or a no-data image when the list is null or
 * empty. Before the list reaches MenuAdapter, the entry named with the feedback label is taken
 * out. That entry appears instead as the separate hilFeedBack row, whose click routes to
 * "/base/web" with the entry's url. Call setMenuItemClickListener before setWorkRecordData,
 * because the listener is copied into the adapter only inside setWorkRecordData.
 */
package com.telrolia.usercenter.widget.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.usercenter.R;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import java.util.List;

public class WorkRecordView extends LinearLayout implements View.OnClickListener {
    public MenuAdapter menuAdapter;
    public MenuAdapter.OnMenuClickListener menuClickListener;

    public WorkRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_record, this, true);

        init();
    }

    public final void init() {
        setupRecyclerView();
    }


    public final void setupRecyclerView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rvMenu);
        // Item changes do not resize the RecyclerView itself, so it can skip re-measuring.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with a null list, which it reports as zero items until
        // setWorkRecordData supplies data.
        mRecyclerView.setAdapter(menuAdapter = new MenuAdapter(null));

    }

    public void setWorkRecordData(List<UserInfoBean.DataBean.MenusBean> workRecords) {
        if (workRecords == null || workRecords.size() == 0) {
            findViewById(R.id.rvMenu).setVisibility(View.GONE);
            findViewById(R.id.ivNoData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivNoData).setVisibility(View.GONE);
            findViewById(R.id.rvMenu).setVisibility(View.VISIBLE);
            //单独处理意见反馈 带有url
            int removeIndex = -1;
            String feedbackUrl = null;
            // If several entries carry the feedback name, the last one wins: only its index and
            // url are kept, and only that entry is removed.
            for (int i = 0; i < workRecords.size(); i++) {
                if ("意见反馈".equals(workRecords.get(i).getModuleName())) {
                    removeIndex = i;
                    feedbackUrl = workRecords.get(i).getUrl();
                }
            }

            if (removeIndex > -1) {
                // Removes the entry from the caller's own list, so the caller sees the shortened
                // list afterwards.
                workRecords.remove(removeIndex);
            }

            // The feedback row is shown only when the matched entry has a non-null url, yet an
            // entry with a null url is still removed from the grid.
            if (feedbackUrl != null) {
                View viewFeedBack = findViewById(R.id.hilFeedBack);
                viewFeedBack.setVisibility(VISIBLE);
                viewFeedBack.setTag(feedbackUrl);
                viewFeedBack.setOnClickListener(this);
            }
        }


        // Runs on every call, including the empty case, so the adapter always holds the latest
        // listener and list.
        menuAdapter.setListener(menuClickListener);
        menuAdapter.setMenus(workRecords);
    }


    public void setMenuItemClickListener(MenuAdapter.OnMenuClickListener onMenuClickListener) {
        this.menuClickListener = onMenuClickListener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hilFeedBack) {//意见反馈
            // The tag set in setWorkRecordData holds the feedback url.
            menuClickListener.onMenuClick("/base/web", ((String) (v.getTag())), "意见反馈");
        }
    }
}
