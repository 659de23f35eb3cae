package com.telrolia.module_contacts.choice.group.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.ContactsAdapter;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.choice.group.edit.GroupMemberEditActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.contacts.group.ContactGroupPresenter;
import app.contacts.group.ContactGroupView;
import app.core2.AppContext;
import app.core2.MainTabConfig;
import constants.Constants;
import contacts3.ContactsDataMapper;
import router.Router2;

/**
 * 群组成员列表：显示群组的成员，可编辑成员或删除群组（extras: groupId, groupName,
 * groupMemberEditable，默认可编辑）。编辑或删除后以 RESULT_OK 返回，调用方据此刷新群组列表。
 */
@Router(path = "/contacts/groupMember")
public class GroupMemberListActivity extends BaseActivity<ContactGroupPresenter> implements ContactGroupView, ContactsAdapter.OnContactClickListener {

    /**
     * Stays empty until onCreate reads the groupId extra. Every load, edit and delete uses it.
     */
    public String groupId = "";
    public ContactsAdapter adapter;
    public View noDataLayout;
    public RecyclerView memberList;
    /**
     * Holds the members last shown, so that editMembers can pass the current selection to the edit
     * page.
     */
    public final List<Contacts.DataBean.UserBean> members = new ArrayList<>();
    public ActivityResultLauncher<Intent> editLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_activity_group_member);
        mPresenter = new ContactGroupPresenter();
        mPresenter.attachView(this);

        // A missing extras bundle is read as empty. groupId and the name then fall back to "", and
        // editing falls back to allowed.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        groupId = extras.getString("groupId", "");
        ((TextView) findViewById(R.id.tvGroupName)).setText(extras.getString("groupName", ""));
        boolean editable = extras.getBoolean("groupMemberEditable", true);
        findViewById(R.id.llEditAction).setVisibility(editable ? View.VISIBLE : View.GONE);

        memberList = findViewById(R.id.rvContact);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter();
        adapter.setListener(this);
        memberList.setAdapter(adapter);
        noDataLayout = findViewById(R.id.rlNoData);

        // Registered in onCreate, because the result API only accepts registration before the
        // activity is started.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // 成员已修改：重新加载，并告知群组列表刷新
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setResult(RESULT_OK);
                    mPresenter.loadGroupMembers(groupId);
                }
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadGroupMembers(groupId);
            }
        });
        findViewById(R.id.tvDeleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteGroup(groupId);
            }
        });
        findViewById(R.id.tvEditGroupMember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMembers();
            }
        });
        mPresenter.loadGroupMembers(groupId);
    }

    /**
     * 编辑成员：当前成员作为已选人员交给编辑页
     */
    public final void editMembers() {
        // The current members are sent as a ChoiceResult serialized to JSON in groupMemberChoice,
        // together with groupId and isCreateGroup set to false.
        ChoiceResult choiceResult = new ChoiceResult();
        choiceResult.setUserList(new ArrayList<>(members));
        Intent intent = new Intent(this, GroupMemberEditActivity.class);
        intent.putExtra("isCreateGroup", false);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupMemberChoice", AppContext.getGson().toJson(choiceResult));
        editLauncher.launch(intent);
    }

    @Override
    public void showMembers(List<Contacts.DataBean.UserBean> list) {
        // Members are replaced, not appended, so a reload after editing shows only the new set. An
        // empty list shows the no-data layout in place of the list.
        members.clear();
        members.addAll(list);
        List<Map<String, Object>> items = new ArrayList<>();
        new ContactsDataMapper().addRows(items, list, Constants.TYPE_PERSON);
        adapter.setData(items);
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        memberList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        // A failed load looks like an empty group. members keeps whatever the last successful load
        // set, so editing still starts from that.
        noDataLayout.setVisibility(View.VISIBLE);
        memberList.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteSuccess() {
        // Deleting closes the page with RESULT_OK so the caller refreshes its group list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteFailed() {
        showMsgDialog("群组删除失败，请重试！");
    }

    /**
     * Only person rows are added to this list, so group and department clicks have nothing to do.
     */
    @Override
    public void onGroupClick() {
    }

    @Override
    public void onDepClick(Contacts.DataBean.DepartmentBean dep, View view) {
    }

    @Override
    public void onPersonClick(Contacts.DataBean.UserBean user, View view) {
        // Opens the contacts route taken from MainTabConfig, passing the member's userId as
        // personId.
        Bundle bundle = new Bundle();
        bundle.putString("personId", user.getUserId());
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }
}
