package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.debuginfo.R
import parcel.ShareInfo2

/**
 * Lists a web page's JS call records, one row per call with its three texts.
 */
class CallRecordAdapter(private val records: List<ShareInfo2>) : RecyclerView.Adapter<CallRecordAdapter.CallRecordViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallRecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout must
        // contain all three text ids.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_call_record, parent, false)
        return CallRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallRecordViewHolder, position: Int) {
        // The list is never changed or notified here, so its size must stay fixed while shown.
        val record = records[position]
        holder.firstView.text = record.firstText
        holder.secondView.text = record.secondText
        holder.thirdView.text = record.thirdText
    }

    override fun getItemCount(): Int = records.size

    class CallRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstView: TextView = itemView.findViewById(R.id.tvFirstText)
        val secondView: TextView = itemView.findViewById(R.id.tvSecondText)
        val thirdView: TextView = itemView.findViewById(R.id.tvThirdText)
    }
}
