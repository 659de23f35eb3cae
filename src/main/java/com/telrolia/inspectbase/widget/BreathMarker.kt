/*
 * Marks a location on an AMap with two markers stacked at one point: an inner location icon, and
 * an outer circle that keeps growing and fading to give a breathing effect. The first setPosition
 * call adds both markers and starts the outer animation. Later calls move both markers, and
 * getPosition reads the inner one, returning null until the first call.
 */
package com.telrolia.inspectbase.widget

import android.view.animation.LinearInterpolator
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.AnimationSet
import com.amap.api.maps.model.animation.ScaleAnimation
import com.telrolia.inspectbase.R

class BreathMarker(val aMap: AMap) {
    /**
     * The outer circle sits below the inner icon (zIndex 1 against 2), and the 0.5 anchors center
     * both on the point.
     */
    private val outerMarkerOptions: MarkerOptions = MarkerOptions().apply {
        icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_circle_64))
        anchor(0.5f, 0.5f)
        zIndex(1f)
    }
    private val innerMarkerOptions: MarkerOptions = MarkerOptions().apply {
        icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker))
        anchor(0.5f, 0.5f)
        zIndex(2f)
    }
    private var breathOuterMarker: Marker? = null
    private var breathInnerMarker: Marker? = null

    private fun create(latLng: LatLng) {
        outerMarkerOptions.position(latLng)
        // Both markers are added visible.
        outerMarkerOptions.visible(true)
        breathOuterMarker = aMap.addMarker(outerMarkerOptions)
        innerMarkerOptions.position(latLng)
        innerMarkerOptions.visible(true)
        breathInnerMarker = aMap.addMarker(innerMarkerOptions)
        initAnimation()
    }

    private fun initAnimation() {
        //每2秒一个周期、无限循环的呼吸动画
        val animationSet = AnimationSet(true)
        // Alpha 0.5 to 0 and scale 1 to 3.5 run together under a linear interpolator; halfway, at
        // 1000 ms, the circle is at 2.25 times its size with alpha 0.25.
        val alphaAnimation: Animation = AlphaAnimation(0.5f, 0f)
        alphaAnimation.apply {
            duration = 2000
            repeatCount = -1
        }
        val scaleAnimation: Animation = ScaleAnimation(1.0f, 3.5f, 1.0f, 3.5f)
        scaleAnimation.apply {
            duration = 2000
            repeatCount = -1
        }

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.interpolator = LinearInterpolator()
        breathOuterMarker?.setAnimation(animationSet)
        //开始动画
        breathOuterMarker?.startAnimation()
    }

    fun setPosition(latLng: LatLng) {
        // A null inner marker means nothing has been added yet, so the first call creates both
        // markers; after that only their positions change.
        if (breathInnerMarker == null) {
            create(latLng)
        } else {
            breathInnerMarker?.let {
                breathOuterMarker?.position = latLng
                it.position = latLng
            }
        }
    }

    fun getPosition() = breathInnerMarker?.position
}
