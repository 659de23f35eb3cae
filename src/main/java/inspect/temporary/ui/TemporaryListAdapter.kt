/*
 * Lists temporary inspection records in a RecyclerView, showing each record's task name, issue
 * count and inspection time. Tapping a row hands that row's wrapper to the listener. Rows come
 * from the inflated layout, and each holder builds its own view binding from that view.
 */
package inspect.temporary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTemporaryListItemWrapper
import com.telrolia.inspect_for_skeg.databinding.AdapterSkegTemporaryItemBinding

class TemporaryListAdapter(
    private val items: List<SkegTemporaryListItemWrapper>,
    private val listener: OnTemporaryItemClickListener
) : RecyclerView.Adapter<TemporaryListAdapter.TemporaryListViewHolder>() {

    class TemporaryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so every later bind call reuses the same view
         * references.
         */
        val binding = AdapterSkegTemporaryItemBinding.bind(itemView)
    }

    interface OnTemporaryItemClickListener {
        fun onItemClick(wrapper: SkegTemporaryListItemWrapper)
    }

    override fun onBindViewHolder(holder: TemporaryListViewHolder, position: Int) {
        val wrapper = items[holder.adapterPosition]
        holder.binding.run {
            tvInspectTaskName.text = wrapper.inspectName
            // The issue count is converted to text first, because passing an Int to setText would
            // be treated as a string resource id.
            tvIssueCount.text = wrapper.issueCount.toString()
            tvDate.text = wrapper.inspectTime
            root.setOnClickListener {
                // Only the captured wrapper reaches the listener. The tapped view and the position
                // are not passed on.
                onItemClick(wrapper, it)
            }
        }
    }

    private fun onItemClick(wrapper: SkegTemporaryListItemWrapper, view: View) {
        listener.onItemClick(wrapper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemporaryListViewHolder {
        return TemporaryListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_skeg_temporary_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size
}
