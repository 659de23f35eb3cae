package com.telrolia.inspectbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.databinding.AdapterIssueRecordLayoutBinding
import app.inspect.upload.TrueTimeUtils

/**
 * 任务的问题记录列表：图片、项目名称、整改状态和上报时间，点击一行查看该问题
 */
class IssueRecordAdapter(
    val dataList: List<IssueRecordDataWrapper>,
    val issueRecordItemClickListener: IssueRecordItemClickListener
) : RecyclerView.Adapter<IssueRecordAdapter.IssueRecordHolder>() {

    interface IssueRecordItemClickListener {
        fun onIssueRecordItemClick(position: Int, issueReportItemData: IssueRecordDataWrapper)
    }

    class IssueRecordHolder(val binding: AdapterIssueRecordLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IssueRecordHolder(AdapterIssueRecordLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IssueRecordHolder, position: Int) {
        val data = dataList[position]
        /**
         * Visibility is set in both branches because holders are recycled; otherwise a row with no
         * image would keep showing the image view of the row bound before it.
         */
        if (!TextUtils.isEmpty(data.imgPath)) {
            holder.binding.ivIssueRecord.visibility = View.VISIBLE
            Glide.with(holder.itemView.context).load(data.imgPath).into(holder.binding.ivIssueRecord)
        } else holder.binding.ivIssueRecord.visibility = View.GONE
        holder.binding.tvProjectName.text = data.projectName
        holder.binding.tvStatus.text = if (data.projectStatus) "已整改" else "未整改"
        holder.binding.tvDate.text = TrueTimeUtils.longDateFormat.format(data.issueRecordTime)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind, so a row moved since binding
            // reports its current index and item.
            issueRecordItemClickListener.onIssueRecordItemClick(holder.adapterPosition, dataList[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
