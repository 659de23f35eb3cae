/*
 * Turns raw device orientation readings into an image rotation angle published as LiveData. The
 * listener buckets each reading into a Surface rotation, converts it with computeImageRotation for
 * the given lens facing, and posts only changed values. The sensor listener runs only while the
 * LiveData has active observers: onActive enables it and onInactive disables it.
 */
package watermark

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import androidx.lifecycle.LiveData

/**
 * 监听手机方向并暴露角度(0, 90, 180, 270)作为 [LiveData] 的类
 */
class OrientationLiveData(context: Context, lensFacing: Int) :
    LiveData<Int>() {

    private val orientationListener =
        object : OrientationEventListener(context.applicationContext) {
            // Readings are in degrees, and 46..135 maps to ROTATION_270 and so on. Readings
            // 316..359 and 0..45 fall to ROTATION_0, as does the unknown reading -1.
            override fun onOrientationChanged(orientation: Int) {
                // 映射自 [0, 360) to [Surface.ROTATION_*)
                val rotation: Int = when (orientation) {
                    in 46..135 -> Surface.ROTATION_270
                    in 136..225 -> Surface.ROTATION_180
                    in 226..315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                val imageRotation = computeImageRotation(lensFacing, rotation)
                // [OrientationEventListener]检测方向一直在变化，但是显示旋转不变
                // 避免不需要的处理，所以我们验证一下. 
                if (imageRotation != value) {
                    // postValue hands the value to the main thread. The first reading always
                    // posts, because value starts null.
                    postValue(imageRotation)
                }
            }
        }

    override fun onActive() {
        super.onActive()
        orientationListener.enable()
    }

    override fun onInactive() {
        super.onInactive()
        orientationListener.disable()
    }

    companion object RotationHelper {

        /**
         * 将显示旋转(Surface.ROTATION_*)按镜头朝向换算为图像旋转角度
         **/
        @JvmStatic
        fun computeImageRotation(lensFacing: Int, displayRotation: Int): Int {
            var result: Int =
                when (displayRotation) {
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    Surface.ROTATION_0 -> 0
                    else -> 0
                }

            val sign: Int

            // Lens facing 0 keeps the angle and any other value negates it. The final step maps
            // both into 0..359, so ROTATION_90 gives 270 for facing 0 and 90 otherwise, and
            // ROTATION_0 gives 0 for either.
            if (lensFacing == 0) {
                sign = 1
            } else {
                sign = -1
                result *= sign
            }

            result = (360 - result) % 360 // 补充负数映射到正数

            return result
        }

        /**
         * 将角度(0, 90, 180, 270)转换为对应的 Surface.ROTATION_* 值
         */
        fun degreesToQuarterTurns(degrees: Int): Int {
            // Any angle other than 0, 90, 180 or 270, such as -90 or 360, falls back to
            // ROTATION_0.
            return when (degrees) {
                90 -> Surface.ROTATION_90
                180 -> Surface.ROTATION_180
                270 -> Surface.ROTATION_270
                0 -> Surface.ROTATION_0
                else -> Surface.ROTATION_0
            }
        }
    }
}
