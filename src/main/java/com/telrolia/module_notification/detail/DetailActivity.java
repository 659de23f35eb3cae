/*
 * Shows one notice: its title, sender, relative time, content and attached pictures in a
 * three-column grid. onCreate creates and attaches a NoticePresenter. onResume then calls
 * loadNotice each time the screen comes back, which asks the presenter for the detail of the
 * noticeId taken from the intent. The presenter answers through the NoticeView callbacks, which
 * fill the views, reveal the confirm button and show read or confirm counts. Taps on the confirm
 * button, the count, the sender name and the pictures lead to the presenter, the receiver lists,
 * the contact page and the image preview.
 */
package com.telrolia.module_notification.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import notice.NoticePresenter;
import notice.NoticeView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.confirm.ReceiversConfirmActivity;
import com.telrolia.module_notification.readaction.ReceiversReadActivity;

import app.core2.DateFormatter;
import app.core2.MainTabConfig;

import java.util.ArrayList;

import entity.Notice;

import org.json.JSONArray;
import org.json.JSONObject;

import router.Router2;

import logging.Logger2;

@Router(path = "/notification/noticedetail")
public class DetailActivity extends BaseActivity<NoticePresenter> implements NoticeView, PicAdapter.OnPicClickListener, View.OnClickListener {

    // 是否显示确认按钮
    public boolean confirmButtonVisible = false;
    // 是否已经确认过本条数据
    public boolean hasConfirmed = false;
    /**
     * Built in initRecyclerView during onCreate, before onResume triggers any presenter callback
     * that calls setData.
     */
    public PicAdapter picAdapter;

    public final void initTopBar() {
        Toolbar topBar = findViewById(R.id.topBar);
        View imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        setSupportActionBar(topBar);
    }

    public final void initViews() {
        initTopBar();

        initRecyclerView();
        // The listener is set up front, but the button only becomes visible through
        // showUnreadDialog and is hidden again by onConfirmSuccess.
        View tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        View tvSenderName = findViewById(R.id.tvSenderName);
        tvSenderName.setOnClickListener(this);
    }

    @Override
    public void showUnreadDialog() {
        confirmButtonVisible = true;
        findViewById(R.id.tvConfirm).setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmed() {
        hasConfirmed = true;
        showToast(getString(R.string.notification_notice_has_confirmed));
    }

    @Override
    public void showNotice(Notice notice) {
        TextView tvTitle = (TextView) findViewById(R.id.tvNoticeTitle);
        tvTitle.setText(notice.title);
        TextView tvSenderName = (TextView) findViewById(R.id.tvSenderName);
        tvSenderName.setText(notice.senderName);
        // The Notice is stored as the view's tag so a tap on the sender name can read senderId.
        // Until this runs the tag is null and that tap returns early.
        tvSenderName.setTag(notice);
        ((TextView) findViewById(R.id.tvTime)).setText(DateFormatter.formatRelativeTime(notice.createdTime));
        ((TextView) findViewById(R.id.tvContent)).setText(notice.content);

        // attas is parsed as a JSON array of objects with a "url" field. If parsing fails, the
        // exception is printed and the adapter keeps its previous pictures.
        try {
            JSONArray picArray = new JSONArray(notice.attas);
            picAdapter.setData(picArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 无需确认的通知在未读时上报已读
        if (!notice.needReceipt) {
            Logger2.i("不需要确认的消息");
            if (!notice.isRead) {
                Logger2.i("消息未读");
                // Notices that need a receipt are not reported as read here. For them only the
                // confirm button calls the presenter.
                mPresenter.readNotice(notice.noticeId);
            }
        }
    }

    @Override
    public void onPicClick(int position) {
        // The URL list is rebuilt from the adapter's current array, and the tapped position is
        // passed as the start index. For example, tapping the third picture opens the preview at
        // index 2 with all URLs.
        JSONArray data = picAdapter.getData();
        ArrayList<String> picUrls = new ArrayList<>();
        int len = data.length();
        for (int i = 0; i < len; i++) {
            JSONObject picJSON = data.optJSONObject(i);
            picUrls.add(picJSON.optString("url"));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_list", picUrls);
        bundle.putInt("index", position);
        bundle.putBoolean("showSaveBtn", true);
        Router2.build("/base/imagePreview").putExtras(bundle).start();
    }

    /**
     * Without extras it returns early, leaving the default title and loading nothing. A missing
     * noticeTitle falls back to the generic detail title.
     */
    public final void loadNotice() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return;
        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(args.getString("noticeTitle", getString(R.string.notification_detail_title)));
        // Runs on every resume, so returning to this screen reloads the detail and its counts.
        mPresenter.loadDetail(args.getString("noticeId"));
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whatever happened on this screen, then finishes
        // with the exit transition.
        Intent intent = new Intent();
        setResult(RESULT_OK);
        finishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            mPresenter.confirmNotice(getIntent().getExtras().getString("noticeId"));
        } else if (id == R.id.tvHasReadCount) {
            // The tag is a Boolean set by showReadCount, and that method is also the only place
            // the listener is attached, so the tag is set before any tap. true opens the confirm
            // receiver list and false opens the read receiver list.
            boolean isConfirmSended = (boolean) v.getTag();
            if (isConfirmSended) {
                Intent intent = new Intent(this, ReceiversConfirmActivity.class);
                Bundle arguments = new Bundle();
                arguments.putString("noticeId", getIntent().getExtras().getString("noticeId"));
                intent.putExtras(arguments);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this, ReceiversReadActivity.class);
                Bundle arguments = new Bundle();
                arguments.putString("noticeId", getIntent().getExtras().getString("noticeId"));
                intent.putExtras(arguments);
                this.startActivity(intent);
            }
        } else if (id == R.id.tvSenderName) {
            Notice notice = (Notice) v.getTag();
            if (notice == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("personId", notice.senderId);
            // The contacts route is looked up from MainTabConfig when the tap happens.
            Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
        } else if (id == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_activity_detail);
        // The presenter is created in onCreate, before onResume calls loadNotice, which uses it.
        mPresenter = new NoticePresenter();
        mPresenter.attachView(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNotice();
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recPics);
        recyclerView.setHasFixedSize(true);
        // Three pictures per row. With fixed size set, content changes do not re-measure the
        // RecyclerView itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);

        picAdapter = new PicAdapter();
        picAdapter.setListener(this);
        recyclerView.setAdapter(picAdapter);
    }

    @Override
    public void showReadCount(int count, int total, boolean isConfirmed) {
        if (isConfirmed) {
            TextView tvHasReadCount = findViewById(R.id.tvHasReadCount);
            tvHasReadCount.setTag(true);
            tvHasReadCount.setOnClickListener(this);
            tvHasReadCount.setVisibility(View.VISIBLE);
            tvHasReadCount.setText(String.format(getString(R.string.notification_confirm_count), count, total));
        } else {
            TextView tvHasReadCount = findViewById(R.id.tvHasReadCount);
            tvHasReadCount.setTag(false);
            tvHasReadCount.setOnClickListener(this);
            tvHasReadCount.setVisibility(View.VISIBLE);
            tvHasReadCount.setText(String.format(getString(R.string.notification_read_count), count, total));
        }
    }

    @Override
    public void onConfirmSuccess() {
        findViewById(R.id.tvConfirm).setVisibility(View.GONE);
    }
}
