/*
 * Shows a list of checkable items, drawing each row's name, a checked or unchecked icon and one of
 * two background colours from the item's selected flag. Tapping a row flips that flag in the item
 * object itself, reports the row to the listener, and rebinds the row so its icon and colour
 * follow the new flag. The read-only flag is checked only while a row is bound, so setReadOnly
 * takes effect on rows bound after the call. Read-only rows are disabled and get no click handler.
 */
package inspect.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.databinding.BaseAdapterIssueBehindCheckBinding

/**
 * The adapter writes the selected flag straight into the objects held by itemList, so the caller
 * reads the toggled state from the same items it passed in.
 */
class BehindCheckAdapter(
    val itemList: List<BehindCheckSelectorItemData>,
    private val behindCheckItemCheckChangeListener: OnItemCheckChangeListener
) : RecyclerView.Adapter<BehindCheckAdapter.BehindCheckViewHolder>() {
    private var readOnly = false

    class BehindCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BaseAdapterIssueBehindCheckBinding.bind(itemView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BehindCheckViewHolder {
        val holder = BehindCheckViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.base_adapter_issue_behind_check, parent, false)
        )
        return holder
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(
        holder: BehindCheckViewHolder,
        position: Int
    ) {
        // The click handler below captures this value, so it acts on the row's position as it was
        // at bind time.
        val adapterPosition = holder.adapterPosition
        if (readOnly) {
            holder.binding.root.isEnabled = false
        }
        holder.binding.tvCheckItem.text = itemList[adapterPosition].name
        if (itemList[adapterPosition].selected) {
            holder.binding.ivCheckItemHead.setImageResource(R.mipmap.ecloud_inspect_icon_checked)
            holder.binding.clCheckBoxRoot.setBackgroundColor(Color.parseColor("#FEEBEB"))
        } else {
            holder.binding.ivCheckItemHead.setImageResource(R.mipmap.ecloud_inspect_icon_not_check)
            holder.binding.clCheckBoxRoot.setBackgroundColor(Color.parseColor("#F8FCFF"))
        }
        if (readOnly) return
        holder.binding.root.setOnClickListener {
            itemList[adapterPosition].selected = !itemList[adapterPosition].selected
            behindCheckItemCheckChangeListener.onItemCheckChanged(adapterPosition, itemList[adapterPosition])
            // Rebinding redraws the icon and background from the flipped flag; without it the row
            // would keep its old look.
            notifyItemChanged(adapterPosition)
        }
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    fun isReadOnly(): Boolean {
        return readOnly
    }

    /**
     * Called after the flag has been flipped, so itemData already carries the new state.
     */
    interface OnItemCheckChangeListener {
        fun onItemCheckChanged(position: Int, itemData: BehindCheckSelectorItemData)
    }
}
