/*
 * Runs AMap continuous location as a foreground service and hands each fix to a single listener
 * through a bound Binder. Starting the service promotes it to the foreground, applies the options,
 * starts the client and posts LOCATION_SERVICE_START. Each fix is stamped with TrueTimeUtils time,
 * logged, checked for weak GPS and passed through LocationPointFilterHelper. Only accepted points
 * become nowLocationPoint. Binding returns an InspectLocationBinder holding a weak reference,
 * through which callers set the listener, read the latest valid point and stop the service.
 */
package com.telrolia.inspectbase.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.R
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.util.LocationPointFilterHelper
import app.inspect.upload.TrueTimeUtils
import logging.LogUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import notification.ForegroundNotificationUtil

/**
 * 用途：定位服务,提供定位点
 */
class LocationService : Service(), CoroutineScope by CoroutineScope(Dispatchers.IO),
    AMapLocationListener {

    private val locationPointFilterHelper: LocationPointFilterHelper = LocationPointFilterHelper()
    private var mediaPlayer: MediaPlayer? = null//GPS弱信号声音提示;
    /**
     * Makes the weak-signal sound play once per spell of weak GPS. It is set after playing, and
     * cleared when a GPS fix reports a non-weak accuracy status or when the service is created.
     */
    private var isGpsSoundPlayed: Boolean = false//是否播报过GPS弱信号声音提示;

    /**
     * 业务层当前定位点
     */
    private var nowLocationPoint: ValidAMapLocation? = null

    companion object {
        //定位服务状态
        const val LOCATION_SERVICE_IDLE = -1
        const val LOCATION_SERVICE_START = 0
        const val LOCATION_SERVICE_DESTROY = 1

        /**
         * Lives in the companion, so it is shared by all instances. It reads IDLE until the first
         * start, START after onStartCommand and DESTROY after onDestroy. Because postValue is
         * used, observers receive each change later on the main thread.
         */
        val locationServiceState = MutableLiveData<Int>(LOCATION_SERVICE_IDLE)

        /**
         *  轨迹定位点详细信息
         */
        private var locationPointDetailInfo: String = ""

        fun getLocationPointDetailInfo(): String {
            return locationPointDetailInfo
        }

    }

    /**
     * 获取定位点详细信息
     */
    private fun getAMapLocationDetailInfo(aMapLocation: AMapLocation): String {
        // Used only for the log line in onLocationChanged. The time it shows is the TrueTimeUtils
        // stamp written into the fix just before.
        return "经纬度->${aMapLocation.latitude},${aMapLocation.longitude}" +
                "定位类型(5->wifi,6->基站)->${aMapLocation.locationType}" +
                "可信度(正常2)->${aMapLocation.trustedLevel}" +
                "速度->${aMapLocation.speed}" +
                "方向角->${aMapLocation.bearing}" +
                "修正点->${aMapLocation.isFixLastLocation}" +
                "定位精度->${aMapLocation.accuracy}" +
                "定位时间->${TrueTimeUtils.getLongDateFormat().format(aMapLocation.time)}"
    }

    /**
     * 高德地图定位客户端
     */
    private val aMapLocationClient: AMapLocationClient by lazy {
        // The client is built lazily on first use, with this service registered as its listener.
        AMapLocationClient(GenericInspect.application).also {
            it.setLocationListener(this)
        }
    }

    /**
     * 高德地图定位客户端定位选项
     */
    private val aMapLocationClientOption: AMapLocationClientOption = AMapLocationClientOption().apply {
        //设置定位模式
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //定位请求间隔
        interval = 5 * 1000
        //设置是否模拟位置
        isMockEnable = false
        //设置返回地址信息
        isNeedAddress = true
        //设置请求是否允许周围WIFI扫描
        isWifiScan = true
        //设置是否开启缓存,关闭缓存可以避免某些场景下极速静止造成的无法定位出来的问题
        isLocationCacheEnable = false
        //设置是否开启传感器功能
        isSensorEnable = true
    }

    /**
     * 自定义实现高德地图定位监听
     */
    private var locationPointListener: LocationPointListener? = null

    /**
     * 高德地图定位监听
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        aMapLocation?.let {
            // The fix's own time is overwritten first, so the log, the filter and the listener all
            // see TrueTimeUtils time.
            it.time = TrueTimeUtils.getNowTimeMillis()
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                LogUtil.log("定位点详情信息:${getAMapLocationDetailInfo(it)}")
                //是否是GPS定位
                if (it.locationType == 1) {
                    //GPS信号弱时播放提示音,否则重置播报标记
                    if (it.gpsAccuracyStatus == 0) {
                        playGpsWeakSound()
                    } else {
                        isGpsSoundPlayed = false
                    }
                }
                // doFilter returns true for a point to reject. Rejected points still reach the
                // listener, marked not valid, but never replace nowLocationPoint.
                val isInvalid = locationPointFilterHelper.doFilter(it)
                // Only points the filter accepts update nowLocationPoint. getNowLocation therefore
                // keeps returning the last accepted point while later ones are rejected.
                var isEffectiveLocationPoint = false // 是否为有效定位点
                if (!isInvalid) {
                    isEffectiveLocationPoint = true
                    nowLocationPoint = ValidAMapLocation(it, true)
                }
                // Only the one listener set through the binder is called. Until one is set, fixes
                // only update nowLocationPoint.
                this.locationPointListener?.onGetLocationPoint(
                    location = ValidAMapLocation(it, isEffectiveLocationPoint)
                )
            } else {
                // Failures are forwarded marked not valid so listeners do not move the
                // map to an erroneous point.
                this.locationPointListener?.onGetLocationPointFailed(
                    location = ValidAMapLocation(it, false)
                )
                LogUtil.log("获取定位点出错,错误码为:${it.errorCode},错误信息为:${it.errorInfo}")
            }
        }
    }

    /**
     * 播放GPS弱信号声音提示
     */
    fun playGpsWeakSound() {
        //还未播放过此提示音才播放
        if (!isGpsSoundPlayed) {
            // The player is created once and reused for later warnings. onDestroy stops and
            // releases it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(applicationContext, R.raw.waterdeviceinspect_gps_weak)
            }
            mediaPlayer!!.start()
            isGpsSoundPlayed = true
        }
    }

    /**
     * 开启高德地图持续定位
     */
    private fun startLocate() {
        LogUtil.log("开启高德地图持续定位")
        // Options are applied before each start. The interval of 5 × 1000 = 5000 ms asks for a fix
        // about every five seconds in high-accuracy mode with the cache off.
        this.aMapLocationClient.setLocationOption(aMapLocationClientOption)
        this.aMapLocationClient.startLocation()
    }

    /**
     * 巡查定位Binder对象
     */
    class InspectLocationBinder(locationService: LocationService) : Binder() {

        /**
         * 定位Service弱引用,防止可能会出现的内存泄漏
         */
        private var locationServiceWeakReference = WeakReference(locationService)

        /**
         * 停止定位服务
         */
        fun stopService() {
            // Each step re-reads the weak reference, so once the service has been collected these
            // calls do nothing.
            locationServiceWeakReference.get()?.stopForeground(true)
            locationServiceWeakReference.get()?.stopSelf() //销毁定位服务
            locationServiceWeakReference.get()?.aMapLocationClient?.let {
                it.stopLocation()
                // The client is destroyed here and again in onDestroy, so a service stopped any
                // other way also stops location updates.
                it.onDestroy()
            }
        }

        /**
         * 获取当前定位点
         */
        fun getNowLocation(): ValidAMapLocation? {
            // Returns null when the service is gone or no point has passed the filter yet.
            return locationServiceWeakReference.get()?.nowLocationPoint ?: null
        }

        /**
         * 设置定位监听器
         */
        fun setLocationPointListener(locationPointListener: LocationPointListener) {
            // There is a single listener slot, so a new listener replaces the previous one.
            locationServiceWeakReference.get()?.locationPointListener = locationPointListener
        }

        /**
         * 设置最后一个轨迹点
         */
        fun bindTrajectoryFinalPoint(trajectoryPoint: LatLng) {
            locationServiceWeakReference.get()?.trajectoryFinalPoint = trajectoryPoint
        }

        fun getLocationService(): WeakReference<LocationService> {
            return locationServiceWeakReference
        }
    }


    override fun onCreate() {
        super.onCreate()
        isGpsSoundPlayed = false
    }

    override fun onBind(intent: Intent): IBinder {
        LogUtil.log("绑定定位服务")
        // Each bind call gets a new binder, each holding its own weak reference to this service.
        return InspectLocationBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //开启前台服务提示
        ForegroundNotificationUtil.startForeground(this)
        LogUtil.log("定位服务启动为前台服务")
        startLocate()
        locationServiceState.postValue(LOCATION_SERVICE_START)
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without the guarantee that onStartCommand runs again.
        return Service.START_STICKY_COMPATIBILITY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and cleared before the client is stopped and destroyed. The
        // destroyed state is posted only after this teardown.
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
        aMapLocationClient.stopLocation()
        aMapLocationClient.onDestroy()
        locationServiceState.postValue(LOCATION_SERVICE_DESTROY)
        LogUtil.log("定位服务结束")
    }

    /**
     * 获取当前定位点监听
     */
    interface LocationPointListener {

        /**
         * 获取定位点成功
         */
        fun onGetLocationPoint(location: ValidAMapLocation)

        /**
         * 获取定位点失败
         */
        fun onGetLocationPointFailed(location: ValidAMapLocation)
    }

    /**
     * 最后一个轨迹点
     */
    private var trajectoryFinalPoint: LatLng? = null
}
