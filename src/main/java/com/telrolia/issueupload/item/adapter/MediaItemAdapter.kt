package com.telrolia.issueupload.item.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrolia.issueupload.databinding.AdapterMediaItemAddViewBinding
import com.telrolia.issueupload.databinding.AdapterMediaItemPhotoViewBinding
import com.telrolia.issueupload.databinding.AdapterMediaItemVideoViewBinding
import com.telrolia.issueupload.item.data.wrapper.MediaItemDataWrapper

/**
 * 媒体条目的九宫格：照片(type 0)、视频(其它type)，编辑时末尾多一个添加格
 */
class MediaItemAdapter(
    private var mediaList: List<MediaItemDataWrapper>,
    private val listener: OnMediaItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnMediaItemClickListener {
        fun onAddClick()
        fun onMediaClick(position: Int, media: MediaItemDataWrapper)
        fun onMediaDelete(position: Int, media: MediaItemDataWrapper)
    }

    /**
     * When true the grid is view-only. It has no add cell and no delete buttons.
     */
    private var forWatch = false

    class AddHolder(val binding: AdapterMediaItemAddViewBinding) : RecyclerView.ViewHolder(binding.root)
    class PhotoHolder(val binding: AdapterMediaItemPhotoViewBinding) : RecyclerView.ViewHolder(binding.root)
    class VideoHolder(val binding: AdapterMediaItemVideoViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and redraws every cell. The add cell, if shown, stays after the last
     * media.
     */
    fun update(list: List<MediaItemDataWrapper>) {
        mediaList = list
        notifyDataSetChanged()
    }

    fun setForWatch(forWatch: Boolean) {
        this.forWatch = forWatch
        notifyDataSetChanged()
    }

    /**
     * The add cell is one extra position after the media. Example: 3 media give 4 cells in edit
     * mode and 3 in watch mode.
     */
    override fun getItemCount(): Int = mediaList.size + if (forWatch) 0 else 1

    /**
     * A position past the media list can only be the add cell. Type 0 is a photo, and every other
     * type is shown as a video.
     */
    override fun getItemViewType(position: Int): Int = when {
        position >= mediaList.size -> TYPE_ADD
        mediaList[position].type == 0 -> TYPE_PHOTO
        else -> TYPE_VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ADD -> AddHolder(AdapterMediaItemAddViewBinding.inflate(inflater, parent, false))
            TYPE_PHOTO -> PhotoHolder(AdapterMediaItemPhotoViewBinding.inflate(inflater, parent, false))
            else -> VideoHolder(AdapterMediaItemVideoViewBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Photo cells open on a tap of the image, but video cells open only on the play button. Delete
     * buttons are hidden in watch mode, yet their listeners are still set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddHolder -> holder.binding.imgAdd.setOnClickListener { listener.onAddClick() }
            is PhotoHolder -> {
                val media = mediaList[position]
                Glide.with(holder.itemView.context).load(media.path).into(holder.binding.imgShow)
                // The callback gets the position read at click time, together with the media
                // captured when the cell was bound.
                holder.binding.imgShow.setOnClickListener { listener.onMediaClick(holder.adapterPosition, media) }
                holder.binding.imgDel.visibility = if (forWatch) View.GONE else View.VISIBLE
                holder.binding.imgDel.setOnClickListener { listener.onMediaDelete(holder.adapterPosition, media) }
            }
            is VideoHolder -> {
                val media = mediaList[position]
                Glide.with(holder.itemView.context).load(media.path).into(holder.binding.imgShow)
                holder.binding.imgPlay.setOnClickListener { listener.onMediaClick(holder.adapterPosition, media) }
                holder.binding.imgDel.visibility = if (forWatch) View.GONE else View.VISIBLE
                holder.binding.imgDel.setOnClickListener { listener.onMediaDelete(holder.adapterPosition, media) }
            }
        }
    }

    companion object {
        private const val TYPE_ADD = 0
        private const val TYPE_PHOTO = 1
        private const val TYPE_VIDEO = 2
    }
}
