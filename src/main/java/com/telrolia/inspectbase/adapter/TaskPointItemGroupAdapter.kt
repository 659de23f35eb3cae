/*
 * Shows a list of task point groups, and each row holds its own nested vertical list. Binding a
 * row builds a new TaskPointItemAdapter from that group's items. It attaches that adapter, along
 * with a new LinearLayoutManager, to the row's inner RecyclerView. The click listener and the
 * isInspectActivity flag are passed unchanged to every inner adapter.
 */
package com.telrolia.inspectbase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.R
import com.telrolia.inspectbase.data.wrapper.TaskPointGroupDataWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.databinding.AdapterTaskPointItemGroupLayoutBinding

class TaskPointItemGroupAdapter(
    private val taskItemClickListener: ITaskPointItemClickListener, private val isInspectActivity: Boolean = true
) :
    RecyclerView.Adapter<TaskPointItemGroupAdapter.TaskPointItemGroupContentViewHolder>() {

    /**
     * Replacing or changing this list does not refresh the rows on its own; RecyclerView shows the
     * change only after a notify call.
     */
    var taskPointItemDataList: MutableList<TaskPointGroupDataWrapper> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskPointItemGroupContentViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_task_point_item_group_layout, parent, false)

        return TaskPointItemGroupContentViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(
        holder: TaskPointItemGroupContentViewHolder,
        position: Int
    ) {
        // Both a new inner adapter and a new layout manager are created on every bind, so the
        // inner list's scroll position resets whenever a row is rebound. The group's items are
        // cast to a MutableList here.
        val taskPointItemAdapter =
            TaskPointItemAdapter(
                taskPointItemDataList[holder.adapterPosition].taskPointDataList as MutableList<TaskPointItemData>,
                taskItemClickListener,
                isInspectActivity = isInspectActivity
            )
        holder.binding.taskPointItemRoot.layoutManager = LinearLayoutManager(
            holder.itemView.context
        )
        holder.binding.taskPointItemRoot.adapter = taskPointItemAdapter
    }

    override fun getItemCount(): Int {
        return taskPointItemDataList.size
    }

    class TaskPointItemGroupContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        internal val binding = AdapterTaskPointItemGroupLayoutBinding.bind(itemView)

    }

    /**
     * Implemented by the host and handed to each inner adapter through the constructor.
     */
    interface ITaskPointItemClickListener {
        fun onTaskPointItemClick(taskPointItemData: TaskPointItemData, position: Int)
    }

}
