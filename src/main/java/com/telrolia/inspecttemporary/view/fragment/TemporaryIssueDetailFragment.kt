/*
 * Shows one reported temporary issue as a list, built from the fragment arguments
 * "temporaryIssueDetailWrapper" and "inspectParcelable". After inflation, initTab runs before
 * initRv. For task point issues, one tab is built per task point entry and the list shows that
 * entry's group items; TabSelectedListener swaps in a new adapter and a new title source each time
 * a tab is picked. For any other issue type the tabs are hidden and the list shows the issue
 * records. Item clicks come back through the adapter listener interfaces and open a watch-only
 * issue page through RouterManager, carrying the current inspect and the clicked item's bound
 * issue.
 */
package com.telrolia.inspecttemporary.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.telrolia.inspectbase.adapter.TaskPointItemDecoration
import com.telrolia.inspectbase.adapter.TaskPointItemGroupAdapter
import com.telrolia.inspectbase.adapter.TemporaryIssueRecordAdapter
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.data.wrapper.TaskPointShow
import com.telrolia.inspectbase.data.wrapper.TemporaryIssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspecttemporary.R
import com.telrolia.inspecttemporary.contract.TemporaryIssueDetailContract
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper
import com.telrolia.inspecttemporary.databinding.FragmentTemporaryIssueDetailBinding
import com.telrolia.inspecttemporary.presenter.TemporaryIssueDetailPresenter
import router.RouterManager
import java.lang.ref.WeakReference

/**
 * Acts as the view for its presenter and as the click listener for both adapters it creates, so
 * either adapter calls back into this instance.
 */
class TemporaryIssueDetailFragment :
    BaseFragment<TemporaryIssueDetailPresenter>(),
    TemporaryIssueDetailContract.ITemporaryIssueDetailView,
    TaskPointItemGroupAdapter.ITaskPointItemClickListener, TemporaryIssueRecordAdapter.IssueRecordItemClickListener {

    private lateinit var binding: FragmentTemporaryIssueDetailBinding
    /**
     * Created once per fragment so initTab can add and remove the same listener instance.
     */
    private val tabSelectedListener = TabSelectedListener(this)

    private var currentInspect: Inspect? = null
    private var temporaryIssueDetailDataWrapper: TemporaryIssueDataWrapper? = null
    /**
     * Holds whichever adapter was built last; both initRv and TabSelectedListener assign it before
     * handing it to the RecyclerView.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Stays null until a tab selection first adds a decoration; later selections reuse it instead
     * of adding another.
     */
    private var taskPointItemDecoration: TaskPointItemDecoration? = null

    /**
     * Picks the adapter by issue type. For task point issues only the first entry's group list is
     * shown, which matches the first tab. If that entry has no list, or the record list is null,
     * adapter keeps its previous value, which may be null, and the list shows nothing.
     */
    private fun initRv() {
        if (temporaryIssueDetailDataWrapper == null) {
            // Falls back to the arguments when getArgumentData has not filled the wrapper yet.
            temporaryIssueDetailDataWrapper = arguments?.getParcelable("temporaryIssueDetailWrapper")
        }
        temporaryIssueDetailDataWrapper?.apply {
            when (issueType) {
                IssueReportCode.TASK_POINT_ITEM -> {
                    taskPointContentData?.apply {
                        firstOrNull()?.apply {
                            (this as TaskPointShow).run {
                                taskPointGroupDataList?.let { list ->
                                    TaskPointItemGroupAdapter(this@TemporaryIssueDetailFragment, false).apply {
                                        adapter = this
                                        taskPointItemDataList = list.toMutableList()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    //常规任务书上报条目
                    issueContentData?.let { list ->
                        adapter = TemporaryIssueRecordAdapter(list, this@TemporaryIssueDetailFragment)
                    }
                }
            }
        }
        binding.rvTaskShow.apply {
            // The qualified this is needed because, inside apply, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@TemporaryIssueDetailFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Builds one tab per task point entry in list order, so a tab's position equals the index
     * TabSelectedListener reads from taskPointContentData.
     */
    private fun initTab() {
        if (temporaryIssueDetailDataWrapper == null) {
            temporaryIssueDetailDataWrapper = arguments?.getParcelable("temporaryIssueDetailWrapper")
        }
        temporaryIssueDetailDataWrapper?.apply {
            when (issueType) {
                IssueReportCode.TASK_POINT_ITEM -> {
                    binding.tlSubProject.apply {
                        visibility = View.VISIBLE
                        // Registered before the tabs are added, so any selection TabLayout makes
                        // while the tabs are added also reaches the listener.
                        addOnTabSelectedListener(tabSelectedListener)
                    }
                    taskPointContentData?.apply {
                        forEach {
                            val view: View = LayoutInflater.from(requireContext())
                                .inflate(R.layout.tab_item_layout, null, false)
                            view.findViewById<TextView>(R.id.tvSubProjectDetailName)?.apply {
                                text = (it as TaskPointShow).run {
                                    taskHeadGroup.name
                                }
                            }
                            val tab = binding.tlSubProject.newTab()
                            tab.customView = view
                            binding.tlSubProject.addTab(tab)
                        }
                    }
                }
                else -> {
                    binding.tlSubProject.apply {
                        // Removing is harmless if the listener was never added, so this path needs
                        // no check.
                        removeOnTabSelectedListener(tabSelectedListener)
                        visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun setFragmentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTemporaryIssueDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getArgumentData() {
        currentInspect = arguments?.getParcelable("inspectParcelable")
        temporaryIssueDetailDataWrapper = arguments?.getParcelable("temporaryIssueDetailWrapper")
    }

    /**
     * initTab runs first; initRv then fills the list for the first entry.
     */
    override fun initDataAfterInflate() {
        initTab()
        initRv()
    }

    override fun onIssueRecordItemClick(
        position: Int,
        issueReportItemData: TemporaryIssueRecordDataWrapper
    ) {
        // Opens the upload page in watch-only mode. The config code follows the wrapper's issue
        // type, or COMMON_REPORT_CODE when no wrapper was loaded. inspectType becomes an empty
        // string when there is no inspect.
        val bundle = bundleOf(
            "inspectParcelable" to currentInspect,
            "bindIssueParcelable" to issueReportItemData.bindIssue,
            "issueJustForWatch" to true,
            "inspectType" to (currentInspect?.inspectType ?: ""),
            "issuePageConfigCode" to (temporaryIssueDetailDataWrapper?.issueType
                ?: IssueReportCode.COMMON_REPORT_CODE)
        )
        RouterManager.getInstance().build("/issue/upload").with(bundle).navigation()
    }

    override fun onTaskPointItemClick(taskPointItemData: TaskPointItemData, position: Int) {
        // Items with a null status are ignored, so only items that carry a status open a page.
        taskPointItemData.status?.let {
            val bundle = bundleOf(
                "inspectParcelable" to currentInspect,
                "bindIssueParcelable" to taskPointItemData.bindIssue,
                "issueJustForWatch" to true,
                "inspectType" to (currentInspect?.inspectType ?: ""),
                "issuePageConfigCode" to IssueReportCode.TASK_POINT_ITEM
            )
            RouterManager.getInstance().build("/issue/upload").with(bundle).navigation()
        }
    }

    override fun onDealBySelfIssueResultClick(
        position: Int,
        issueReportItemData: TemporaryIssueRecordDataWrapper
    ) {
        // Self-handled results go to the deal page instead of the upload page, still in watch-only
        // mode.
        val bundle = bundleOf(
            "inspectParcelable" to currentInspect,
            "bindIssueParcelable" to issueReportItemData.bindIssue,
            "issuePageConfigCode" to IssueReportCode.DEAL_BY_SELF,
            "inspectType" to (currentInspect?.inspectType ?: ""),
            "issueJustForWatch" to true
        )
        RouterManager.getInstance().build("/issue/deal").with(bundle)
            .navigation()
    }

    override fun setPresenter(): TemporaryIssueDetailPresenter {
        // Stores the presenter on the fragment as well as returning it.
        this.presenter = TemporaryIssueDetailPresenter(this)
        return presenter
    }

    /**
     * Holds the fragment only through a weak reference, so a selection that arrives after the
     * fragment is gone does nothing.
     */
    class TabSelectedListener(temporaryIssueDetailFragment: TemporaryIssueDetailFragment) :
        TabLayout.OnTabSelectedListener {
        private val weakTemporaryIssueDetailFragment = WeakReference(temporaryIssueDetailFragment)

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.apply {
                val position = this.position
                weakTemporaryIssueDetailFragment.get()?.apply fragment@{
                    temporaryIssueDetailDataWrapper?.apply {
                        if (issueType == IssueReportCode.TASK_POINT_ITEM) {
                            taskPointContentData?.let { list ->
                                //发起新的item刷新
                                val taskPointGroupDataList =
                                    (list[position] as TaskPointShow).run {
                                        this.taskPointGroupDataList
                                    }
                                // A fresh adapter replaces the old one on each selection. The
                                // assignment here sets the fragment field, which the RecyclerView
                                // receives two lines below.
                                TaskPointItemGroupAdapter(this@fragment, false).apply {
                                    adapter = this
                                    taskPointItemDataList = taskPointGroupDataList.toMutableList()
                                }
                                binding.rvTaskShow.adapter = adapter
                                with(binding.rvTaskShow) {
                                    // When a decoration already exists, only its title lambda is
                                    // swapped. After switching from tab A to tab B and back to A,
                                    // there is still one decoration, and its titles come from the
                                    // current tab's list.
                                    if (itemDecorationCount > 0) {
                                        taskPointItemDecoration?.titleListener = {
                                            taskPointGroupDataList[it].groupName
                                        }
                                    } else {
                                        val decoration = TaskPointItemDecoration().apply {
                                            // Maps an index into the selected tab's group list to
                                            // that group's name; for example, index 2 gives the
                                            // third group's name.
                                            titleListener = {
                                                taskPointGroupDataList[it].groupName
                                            }
                                        }
                                        addItemDecoration(decoration)
                                        taskPointItemDecoration = decoration
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Unselection and reselection need no work, because the shown list depends only on the
         * newly selected tab.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
}
