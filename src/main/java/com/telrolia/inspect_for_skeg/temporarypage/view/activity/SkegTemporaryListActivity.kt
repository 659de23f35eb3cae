/*
 * An activity at route "/skeg/temporary/list" that shows the saved-draft records as pages in a
 * ViewPager2, optionally with a TabLayout header. In observeStates, the requested tab index is
 * read from the intent, overscroll is turned off, the title is set and the view model is asked for
 * tab data. The tab-data observer registered in onInitViews builds the pager adapter on each
 * emission. It also builds the tabs with TabLayoutMediator, but only when there is more than one
 * page, and then selects tabIndex. Pages call updateBadge to show a count on their own tab.
 */
package com.telrolia.inspect_for_skeg.temporarypage.view.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.wrapper.TabFragmentWrapper
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegTemporaryListBinding
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryListViewModel
import inspect.temporary.ui.TabPagerAdapter

/**
 * 暂存记录
 *
 */
@Router(path = "/skeg/temporary/list")
class SkegTemporaryListActivity :
    BaseActivity<ActivitySkegTemporaryListBinding, SkegTemporaryListViewModel>() {

    /**
     * The initial tab to select. It comes from the "skegTabIndex" extra, defaults to 0, and
     * setupTabs ignores it when it is out of range.
     */
    var tabIndex = 0

    private fun bindTabView(
        fragmentActivity: FragmentActivity,
        tabFragmentWrapperList: MutableList<TabFragmentWrapper>, tab: TabLayout.Tab, uIndex: Int
    ) {
        // The view is inflated without a parent, so the XML layout params on its root are not
        // applied. They are set by hand below.
        val view =
            LayoutInflater.from(fragmentActivity).inflate(R.layout.skeg_temporary_tab_layout, null, false)
        view.findViewById<TextView>(R.id.tvTabName).text = tabFragmentWrapperList[uIndex].tabName
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tab.customView = view
    }

    private fun setupTabs(tabFragmentWrapperList: MutableList<TabFragmentWrapper>) {
        // The mediator calls bindTabView once per pager position, so tabFragmentWrapperList must
        // match the adapter's list in size and order.
        val mediator = TabLayoutMediator(
            viewBinding.tlTemporaryListTabRoot,
            viewBinding.vp2TemporaryListRoot
        ) { tab, position -> bindTabView(this, tabFragmentWrapperList, tab, position) }
        // attach creates the tabs. Before this, tabCount is 0, so the selection below has to come
        // after it.
        mediator.attach()
        viewBinding.tlTemporaryListTabRoot.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Drives the selected state of the tab name so that state-based text styling can
                // react to it.
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // For example, tabIndex 3 with two tabs skips the selection, and the first tab stays
        // selected.
        if (tabIndex >= 0) {
            if (tabIndex < viewBinding.tlTemporaryListTabRoot.tabCount) {
                viewBinding.tlTemporaryListTabRoot.selectTab(
                    viewBinding.tlTemporaryListTabRoot.getTabAt(
                        tabIndex
                    )
                )
            }
        }
    }

    private fun setupViewPager(tabFragmentWrapperList: MutableList<TabFragmentWrapper>) {
        viewBinding.vp2TemporaryListRoot.apply {
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            isUserInputEnabled = true
            adapter = TabPagerAdapter(this@SkegTemporaryListActivity, tabFragmentWrapperList)
        }
    }

    /**
     * Finds the tab whose fragment equals the caller, and the last match wins. If nothing matches,
     * uIndex stays 0 and the first tab gets the badge. With a single page no tabs are created,
     * getTabAt returns null and nothing changes.
     */
    fun updateBadge(num: Int, fragment: Fragment) {
        var uIndex = 0
        viewModel.tabData.value?.forEachIndexed { index, tabFragmentWrapper ->
            if (tabFragmentWrapper.fragment == fragment) {
                uIndex = index
            }
        }
        viewBinding.tlTemporaryListTabRoot.getTabAt(uIndex)?.customView?.findViewById<TextView>(
            R.id.tvTabBadge
        )?.apply {
            // A count of 5 shows "5". A count of 0 or a negative count hides the badge.
            if (num > 0) {
                this.text = num.toString()
                this.visibility = View.VISIBLE
            } else {
                this.text = num.toString()
                this.visibility = View.GONE
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // Each emission rebuilds the adapter. Tabs are built, and the header shown, only for more
        // than one page.
        viewModel.tabData.observe(this) {
            setupViewPager(it.toMutableList())
            if (it.size > 1) {
                viewBinding.tlTemporaryListTabRoot.visibility = View.VISIBLE
                setupTabs(it.toMutableList())
            } else {
                viewBinding.tlTemporaryListTabRoot.visibility = View.GONE
            }
        }
    }

    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun observeStates() {
        super.observeStates()
        // tabIndex has to be read before getTabData, because setupTabs uses it once the tab data
        // arrives.
        tabIndex = intent?.getIntExtra("skegTabIndex", 0) ?: 0
        viewBinding.vp2TemporaryListRoot.apply {
            // Child 0 of ViewPager2 is its internal RecyclerView, and overscroll is turned off
            // there because the pager itself does not draw the effect.
            this.getChildAt(0).also {
                it.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "暂存记录"
        // The result arrives through the tabData observer registered in onInitViews.
        viewModel.getTabData()
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
    }
}
