/*
 * Shows a debug dialog whose pager tabs hold the host activity's intent extras, the recorded
 * network requests, and one call-record tab per web fragment found in the activity. onAttach
 * caches the context and screen metrics, and getDialogView then inflates the layout, binds the
 * views and sizes the root to full width by 13/15 of the screen height. initData builds the
 * parallel fragments and titles lists, and setupTabs links the tab strip to the pager. The clear
 * button acts on the tab at index 1 and is shown only while that tab is selected. onDestroyView
 * empties the lists so the next view creation rebuilds them.
 */
package debuginfo.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.debuginfo.bundle.IntentBundleFragment
import app.debuginfo.list.FragmentListAdapter
import app.requestrecord.NetworkRecordFragment
import request.cache.RecordRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.debuginfo.R
import com.telrolia.widget.view.AlphaTextView
import debug.callrecord.CallRecordFragment
import base.BaseDialog2
import androidx.core.os.bundleOf
import app.base.BaseWebFragment as WebFragment

internal class DebugInfoFragment : BaseDialog2() {

    private lateinit var rootView: View
    private lateinit var tlTabRoot: TabLayout
    private lateinit var vp2Root: ViewPager2

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pagerAdapter: FragmentListAdapter<*>? = null
    /**
     * Parallel to fragments: the entry at index i is the tab title for the page at index i, and
     * configureTab reads it by pager position.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    private lateinit var requestClear: AlphaTextView

    private lateinit var attachContext: Context
    private lateinit var displayMetrics: DisplayMetrics

    private fun bindViews() {
        tlTabRoot = rootView.findViewById(R.id.tlTabRoot)
        vp2Root = rootView.findViewById(R.id.vp2Root)
        requestClear = rootView.findViewById(R.id.requestClear)
        // The network tab is always added second by initData, so index 1 is refreshed; the size
        // check covers an empty list when initData returned early or onDestroyView cleared it.
        requestClear.setOnClickListener {
            // 清除请求数据
            RecordRepository.getInstance().clear()
            // 刷新列表
            if (fragments.size >= 2) {
                val fragment = fragments[1]
                if (fragment is NetworkRecordFragment) {
                    fragment.refresh()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachContext = context
        // getDialogView reads displayMetrics and configureTab reads attachContext, so this must
        // run before the dialog view is created.
        this.displayMetrics = context.resources.displayMetrics
    }

    override fun getDialogView(layoutInflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        rootView = layoutInflater.inflate(R.layout.dialog_debug_info, parent, false)
        bindViews()
        initData()
        val width = displayMetrics.widthPixels
        // Multiplying before the integer division keeps precision: a 2400 px tall screen gives
        // 2400 * 13 / 15 = 2080 px.
        val height = (displayMetrics.heightPixels * 13) / 15
        val layoutParams = ViewGroup.LayoutParams(width, height)
        rootView.layoutParams = layoutParams
        return rootView
    }


    // Looks at the activity's fragments and their direct children
    private fun findWebFragments(): List<WebFragment> {
        val webFragments = mutableListOf<WebFragment>()
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is WebFragment) {
                webFragments.add(it)
            }
            // Children are scanned whether or not the parent is itself a WebFragment, but only one
            // level down.
            webFragments.addAll(collectWebFragments(it.childFragmentManager))
        }
        return webFragments
    }

    private fun initData() {
        fragments.clear()
        titles.clear()

        // Without an activity, the lists stay empty and neither the adapter nor the tabs are set
        // up.
        if (activity == null) return

        // tab内容
        // bundle参数
        val bundle = activity?.intent?.extras
        val bundleFragment = IntentBundleFragment()
        // When the intent has no extras, the bundle fragment gets null arguments.
        bundleFragment.arguments = bundle
        fragments.add(bundleFragment)

        // 网络请求数据
        val networkRecordFragment = NetworkRecordFragment()
        fragments.add(networkRecordFragment)

        // Webview的调用记录(多个web页面)
        val webfragments = findWebFragments()
        webfragments.forEach {
            // Each tab shows the call record list held by that page's web view; the page URL is
            // passed as the tab argument under "title", and a copy of the list under "records"
            // for a tab the system recreates.
            val callRecordFragment = CallRecordFragment(it.webViewWrapper.webView.callRecordWrapperList)
            callRecordFragment.arguments = bundleOf("title" to it.webViewWrapper.webView.url)
            callRecordFragment.requireArguments().putParcelableArrayList("records", ArrayList(it.webViewWrapper.webView.callRecordWrapperList))
            fragments.add(callRecordFragment)
        }

        with(vp2Root) {
            // 设置滑动手势时的过量滚动模式为禁止
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // 缓存页面数
            offscreenPageLimit = 3
            // 用户输入
            isUserInputEnabled = true
            // 设置适配器
            pagerAdapter = FragmentListAdapter(this@DebugInfoFragment, fragments)
            adapter = pagerAdapter
        }
        // 标题赋值
        fragments.forEach {
            // Titles must be filled before setupTabs attaches the mediator, which looks them up by
            // position.
            titles.add(getTabTitle(it))
        }
        setupTabs()
    }

    /**
     * Returns only fragments held directly by this manager, with no recursion into their own
     * children.
     */
    private fun collectWebFragments(fm: FragmentManager): List<WebFragment> {
        val result = mutableListOf<WebFragment>()
        val children = fm.fragments

        for (child in children) {
            if (child is WebFragment) {
                result.add(child)
            }
        }
        return result
    }

    /**
     * The title is chosen by runtime type, so every web page tab shows the same title.
     */
    private fun getTabTitle(fragment: Fragment): String {
        when (fragment) {
            is IntentBundleFragment -> {
                return "Bundle数据"
            }

            is NetworkRecordFragment -> {
                return "网络请求"
            }

            is CallRecordFragment -> {
                return "web页面"
            }

            else -> {
                return "未知"
            }
        }
    }

    private fun setupTabs() {
        // Once attached, the mediator creates one tab per adapter position and calls configureTab
        // for each.
        tabLayoutMediator = TabLayoutMediator(
            tlTabRoot,
            vp2Root,
        ) { tab, position ->
            configureTab(tab, position)
        }
        tabLayoutMediator?.attach()

        // 添加tab滑动监听
        tlTabRoot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    // Only position 1, the network tab, changes the button; selecting any other
                    // tab leaves its visibility as it is.
                    1 -> {
                        // 网络请求tab, 显示清除按钮
                        requestClear.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> {
                        // 网络请求tab, 隐藏清除按钮
                        requestClear.visibility = View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabTitle = titles[position]
        // The inflated root is cast to TextView, so tab_title_layout must have a TextView as its
        // root.
        val tabView = LayoutInflater.from(attachContext).inflate(R.layout.tab_title_layout, null, false)
        (tabView as TextView).text = tabTitle
        tab.customView = tabView
    }

    override fun onDestroyView() {
        // The mediator is detached and the adapter dropped before the view goes away; because
        // fragments is cleared, initData starts from an empty list next time.
        tabLayoutMediator?.detach()
        if (rootView is ViewGroup) {
            (rootView as ViewGroup).removeAllViews()
        }
        fragments.clear()
        pagerAdapter = null
        super.onDestroyView()
    }
}
