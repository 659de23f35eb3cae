package watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.camera.databinding.WatermarkBottomAppendBinding
import java.text.DecimalFormat
import java.util.Date

/**
 * "bottomAdd" 水印: 在照片下方追加一条信息栏(名称、时间、经纬度、地址), 保存到原路径
 */
object WatermarkRenderer {

    fun drawWatermark(
        context: Context,
        windowManager: WindowManager?,
        bitmap: Bitmap,
        filePath: String,
        bean: WatermarkBean
    ) {
        // Real metrics include the system bars. Without a window manager, or when the width reads
        // under 10, the resource metrics are used instead.
        var displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        if (displayMetrics.widthPixels < 10) {
            displayMetrics = context.resources.displayMetrics
        }
        // An empty or recycled photo returns here, before inflating, and leaves the file
        // untouched.
        if (BitmapUtils.isInvalidBitmap(bitmap) || bitmap.isRecycled) {
            return
        }
        val binding = WatermarkBottomAppendBinding.inflate(LayoutInflater.from(context))
        bindWatermarkView(binding, bean)
        // Scale 1 keeps the band's size relative to the photo the same as the layout's size
        // relative to the screen.
        val band = BitmapUtils.renderViewToBitmapScaled(displayMetrics, bitmap, binding.root, 1f)
        // The band is appended below the photo. Example: a 3000x4000 photo with a 555 px band
        // gives 3000x4555.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height + band.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // White fills whatever the band does not cover, for example when the band is narrower than
        // the photo.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawBitmap(band, 0f, bitmap.height.toFloat(), null)
        // The composed image overwrites the file at filePath.
        BitmapUtils.saveBitmapAsJpeg(result, filePath)
        // The caller's bitmap is recycled too, so it must not be used after this call.
        try {
            band.recycle()
            result.recycle()
            bitmap.recycle()
        } catch (ex: Exception) {
        }
    }

    fun bindWatermarkView(binding: WatermarkBottomAppendBinding, bean: WatermarkBean) {
        binding.tvVillageName.text = bean.name ?: ""
        binding.tvVillageName.visibility = if (TextUtils.isEmpty(bean.name)) View.GONE else View.VISIBLE
        // The split line shows only together with the name.
        binding.vSplit.visibility = binding.tvVillageName.visibility
        binding.tvTime.text = WatermarkRenderer2.dateFormat.format(Date())
        // Three decimals with no leading zero below 1. Example: 120.12345 prints as 120.123 and
        // 0.5 as .500.
        val df = DecimalFormat(".000")
        // A missing or NaN coordinate on either axis shows the weak signal text instead of
        // numbers.
        if (bean.lat == null || bean.lng == null || bean.lat!!.isNaN() || bean.lng!!.isNaN()) {
            binding.tvLatLng.text = "信号弱,未获取到定位信息"
        } else {
            binding.tvLatLng.text = "经度:" + df.format(bean.lng) + " 纬度:" + df.format(bean.lat)
        }
        if (!TextUtils.isEmpty(bean.address)) {
            binding.tvLocationAddress.visibility = View.VISIBLE
            binding.ivLocationIcon.visibility = View.VISIBLE
            binding.tvLocationAddress.text = bean.address
        } else {
            binding.tvLocationAddress.visibility = View.GONE
            binding.ivLocationIcon.visibility = View.GONE
        }
    }
}
