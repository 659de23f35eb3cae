/*
 * Keeps one map marker whose icon is a bitmap taken from an inflated 70 dp ImageView, and switches
 * that image between a follow icon and a focus icon. create adds the marker from the shared
 * options. markerType rebuilds the icon only when the type changes, and updatePosition moves the
 * marker once it exists. create and the markerType setter lock this instance, so an icon swap
 * cannot interleave with creation.
 */
package com.telrolia.inspectbase.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IntDef
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.R
import com.telrolia.inspectbase.extension.getDp
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class RotateMarker {
    private var aMapWeakReference: WeakReference<AMap>? = null

    /**
     * Inflated on first use from the application context with no parent; its current image is what
     * each icon is built from.
     */
    private val markerView: ImageView by lazy {
        (LayoutInflater.from(GenericInspect.application)
            .inflate(R.layout.map_marker_icon_view, null, false) as ImageView).apply {
            layoutParams = ViewGroup.LayoutParams(getDp(70), getDp(70))
        }
    }

    private val rotateMarkerOptions = MarkerOptions().apply {
        anchor(0.5f, 0.5f)
        zIndex(2f)
    }

    var marker: Marker? = null
        private set

    @Synchronized
    fun create(aMap: AMap, latLng: LatLng): Marker? {
        aMapWeakReference = WeakReference(aMap)
        val weakReferenceAMap = aMapWeakReference?.get()
        if (weakReferenceAMap != null) {
            //清除历史view
            (markerView.parent as? ViewGroup)?.removeAllViews()
            // The icon is taken from markerView as it is now, so it shows whatever image the last
            // markerType change set.
            rotateMarkerOptions.icon(BitmapDescriptorFactory.fromView(markerView))
            rotateMarkerOptions.position(latLng)
            marker = weakReferenceAMap.addMarker(rotateMarkerOptions)
        }
        return marker
    }

    /**
     * 根据不同类型的rotateMarker,显示不同的图标
     * @param type rotateMarker的类型，有跟位置、处于关注状态的类型
     */
    var markerType: Int
        get() = nowMarkerType
        set(type) {
            synchronized(this@RotateMarker) {
                // Setting the current type does nothing; because nowMarkerType starts at
                // TYPE_FOLLOW, a first set to TYPE_FOLLOW leaves the layout's own image in place.
                // Values other than the two constants are stored without touching the icon.
                if (nowMarkerType != type) {
                    nowMarkerType = type
                    when (type) {
                        //当类型为跟位置时
                        TYPE_FOLLOW -> {
                            (markerView.parent as? ViewGroup)?.removeAllViews()
                            markerView.setImageResource(R.mipmap.icon_map_follow)
                            marker?.setIcon(BitmapDescriptorFactory.fromView(markerView))

                        }

                        TYPE_FOCUS -> {
                            (markerView.parent as? ViewGroup)?.removeAllViews()
                            markerView.setImageResource(R.mipmap.icon_map_focus)
                            marker?.setIcon(BitmapDescriptorFactory.fromView(markerView))

                        }
                    }
                }
            }
        }
    private var nowMarkerType = TYPE_FOLLOW

    fun updatePosition(latLng: LatLng) {
        // With no marker yet, the position goes into the shared options instead; create then sets
        // the position again from its own argument.
        marker?.let {
            it.position = latLng
        } ?: rotateMarkerOptions.position(latLng)
    }

    /**
     * Source-only annotation for lint, listing the two allowed type values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_FOLLOW, TYPE_FOCUS)
    annotation class RotateMarkerType

    companion object {
        /**
         * 跟位置的rotateMarker
         */
        const val TYPE_FOLLOW = 1

        /**
         * 处于关注状态的rotateMarker
         */
        const val TYPE_FOCUS = 2
    }
}
