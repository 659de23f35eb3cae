/*
 * Shows the work-notice list with pull-to-refresh and opens a notice's web page on tap. onCreate
 * builds and attaches the presenter, inflates the layout, wires the list and refresh views, then
 * starts a refresh. The refresh listener asks the presenter to load, and the WorkNoticeView
 * callbacks hand back the records or end the refresh as a success or a failure. A tapped row that
 * has a URL is routed to a web page along with its title.
 */
package com.telrolia.module_notification.worknotice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.notice.WorkNoticePresenter;
import app.notice.WorkNoticeView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import entity.TaskRecord;
import router.Router2;

import java.util.List;

/**
 * 工作通知的列表
 */
@Router(path = "/notification/worknoticelist")
public class WorkNoticeActivity extends BaseActivity<WorkNoticePresenter> implements WorkNoticeView, View.OnClickListener,
        WorkNoticeAdapter.ItemClickListener, OnRefreshListener {

    public WorkNoticeAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist and be attached before the refresh below, because onRefresh
        // calls it straight away.
        mPresenter = new WorkNoticePresenter();
        mPresenter.attachView(this);
        setContentView(R.layout.notification_activity_worknotice);
        initViews();
        // Must come after initViews, which assigns refreshLayout. autoRefresh shows the header and
        // fires onRefresh, so the first load needs no pull from the user.
        refreshLayout.autoRefresh();
    }

    public final void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recWorkNotice);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkNoticeAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.ptr);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setReboundDuration(200);
    }


    @Override
    public void showNotices(List<TaskRecord> notices) {
        adapter.setNotices(notices);
    }

    @Override
    public void onNoticesLoaded() {
        // Ends the spinner in its success state and keeps pull-to-refresh on, so the user can pull
        // again later.
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onLoadError() {
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    public void onItemClick(TaskRecord notice) {
        String url = notice.noticeUrl;
        // Notices without a URL do nothing on tap. The adapter hides their detail link under the
        // same check.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", notice.title);
        bundle.putString("url", url);
        Router2.build("/base/web").putExtras(bundle).start();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadNotices();
    }
}
