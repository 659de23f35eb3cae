/*
 * Binds request-record wrappers to list rows showing URL, method, status, content type, body size,
 * duration and time. Tapping a row opens the detail activity with the record's fullData.
 * RecordViewHolder looks each view up once. onBindViewHolder reads the record at
 * holder.adapterPosition rather than the position argument, and writes only when that index lies
 * inside the list. The method and status values also choose each row's background drawable.
 */
package app.debuginfo.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.requestrecord.AdapterRequestRecordDataWrapper as RequestRecordWrapper
import com.telrolia.debuginfo.R
import com.telrolia.debuginfo.network.detail.RequestRcordDetailActivity

class RecordListAdapter(private val records: MutableList<RequestRecordWrapper>) : RecyclerView.Adapter<RecordListAdapter.RecordViewHolder>() {
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // adapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position. An index outside the list skips the whole bind, so the row keeps whatever it
        // showed before.
        if (holder.adapterPosition > -1 && holder.adapterPosition < records.size) {
            holder.getUrlView()?.text = records[holder.adapterPosition].url
            holder.getMethodView()?.let {
                val method = records[holder.adapterPosition].method
                // The comparison is exact and case-sensitive. Only "POST" gets the post
                // background; "GET", "PUT" or "post" all get the get background.
                if (method == "POST") {
                    holder.getMethodView()?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.request_method_post_bg)
                } else {
                    holder.getMethodView()?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.request_method_get_bg)
                }
                it.text = method
            }
            holder.getStatusView()?.let {
                val status = records[holder.adapterPosition].status
                // Only the exact string "200" counts as success. "201", "304" or an empty status
                // all get the error background.
                if (status != "200") {
                    holder.getStatusView()?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.request_status_error_bg)
                } else {
                    holder.getStatusView()?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.request_status_ok_bg)
                }
                it.text = status
            }
            holder.getContentTypeView()?.text = records[holder.adapterPosition].contentType
            holder.getBodySizeView()?.text = records[holder.adapterPosition].size
            holder.getDurationView()?.text = records[holder.adapterPosition].duration
            holder.getTimeView()?.text = records[holder.adapterPosition].date
            // A new listener replaces the old one on every bind. The click handler reads
            // adapterPosition at click time, so it opens the record at the row's current position.
            holder.itemView.setOnClickListener {
                // The detail activity receives the record's fullData under the key "data".
                val bundle = bundleOf("data" to records[holder.adapterPosition].fullData)
                val intent = Intent(holder.itemView.context, RequestRcordDetailActivity::class.java)
                intent.putExtras(bundle)
                holder.itemView.context.startActivity(intent)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_request_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Each field is filled once when the holder is created. Any field is null if the inflated
     * layout lacks that id.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val urlView: TextView? = itemView.findViewById(R.id.tvUrl)
        private val methodView: TextView? = itemView.findViewById(R.id.tvMethod)
        private val statusView: TextView? = itemView.findViewById(R.id.tvStatus)
        private val contentTypeView: TextView? = itemView.findViewById(R.id.tvContentType)
        private val bodySizeView: TextView? = itemView.findViewById(R.id.tvBodySize)
        private val durationView: TextView? = itemView.findViewById(R.id.tvDuration)
        private val timeView: TextView? = itemView.findViewById(R.id.tvTime)
        fun getUrlView(): TextView? = urlView
        fun getContentTypeView(): TextView? = contentTypeView
        fun getTimeView(): TextView? = timeView
        fun getDurationView(): TextView? = durationView
        fun getMethodView(): TextView? = methodView
        fun getStatusView(): TextView? = statusView
        fun getBodySizeView(): TextView? = bodySizeView
    }
}
