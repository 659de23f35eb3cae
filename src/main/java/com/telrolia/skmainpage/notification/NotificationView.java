/*
 * Home-page strip that shows the first notification message as one line and opens pages on tap.
 * setNotificationData keeps the first message and shows its type name and title joined by a colon,
 * for example "Alert:Water level high". setRouteData stores where the more link leads. A tap on
 * the more link opens the stored route. A tap on the message line opens the message's detail path
 * in the web page route, with the type name as title.
 */
package com.telrolia.skmainpage.notification;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.skmainpage.util.SKMainPageUtil;
import com.telrolia.widget.view.AlphaTextView;

import java.util.List;

public class NotificationView extends LinearLayout implements View.OnClickListener {

    private AlphaTextView tvNotificationInfo;
    private MainPageValueBean.DataBean.MessagesBean messagesBean = null;
    private String mRoute;
    private String mUrl;
    private String mTitle;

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

    private void goToNext(String route, String url, String title) {
        // A non-null, non-empty URL with no "http" in it gets the base URL prepended; other URLs
        // pass as they are.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        SKMainPageUtil.goToNextActivity(route, bundle);
    }

    private void initViews() {
        tvNotificationInfo = findViewById(R.id.tvNotificationInfo);
        tvNotificationInfo.setOnClickListener(this);
        findViewById(R.id.tvNotificationMore).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tvNotificationMore) {
            goToNext(mRoute, mUrl, mTitle);
        } else {
            if (messagesBean != null) {
                goToNext("/base/web", messagesBean.getDetailPath(), messagesBean.getTypeName());
            }
        }
    }

    public void setNotificationData(List<MainPageValueBean.DataBean.MessagesBean> messagesBeans) {
        // A null or empty list keeps the message shown earlier.
        if (messagesBeans != null && !messagesBeans.isEmpty()) {
            messagesBean = messagesBeans.get(0);
            tvNotificationInfo.setText(messagesBean.getTypeName() + ":" + messagesBean.getTitle());
        }
    }

    public void setRouteData(String route, String url, String title) {
        this.mRoute = route;
        this.mUrl = url;
        this.mTitle = title;
    }
}
