/*
 * Shows the receivers of one notice on two pages, unconfirmed and confirmed, in a ViewPager linked
 * to a TabLayout. onCreate inflates the layout, then initViews wires the back button and builds
 * the tabs. Both pages get the same noticeId, read from the launching intent. Tab labels can later
 * be replaced with counts through the two update methods, which rely on setupTabs having run.
 * onDestroy empties the adapter and the fragment list.
 */
package com.telrolia.module_notification.confirm;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.annotation.Router;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

import java.util.ArrayList;
import java.util.List;

import notification.ConfirmReceiversFragment;
import notification.ReceiversPagerAdapter;
import notification.UnconfirmReceiversFragment;

@Router(path = "/notification/receivers")
public class ReceiversConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only in setupTabs, so the count update methods need onCreate to have run first.
     */
    public TabLayout tabLayout;

    public ReceiversPagerAdapter pagerAdapter;
    public List<Fragment> fragments;

    public final void initViews() {
        initTopBar();

        setupTabs();
    }

    /**
     * Page order is fixed: index 0 is unconfirmed and index 1 is confirmed. getTabTitles and the
     * tab indices in updateUnconfirmCount and updateConfirmedCount rely on this same order.
     */
    public final List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // One Bundle instance is handed to both fragments, so both see the same noticeId.
        Bundle arguments = new Bundle();
        arguments.putString("noticeId", getNoticeId());

        Fragment unconfirmReceiversFragment = new UnconfirmReceiversFragment();
        unconfirmReceiversFragment.setArguments(arguments);
        fragments.add(unconfirmReceiversFragment);

        Fragment confirmReceiversFragment = new ConfirmReceiversFragment();
        confirmReceiversFragment.setArguments(arguments);
        fragments.add(confirmReceiversFragment);

        return fragments;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity_receivers);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        if (fragments != null) {
            fragments.clear();
        }
    }

    /**
     * Returns an empty string when the intent has no extras or has no noticeId, so the fragments
     * always receive a non-null id.
     */
    public final String getNoticeId() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return "";
        }
        return args.getString("noticeId", "");
    }

    /**
     * The array order must match createFragments, unconfirmed first and then confirmed.
     */
    public final String[] getTabTitles() {
        String unconfirmTitle = getString(R.string.notification_receive_confirm_title_unconfirm);
        String confirmTitle = getString(R.string.notification_receive_confirm_title_confirm);
        return new String[]{unconfirmTitle, confirmTitle};
    }

    public final void setupTabs() {
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Kept in a field so onDestroy can clear the same list the adapter was built with.
        fragments = createFragments();
        pagerAdapter = new ReceiversPagerAdapter(getSupportFragmentManager(), fragments, getTabTitles());
        ViewPager viewPager = findViewById(R.id.vpReceivers);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void updateConfirmedCount(int count) {
        // For example, a count of 3 sets tab 1 to the confirmed label followed by "(3)". Tab 1 is
        // the confirmed page.
        tabLayout.getTabAt(1).setText(getString(R.string.notification_confirmed) + "(" + count + ")");
    }

    public void updateUnconfirmCount(int count) {
        tabLayout.getTabAt(0).setText(getString(R.string.notification_unconfirm) + "(" + count + ")");
    }

    public final void initTopBar() {
        View imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
    }
}
