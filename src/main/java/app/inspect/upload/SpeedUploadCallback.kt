/*
 * Single-method listener receiving an integer action code and a description.
 */
package app.inspect.upload

/**
 * 上传速度过慢时的回调
 */
interface SpeedUploadCallback {
    fun uploadSpeedSlowly(action: Int, description: String)
}
