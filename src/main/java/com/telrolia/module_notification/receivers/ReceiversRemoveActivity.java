/*
 * Lets the user choose recipients to remove from the JSON selection passed in "selected". A
 * RecipientAdapter built in its true mode reports selection changes back, and these enable the
 * remove button and switch the select-all label. After the user confirms, submitSelection keeps
 * only the users, departments and groups that the adapter does not report as selected. It returns
 * the reduced object under "selected" with RESULT_OK. The three is…Selected helpers match entries
 * against the adapter's selected list by type code and id.
 */
package com.telrolia.module_notification.receivers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core2.AppContext;
import app.core2.MainTabConfig;

import router.Router2;

import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;
/**
 * 移除收件人界面
 */
public class ReceiversRemoveActivity extends BaseActivity implements RecipientAdapter.SelectListener, View.OnClickListener {

    public RecipientAdapter adapter;
    /**
     * The full selection as passed in. submitSelection filters it and never changes it in place.
     */
    public JSONObject selectedData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity_receivers_remove);

        // initViews creates the adapter that initData loads into, so this order is required.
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
        // The remove button is enabled or disabled through onHasSelection.
        findViewById(R.id.tvRemove).setOnClickListener(this);

    }

    @Override
    public void onHasSelection(boolean has) {
        // The remove button is usable only while at least one row is selected.
        if (has) {
            findViewById(R.id.tvRemove).setEnabled(true);
        } else {
            findViewById(R.id.tvRemove).setEnabled(false);
        }
    }

    @Override
    public void onDepClick(JSONObject depData) {
        Bundle bundle = new Bundle();
        bundle.putString("title", depData.optString("depName"));
        bundle.putString("depId", depData.optString("depId"));
        Router2.build("/contacts/dep").putExtras(bundle).start();
    }

    @Override
    public void onPersonClick(JSONObject personData) {
        Bundle bundle = new Bundle();
        bundle.putString("personId", personData.optString("userId"));
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }

    @Override
    public void onGroupClick(JSONObject groupData) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupData.optString("groupId"));
        bundle.putString("groupName", groupData.optString("groupName"));
        bundle.putBoolean("groupMemberEditable", false);
        Router2.build("/contacts/groupMember").putExtras(bundle).start();
    }

    @Override
    public void onAllSelectedChanged(boolean isSelectAll) {
        // When everything is selected, the top button reads as cancel; otherwise it offers
        // select-all.
        TextView textView = (TextView) findViewById(R.id.tvAll);
        if (isSelectAll) {
            textView.setText(R.string.base_cancel);
        } else {
            textView.setText(R.string.notification_all_selecte);
        }
    }

    /**
     * init toolbar
     */
    public final void initTopBar() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvAll).setOnClickListener(this);
    }

    /**
     * 初始化recyclerview
     */
    public final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recReceivers);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Built with true here, unlike the list-only screen, which uses the no-argument adapter.
        adapter = new RecipientAdapter(true);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRemove) {
            // delete
            showRemoveConfirm();
        } else if (v.getId() == R.id.tvAll) {
            // The top button toggles between selecting every row and clearing the selection.
            if (adapter.isAllSelected()) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
            }
        } else if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    /**
     * show remove confirm
     */
    public final void showRemoveConfirm() {
        // The confirm button uses the warning color; cancel only closes the dialog.
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setContent(getString(R.string.notification_dialog_receivers_remove_tips))
                .setButtonTexts(getString(R.string.base_cancel),
                        getString(R.string.base_ok))
                .setButtonColors(-1, ContextCompat.getColor(AppContext.getContext(), R.color.base_color_warn))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed first, and then the filtered result is returned.
                        submitSelection();
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * math group data is been selected
     *
     * @return true or false
     */
    public final boolean isGroupSelected(JSONObject groupData) {
        // Scans the whole selected list on every call. Entries without "type" or "data" are
        // skipped. The type must be stored as an Integer and the data as a JSONObject, or the
        // casts throw.
        List<Map<String, Object>> selectedList = adapter.getSelectedList();
        for (Map<String, Object> selected : selectedList) {
            Object readModelTypeObj = selected.get("type");
            if (readModelTypeObj == null) {
                continue;
            }
            int readModelType = (int) readModelTypeObj;
            // 类型2为群组
            if (readModelType != 2) {
                continue;
            }
            Object dataObj = selected.get("data");
            if (dataObj == null) {
                continue;
            }
            JSONObject data = (JSONObject) dataObj;

            // Ids are compared as strings. Two entries that both lack groupId both give "" and
            // count as a match.
            String selectedId = data.optString("groupId");
            String myDataID = groupData.optString("groupId");
            if (selectedId.equals(myDataID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * math department data is been selected
     *
     * @return true or false
     */
    public final boolean isDepartmentSelected(JSONObject depData) {
        // Same scan as isGroupSelected, but it matches type 3 by depId.
        List<Map<String, Object>> selectedList = adapter.getSelectedList();
        for (Map<String, Object> selected : selectedList) {
            Object readModelTypeObj = selected.get("type");
            if (readModelTypeObj == null) {
                continue;
            }
            int readModelType = (int) readModelTypeObj;
            // 类型3为部门
            if (readModelType != 3) {
                continue;
            }
            Object dataObj = selected.get("data");
            if (dataObj == null) {
                continue;
            }
            JSONObject data = (JSONObject) dataObj;

            String selectedId = data.optString("depId");
            String myDataID = depData.optString("depId");
            if (selectedId.equals(myDataID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * math user data is been selected
     *
     * @return true or false
     */
    public final boolean isUserSelected(JSONObject userData) {
        // Same scan, but it matches type 4 by userId.
        List<Map<String, Object>> selectedList = adapter.getSelectedList();
        for (Map<String, Object> selected : selectedList) {
            Object readModelTypeObj = selected.get("type");
            if (readModelTypeObj == null) {
                continue;
            }
            int readModelType = (int) readModelTypeObj;
            // 类型4为人员
            if (readModelType != 4) {
                continue;
            }
            Object dataObj = selected.get("data");
            if (dataObj == null) {
                continue;
            }
            JSONObject data = (JSONObject) dataObj;

            String selectedId = data.optString("userId");
            String myDataID = userData.optString("userId");
            if (selectedId.equals(myDataID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交 submit
     */
    public final void submitSelection() {
        // With no selection, the screen closes without setResult, so the caller receives
        // RESULT_CANCELED.
        if (selectedData == null) {
            finish();
            return;
        }
        JSONObject newData = new JSONObject();
        JSONArray userList = new JSONArray();
        JSONArray departmentList = new JSONArray();
        JSONArray groupChoiceDataList = new JSONArray();

        // A missing array gives a count of 0, so that category comes out empty in the result.
        JSONArray userListData = selectedData.optJSONArray("userList");
        JSONArray departmentListData = selectedData.optJSONArray("departmentList");
        JSONArray groupChoiceDataData = selectedData.optJSONArray("groupChoiceDataList");

        int userCount = userListData == null ? 0 : userListData.length();
        // Keeps only the unselected entries. Example: users with ids 1 and 2, plus a selected
        // type-4 entry with userId 2, leave a userList holding only user 1.
        for (int index = 0; index < userCount; index++) {
            JSONObject userData = userListData.optJSONObject(index);
            boolean isSelected = isUserSelected(userData);
            if (!isSelected) {
                userList.put(userData);
            }
        }
        int depCount = departmentListData == null ? 0 : departmentListData.length();
        for (int index = 0; index < depCount; index++) {
            JSONObject departmentData = departmentListData.optJSONObject(index);
            boolean isSelected = isDepartmentSelected(departmentData);
            if (!isSelected) {
                departmentList.put(departmentData);
            }
        }
        int groupCount = groupChoiceDataData == null ? 0 : groupChoiceDataData.length();
        for (int index = 0; index < groupCount; index++) {
            JSONObject groupData = groupChoiceDataData.optJSONObject(index);
            boolean isSelected = isGroupSelected(groupData);
            if (!isSelected) {
                groupChoiceDataList.put(groupData);
            }
        }

        try {
            newData.put("userList", userList);
            newData.put("departmentList", departmentList);

            // "groupChoiceDataList" is written only when some groups remain, and "type" is 1 in
            // that case. Without groups, "type" is 0 and the key is left out.
            if (groupChoiceDataList.length() > 0) {
                newData.put("groupChoiceDataList", groupChoiceDataList);
                newData.put("type", 1);
            } else {
                newData.put("type", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The rebuilt object replaces the caller's selection through the "selected" extra.
        Intent intent = new Intent();
        intent.putExtra("selected", newData.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
