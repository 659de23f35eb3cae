package choiceadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the person-or-group choice screen: the fragments it is given, in their order.
 */
public class ChoicePagerAdapter extends FragmentStateAdapter {

    /**
     * The list is stored by reference, not copied, and its order is the page order: index 0 is the
     * first tab.
     */
    public final List<Fragment> fragments;

    public ChoicePagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the very instance held at that index; position must stay below
        // getItemCount(), or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
