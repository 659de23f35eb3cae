/*
 * Hosts one issue row whose content view is chosen at bind time. bind2 clears the root, asks
 * IssueItemHelper for an item view by the issue's view name, binds the issue to that view and adds
 * it.
 */
package inspect.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.databinding.IssueViewHolderRootBinding
import dialog.IssueItemHelper

class IssueViewHolder(private val context: Context) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.issue_view_holder_root, null, false)
) {

    val binding = IssueViewHolderRootBinding.bind(itemView)
    var issueItem: IssueItem? = null
    var currentView: BaseIssueItem<*>? = null
    fun bind2(issueItem: IssueItem, editEnable: Boolean) {
        this.issueItem = issueItem
        // Clearing first keeps a recycled holder from showing the previous issue's view beside the
        // new one. If createItem returns null, the row stays empty.
        binding.root.removeAllViews()
        val name = this.issueItem?.view ?: ""
        currentView = IssueItemHelper.instance.createItem(context, name)
        currentView?.let {
            it.bindItem(issueItem, editEnable)
            binding.root.addView(it)
        }
    }
}
