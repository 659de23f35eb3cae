package com.telrolia.camera.bean

/**
 * description  自定义相机拍照保存图片的数据对象
 */
data class CameraCaptureResult(val type: Int, val path: String)
