/*
 * Lets the user nudge a map location within a fixed circle and returns the chosen point of
 * interest to the caller. The map opens on the "latLng" extra; once it has loaded, a screen-fixed
 * marker and a 500 m circle are drawn and a POI search runs at the centre. Each search result list
 * makes its first item the default answer. Camera moves from dragging or from tapping a list item
 * either re-search or keep the tapped item, and moves that leave the circle are pulled back.
 * Confirm sends resultPoi back as "locationAdjustResult".
 */
package com.telrolia.ecloudinspectbase.base.issue.view.activity

import app.inspect.ui.LocationPoiAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.LocationPoiItemData
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseLocationAdjustViewModel
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.databinding.ActivityBaseLocationAdjustBinding
import java.util.concurrent.atomic.AtomicBoolean
import app.support2.DensityUtils

class BaseLocationAdjustActivity :
    BaseActivity<ActivityBaseLocationAdjustBinding, BaseLocationAdjustViewModel>(),
    AMap.OnCameraChangeListener, LocationPoiAdapter.LocationClickListener {
    lateinit var aMap: AMap
    /**
     * Built from the "latLng" extra; it is the fallback point for returning the camera when there
     * is no resultPoi.
     */
    private var initialPoi: LocationPoiItemData? = null
    private var centerMarker: Marker? = null
    private var centerCircle: Circle? = null
    private var poiAdapter: LocationPoiAdapter? = null
    /**
     * selectedPoi is the list item tapped last. resultPoi is what confirm returns, and it is
     * cleared by every new search.
     */
    private var selectedPoi: LocationPoiItemData? = null
    private var resultPoi: LocationPoiItemData? = null
    /**
     * Set by a list tap and cleared at the end of each camera-finish callback, so the camera move
     * a tap causes does not start a new search.
     */
    private val itemClicked = AtomicBoolean(false)

    override fun getPermissions(): List<String> = emptyList()

    /**
     * Does nothing while resultPoi is null, for example while a search is still loading.
     */
    private fun onConfirmClick(view: View) {
        if (resultPoi != null) {
            val intent = Intent()
            intent.putExtra("locationAdjustResult", resultPoi)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The marker and circle need the loaded camera target, so they are drawn here rather than in
     * initMap.
     */
    private fun onMapLoaded() {
        addCenterMarker()
        addCenterCircle()

        val center = aMap.cameraPosition.target
        searchPoi(center)
    }

    private fun addCenterCircle() {
        val center = aMap.cameraPosition.target

        // The circle is centred on the first loaded centre and never moves, so it fixes the
        // adjustment range for the whole screen.
        val circle = aMap.addCircle(
            CircleOptions()
                .center(center)
                .radius(500.0)
                .fillColor(Color.parseColor("#7Ffcebd0"))
                .strokeColor(Color.parseColor("#fcc161"))
                .strokeWidth(DensityUtils.dpToPxRounded(1).toFloat())
        )
        centerCircle = circle
    }

    private fun addCenterMarker() {
        val center = aMap.cameraPosition.target
        val point = aMap.projection.toScreenLocation(center)

        centerMarker = aMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ecloud_inspect_locate_icon))
        )
        // Placing the marker by screen pixels keeps it at the map centre while the map pans
        // underneath.
        centerMarker?.setPositionByPixels(point.x, point.y)
    }

    /**
     * Hides confirm and the list and clears both selections until the view model publishes a new
     * list.
     */
    private fun searchPoi(latLng: LatLng) {
        viewBinding.root.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        selectedPoi = null
        resultPoi = null
        viewBinding.rvPoiList.visibility = View.GONE
        viewBinding.pbLoading.visibility = View.VISIBLE
        viewModel.searchPoiAndAddPoint(latLng)
    }

    private fun showPoiList(poiItemList: List<LocationPoiItemData>) {
        viewBinding.rvPoiList.visibility = View.VISIBLE
        viewBinding.rvPoiList.layoutManager = LinearLayoutManager(this)
        poiAdapter = LocationPoiAdapter(poiItemList, this)
        viewBinding.rvPoiList.adapter = poiAdapter
        viewBinding.pbLoading.visibility = View.GONE
    }

    private fun initMap() {
        // The map view gets no saved state, and its lifecycle is forwarded by hand in the
        // overrides below.
        viewBinding.mapView.onCreate(null)
        aMap = viewBinding.mapView.map
        aMap.setOnCameraChangeListener(this)
        aMap.uiSettings?.run {
            zoomPosition = 1
            isScaleControlsEnabled = true
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        // Without the extra, the camera stays at the map's default position.
        initialPoi?.run {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(this.latLng, 17f)))
        }


        aMap.setOnMapLoadedListener {
            onMapLoaded()
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        viewBinding.root.findViewById<TextView>(R.id.tvMore).setOnClickListener(this::onConfirmClick)
    }

    override fun onInitViews() {
        super.onInitViews()
        viewModel.poiItemList.observe(this) {
            // An empty list leaves resultPoi null, so confirm does nothing.
            resultPoi = it.firstOrNull()
            viewBinding.root.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
            showPoiList(it)
        }
    }

    override fun observeStates() {
        super.observeStates()
        viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "位置微调"
        viewBinding.root.findViewById<TextView>(R.id.tvMore).run {
            visibility = View.VISIBLE
            text = "确定"
        }
        // The extra is read before initMap, so initialPoi is set in time for the first camera
        // move.
        val latLng = intent.extras?.getParcelable<LatLng>("latLng")
        if (latLng != null) {
            initialPoi = LocationPoiItemData(latLng, "当前位置", "", "", "", "")
        }
        initMap()
    }

    override fun onPoiClick(position: Int, clickedItem: LocationPoiItemData) {
        itemClicked.set(true)
        selectedPoi = clickedItem
        // The animation ends in onCameraChangeFinish, which accepts selectedPoi if the point lies
        // inside the circle.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(clickedItem.latLng, 17f)))
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    /**
     * Example: a drag 300 m from the circle centre stays inside and triggers a search. A drag 600
     * m away is outside, so the camera jumps back and a message appears.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        val newCenter = cameraPosition.target

        // Nothing to check until the circle has been drawn
        val circle = centerCircle
        if (circle != null) {
            val insideCircle = circle.contains(newCenter)
            if (insideCircle) {
                // After a tap this is the tapped item. After a drag selectedPoi is already null,
                // and the search that follows fills resultPoi again.
                resultPoi = selectedPoi
                viewBinding.root.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
                if (!itemClicked.get()) {
                    searchPoi(newCenter)
                }
            } else {
                //moves to prev center.
                val returnLatLng = resultPoi?.latLng ?: initialPoi?.latLng
                if (returnLatLng != null)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(returnLatLng))
                showMessage("您已超出微调范围！")
            }
        }

        // Cleared on every finish, even before the circle exists, so a tap affects only one move.
        itemClicked.set(false)
    }

    override fun onNetworkStateChanged(state: NetworkState) {

    }

    /**
     * The map view follows the activity's destroy, pause and resume calls here and in the two
     * overrides below.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }
}
