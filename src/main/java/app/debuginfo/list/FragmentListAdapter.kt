/*
 * Feeds ViewPager2 pages from a list of fragment instances supplied by the caller. Each position
 * indexes straight into that list, and the page count follows its size.
 */
package app.debuginfo.list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class FragmentListAdapter<T : Fragment>(fragment: Fragment, private val fragments: MutableList<T>) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size

    // The page list is dropped once the adapter is detached
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The adapter holds the caller's list object itself, so clearing it here also empties that
        // list for the caller.
        fragments.clear()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
