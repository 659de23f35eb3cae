/*
 * Runs the notice screen: it creates a NoticePresenter, attaches itself as the presenter's
 * NoticeView, and lets the presenter fill the NotificationAdapter and toggle the container's
 * empty, network-error and refresh states. A type popup in the title bar lists five filters, and a
 * chosen index goes straight to the presenter's loadTab. The selected index is reloaded on resume,
 * after a delete or revoke succeeds, and when the detail screen returns OK. Row taps and delete
 * requests come back from the adapter through ItemActionListener, and a delete is confirmed in a
 * dialog before the presenter is asked. An EventBus subscription and an application-level
 * connectivity receiver are set up in onCreateView and released in onDestroyView.
 */
package com.telrolia.module_notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_notification.detail.DetailActivity;
import com.telrolia.module_notification.qrcode.QrCodeActivity;
import com.telrolia.module_notification.send.EditActivity;
import com.telrolia.module_notification.widget.layout.NotificationContainerLayout;
import com.telrolia.widget.view.AlphaImageButton;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import notice2.NoticePresenter;
import notice2.NoticeView;

import app.core2.AppContext;

import androidx.core.content.ContextCompat;
import util.StatusBarHelper;
import event.EventBus;
import app.dialog.AlertDialogFragment;
import decoration.DividerItemDecoration;
import org.greenrobot.eventbus.Subscribe;
import entity.Notice;
import entity.TaskRecord;
import router.Router2;

@Router(path = "/message/entry")
public class NotificationFragment2 extends BaseFragment<NoticePresenter> implements NoticeView, View.OnClickListener, NotificationTypeAdapter.TypeSelectListener, NotificationContainerLayout.OnTypeVisiableChangedListener, NotificationAdapter.ItemActionListener, OnRefreshListener {

    /**
     * Holds the refresh layout, the type popup list, the notice list and the empty and error
     * views; assigned in initViews.
     */
    public NotificationContainerLayout notificationLayout;
    public NotificationTypeAdapter typeAdapter;
    public NotificationAdapter notificationAdapter;
    public AlphaImageButton editButton = null;
    /**
     * Registered on the application context, so it must be unregistered in onDestroyView or it
     * outlives the fragment.
     */
    public NetworkReceiver networkReceiver;

    /**
     * Points up while the type popup is shown and down while it is hidden; assigned in
     * setupTopBar.
     */
    public ImageView arrowImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must exist before initViews, because setupTypeList reads its current user
        // id and delete flag to build the notice adapter.
        mPresenter = new NoticePresenter();
        mPresenter.attachView(this);

        // Paired with unregister in onDestroyView; onHandleMessage depends on it to receive the
        // refresh event.
        EventBus.register(this);

        View mBView = inflater.inflate(R.layout.notification_fragment_notification, null, false);

        mBView.findViewById(R.id.btnBack).setOnClickListener(this);

        // Looked up before initViews, since applyThemeColor tints it.
        editButton = mBView.findViewById(R.id.imgEdit);

        TextView titleTextView = mBView.findViewById(R.id.tvTitle);
        titleTextView.setText(R.string.notification_message_title);
        TextView titleTvNodata = mBView.findViewById(R.id.tvNoData);
        titleTvNodata.setText(R.string.notification_message_no_data);


        // 初始化：标题栏
        setupTopBar(mBView);
        // 初始化列表
        initViews(mBView);
        // 监听网络变化
        registerNetworkReceiver();

        return mBView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
        AppContext.getApplication().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the selected filter each time the screen comes to the foreground, which also
        // covers the first display after onCreateView.
        onTypeSelected(typeAdapter.getSelectedIndex());
    }

    @Override
    public void notifyBadgeUpdate() {
        // The badge update names the notice tab /notification/entry; the main screen finds this
        // fragment's tab (/message/entry) under that name too.
        EventBus eventBus = new EventBus("app_msg_op_budge_num_update");
        eventBus.put("route", "/notification/entry");
        EventBus.post(eventBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(EventBus eventBus) {
        // Only this action ends the refresh animation; other actions on the bus are ignored here.
        if (eventBus.getAction().equals("notification_msg_op_notice_refresh")) {
            notificationLayout.getRefreshLayout().finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 1 is the edit screen opened from the edit button; an OK result stops the
            // refresh animation.
            case 1:
                if (notificationLayout != null) {
                    notificationLayout.getRefreshLayout().finishRefresh();
                }
                break;
            // Request 2 is the detail screen opened from a row tap; an OK result reloads the
            // current filter.
            case 2:
                onTypeSelected(typeAdapter.getSelectedIndex());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title area toggles the type popup, and onTypeVisiableChanged then flips the arrow.
        if (id == R.id.llTitleContaier) {
            if (notificationLayout.isBackgroundShown()) {
                notificationLayout.hideType();
            } else {
                notificationLayout.showType();
            }
        } else if (id == R.id.imgEdit) {
            startActivityForResult(new Intent(v.getContext(), EditActivity.class), 1);
        } else if (id == R.id.imgQrCodeScan) {
            openQrCode();
        } else if (id == R.id.btnBack) {
            Activity activity = requireActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onTypeSelected(int index) {
        // The popup closes before loading. Indexes 0 to 4 map to the same tab numbers, in the
        // order set in setupTypeList, and any other index only closes the popup.
        notificationLayout.hideType();
        if (index == 0) {
            mPresenter.loadTab(0);
        } else if (index == 1) {
            mPresenter.loadTab(1);
        } else if (index == 2) {
            mPresenter.loadTab(2);
        } else if (index == 3) {
            mPresenter.loadTab(3);
        } else if (index == 4) {
            mPresenter.loadTab(4);
        }
    }

    @Override
    public void showNotices(List notices) {
        // Handed over by reference; the adapter puts its own spacer row in front.
        notificationAdapter.setItems(notices);
    }

    @Override
    public void onDeleteSucceeded() {
        // Reload the selected filter so the list reflects the deletion.
        onTypeSelected(typeAdapter.getSelectedIndex());
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this.getContext(), getString(R.string.notification_message_delete_fail_tip), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyView() {
        notificationLayout.showNoData();
    }

    @Override
    public void hideEmptyView() {
        notificationLayout.hideNoData();
    }

    @Override
    public void showNetworkError() {
        notificationLayout.showNetError();
    }

    @Override
    public void hideNetworkError() {
        notificationLayout.hideNetError();
    }

    @Override
    public void onTypeVisiableChanged(boolean visiable) {
        if (visiable) {
            arrowImage.setImageResource(R.mipmap.notification_arrow_up);
        } else {
            arrowImage.setImageResource(R.mipmap.notification_arrow_down);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A user pull delegates to the presenter. The animation is ended by stopRefresh, by the
        // notice-refresh bus event or by an OK result from the edit screen.
        mPresenter.refresh();
    }

    @Override
    public void startRefresh() {
        // Shows the refresh header without a user pull; load-more stays enabled both here and in
        // stopRefresh.
        notificationLayout.getRefreshLayout().autoRefreshAnimationOnly();
        notificationLayout.getRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    public void stopRefresh() {
        notificationLayout.getRefreshLayout().finishRefresh();
        notificationLayout.getRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    public void onNoticeClick(Notice item, View v) {
        // 点击item，进入详情
        Intent intent = new Intent(requireContext(), DetailActivity.class);
        // The detail screen receives the notice id and a fixed title; request code 2 makes an OK
        // result reload the current filter.
        Bundle b = new Bundle();
        b.putString("noticeId", item.noticeId);
        b.putString("noticeTitle", getString(R.string.notification_message_detail_title));
        intent.putExtras(b);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onNoticeDeleteRequest(final Notice item) {
        final AlertDialogFragment dialog = new AlertDialogFragment();

        // 弹出提示框，根据当前用户与消息发送方是否一致判定是删除还是撤回消息
        String deleteTitle = getString(R.string.notification_delete);
        String revokeTitle = getString(R.string.notification_revoke);
        // Uses the presenter's current user id at request time, while the adapter's button label
        // uses the id captured when the adapter was built.
        boolean isOwner = mPresenter.getCurrentUserId().equals(item.senderId);
        deleteTitle = (isOwner ? revokeTitle : deleteTitle);
        String confirm = getString(R.string.notification_confirm);
        String cancel = getString(R.string.notification_cancel);
        // Confirm asks the presenter to delete and then closes the dialog; cancel only closes it.
        dialog.setTitle(deleteTitle).setButtons(confirm, cancel).setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 请求删除
                mPresenter.deleteNotice(item);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onWorkNoticeClick(TaskRecord taskRecord) {
        // Every work-notice row opens the same list route; the tapped record is not passed on.
        Router2.build("/notification/worknoticelist").start();
    }

    @Override
    public void onNoticeDelete(Notice item) {
        // The badge refresh comes first, then the single row is removed without reloading the
        // filter.
        notifyBadgeUpdate();
        notificationAdapter.removeItem(item);
    }

    @Override
    public void onNoticeItemClick(Notice item, View v) {
        // Received-row taps open the detail screen exactly as sent-row taps do.
        onNoticeClick(item, v);
    }

    @Override
    public void onRevokeSucceeded() {
        onTypeSelected(typeAdapter.getSelectedIndex());
    }

    public void openQrCode() {
        startActivity(new Intent(getActivity(), QrCodeActivity.class));
    }

    /**
     * Listens for connectivity broadcasts so the error view follows network changes while the view
     * exists.
     */
    public final void registerNetworkReceiver() {
        IntentFilter intentFiler = new IntentFilter();
        intentFiler.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        AppContext.getApplication().registerReceiver(networkReceiver, intentFiler);
    }

    public final void setupTopBar(View mBView) {
        View topBar = mBView.findViewById(R.id.topBar);
        // The bar extends under the status bar: its height adds the status bar height to the title
        // bar height, and the same amount becomes top padding. For example, a 48 px title bar with
        // a 24 px status bar gives a 72 px bar with 24 px top padding.
        topBar.getLayoutParams().height = mBView.getContext().getResources().getDimensionPixelSize(R.dimen.base_titlebar_height) + StatusBarHelper.getStatusBarHeight(mBView.getContext());
        topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(mBView.getContext()), 0, 0);

        topBar.findViewById(R.id.llTitleContaier).setOnClickListener(this);
        arrowImage = topBar.findViewById(R.id.imgArrow);
        topBar.findViewById(R.id.imgQrCodeScan).setOnClickListener(this);
    }

    public final void initViews(View mBView) {

        // 设置icon颜色
        applyThemeColor();

        // 初始化通知列表容器
        notificationLayout = mBView.findViewById(R.id.notificationContainerLayout);
        notificationLayout.getRefreshLayout().setEnableLoadMore(true);
        notificationLayout.getRefreshLayout().setEnableRefresh(true);
        notificationLayout.getRefreshLayout().setOnRefreshListener(this);
        notificationLayout.getRefreshLayout().setReboundDuration(200);
        setupTypeList(mBView);
    }

    public final void applyThemeColor() {
        // Starts with the theme colour, then overrides it with theme.global from the account
        // config JSON when that string is non-empty. Any failure in reading, parsing or colour
        // parsing is caught, leaving the theme colour tint in place.
        try {
            editButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.theme_color)));
            String conf = AppContext.getAccountProvider().getConfig();
            JSONObject jo = new JSONObject(conf);
            JSONObject jty = jo.optJSONObject("theme");
            if (jty != null) {
                String v = jty.optString("global");
                if (!TextUtils.isEmpty(v)) {
                    editButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(v)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupTypeList(View mBView) {
        // 设置消息类型弹出列表
        notificationLayout.setOnTypeVisiableChangedListener(this);
        View imgEditView = mBView.findViewById(R.id.imgEdit);
        imgEditView.setOnClickListener(this);

        RecyclerView recyclerView = notificationLayout.getTypeContainer();
        LinearLayoutManager llm = new LinearLayoutManager(mBView.getContext());
        recyclerView.setLayoutManager(llm);

        recyclerView.addItemDecoration(new DividerItemDecoration(mBView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.base_divider_line, false));
        recyclerView.setHasFixedSize(true);

        typeAdapter = new NotificationTypeAdapter();
        typeAdapter.setListener(this);
        recyclerView.setAdapter(typeAdapter);

        // Order matters: each name's index is the tab number later passed to loadTab.
        String[] type_data = new String[5];
        type_data[0] = AppContext.getApplication().getString(R.string.notification_message_all);
        type_data[1] = AppContext.getApplication().getString(R.string.notification_notice_mysend);
        type_data[2] = AppContext.getApplication().getString(R.string.notification_notice_myreceive);
        type_data[3] = AppContext.getApplication().getString(R.string.notification_message_unread);
        type_data[4] = AppContext.getApplication().getString(R.string.notification_message_unconfirm);

        typeAdapter.setTypeNames(type_data);

        // 设置通知列表
        RecyclerView recyclerView2 = notificationLayout.getNotificationContainer();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.addItemDecoration(new DividerItemDecoration(mBView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.notification_divider_transparent_height_common_padding, true));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mBView.getContext()));
        // The rows' swipe flag comes from the presenter's delete setting, and the user id is
        // captured once here.
        notificationAdapter = new NotificationAdapter(mPresenter.getCurrentUserId(), mPresenter.isDeleteInformEnabled());
        notificationAdapter.setItemListener(this);
        recyclerView2.setAdapter(notificationAdapter);
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A missing active network, or one reported unavailable, shows the error view; any
            // other connectivity change hides it.
            if (info == null || !info.isAvailable()) {
                notificationLayout.showNetError();
            } else {
                notificationLayout.hideNetError();
            }
        }
    }


}
