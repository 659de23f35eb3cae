/*
 * Adapts one grid of TypeSelectChildData items, drawn as text cells or icon cells depending on
 * type. A tap does nothing while the grid is locked. In "single" mode a tap selects the tapped
 * item and clears the previous one; in any other mode it just toggles the tapped item. Each
 * accepted tap rebinds the changed cells and then reports the item and its position to the
 * listener. ExpandMultiGroupAdapter resets the companion's shared index and list with
 * selectPosition when it is constructed.
 */
package inspect.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.TypeSelectChildData
import com.telrolia.ecloudinspectbase.databinding.AdapterChildGridTextViewBinding
import com.telrolia.ecloudinspectbase.databinding.AdapterChildGridViewBinding

/**
 * Selection is kept in each item's isSelected. In "single" mode the current index and the list it
 * indexes are also held in the companion, shared by every instance.
 */
class ExpandMultiGroupView(
    val dataList: List<TypeSelectChildData>,
    private val expandMultiGroupItemClickListener: ExpandMultiGroupListener,
    private val selectFirst: Boolean,
    private val mode: String,
    private val type: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Checked at tap time, so setLocked takes effect at once, even for cells already bound.
     */
    private var locked = false

    init {
        // Claims the shared selection for index 0 of this list only when no grid holds one yet.
        // The item's isSelected flag is not changed here.
        if (selectFirst) {
            if (selectedPosition < 0) {
                selectedPosition = 0
                selectedList = dataList
            }
        }
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterChildGridTextViewBinding.bind(itemView)
    }

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterChildGridViewBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The click handlers read holder.adapterPosition again when tapped, so they use the cell's
        // current position rather than the one at bind time.
        val data = dataList[holder.adapterPosition]
        if (holder is TextViewHolder) {
            holder.binding.brsvChild.text = data.name
            if (data.isSelected) {
                holder.binding.brsvChild.select()
            } else {
                holder.binding.brsvChild.deselect()
            }

            holder.itemView.setOnClickListener {
                if (locked) {
                    return@setOnClickListener
                }
                if (mode == "single") {
                    // Re-tapping the selected item is ignored, so a tap cannot deselect it.
                    if (selectedList === dataList && holder.adapterPosition == selectedPosition) {
                        return@setOnClickListener
                    }
                    data.isSelected = !data.isSelected
                    // An index stored for another grid's list is not applied to this one.
                    if (selectedList === dataList) {
                        // Example: with item 2 selected in this list, tapping item 4 sets item 4,
                        // clears item 2, rebinds both cells and stores 4 paired with this list.
                        dataList[selectedPosition].isSelected = false
                        notifyItemChanged(selectedPosition)
                    }
                    notifyItemChanged(holder.adapterPosition)
                    ExpandMultiGroupView.selectedPosition = holder.adapterPosition
                    selectedList = dataList
                    expandMultiGroupItemClickListener.onChildClick(data, holder.adapterPosition)
                } else {
                    data.isSelected = !data.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    expandMultiGroupItemClickListener.onChildClick(data, holder.adapterPosition)
                }
            }
        } else if (holder is GridViewHolder) {
            holder.binding.tvTypeName.text = data.name
            if (data.isSelected) {
                holder.binding.ivTypeIcon.setImageResource(iconFor(data.name, true))
            } else {
                holder.binding.ivTypeIcon.setImageResource(iconFor(data.name, false))
            }
            holder.itemView.setOnClickListener {
                if (locked) {
                    return@setOnClickListener
                }
                if (mode == "single") {
                    if (selectedList === dataList && holder.adapterPosition == selectedPosition) {
                        return@setOnClickListener
                    }
                    if (selectedList === dataList) {
                        dataList[selectedPosition].isSelected = false
                        notifyItemChanged(selectedPosition)
                    }
                    data.isSelected = !data.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    ExpandMultiGroupView.selectedPosition = holder.adapterPosition
                    selectedList = dataList
                    expandMultiGroupItemClickListener.onChildClick(data, holder.adapterPosition)
                } else {
                    data.isSelected = !data.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    expandMultiGroupItemClickListener.onChildClick(data, holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ExpandMultiGroupAdapter uses the same test to set the column count, so icon cells land
        // in five columns and text cells in three.
        return if (!type.isNullOrEmpty() && type != "text") {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_grid_view, parent, false)
            GridViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_grid_text_view, parent, false)
            TextViewHolder(view)
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView does not reuse a cell built for
        // one position at another. onCreateViewHolder ignores the type.
        return position
    }

    fun iconFor(name: String, selected: Boolean): Int {
        // Always the launcher icon, whatever the name or state
        return R.mipmap.app_launcher
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    interface ExpandMultiGroupListener {
        fun onChildClick(childData: TypeSelectChildData, position: Int)
    }

    companion object {
        /**
         * -1 means no grid holds the single selection.
         */
        private var selectedPosition = -1

        /** The grid's list the shared position indexes; null when nothing is selected. */
        private var selectedList: List<TypeSelectChildData>? = null

        /**
         * Sets the index and the list together so the index stays paired with the list it belongs
         * to. Passing (-1, null) clears both.
         */
        fun selectPosition(position: Int, list: List<TypeSelectChildData>?) {
            selectedPosition = position
            selectedList = list
        }
    }
}
