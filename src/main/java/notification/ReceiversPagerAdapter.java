/*
 * Feeds a ViewPager with a caller-supplied list of fragments, each titled by the entry at the same
 * index of the titles array.
 */
package notification;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ReceiversPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public String[] titles;

    public ReceiversPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as fragments, or this index goes out of
        // bounds.
        return titles[position];
    }

    /**
     * Empties the caller's own list in place, because the constructor keeps that list object.
     */
    public void clear() {
        if (fragments != null) {
            fragments.clear();
        }
    }
}
