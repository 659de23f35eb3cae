/*
 * Shows a multi-select checklist. Tapping a row flips its item's isSelected flag in place, tells
 * the listener and redraws only that row. Selection lives in the caller's item objects, which this
 * adapter changes directly. The read-only flag is read during binding and decides both the enabled
 * state and whether a click handler is attached.
 */
package inspect.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.databinding.AdapterMultiTypeSelectBinding

class FrontCheckSelectorAdapter(
    private val items: List<FrontCheckSelectorItemData>,
    private val listener: OnCheckChangeListener
) : RecyclerView.Adapter<FrontCheckSelectorAdapter.CheckItemViewHolder>() {
    /**
     * Read only in onBindViewHolder. setReadOnly asks for no redraw, so rows already on screen
     * pick up a new value only when they are next bound.
     */
    private var readOnly: Boolean = false

    interface OnCheckChangeListener {
        fun onCheckChanged(position: Int, itemData: FrontCheckSelectorItemData)
    }

    override fun onBindViewHolder(holder: CheckItemViewHolder, position: Int) {
        val pos = holder.adapterPosition
        // Enabled state follows the read-only flag on every bind, so a recycled row is re-enabled
        // once read-only is cleared.
        holder.binding.root.isEnabled = !readOnly

        holder.binding.tvCheckItem.text = items[pos].name
        // Both branches set the icon and the background, so a recycled row never keeps the
        // previous item's look.
        if (items[pos].isSelected) {
            holder.binding.ivCheckItemHead.setImageResource(R.mipmap.ecloud_inspect_issue_icon_item_selected)
            holder.binding.clCheckBoxRoot.setBackgroundColor(Color.parseColor("#FEEBEB"))
        } else {
            holder.binding.ivCheckItemHead.setImageResource(R.mipmap.ecloud_inspect_issue_icon_item_unselected)
            holder.binding.clCheckBoxRoot.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        if (!readOnly) {
            holder.binding.root.setOnClickListener { v ->
                toggleSelection(pos, v)
            }
        }
    }

    fun isReadOnly(): Boolean {
        return readOnly
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_multi_type_select, parent, false)
        return CheckItemViewHolder(view)
    }

    /**
     * Flips the flag, passes the updated item to the listener, then rebinds just that row; e.g. an
     * unselected item at index 2 turns selected and row 2 redraws with the selected icon.
     */
    private fun toggleSelection(position: Int, view: View) {
        items[position].isSelected = !items[position].isSelected
        listener.onCheckChanged(position, items[position])
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CheckItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterMultiTypeSelectBinding.bind(itemView)
    }
}
