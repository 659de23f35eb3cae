/*
 * Keeps one process-wide link to the bound LocationService and passes its location callbacks on to
 * registered listeners. startLocationService binds and starts the service and watches its state
 * LiveData. Once connected, the binder gets this object as its point listener, so each point goes
 * from the service to onGetLocationPoint and then to every registered listener that is not paused.
 * registerLocationListener adds a listener and replays the binder's current point; stopService
 * removes one and tears down the binding when none remain. Registration, start and stop guard the
 * shared lists and binder fields with LOCK, while the pause methods lock the object itself.
 */
package com.telrolia.inspectbase.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.efs.sdk.base.core.util.NetworkUtil
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.service.LocationService

import logging.LogUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.core2.AppContext

object LocationUtil : LocationService.LocationPointListener {

    /**
     * Set only by the connection callbacks and stopService; stopService reads it to decide whether
     * unbindService may be called.
     */
    private var isBound = false
    /**
     * Non-null only between onServiceConnected and a disconnect or stopService; every call that
     * reaches the service goes through it, so those calls return null or do nothing while it is
     * null.
     */
    private var inspectLocationBinder: LocationService.InspectLocationBinder? = null

    //注册位置监听者
    private val locationListenerList = ArrayList<LocationService.LocationPointListener>()
    private val LOCK = Object()

    //当前定位服务的状态
    var locationServiceStateValue = -1
        /**
         * Written only by LocationStateObserver, which stores -1 when the LiveData emits null.
         */
        private set

    //不向其收集定位点的监听者
    private var pauseCollectionListenerList =
        ArrayList<LocationService.LocationPointListener>()

    /**
     * 监听定位服务的状态
     */
    private val locationServiceStateObserver = LocationStateObserver(this)

    /**
     * LocationService连接状态的监听
     */
    private val locationServiceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName?,
                service: IBinder?
            ) {
                isBound = true
                // Registering this object on the binder is what routes service points into
                // onGetLocationPoint and failures into onGetLocationPointFailed.
                inspectLocationBinder = service as LocationService.InspectLocationBinder?
                inspectLocationBinder?.setLocationPointListener(this@LocationUtil)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                isBound = false
                inspectLocationBinder = null
            }
        }

    /**
     * 获取定位点数据对应的地址信息
     */
    suspend fun getAddressInfo(lat: Double, lng: Double): String? {
        // getFromLocation blocks on a lookup, so it runs on the IO dispatcher; an exception is
        // printed and becomes a null result, as does a lookup that returns no address.
        return withContext(Dispatchers.IO) {
            val regeoAddressInfo: RegeocodeAddress? = try {
                val geocodeSearch = GeocodeSearch(GenericInspect.application)
                val regeocodeQuery =
                    RegeocodeQuery(
                        LatLonPoint(lat, lng),
                        10f,
                        "autonavi"
                    )
                geocodeSearch.getFromLocation(regeocodeQuery)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            regeoAddressInfo?.let {
                it.formatAddress
            }
        }
    }

    /**
     * 获取当前的定位点
     */
    fun getNowLocationPoint(): ValidAMapLocation? {
        // Reads through the binder on each call, so it returns null until the service connects and
        // again after stopService.
        inspectLocationBinder?.let {
            return it.getNowLocation()
        }
        return null
    }


    /**
     * 获取到定位点的回调
     */
    override fun onGetLocationPoint(validAMapLocation: ValidAMapLocation) {
        locationListenerList.let {
            LogUtil.info("LocationUtil获取到定位点:$it")
            //调用所有监听该位置的接口(遍历副本：监听者可在回调中注销自己)
            for (locationPointListener in it.toList()) {
                // Paused listeners stay registered and keep their place; they only skip delivery
                // until resumeCollectForListener takes them off the pause list.
                if (pauseCollectionListenerList.contains(locationPointListener)) {
                    LogUtil.info("$locationPointListener" + "被暂停收集定位点")
                } else {
                    //实现定位监听的回调
                    locationPointListener.onGetLocationPoint(validAMapLocation)
                }
            }
        }
    }

    /**
     * 获取定位失败回调
     */
    override fun onGetLocationPointFailed(validAMapLocation: ValidAMapLocation) {
        locationListenerList.let {
            LogUtil.info("LocationUtil处理定位点获取失败:$it")
            val context: Context = AppContext.getContext()
            // Failures are forwarded only while the device has no network connection; with a
            // connection the failure is logged here and goes no further.
            if (!NetworkUtil.isConnected(context)) {
                for (locationPointListener in it.toList()) {
                    if (pauseCollectionListenerList.contains(locationPointListener)) {
                        LogUtil.info("$locationPointListener" + "被暂停收集定位点")
                    } else {
                        //实现定位监听的回调
                        locationPointListener.onGetLocationPointFailed(validAMapLocation)
                    }
                }
            }
        }
    }

    @Synchronized
    fun pauseCollectForListener(listener: LocationService.LocationPointListener) {
        // ArrayList allows duplicates and remove drops one entry, so a listener paused twice stays
        // paused after one resume and needs two.
        pauseCollectionListenerList.add(listener)
    }

    /**
     * 注册定位点监听，并立即回调当前的定位点
     */
    fun registerLocationListener(locationPointListener: LocationService.LocationPointListener) {
        LogUtil.info("注册定位点监听")
        synchronized(LOCK) {
            //注册该监听者，实现在定位点发生该变时回调
            if (!locationListenerList.contains(locationPointListener)) {
                locationListenerList.add(locationPointListener)
            }
            val nowLocation: ValidAMapLocation? = getNowLocationPoint()
            if (nowLocation != null) {
                // The binder's location object is marked valid before it is handed over; it is
                // delivered even if this listener is paused, and the callback runs while LOCK is
                // held.
                nowLocation.isValid = true
                locationPointListener.onGetLocationPoint(nowLocation)
            }
            LogUtil.info("注册定位点监听完成")
        }
    }

    @Synchronized
    fun resumeCollectForListener(listener: LocationService.LocationPointListener) {
        pauseCollectionListenerList.remove(listener)
    }


    /**
     * 启动定位服务,如果不存在，则启动
     */
    fun startLocationService() {
        LogUtil.info("开启定位服务")
        synchronized(LOCK) {
            // Rebinding is skipped only when a live binder exists and the state LiveData holds
            // exactly 0; null or any other state leads to a new bind and start.
            val isServiceStart = (inspectLocationBinder != null
                    && inspectLocationBinder!!.isBinderAlive && (LocationService.locationServiceState.value != null && LocationService.locationServiceState.value == 0))
            if (!isServiceStart) {
                LogUtil.info("需要bind定位服务")
                // LiveData setValue and observeForever must run on the main thread, so this method
                // must too, and this write sits outside the try; resetting to -1 first means the
                // observer added below receives -1 at once.
                LocationService.locationServiceState.value = -1
                try {
                    // hasActiveObservers counts any observer, not only this one, so when others
                    // exist this observer is removed and added again to leave exactly one
                    // registration of it.
                    if (!LocationService.locationServiceState.hasActiveObservers()) {
                        LocationService.locationServiceState.observeForever(
                            locationServiceStateObserver
                        )
                    } else {
                        //先移除再重新注册状态监听
                        runCatching {
                            LocationService.locationServiceState.removeObserver(
                                locationServiceStateObserver
                            )
                            LocationService.locationServiceState
                                .observeForever(
                                    locationServiceStateObserver
                                )
                        }.exceptionOrNull()?.printStackTrace()
                    }
                    val locationIntent = Intent(
                        GenericInspect.application, LocationService::class.java
                    )

                    //绑定服务，方便后面能操作定位服务
                    GenericInspect.application.bindService(
                        locationIntent,
                        locationServiceConnection,
                        Context.BIND_AUTO_CREATE
                    )

                    //启动服务
                    ContextCompat.startForegroundService(
                        GenericInspect.application,
                        locationIntent
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e("开启定位服务出错!")
                }
            }
            LogUtil.info("开启定位服务结束")
        }
    }

    fun stopService(locationPointListener: LocationService.LocationPointListener) {
        synchronized(LOCK) {
            //取消注册
            if (locationListenerList.contains(locationPointListener)) {
                // The pause entry is dropped with the registration so that a later re-registration
                // does not start out muted.
                locationListenerList.remove(locationPointListener)
                pauseCollectionListenerList.remove(locationPointListener)
            }
            //如果注册的监听者为空，则停止定位服务
            if (locationListenerList.isEmpty()) {
                try {
                    if (this.isBound) {
                        // unbindService does not trigger onServiceDisconnected, so isBound and the
                        // binder are reset by hand below; the binder's stopService runs after
                        // unbinding while the reference is still held.
                        GenericInspect.application
                            .unbindService(
                                locationServiceConnection
                            )
                    }
                    inspectLocationBinder?.stopService()
                    isBound = false
                    inspectLocationBinder = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies each emitted state into locationServiceStateValue. When the LiveData holds 1, it
     * drops every registered and paused listener and unregisters itself, so it ignores later
     * states until startLocationService registers it again.
     */
    class LocationStateObserver(locationUtil: LocationUtil) : Observer<Int?> {

        private val locationUtilWeakReference = WeakReference(locationUtil)

        private var locationUtil: LocationUtil? = null

        override fun onChanged(t: Int?) {
            locationUtil = locationUtilWeakReference.get()
            if(locationUtil==null){
                return
            }
            LogUtil.info("定位服务状态改变了:$t")
            locationServiceStateValue = t ?: -1

            //结束了
            if (LocationService.locationServiceState.value == 1) {
                locationListenerList.clear()
                pauseCollectionListenerList.clear()
                LocationService
                    .locationServiceState.removeObserver(
                        locationServiceStateObserver
                    )
                LogUtil.info(
                    "定位服务结束了，移除对定位服务状态的监听" + LocationService
                        .locationServiceState
                        .hasObservers()
                )
            }
        }
    }
}
