/*
 * Shows a list of temporary issue records in a RecyclerView, and picks one of two row layouts for
 * each item from its upload-type string. getItemViewType maps that string to a type constant
 * through parserType. onCreateViewHolder inflates the snapshot layout only for TYPE_AUTO and the
 * issue layout for every other type. onBindViewHolder then fills the matching holder with the
 * thumbnail, texts and date. Taps go to the listener passed in, which receives the clicked
 * position and its data wrapper.
 */
package com.telrolia.inspectbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.R
import com.telrolia.inspectbase.data.wrapper.TemporaryIssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.databinding.AdapterTemporaryIssueRecordLayoutBinding
import com.telrolia.inspectbase.databinding.AdapterTemporarySnapShotRecordLayoutBinding
import app.inspect.upload.TrueTimeUtils

class TemporaryIssueRecordAdapter(val dataList: List<TemporaryIssueRecordDataWrapper>, val issueRecordItemClickListener: IssueRecordItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_AUTO = 1
    private val TYPE_ALARM_RECEIPT = 2
    private val TYPE_ISSUE = 0

    /**
     * Thumbnails are requested at 100 by 70 density-independent pixels, so at density 2.0 Glide
     * asks for 200 by 140 pixels, and the disk cache keeps both source and resized images.
     */
    private val requestOptions =
        RequestOptions().override(
            (100 * GenericInspect.density).toInt(),
            (70 * GenericInspect.density).toInt()
        ).diskCacheStrategy(DiskCacheStrategy.ALL)

    // -1 marks an issue that still has to be handled by the user
    private fun getDealStatus(issue: Issue): Boolean {
        return issue.isDealBySelf == -1
    }


    class IssueRecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = AdapterTemporaryIssueRecordLayoutBinding.bind(view)
    }

    class SnapShotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = AdapterTemporarySnapShotRecordLayoutBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Row taps call onIssueRecordItemClick, while only the handle icon on issue rows calls
     * onDealBySelfIssueResultClick.
     */
    interface IssueRecordItemClickListener {
        fun onIssueRecordItemClick(position: Int, issueReportItemData: TemporaryIssueRecordDataWrapper)

        fun onDealBySelfIssueResultClick(position: Int, issueReportItemData: TemporaryIssueRecordDataWrapper)
    }


    /**
     * The first literal maps to TYPE_AUTO and the second to TYPE_ALARM_RECEIPT, and any other
     * string falls back to TYPE_ISSUE.
     */
    private fun parserType(type: String): Int {
        return when (type) {
            "随手拍" -> TYPE_AUTO
            "平安报" -> TYPE_ALARM_RECEIPT
            else -> TYPE_ISSUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        val type = dataList[position].issueUploadType
        return parserType(type)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IssueRecordHolder) {
            // Rows are recycled, so the image is hidden explicitly when there is no path, or a
            // reused row would still show the previous item's picture.
            if (!TextUtils.isEmpty(dataList[holder.adapterPosition].imgPath)) {
                holder.binding.ivIssueRecord.visibility = View.VISIBLE
                Glide.with(holder.itemView.context)
                    .load(dataList[holder.adapterPosition].imgPath)
                    .apply(requestOptions)
                    .into(holder.binding.ivIssueRecord)
            } else
                holder.binding.ivIssueRecord.visibility = View.GONE
            holder.binding.tvIssueTypeName.text = dataList[holder.adapterPosition].issueTypeName
            holder.binding.tvUploadType.text = dataList[holder.adapterPosition].issueUploadType
            // The handle icon appears only when the upload type equals this literal and the bound
            // issue still awaits handling, and every other case hides it so recycled rows do not
            // keep it visible.
            if (dataList[holder.adapterPosition].issueUploadType == "自行处理") {
                if (getDealStatus(dataList[holder.adapterPosition].bindIssue)) {
                    holder.binding.ivGoDealIssue.visibility = View.VISIBLE
                } else {
                    holder.binding.ivGoDealIssue.visibility = View.GONE
                }
            } else {
                holder.binding.ivGoDealIssue.visibility = View.GONE
            }

            holder.binding.tvDate.text = TrueTimeUtils.longDateFormat.format(dataList[holder.adapterPosition].issueRecordTime)
            // The listener reads adapterPosition at click time, so it reports the row's current
            // position even if items moved after binding.
            holder.binding.ivGoDealIssue.setOnClickListener {
                issueRecordItemClickListener.onDealBySelfIssueResultClick(holder.adapterPosition,dataList[holder.adapterPosition])
            }
        } else if (holder is SnapShotViewHolder) {
            if (!TextUtils.isEmpty(dataList[holder.adapterPosition].imgPath)) {
                holder.binding.ivIssueRecord.visibility = View.VISIBLE
                Glide.with(holder.itemView.context)
                    .load(dataList[holder.adapterPosition].imgPath)
                    .apply(requestOptions)
                    .into(holder.binding.ivIssueRecord)
            } else
                holder.binding.ivIssueRecord.visibility = View.GONE
            // Snapshot rows show the upload-type string in the type-name field and have no handle
            // icon.
            holder.binding.tvIssueTypeName.text = dataList[holder.adapterPosition].issueUploadType
            holder.binding.tvDate.text = TrueTimeUtils.longDateFormat.format(dataList[holder.adapterPosition].issueRecordTime)
        }

        // Set for both holder types, so every row reports taps through onIssueRecordItemClick.
        holder.itemView.setOnClickListener {
            issueRecordItemClickListener.onIssueRecordItemClick(holder.adapterPosition, dataList[holder.adapterPosition])
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_AUTO gets the snapshot layout, and TYPE_ALARM_RECEIPT and TYPE_ISSUE both
        // inflate the issue layout and bind as IssueRecordHolder.
        if (viewType == TYPE_AUTO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_temporary_snap_shot_record_layout, parent, false)
            return SnapShotViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_temporary_issue_record_layout, parent, false)
        return IssueRecordHolder(view)

    }

}
