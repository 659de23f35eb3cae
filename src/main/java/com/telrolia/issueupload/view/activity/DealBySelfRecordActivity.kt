/*
 * Lists the self-handled issues of one inspection and opens each one in the right mode. initData
 * reads the inspection from the extras. Every onResume then asks the presenter for that
 * inspection's list, so changes made on the screens opened from here show up on return. The
 * presenter answers through getDealBySelfIssueListSuccess, which switches between the empty image
 * and the list and rebuilds the adapter. Clicking a row opens a read-only standard issue page. The
 * action button opens DealBySelfActivity, read-only when projectStatus is true and editable
 * otherwise.
 */
package com.telrolia.issueupload.view.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.launchActivity
import com.telrolia.issueupload.R
import com.telrolia.issueupload.adapter.DealBySelfRecordAdapter
import com.telrolia.issueupload.contract.DealBySelfRecordContract
import com.telrolia.issueupload.databinding.ActivityDealBySelfRecordBinding
import com.telrolia.issueupload.presenter.DealBySelfRecordPresenter
import logging.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/issue/self")
class DealBySelfRecordActivity : BaseActivity<DealBySelfRecordPresenter>(),
    DealBySelfRecordContract.IDealBySelfRecordView, DealBySelfRecordAdapter.DealBySelfItemClickListener {

    /**
     * Stays null when the extras lack "inspectParcelable"; onResume then requests nothing, and the
     * launched screens receive a null inspection.
     */
    private var currentInspect: Inspect? = null
    private lateinit var binding: ActivityDealBySelfRecordBinding
    private var adapter: DealBySelfRecordAdapter? = null
    /**
     * The activity owns this list and hands it to the adapter; each non-empty result clears and
     * refills it.
     */
    private val dataList = ArrayList<IssueRecordDataWrapper>()

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        currentInspect = bundle?.getParcelable<Inspect>("inspectParcelable")
    }

    override fun initListener() {
        super.initListener()
        binding.root.findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        binding.root.findViewById<TextView>(R.id.tvTitle).setText("自行处理记录")
        super.initView()
    }

    override fun getRequestPermissionList(): List<String> {
        return emptyList()
    }

    override fun getDealBySelfIssueListSuccess(dealBySelfIssueList: List<IssueRecordDataWrapper>) {
        // An empty result only hides the list; dataList and the old adapter keep their previous
        // items.
        if (dealBySelfIssueList.isEmpty()) {
            binding.rvSelfDealRecord.visibility = View.GONE
            binding.ivNoDealBySelfIssue.visibility = View.VISIBLE
        } else {
            binding.rvSelfDealRecord.visibility = View.VISIBLE
            binding.ivNoDealBySelfIssue.visibility = View.GONE
            dataList.clear()
            dataList.addAll(dealBySelfIssueList)
            LogUtil.log("获取到问题数量:${dataList.size}")
            // A new layout manager and a new adapter are set on every non-empty result rather than
            // notifying the existing adapter.
            binding.rvSelfDealRecord.layoutManager= LinearLayoutManager(this)
            adapter = DealBySelfRecordAdapter(dataList, this)
            binding.rvSelfDealRecord.adapter = adapter
        }
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {
    }

    override fun bindLayout(): View {
        binding = ActivityDealBySelfRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): DealBySelfRecordPresenter {
        // Stores the presenter in the inherited field as well as returning it; onResume calls it
        // through that field.
        presenter = DealBySelfRecordPresenter(this)
        return presenter
    }

    override fun onDealBySelfItemClick(
        position: Int,
        issueRecordDataWrapper: IssueRecordDataWrapper
    ) {
        // orEmpty keeps the "inspectType" extra non-null even when currentInspect is null.
        launchActivity<IssueUploadActivity>(
            bundleOf(
                "inspectParcelable" to currentInspect,
                "bindIssueParcelable" to issueRecordDataWrapper.bindIssue,
                "inspectType" to currentInspect?.inspectType.orEmpty(),
                "issuePageConfigCode" to IssueReportCode.COMMON_REPORT_CODE,//就单纯查看，弄个最正常的管养记录页面
                "issueJustForWatch" to true
            )
        )
    }

    override fun onDealRightNowClick(
        position: Int,
        issueRecordDataWrapper: IssueRecordDataWrapper
    ) {
        // Both branches open the same screen with the same config. Only the completed branch adds
        // "issueJustForWatch" = true; the editable branch leaves the extra out.
        issueRecordDataWrapper.projectStatus.let {
            if (it) {
                //已完成，可查看详情的，详情
                launchActivity<DealBySelfActivity>(
                    bundleOf(
                        "inspectParcelable" to currentInspect,
                        "bindIssueParcelable" to issueRecordDataWrapper.bindIssue,
                        "issuePageConfigCode" to IssueReportCode.DEAL_BY_SELF,
                        "inspectType" to currentInspect?.inspectType.orEmpty(),
                        "issueJustForWatch" to true
                    )
                )
            } else {
                //未完成，可以修改的，处理
                launchActivity<DealBySelfActivity>(
                    bundleOf(
                        "inspectParcelable" to currentInspect,
                        "bindIssueParcelable" to issueRecordDataWrapper.bindIssue,
                        "inspectType" to currentInspect?.inspectType.orEmpty(),
                        "issuePageConfigCode" to IssueReportCode.DEAL_BY_SELF
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels this coroutine when the activity is destroyed. Launching it on
        // every resume is what refreshes the list after a launched screen finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            currentInspect?.id?.let { inspectId ->
                //请求自行处理记录
                presenter.getDealBySelfIssueList(inspectId)
            }
        }
    }
}
