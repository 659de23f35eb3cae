/*
 * Shows one grid of TypeSelectChildData items and lets the user select them, writing the choice
 * straight into each item's isSelected flag. onCreateViewHolder picks a text layout when type is
 * "text" and an icon layout otherwise. onBindViewHolder fills either holder from the item and
 * attaches a click handler. In "single" mode a click clears the previously clicked item and
 * toggles the new one, while any other mode toggles just the clicked item; either way the listener
 * is told and lastClickPosition is updated.
 */
package com.telrolia.issueupload.item.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.issueupload.R
import com.telrolia.issueupload.databinding.AdapterChildGridTextViewBinding
import com.telrolia.issueupload.databinding.AdapterChildGridViewBinding
import com.telrolia.issueupload.item.data.TypeSelectChildData

class TypeSelectChildAdapter(
    val dataList: List<TypeSelectChildData>,
    val typeSelectItemClickListener: TypeSelectItemClickListener,
    val mode: String,
    val type: String? = ""
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position. The layout itself is chosen by type, not by this value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Remembers the last clicked position, used for single mode. It starts at the first item
     * already selected in the data, or -1 when none is selected.
     */
    private var lastClickPosition = dataList.indexOfFirst { it.isSelected }
    /**
     * When true, the click handlers return without changing selection or calling the listener.
     */
    var justForWatch = false

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's current adapter position, while the click handlers
        // below compare and report the position captured at bind time.
        val data = dataList[holder.adapterPosition]
        if (holder is TypeSelectChildGridTextViewHolder) {
            holder.binding.brsvChild.text = data.name
            if (data.isSelected) {
                holder.binding.brsvChild.select()
            } else {
                holder.binding.brsvChild.deselect()
            }
            holder.itemView.setOnClickListener {
                if (!justForWatch) {
                    if (mode == "single") {
                        // Clicking the item already recorded as last clicked changes nothing but
                        // still reports the click. Example: last is 2 and the user clicks 5. Item
                        // 2 is cleared, item 5 is toggled, both rows are redrawn, and then last
                        // becomes 5.
                        if (position != lastClickPosition) {
                            if (lastClickPosition >= 0) dataList[lastClickPosition].isSelected =
                                false
                            data.isSelected = !data.isSelected
                            notifyItemChanged(lastClickPosition)
                            notifyItemChanged(holder.adapterPosition)
                        }
                    } else {
                        // Any mode other than "single" toggles items independently, so several can
                        // be selected at once.
                        data.isSelected = !data.isSelected
                        notifyItemChanged(holder.adapterPosition)
                    }
                    typeSelectItemClickListener.onItemClick(data, position)
                    // Also updated in multi mode, though only single mode reads it.
                    lastClickPosition = position
                }
            }
        } else if (holder is TypeSelectChildViewHolder) {
            holder.binding.tvTypeName.text = data.name
            // The icon layout shows selection only through which drawable is chosen for the name.
            if (data.isSelected) {
//            解析出来id,设置图标
                val iconId = getIconByNameAndState(data.name, true)
                holder.binding.ivTypeIcon.setImageResource(iconId)
            } else {
                val iconId = getIconByNameAndState(data.name, false)
                holder.binding.ivTypeIcon.setImageResource(iconId)
            }
            holder.itemView.setOnClickListener {
                if (!justForWatch) {
                    // Same selection rules as the text branch above: single mode swaps the
                    // selection, other modes toggle.
                    if (mode == "single") {
                        if (position != lastClickPosition) {
                            if (lastClickPosition >= 0) dataList[lastClickPosition].isSelected =
                                false
                            data.isSelected = !data.isSelected
                            notifyItemChanged(lastClickPosition)
                            notifyItemChanged(holder.adapterPosition)
                        }
                    } else {
                        data.isSelected = !data.isSelected
                        notifyItemChanged(holder.adapterPosition)
                    }
                    typeSelectItemClickListener.onItemClick(data, position)
                    lastClickPosition = position
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branch taken here decides which of the two holder classes onBindViewHolder will
        // fill.
        return if (type == "text") {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_grid_text_view, parent, false)
            TypeSelectChildGridTextViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_grid_view, parent, false)
            TypeSelectChildViewHolder(view)
        }
    }

    //设置隐患图标
    @DrawableRes
    fun getIconByNameAndState(name: String, selected: Boolean): Int {
        return when (name) {
            "乱砍滥伐" -> if (selected) {
                R.mipmap.deforestation_on
            } else {
                R.mipmap.deforestation_off
            }
            "乱采滥挖" -> if (selected) {
                R.mipmap.hack_and_dig_on
            } else {
                R.mipmap.hack_and_dig_off
            }
            "古树名木" -> if (selected) {
                R.mipmap.ancient_and_famous_trees_on
            } else {
                R.mipmap.ancient_and_famous_trees_off
            }
            "病虫害" -> if (selected) {
                R.mipmap.pets_diseased_on
            } else {
                R.mipmap.pets_diseased_off
            }
            "损坏设施" -> if (selected) {
                R.mipmap.damaged_facilities_on
            } else {
                R.mipmap.damaged_facilities_off
            }
            "林地纠纷" -> if (selected) {
                R.mipmap.woodland_disputes_on
            } else {
                R.mipmap.woodland_disputes_off
            }
            "森林火情" -> if (selected) {
                R.mipmap.forest_fire_on
            } else {
                R.mipmap.forest_fire_off
            }
            "滥捕滥猎" -> if (selected) {
                R.mipmap.overhunting_on
            } else {
                R.mipmap.overhunting_off
            }
            "非法占地" -> if (selected) {
                R.mipmap.illegal_land_occupation_on
            } else {
                R.mipmap.illegal_land_occupation_off
            }
            "设备运行异常" -> {
                if (selected) {
                    R.mipmap.device_error_selected
                } else {
                    R.mipmap.device_error
                }
            }
            "工程主体受损" -> {
                if (selected) {
                    R.mipmap.main_project_hurt_selected
                } else {
                    R.mipmap.main_project_hurt
                }
            }
            "监控设备丢失" -> {
                if (selected) {
                    R.mipmap.monitor_loss_selected
                } else {
                    R.mipmap.monitor_loss
                }
            }
            "电力设备故障" -> {
                if (selected) {
                    R.mipmap.power_error_selected
                } else {
                    R.mipmap.power_error
                }
            }
            "线路故障" -> {
                if (selected) {
                    R.mipmap.line_error_selected
                } else {
                    R.mipmap.line_error
                }
            }
            "信息传输异常" -> {
                if (selected) {
                    R.mipmap.info_transform_error_selected
                } else {
                    R.mipmap.info_transform_error
                }
            }
            "相关建筑物损坏" -> {
                if (selected) {
                    R.mipmap.building_hurt_selected
                } else {
                    R.mipmap.building_hurt
                }
            }
            "其他" -> {
                if (selected) {
                    R.mipmap.other_selected
                } else {
                    R.mipmap.other
                }
            }
            else -> R.mipmap.ic_launcher
        }
    }


    /**
     * Holder for the icon layout. The binding is made once here, so each bind only sets the text
     * and the image.
     */
    class TypeSelectChildViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterChildGridViewBinding.bind(itemView)
    }

    /**
     * Holder for the text layout, whose brsvChild view is switched with select and deselect
     * instead of by changing an icon.
     */
    class TypeSelectChildGridTextViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterChildGridTextViewBinding.bind(itemView)
    }

    /**
     * Called after a tap has updated the item's isSelected, with the item and its bind-time
     * position. It is never called while justForWatch is true.
     */
    interface TypeSelectItemClickListener {
        fun onItemClick(childData: TypeSelectChildData, position: Int)
    }


}
