package com.telrolia.module_notification.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.api.Extend;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.contacts3.ContactsRouter;
import app.notification.NoticeSendPresenter;
import app.notification.NoticeSendView;
import app.notification.ReceiverAdapter;
import imageselect.ScanLauncher;
import imageselect.ScanOptions;
import router.Router2;

/**
 * 发通知：标题、内容、图片附件、接收人（通讯录选择，已选的在收件人列表页查看和移除）、是否需要确认和短信提醒，
 * 经 NoticeSendPresenter 压缩上传附件后发送。发送成功后以 RESULT_OK 返回。
 */
@Router(path = "/notification/edit")
public class EditActivity extends BaseActivity<NoticeSendPresenter> implements NoticeSendView, View.OnClickListener {

    /**
     * Request codes told apart in onActivityResult. Pictures are handled on their own, while both
     * receiver requests return the same "selected" JSON extra and share one path.
     */
    public static final int REQUEST_CHOOSE_RECEIVERS = 1;
    public static final int REQUEST_RECEIVER_LIST = 2;
    public static final int REQUEST_PICK_PICTURES = 3;

    /**
     * Null until a receiver screen first returns a result. While it is null, tapping the receivers
     * row opens the contacts chooser instead of the list page, and startSend gets null.
     */
    public JSONObject selectedReceivers;
    public ArrayList<String> files = new ArrayList<>();
    public ReceiverAdapter receiverAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity_edit);
        mPresenter = new NoticeSendPresenter();
        mPresenter.attachView(this);

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvSend).setOnClickListener(this);
        findViewById(R.id.llReceivers).setOnClickListener(this);
        findViewById(R.id.imgAddPic).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recReceivers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        receiverAdapter = new ReceiverAdapter();
        // An empty object keeps the list blank until receivers are chosen.
        receiverAdapter.setReceivers(new JSONObject());
        recyclerView.setAdapter(receiverAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.tvSend) {
            // Only the title is trimmed and checked. A blank title stops here and nothing is sent,
            // while the content may be empty and keeps its spaces.
            String title = ((EditText) findViewById(R.id.etTitle)).getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast(getString(R.string.notification_edit_no_title));
                return;
            }
            String content = ((EditText) findViewById(R.id.etContent)).getText().toString();
            boolean needReceipt = ((CompoundButton) findViewById(R.id.swReceipt)).isChecked();
            boolean needMsg = ((CompoundButton) findViewById(R.id.swMsg)).isChecked();
            mPresenter.startSend(this, title, content, files, selectedReceivers, needReceipt, needMsg);
        } else if (id == R.id.llReceivers) {
            Bundle bundle = new Bundle();
            if (selectedReceivers == null) {
                // 还没有接收人时去通讯录选择，已有接收人时打开收件人列表
                Router2.build(ContactsRouter.getInstance().getChoiceUrl()).putExtras(bundle)
                        .putExtra(Extend.START_ACTIVITY_REQUEST_CODE, REQUEST_CHOOSE_RECEIVERS).start(this);
            } else {
                bundle.putString("selected", selectedReceivers.toString());
                Router2.build("/notification/ReceiverList").putExtras(bundle)
                        .putExtra(Extend.START_ACTIVITY_REQUEST_CODE, REQUEST_RECEIVER_LIST).start(this);
            }
        } else if (id == R.id.imgAddPic) {
            // Passing the current files lets the picker start from them. Its result replaces the
            // whole list, capped at 9 pictures.
            ScanOptions options = new ScanOptions.ScanOptionsBuilder().setMultiple(true).setMaxCount(9)
                    .setSelectedPaths(files).build();
            ScanLauncher.getInstance().start(this, options, REQUEST_PICK_PICTURES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one without data, leaves files and receivers as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_PICTURES) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            // A result without the "result" list clears the pictures rather than keeping the old
            // ones.
            files = result == null ? new ArrayList<String>() : result;
            ((TextView) findViewById(R.id.tvPics)).setText(String.format(getString(R.string.notification_edit_pics), files.size()));
            return;
        }
        // Every request code other than pictures ends up here. If the "selected" extra cannot be
        // parsed, the earlier receivers and the shown list stay unchanged.
        try {
            selectedReceivers = new JSONObject(data.getStringExtra("selected"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        receiverAdapter.setReceivers(selectedReceivers);
    }

    @Override
    public void showUploadProgress(int percent, boolean completed) {
        // The percentage text is set even when completed; only the visibility changes.
        findViewById(R.id.tvUploadProgress).setVisibility(completed ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tvUploadProgress)).setText(String.format(getString(R.string.notification_edit_uploading), percent));
    }

    @Override
    public void onSendSuccess() {
        showToast(getString(R.string.notification_edit_send_success));
        // RESULT_OK tells the opening screen a notice was sent. On failure this screen stays open
        // with what was entered.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSendFailure() {
        showToast(getString(R.string.notification_edit_send_fail));
    }

    @Override
    public void onNoReceivers() {
        showToast(getString(R.string.notification_edit_no_receivers));
    }

    @Override
    public void showFileLoading() {
        findViewById(R.id.tvUploadProgress).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvUploadProgress)).setText(R.string.notification_edit_compressing);
    }

    @Override
    public void hideFileLoading() {
        findViewById(R.id.tvUploadProgress).setVisibility(View.GONE);
    }
}
