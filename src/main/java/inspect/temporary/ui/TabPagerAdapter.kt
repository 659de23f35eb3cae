/*
 * Supplies pages from a list of tab wrappers to a FragmentStateAdapter, one page per wrapper in
 * list order. The secondary constructor takes the fragment manager and lifecycle from an activity.
 */
package inspect.temporary.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrolia.ecloudinspectbase.bean.wrapper.TabFragmentWrapper

class TabPagerAdapter constructor(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabWrappers: List<TabFragmentWrapper>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragmentActivity: FragmentActivity, fragmentList: List<TabFragmentWrapper>) : this(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle,
        fragmentList
    )

    override fun createFragment(position: Int): Fragment {
        // Returns the fragment already held by the wrapper rather than building a new one. The
        // position must lie within the list.
        return tabWrappers[position].fragment
    }

    override fun getItemCount(): Int {
        return tabWrappers.size
    }

}
