package watermark

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.DisplayMetrics
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * 照片方向校正、视图转位图与保存
 */
object BitmapUtils {

    /**
     * A bitmap counts as invalid if it is null or has a zero or negative side. Recycled state is
     * not checked here.
     */
    fun isInvalidBitmap(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width <= 0 || bitmap.height <= 0
    }

    /**
     * 按EXIF先旋转再翻转, 长边超过屏幕长边时缩到屏幕长边
     */
    fun transformBitmap(
        flippedHorizontally: Boolean,
        flippedVertically: Boolean,
        rotation: Int,
        bitmap: Bitmap,
        displayMetrics: DisplayMetrics?
    ): Bitmap {
        val matrix = Matrix()
        // Post operations apply in call order. Flips therefore act on the already rotated image,
        // and the screen scale comes last.
        if (rotation != 0) {
            matrix.postRotate(rotation.toFloat())
        }
        if (flippedHorizontally) {
            matrix.postScale(-1f, 1f)
        }
        if (flippedVertically) {
            matrix.postScale(1f, -1f)
        }
        if (displayMetrics != null) {
            val screenLong = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
            val bitmapLong = maxOf(bitmap.width, bitmap.height)
            // This only shrinks, never enlarges. Example: screen 1080x2400 and photo 4000x3000
            // give scale 2400/4000 = 0.6, so the output is 2400x1800.
            if (screenLong > 0 && bitmapLong > screenLong) {
                val scale = screenLong.toFloat() / bitmapLong
                matrix.postScale(scale, scale)
            }
        }
        // With nothing to do, the same instance is returned and the input is not recycled.
        if (matrix.isIdentity) {
            return bitmap
        }
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap may hand back the source itself, so only a distinct input is recycled.
        // Callers must use the returned bitmap, never the one passed in.
        if (result != bitmap) {
            bitmap.recycle()
        }
        return result
    }

    /**
     * 视图按屏幕宽度排版后绘成位图, 再按 位图宽/屏幕宽*scale 缩放, 使水印与照片的比例和屏幕上一致
     */
    fun renderViewToBitmapScaled(
        displayMetrics: DisplayMetrics,
        target: Bitmap,
        view: View,
        scale: Float
    ): Bitmap {
        // Width is capped at the screen width while height is unbounded, so the view lays out as
        // it would on screen.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Kept at least 1 because Bitmap.createBitmap rejects zero sizes, for example when a view
        // measures empty.
        val width = maxOf(1, view.measuredWidth)
        val height = maxOf(1, view.measuredHeight)
        val viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(viewBitmap))
        // Example: photo width 3000, screen width 1080 and scale 1 give a factor of about 2.78, so
        // a band 200 px high becomes 555 px high.
        val factor = target.width.toFloat() / maxOf(1, displayMetrics.widthPixels) * scale
        // An exact factor of 1 returns the unscaled bitmap without a copy.
        if (factor == 1f) {
            return viewBitmap
        }
        val scaled = Bitmap.createScaledBitmap(
            viewBitmap,
            maxOf(1, (width * factor).toInt()),
            maxOf(1, (height * factor).toInt()),
            true
        )
        viewBitmap.recycle()
        return scaled
    }

    fun saveBitmapAsJpeg(bitmap: Bitmap, path: String) {
        val file = File(path)
        // Missing parent folders are created first. FileOutputStream then replaces any existing
        // file at the path.
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
    }
}
