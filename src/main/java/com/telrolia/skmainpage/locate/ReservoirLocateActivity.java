/*
 * Map screen for choosing a reservoir near a location. onCreate builds the views and the map;
 * initData then reads lat, lng and a previously chosen reservoir from the intent, draws the
 * position marker and asks ReservoirLocatePresenter for nearby reservoirs. Those reservoirs reach
 * the list adapter through getReservoirDataSuccess. Tapping an item draws a single reservoir
 * marker and records the selection, and onBackPressed returns that selection as JSON. The map
 * view's lifecycle calls are forwarded from the activity's own.
 */
package com.telrolia.skmainpage.locate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.base.BaseAMapActivity;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.locate.search.ReservoirSearchFragment;
import com.telrolia.skmainpage.locate.search.ReservoirSearchRecAdapter;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import java.util.ArrayList;
import java.util.List;

import router.Router2;

@Router(path = "/skmainpage/locate")
public class ReservoirLocateActivity extends BaseAMapActivity<ReservoirLocatePresenter>
        implements ReservoirLocateView, View.OnClickListener, ReservoirSearchRecAdapter.OnReservoirItemClickListener {

    private TextureMapView mTextureMapView;

    /**
     * Markers in draw order: index 0 holds the position marker from initLocate, and index 1 holds
     * the reservoir marker from drawReservoirPoint.
     */
    private List<Marker> mMarkerList;

    private Marker mPositionMarker;
    /**
     * Created on the first reservoir selection and afterwards moved and re-iconed rather than
     * re-added, so drawReservoirPoint adds at most one reservoir marker.
     */
    private Marker mReservoirMarker;
    private ReservoirSearchFragment mSearchFragment;
    private ReservoirSearchRecAdapter mReservoirListRecAdapter;
    /**
     * Project id of the current selection. It comes from the intent's reservoirData, is "-1" when
     * that is missing or unparsable, and is handed to the list adapter with each data list.
     */
    private String reservoirId = "-1";

    private List<Reservoir> mReservoirDataList;
    /**
     * Stays null until an item is tapped; onBackPressed sets a result only when it is non-null.
     */
    private Reservoir reservoirData;

    private boolean isSupportReverseSelect = false; // 是否支持倒序选择 默认不支持

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skmainpage_activity_reservoir_locate);
        mPresenter = new ReservoirLocatePresenter();
        mPresenter.attachView(this);
        // Order matters here. initViews must run before initData because initData configures
        // mReservoirListRecAdapter, and setUpMapIfNeeded must too because initLocate draws on
        // mAmap.
        initViews();
        setUpMapIfNeeded(savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Missing extras give the string "0f". That is not empty, so it parses to 0.0 and the map
        // centres on (0, 0); only an explicitly empty string falls back to
        // SKMainPageUtil.getDefLatLng().
        String lat = bundle.getString("lat", "0f");
        String lng = bundle.getString("lng", "0f");
        String resData = bundle.getString("reservoirData");
        try {
            // With no reservoirData extra, Gson returns null and getProjectId throws. The catch
            // then resets reservoirId to "-1", just as it does for malformed JSON.
            CareReservoirBean.DataBean reservoir = new Gson().fromJson(resData, CareReservoirBean.DataBean.class);
            reservoirId = reservoir.getProjectId();
        } catch (Exception e) {
            reservoirId = "-1";
        }
        isSupportReverseSelect = bundle.getBoolean("isSupportReverse", false);
        mReservoirListRecAdapter.setSupportReverseSelect(isSupportReverseSelect);
        //根据经纬度获取水库数据
        mPresenter.getNearByReservoirData(lat, lng);
        //确定定位点
        if (!"".equals(lat) && !"".equals(lng)) {
            initLocate(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        } else {
            initLocate(SKMainPageUtil.getDefLatLng());
        }
    }

    /**
     * 初始化定位点
     */
    private void initLocate(LatLng latLng) {
        // Clearing both the list and the map before drawing keeps the position marker at index 0
        // of mMarkerList.
        if (mMarkerList == null) mMarkerList = new ArrayList<>();
        mMarkerList.clear();
        mAmap.clear();
        mPositionMarker = drawMarker(latLng, BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.skmainpage_marker_locate)));
        mapMovePoint(latLng);
    }

    private void initToolBar(String name) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        View ibBack = toolbar.findViewById(R.id.imgBack);
        ibBack.setOnClickListener(this);
        TextView tvName = findViewById(R.id.tvTitle);
        tvName.setText(name);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        initToolBar(getString(R.string.skmainpage_locate_text)); //初始化toolbar
        initReservoirRec();
        findViewById(R.id.aibLocation).setOnClickListener(this);
        findViewById(R.id.aibZoomIn).setOnClickListener(this);
        findViewById(R.id.aibZoomOut).setOnClickListener(this);
        findViewById(R.id.llSearch).setOnClickListener(this);
    }

    private void initReservoirRec() {
        RecyclerView rvReservoir = findViewById(R.id.rvReservoirList);
        mReservoirListRecAdapter = new ReservoirSearchRecAdapter(null);
        rvReservoir.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mReservoirListRecAdapter.setOnReservoirItemClickListener(this);
        rvReservoir.setAdapter(mReservoirListRecAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.aibLocation) {
            // Recentres the map on the position marker, and does nothing if none has been drawn
            // yet.
            if (mPositionMarker != null) {
                mapMovePoint(mPositionMarker.getPosition());
            }
        } else if (id == R.id.aibZoomIn) {
            changeCamera(CameraUpdateFactory.zoomIn(), null, true);
        } else if (id == R.id.aibZoomOut) {
            changeCamera(CameraUpdateFactory.zoomOut(), null, true);
        } else if (id == R.id.llSearch) {
            // The list stays null until the first getReservoirDataSuccess, so search cannot open
            // before data arrives. An empty list still opens it.
            if (mReservoirDataList == null) {
                showToast("无相关水库数据！");
                return;
            }
            showSearchFragment();
        }
    }

    @Override
    public void getReservoirDataSuccess(List<Reservoir> reservoirList) {
        // Called on the main thread by the presenter, with either server data or the
        // distance-sorted local copy.
        this.mReservoirDataList = reservoirList;
        mReservoirListRecAdapter.setReservoirDataList(mReservoirDataList, reservoirId);
    }

    @Override
    public void onDetailItemClick(String type, String filePath, String title) {
        String url = filePath;
        // Only a non-empty path without "http" gets the base URL prefixed. For example,
        // "/files/a.pdf" becomes getBaseUrl() + "/files/a.pdf", while a full URL, an empty string
        // or null goes to the "/base/web" route unchanged.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + filePath;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Router2.build("/base/web").putExtras(bundle).start();
    }

    /**
     * 查询搜索界面
     */
    private Fragment getSearFragment() {
        // Built once, from the list and the reverse-select flag present at the first call; later
        // calls return the same instance.
        if (mSearchFragment == null) {
            mSearchFragment = ReservoirSearchFragment.getInstance(mReservoirDataList, isSupportReverseSelect);
        }
        return mSearchFragment;
    }

    private void showSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        findViewById(R.id.flSearchContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.llSearch).setVisibility(View.GONE);
        // The fragment is added to flSearchContainer the first time and only shown afterwards, so
        // repeated opens reuse it.
        if (!getSearFragment().isAdded()) {
            transaction.add(R.id.flSearchContainer, getSearFragment()).commit();
        } else {
            transaction.show(getSearFragment()).commit();
        }

    }

    /**
     * Reverses showSearchFragment: it hides the container, restores the search bar, and hides the
     * fragment while keeping it.
     */
    public void hideSearchFragment() {
        findViewById(R.id.flSearchContainer).setVisibility(View.GONE);
        findViewById(R.id.llSearch).setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(getSearFragment()).commit();
    }

    /**
     * 画点
     */
    public Marker drawMarker(LatLng latLng, BitmapDescriptor descriptor) {
        // Anchor (0.5, 0.5) centres the icon on the coordinate. Each marker is appended to
        // mMarkerList, so the list must already exist, as initLocate ensures.
        Marker marker = mAmap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(descriptor).anchor(.5f, .5f));
        mMarkerList.add(marker);
        return marker;
    }

    /**
     * 根据水库数据 画水库的点
     */
    public void drawReservoirPoint(String reservoir, LatLng latLng) {
        // The name is rendered into the icon by getMarkerView, so a new name needs a regenerated
        // icon, not just setTitle.
        if (mReservoirMarker == null) {
            mReservoirMarker = mAmap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromView(getMarkerView(reservoir)))
                    .anchor(.5f, .5f));
        } else {
            mReservoirMarker.setIcon(BitmapDescriptorFactory.fromView(getMarkerView(reservoir)));
            mReservoirMarker.setTitle(reservoir);
            mReservoirMarker.setPosition(latLng);
        }
        // Keeps the reservoir marker at index 1: it replaces that entry when one exists and is
        // otherwise appended after the position marker.
        if (mMarkerList.size() > 1) {
            mMarkerList.set(1, mReservoirMarker);
        } else {
            mMarkerList.add(mReservoirMarker);
        }
        mapMovePoint(latLng);
    }

    private View getMarkerView(String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.skmainpage_view_marker, null);
        TextView tvMarkerName = view.findViewById(R.id.tvMarkerName);
        tvMarkerName.setText(name);
        return view;
    }

    /**
     * 水库条目点击
     */
    @Override
    public void onReservoirItemClick(Reservoir reservoir) {
        // A non-null item becomes the selection, its project id replaces reservoirId, and the map
        // moves to its coordinates.
        if (reservoir != null) {
            reservoirData = reservoir;
            reservoirId = reservoirData.getProjectId();
            drawReservoirPoint(reservoir.getResName(), new LatLng(reservoir.getLat(), reservoir.getLon()));
        } else {
            // A null item is turned into a selection named "全部" with an empty project id, and the
            // map recentres on the position marker.
            reservoirData = new Reservoir(Parcel.obtain());
            reservoirData.setResName("全部");
            reservoirData.setProjectId("");
            // Removes only the list entry at index 1; the reservoir marker stays on the map.
            // Nothing is removed if no reservoir was ever drawn.
            if (mMarkerList.size() > 1) {
                mMarkerList.remove(1);
            }
            if (mPositionMarker != null) {
                mapMovePoint(mPositionMarker.getPosition());
            }
        }
    }

    public void closeSearchFragment(Reservoir reservoir) {
        // A chosen reservoir is forwarded to the list adapter before the search fragment is
        // hidden; with null, the fragment is only hidden.
        if (reservoir != null) {
            mReservoirListRecAdapter.checkItemNotify(reservoir);
        }
        hideSearchFragment();
    }

    @Override
    public void onBackPressed() {
        // With no selection, no result is set and the caller gets the default cancelled result.
        // Otherwise the Reservoir is serialized to JSON under "result_data".
        Intent intent = new Intent();
        if (reservoirData != null) {
            intent.putExtra("result_data", new Gson().toJson(reservoirData));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView relies on the activity forwarding onResume, onPause, onSaveInstanceState
        // and onDestroy.
        mTextureMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mTextureMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mTextureMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTextureMapView.onDestroy();
    }

    /**
     * 设置一些amap的属性
     */
    public void setUpMapIfNeeded(Bundle savedInstanceState) {
        // The map view receives the saved state before mAmap is read, and initMap from
        // BaseAMapActivity runs after mAmap is assigned.
        mTextureMapView = findViewById(R.id.tmvReservoirMap);
        mTextureMapView.onCreate(savedInstanceState);
        if (mTextureMapView != null) {
            mAmap = mTextureMapView.getMap();
        }
        initMap();
    }
}
