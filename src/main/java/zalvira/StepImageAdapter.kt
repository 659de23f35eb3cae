/*
 * Shows a list of drawable resource ids as image rows, one per item, loaded through Glide at a
 * fixed decode size. The size is computed once from screen density when the adapter is built, and
 * every bind reuses it.
 */
package zalvira

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrolia.module_location.R
import app.core2.AppContext

internal class StepImageAdapter(private val imgList: List<Int>) :
    RecyclerView.Adapter<StepImageAdapter.ImageViewHolder>() {

    /**
     * Density is read once, so each bind uses the value from construction time.
     */
    private val density = AppContext.getContext().resources.displayMetrics.density

    // Images are scaled to a 1080x2340 aspect ratio, 400dp high
    private val glideOptions = RequestOptions()
        .override(
            (400f * density * 1080 / 2340f).toInt(),
            (400f * density).toInt()
        )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageRes = imgList[holder.adapterPosition]
        // Glide.with on the item view ties the load to that view's lifecycle.
        val requestBuilder = Glide.with(holder.itemView).load(imageRes).apply(glideOptions)
        requestBuilder.into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_step_img, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = imgList.size

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ImageView is looked up once per holder, not on every bind.
         */
        val imageView: ImageView = itemView.findViewById(R.id.ivStep)
    }
}
