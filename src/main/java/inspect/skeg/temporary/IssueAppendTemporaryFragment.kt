/*
 * Lists the temporarily saved issue-append records and opens the append screen for a chosen one.
 * The view model's getTemporaryIssueAppend does the loading. Its result arrives on the
 * temporaryListWrapper LiveData, which onInitView observes and showList draws. observeData starts
 * the first load and sets skipNextRefresh so that the following onResume does not load again.
 * Later resumes reload, so the list reflects changes made on the append screen, and row taps come
 * back through the adapter's OnAppendListener.
 */
package inspect.skeg.temporary

import inspect.temporary.ui.TemporaryIssueAppendAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.inspect.data.BaseFragment
import androidx.core.os.bundleOf
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendTemporaryDataWrapper
import com.telrolia.inspect_for_skeg.databinding.SkegFragmentIssueAppendTemporaryBinding
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueAppendActivity
import com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryListActivity
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegIssueAppendTemporaryFragmentViewModel
import app.support2.ActivityNavigator

/**
 * 暂存记录中的问题追记记录的显示Fragment
 */
class IssueAppendTemporaryFragment :
    BaseFragment<SkegFragmentIssueAppendTemporaryBinding, BaseViewModel<*>, SkegIssueAppendTemporaryFragmentViewModel>(),
    TemporaryIssueAppendAdapter.OnAppendListener {


    /**
     * Set only by observeData and cleared by the next onResume whether or not that call skipped,
     * so it suppresses at most one reload.
     */
    private var skipNextRefresh = false
    private var adapter: TemporaryIssueAppendAdapter? = null


    override fun onInitView() {
        super.onInitView()
        viewModel.temporaryListWrapper.observe(this) {
            showList(it)
        }
    }

    override fun onAppendRequested(
        position: Int,
        wrapper: SkegIssueAppendTemporaryDataWrapper
    ) {
        // Opens SkegIssueAppendActivity with the record's bindIssueAppend under the key
        // "skegIssueAppend"; the list reloads in onResume when the user returns.
        ActivityNavigator.startActivity(
            SkegIssueAppendActivity::class.java, bundleOf(
                "skegIssueAppend" to wrapper.bindIssueAppend
            )
        )
    }

    override fun onResume() {
        super.onResume()
        if (!skipNextRefresh) {
            viewModel.getTemporaryIssueAppend()
        }
        skipNextRefresh = false
    }

    private fun showList(wrapperList: List<SkegIssueAppendTemporaryDataWrapper>?) {
        // The host badge is updated only under a SkegTemporaryListActivity host; it gets the
        // record count, or 0 for a null list, together with this fragment.
        if (baseActivity is SkegTemporaryListActivity) {
            (baseActivity as SkegTemporaryListActivity).updateBadge(wrapperList?.size ?: 0, this)
        }

        if (wrapperList.isNullOrEmpty()) {
            viewBinding.rvIssueAppendTemporaryShow.visibility = View.GONE
            viewBinding.ivNoIssueAppendTemporary.visibility = View.VISIBLE
        } else {
            viewBinding.rvIssueAppendTemporaryShow.visibility = View.VISIBLE
            viewBinding.ivNoIssueAppendTemporary.visibility = View.GONE
            // A new adapter and layout manager are created on every non-empty emission instead of
            // updating the existing adapter.
            adapter = TemporaryIssueAppendAdapter(wrapperList, this)
            viewBinding.rvIssueAppendTemporaryShow.layoutManager =
                LinearLayoutManager(baseActivity)
            viewBinding.rvIssueAppendTemporaryShow.adapter = adapter

        }
    }

    override fun observeData() {
        super.observeData()
        skipNextRefresh = true
        viewModel.getTemporaryIssueAppend()
    }

    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun onNetworkStateChanged(state: NetworkState?) {
    }
}
