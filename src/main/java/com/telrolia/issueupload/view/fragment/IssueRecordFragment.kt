/*
 * Shows the issue records stored for one inspection and opens a chosen record read-only. Each
 * onResume takes the inspection from the arguments, then, in a main-thread coroutine, awaits the
 * presenter's mark config and asks the presenter for the records with those key marks. The
 * presenter answers through getIssueRecordSuccess or getIssueRecordFailedOrEmpty, which switch
 * between the list and the empty-state image. binding is only set in setFragmentView, so these
 * callbacks need the view to exist.
 */
package com.telrolia.issueupload.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrolia.inspectbase.adapter.IssueRecordAdapter
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.launchActivity
import com.telrolia.issueupload.IssueRecordMarkConfig
import com.telrolia.issueupload.contract.IssueRecordFragmentContract
import com.telrolia.issueupload.databinding.FragmentIssueRecordBinding
import com.telrolia.issueupload.presenter.IssueRecordFragmentPresenter
import com.telrolia.issueupload.view.activity.IssueUploadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 问题上报界面查看问题上报记录的碎片
 */
class IssueRecordFragment : BaseFragment<IssueRecordFragmentPresenter>(), IssueRecordFragmentContract.IIssueRecordFragmentView,
    IssueRecordAdapter.IssueRecordItemClickListener {
    private lateinit var binding: FragmentIssueRecordBinding
    private var inspect: Inspect? = null
    private var markConfig: IssueRecordMarkConfig? = null
    private var adapter: IssueRecordAdapter? = null

    override fun setPresenter(): IssueRecordFragmentPresenter {
        presenter = IssueRecordFragmentPresenter(this)
        return presenter
    }

    override fun getArgumentData() {
        // The same key is passed on to IssueUploadActivity when a record is clicked.
        inspect = arguments?.getParcelable("inspectParcelable")
    }

    override fun initDataAfterInflate() {
    }

    override fun getIssueRecordFailedOrEmpty() {
        binding.rvIssueRecordShow.visibility = View.GONE
        binding.ivNoIssueRecord.visibility = View.VISIBLE
    }

    override fun getIssueRecordSuccess(issueReportFragmentAdapterDataWrapperList: List<IssueRecordDataWrapper>) {
        binding.rvIssueRecordShow.visibility = View.VISIBLE
        binding.ivNoIssueRecord.visibility = View.GONE
        // Every success builds a new adapter and layout manager, so each reload replaces the whole
        // list.
        adapter = IssueRecordAdapter(issueReportFragmentAdapterDataWrapperList, this)
        binding.rvIssueRecordShow.layoutManager = LinearLayoutManager(requireContext())
        binding.rvIssueRecordShow.adapter = adapter
    }

    override fun onIssueRecordItemClick(position: Int, issueReportItemData: IssueRecordDataWrapper) {
        // issueJustForWatch is true, so the record opens for viewing only; inspectType becomes an
        // empty string when inspect is null.
        launchActivity(
            IssueUploadActivity::class.java,
            bundleOf(
                "inspectParcelable" to inspect,
                "bindIssueParcelable" to issueReportItemData.bindIssue,
                "issuePageConfigCode" to IssueReportCode.COMMON_REPORT_CODE,
                "inspectType" to (inspect?.inspectType ?: ""),
                "issueJustForWatch" to true
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the arguments if inspect is still unset when the fragment resumes.
        if (inspect == null) {
            inspect = arguments?.getParcelable("inspectParcelable")
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on every resume, so the records are fetched again each time the fragment comes
            // back.
            markConfig = presenter.getRecordShowKeyConfig()
            if (inspect == null) {
                binding.rvIssueRecordShow.visibility = View.GONE
                binding.ivNoIssueRecord.visibility = View.VISIBLE
            } else {
                // This default list is used when there is no config or its data is null.
                val keyMarks = markConfig?.data ?: listOf(
                    "tpsp", "", "yhzt", ""
                )
                // The null check above puts this call in the branch where inspect is set.
                presenter.getIssueRecord(inspect!!, keyMarks)
            }
        }
    }

    override fun setFragmentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        binding = FragmentIssueRecordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
