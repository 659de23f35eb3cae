/*
 * Renders a numbered list of check items for a task, each with a status label taken from its
 * normal state. A null state means the item has not been checked, and then `inspectMode` chooses
 * between the upload style and the none style. Taps are forwarded to the listener with the item
 * and its position.
 */
package app.melravex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.databinding.AdapterSkegPointItemContentBinding

/**
 * The click listener type is declared on `SkegTaskGroupAdapter`.
 */
class TaskPointAdapter(
    private var taskItems: List<SkegTaskItemData>,
    private val clickListener: SkegTaskGroupAdapter.TaskItemClickListener,
    private val inspectMode: Boolean
) : RecyclerView.Adapter<TaskPointAdapter.TaskPointViewHolder>() {
    override fun onBindViewHolder(holder: TaskPointViewHolder, position: Int) {
        // Numbers the rows from 1: the item at position 0 named Pump shows as "1.Pump".
        holder.binding.tvProjectDetail.text =
                "${holder.adapterPosition + 1}.${taskItems[holder.adapterPosition].itemName}"
        val normalState = taskItems[holder.adapterPosition].normalState
        // True selects the normal style and false the bad style; either way the mode is ignored.
        if (normalState != null) {
            if (normalState == true) {
                holder.binding.sdbStatus.setBackgroundResource(R.drawable.skeg_task_item_status_normal)
                holder.binding.sdbStatus.text = "正常"
            } else {
                holder.binding.sdbStatus.setBackgroundResource(R.drawable.skeg_task_item_status_bad)
                holder.binding.sdbStatus.text = "隐患"
            }
        } else if (inspectMode) {
            holder.binding.sdbStatus.setBackgroundResource(R.drawable.skeg_task_item_status_upload)
            holder.binding.sdbStatus.text = "上报"
        } else {
            holder.binding.sdbStatus.setBackgroundResource(R.drawable.skeg_task_item_status_none)
            holder.binding.sdbStatus.text = "未巡"
        }
        // Looks the item up at tap time by the row's current position, rather than using the item
        // captured when the row was bound.
        holder.itemView.setOnClickListener {
            clickListener.onTaskItemClick(taskItems[holder.adapterPosition],
                holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskPointViewHolder {
        return TaskPointViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_skeg_point_item_content, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return taskItems.size
    }

    class TaskPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterSkegPointItemContentBinding.bind(itemView)
    }
}
