/*
 * Lets the user pick users and departments from a department tree and returns the pick to the
 * caller as JSON. onCreate wires the views, then initData pushes a root placeholder onto
 * departmentStack and asks the presenter for its contents. Each department click pushes a level,
 * and each back step pops one and reloads the new top. The presenter answers through showItems,
 * showEmpty and showList, and the adapter receives the same selectedUsers and selectedDepartments
 * lists that submitResult later filters, removing users covered by a selected department and
 * departments under a selected parent.
 */
package com.telrolia.module_contacts.choice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.contacts.mvp.ContactsPresenter;
import app.contacts.mvp.ContactsView;

import app.core2.AppContext;

/**
 * 选择联系人的窗口
 */
@Router(path = "/contacts/choice")
public class ChoiceActivity extends BaseActivity<ContactsPresenter> implements ContactsView, View.OnClickListener, ContactsChoiceAdapter.OnSelectListener {

    public ContactsChoiceAdapter contactAdapter;
    public RelativeLayout noDataLayout;
    public TextView choiceButton;

    /**
     * 已经选择的联系人
     */
    public List<Contacts.DataBean.UserBean> selectedUsers = new LinkedList<>();


    /**
     * 已经选择的部门
     */
    public List<Contacts.DataBean.DepartmentBean> selectedDepartments = new LinkedList<>();

    /**
     * 部门栈
     */
    public List<Contacts.DataBean.DepartmentBean> departmentStack = new LinkedList<>();

    @Override
    public void showItems(List<Map<String, Object>> itemList) {
        // The top of departmentStack is the department being shown. After initData has run, the
        // stack holds at least the root, because onBackPressed only removes an entry while more
        // than one remains. The adapter gets the same list objects that submitResult reads.
        contactAdapter.setData(itemList, selectedUsers, selectedDepartments, departmentStack.get(departmentStack.size() - 1));
    }

    @Override
    public void onDeselectAll() {

    }

    public final void initData() {
        // 压入一个用于标识根部门的departmentBean
        Contacts.DataBean.DepartmentBean departmentBean = new Contacts.DataBean.DepartmentBean();
        // The placeholder's depId is the presenter's starting department, so the first load and
        // the bottom of the stack both use it.
        departmentBean.setDepId(mPresenter.getDepId());
        departmentBean.setParentId(UUID.randomUUID().toString().toLowerCase());
        departmentStack.add(departmentBean);

        // 加载联系人
        mPresenter.loadContacts(departmentStack.get(0).getDepId());

        // Preselection is optional. With no extras or an empty "selected" string, the lists stay
        // empty and the choice button keeps the state the layout gave it.
        Bundle extras = getIntent().getExtras();
        if (null == extras) {
            return;
        }
        String selectedJson = extras.getString("selected");
        if (TextUtils.isEmpty(selectedJson)) {
            return;
        }
        try {
            // Parses the JSON that submitResult writes, so an earlier result can be passed back in
            // to restore the selection. If parsing throws, the exception is printed and the lists
            // keep their empty defaults. A list missing from the JSON comes back null, and the
            // check below allows for that.
            ChoiceResult choiceResult = AppContext.getGson().fromJson(selectedJson, ChoiceResult.class);
            // 已经选择的联系人
            selectedUsers = choiceResult.getUserList();
            // 已经选择的部门
            selectedDepartments = choiceResult.getDepartmentList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新初始选中数据
        if ((null != selectedUsers && selectedUsers.size() > 0)
                || (null != selectedDepartments && selectedDepartments.size() > 0)) {
            // Enables the choice button when either restored list is non-empty.
            setHasSelection(true);
        } else {
            setHasSelection(false);
        }

    }

    public final void initTopBar() {
        Toolbar topBar = findViewById(R.id.topBar);
        // Back and select-all in the toolbar both route to onClick, which tells them apart by view
        // id.
        topBar.findViewById(R.id.imgBack).setOnClickListener(this);
        topBar.findViewById(R.id.tvAll).setOnClickListener(this);
        setSupportActionBar(topBar);
    }

    public final void initViews() {
        initTopBar();
        setupRecyclerView();
        setupNoDataView();
        choiceButton = findViewById(R.id.tvChoice);
        choiceButton.setOnClickListener(this);
    }

    public final void setupRecyclerView() {
        RecyclerView recContacts = findViewById(R.id.recContacts);
        recContacts.setHasFixedSize(true);
        recContacts.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactsChoiceAdapter(mPresenter.getUserId());
        contactAdapter.setListener(this);
        recContacts.setAdapter(contactAdapter);
    }

    public final void setupNoDataView() {
        noDataLayout = findViewById(R.id.rlNodata);
        // Both the empty-state area and its refresh button go to onClick. Only the refresh id
        // triggers a reload, and a tap on the layout itself matches no branch.
        noDataLayout.setOnClickListener(this);
        noDataLayout.findViewById(R.id.tvRefresh).setOnClickListener(this);
    }

    @Override
    public void setHasSelection(boolean hasSelection) {
        if (hasSelection) {
            choiceButton.setEnabled(true);
        } else {
            choiceButton.setEnabled(false);
        }
    }

    @Override
    public void setSelectAllChecked(boolean isSelectAll) {
        TextView tvAll = findViewById(R.id.tvAll);
        // The label toggles between cancel, while everything is selected, and select-all
        // otherwise.
        tvAll.setText(isSelectAll ? R.string.base_cancel : R.string.contacts_choice_all);
    }

    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Pops one department level and reloads the level below it. At the root (size 1), normal
        // back behaviour closes the screen. Example: with root, A and B on the stack, back removes
        // B and loads A.
        if (departmentStack.size() > 1) {
            departmentStack.remove(departmentStack.size() - 1);
            mPresenter.loadContacts(departmentStack.get(departmentStack.size() - 1).getDepId());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvRefresh) {
            // Retries loading the department on top of the stack.
            mPresenter.loadContacts(departmentStack.get(departmentStack.size() - 1).getDepId());
        } else if (viewId == R.id.tvChoice) {
            submitResult();
        } else if (viewId == R.id.imgBack) {
            onBackPressed();
        } else if (viewId == R.id.tvAll) {
            // The same button selects everything in the current list or clears it, depending on
            // what the adapter reports.
            boolean isSelectAll = contactAdapter.isAllSelected();
            if (isSelectAll) {
                contactAdapter.deselectAllItems();
            } else {
                contactAdapter.selectAllItems();
            }
        }
    }

    /*****************************************************************************************
     *                                     下面主要负责选中逻辑
     *****************************************************************************************
     */

    /**
     * 是否有选中的父亲部门
     *
     * @param departmentBean 部门
     * @return true：有  false：没有
     */
    public final boolean hasSelectedParent(Contacts.DataBean.DepartmentBean departmentBean) {
        // Without a depCode there is no parent code to derive, so the method returns false.
        if (TextUtils.isEmpty(departmentBean.getDepCode())) {
            return false;
        }
        for (Contacts.DataBean.DepartmentBean bean : selectedDepartments) {
            // Entries without a depName are skipped here, in isUserInSelectedDepartment and in
            // submitResult.
            if (TextUtils.isEmpty(bean.getDepName())) {
                continue;
            }
            // The parent code is this code minus its last three characters, and a code of three or
            // fewer characters gets an empty parent code. Example: "001002003" gives "001002",
            // which returns true if a selected department has that code. Only the direct parent is
            // compared, not further ancestors.
            String departmentCode = departmentBean.getDepCode();
            if (departmentCode.length() > 3) {
                departmentCode = departmentCode.substring(0, departmentCode.length() - 3);
            } else {
                departmentCode = "";
            }
            if (departmentCode.equals(bean.getDepCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断用户是否在已经选中的部门中。如果在已经选中的部门中那么当提交用户选中结果的时候，将无需重复添加。
     *
     * @param userBean 用户
     * @return true : 用户在已经选中的部门里，无需提交选择结果 false ： 用户不在已经选中的部门里，需要提交选择结果
     */
    public final boolean isUserInSelectedDepartment(Contacts.DataBean.UserBean userBean) {

        // Returns true as soon as any of the user's departments shares a depId with a named
        // selected department. Example: a user in departments 5 and 9 is left out when 9 is
        // selected. The user's department list must be non-null, which submitResult checks before
        // calling.
        for (Contacts.DataBean.DepartmentBean bean : selectedDepartments) {
            if (TextUtils.isEmpty(bean.getDepName())) {
                continue;
            }
            List<Contacts.DataBean.DepartmentBean> userDepartments = userBean.getDepartments();
            for (Contacts.DataBean.DepartmentBean department : userDepartments) {
                if (department.getDepId().equals(bean.getDepId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void submitResult() {
        ChoiceResult choiceResult = new ChoiceResult();
        // 筛选后的联系人
        List<Contacts.DataBean.UserBean> userBeanList = new ArrayList<>();
        // Users are checked against all of selectedDepartments, including departments that the
        // loop below drops for having a selected parent.
        for (Contacts.DataBean.UserBean userBean : selectedUsers) {
            // 当用户没有部门的时候,直接提交选择结果
            if (null == userBean.getDepartments() || userBean.getDepartments().size() == 0) {
                userBeanList.add(userBean);
            } else {
                // 用户已在选中的部门中时，无需重复提交该用户
                if (!isUserInSelectedDepartment(userBean)) {
                    userBeanList.add(userBean);
                }
            }
        }
        choiceResult.setUserList(userBeanList);
        // 筛选后的部门
        List<Contacts.DataBean.DepartmentBean> departmentBeanList = new ArrayList<>();
        // Departments without a depName never reach the result.
        for (Contacts.DataBean.DepartmentBean departmentBean : selectedDepartments) {
            if (TextUtils.isEmpty(departmentBean.getDepName())) {
                continue;
            }
            // 如果存在父部门选中，那么它的所有子集也都不需要做为选中结果了，因为子集通过父部门添加的。
            if (!hasSelectedParent(departmentBean)) {
                departmentBeanList.add(departmentBean);
            }
        }
        choiceResult.setDepartmentList(departmentBeanList);
        Intent intent = new Intent();
        // The result goes back as Gson JSON under the same "selected" key that initData reads, so
        // the caller can pass it back in to reopen the screen with this selection.
        intent.putExtra("selected", AppContext.getGson().toJson(choiceResult));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDepartmentClick(Contacts.DataBean.DepartmentBean departmentBean) {
        // Pushes the clicked department so that showItems, refresh and back all treat it as the
        // current level, then loads it.
        departmentStack.add(departmentBean);
        mPresenter.loadContacts(departmentBean.getDepId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_activity_choice);
        // The presenter is created and attached before initViews, which calls
        // mPresenter.getUserId, and before initData, which calls getDepId.
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        // initViews must run before initData, because initData starts a load whose showItems uses
        // contactAdapter and calls setHasSelection, which uses choiceButton.
        initViews();
        initData();
    }
}
