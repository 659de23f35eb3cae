/*
 * Shows a list of named choices in a RecyclerView and reports the tapped one to an optional
 * listener. Each row's click handler looks up the holder's adapter position at tap time and passes
 * that index with the matching item.
 */
package inspect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectData

class DialogItemSelectAdapter(
    private var items: List<DialogItemSelectData>,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<DialogItemSelectAdapter.DialogItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogItemViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_issue_dialog_item_select_view, parent, false
        )
        return DialogItemViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: DialogItemViewHolder, position: Int) {
        // Indexes by the holder's adapter position rather than the position argument.
        val pos = holder.adapterPosition
        holder.itemName.text = items[pos].name
        holder.itemView.setOnClickListener { dispatchItemClick(holder) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reading the position when the tap happens keeps the reported index and item in step with the
     * row's current place. With a null listener, taps do nothing.
     */
    private fun dispatchItemClick(holder: DialogItemViewHolder) {
        listener?.onItemClick(holder.adapterPosition, items[holder.adapterPosition])
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, itemData: DialogItemSelectData)
    }

    class DialogItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.tvItemName)
    }
}
