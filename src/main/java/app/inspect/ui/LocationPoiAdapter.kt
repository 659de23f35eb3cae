/*
 * Shows a list of location results with one row marked as selected, and tells a listener when the
 * user picks a different row. The adapter keeps the selection in two places: the `selected` flag
 * on each item, which drives the check icon, and `selectedPosition`, which records the last picked
 * index. On a click the old index is cleared and redrawn, the new one is set and redrawn, and only
 * then is the listener told. Items are mutated in place, so the caller's list shares this state.
 */
package app.inspect.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.LocationPoiItemData
import com.telrolia.ecloudinspectbase.databinding.BaseInsepctAdapterLocationPoiBinding

class LocationPoiAdapter(
    private val poiItems: List<LocationPoiItemData>,
    private val clickListener: LocationClickListener
) : RecyclerView.Adapter<LocationPoiAdapter.LocationPoiViewHolder>() {
    /**
     * Starts at 0 whatever the items' `selected` flags say, so a click on the first row does
     * nothing until another row has been picked.
     */
    private var selectedPosition = 0
    /**
     * The check icon follows the item's `selected` flag; the detail line is hidden when the short
     * address is empty.
     */
    override fun onBindViewHolder(holder: LocationPoiViewHolder, position: Int) {
        val locationPoiItemData = poiItems[holder.adapterPosition]
        if (locationPoiItemData.selected) {
            holder.binding.ivSelected.visibility = View.VISIBLE
        } else {
            holder.binding.ivSelected.visibility = View.GONE
        }
        holder.binding.tvName.text = locationPoiItemData.title
        val shortAddress = locationPoiItemData.shortAddress
        if (shortAddress.isNotEmpty()) {
            holder.binding.tvDetail.visibility = View.VISIBLE
            holder.binding.tvDetail.text = shortAddress
        } else {
            holder.binding.tvDetail.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener {
            // Move the single selection from the previous item to the clicked one
            if (selectedPosition != holder.adapterPosition) {
                val preSelectedPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                // Clears the old item's flag after queuing its redraw; both run before the next
                // layout pass, so the redraw sees the cleared flag.
                if (preSelectedPosition >= 0) {
                    notifyItemChanged(preSelectedPosition)
                    poiItems[preSelectedPosition].selected = false
                }
                locationPoiItemData.selected = true
                notifyItemChanged(selectedPosition)
                // Called only when the selection actually moves, so clicking the already selected
                // row sends no event.
                clickListener.onPoiClick(
                    holder.adapterPosition,
                    locationPoiItemData
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationPoiViewHolder {
        val binding = BaseInsepctAdapterLocationPoiBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.base_insepct_adapter_location_poi, parent, false
            )
        )
        return LocationPoiViewHolder(binding)
    }

    override fun getItemCount() = poiItems.size

    class LocationPoiViewHolder(viewBinding: BaseInsepctAdapterLocationPoiBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: BaseInsepctAdapterLocationPoiBinding = viewBinding
    }

    /**
     * Receives the row position and the item whose `selected` flag has just been set to true.
     */
    interface LocationClickListener {
        fun onPoiClick(
            position: Int,
            clickedItem: LocationPoiItemData
        )
    }
}
