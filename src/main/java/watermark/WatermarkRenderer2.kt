/*
 * Stamps a text watermark onto a photo and saves it. drawWatermark copies the input into a mutable
 * bitmap, inflates the watermark layout, sizes its text with fitTextSize and fills it with
 * bindWatermarkView. It then renders the layout to a bitmap through BitmapUtils, shrinks it, draws
 * it near the top-left corner and saves the result as JPEG. Text size comes from the screen width,
 * not the photo width, and that one size drives every view in the layout. The input bitmap is
 * recycled at the end.
 */
package watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.telrolia.camera.R
import com.telrolia.camera.bean.WatermarkBean
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WatermarkRenderer2 {

    private val dateFormatLazy = lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }
    /**
     * Formats the current time shown in the watermark. SimpleDateFormat is not thread-safe, so
     * this shared instance should be used from one thread at a time.
     */
    val dateFormat: SimpleDateFormat by dateFormatLazy


    /**
     * 从 1dp 开始逐步增大字号，直到参考文本的宽度达到屏幕宽度
     */
    fun fitTextSize(
        displayMetrics: DisplayMetrics,
        originBitmap: Bitmap,
        bean: WatermarkBean
    ): Float {
        val bitmapWidth = originBitmap.width
        val bitmapHeight = originBitmap.height
        var isHorizontal = false
        // Landscape means strictly wider than tall, so a square bitmap counts as portrait.
        if (bitmapWidth > bitmapHeight) {
            isHorizontal = true
        }
        val paint = TextPaint()
        var minTextSize = displayMetrics.density * 1
        paint.textSize = minTextSize
        val name = bean.name ?: ""
        // The reference string gets longer as the name grows, and is longer again in landscape.
        // Longer names and wide photos therefore end with smaller text.
        val fit = when (name.length) {
            in 0..10 -> {
                if (isHorizontal) "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b" else "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b"
            }

            in 11..19 -> {
                if (isHorizontal) "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b" else "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b"
            }

            else -> {
                if (isHorizontal) "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b"
                else "\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b\u6d4b"
            }
        }
        // Steps up one pixel at a time from 1dp until the reference string spans the screen width,
        // and returns the first size that reaches it. At density 3 the search starts at 3px. A
        // screen width of 0 or less returns the starting size at once.
        var textWidth = paint.measureText(fit)
        while (textWidth < displayMetrics.widthPixels) {
            minTextSize += 1
            paint.textSize = minTextSize
            textWidth = paint.measureText(fit)
        }
        return minTextSize
    }


    /**
     * 绘制水印，并保存到本地
     */
    fun drawWatermark(
        context: Context,
        windowManager: WindowManager?,
        bitmap: Bitmap,
        filePath: String,
        bean: WatermarkBean
    ) {
        var displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        // A new DisplayMetrics holds zeros. If windowManager is null or fills nothing, the width
        // stays under 10 and the resource metrics are used instead.
        if (displayMetrics.widthPixels < 10) {
            displayMetrics = context.resources.displayMetrics
        }
        val density = displayMetrics.density
        if (BitmapUtils.isInvalidBitmap(bitmap) || bitmap.isRecycled) {
            return
        }
        // Canvas needs a mutable bitmap, so drawing goes onto a copy.
        val resultBitmap = bitmap.copy(bitmap.config, true)
        val watermarkView =
            LayoutInflater.from(context).inflate(R.layout.watermark_layout, null, false)
        //自适应 水印文本大小
        val textSize = fitTextSize(displayMetrics, resultBitmap, bean)
        //绑定水印布局
        bindWatermarkView(context, watermarkView, textSize, displayMetrics, bean)
        //渲染水印视图
        val watermarkBitmap =
            BitmapUtils.renderViewToBitmapScaled(displayMetrics, resultBitmap, watermarkView, 1f)
        //缩小一点占比
        val targetWidth = (watermarkBitmap.width * 0.55F).toInt()
        // Both sides shrink to 55% and are truncated, so a 1080x300 render becomes 594x165.
        val targetHeight = (watermarkBitmap.height * 0.55f).toInt()
        val scaledWaterBitmap =
            Bitmap.createScaledBitmap(watermarkBitmap, targetWidth, targetHeight, true)
        //画布，在原图上绘制水印
        val canvas = Canvas(resultBitmap)

        // The stamp sits 5dp from the left and top, which is 15px at density 3.
        val offset = 5 * density
        var offsetTop = offset

        val isVertical = bitmap.width < bitmap.height
        // A top inset is added only for portrait photos at least as tall as the screen. Landscape
        // or shorter photos keep just the 5dp margin.
        if (isVertical && bitmap.height >= displayMetrics.heightPixels) {
            //竖屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //大于Android P 的适配
                val displayCutout =
                    windowManager?.defaultDisplay?.cutout //获取结果集比边界多出来的部分（刘海瀑布屏圆角都会影响到内容区域）
                val rects = displayCutout?.boundingRects
                // On API 29 and above, the safe top inset is added only when the cutout reports
                // bounding rects.
                if (displayCutout != null && rects != null && rects.isNotEmpty()) {
                    offsetTop += displayCutout.safeInsetTop
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 only, the system status_bar_height dimension is added instead. Below
                // API 28 no inset is added.
                val resourceId: Int =
                    context.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight: Int =
                    context.resources.getDimensionPixelSize(resourceId)
                offsetTop += statusBarHeight
            }
        }
        val dstF = RectF(
            offset, offsetTop, (scaledWaterBitmap.width + offset),
            (scaledWaterBitmap.height + offsetTop)
        )
        // A null source rect draws the whole scaled watermark. dstF has the same size as the
        // scaled bitmap, so no further scaling happens.
        canvas.drawBitmap(scaledWaterBitmap, null, dstF, null)
        BitmapUtils.saveBitmapAsJpeg(resultBitmap, filePath)
        try {
            watermarkBitmap.recycle()
            scaledWaterBitmap.recycle()
            // Recycles the caller's bitmap, so it can't be used after this returns. resultBitmap
            // is saved but not recycled here.
            bitmap.recycle()
        } catch (ex: Exception) {

        }
    }

    /**
     * Sizes the views from textSize in pixels and fills them from bean. For example, textSize 50
     * at density 3 gives a 10px split, a 41px-wide location icon, a 53px-tall logo and 59px name
     * text.
     */
    fun bindWatermarkView(
        context: Context,
        watermarkView: View,
        textSize: Float,
        displayMetrics: DisplayMetrics,
        bean: WatermarkBean
    ) {
        val vStart = watermarkView.findViewById<View>(R.id.vNameSplit)
        val vASplit = watermarkView.findViewById<View>(R.id.vStart)
        val ivAppName = watermarkView.findViewById<ImageView>(R.id.tvAppName)
        val tvName = watermarkView.findViewById<TextView>(R.id.tvName)
        val tvTime = watermarkView.findViewById<TextView>(R.id.tvTime)
        val tvLatLng = watermarkView.findViewById<TextView>(R.id.tvLatLng)
        val ivLocation = watermarkView.findViewById<ImageView>(R.id.ivLocation)
        val tvLocation = watermarkView.findViewById<TextView>(R.id.tvLocation)
        tvLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvLatLng.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        //调整定位图标大小
        var layoutParams = vASplit.layoutParams
        layoutParams.width = (textSize / 5f).toInt()
        vASplit.layoutParams = layoutParams
        layoutParams = ivLocation.layoutParams
        layoutParams.width = (textSize - 3 * displayMetrics.density).toInt()
        ivLocation.layoutParams = layoutParams

        //logo尺寸
        layoutParams = ivAppName.layoutParams
        layoutParams.height = (textSize + 1 * displayMetrics.density).toInt()
        ivAppName.layoutParams = layoutParams

        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize + 3 * displayMetrics.density
        )
        // ".000" keeps exactly three decimals and forces no integer digit, so 116.4 prints 116.400
        // and 0.5 prints .500.
        val df = DecimalFormat(".000")
        // A null or empty name leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(bean.name)) {
            tvName.text = bean.name
        }

        // The logo and its separator show only for this one package name. Every other package
        // hides both with GONE, so they take no space.
        if (context.packageName == "com.telrolia.skeg") {
            ivAppName.visibility = View.VISIBLE
            vStart.visibility = View.VISIBLE
        } else {
            ivAppName.visibility = View.GONE
            vStart.visibility = View.GONE
        }

        tvTime.text = dateFormat.format(Date())
        // If either coordinate is missing or NaN, the weak-signal message replaces the
        // coordinates. Longitude is printed before latitude.
        if (bean.lat == null || bean.lng == null || bean.lat!!.isNaN() || bean.lng!!.isNaN()) {
            tvLatLng.text =
                "信号弱,未获取到定位信息"
        } else {
            tvLatLng.text =
                "经度:" + df.format(bean.lng) + " 纬度:" + df.format(bean.lat)
        }

        // Without an address, the location line is removed from the layout rather than left blank.
        if (!TextUtils.isEmpty(bean.address)) {
            tvLocation.visibility = View.VISIBLE
            tvLocation.text = bean.address
        } else {
            tvLocation.visibility = View.GONE
        }
    }

}
