package mediaresult

import camera.CameraFragment
import com.telrolia.camera.bean.CameraCaptureResult

/**
 * 系统相机拍摄结果的出口：确认的照片或视频（路径、类型 0 照片 1 视频），取消或失败时路径为空、类型为 -1；
 * 结果与相机页面的一样发给 CameraFragment.captureResultLive 的观察者
 */
object MediaResultReporter {

    @JvmStatic
    fun report(path: String, type: Int) {
        // CameraCaptureResult takes the type first and the path second.
        CameraFragment.postCaptureResult(CameraCaptureResult(type, path))
    }
}
