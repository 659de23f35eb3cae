/*
 * Finds points of interest around a map position and publishes them as a list headed by that
 * position's own reverse-geocoded address. searchPoiAndAddPoint runs the POI search and the
 * reverse geocode on the IO dispatcher, then builds LocationPoiItemData entries. It posts the
 * entries to poiItemList, which init wires to its backing MutableLiveData before any use.
 */
package com.telrolia.ecloudinspectbase.base.issue.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppProvider
import app.datasource.EmptyRepository
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.poisearch.PoiSearch as PoiSearchV2
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.base.issue.bean.LocationPoiItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseLocationAdjustViewModel : BaseViewModel<EmptyRepository>() {

    private lateinit var _poiItemList: MutableLiveData<List<LocationPoiItemData>>
    lateinit var poiItemList: LiveData<List<LocationPoiItemData>>

    /**
     * initRepository hands back this single instance rather than creating a new one on each call.
     */
    private val baseLocationAdjustRepository = EmptyRepository()

    override fun initRepository() = baseLocationAdjustRepository

    //范围搜索
    private val query: PoiSearchV2.Query by lazy {
        // The query is built once and reused: an empty keyword, a pipe-separated category filter,
        // and up to 100 results from page 0.
        PoiSearchV2.Query("", "生活服务|体育休闲服务|医疗保健服务|商务住宅|政府机构及社会团体|道路附属设施|地名地址信息|风景名胜|公司企业").also {
            it.pageSize = 100
            it.pageNum = 0
        }
    }

    init {
        initLiveData()
    }

    override fun initLiveData() {
        _poiItemList = MutableLiveData()
        poiItemList = _poiItemList
    }

    fun searchPoiAndAddPoint(latLng: LatLng) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from either search ends the block silently, so poiItemList keeps its
            // previous value.
            runCatching {
                val appContext = AppProvider.application

                val poiSearch = PoiSearchV2(appContext, query).apply {
                    // Limits the search to a 1000-metre circle around the given point, with
                    // results sorted by distance.
                    bound = PoiSearchV2.SearchBound(LatLonPoint(latLng.latitude, latLng.longitude), 1000, true)
                }

                val result = poiSearch.searchPOI()

                //将经纬度转换为地址（坐标类型为高德坐标系 autonavi）
                val geocodeSearch = GeocodeSearch(AppProvider.application)
                val regeoCodeAddressResult =
                    geocodeSearch.getFromLocation(RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 10f, "autonavi"))

                val poiItemList = arrayListOf<LocationPoiItemData>()
                result.pois.forEach {
                    poiItemList.add(
                        LocationPoiItemData(
                            LatLng(it.latLonPoint.latitude, it.latLonPoint.longitude),
                            it.title,
                            it.cityName,
                            it.adName,
                            it.snippet,
                            "${it.provinceName ?: ""}${it.cityName ?: ""}${it.adName ?: ""}${it.snippet ?: ""}${it.title ?: ""}"
                        )
                    )
                }
                // The current-location entry is inserted at index 0 so it always heads the list.
                // It uses the geocoded address for both text fields and is flagged true.
                poiItemList.add(
                    0, LocationPoiItemData(
                        latLng, "当前位置", "", "",
                        regeoCodeAddressResult.formatAddress, regeoCodeAddressResult.formatAddress, true
                    )
                )
                _poiItemList.postValue(poiItemList)
            }
        }
    }

}
