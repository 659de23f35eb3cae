/*
 * Shows one RecyclerView row per issue-append wrapper, with its reservoir name, water level,
 * checked important-part count and date. A row tap is routed through onItemClick to the listener,
 * together with the row's adapter position at the moment of the tap. The list is only read, never
 * changed, and the item count follows its size.
 */
package inspect.temporary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendTemporaryDataWrapper
import com.telrolia.inspect_for_skeg.databinding.SkegAdapterTemporaryIssueAppendBinding

class TemporaryIssueAppendAdapter(
    private val wrappers: List<SkegIssueAppendTemporaryDataWrapper>,
    private val listener: OnAppendListener
) : RecyclerView.Adapter<TemporaryIssueAppendAdapter.IssueAppendViewHolder>() {

    class IssueAppendViewHolder(val binding: SkegAdapterTemporaryIssueAppendBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnAppendListener {
        fun onAppendRequested(position: Int, wrapper: SkegIssueAppendTemporaryDataWrapper)
    }

    override fun onBindViewHolder(holder: IssueAppendViewHolder, position: Int) {
        val wrapper = wrappers[holder.adapterPosition]
        holder.binding.run {
            tvReservoirName.text = wrapper.reservoirName
            tvWaterLevel.text = wrapper.waterLevel
            tvCheckedImportPart.text = wrapper.checkedImportantPartCount
            tvDate.text = wrapper.date
            // The lambda captures this wrapper. onItemClick reads the holder's adapterPosition
            // again when the tap happens, so the reported position is the row's place at tap time
            // rather than at bind time.
            root.setOnClickListener {
                onItemClick(holder, wrapper, it)
            }
        }
    }

    private fun onItemClick(
        holder: IssueAppendViewHolder,
        wrapper: SkegIssueAppendTemporaryDataWrapper,
        view: View
    ) {
        // If the row is being removed when tapped, adapterPosition is RecyclerView.NO_POSITION
        // (-1), and that value reaches the listener unchanged.
        listener.onAppendRequested(holder.adapterPosition, wrapper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueAppendViewHolder {
        // Inflates without attaching to parent, because RecyclerView attaches the row itself. The
        // generated binding is then bound to the inflated view.
        return IssueAppendViewHolder(
            SkegAdapterTemporaryIssueAppendBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.skeg_adapter_temporary_issue_append, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = wrappers.size
}
