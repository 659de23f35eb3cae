package media

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support2.DensityUtils
import base.BaseDialog2
import com.bumptech.glide.Glide
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.inspect_for_skeg.databinding.SkegDialogIssueAppendMediaPreviewBinding

/**
 * 巡查加报附件预览：九宫格显示一个巡查项的图片和视频；[readOnly]为 false 时可删除，
 * 删除直接作用在传入的列表上
 */
class MediaPickerDialog(private val readOnly: Boolean) : BaseDialog2() {

    private var mediaItems: MutableList<MediaItemDataWrapper> = mutableListOf()

    fun setMediaItems(items: MutableList<MediaItemDataWrapper>) {
        // Kept by reference: deletions in the dialog change the caller's list.
        mediaItems = items
    }

    override fun getDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SkegDialogIssueAppendMediaPreviewBinding.inflate(inflater, container, false)
        // Three cells per row.
        binding.rvMediaPreview.layoutManager = GridLayoutManager(inflater.context, 3)
        binding.rvMediaPreview.adapter = MediaAdapter()
        // Allowing state loss, a tap after the state is saved still closes the dialog without
        // throwing.
        binding.btnConfirmMediaPreview.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {

        inner class Holder(root: FrameLayout, val image: ImageView, val delete: TextView) :
            RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Every cell is 96 dp high; the width comes from the grid column.
             */
            val size = DensityUtils.dpToPxRounded(96)
            val root = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            }
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val delete = TextView(parent.context).apply { text = "删除" }
            root.addView(delete, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            return Holder(root, image, delete)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = mediaItems[position]
            // The sandbox copy is shown when there is one, else the original path.
            Glide.with(holder.image).load(item.sandboxPath ?: item.path).centerCrop().into(holder.image)
            // Set on every bind, since holders are reused.
            holder.delete.visibility = if (readOnly) View.GONE else View.VISIBLE
            holder.delete.setOnClickListener {
                // Read at tap time, because rows after a removed one shift without being bound
                // again. NO_POSITION while the row is leaving, so a second tap removes nothing.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    mediaItems.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }

        override fun getItemCount(): Int = mediaItems.size
    }
}
