/*
 * Manages an inspection's lifecycle for an AMap-based Android screen: it checks whether a new
 * inspection may start, temporarily stores or finishes an inspection, uploads it, and turns
 * GeoJSON strings into marker, polyline and polygon options. Results reach the UI only through
 * pairs of a private or public MutableLiveData and a read-only LiveData that initLiveData creates,
 * so initLiveData must run before any of them is observed or posted. Stop and store calls reload
 * the record from InspectDatabase by id, write its end time and location through the repository's
 * finishInspect, then pass it to inspectUploadUtil, whose integer result selects which LiveData
 * fires. GeoJSON parsing runs on Dispatchers.IO, fills three shared option lists that are cleared
 * at the start of each parse, and posts those lists when done.
 */
package com.telrolia.ecloudinspectbase.base.inspect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonHoleOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.ecloudinspectbase.util.AMapSensorHelper
import app.core.AppConfig
import app.core.AppProvider
import inspect.callback.InspectStatusListener
import util.AppInfoUtil
import inspect.data.InspectRecord
import app.support2.RecordFormatter.describeRecord
import app.geojson.Feature
import app.geojson.FeatureCollection
import app.geojson.FeatureStyle
import app.geojson.GeoJson
import app.geojson.Geometry
import app.geojson.GeometryCollection
import app.geojson.LineString
import app.geojson.MultiLineString
import app.geojson.MultiPoint
import app.geojson.MultiPolygon
import app.geojson.Point
import app.geojson.Polygon
import app.glide.GlideApp
import app.location.filter.AMapLocationWrapper
import app.location.filter.toLocationWrapper
import logging.Logger2 as Logger
import json.JsonParser2 as GeoJsonParser
import router.Router2 as Router
import app.inspect.upload.InspectConfig
import app.inspect.upload.InspectStateChecker
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.SpeedUploadCallback
import app.inspect.upload.TimeUtil
import debug.inspect.BaseInspectUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Subclasses supply the upload utility, the debug utility, the sensor setup and the slow-speed
 * reaction; stopInspect sets this model as inspectUploadUtil's listener while an upload runs.
 */
abstract class BaseInspectViewModel<T : InspectRepository<*>> : BaseViewModel<T>(),
    SpeedUploadCallback {

    /**
     * Required by SpeedUploadCallback and left to each subclass.
     */
    abstract override fun uploadSpeedSlowly(speed: Int, message: String)

    abstract fun initSensorHelper(aMap: AMap)

    abstract val baseInspectUtil: BaseInspectUtil

    /**
     * 可重写，但是必须调用super，否则LiveData无法初始化
     */
    override fun initLiveData() {
        // Each public LiveData is assigned the same object as its backing field, so the two must
        // be reassigned together or observers would watch an object that is no longer posted to.
        // Reading a lateinit field before this runs throws UninitializedPropertyAccessException,
        // while fields with initializers are simply replaced here.
        _temporaryTodayBeforeInspectSuccess = MutableLiveData()
        temporaryTodayBeforeInspectSuccess = _temporaryTodayBeforeInspectSuccess
        _resumeTodayUnfinishedInspect = MutableLiveData()
        resumeTodayUnfinishedInspect = _resumeTodayUnfinishedInspect
        _readyToStartNewInspect = MutableLiveData()
        readyToStartNewInspect = _readyToStartNewInspect
        _checkInspectError = MutableLiveData()
        checkInspectError = _checkInspectError
        _showResumeTodayUnfinishedInspectDialog = MutableLiveData()
        showResumeTodayUnfinishedInspectDialog = _showResumeTodayUnfinishedInspectDialog
        _temporaryInspectSuccess = MutableLiveData()
        temporaryInspectSuccess = _temporaryInspectSuccess
        _uploadInspectSuccess = MutableLiveData()
        uploadInspectSuccess = _uploadInspectSuccess
        _stopInspectFailed = MutableLiveData()
        stopInspectFailed = _stopInspectFailed
        _gpsSetting = MutableLiveData()
        gpsSetting = _gpsSetting
        _attachmentLost = MutableLiveData()
        attachmentLost = _attachmentLost
        _geoPointMarkerOptionList = MutableLiveData()
        geoPointMarkerOptionList = _geoPointMarkerOptionList
        _geoPolylineOptionList = MutableLiveData()
        geoPolylineOptionList = _geoPolylineOptionList
        _geoPolygonOptionList = MutableLiveData()
        geoPolygonOptionList = _geoPolygonOptionList
        // Clears geometry options left over from an earlier parse so the new LiveData start empty.
        markerOptionList.clear()
        polylineOptionList.clear()
        polygonOptionList.clear()
    }

    /**
     * Uses setValue rather than postValue, so LiveData requires this call on the main thread.
     */
    fun checkGpsSetting(){
        val gpsEnable =
            AppInfoUtil.isGpsEnabled(AppConfig.application)
        _gpsSetting.value = gpsEnable
    }

    /**
     * 结束巡查并上报
     * 当前巡查结束时可直接传入stopTime和endPosition，否则使用最新一条轨迹作为结束时间和结束位置
     * notCheckAttachment传给上报工具，控制是否校验附件
     */
    open fun stopInspect(
        inspect: InspectRecord,
        type: UploadOrTemporaryType,
        stopTime: Long? = null,
        endPosition: AMapLocationWrapper? = null,
        notCheckAttachment: Boolean
    ) {
        // Runs on the IO dispatcher because of the database, repository and upload calls, so every
        // result below is sent with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val repository = this@BaseInspectViewModel.repository
            // The record is reloaded by id so the end-time check below sees stored state rather
            // than the caller's copy. If the DAO or the record is missing, success is reported for
            // the given type and nothing is uploaded.
            val record = InspectDatabase.database.getInspectDao()?.getInspect(inspect.id)
            if (record == null) {
                _uploadInspectSuccess.postValue(type)
                loadDataSuccess()
                return@launch
            }
            //重复结束工作只上传,结束定位和时间不更新
            if (record.endTime == null || record.endTime == 0L) {
                // Takes the loaded setting's updateTime as the end time and falls back to the
                // current time; the end location comes from its description, so it is null when
                // there is no setting or no description.
                suspend fun uploadOrTempEndTime() {
                    val setting = repository.loadInspect(record.id)
                    record.endTime = setting?.updateTime ?: TimeUtil.instance.now().time
                    record.endLoc = setting?.description?.toLocationWrapper()
                }
                // Caller values are used only for CURRENT and only when both are given. For
                // example, CURRENT with a stopTime but a null endPosition falls back to the newest
                // stored data.
                if (type == UploadOrTemporaryType.CURRENT && stopTime != null && endPosition != null) {
                    record.endTime = stopTime
                    record.endLoc = endPosition
                } else {
                    uploadOrTempEndTime()
                }
                // Writes the end values before uploading, so a failed upload still leaves the
                // record finished and a retry takes the else branch.
                repository.finishInspect(record.id, record.endLoc, record.endTime)
                // Only runs when the record has a project and the router found a status service.
                record.project?.let {
                    inspectStatusRefreshProvider?.onRefreshInspectStatus(it)
                }
            } else {
                Logger.e("结束巡查失败后，再次结束巡查！")
            }
            Logger.e("上报巡查前更新巡查数据库数据，${describeRecord(record)}")
            // The listener is set just for this upload and cleared once upload returns, so speed
            // callbacks reach this model only during the upload.
            inspectUploadUtil.listener = this@BaseInspectViewModel
            val stopSuccess = inspectUploadUtil.upload(record,notCheckAttachment)
            inspectUploadUtil.listener = null
            // 0 上报成功，2 附件丢失，其他为上报失败
            when (stopSuccess) {
                0 -> _uploadInspectSuccess.postValue(type)
                2 -> _attachmentLost.postValue(
                    type
                )
                else ->
                    _stopInspectFailed.postValue(
                        type
                    )
            }
            // The early return above calls loadDataSuccess on its own, so every completed path
            // ends loading exactly once.
            loadDataSuccess()
        }
    }

    /**
     * 暂存巡查,只有当前巡查暂存时可直接传入endTime和endLoc，否则使用最新一条轨迹
     * */
    open fun temporaryInspect(
        inspect: InspectRecord,
        type: UploadOrTemporaryType,
        endTime: Long? = null,
        endLoc: AMapLocationWrapper? = null
    ) {
        // CURRENT uses the caller's endTime and endLoc only when both are non-null. Every other
        // type reads the newest stored data and is reported as PREVIOUS. Success is posted even
        // when the record is not found.
        if (type == UploadOrTemporaryType.CURRENT) {
            viewModelScope.launch(Dispatchers.IO) {
                InspectDatabase.database.getInspectDao()?.getInspect(inspect.id)?.let {
                    if (endTime == null || endLoc == null) {
                        temporaryInspectUseNewestTrajectoryTime(it)
                    } else {
                        it.endTime = endTime
                        it.endLoc = endLoc
                        Logger.e("当前巡查已经暂存，${describeRecord(it)}")
                        repository.finishInspect(it.id, endLoc, endTime, )
                    }
                }
                _temporaryInspectSuccess.postValue(UploadOrTemporaryType.CURRENT)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                InspectDatabase.database.getInspectDao()?.getInspect(inspect.id)?.let {
                    temporaryInspectUseNewestTrajectoryTime(it)
                }
                _temporaryInspectSuccess.postValue(UploadOrTemporaryType.PREVIOUS)
            }
        }
        // Runs as soon as the coroutine is launched, before the database work inside it has
        // finished.
        loadDataSuccess()
    }

    /**
     * 暂存巡查就使用最新的一条轨迹的时间作为结束时间
     */
    suspend fun temporaryInspectUseNewestTrajectoryTime(inspect: InspectRecord){
        val repository = this.repository
        // With no loaded setting the end time becomes the current time and endLoc becomes null.
        val setting = repository.loadInspect(inspect.id)
        inspect.endTime = setting?.updateTime ?: TimeUtil.instance.now().time
        inspect.endLoc = setting?.description?.toLocationWrapper()
        Logger.e("使用最新一条轨迹暂存巡查:${describeRecord(inspect)}")
        repository.finishInspect(inspect.id, inspect.endLoc, inspect.endTime)
    }

    /**
     * upload on this utility returns 0 for success, 2 for lost attachments, and other values for
     * failure; stopInspect maps these codes to LiveData.
     */
    abstract val inspectUploadUtil: InspectUploadUtil

    /**
     * Resolved through the router alias on first access. It is null when no service is registered,
     * and status refreshes are then skipped.
     */
    val inspectStatusRefreshProvider: InspectStatusListener? by lazy {
        Router.build(InspectStatusListener::class.java)
            .setAlias("/skmainpage/inspectstatusrefresh")
            .getService() as InspectStatusListener?
    }

    /**
     * The checker reports its outcome through innerInspectCheckCallback, which posts exactly one
     * LiveData per outcome. The coroutine uses viewModelScope's default main dispatcher.
     */
    open fun checkInspectState(
        inspect: InspectRecord?, configCode: String, configCodeName: String?, userIsSwithchRole: Boolean
    ) {
        viewModelScope.launch {
            inspectStateCheckHelper.checkInspectState(configCode, configCodeName, userIsSwithchRole,innerInspectCheckCallback)
        }
    }

    /**
     * The lateinit fields here are set only in initLiveData; the ones with initializers are
     * replaced there.
     */
    private lateinit var _temporaryTodayBeforeInspectSuccess: MutableLiveData<List<InspectRecord>>
    private lateinit var _resumeTodayUnfinishedInspect: MutableLiveData<InspectRecord>
    private lateinit var _readyToStartNewInspect: MutableLiveData<Boolean>
    private var _checkInspectError = MutableLiveData<String>()
    private var _showResumeTodayUnfinishedInspectDialog = MutableLiveData<InspectRecord>()
    var _temporaryInspectSuccess = MutableLiveData<UploadOrTemporaryType>()
    var _uploadInspectSuccess = MutableLiveData<UploadOrTemporaryType>()
    var _stopInspectFailed = MutableLiveData<UploadOrTemporaryType>()
    lateinit var _attachmentLost: MutableLiveData<UploadOrTemporaryType>
    lateinit var temporaryTodayBeforeInspectSuccess: LiveData<List<InspectRecord>>
        private set
    lateinit var resumeTodayUnfinishedInspect: LiveData<InspectRecord>
        private set
    lateinit var readyToStartNewInspect: LiveData<Boolean>
        private set
    lateinit var checkInspectError: LiveData<String>
        private set
    lateinit var showResumeTodayUnfinishedInspectDialog: LiveData<InspectRecord>
        private set
    lateinit var temporaryInspectSuccess: LiveData<UploadOrTemporaryType>
        private set
    lateinit var uploadInspectSuccess: LiveData<UploadOrTemporaryType>
        private set
    lateinit var stopInspectFailed: LiveData<UploadOrTemporaryType>
        private set
    lateinit var attachmentLost: LiveData<UploadOrTemporaryType>
        private set

    val aMapSensorHelper = AMapSensorHelper()

    val inspectStateCheckHelper = InspectStateChecker()

    /**
     * A nested class rather than an inner one, holding only a weak reference, so the checker does
     * not keep the ViewModel alive. Once the model is collected, every callback does nothing. Each
     * callback ends loading before posting its result.
     */
    class InnerInspectCheckCallback(val modelRef: WeakReference<BaseInspectViewModel<*>>) :
        InspectStateChecker.InspectStateCallback {
        override fun onSuspended(inspect: InspectRecord) {
            modelRef.get()?.let {
                it.loadDataSuccess()
                // A suspended inspection is wrapped in a one-element list because this LiveData
                // carries a list.
                it._temporaryTodayBeforeInspectSuccess.postValue(listOf(inspect))
            }
        }

        override fun onContinue(inspect: InspectRecord) {
            modelRef.get()?.let {
                it.loadDataSuccess()
                it._resumeTodayUnfinishedInspect.postValue(inspect)
            }
        }

        override fun onNoUnfinished() {
            modelRef.get()?.let {
                it.loadDataSuccess()
                it._readyToStartNewInspect.postValue(true)
            }
        }

        override fun onConflict(inspect: InspectRecord) {
            modelRef.get()?.let {
                it.loadDataSuccess()
                it._showResumeTodayUnfinishedInspectDialog.postValue(inspect)
            }
        }
    }

    /**
     * Built during construction with this model and passed to every state check.
     */
    var innerInspectCheckCallback =
        InnerInspectCheckCallback(WeakReference(this))

    /**
     * Returns the projectName value, or an empty string when the key is absent or the text is not
     * valid JSON. For example, {"projectName":"A"} gives "A" and "{}" gives "".
     */
    fun getInspectName(relationData: String): String {
        try {
            val relationJsonObject = JSONObject(relationData)
            return if (relationJsonObject.has("projectName")) {
                relationJsonObject.optString("projectName")
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 先后解析geoJson和itemGeoJson，解析结果通过LiveData发出
     */
    fun parseGeoJson(geoJson: String?, itemGeoJson: String?) {
        // Both strings are parsed before the lists are cleared. Shapes from geoJson are added
        // before those from itemGeoJson, so each list holds them in that order.
        viewModelScope.launch(Dispatchers.IO) {
            val geoJsonElement = geoJson?.let { GeoJsonParser.parse(it) }
            val itemGeoJsonElement = itemGeoJson?.let { GeoJsonParser.parse(it) }
            markerOptionList.clear()
            polylineOptionList.clear()
            polygonOptionList.clear()
            geoJsonElement?.let { parseGeoJsonElement(it) }
            itemGeoJsonElement?.let { parseGeoJsonElement(it) }
            // The posted lists are the model's own mutable lists, so the next parse clears and
            // refills the same objects that observers received.
            _geoPointMarkerOptionList.postValue(markerOptionList)
            _geoPolylineOptionList.postValue(polylineOptionList)
            _geoPolygonOptionList.postValue(polygonOptionList)
        }
    }

    /**
     * A FeatureCollection and a Feature carry style properties. A bare geometry gets a null style,
     * so only default colors and widths apply.
     */
    suspend fun parseGeoJsonElement(geoJsonElement: GeoJson) {
        when (geoJsonElement) {
            is FeatureCollection -> {
                for (featureGeojson in geoJsonElement.features) {
                    parseFeatureGeoJson(feature = featureGeojson)
                }
            }
            is Feature -> {
                parseFeatureGeoJson(geoJsonElement)
            }
            is Geometry<*> -> {
                parseGeometryGeoJson(geoJsonElement, null)
            }
            else -> {
                Logger.e("不合法geoJson")
            }
        }
    }

    /**
     * The style parsed from the feature's properties is applied to every shape inside its
     * geometry.
     */
    private suspend fun parseFeatureGeoJson(feature: Feature) {
        val parseGeoJsonProperties = parseProperties(feature)
        val parseGeometryGeoJson = feature.geometry
        parseGeometryGeoJson(parseGeometryGeoJson, parseGeoJsonProperties)
    }

    /**
     * Open so a subclass can read the feature properties into its own style.
     */
    open fun parseProperties(feature: Feature): FeatureStyle {
        return FeatureStyle.fromFeature(feature, FeatureStyle::class.java)
    }

    private suspend fun parseGeometryGeoJson(
        geometry: Geometry<*>,
        geoJsonProperties: FeatureStyle?
    ) {
        // Branches on the reported type() and then casts. A LINEAR_RING is drawn as a polyline,
        // and any other type adds nothing.
        when {
            geometry.type() == Geometry.GeometryType.POINT -> {
                val pointGeometry = geometry as Point
                markerOptionList.add(parsePointGeometry(pointGeometry, geoJsonProperties))
            }
            geometry.type() == Geometry.GeometryType.MULTI_POINT -> {
                val multiPointGeometry = geometry as MultiPoint
                multiPointGeometry.points?.forEach {
                    markerOptionList.add(parsePointGeometry(it, geoJsonProperties))
                }
            }
            geometry.type() == Geometry.GeometryType.LINE_STRING || geometry.type() == Geometry.GeometryType.LINEAR_RING -> {
                val lineStringGeometry = geometry as LineString
                polylineOptionList.add(parseLineGeometry(lineStringGeometry, geoJsonProperties))
            }
            geometry.type() == Geometry.GeometryType.MULTI_LINE_STRING -> {
                val multiLineStringGeometry = geometry as MultiLineString
                multiLineStringGeometry.lineStrings?.forEach {
                    polylineOptionList.add(parseLineGeometry(it, geoJsonProperties))
                }
            }
            geometry.type() == Geometry.GeometryType.POLYGON -> {
                val polygonGeometry = geometry as Polygon
                polygonOptionList.add(parsePolygonGeometry(polygonGeometry, geoJsonProperties))
            }
            geometry.type() == Geometry.GeometryType.MULTI_POLYGON -> {
                val multiPolygonGeometry = geometry as MultiPolygon
                multiPolygonGeometry.polygons?.forEach {
                    polygonOptionList.add(parsePolygonGeometry(it, geoJsonProperties))
                }
            }
            geometry.type() == Geometry.GeometryType.GEOMETRY_COLLECTION -> {
                val geometryCollectionGeometry = geometry as GeometryCollection
                // Nested geometries inherit the collection's style, and nested collections recurse
                // again.
                geometryCollectionGeometry.geometries?.forEach {
                    parseGeometryGeoJson(it, geoJsonProperties)
                }
            }
        }
    }

    /**
     * Shared by every parse call and filled in place; parseGeoJson clears them before each run.
     */
    private val markerOptionList = mutableListOf<MarkerOptions>()
    private val polylineOptionList = mutableListOf<PolylineOptions>()
    private val polygonOptionList = mutableListOf<PolygonOptions>()
    private lateinit var _gpsSetting:MutableLiveData<Boolean>
    lateinit var gpsSetting:LiveData<Boolean>
        private set
    private lateinit var _geoPointMarkerOptionList: MutableLiveData<List<MarkerOptions>>
    private lateinit var _geoPolylineOptionList: MutableLiveData<List<PolylineOptions>>
    private lateinit var _geoPolygonOptionList: MutableLiveData<List<PolygonOptions>>
    lateinit var geoPointMarkerOptionList: LiveData<List<MarkerOptions>>
        private set
    lateinit var geoPolylineOptionList: LiveData<List<PolylineOptions>>
        private set
    lateinit var geoPolygonOptionList: LiveData<List<PolygonOptions>>
        private set

    /**
     * Suspending, but getIconBitmap blocks the current thread while the icon loads, so callers run
     * it on Dispatchers.IO.
     */
    private suspend fun parsePointGeometry(point: Point, geoJsonProperties: FeatureStyle?): MarkerOptions {
        val iconBitmap = getIconBitmap(geoJsonProperties?.src)

        //没有自定义图标时使用默认图标
        val markerBitmap = iconBitmap ?: BitmapFactory.decodeResource(
            AppProvider.application.resources,
            R.mipmap.ecloud_inspect_point_marker
        )

        val markerView = LayoutInflater.from(AppProvider.application)
            .inflate(R.layout.ecloud_inspect_geo_point_marker, null, false)

        markerView.findViewById<ImageView>(R.id.ivMarkerIcon)
            .setImageBitmap(markerBitmap)

        // The inflated view, with its ImageView set, is rendered into the marker icon.
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)

        // Anchor (0.5, 0.5) centers the icon on the point. GeoJSON stores x as longitude and y as
        // latitude, while LatLng takes latitude first, hence (y, x).
        return MarkerOptions()
            .icon(bitmapDescriptor)
            .anchor(0.5f, 0.5f)
            .position(LatLng(point.y, point.x))
    }

    private suspend fun parseLineGeometry(
        lineString: LineString,
        geoJsonProperties: FeatureStyle?
    ): PolylineOptions {
        // Falls back to opaque red when there is no style or the color cannot be parsed. For
        // example, "#0000FF" with opacity 1.0 gives "#FF0000FF".
        val color = combineColor(
            geoJsonProperties?.color, geoJsonProperties?.opacity
        ) ?: Color.parseColor("#F44336")

        // The style weight sets the line width in place of the default 10.
        val weight = geoJsonProperties?.weight?.toFloat() ?: 10f

        return PolylineOptions()
            .color(color)
            .width(weight)
            .apply {
                lineString.points?.forEach {
                    add(LatLng(it.y, it.x))
                }
            }
    }

    /**
     * 第一个环作为多边形外轮廓，其余的环作为洞
     */
    private fun parsePolygonGeometry(
        polygon: Polygon,
        geoJsonProperties: FeatureStyle?
    ): PolygonOptions {
        // The stroke and fill colors each fall back on their own, so a style with only a stroke
        // color still gets the default fill.
        val color = combineColor(
            geoJsonProperties?.color, geoJsonProperties?.opacity
        ) ?: Color.parseColor("#1C19B8")

        val fillColor = combineColor(
            geoJsonProperties?.fillColor, geoJsonProperties?.fillOpacity
        ) ?: Color.parseColor("#04A709")

        // The same weight property that sets line width sets the polygon stroke width here, with a
        // default of 5.
        val strokeWidth = geoJsonProperties?.weight?.toFloat() ?: 5f

        return PolygonOptions()
            .strokeColor(color)
            .fillColor(fillColor)
            .strokeWidth(strokeWidth)
            .apply {
                // An outer ring with null points yields an empty outline.
                polygon.linearRings.firstOrNull()?.let { outerRing ->
                    addAll(outerRing.points?.map { LatLng(it.y, it.x) } ?: listOf())
                }
                if (polygon.linearRings.size > 1) {
                    // Every ring after the first becomes a hole; three rings give one outline and
                    // two holes.
                    for (index in 1 until polygon.linearRings.size) {
                        addHoles(
                            PolygonHoleOptions()
                                .addAll(polygon.linearRings.get(index).points.map {
                                    LatLng(
                                        it.y,
                                        it.x
                                    )
                                })
                        )
                    }
                }
            }
    }

    /**
     * Builds an ARGB color from "#RRGGBB" plus opacity 0..1. For example, "#FF0000" with 0.5 gives
     * 127.5, which rounds to 128, which is "80" in hex, giving "#80FF0000". An opacity above 1
     * yields three alpha digits, and parseColor then rejects the string, so the result is null.
     * Without an opacity the color string is parsed as is. Without a color, or with a color that
     * parseColor rejects, the result is null.
     */
    private fun combineColor(color: String?, opacity: Double?): Int? {
        color?.let {
            try {
                opacity?.let {
                    // Opacity 0 gives "0", which is padded to "00" for full transparency. Opacity
                    // 1 gives "ff".
                    val suffixOpacity = (it * 255).roundToInt().toString(16).padStart(2, '0')
                    // Drops the first character, which is taken to be '#', before the alpha digits
                    // are placed in front.
                    val suffixColor = color.substring(1)
                    return Color.parseColor("#$suffixOpacity$suffixColor")
                } ?: return Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
        return null
    }

    /**
     * A null or empty src returns null, so the point falls back to the default marker icon.
     */
    private fun getIconBitmap(srcUrl: String?): Bitmap? {
        if (srcUrl.isNullOrEmpty()) {
            return null
        }
        // The style's src is a path that is appended to the configured base URL.
        val url = InspectConfig.baseUrl + srcUrl
        return runCatching {
            // submit().get() waits on this thread until Glide finishes. Any load or decode failure
            // becomes null through runCatching, so the default icon is used.
            GlideApp.with(AppProvider.application).load(url).submit().get().toBitmap()
        }.getOrNull()
    }


}
