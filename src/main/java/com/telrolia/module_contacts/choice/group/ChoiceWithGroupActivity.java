/*
 * Lets the user pick people and departments on one tab and groups on another, then returns the
 * combined pick to the caller as JSON. onCreate must call initViews before initData: initViews
 * builds the fragment list through setupTabs, and restoreSelection walks that list to hand back an
 * earlier pick. The earlier pick arrives as a JSON ChoiceResult in the "selected" intent extra.
 * Users and departments from it go into ContactsCache, and groups go to the group fragment. When
 * the activity finishes, each tab's ChoiceResult is merged and returned as JSON under the same
 * key.
 */
package com.telrolia.module_contacts.choice.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.drouter.annotation.Router;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.bean.GroupChoiceData;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContext;
import contacts.ContactsCache;
import contacts4.GroupChoiceFragment;
import contacts4.PersonChoiceFragment;
import choicegroup.ChoiceGroupFragmentView;
import choicegroup.ChoiceWithGroupPresenter;
import ui.ProgressView;
import choiceadapter.ChoicePagerAdapter;

/**
 * 联系人选择页面
 * 分为人员选择和群组选择两个标签页
 */
@Router(path = "/contacts/choiceWithGroup")
public class ChoiceWithGroupActivity extends BaseActivity<ChoiceWithGroupPresenter> implements ProgressView {

    public ViewPager2 viewPager;
    public AlphaTextView selectAllButton;
    public TabLayout tabLayout;
    public AlphaImageButton backButton;
    /**
     * Holds the tab fragments in page order: index 0 is the person tab and index 1 the group tab.
     * The select-all handler indexes this list by the pager position, and finishWithSelection
     * reads results from it.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_with_group);
        mPresenter = new ChoiceWithGroupPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
        bindListeners();
    }

    public final void initData() {
        // The cache is emptied first, so afterwards it holds only what restoreSelection puts back
        // from the intent.
        ContactsCache.getInstance().clear();
        // 回显之前选中的人员或者群组
        restoreSelection();
    }

    public final void initViews() {
        backButton = findViewById(R.id.imgBack);
        selectAllButton = findViewById(R.id.tvAll);
        tabLayout = findViewById(R.id.tlPersonChoice);
        viewPager = findViewById(R.id.vp2PersonChoice);

        setupTabs();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the tab fragments once the activity is gone.
        if (fragments != null) {
            fragments.clear();
        }
    }

    public void finishWithSelection() {
        ChoiceResult result = new ChoiceResult();
        // 收集Fragment的选择结果
        for (Fragment fragment : fragments) {
            // Only fragments implementing ChoiceGroupFragmentView contribute. Each non-empty list
            // is passed to the matching setter, and fragments are visited in tab order, so the
            // group tab's calls come last.
            if (fragment instanceof ChoiceGroupFragmentView) {
                ChoiceResult fragmentResult = ((ChoiceGroupFragmentView) fragment).getChoiceResult();

                List<Contacts.DataBean.UserBean> userList = fragmentResult.getUserList();
                List<Contacts.DataBean.DepartmentBean> departmentList = fragmentResult.getDepartmentList();
                List<GroupChoiceData> groupChoiceDataList = fragmentResult.getGroupChoiceDataList();

                // 合并结果
                if (userList != null && !userList.isEmpty()) {
                    result.setUserList(userList);
                }
                if (departmentList != null && !departmentList.isEmpty()) {
                    result.setDepartmentList(departmentList);
                }
                if (groupChoiceDataList != null && !groupChoiceDataList.isEmpty()) {
                    result.setGroupChoiceDataList(groupChoiceDataList);
                }
            }
        }

        Intent intent = new Intent();
        // 转为Json传递
        intent.putExtra("selected", AppContext.getGson().toJson(result));
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // The bounds check means a pager position with no matching entry in fragments does
                // nothing instead of throwing.
                if (currentItem >= 0 && currentItem < fragments.size()) {
                    Fragment fragment = fragments.get(currentItem);
                    if (fragment instanceof ChoiceGroupFragmentView) {
                        // 通知当前Fragment执行全选逻辑
                        ((ChoiceGroupFragmentView) fragment).toggleSelectAll();
                    }
                }
            }
        });
    }


    // 初始化TabLayout和ViewPager2
    public final void setupTabs() {
        // The order of these adds fixes the page positions that onConfigureTab titles: 0 is
        // people, 1 is groups.
        fragments.add(new PersonChoiceFragment());
        fragments.add(new GroupChoiceFragment());
        ChoicePagerAdapter choicePagerAdapter = new ChoicePagerAdapter(this, fragments);
        // Keeps one page on each side of the current one alive, which with two tabs covers both.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(choicePagerAdapter);

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // 设置Tab标题
                if (position == 0) {
                    tab.setText("选择人员");
                } else if (position == 1) {
                    tab.setText("选择群组");
                }
            }
        }).attach();
    }

    /**
     * 回显选中的人员或者群组
     */
    public final void restoreSelection() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or with no "selected" string, nothing is restored and the cache stays
        // empty from initData.
        if (extras == null) {
            return;
        }
        String selected = extras.getString("selected");
        if (!TextUtils.isEmpty(selected)) {
            try {
                // A null parse result stops here. Any exception from parsing or restoring is
                // caught and printed, so the screen opens with whatever was restored before the
                // failure.
                ChoiceResult choiceResult = AppContext.getGson().fromJson(selected, ChoiceResult.class);
                if (choiceResult == null) {
                    return;
                }
                for (Fragment fragment : fragments) {
                    List<Contacts.DataBean.UserBean> userList = choiceResult.getUserList();
                    List<Contacts.DataBean.DepartmentBean> departmentList = choiceResult.getDepartmentList();
                    List<GroupChoiceData> groupChoiceDataList = choiceResult.getGroupChoiceDataList();
                    if (fragment instanceof PersonChoiceFragment) {
                        if (userList != null && !userList.isEmpty()) {
                            // Restored users and departments go into the shared ContactsCache
                            // rather than the fragment, and either one enables the person tab's
                            // confirm button. Groups are handed to the group fragment through
                            // setPendingGroups.
                            ContactsCache.getInstance().setUsers(userList);
                            ((PersonChoiceFragment) fragment).setConfirmEnabled(true);
                        }
                        if (departmentList != null && !departmentList.isEmpty()) {
                            ContactsCache.getInstance().setDepartments(departmentList);
                            ((PersonChoiceFragment) fragment).setConfirmEnabled(true);
                        }
                    } else if (fragment instanceof GroupChoiceFragment) {
                        if (groupChoiceDataList != null && !groupChoiceDataList.isEmpty()) {
                            ((GroupChoiceFragment) fragment).setPendingGroups(groupChoiceDataList);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSelectAllText(boolean isSelectAll) {
        // While everything is selected the button reads as cancel; otherwise it reads as select
        // all.
        selectAllButton.setText(isSelectAll ? R.string.base_cancel : R.string.contacts_choice_all);
    }
}
