package com.telrolia.issueupload.item.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.issueupload.databinding.AdapterItemSelectViewBinding
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectData

/**
 * 选择弹窗的列表：每行显示一个选项的名称，点击回调该选项
 */
class ItemSelectAdapter(
    private val dataList: List<DialogItemSelectData>,
    private val itemClickListener: ItemSelectItemClickListener
) : RecyclerView.Adapter<ItemSelectAdapter.ItemSelectViewHolder>() {

    interface ItemSelectItemClickListener {
        fun onItemClick(position: Int, itemSelectAdapterDataWrapper: DialogItemSelectData)
    }

    class ItemSelectViewHolder(val binding: AdapterItemSelectViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemSelectViewHolder(AdapterItemSelectViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The click reads adapterPosition at click time, not the position seen at bind time. The
     * callback therefore reports where the row is now and picks the option from that position.
     */
    override fun onBindViewHolder(holder: ItemSelectViewHolder, position: Int) {
        holder.binding.tvItemName.text = dataList[position].name
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(holder.adapterPosition, dataList[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
