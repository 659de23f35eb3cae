/*
 * A map screen showing the user's stored location beside a list of reservoirs. Picking one places
 * a named marker at its coordinates and zooms there; leaving the screen returns the choice as the
 * activity result. Intent extras supply the preselected project id (from reservoirData JSON), the
 * isSupportReverse flag and the task passed to the presenter's load. A loaded list is handed to
 * the screen through showReservoirList, and selections arrive at onReservoirSelected. The markers
 * list keeps the location marker at index 0 and the reservoir marker at index 1.
 */
package com.telrolia.module_shuikumainpage.locate;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirBean;
import com.telrolia.module_shuikumainpage.base.BaseAMapActivity;
import com.telrolia.module_shuikumainpage.config.MapDefaults;
import com.telrolia.module_shuikumainpage.locate.ui.ReservoirListAdapter;
import com.telrolia.module_shuikumainpage.locate.ui.ReservoirSearchFragment;
import com.telrolia.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 水库定位Activity
 */
@Route(path = "/skmainpage/locate")
public class ReservoirLocateActivity extends BaseAMapActivity<ReservoirLocatePresenter> implements
        ReservoirLocateView, View.OnClickListener, ReservoirListAdapter.OnReservoirSelectListener {

    /**
     * Null until a selection arrives; only a non-null value makes onBackPressed set a result.
     */
    private CareReservoirBean.DataBean selectedReservoir;//当前被选中的水库
    private List<CareReservoirBean.DataBean> reservoirs;//当前的水库数据源
    private ReservoirListAdapter reservoirListAdapter;//水库列表Adapter
    private ReservoirSearchFragment searchFragment;

    private TextureMapView mapView;
    private Marker locateMarker;
    private Marker reservoirMarker;
    /**
     * Index 0 is the location marker, index 1 the reservoir marker once one is shown.
     */
    private List<Marker> markers;

    /**
     * "-1" is used when no parseable reservoirData is given. Any selection replaces it, and it is
     * passed to the adapter with each list.
     */
    private String projectId = "-1";
    /**
     * Read from extras, then given to the adapter and to the search fragment when it is first
     * created.
     */
    private boolean supportReverse = false;

    private View createMarkerView(String name) {
        // A null parent is enough because the view is only rendered into a bitmap for the marker
        // icon.
        View markerView = LayoutInflater.from(this).inflate(R.layout.skmainpage_view_marker, null);
        TextView tvMarkerName = markerView.findViewById(R.id.tvMarkerName);
        tvMarkerName.setText(name);
        return markerView;
    }

    private Fragment getSearchFragment() {
        if (searchFragment == null) {
            // Created once, so it receives the reservoirs and supportReverse as they are at the
            // first call.
            searchFragment = ReservoirSearchFragment.newInstance(reservoirs, supportReverse);
        }
        return searchFragment;
    }

    public void onReservoirPicked(CareReservoirBean.DataBean dataBean) {
        // A null pick just closes the search panel.
        if (dataBean != null) {
            reservoirListAdapter.setSelectedReservoir(dataBean);
        }
        hideSearchFragment();
    }

    public Marker addMarkerAt(LatLng latLng, BitmapDescriptor icon) {
        // Anchor 0.5/0.5 centers the icon on the point. Because showLocation clears the list
        // first, its marker lands at index 0.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .anchor(0.5f, 0.5f)
        );
        markers.add(marker);
        return marker;
    }

    public void showReservoirMarker(String resName, LatLng latLng) {
        // One reservoir marker is reused: later calls regenerate its bitmap with the new name and
        // move it.
        if (reservoirMarker == null) {
            reservoirMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(resName)))
                    .anchor(0.5f, 0.5f));
        } else {
            reservoirMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(resName)));
            reservoirMarker.setTitle(resName);
            reservoirMarker.setPosition(latLng);
        }
        // This keeps the reservoir marker at index 1. With only the location marker present, size
        // 1 means it is appended to index 1; with size 2 the old entry is replaced.
        if (markers.size() > 1) {
            markers.set(1, reservoirMarker);
        } else {
            markers.add(reservoirMarker);
        }
        zoomToLatLng(latLng);
    }

    private void showLocation(LatLng latLng) {
        if (markers == null) {
            markers = new ArrayList<>();
        }
        markers.clear();
        // Clearing the map removes every marker on it, so only the new location marker remains
        // drawn.
        aMap.clear();

        locateMarker = addMarkerAt(latLng, BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.skmainpage_marker_locate)));
        zoomToLatLng(latLng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initViews creates the adapter that initData configures, and
        // initMapView sets aMap before initData places the location marker.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skmainpage_activity_reservoir_locate);
        mPresenter = new ReservoirLocatePresenter();
        mPresenter.attachView(this);
        initViews();
        initMapView(savedInstanceState);
        initData();
        initOptionalViews();
    }

    @Override
    public void navigateToWeb(String type, String data, String name) {
        String url;
        // Non-empty data without "http" anywhere is treated as relative and prefixed, so "/page/a"
        // becomes the base URL plus "/page/a". Null, empty or absolute values pass through
        // unchanged.
        if (data != null && !data.contains("http") && !"".equals(data)) {
            // 相对地址，拼接基础地址
            url = MapDefaults.getBaseUrl() + data;
        } else {
            // 完整地址
            url = data;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", name);
        ARouter.c().build("/base/web").with(bundle).navigation();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // An empty bundle lets the reads below fall back to null or defaults.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String lat = (String) SpUtils.get(this, "lat", "");
        String lng = (String) SpUtils.get(this, "lng", "");
        String reservoirJson = bundle.getString("reservoirData");
        try {
            // With no reservoirData, Gson returns null for the null string and getProjectId
            // throws. The catch then keeps "-1", as it does for malformed JSON.
            ReservoirBean.DataBean reservoirBean = new Gson().fromJson(reservoirJson, ReservoirBean.DataBean.class);
            projectId = reservoirBean.getProjectId();
        } catch (Exception e) {
            projectId = "-1";
        }

        supportReverse = bundle.getBoolean("isSupportReverse", false);
        reservoirListAdapter.setSupportReverse(supportReverse);

        mPresenter.loadReservoirs(bundle.getString("task"));

        // The stored coordinates are used only when both are non-empty; otherwise the default
        // position is shown.
        if (!"".equals(lat) && !"".equals(lng)) {
            showLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        } else {
            showLocation(MapDefaults.getDefaultLatLng());
        }
    }

    private void initOptionalViews() {
    }


    private void initRecyclerView() {
        RecyclerView rvReservoirList = findViewById(R.id.rvReservoirList);
        // The adapter starts without data; showReservoirList fills it.
        reservoirListAdapter = new ReservoirListAdapter(null);
        rvReservoirList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reservoirListAdapter.setOnReservoirSelectListener(this);
        rvReservoirList.setAdapter(reservoirListAdapter);
    }

    private void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        View imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        setSupportActionBar(toolbar);
    }

    @Override
    public void showReservoirList(List<CareReservoirBean.DataBean> dataSource) {
        // This reference also gates the search button and seeds the search fragment.
        this.reservoirs = dataSource;
        reservoirListAdapter.setData(reservoirs, projectId);
    }

    private void initViews() {
        String title = getString(R.string.skmainpage_locate_text);
        initToolbar(title);
        initRecyclerView();
        findViewById(R.id.aibLocation).setOnClickListener(this);
        findViewById(R.id.aibZoomIn).setOnClickListener(this);
        findViewById(R.id.aibZoomOut).setOnClickListener(this);
        findViewById(R.id.llSearch).setOnClickListener(this);
    }

    private void showSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().m();
        // The container is shown and the search bar hidden before the transaction. The isAdded
        // check separates the first display from later ones, which all use the instance from
        // getSearchFragment.
        findViewById(R.id.flSearchContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.llSearch).setVisibility(View.GONE);
        if (!getSearchFragment().isAdded()) {
            transaction.b(R.id.flSearchContainer, getSearchFragment()).i();
        } else {
            transaction.x(getSearchFragment()).i();
        }
    }

    protected void initMapView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.tmvReservoirMap);
        // The map view must receive savedInstanceState; aMap obtained here is used by initMap and
        // all marker calls.
        mapView.onCreate(savedInstanceState);
        if (mapView != null) {
            aMap = mapView.getMap();
        }
        initMap();
    }

    public void hideSearchFragment() {
        // Reverses the visibility set in showSearchFragment.
        findViewById(R.id.flSearchContainer).setVisibility(View.GONE);
        findViewById(R.id.llSearch).setVisibility(View.VISIBLE);
        getSupportFragmentManager().m().o(getSearchFragment());
    }

    @Override
    public void onReservoirSelected(CareReservoirBean.DataBean dataBean) {
        if (dataBean != null) {
            // projectId follows the selection so later lists passed to the adapter carry it.
            selectedReservoir = dataBean;
            projectId = selectedReservoir.getProjectId();
            showReservoirMarker(dataBean.getResName(), new LatLng(dataBean.getLat(), dataBean.getLon()));
        } else {
            // A null selection means the "all" choice. This placeholder has an empty projectId and
            // the name onBackPressed returns as the project name.
            selectedReservoir = new CareReservoirBean.DataBean(Parcel.obtain());
            selectedReservoir.setResName("全部");
            selectedReservoir.setProjectId("");
            // Slot 1 holds a reservoir marker only once one has been placed. The marker is only
            // dropped from the list, not from the map.
            if (markers.size() > 1) {
                markers.remove(1);
            }
            // Without a reservoir, the camera returns to the user's location.
            if (locateMarker != null) {
                zoomToLatLng(locateMarker.getPosition());
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // With nothing selected, the screen finishes without setting a result. Otherwise resName
        // maps to projectName and resType to inspectType.
        if (selectedReservoir != null) {
            ReservoirBean.DataBean reservoirBean = new ReservoirBean.DataBean(Parcel.obtain());
            reservoirBean.setProjectName(selectedReservoir.getResName());
            reservoirBean.setProjectId(selectedReservoir.getProjectId());
            reservoirBean.setAreaCode(selectedReservoir.getAreaCode());
            reservoirBean.setInspectType(selectedReservoir.getResType());
            intent.putExtra("reservoirData", reservoirBean);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.aibLocation) {
            if (locateMarker != null) {
                zoomToLatLng(locateMarker.getPosition());
            }
        } else if (id == R.id.aibZoomIn) {
            // Both zoom buttons pass true to moveCameraTo.
            moveCameraTo(CameraUpdateFactory.zoomIn(), null, true);
        } else if (id == R.id.aibZoomOut) {
            moveCameraTo(CameraUpdateFactory.zoomOut(), null, true);
        } else if (id == R.id.llSearch) {
            // Search stays closed until a list has been loaded, showing a toast instead.
            if (reservoirs == null) {
                showToast("无相关水库数据！");
                return;
            }
            showSearchFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The map view needs each lifecycle call forwarded to keep its own state and rendering in
        // step with the activity.
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


}
