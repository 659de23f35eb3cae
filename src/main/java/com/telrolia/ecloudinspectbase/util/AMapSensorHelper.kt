package com.telrolia.ecloudinspectbase.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AppProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import java.lang.ref.WeakReference

/**
 * 地图页面的方向传感器：页面可见时监听旋转矢量传感器，heading 为手机朝向（0~360 度，正北为 0）
 */
class AMapSensorHelper : SensorEventListener {

    /**
     * Stays 0 until the first sensor event, and stays 0 when the device has no rotation vector
     * sensor.
     */
    var heading = 0f
        private set

    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    /**
     * Listens only between resume and pause, so the sensor never runs while the page is hidden.
     */
    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val sensorManager = sensorManager() ?: return
            sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
                sensorManager.registerListener(this@AMapSensorHelper, it, SensorManager.SENSOR_DELAY_UI)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            sensorManager()?.unregisterListener(this@AMapSensorHelper)
        }
    }

    fun getLifecycleObserver(): LifecycleObserver = observer

    /** 地图、方向标记与模式（1 普通，2 标记随手机朝向旋转、镜头随定位移动），供巡查页面使用 */
    private var mapReference: WeakReference<AMap>? = null
    private var marker: Marker? = null
    private var mode = 1
    /**
     * The same observer that getLifecycleObserver returns.
     */
    val sensorHelperObserver: LifecycleObserver get() = observer
    fun init(map: WeakReference<AMap>) { mapReference = map }
    fun setMode(mode: Int) { this.mode = mode }
    fun getMode(): Int = mode
    fun setMarker(marker: Marker) { this.marker = marker }
    /**
     * A null zoom moves the camera and keeps the current zoom level.
     */
    fun moveMapCamera(latLng: LatLng, zoom: Float? = null) { mapReference?.get()?.animateCamera(if (zoom == null) CameraUpdateFactory.changeLatLng(latLng) else CameraUpdateFactory.newLatLngZoom(latLng, zoom)) }

    private fun sensorManager() =
        AppProvider.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // The azimuth comes back in radians from -π to π. For example, -90° becomes (-90 + 360) %
        // 360 = 270.
        heading = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        // Only mode 2 turns the marker. A heading of 90 gives a rotateAngle of 270.
        if (mode == 2) marker?.rotateAngle = 360f - heading
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun setMapReference(ref: WeakReference<AMap>) {
        mapReference = ref
    }

    fun setRotateMode(mode: Int) {
        this.mode = mode
    }

    fun changeMode(mode: Int) {
        this.mode = mode
        // Unlike setMode and setRotateMode, this also re-centres the camera on the marker.
        marker?.let { moveTo(it.position, true) }
    }

    fun currentMode(): Int = mode

    fun bindMarker(marker: Marker) {
        this.marker = marker
    }

    fun moveTo(position: LatLng, animate: Boolean) {
        // Does nothing once the map has been released.
        val map = mapReference?.get() ?: return
        val update = CameraUpdateFactory.changeLatLng(position)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}
