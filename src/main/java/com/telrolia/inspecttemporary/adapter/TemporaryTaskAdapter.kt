/*
 * Shows TemporaryInspectWrapper items in a RecyclerView, with one inflated adapter_temporary_item
 * row per item. Each row shows the name, the issue count, the date and the self-handled count, and
 * a row tap goes to the supplied listener with the item's current position.
 */
package com.telrolia.inspecttemporary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspecttemporary.R
import com.telrolia.inspecttemporary.data.TemporaryInspectWrapper
import com.telrolia.inspecttemporary.databinding.AdapterTemporaryItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

class TemporaryTaskAdapter(
    val dataList: List<TemporaryInspectWrapper>,
    private val temporaryTaskItemClickListener: TemporaryTaskItemClickListener
) :
    RecyclerView.Adapter<TemporaryTaskAdapter.TemporaryTaskViewHolder>() {

    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TemporaryTaskViewHolder, position: Int) {
        // Values are read through holder.adapterPosition, not the position argument, and the
        // counts get a "个" suffix.
        holder.binding.patrolTaskName.text = dataList[holder.adapterPosition].inspectName
        holder.binding.tvIssueCount.text = dataList[holder.adapterPosition].issueCount.toString() + "个"
        holder.binding.tvDate.text = simpleDateFormat.format(dataList[holder.adapterPosition].inspectTime)
        holder.binding.tvDealCount.text = dataList[holder.adapterPosition].dealBySelfCount.toString() + "个"

        // adapterPosition is read when the tap happens, so the reported position and item follow
        // any later moves of this holder.
        holder.itemView.setOnClickListener {
            temporaryTaskItemClickListener.onTemporaryItemClick(holder.adapterPosition, dataList[holder.adapterPosition])
        }
    }

    interface TemporaryTaskItemClickListener {
        /**
         * @param position 列表中的位置
         */
        fun onTemporaryItemClick(position: Int, temporaryTaskWrapper: TemporaryInspectWrapper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemporaryTaskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_temporary_item, parent, false)
        return TemporaryTaskViewHolder(view)
    }

    class TemporaryTaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is made once for each inflated row, so every rebind reuses the same view
         * references.
         */
        val binding = AdapterTemporaryItemBinding.bind(view)
    }


}
