/*
 * Writes a bitmap to a path as a quality-100 JPEG. It creates missing parent folders and replaces
 * any existing file, then recycles the bitmap once the write finishes.
 */
package watermark

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object BitmapSaver {
    private val dateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    private val dateFormat: SimpleDateFormat by dateFormatLazy

    private val dotDateFormatLazy = lazy { SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA) }
    val dotDateFormat by dotDateFormatLazy

    /**
     * A null path throws from the File constructor, which runs before the try. Write failures are
     * only printed, and the bitmap is then left unrecycled.
     */
    fun saveBitmap(bmp: Bitmap, path: String?) {
        val pictureFile = File(path)
        if (pictureFile.parentFile != null && !pictureFile.parentFile!!.exists()) {
            pictureFile.parentFile?.mkdirs()
        }

        if (pictureFile.exists()) {
            pictureFile.delete()
        }

        try {
            val fos = FileOutputStream(pictureFile)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            fos.flush()
            fos.close()
            if (!bmp.isRecycled) {
                bmp.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
