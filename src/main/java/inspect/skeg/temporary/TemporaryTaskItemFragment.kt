/*
 * Shows the inspection items of a temporary record, with one tab per sub-project and the selected
 * sub-project's items grouped under sticky headers. observeData reads all data from the arguments:
 * the InspectRecord under "inspectParcelable" and the SkegTaskItemShowWrapper list under
 * "skegInspectTaskWrapper", where each wrapper supplies a tab title and its item groups. Selecting
 * a tab rebuilds the adapter and header titles from that tab's groups. setupTaskAdapter then sets
 * the adapter for the first wrapper.
 */
package inspect.skeg.temporary

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inspect.data.BaseFragment
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemGroupData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import com.telrolia.inspect_for_skeg.databinding.FragmentSkegTemporaryTaskItemBinding
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryTaskItemFragmentViewModel
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryViewModel
import java.lang.ref.WeakReference
import app.support2.ActivityNavigator
import inspect.data.InspectRecord
import app.melravex.ui.SkegTaskGroupAdapter
import app.melravex.ui.StickyHeaderDecoration

/**
 * 暂存记录中的巡检项的展示Fragment
 */
class TemporaryTaskItemFragment :
    BaseFragment<FragmentSkegTemporaryTaskItemBinding, SkegTemporaryViewModel, SkegTemporaryTaskItemFragmentViewModel>(),
    SkegTaskGroupAdapter.TaskItemClickListener {

    /**
     * Indexed by tab position, so tab n shows itemShowWrappers[n] because tabs are added in list
     * order.
     */
    private var itemShowWrappers: List<SkegTaskItemShowWrapper>? = null
    private var inspect: InspectRecord? = null
    /**
     * Replaced on each tab selection; it is null when the selected wrapper has no groups, which
     * leaves the list empty.
     */
    private var taskAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Created once and then reused, so later tab selections only swap its titleListener to follow
     * the new groups.
     */
    private var itemDecoration: StickyHeaderDecoration? = null


    override fun onTaskItemClick(taskPointItemData: SkegTaskItemData, position: Int) {
        // Items without a normalState are ignored; otherwise the issue page opens read-only with
        // the item id and its bound report.
        if (taskPointItemData.normalState != null) {
            ActivityNavigator.startActivity(
                SkegIssueActivity::class.java,
                bundleOf(
                    "inspectParcelable" to inspect,
                    "taskItemTaskId" to taskPointItemData.id,
                    "editEnable" to false,
                    "bindIssueParcelable" to taskPointItemData.bindReport
                )
            )
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so the listener kept by the TabLayout does
     * not keep the fragment reachable.
     */
    private val tabListener = TabSelectionListener(this)


    override fun observeData() {
        super.observeData()
        //获取数据
        inspect = arguments?.getParcelable("inspectParcelable")
        itemShowWrappers = arguments?.getParcelableArrayList("skegInspectTaskWrapper")
        setupTabs()
        setupTaskAdapter()

    }


    private fun setupTabs() {
        viewBinding.tlSubProject.visibility = View.VISIBLE
        // TabLayout selects the first tab added when none is selected, so registering the listener
        // first lets that selection build the first adapter and the header decoration.
        viewBinding.tlSubProject.addOnTabSelectedListener(tabListener)
        itemShowWrappers?.forEach { itemShowWrapper ->
            val tab =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.skeg_task_head_group_tab_item_layout, null, false)
            tab.findViewById<TextView>(R.id.tvSubProjectDetailName).text =
                itemShowWrapper.itemHeadData.name
            val tabItem = viewBinding.tlSubProject.newTab()
            tabItem.customView = tab
            viewBinding.tlSubProject.addTab(tabItem)
        }


    }

    private fun setupTaskAdapter() {
        itemShowWrappers?.firstOrNull()?.let {
            val groupData = it.itemGroupData
            if (groupData != null) {
                val groupAdapter = SkegTaskGroupAdapter(this, false)
                groupAdapter.groups = groupData as MutableList<SkegTaskItemGroupData>
                taskAdapter = groupAdapter
            }
        }
        // If the first wrapper has no groups, taskAdapter keeps whatever the tab selection set,
        // which in that case is null.
        viewBinding.rvTaskShow.adapter = taskAdapter
        viewBinding.rvTaskShow.layoutManager = LinearLayoutManager(baseActivity)
    }


    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun onNetworkStateChanged(state: NetworkState?) {

    }

    /**
     * Tab选择监听器.
     */
    private class TabSelectionListener(skegTemporaryTaskItemFragment: TemporaryTaskItemFragment) :
        TabLayout.OnTabSelectedListener {

        private val fragmentRef: WeakReference<TemporaryTaskItemFragment> =
            WeakReference(skegTemporaryTaskItemFragment)

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = tab.position
                fragmentRef.get()?.let {
                    val groupData =
                        it.itemShowWrappers?.get(position)?.itemGroupData
                    it.taskAdapter = if (groupData != null) {
                        SkegTaskGroupAdapter(it, false).apply {
                            groups = groupData as MutableList<SkegTaskItemGroupData>
                        }
                    } else {
                        null
                    }
                    it.viewBinding.rvTaskShow.adapter = it.taskAdapter
                    //刷新分割线
                    if (it.viewBinding.rvTaskShow.itemDecorationCount > 0) {
                        // Header titles come from the current groupData by item index; the title
                        // is empty when groupData is null or the group has no name.
                        it.itemDecoration?.titleListener = { itemIndex ->
                            groupData?.get(itemIndex)?.groupName ?: ""
                        }
                    } else {
                        it.itemDecoration = StickyHeaderDecoration().apply {
                            titleListener = { itemIndex ->
                                groupData?.get(itemIndex)?.groupName ?: ""
                            }
                        }
                        it.viewBinding.rvTaskShow.addItemDecoration(it.itemDecoration!!)
                    }


                }
            }

        }

        /**
         * Unselecting or reselecting a tab changes nothing, because only onTabSelected rebuilds
         * the list.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }
}
