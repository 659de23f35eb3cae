/*
 * Serves the dialog's fixed page fragments to a ViewPager in list order, using the matching
 * strings as tab titles.
 */
package com.telrolia.skmainpage.countchart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class InspectCheckPagerStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;

    private final String[] titles;

    public InspectCheckPagerStateAdapter(FragmentManager fm, String[] titles,
                                         List<Fragment> fragmentList) {
        super(fm, 1);
        this.titles = titles;
        mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list must hold at least as many
        // entries, or getItem fails with an index error.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
