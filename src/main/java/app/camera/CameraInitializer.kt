/*
 * Hands CameraX a one-time process configuration built from the default Camera2 setup, with
 * logging cut to errors; a class lock plus a flag make later calls do nothing.
 */
package app.camera

import android.annotation.SuppressLint
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.CameraXConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * CameraX 一次性初始化器，整个应用只需要调用一次即可。
 */
object CameraInitializer {
    /**
     * Set under the lock before configuring, so callers that enter afterwards skip straight out.
     */
    @JvmField
    val initialized = AtomicBoolean(false)

    @SuppressLint("UnsafeOptInUsageError")
    fun initialize() {
        synchronized(CameraInitializer::class.java) {
            if (!initialized.get()) {
                initialized.set(true)
                ProcessCameraProvider.configureInstance(
                    CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                        .setMinimumLoggingLevel(Log.ERROR)
                        .build()
                )
            }
        }
    }
}
