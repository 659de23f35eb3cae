/*
 * Shows the read receipts of one notice as two tabs, unread first and read second, each backed by
 * a fragment in a ViewPager. Both fragments receive the noticeId from the launching intent, or an
 * empty string when none was passed. setUnreadCount and setReadCount rewrite the tab titles at
 * positions 0 and 1 with a count. They depend on setupTabs having created tabLayout. onDestroy
 * empties the adapter and the fragment list.
 */
package com.telrolia.module_notification.readaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import java.util.ArrayList;
import java.util.List;

import notification3.ReadReceiversFragment;
import notification.ReceiversPagerAdapter;
import notification3.UnreadReceiversFragment;

/**
 * description:回执情况
 */
public class ReceiversReadActivity extends BaseActivity implements View.OnClickListener {
    public TabLayout tabLayout;
    /**
     * Kept as a field so onDestroy can clear it.
     */
    public ReceiversPagerAdapter pagerAdapter;
    public List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivers_read);
        initViews();
    }

    /**
     * 初始化页面
     */
    public final void initViews() {
        initTopBar();
        // Must run during onCreate, because the count setters read tabLayout.
        setupTabs();
    }


    /**
     * 设置tabs
     */
    public final void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int unSelectPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vpReceivers);
        // The fragment order has to match getTabTitles: index 0 is unread and index 1 is read,
        // which the count setters rely on.
        fragments = createFragments();
        pagerAdapter = new ReceiversPagerAdapter(getSupportFragmentManager(), fragments, getTabTitles());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the pager adapter, so each tab's position follows the fragment
        // list.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取tab的标题
     */
    public final String[] getTabTitles() {
        return new String[]{
                getString(R.string.notification_receive_read_title_unread),
                getString(R.string.notification_receive_read_title_read),
        };
    }

    /**
     * 创建fragment页面
     */
    public final List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        String noticeId = getNoticeId();
        // The same Bundle instance is set as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", noticeId);

        Fragment unreadFragment = new UnreadReceiversFragment();
        unreadFragment.setArguments(bundle);
        fragments.add(unreadFragment);

        Fragment alreadyFragment = new ReadReceiversFragment();
        alreadyFragment.setArguments(bundle);
        fragments.add(alreadyFragment);
        return fragments;
    }

    /**
     * 获取noticeId
     */
    public final String getNoticeId() {
        // Extras are null when the activity was started without any.
        Bundle arg = getIntent().getExtras();
        if (arg == null) {
            return "";
        }
        return arg.getString("noticeId", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * 初始化title
     */
    public final void initTopBar() {
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before setupTabs has assigned these fields.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        if (fragments != null) {
            fragments.clear();
        }
    }

    /**
     * 设置未读条目
     *
     * @param size 数量
     */
    public void setUnreadCount(int size) {
        // Calling this before setupTabs fails because tabLayout is still null. Example: size 5
        // sets the first tab's title to the unread title followed by "(5)".
        TabLayout.Tab unread = tabLayout.getTabAt(0);
        unread.setText(getString(R.string.notification_receive_read_title_unread) + "(" + size + ")");
    }

    /**
     * 设置已读条目
     *
     * @param size 数量
     */
    public void setReadCount(int size) {
        TabLayout.Tab read = tabLayout.getTabAt(1);
        read.setText(getString(R.string.notification_receive_read_title_read) + "(" + size + ")");
    }
}
