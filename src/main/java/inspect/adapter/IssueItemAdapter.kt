/*
 * Renders a fixed list of issues, handing each to IssueViewHolder.bind2 along with one edit flag
 * shared by every row. Each holder is built from the parent's context.
 */
package inspect.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.bean.common.IssueItem

class IssueItemAdapter(private val issues: List<IssueItem>, private val editEnable: Boolean) :
    RecyclerView.Adapter<IssueViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        return IssueViewHolder(parent.context)
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        holder.bind2(issues[holder.adapterPosition], editEnable)
    }

    override fun getItemCount(): Int {
        return issues.size
    }

}
