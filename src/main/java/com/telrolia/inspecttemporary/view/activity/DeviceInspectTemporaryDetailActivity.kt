/*
 * Shows the detail of one temporary inspection. It finds the Inspect from the intent extras, or
 * from the local database by id, and asks the presenter to load its detail. The presenter answers
 * through the view contract callbacks, which fill the header and build one tab and one ViewPager2
 * page per issue group. Delete and upload each go through a confirm dialog, and a failure offers a
 * retry dialog. Success posts an "InspectStatusRefresh" event carrying the inspect's relation and
 * closes the screen. The tabs and pages share index order through fragmentList, and swipes resize
 * the tab text.
 */
package com.telrolia.inspecttemporary.view.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.adapter.ViewPage2Adapter
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspecttemporary.R
import com.telrolia.inspecttemporary.contract.DeviceTemporaryActivityContract
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper
import com.telrolia.inspecttemporary.databinding.ActivityDeviceInspectTemporaryBinding
import com.telrolia.inspecttemporary.presenter.DeviceTemporaryActivityPresenter
import com.telrolia.inspecttemporary.view.fragment.TemporaryIssueDetailFragment
import event.EventBus as StatusEvent
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtil

/**
 * The router opens this screen by this path; callers pass either an "inspectParcelable" Inspect or
 * an "inspectId" string in the extras.
 */
@Route(path = "/device/temporary/detail")
class DeviceInspectTemporaryDetailActivity :
    BaseActivity<DeviceTemporaryActivityPresenter>(),
    DeviceTemporaryActivityContract.IDeviceTemporaryActivityView {

    /**
     * Assigned in bindLayout; every view access below goes through it, so it must be inflated
     * before initView or any listener runs.
     */
    private lateinit var binding: ActivityDeviceInspectTemporaryBinding
    /**
     * Stays null if neither extra resolves to an inspect. Each action checks it for null and does
     * nothing without it, even after the user confirms the dialog.
     */
    protected var currentInspect: Inspect? = null

    /**
     * 当前页面集合
     * 同时也作为 ViewPager2 适配器的数据
     */
    private val fragmentList: MutableList<TemporaryIssueDetailFragment> =
        mutableListOf()

    override fun bindLayout(): Any {
        binding = ActivityDeviceInspectTemporaryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        val intent = intent
        // The same "inspectParcelable" key is used again when each issue fragment gets its
        // arguments.
        currentInspect = intent?.extras?.getParcelable("inspectParcelable")

        // 关闭 ViewPager2 内部列表的越界效果
        val child = binding.nestedVp2.getChildAt(0)
        // Child 0 of a ViewPager2 is its internal RecyclerView, so the over-scroll mode is set on
        // that view and not on the pager itself.
        child.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initData() {
        super.initData()
        // Runs on Main so that assigning the field and calling the presenter happen on the UI
        // thread; only the database query moves to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val inspectId = intent?.extras?.getString("inspectId")
            // isEmpty is true for null as well as "", so inspectId is non-null when the !! below
            // runs. A non-empty id replaces whatever currentInspect held with the database record.
            if (!TextUtils.isEmpty(inspectId)) {
                withContext(Dispatchers.IO) {
                    currentInspect =
                        InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(inspectId!!)
                }
            }
            // The lookup can return null, and then no detail is requested and the header stays
            // blank.
            if (currentInspect != null) {
                presenter.getInspectData(currentInspect!!)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnDeletePatrol.setOnClickListener {
            showAlertDialog("确定删除本次巡查？") {
                // The coroutine is bound to the activity lifecycle, so the request is cancelled if
                // the screen is destroyed first.
                lifecycleScope.launch {
                    if (currentInspect != null) {
                        presenter.deleteInspect(currentInspect!!)
                    }
                }
            }
        }
        binding.btnUploadPatrol.setOnClickListener {
            showAlertDialog("确定上传本次巡查？") {
                lifecycleScope.launch {
                    if (currentInspect != null) {
                        presenter.uploadInsepct(currentInspect!!)
                    }
                }
            }
        }
    }

    override fun getRequestPermissionList(): List<String> {
        return listOf()
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {
    }

    /**
     * Fills the header from the wrapper, then picks one of two layouts: a no-issue message when
     * the issue list is null or empty, or tabs and pages otherwise.
     */
    override fun getInspectDataSuccess(temporaryInspectDetailWrapper: TemporaryInspectDetailWrapper) {
        binding.tvItemName.text = temporaryInspectDetailWrapper.inspectName
        binding.tvPatrolTime.text = temporaryInspectDetailWrapper.inspectDate
        binding.tvUserName.text = temporaryInspectDetailWrapper.userName
        binding.tvPatrolDuration.text = temporaryInspectDetailWrapper.inspectDuration
        binding.tvIssue.text = temporaryInspectDetailWrapper.issueCount
        binding.tvStartTime.text = temporaryInspectDetailWrapper.inspectStartTime
        binding.tvEndTime.text = temporaryInspectDetailWrapper.inspectEndTime
        LogUtil.log("获取的列表:${temporaryInspectDetailWrapper.issueListDataWrapper}")
        val issueListDataWrapper = temporaryInspectDetailWrapper.issueListDataWrapper
        if (issueListDataWrapper == null || issueListDataWrapper.isEmpty()) {
            binding.nestedVp2.visibility = View.GONE
            binding.tlIssueTypeRoot.visibility = View.GONE
            binding.tvNoIssue.visibility = View.VISIBLE
            // 没有问题时清除顶部栏的滚动标志
            val layoutParams = binding.clBarRoot.layoutParams
            // Copies the existing params into AppBarLayout params with scrollFlags 0, so the top
            // bar no longer collapses when there is no issue list to scroll.
            val flagLayoutParams = AppBarLayout.LayoutParams(layoutParams)
            flagLayoutParams.scrollFlags = 0
            binding.clBarRoot.layoutParams = flagLayoutParams
        } else {
            // 设置 ViewPager2
            setupViewPager2(issueListDataWrapper.toMutableList())
        }
    }

    override fun uploadInspectSuccess() {
        Toast.makeText(GenericInspect.application, "上报成功！", Toast.LENGTH_SHORT).show()
        // Listeners match on the "relation" key; a null relation is sent as an empty string and
        // not left out.
        val statusEvent = StatusEvent("InspectStatusRefresh")
        statusEvent.put("relation", currentInspect?.relation ?: "")
        StatusEvent.post(statusEvent)
        finish()
    }

    override fun uploadInspectFailed() {
        // Confirming retries the same upload call, and each further failure shows this dialog
        // again.
        showAlertDialog("上报失败，是否重试？") {
            lifecycleScope.launch {
                if (currentInspect != null) {
                    presenter.uploadInsepct(currentInspect!!)
                }
            }
        }
    }

    override fun deleteInspectSuccess() {
        Toast.makeText(GenericInspect.application, "删除成功!", Toast.LENGTH_SHORT).show()
        val statusEvent = StatusEvent("InspectStatusRefresh")
        statusEvent.put("relation", currentInspect?.relation ?: "")
        StatusEvent.post(statusEvent)
        finish()
    }

    override fun deleteInspectFailed() {
        // Same retry loop as upload, but it calls deleteInspect.
        showAlertDialog("删除失败，是否再次尝试？") {
            lifecycleScope.launch {
                if (currentInspect != null) {
                    presenter.deleteInspect(currentInspect!!)
                }
            }
        }
    }

    /***
     * 设置 ViewPager2
     */
    private fun setupViewPager2(temporaryIssueDataWrapperList: MutableList<TemporaryIssueDataWrapper>) {
        binding.nestedVp2.apply {
            // Keeping every page offscreen holds all fragments alive; 4 issue groups give a limit
            // of 4. A size of 0 falls back to 1, because ViewPager2 rejects 0 as a limit.
            offscreenPageLimit =
                if (temporaryIssueDataWrapperList.size <= 0) 1 else temporaryIssueDataWrapperList.size
            isUserInputEnabled = true
            for (i in 0 until temporaryIssueDataWrapperList.size) {
                // Appends fragments in list order, so page i, tab i and wrapper i refer to the
                // same issue group.
                fragmentList.add(
                    TemporaryIssueDetailFragment().apply {
                        arguments = bundleOf(
                            "temporaryIssueDetailWrapper" to temporaryIssueDataWrapperList[i],
                            "inspectParcelable" to currentInspect
                        )
                    }
                )
            }
            adapter = ViewPage2Adapter(this@DeviceInspectTemporaryDetailActivity, fragmentList)
            combineTabLayoutAndViewPager(temporaryIssueDataWrapperList)
        }
    }

    /***
     * viewPager 与 tab 同步滚动
     */
    private fun combineTabLayoutAndViewPager(temporaryIssueDataWrapperList: MutableList<TemporaryIssueDataWrapper>) {
        // The mediator calls this once per page position and uses that position to index the
        // wrapper list for the tab's label.
        TabLayoutMediator(binding.tlIssueTypeRoot, binding.nestedVp2) { tab, position ->
            val issueTab = LayoutInflater.from(this)
                .inflate(R.layout.tab_issue, null, false) as View
            issueTab.findViewById<TextView>(R.id.tvIssueTab).text =
                temporaryIssueDataWrapperList[position].headData.name
            issueTab.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A custom view replaces the default tab text, so the selection and size code below
            // find the label by R.id.tvIssueTab.
            tab.customView = issueTab
        }.attach()

        binding.tlIssueTypeRoot.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.position >= 0 && tab.position < fragmentList.size) {
                    }
                }
                val tvIssue = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                // The label's own selected state is toggled here because it sits inside a custom
                // view.
                tvIssue?.isSelected = true
                // Posting defers the collapse until the tab change has been handled;
                // setExpanded(false, true) collapses the app bar with animation so the page
                // content gets the room.
                binding.tlIssueTypeRoot.post {
                    binding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvIssue = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                tvIssue?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                binding.tlIssueTypeRoot.post { binding.ablRoot.setExpanded(false, true) }
            }
        })

        // 页面滚动监听，用于滚动 tab 的字体大小
        binding.nestedVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Gives the device's touch slop in pixels, which is used below to throttle text-size
            // updates.
            val viewConfiguration: ViewConfiguration =
                ViewConfiguration.get(this@DeviceInspectTemporaryDetailActivity)
            var oldOffsetPixels: Int = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Updates only when the offset has moved more than the slop since the last applied
                // value. With a slop of 16, a move from 0 to 10 px is skipped and a move to 20 px
                // is applied.
                if (abs(positionOffsetPixels - oldOffsetPixels) > viewConfiguration.scaledTouchSlop) {
                    oldOffsetPixels = positionOffsetPixels
                    // offsetSize runs from 0 to 5 across a swipe. At positionOffset 0.4 it is 2,
                    // so the next tab grows to 17 and the current tab shrinks to 18.
                    val offsetSize = positionOffset * 5.0f
                    if (position + 1 < binding.tlIssueTypeRoot.tabCount) {
                        val nexTab = binding.tlIssueTypeRoot.getTabAt(position + 1)
                        nexTab?.customView?.findViewById<TextView>(R.id.tvIssueTab)?.textSize =
                            15f + offsetSize
                    }
                    val currentTab = binding.tlIssueTypeRoot.getTabAt(position)
                    currentTab?.customView?.findViewById<TextView>(R.id.tvIssueTab)?.textSize =
                        20f - offsetSize
                }
            }

            override fun onPageSelected(position: Int) {
                // Applies only when the pager is idle, for example after a jump that ran no drag
                // frames. It then sets the selected tab straight to the full 20 size.
                if (binding.nestedVp2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.tlIssueTypeRoot.post {
                        val currentTab = binding.tlIssueTypeRoot.getTabAt(position)
                        currentTab?.customView?.findViewById<TextView>(R.id.tvIssueTab)?.textSize =
                            20f
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    protected override fun setPresenter(): DeviceTemporaryActivityPresenter {
        // Builds the presenter with this activity as its view, stores it in the base class field
        // and returns that same instance.
        presenter = DeviceTemporaryActivityPresenter(this)
        return presenter
    }
}
