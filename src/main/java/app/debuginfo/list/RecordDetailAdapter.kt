/*
 * Renders each InfoItem as one line of black text in a detail row. The view holder looks the
 * TextView up once, and each bind writes either "key ——> value" or just the value.
 */
package app.debuginfo.list

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.debuginfo.R

class RecordDetailAdapter(
        private val details: MutableList<InfoItem>, private val color: String
) : RecyclerView.Adapter<RecordDetailAdapter.DetailViewHolder>() {
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // Rows are recycled, so the colour is set again on every bind.
        holder.getDetailView()?.setTextColor(Color.BLACK)
        // Items with a key are shown as "key ——> value", otherwise only the value
        holder.getDetailView()
                ?.text = if (!TextUtils.isEmpty(details[holder.adapterPosition].key)) {
            "${details[holder.adapterPosition].key} ——> ${details[holder.adapterPosition].value}"
        } else {
            details[holder.adapterPosition].value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_request_record_detail_layout, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int = details.size


    /**
     * The TextView is nullable because findViewById can return null. Every use therefore goes
     * through a safe call.
     */
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val detailView: TextView? = itemView.findViewById(R.id.tvRecordDetail)

        fun getDetailView(): TextView? = detailView
    }
}
