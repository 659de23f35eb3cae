package com.telrolia.module_notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;

/**
 * 通知页签（/notification/entry）：与消息页（NotificationFragment2，/message/entry）同一个通知列表、
 * 类型筛选、删除和扫码入口，标题和无数据提示为“通知”。列表变化时发出的角标更新事件带的正是本页的路由。
 */
@Router(path = "/notification/entry")
public class NotificationFragment extends NotificationFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the shared layout. Only the two texts below differ, so both ids must
        // stay in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // findViewById returns null if the layout loses tvTitle or tvNoData, and setText then
        // throws.
        TextView titleTextView = view.findViewById(R.id.tvTitle);
        // Set after super returns, so these texts override whatever the parent put in these views.
        titleTextView.setText(R.string.notification_title);
        TextView noDataTextView = view.findViewById(R.id.tvNoData);
        noDataTextView.setText(R.string.notification_no_data);
        return view;
    }
}
