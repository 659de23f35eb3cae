/*
 * Lets the user browse contacts one department at a time and pick people and departments for the
 * host activity. departmentStack holds the path from a root department built in initData. Clicking
 * a department pushes it and loads its contacts, and back pops it and reloads the parent through a
 * callback that is enabled only while the path is deeper than the root. ContactsPresenter delivers
 * rows through showItems, showList and showEmpty, while the adapter's selection reports drive the
 * confirm button and the host's select-all text. getChoiceResult builds its answer from
 * ContactsCache, not from the rows on screen.
 */
package contacts4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.choice.ContactsChoiceAdapter;
import com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity;
import com.telrolia.module_contacts.choice.group.search.PersonChoiceSearchActivity;
import com.telrolia.widget.view.AlphaTextView;
import choicegroup.ChoiceGroupFragmentView;
import contacts.ContactsCache;
import app.contacts.mvp.ContactsPresenter;
import app.contacts.mvp.ContactsView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PersonChoiceFragment extends BaseFragment<ContactsPresenter> implements ContactsView, ChoiceGroupFragmentView, ContactsChoiceAdapter.OnSelectListener {

    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout searchLayout;
    public RelativeLayout noDataLayout;

    public AlphaTextView refreshView;
    public AlphaTextView choiceView;

    public ContactsChoiceAdapter adapter = null;
    /**
     * Last confirm and select-all states, kept so onResume can reapply them to the button and the
     * host.
     */
    public boolean confirmEnabled = false;
    public boolean allSelected = false;

    /**
     * Rows from the latest showItems, null before the first load; onResume feeds them to the
     * adapter again against the current cache.
     */
    public List<Map<String, Object>> pendingData;

    /**
     * Index 0 is the root from initData and the last entry is the department on screen; back never
     * pops the root, so the stack stays non-empty after initData.
     */
    public final List<Contacts.DataBean.DepartmentBean> departmentStack = new LinkedList<>();

    /**
     * Starts disabled, so back goes to the activity until a department below the root is open.
     * With the path root, A, B, back drops B and loads A, and showItems updates the enabled state
     * once A's rows arrive.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (departmentStack.size() > 1) {
                departmentStack.remove(departmentStack.size() - 1);
                mPresenter.loadContacts(departmentStack.get(departmentStack.size() - 1).getDepId());
            }
        }
    };

    @Override
    public ChoiceResult getChoiceResult() {
        // A cached user is kept when they have no departments, or when none of their departments
        // is a named cached department: a user in D is dropped when a named D is cached.
        ChoiceResult choiceResult = new ChoiceResult();
        List<Contacts.DataBean.UserBean> users = new ArrayList<>();
        List<Contacts.DataBean.UserBean> userList = ContactsCache.getInstance().getUsers();
        for (Contacts.DataBean.UserBean userBean : userList) {
            if (userBean.getDepartments() == null || userBean.getDepartments().size() == 0) {
                users.add(userBean);
            } else {
                if (!isUserInDepartments(userBean)) {
                    users.add(userBean);
                }
            }
        }

        choiceResult.setUserList(users);
        List<Contacts.DataBean.DepartmentBean> departments = new ArrayList<>();
        List<Contacts.DataBean.DepartmentBean> departmentList = ContactsCache.getInstance().getDepartments();
        // Unnamed departments are skipped here and in both helpers, and a department is dropped
        // when its parent is also in the cache.
        for (Contacts.DataBean.DepartmentBean departmentBean : departmentList) {
            if (TextUtils.isEmpty(departmentBean.getDepName())) {
                continue;
            }
            if (!isParentInList(departmentBean)) {
                departments.add(departmentBean);
            }
        }
        choiceResult.setDepartmentList(departments);

        return choiceResult;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person_choice, container, false);
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops intercepting back while paused; onResume turns it on again if the path is deeper
        // than the root.
        backCallback.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (departmentStack.size() > 1) {
            backCallback.setEnabled(true);
        } else {
            backCallback.setEnabled(false);
        }
        // Pushes the remembered confirm and select-all states back to the button and the host.
        setConfirmEnabled(confirmEnabled);
        FragmentActivity activity = getActivity();
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).setSelectAllText(allSelected);
        }
        // Rebuilds the rows against whatever the cache holds now and the department on top of the
        // stack.
        if (adapter != null && pendingData != null) {
            List<Contacts.DataBean.UserBean> userBeanList = ContactsCache.getInstance().getUsers();
            List<Contacts.DataBean.DepartmentBean> departments = ContactsCache.getInstance().getDepartments();
            adapter.setData(pendingData, userBeanList, departments, departmentStack.get(departmentStack.size() - 1));
            adapter.notifyDataSetChanged();
        }

    }

    public final void initData() {
        // 创建根部门并加载其通讯录
        Contacts.DataBean.DepartmentBean departmentBean = new Contacts.DataBean.DepartmentBean();
        departmentBean.setDepId(mPresenter.getDepId());
        // The root department takes its id from the presenter and a fresh random lowercase UUID as
        // its parent id.
        departmentBean.setParentId(UUID.randomUUID().toString().toLowerCase());
        departmentStack.add(departmentBean);
        mPresenter.loadContacts(departmentStack.get(0).getDepId());
    }

    /**
     * 绑定控件点击事件
     */
    public final void bindClickListeners() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads whichever department is on top of the stack.
                mPresenter.loadContacts(departmentStack.get(departmentStack.size() - 1).getDepId());
            }
        });

        choiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmChoice();
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入搜索页面
                Intent intent = new Intent(getContext(), PersonChoiceSearchActivity.class);
                // Started without a result callback; the rows are rebuilt from the cache in
                // onResume when this fragment comes back.
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.recContacts);
        noDataLayout = rootView.findViewById(R.id.rlNodata);
        refreshView = rootView.findViewById(R.id.tvRefresh);
        choiceView = rootView.findViewById(R.id.tvChoice);
        searchLayout = rootView.findViewById(R.id.llSearch);
        // The confirm button starts enabled only when the cache already holds a user or a
        // department.
        if (ContactsCache.getInstance().getUsers().isEmpty() && ContactsCache.getInstance().getDepartments().isEmpty()) {
            setConfirmEnabled(false);
        } else {
            setConfirmEnabled(true);
        }
        initAdapter();
    }

    /**
     * 初始化列表适配器
     */
    public final void initAdapter() {
        // The adapter is given the current user id from the presenter and reports back to this
        // fragment.
        adapter = new ContactsChoiceAdapter(mPresenter.getUserId());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final boolean isParentInList(Contacts.DataBean.DepartmentBean departmentBean) {
        // A department without a code has no parent to find.
        if (TextUtils.isEmpty(departmentBean.getDepCode())) {
            return false;
        }
        List<Contacts.DataBean.DepartmentBean> departments = ContactsCache.getInstance().getDepartments();
        for (Contacts.DataBean.DepartmentBean compareDepartmentBean : departments) {
            if (TextUtils.isEmpty(compareDepartmentBean.getDepName())) {
                continue;
            }
            String depCode = departmentBean.getDepCode();
            String parentDepCode;
            // The parent code is the code minus its last three characters, so 001002 gives 001,
            // and a match is any named cached department with that code. A code of three
            // characters or fewer has no prefix to strip.
            if (depCode.length() > 3) {
                parentDepCode = depCode.substring(0, depCode.length() - 3);
            } else {
                parentDepCode = "";
            }
            if (parentDepCode.equals(compareDepartmentBean.getDepCode())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isUserInDepartments(Contacts.DataBean.UserBean userBean) {
        List<Contacts.DataBean.DepartmentBean> departments = ContactsCache.getInstance().getDepartments();
        for (Contacts.DataBean.DepartmentBean departmentBean : departments) {
            if (TextUtils.isEmpty(departmentBean.getDepName())) {
                continue;
            }
            // Only reached for users whose department list is non-null and non-empty, as
            // getChoiceResult checks first. With user departments X and Y, and Y among the named
            // cached departments, the result is true.
            List<Contacts.DataBean.DepartmentBean> userDepartments = userBean.getDepartments();
            boolean equals = false;
            for (Contacts.DataBean.DepartmentBean userDepartment : userDepartments) {
                // Departments are matched by depId, not by object.
                if (userDepartment.getDepId().equals(departmentBean.getDepId())) {
                    equals = true;
                    break;
                }
            }
            if (equals) {
                return true;
            }
        }
        return false;
    }

    /**
     * 确认选择
     */
    public final void confirmChoice() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).finishWithSelection();
        }
    }

    @Override
    public void showEmpty() {
        // Only visibility changes here; the adapter keeps its previous rows.
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<Map<String, Object>> listItem) {
        // Saved for onResume. Back is enabled now because the stack was already pushed or popped
        // before this load.
        pendingData = listItem;
        backCallback.setEnabled(departmentStack.size() > 1);
        if (adapter != null) {
            List<Contacts.DataBean.UserBean> userBeanList = ContactsCache.getInstance().getUsers();
            List<Contacts.DataBean.DepartmentBean> departments = ContactsCache.getInstance().getDepartments();
            // The adapter gets the department on top of the stack as the one being shown.
            adapter.setData(listItem, userBeanList, departments, departmentStack.get(departmentStack.size() - 1));
        }
    }

    @Override
    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public void setConfirmEnabled(boolean enabled) {
        // Stored before touching the view so onResume can reapply it.
        confirmEnabled = enabled;
        if (choiceView != null) {
            choiceView.setEnabled(enabled);
        }
    }

    @Override
    public void setHasSelection(boolean hasSelection) {
        // The adapter's selection report drives the confirm button directly.
        setConfirmEnabled(hasSelection);
    }

    @Override
    public void setSelectAllChecked(boolean allSelected) {
        this.allSelected = allSelected;
        FragmentActivity activity = getActivity();
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).setSelectAllText(allSelected);
        }
    }

    @Override
    public void toggleSelectAll() {
        if (adapter != null) {
            // Toggles from the adapter's state: all selected clears every item, otherwise every
            // item is selected.
            if (adapter.isAllSelected()) {
                adapter.deselectAllItems();
            } else {
                adapter.selectAllItems();
            }
        }
    }

    @Override
    public void onDepartmentClick(Contacts.DataBean.DepartmentBean departmentBean) {
        // Pushed before loading so showItems and refresh see the new department on top.
        departmentStack.add(departmentBean);
        mPresenter.loadContacts(departmentBean.getDepId());
    }

    @Override
    public void onDeselectAll() {

    }
}
