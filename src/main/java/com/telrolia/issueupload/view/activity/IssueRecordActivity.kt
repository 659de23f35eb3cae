/*
 * Hosts the issue record list. The activity sets the title and the back button, then places an
 * IssueRecordFragment in flRoot and passes on the inspection parcel from its own extras. The early
 * return in initView stops a second fragment being added when flRoot already holds one, as it does
 * after the FragmentManager restores state.
 */
package com.telrolia.issueupload.view.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.issueupload.R
import com.telrolia.issueupload.contract.IssueRecordContract
import com.telrolia.issueupload.databinding.ActivityIssueRecordBinding
import com.telrolia.issueupload.presenter.IssueRecordPresenter
import com.telrolia.issueupload.view.fragment.IssueRecordFragment

/**
 * 问题记录页
 */
class IssueRecordActivity : BaseActivity<IssueRecordPresenter>(),
    IssueRecordContract.IIssueRecordView {

    private lateinit var binding: ActivityIssueRecordBinding
    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
        binding.root.findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        binding.root.findViewById<TextView>(R.id.tvTitle).setText("问题记录")
        // A fragment restored into flRoot already has its arguments, so the activity leaves it as
        // it is.
        if (supportFragmentManager.findFragmentById(R.id.flRoot) != null) return
        val bundle = intent.extras
        val inspect = bundle?.getParcelable<Inspect>("inspectParcelable")
        // The arguments must be set before the fragment is added; a null inspection is passed on
        // as null.
        issueRecordFragment.arguments = bundleOf("inspectParcelable" to inspect)
        val ft = supportFragmentManager.beginTransaction()
        // Guards against adding the same instance twice when initView runs more than once.
        if (!issueRecordFragment.isAdded) {
            ft.add(R.id.flRoot, issueRecordFragment)
        }
        ft.show(issueRecordFragment)
        ft.commit()
    }

    override fun getRequestPermissionList(): List<String> {
        return emptyList()
    }

    /**
     * 对应的fragment
     */
    private val issueRecordFragment by lazy {
        IssueRecordFragment()
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {

    }

    override fun bindLayout(): View {
        binding = ActivityIssueRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): IssueRecordPresenter {
        // Assigns the inherited presenter field as well as returning it, as
        // DealBySelfRecordActivity does.
        presenter = IssueRecordPresenter(this)
        return presenter
    }
}
