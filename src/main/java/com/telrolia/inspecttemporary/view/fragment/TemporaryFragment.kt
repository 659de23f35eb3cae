/*
 * Shows the stored inspection tasks of one inspectType in a RecyclerView, or an empty-state image
 * when there are none. Each onResume reads the type from the arguments and asks the presenter to
 * load again, and the presenter answers through getTemporaryTaskSuccess or getTemporaryTaskFailed.
 * On success the items are copied into dataList, the same list the adapter was built on, and the
 * item count is compared with the previous load. Tapping an item opens TemporaryDetailActivity
 * with that item's inspect object and the current type.
 */
package com.telrolia.inspecttemporary.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.extension.launchActivity
import com.telrolia.inspecttemporary.adapter.TemporaryTaskAdapter
import com.telrolia.inspecttemporary.contract.TemporaryFragmentContract
import com.telrolia.inspecttemporary.data.TemporaryInspectWrapper
import com.telrolia.inspecttemporary.databinding.FragmentTemporaryBinding
import com.telrolia.inspecttemporary.presenter.TemporaryFragmentPresenter
import com.telrolia.inspecttemporary.view.activity.TemporaryDetailActivity
import event.EventBus as StatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil

@Route(path = "/temporary/tab")
class TemporaryFragment :
    BaseFragment<TemporaryFragmentPresenter>(),
    TemporaryFragmentContract.ITemporaryView, TemporaryTaskAdapter.TemporaryTaskItemClickListener {

    protected var adapter: RecyclerView.Adapter<*>? = null
    private lateinit var binding: FragmentTemporaryBinding
    /**
     * Becomes true when a later load returns a different number of items than the load before it.
     */
    protected var temporaryInspectCountRefresh = false
    protected val dataList: MutableList<TemporaryInspectWrapper> = ArrayList()
    /**
     * A value of -1 means no successful load has happened yet, so the first result is not counted
     * as a change.
     */
    protected var temporaryInspectCount: Int = -1
    protected var inspectType = ""

    override fun getTemporaryTaskFailed() {
        // The presenter also uses this path for an empty list, so the empty-state image covers
        // both cases.
        LogUtil.log("获取缓存任务失败或者缓存列表为空")
        binding.rvTemporaryShow.visibility = View.GONE
        binding.ivNoTemporary.visibility = View.VISIBLE
    }

    override fun getTemporaryTaskSuccess(dataList: List<TemporaryInspectWrapper>) {
        LogUtil.log("获取暂存任务成功$dataList")
        // For example, a first load of 3 sets the count to 3 without raising the flag. A later
        // load of 2 differs from 3, so the flag becomes true and the count becomes 2.
        if (temporaryInspectCount != -1 && temporaryInspectCount != dataList.size) {
            temporaryInspectCountRefresh = true
        }
        temporaryInspectCount = dataList.size
        binding.rvTemporaryShow.visibility = View.VISIBLE
        binding.ivNoTemporary.visibility = View.GONE
        // dataList is replaced in place because the adapter holds that same list object. If there
        // is no adapter, the list is left unchanged while the views are still switched.
        adapter?.let {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            it.notifyDataSetChanged()
        }
    }

    override fun getArgumentData() {}

    override fun initDataAfterInflate() {
        // Without an activity context nothing is built and adapter stays null, so later loads only
        // toggle visibility.
        activityContext?.let {
            val adapter = if (activityContext == null) {
                null
            } else {
                // 暂存任务
                TemporaryTaskAdapter(dataList, this)
            }
            this.adapter = adapter
            binding.rvTemporaryShow.layoutManager = LinearLayoutManager(activityContext)
            adapter?.let {
                binding.rvTemporaryShow.adapter = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume, so returning from the detail screen reloads the list for
        // the same type.
        inspectType = arguments?.getString("inspectType") ?: ""
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.getTemporaryTask(inspectType)
        }
    }

    override fun onTemporaryItemClick(
        position: Int,
        temporaryTaskWrapper: TemporaryInspectWrapper
    ) {
        launchActivity(
            TemporaryDetailActivity::class.java, bundleOf(
                "inspectParcelable" to temporaryTaskWrapper.inspect,
                "inspectType" to inspectType
            )
        )
    }
    private val msgEvent = StatusEvent("InspectStatusRefresh")

    override fun setFragmentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTemporaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun setPresenter(): TemporaryFragmentPresenter {
        setPresenter(TemporaryFragmentPresenter(this))
        return presenter
    }
}
