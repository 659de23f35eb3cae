/*
 * Backs a view pager with a fragment list supplied by the caller and held by reference, so the
 * page count follows changes made to that list.
 */
package preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Empties the caller's own list as well, then drops it so getCount reports zero; getItem must
     * not be called afterwards because the list is then null.
     */
    public void clearFragments() {
        if (null != fragments) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
