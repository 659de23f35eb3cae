package marker

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions

/**
 * 巡查地图上的当前位置标记：第一次定位时添加，之后只移动；mode 记录定位按钮的模式（1 普通，2 跟随）
 */
class LocationMarkerManager {

    private var marker: Marker? = null
    private var mode = 1

    fun marker(): Marker? = marker

    fun add(map: AMap, position: LatLng) {
        // The icon is centred on the position. Each call adds a new marker.
        marker = map.addMarker(MarkerOptions().position(position).anchor(0.5f, 0.5f))
    }

    fun update(position: LatLng) {
        // Does nothing before add.
        marker?.position = position
    }

    fun mode(mode: Int) {
        this.mode = mode
    }

    fun currentMode(): Int = mode
}
