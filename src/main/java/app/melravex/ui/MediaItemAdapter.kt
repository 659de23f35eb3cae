/*
 * Shows photo and video thumbnails in one list, using two row layouts chosen by each item's
 * `type`. Both kinds load their thumbnail from the item's path with Glide, center-cropped. When
 * deletion is enabled, a row's delete button removes the item from the caller's own mutable list
 * and animates the removal, and the listener is told when the list becomes empty. Taps on the
 * image, or on the play button for videos, report the position and item to the listener.
 */
package app.melravex.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.databinding.AdapterMediaItemPhotoViewBinding
import com.telrolia.ecloudinspectbase.databinding.AdapterMediaItemVideoViewBinding

/**
 * `mediaItems` is changed in place by deletes, so the caller sees the removals in its own list.
 */
class MediaItemAdapter(
    private val mediaItems: MutableList<MediaItemDataWrapper>,
    private val showDelete: Boolean,
    private val mediaClickListener: MediaActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The item's `type` is used directly as the view type and must follow the rule that
     * `onCreateViewHolder` applies to it.
     */
    override fun getItemViewType(position: Int): Int {
        return mediaItems[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaItem = mediaItems[holder.adapterPosition]
        if (holder is PhotoViewHolder) {
            // When deletion is enabled the button's visibility is not set here and stays as the
            // layout inflated it.
            if (showDelete) {
                holder.binding.imgDel.setOnClickListener {
                    // Skips taps that arrive while the row is detached or being removed, when
                    // there is no valid index to remove.
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Removes by the current adapter position, so earlier deletions that shifted
                    // the list are taken into account.
                    mediaItems.removeAt(holder.adapterPosition)
                    notifyItemRemoved(holder.adapterPosition)
                    // Checked after each removal so the listener hears about the last item being
                    // deleted only once, when the list reaches zero.
                    if (mediaItems.isEmpty()) {
                        mediaClickListener.onListEmpty()
                    }
                }
            } else {
                holder.binding.imgDel.visibility = View.GONE
            }
            (Glide.with(holder.itemView).load(mediaItem.path)
                .centerCrop() as RequestBuilder<Drawable>).into(holder.binding.imgShow)
            // Reports the current position along with the item that was captured when the row was
            // bound.
            holder.binding.imgShow.setOnClickListener {
                mediaClickListener.onMediaItemClick(holder.adapterPosition, mediaItem)
            }
        } else {
            // Any holder that is not a photo holder must be a video holder, matching the two
            // holder types that `onCreateViewHolder` can create.
            holder as VideoViewHolder
            if (showDelete) {
                holder.binding.imgDel.setOnClickListener {
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    mediaItems.removeAt(holder.adapterPosition)
                    // Uses the layout position for the removal notice; it is read right after the
                    // same row's adapter position was used to remove the item.
                    notifyItemRemoved(holder.layoutPosition)
                    if (mediaItems.isEmpty()) {
                        mediaClickListener.onListEmpty()
                    }
                }
            } else {
                holder.binding.imgDel.visibility = View.GONE
            }
            // For videos the play button, not the image, carries the click.
            holder.binding.imgPlay.setOnClickListener {
                mediaClickListener.onMediaItemClick(holder.adapterPosition, mediaItem)
            }
            (Glide.with(holder.itemView).load(mediaItem.path)
                .centerCrop() as RequestBuilder<Drawable>).into(holder.binding.imgShow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a photo, any other type is shown as a video
        if (viewType == 0) {
            return PhotoViewHolder(
                AdapterMediaItemPhotoViewBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_media_item_photo_view, parent, false)
                )
            )
        }
        return VideoViewHolder(
            AdapterMediaItemVideoViewBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_media_item_video_view, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return mediaItems.size
    }

    class PhotoViewHolder(photoViewBinding: AdapterMediaItemPhotoViewBinding) :
        RecyclerView.ViewHolder(photoViewBinding.root) {
        val binding = photoViewBinding
    }

    class VideoViewHolder(videoViewBinding: AdapterMediaItemVideoViewBinding) :
        RecyclerView.ViewHolder(videoViewBinding.root) {
        val binding = videoViewBinding
    }

    /**
     * `onListEmpty` fires only from a delete that leaves the list empty, never at bind time.
     */
    interface MediaActionListener {
        fun onListEmpty()
        fun onMediaItemClick(
            position: Int,
            mediaItem: MediaItemDataWrapper
        )
    }
}
