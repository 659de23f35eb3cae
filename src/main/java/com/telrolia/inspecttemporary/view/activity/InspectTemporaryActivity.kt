/*
 * Hosts the stored-task record screen. It sets the title and back button, reads the inspectType
 * extra from the launching intent, and places a single TemporaryFragment into flRoot with that
 * type as its argument. binding is assigned in bindLayout and must exist before initView or
 * initListener look up views through it.
 */
package com.telrolia.inspecttemporary.view.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspecttemporary.R
import com.telrolia.inspecttemporary.contract.TemporaryActivityContract
import com.telrolia.inspecttemporary.databinding.ActivityInspectTemporaryBinding
import com.telrolia.inspecttemporary.presenter.TemporaryActivityPresenter
import com.telrolia.inspecttemporary.view.fragment.TemporaryFragment

@Route(path = "/temporary/page")
open class InspectTemporaryActivity : BaseActivity<TemporaryActivityPresenter>(),
    TemporaryActivityContract.ITemporaryActivityView {

    private lateinit var binding: ActivityInspectTemporaryBinding
    /**
     * Stays empty when the intent has no inspectType extra. It must be set before
     * temporaryFragment is first read, because the lazy block copies its current value into the
     * bundle only once.
     */
    private var inspectType = ""

    /**
     * 暂存任务fragment
     */
    private val temporaryFragment by lazy {
        TemporaryFragment().apply {
            arguments = bundleOf(
                "inspectType" to inspectType
            )
        }
    }

    override fun getRequestPermissionList(): List<String> {
        return emptyList()
    }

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
        binding.root.findViewById<TextView>(R.id.tvTitle).text = "暂存记录"
        // This is read before the lazy fragment below is touched, so the fragment's arguments
        // carry this value rather than the initial empty string.
        inspectType = intent.extras?.getString("inspectType") ?: ""
        // A fragment already in flRoot, such as one the fragment manager restores after
        // recreation, is kept as it is, so a second copy is not stacked over it.
        if (supportFragmentManager.findFragmentById(R.id.flRoot) == null) supportFragmentManager.beginTransaction().apply {
            if (!temporaryFragment.isAdded) {
                add(R.id.flRoot, temporaryFragment)
            }
            show(temporaryFragment)
            commit()
        }
    }

    override fun bindLayout(): View {
        binding = ActivityInspectTemporaryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): TemporaryActivityPresenter {
        setPresenter(TemporaryActivityPresenter(this))
        return presenter
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {
    }
}
