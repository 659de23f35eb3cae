/*
 * Lets the user pick contact groups from a list and hands the picks back to the host activity.
 * GroupChoicePresenter loads the groups and answers through showGroups or showEmpty. The adapter
 * shares the groups list and reports selection changes, which drive the confirm button and the
 * host's select-all text. Creating a group, or a member list that returns OK, reloads the list.
 * Groups passed in through setPendingGroups are preselected once, on the next load.
 */
package contacts4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.bean.GroupChoiceData;
import com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity;
import com.telrolia.module_contacts.choice.group.edit.GroupMemberEditActivity;
import com.telrolia.module_contacts.choice.group.member.GroupMemberListActivity;
import com.telrolia.widget.view.AlphaTextView;
import choicegroup.ChoiceGroupFragmentView;
import groupadapter.GroupChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组选择Fragment
 */
public class GroupChoiceFragment extends BaseFragment<GroupChoicePresenter> implements GroupChoiceView, ChoiceGroupFragmentView,
        GroupChoiceAdapter.OnGroupActionListener {

    /**
     * Both launchers are registered in onCreateView, before bindClickListeners can fire them, and
     * each reloads the groups when its screen returns RESULT_OK.
     */
    public ActivityResultLauncher<Intent> createGroupLauncher;
    public ActivityResultLauncher<Intent> memberListLauncher;

    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public AlphaTextView refreshView;
    public AlphaTextView choiceView;
    public AlphaTextView createGroupView;

    /**
     * The adapter holds this same list, so it is only cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old rows.
     */
    public final List<GroupChoiceData> groups = new ArrayList<>();
    public GroupChoiceAdapter adapter;
    /**
     * Preselection waiting for the next showGroups; the list given to setPendingGroups is cleared
     * in place once applied, so the caller's own list ends up empty.
     */
    public List<GroupChoiceData> pendingGroups = new ArrayList<>();

    @Override
    public void onGroupClick(int position, GroupChoiceData data) {
        // 点击群组，进入群成员列表页面
        Intent intent = new Intent(getContext(), GroupMemberListActivity.class);
        intent.putExtra("groupId", data.getGroupId());
        intent.putExtra("groupName", data.getGroupName());
        // memberListLauncher reloads the list when the member screen returns RESULT_OK.
        memberListLauncher.launch(intent);
    }

    @Override
    public void showGroups(List<GroupChoiceData> localGroups) {
        // 显示群组列表
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        groups.clear();
        groups.addAll(localGroups);
        adapter.notifyDataSetChanged();
        // Preselection runs only after the new rows are in groups and is used once, so later
        // reloads start with nothing preselected.
        if (!pendingGroups.isEmpty()) {
            // 如果有传入的预选群组，需要设置预选状态
            adapter.setSelectedGroups(pendingGroups);
            pendingGroups.clear();
        }
    }

    @Override
    public void showEmpty() {
        // 显示空页面
        groups.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void setConfirmEnabled(boolean enabled) {
        // 控制确认按钮的可用状态
        if (choiceView != null) {
            choiceView.setEnabled(enabled);
        }
    }

    @Override
    public void onSelectionChanged(boolean hasSelection, boolean isAllSelected) {
        // 当前选中的内容发生改变，回调该方法
        FragmentActivity activity = getActivity();
        // Outside a ChoiceWithGroupActivity, only the confirm button follows the selection.
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).setSelectAllText(isAllSelected);
        }
        setConfirmEnabled(hasSelection);
    }

    @Override
    public void toggleSelectAll() {
        // 开启全选或是取消全选
        if (adapter != null) {
            // Toggles from the adapter's current state: when every group is selected this clears
            // them all, otherwise it selects all.
            adapter.setAllSelected(!adapter.isAllSelected());
        }
    }

    @Override
    public ChoiceResult getChoiceResult() {
        // 根据用户选择的内容，生成固定的返回数据，并返回该数据
        return buildResult();
    }

    public void setPendingGroups(List<GroupChoiceData> pendingGroups) {
        // 用于外部传入预选的群组，需要设置预选状态
        this.pendingGroups = pendingGroups;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_choice, container, false);
        // The presenter must be attached before initData, which calls loadGroups at once.
        mPresenter = new GroupChoicePresenter();
        mPresenter.attachView(this);
        createGroupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // 创建群组后，刷新群组列表
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mPresenter.loadGroups();
                }
            }
        });
        memberListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // 群成员列表页面成功返回后，刷新群组列表
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mPresenter.loadGroups();
                }
            }
        });
        // Order matters: initViews creates the adapter that showGroups and showEmpty use, and
        // bindClickListeners needs the views it finds.
        initViews();
        initData();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the adapter's selection state to the confirm button and the host's select-all
        // text each time the fragment comes back.
        setConfirmEnabled(adapter.getSelectedCount() > 0);
        FragmentActivity activity = getActivity();
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).setSelectAllText(adapter.isAllSelected());
        }
    }

    public final void initData() {
        // 加载群组列表内容
        mPresenter.loadGroups();
    }

    /**
     * 绑定控件点击事件
     */
    public final void bindClickListeners() {
        // 点击刷新按钮，重新加载群组列表
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadGroups();
            }
        });

        // 点击创建群组，进入创建群组页面
        createGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GroupMemberEditActivity.class);
                // Opens the edit screen in create mode; the result comes back through
                // createGroupLauncher.
                intent.putExtra("isCreateGroup", true);
                createGroupLauncher.launch(intent);
            }
        });

        // 点击确认操作
        choiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmChoice();
            }
        });
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.rvGroup);
        noDataLayout = rootView.findViewById(R.id.rlNoData);
        refreshView = rootView.findViewById(R.id.tvRefresh);
        choiceView = rootView.findViewById(R.id.tvChoice);
        createGroupView = rootView.findViewById(R.id.tvCreateGroup);
        initAdapter();
    }

    /**
     * 初始化群组列表适配器
     */
    public final void initAdapter() {
        // Passes groups itself, not a copy, and this fragment as the action listener.
        adapter = new GroupChoiceAdapter(groups, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 生成选择结果数据并返回
     */
    public final ChoiceResult buildResult() {
        ChoiceResult choiceResult = new ChoiceResult();
        List<GroupChoiceData> result = new ArrayList<>();
        // Keeps selected groups in list order and adds the same objects: with A and C of A, B, C
        // selected, the result is A, C.
        for (GroupChoiceData group : groups) {
            if (group.getSelected()) {
                result.add(group);
            }
        }
        choiceResult.setGroupChoiceDataList(result);
        return choiceResult;
    }

    /**
     * 确认选择
     */
    public final void confirmChoice() {
        FragmentActivity activity = getActivity();
        // Confirm does nothing unless the fragment is hosted by a ChoiceWithGroupActivity.
        if (activity instanceof ChoiceWithGroupActivity) {
            ((ChoiceWithGroupActivity) activity).finishWithSelection();
        }
    }
}
