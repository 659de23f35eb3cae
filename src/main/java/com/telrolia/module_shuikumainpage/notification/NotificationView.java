/*
 * Shows a looping vertical list of notification messages plus a "more" link, and turns clicks on
 * either into navigation. The constructor builds the list before wiring the link. setRouteData
 * stores where the link goes, and setNotificationData fills the list. Item clicks arrive through
 * openWeb with their own route, url and name. Both paths share openPage, which completes relative
 * urls with the base URL before navigating.
 */
package com.telrolia.module_shuikumainpage.notification;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.util.MapDefaults;
import com.telrolia.module_shuikumainpage.widget.recyclerview.RExLoopRecyclerView;

import java.util.List;

public class NotificationView extends LinearLayout implements View.OnClickListener, NotificationAdapter.OnNotificationClickListener {

    private String route, url, title;
    private NotificationAdapter adapter;

    public NotificationView(Context context) {
        this(context, null);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_notification, this, true);
        initViews();
    }

    /**
     * A url is prefixed with the base URL only when it is non-null, non-empty and contains no
     * "http"; for example "/msg/1" becomes the base URL followed by "/msg/1".
     */
    private void openPage(String route, String url, String title) {
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = MapDefaults.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        MapDefaults.navigate(route, bundle);
    }

    private void initList() {
        RExLoopRecyclerView rlrNotification = findViewById(R.id.rlrNotification);
        adapter = new NotificationAdapter();
        rlrNotification.setAdapter(adapter);
        rlrNotification.setOrientation(RecyclerView.VERTICAL);
    }

    private void initViews() {
        initList();
        findViewById(R.id.tvNotificationMore).setOnClickListener(this);
    }

    @Override
    public void openWeb(String route, String url, String name) {
        openPage(route, url, name);
    }

    public void setRouteData(String route, String url, String title) {
        this.route = route;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNotificationMore) {
            // Until setRouteData is called, route, url and title are all null.
            openPage(route, url, title);
        }
    }

    public void setNotificationData(List<MainPageValueBean.DataBean.MessagesBean> messages) {
        RExLoopRecyclerView rlrNotification = findViewById(R.id.rlrNotification);
        // With exactly one message, both nested and own scrolling are turned off so the single
        // item stays put; any other count turns them back on, which matters when the view is
        // refilled.
        if (messages.size() == 1) {
            rlrNotification.setNestedScrollingEnabled(false);
            rlrNotification.setEnableScroll(false);
        } else {
            rlrNotification.setNestedScrollingEnabled(true);
            rlrNotification.setEnableScroll(true);
        }
        adapter.setListener(this);
        adapter.setData(messages);
    }
}
