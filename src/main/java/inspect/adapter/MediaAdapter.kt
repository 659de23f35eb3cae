/*
 * Shows a grid of photo and video thumbnails, up to maxCount, with an optional add tile after the
 * last media item. The caller's list is held and edited in place on delete. Three flags shape the
 * grid: viewOnly, showAdd for the trailing add tile and showActions for the delete icons. Taps
 * become listener calls for add, remove and preview, and a delete brings the add tile back.
 * setViewOnly and setMediaList both recompute showAdd and redraw the whole list.
 */
package inspect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper

class MediaAdapter(
    private var mediaItems: MutableList<MediaItemDataWrapper>,
    private val listener: MediaItemClickListener,
    private val maxCount: Int = 9
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var viewOnly = false
    private var showAdd = true
    private var showActions = true

    /**
     * VIEW_TYPE_IMAGE_VIDEO is the photo type used for every item that is not a video.
     * getItemViewType and onCreateViewHolder must agree on these values.
     */
    companion object {
        //附加图片
        private const val VIEW_TYPE_ADD = 0

        //图片
        private const val VIEW_TYPE_IMAGE_VIDEO = 1

        //视频
        private const val VIEW_TYPE_VIDEO = 2
    }

    /**
     * The add tile takes one extra slot only while showAdd is set. For example, three items give
     * four rows with the tile at index 3, or three rows when showAdd is false.
     */
    override fun getItemCount(): Int {
        var count = mediaItems.size + 1
        if (!showAdd) {
            count -= 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // The add tile is always the row just past the last media item, so this check must come
        // before mediaItems is indexed. Items of type 1 use the video layout and all other types
        // use the photo layout.
        if (position == mediaItems.size) {
            return VIEW_TYPE_ADD
        }

        return if (mediaItems[position].type == 1) {
            VIEW_TYPE_VIDEO
        } else VIEW_TYPE_IMAGE_VIDEO
    }

    fun setViewOnly(justForWatch: Boolean) {
        viewOnly = justForWatch
        // Leaving view-only mode shows the add tile only below maxCount. At or above it, showAdd
        // keeps its earlier value.
        if (!viewOnly) {
            if (mediaItems.size < maxCount)
                showAdd = true
            showActions = true
        } else {
            showAdd = false
            showActions = false
        }
        notifyDataSetChanged()
    }

    fun setMediaList(medias: List<MediaItemDataWrapper>) {
        mediaItems = medias as MutableList<MediaItemDataWrapper>
        // A list of exactly maxCount items hides the add tile. Otherwise the tile is shown, unless
        // view-only mode is on.
        if (medias.size == maxCount) {
            showAdd = false
        } else if (!viewOnly) {
            showAdd = true
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val curPos = holder.adapterPosition
        when (holder.itemViewType) {
            VIEW_TYPE_ADD -> {
                val addHolder = holder as AddViewHolder
                addHolder.addImage.setOnClickListener { addMedia() }
            }
            VIEW_TYPE_IMAGE_VIDEO -> {
                // Skips binding when the holder's position is out of range, such as
                // RecyclerView.NO_POSITION (-1) during a pending removal.
                if (curPos < 0 || curPos >= mediaItems.size) {
                    return
                }
                val mediaItem = mediaItems[curPos]
                val photoViewHolder = holder as PhotoViewHolder
                // In view-only mode the delete icon is hidden; it is shown again when actions are
                // turned back on.
                if (showActions) {
                    photoViewHolder.deleteImage.visibility = View.VISIBLE
                    photoViewHolder.deleteImage.setOnClickListener { deleteMedia(mediaItem, holder) }
                } else {
                    photoViewHolder.deleteImage.visibility = View.GONE
                }
                Glide.with(holder.itemView)
                    .load(mediaItem.path)
                    .centerCrop()
                    .into(photoViewHolder.showImage)
                // Preview reports the holder's adapter position as of the tap.
                photoViewHolder.showImage.setOnClickListener { previewMedia(holder, mediaItem) }
            }
            VIEW_TYPE_VIDEO -> {
                if (curPos < 0 || curPos >= mediaItems.size) {
                    return
                }
                val mediaItem = mediaItems[curPos]
                val videoViewHolder = holder as VideoViewHolder
                if (showActions) {
                    videoViewHolder.deleteImage.visibility = View.VISIBLE
                    videoViewHolder.deleteImage.setOnClickListener { deleteVideo(mediaItem, holder) }
                } else {
                    videoViewHolder.deleteImage.visibility = View.GONE
                }
                videoViewHolder.playImage.setOnClickListener { playVideo(holder, mediaItem) }
                Glide.with(holder.itemView).load(mediaItem.path).centerCrop()
                    .into(videoViewHolder.showImage)
            }
            else -> {
            }
        }
    }

    /**
     * Any type other than add or video falls through to the photo layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADD -> {
                val imageView =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_media_item_add_view, parent, false)
                AddViewHolder(imageView)
            }
            VIEW_TYPE_VIDEO -> {
                val imageView =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_media_item_video_view, parent, false)
                VideoViewHolder(imageView)
            }
            else -> {
                val imageView =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_media_item_photo_view, parent, false)
                PhotoViewHolder(imageView)
            }
        }
    }

    /**
     * 删除图片
     */
    private fun deleteMedia(mediaItem: MediaItemDataWrapper, holder: RecyclerView.ViewHolder) {
        // Removes the item by equality, then removes the row at the holder's layout position and
        // passes that same position to the listener with the removed item. Setting showAdd brings
        // the add tile back, since the list now has a free slot.
        mediaItems.remove(mediaItem)
        showAdd = true
        holder as PhotoViewHolder
        notifyItemRemoved(holder.layoutPosition)

        listener.onMediaRemoved(holder.layoutPosition, mediaItem)
    }

    /**
     * 图片预览
     */
    private fun previewMedia(holder: RecyclerView.ViewHolder, mediaItem: MediaItemDataWrapper) {
        listener.onMediaPreview((holder as PhotoViewHolder).adapterPosition, mediaItem)
    }

    /**
     * 删除视频
     */
    private fun deleteVideo(mediaItem: MediaItemDataWrapper, holder: RecyclerView.ViewHolder) {
        // As in deleteMedia, removing a video brings back the add tile.
        mediaItems.remove(mediaItem)
        showAdd = true
        holder as VideoViewHolder
        notifyItemRemoved(holder.layoutPosition)
        listener.onMediaRemoved(holder.layoutPosition, mediaItem)
    }

    /**
     * 播放视频
     */
    private fun playVideo(holder: RecyclerView.ViewHolder, mediaItem: MediaItemDataWrapper) {
        // Unlike previewMedia, this reports the layout position rather than the adapter position.
        listener.onMediaPreview((holder as VideoViewHolder).layoutPosition, mediaItem)
    }

    /**
     * 添加图片/视频
     */
    private fun addMedia() {
        listener.onAddClick()
    }

    interface MediaItemClickListener {
        fun onAddClick();

        fun onMediaRemoved(position: Int, media: MediaItemDataWrapper);

        fun onMediaPreview(position: Int, media: MediaItemDataWrapper);
    }

    private class VideoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteImage: ImageView = itemView.findViewById(R.id.imgDel)
        val showImage: ImageView = itemView.findViewById(R.id.imgShow)
        val playImage: ImageView = itemView.findViewById(R.id.imgPlay)
    }

    private class PhotoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteImage: ImageView = itemView.findViewById(R.id.imgDel)
        val showImage: ImageView = itemView.findViewById(R.id.imgShow)
    }

    private class AddViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addImage: ImageView = itemView.findViewById(R.id.imgAdd)
    }
}
