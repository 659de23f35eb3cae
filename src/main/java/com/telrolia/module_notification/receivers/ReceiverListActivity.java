/*
 * Shows the currently chosen notification recipients (people, departments and groups) through a
 * RecipientAdapter, starting from the JSON in the "selected" extra. Row clicks open the matching
 * contacts page, and the more button shows a dialog of the whole selection. A RESULT_OK result for
 * request codes 0 or 1 replaces selectedData and reloads the list. Back returns the current
 * selection as a JSON string under "selected" with RESULT_OK.
 */
package com.telrolia.module_notification.receivers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import org.json.JSONObject;

import app.core2.MainTabConfig;

import router.Router2;

import selection.SelectedReceiversDialog;

/**
 * Route path under which the router opens this screen.
 */
@Router(path = "/notification/ReceiverList")
public class ReceiverListActivity extends BaseActivity implements RecipientAdapter.SelectListener, View.OnClickListener {

    public RecipientAdapter adapter;
    /**
     * The current selection as a JSON object. It stays null until a parse succeeds.
     */
    public JSONObject selectedData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity_receiverlist);

        // initViews must run first, because initData loads into the adapter that initRecyclerView
        // creates.
        initViews();
        initData();
    }

    /**
     * 加载数据
     */
    public final void initData() {
        Bundle arg = getIntent().getExtras();
        if (arg == null) {
            return;
        }
        String selected = arg.getString("selected");
        // If the extra is missing or is not valid JSON, the exception is logged and selectedData
        // keeps its earlier value.
        try {
            selectedData = new JSONObject(selected);
            adapter.loadData(selectedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化页面
     */
    public final void initViews() {
        initTopBar();
        initRecyclerView();
    }

    @Override
    public void onHasSelection(boolean has) {
    }

    @Override
    public void onDepClick(JSONObject depData) {
        Bundle bundle = new Bundle();
        // Department rows open the department page with the department's name as its title.
        bundle.putString("title", depData.optString("depName"));
        bundle.putString("depId", depData.optString("depId"));
        Router2.build("/contacts/dep").putExtras(bundle).start();
    }

    @Override
    public void onPersonClick(JSONObject personData) {
        Bundle bundle = new Bundle();
        bundle.putString("personId", personData.optString("userId"));
        // The person page's route is taken from MainTabConfig, not a fixed path.
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }

    @Override
    public void onGroupClick(JSONObject groupData) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupData.optString("groupId"));
        bundle.putString("groupName", groupData.optString("groupName"));
        // Group members are shown read-only from this screen.
        bundle.putBoolean("groupMemberEditable", false);
        Router2.build("/contacts/groupMember").putExtras(bundle).start();
    }

    @Override
    public void onAllSelectedChanged(boolean all) {
        // nop
    }

    /**
     * init toolbar
     */
    public final void initTopBar() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
    }

    /**
     * 初始化recyclerview
     */
    public final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recReceivers);
        // Fixed size and disabled nested scrolling let the list skip relayout of its parent when
        // its contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecipientAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        } else if (v.getId() == R.id.imgMore) {
            showSelectedDialog();
        }
    }

    /**
     * 显示已选收件人
     */
    public final void showSelectedDialog() {
        // selectedData may be null here if nothing was parsed; the dialog gets it as it is.
        SelectedReceiversDialog dialog = new SelectedReceiversDialog()
                .setData(selectedData);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both request codes read the returned "selected" JSON and replace the whole selection
        // with it.
        if (requestCode == requestAddReceiver) {
            String selected = data.getStringExtra("selected");
            loadSelectedFromResult(selected);
        } else if (requestCode == requestDeleteReceiver) {
            String selected = data.getStringExtra("selected");
            loadSelectedFromJson(selected);
        }
    }

    /**
     * Replaces selectedData only after the string parses. On failure, the old data and list stay
     * as they were.
     */
    public final void loadSelectedFromJson(String selected) {
        try {
            JSONObject json = new JSONObject(selected);
            selectedData = json;
            adapter.loadData(selectedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载之前选中的人员和部门
     */
    public final void loadSelectedFromResult(String selected) {
        try {
            JSONObject json = new JSONObject(selected);
            selectedData = json;
            adapter.loadData(selectedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int requestAddReceiver = 0;
    public static final int requestDeleteReceiver = 1;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // A null selection is returned as "{}", so the caller always receives a JSON string.
        intent.putExtra("selected", (selectedData == null ? new JSONObject() : selectedData).toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
