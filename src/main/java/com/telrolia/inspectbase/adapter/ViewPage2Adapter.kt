/*
 * Supplies ViewPager2 with a fixed list of fragments, returning the instance already held at each
 * position instead of creating a new one, with the page count equal to the list size.
 */
package com.telrolia.inspectbase.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2Adapter<T : Fragment>(
    fragmentActivity: FragmentActivity,
    private val fragmentList: List<T>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): T {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
       return fragmentList.size
    }
}
