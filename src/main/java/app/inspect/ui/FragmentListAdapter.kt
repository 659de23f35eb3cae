/*
 * Shows a fixed list of already-built fragments as ViewPager2 pages, with page count taken from
 * the list size.
 */
package app.inspect.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter<T : Fragment>(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<T>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Takes the fragment manager and lifecycle from the activity, so the pages are tied to that
     * activity.
     */
    constructor(
        fragmentActivity: FragmentActivity,
        fragments: List<T>
    ) : this(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle, fragments)

    /**
     * Returns the instance stored at that index rather than building a new one, so the same object
     * comes back each time a position is requested.
     */
    override fun createFragment(position: Int): T {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
