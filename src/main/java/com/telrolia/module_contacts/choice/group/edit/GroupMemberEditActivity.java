/*
 * Lets the user walk a department tree, tick users and departments, and then either create a new
 * group or replace the members of an existing one. The intent sets the mode ("isCreateGroup"), the
 * target ("groupId") and an earlier pick ("groupMemberChoice"). departmentStack records the path
 * from the root to the department on screen. Clicking a department pushes onto it, back pops, and
 * refresh reloads the top entry. The presenter loads each department and calls back into
 * updateAdapter and the view methods. On confirm, buildChoiceResult strips redundant entries:
 * users covered by a picked department, and departments whose parent is picked. The result goes to
 * the presenter's createGroup or updateGroupMembers.
 */
package com.telrolia.module_contacts.choice.group.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.choice.ContactsChoiceAdapter;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

import dialog.CreateGroupDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.core2.AppContext;
import memberedit.GroupMemberEditPresenter;
import memberedit.GroupMemberEditView;

public class GroupMemberEditActivity extends BaseActivity<GroupMemberEditPresenter>
        implements GroupMemberEditView, ContactsChoiceAdapter.OnSelectListener, CreateGroupDialog.OnDialogConfirmListener {

    public RecyclerView contactList;
    public AlphaImageButton backButton;
    public AlphaTextView refreshButton;
    public AlphaTextView selectAllButton;
    public AlphaTextView createButton;
    public AlphaTextView editButton;
    public RelativeLayout noDataLayout;
    /**
     * These two selection lists are handed to the adapter on every load and later read by
     * buildChoiceResult.
     */
    public List<Contacts.DataBean.UserBean> selectedUsers = new LinkedList<>();
    public List<Contacts.DataBean.DepartmentBean> selectedDepartments = new LinkedList<>();

    /**
     * Index 0 is the root department and the last entry is the one shown. onBackPressed never pops
     * below one entry, so get(size - 1) always has an element.
     */
    public final List<Contacts.DataBean.DepartmentBean> departmentStack = new LinkedList<>();
    public ContactsChoiceAdapter adapter = null;
    /**
     * When true, only the create button is shown and confirming opens the group-name dialog. When
     * false, only the edit button is shown and confirming updates groupId's members.
     */
    public boolean createMode = false;
    public String groupId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_edit);
        mPresenter = new GroupMemberEditPresenter();
        mPresenter.attachView(this);

        initViews();
        initData();
        bindListeners();
    }

    public final void initData() {
        Contacts.DataBean.DepartmentBean departmentBean = new Contacts.DataBean.DepartmentBean();
        // The root takes its id from the presenter and gets a random lower-case UUID as its parent
        // id.
        departmentBean.setDepId(mPresenter.getRootDepartmentId());
        // 根节点的父级ID随机生成
        departmentBean.setParentId(UUID.randomUUID().toString().toLowerCase());
        departmentStack.add(departmentBean);
        // Loads the root first; the presenter's result arrives later through updateAdapter or the
        // empty and list views.
        mPresenter.loadDepartment(departmentStack.get(0).getDepId());
    }

    public final void initViews() {
        backButton = findViewById(R.id.imgBack);
        selectAllButton = findViewById(R.id.tvAll);
        contactList = findViewById(R.id.rvContact);
        noDataLayout = findViewById(R.id.rlNoData);
        refreshButton = findViewById(R.id.tvRefresh);
        createButton = findViewById(R.id.tvConfirmCreate);
        editButton = findViewById(R.id.tvConfirmEdit);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys default to edit mode, an empty groupId and no earlier pick.
            createMode = extras.getBoolean("isCreateGroup", false);
            groupId = extras.getString("groupId", "");
            String groupMemberChooseData = extras.getString("groupMemberChoice", "");
            if (!TextUtils.isEmpty(groupMemberChooseData)) {
                ChoiceResult choice = AppContext.getGson().fromJson(groupMemberChooseData, ChoiceResult.class);
                if (choice != null) {
                    // 回传之前选择的人员
                    addUsersFrom(choice);
                }
            }
        }
        if (createMode) {
            editButton.setVisibility(View.GONE);
            createButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            createButton.setVisibility(View.GONE);
        }
        // At start the buttons are enabled only when both users and departments hold entries.
        // After that, setHasSelection drives them.
        if (selectedUsers.isEmpty() || selectedDepartments.isEmpty()) {
            createButton.setEnabled(false);
            editButton.setEnabled(false);
        } else {
            createButton.setEnabled(true);
            editButton.setEnabled(true);
        }
        initAdapter();
    }

    public final void addUsersFrom(ChoiceResult choice) {
        // Only the user list of the earlier pick is copied; its departments and groups are
        // ignored.
        List<Contacts.DataBean.UserBean> userList = choice.getUserList();
        if (userList != null && !userList.isEmpty()) {
            selectedUsers.addAll(userList);
        }
    }

    public final void initAdapter() {
        // 初始化构造Adapter
        adapter = new ContactsChoiceAdapter(mPresenter.getSelectMode());
        adapter.setListener(this);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setAdapter(adapter);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新当前部门的数据
                mPresenter.loadDepartment(departmentStack.get(departmentStack.size() - 1).getDepId());
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // The adapter's own state decides the direction, so the same button both
                    // selects all and clears all on the current list.
                    if (adapter.isAllSelected()) {
                        // 取消全选
                        adapter.deselectAllItems();
                    } else {
                        // 全选
                        adapter.selectAllItems();
                    }
                }
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定按钮
                CreateGroupDialog createGroupDialog = new CreateGroupDialog(GroupMemberEditActivity.this, GroupMemberEditActivity.this);
                createGroupDialog.show();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定按钮
                if (!TextUtils.isEmpty(groupId)) {
                    ChoiceResult choiceResult = buildChoiceResult();
                    // Sends the filtered pick from buildChoiceResult; the presenter answers with
                    // onSaveSuccess or onUpdateMembersFailed.
                    mPresenter.updateGroupMembers(groupId, choiceResult);
                } else {
                    showMsgDialog("群组数据异常，请退出重试！");
                }
            }
        });
    }

    @Override
    public void updateAdapter(List<Map<String, Object>> dataList) {
        if (adapter != null) {
            // 加载数据
            adapter.setData(dataList, selectedUsers, selectedDepartments, departmentStack.get(departmentStack.size() - 1));
        }
    }

    @Override
    public void setSelectAllChecked(boolean isSelectAll) {
        // 设置全选按钮状态
        selectAllButton.setText(isSelectAll ? R.string.base_cancel : R.string.contacts_choice_all);
    }

    @Override
    public void setHasSelection(boolean hasSelection) {
        // 设置确定按钮的可用状态
        if (createButton != null && createButton.getVisibility() == View.VISIBLE) {
            createButton.setEnabled(hasSelection);
        }
        if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
            editButton.setEnabled(hasSelection);
        }
    }


    @Override
    public void showEmptyView() {
        // 没有数据的时候显示无数据布局
        noDataLayout.setVisibility(View.VISIBLE);
        contactList.setVisibility(View.GONE);
    }

    @Override
    public void showListView() {
        // 有数据的时候显示列表
        noDataLayout.setVisibility(View.GONE);
        contactList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // 如果返回堆栈中部门数量超过1个，则移除以便可以返回到上一个部门
        if (departmentStack.size() > 1) {
            // Pops the shown department and reloads its parent. At the root, the normal back
            // action closes the screen.
            departmentStack.remove(departmentStack.size() - 1);
            mPresenter.loadDepartment(departmentStack.get(departmentStack.size() - 1).getDepId());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveSuccess() {
        // Returns RESULT_OK with no data; the caller gets no member list back from this path.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateGroupFailed() {
        showMsgDialog("群组创建失败，请重试！");
    }

    @Override
    public void onUpdateMembersFailed() {
        showMsgDialog("更新群组人员失败，请重试！");
    }

    @Override
    public void onDepartmentClick(Contacts.DataBean.DepartmentBean department) {
        // Pushes the clicked department so that back and refresh act on it, then loads its
        // contents.
        departmentStack.add(department);
        mPresenter.loadDepartment(department.getDepId());
    }

    @Override
    public void onDeselectAll() {
    }

    @Override
    public void submitGroup(String groupName) {
        // 构造ChoiceResult对象，包含用户列表和部门列表
        ChoiceResult choiceResult = buildChoiceResult();
        // The presenter reports failure through onCreateGroupFailed.
        mPresenter.createGroup(groupName, choiceResult);
    }

    public final ChoiceResult buildChoiceResult() {
        ChoiceResult choiceResult = new ChoiceResult();
        // 构建用户列表
        List<Contacts.DataBean.UserBean> userList = new ArrayList<>();
        for (Contacts.DataBean.UserBean userBean : selectedUsers) {
            // A user with no departments is always kept. A user with departments is kept only if
            // none of them is a picked department. For example, a user in department A is dropped
            // when A is picked, since A already covers them.
            if (userBean.getDepartments() != null && userBean.getDepartments().size() != 0 && !isUserInSelectedDepartment(userBean)) {
                userList.add(userBean);
            } else if (userBean.getDepartments() == null || userBean.getDepartments().size() == 0) {
                userList.add(userBean);
            }
        }
        choiceResult.setUserList(userList);

        // 构建部门列表
        List<Contacts.DataBean.DepartmentBean> departmentList = new ArrayList<>();
        for (Contacts.DataBean.DepartmentBean departmentBean : selectedDepartments) {
            // Departments with an empty name are skipped, as are those whose direct parent is also
            // picked.
            if (!TextUtils.isEmpty(departmentBean.getDepName()) && !isAncestorSelected(departmentBean)) {
                departmentList.add(departmentBean);
            }
        }
        choiceResult.setDepartmentList(departmentList);

        return choiceResult;
    }

    /**
     * 检查部门的上级部门是否已在 selectedDepartments 中选择
     *
     * @param departmentBean 要检查的部门
     * @return 如果上级部门已被选中则为 true，否则为 false
     */
    public final boolean isAncestorSelected(Contacts.DataBean.DepartmentBean departmentBean) {
        // A department with no code is never treated as covered by a parent.
        if (TextUtils.isEmpty(departmentBean.getDepCode())) {
            return false;
        }
        for (Contacts.DataBean.DepartmentBean selectedDepartment : selectedDepartments) {
            if (TextUtils.isEmpty(selectedDepartment.getDepName())) {
                continue;
            }
            // 部门编码去掉最后三位即为上级部门编码
            String code = departmentBean.getDepCode();
            // The parent code is the code minus its last three characters: for example,
            // "001002003" gives "001002". A code of three characters or fewer becomes empty. Only
            // the direct parent is checked, not any ancestor further up.
            if (code != null && !code.isEmpty() && code.length() > 3) {
                // 去掉最后三个字符
                code = code.substring(0, code.length() - 3);
            } else {
                code = "";
            }
            if (code.equals(selectedDepartment.getDepCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查用户是否在 selectedDepartments 中的任何选定部门中
     *
     * @param userBean 要检查的用户
     * @return 如果用户所在部门已被选中，则为 true；否则为 false
     */
    public final boolean isUserInSelectedDepartment(Contacts.DataBean.UserBean userBean) {
        for (Contacts.DataBean.DepartmentBean selectedDepartment : selectedDepartments) {
            // Picked entries with an empty name are ignored here, the same rule buildChoiceResult
            // uses for departments.
            if (TextUtils.isEmpty(selectedDepartment.getDepName())) {
                continue;
            }
            for (Contacts.DataBean.DepartmentBean department : userBean.getDepartments()) {
                // Membership is matched by department id against every department the user belongs
                // to; the caller only gets here when that list is non-empty.
                if (department.getDepId().equals(selectedDepartment.getDepId())) {
                    return true;
                }
            }
        }

        return false;
    }
}
