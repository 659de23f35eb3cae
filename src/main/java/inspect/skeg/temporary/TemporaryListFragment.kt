/*
 * Shows the saved temporary inspection records and routes a tapped record to the temporary
 * inspection page. The fragment is registered with DRouter under "/skeg/temporary/fragment_list".
 * The view model's getTemporaryList fills the temporaryListWrapper LiveData, which onInitView
 * observes. showList then updates the host badge and switches between the list and the empty
 * image. observeData does the first load, and skipNextRefresh stops the next onResume from
 * repeating it, while later resumes reload.
 */
package inspect.skeg.temporary

import inspect.temporary.ui.TemporaryListAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.inspect.data.BaseFragment
import androidx.core.os.bundleOf
import com.didi.drouter.annotation.Router
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.inspect_for_skeg.bean.SkegTemporaryListItemWrapper
import com.telrolia.inspect_for_skeg.databinding.FragmentSkegTemporaryListBinding
import com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryListActivity
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryListFragmentViewModel
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryListViewModel
import logging.Logger2
import router.Router2

@Router(path = "/skeg/temporary/fragment_list")
internal class TemporaryListFragment :
    BaseFragment<FragmentSkegTemporaryListBinding, SkegTemporaryListViewModel, SkegTemporaryListFragmentViewModel>(),
    TemporaryListAdapter.OnTemporaryItemClickListener {

    private var skipNextRefresh = false
    private var adapter: TemporaryListAdapter? = null

    override fun onItemClick(skegTemporaryListItemWrapper: SkegTemporaryListItemWrapper) {
        // The record's inspectType goes out as "configCode" together with the record itself as
        // "inspectParcelable", and the route "/skeg/temporary" resolves the target page.
        Router2.build("/skeg/temporary").putExtras(
            bundleOf(
                "configCode" to skegTemporaryListItemWrapper.inspect.inspectType,
                "inspectParcelable" to skegTemporaryListItemWrapper.inspect
            )
        ).start()

    }

    override fun onInitView() {
        super.onInitView()
        viewModel.temporaryListWrapper.observe(this) {
            Logger2.e("暂存记录数量:${it.size}")
            showList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!skipNextRefresh) {
            viewModel.getTemporaryList()
        }
        skipNextRefresh = false
    }

    private fun showList(wrapperList: List<SkegTemporaryListItemWrapper>?) {
        // Only a SkegTemporaryListActivity host gets the count, and a null list counts as 0; under
        // any other host this step is skipped.
        if (baseActivity is SkegTemporaryListActivity) {
            (baseActivity as SkegTemporaryListActivity).updateBadge(wrapperList?.size ?: 0, this)
        }

        if (wrapperList.isNullOrEmpty()) {
            viewBinding.rvTemporaryShow.visibility = View.GONE
            viewBinding.ivNoTemporary.visibility = View.VISIBLE
        } else {
            viewBinding.rvTemporaryShow.visibility = View.VISIBLE
            viewBinding.ivNoTemporary.visibility = View.GONE
            // Each emission replaces the adapter, so a list that drops from 3 to 2 records is
            // redrawn by a fresh TemporaryListAdapter holding 2 items.
            adapter = TemporaryListAdapter(wrapperList, this)
            viewBinding.rvTemporaryShow.layoutManager = LinearLayoutManager(baseActivity)
            viewBinding.rvTemporaryShow.adapter = adapter
        }
    }

    override fun observeData() {
        super.observeData()
        skipNextRefresh = true
        viewModel.getTemporaryList()
    }

    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun onNetworkStateChanged(state: NetworkState?) {
    }

}
