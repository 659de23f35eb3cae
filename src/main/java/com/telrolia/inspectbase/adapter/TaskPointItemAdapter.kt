package com.telrolia.inspectbase.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.databinding.AdapterPointItemContentBinding

/**
 * Inner list of one group: a row per task point with its name and patrol state; a tap hands the
 * point and its row position to the listener.
 */
class TaskPointItemAdapter(
    private val taskPointItemDataList: MutableList<TaskPointItemData>,
    private val taskItemClickListener: TaskPointItemGroupAdapter.ITaskPointItemClickListener,
    private val isInspectActivity: Boolean = true
) : RecyclerView.Adapter<TaskPointItemAdapter.TaskPointItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskPointItemViewHolder {
        return TaskPointItemViewHolder(
            AdapterPointItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TaskPointItemViewHolder, position: Int) {
        val taskPointItemData = taskPointItemDataList[position]
        holder.binding.tvProjectDetail.text = taskPointItemData.name
        // 巡查页面显示待巡查，记录页面显示未巡查
        val checked = taskPointItemData.status == true
        holder.binding.sdbStatus.text = when {
            checked -> "已巡查"
            isInspectActivity -> "待巡查"
            else -> "未巡查"
        }
        // Green only for patrolled; both other labels share red.
        holder.binding.sdbStatus.setTextColor(if (checked) Color.parseColor("#2EAD5B") else Color.parseColor("#FF3332"))
        holder.itemView.setOnClickListener {
            // The point is the one captured at bind, while the position is read when the row is
            // tapped.
            taskItemClickListener.onTaskPointItemClick(taskPointItemData, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return taskPointItemDataList.size
    }

    class TaskPointItemViewHolder(val binding: AdapterPointItemContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
