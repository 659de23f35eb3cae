/*
 * Binds a fixed list of IssueRecordDataWrapper records to RecyclerView rows, each showing an
 * optional thumbnail, the project name, a handled or unhandled status and a formatted record time.
 * Rows are inflated in onCreateViewHolder and filled through the view binding each holder keeps.
 * Taps on the whole row and on the action button go to the supplied DealBySelfItemClickListener,
 * along with the row's current position and record.
 */
package com.telrolia.issueupload.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import app.inspect.upload.TrueTimeUtils
import com.telrolia.issueupload.R
import com.telrolia.issueupload.databinding.AdapterDealBySelfLayoutBinding

class DealBySelfRecordAdapter(
    val dataList: List<IssueRecordDataWrapper>,
    val dealBySelfItemClickListener: DealBySelfItemClickListener
) : RecyclerView.Adapter<DealBySelfRecordAdapter.DealBySelfViewHolder>() {

    /**
     * Thumbnails are sized to 100 by 70 scaled by GenericInspect.density, so density 3 gives 300
     * by 210 pixels, and Glide caches both the source and the resized image on disk.
     */
    private val requestOptions =
        RequestOptions().override(
            (GenericInspect.density * 100).toInt(),
            (GenericInspect.density * 70).toInt()
        ).diskCacheStrategy(DiskCacheStrategy.ALL)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: DealBySelfViewHolder, position: Int) {
        // An empty or null imgPath hides the image view instead of loading it. The GONE branch is
        // needed because a recycled holder may still be VISIBLE from an earlier row.
        if (!TextUtils.isEmpty(dataList[holder.adapterPosition].imgPath)) {
            holder.binding.ivIssueRecord.visibility = View.VISIBLE
            Glide.with(holder.itemView.context)
                .load(dataList[holder.adapterPosition].imgPath)
                .apply(requestOptions)
                .into(holder.binding.ivIssueRecord)
        } else {
            holder.binding.ivIssueRecord.visibility = View.GONE
        }
        holder.binding.tvProjectName.text = dataList[holder.adapterPosition].projectName
        // When projectStatus is true, the record counts as handled and gets the green button that
        // leads to the result. When false, it gets the red button that prompts immediate handling.
        if (dataList[holder.adapterPosition].projectStatus) {
            holder.binding.tvStatus.text = "已处理"
            holder.binding.ivGoDealIssue.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_corner_bg_green)
            holder.binding.ivGoDealIssue.text = "处理结果"
        } else {
            holder.binding.tvStatus.text = "未处理"
            holder.binding.ivGoDealIssue.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_corner_bg_red)
            holder.binding.ivGoDealIssue.text = "立即处理"
        }
        holder.binding.tvDate.text =
            TrueTimeUtils.getLongDateFormat().format(dataList[holder.adapterPosition].issueRecordTime)
        // Both listeners read adapterPosition at click time, not at bind time, so they report
        // where the row sits when it is tapped.
        holder.itemView.setOnClickListener {
            dealBySelfItemClickListener.onDealBySelfItemClick(
                holder.adapterPosition,
                dataList[holder.adapterPosition]
            )
        }

        holder.binding.ivGoDealIssue.setOnClickListener {
            dealBySelfItemClickListener?.onDealRightNowClick(
                holder.adapterPosition,
                dataList[holder.adapterPosition]
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealBySelfViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_deal_by_self_layout, parent, false)
        return DealBySelfViewHolder(inflate)
    }

    /**
     * The binding is created once per holder from the inflated row and reused on every bind.
     */
    class DealBySelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: AdapterDealBySelfLayoutBinding = AdapterDealBySelfLayoutBinding.bind(itemView)
    }

    /**
     * Receives both kinds of tap; each callback gets the row position and that row's record.
     */
    interface DealBySelfItemClickListener {
        /**
         * item整体点击
         *
         * @param position
         * @param issueRecordDataWrapper
         */
        fun onDealBySelfItemClick(
            position: Int,
            issueRecordDataWrapper: IssueRecordDataWrapper
        )

        /**
         * 立即处理点击
         *
         * @param position
         * @param issueRecordDataWrapper
         */
        fun onDealRightNowClick(position: Int, issueRecordDataWrapper: IssueRecordDataWrapper)
    }
}
