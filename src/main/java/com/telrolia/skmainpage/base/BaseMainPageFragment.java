/*
 * Base for the reservoir main-page fragment: it inflates the subclass layout, reads the menu
 * configuration from the fragment arguments, and starts locating only when menus are present.
 * onCreateView calls beforeInit, initView and initData in that order. So mView exists before
 * initView runs, but the project fields are only filled afterwards, in initData. When the
 * permissions are granted, requestLocation runs. Its listener merges each successful fix with the
 * last position stored in preferences and passes the result to getLocateDataSuccess. The locator
 * is destroyed with the view, and the listener reference is cleared in onDestroy.
 */
package com.telrolia.skmainpage.base;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.ecloudbase.mvp.presenter.IPresenter;
import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;

import app.core2.AMapLocateUtil;
import app.core2.AppContext;
import util.AppInfoUtil;
import prefs.PreferenceUtils;
import app.dialog.AlertDialogFragment;
import permission.PermissionHelper;
import app.permission.callback.PermissionCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 水库主页fragment
 */

public abstract class BaseMainPageFragment<T extends IPresenter> extends BaseFragment<T> {


    // 服务端菜单什么的JSON数据
    protected SkMenusBean.DataBean mMainPageMenuBeans;

    // 所选项目ID
    protected String mProjectId;
    protected String mProjectName;
    protected String mAreaCode;

    protected View mView;

    /**
     * One locator per fragment instance, started by requestLocation and torn down in
     * onDestroyView.
     */
    private final AMapLocateUtil aMapLocateUtil = new AMapLocateUtil();


    private AlertDialogFragment mPermissionDeniedDialog;

    public abstract void beforeInit();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(getLayoutById(), container, false);

        beforeInit();
        initView(mView);
        initData();
        return mView;
    }


    public void initData() {
        // Without arguments, or without a parcel under "menuBean", the project fields stay null
        // and the missing-menu dialog below is shown.
        if (getArguments() != null) {
            mMainPageMenuBeans = getArguments().getParcelable("menuBean");
            if (mMainPageMenuBeans != null) {
                //选定项目ID
                mProjectId = mMainPageMenuBeans.getProjectId();
                //项目名称
                mProjectName = mMainPageMenuBeans.getProjectName();
                mAreaCode = mMainPageMenuBeans.getAreaCode();
            }
        }


        // With no menu data the fragment stops after the message dialog: no menus are built and no
        // location permission is requested.
        if (mMainPageMenuBeans == null || mMainPageMenuBeans.getMenus() == null) {
            showMsgDialog(getString(R.string.skmainpage_please_contact_admin_config_text));
        } else {
            initMenusView(mMainPageMenuBeans.getMenus());

            String permissionDeniedTips = String.format(getString(R.string.base_locate_permission_denied_tips), AppInfoUtil.getAppName(getContext()), AppInfoUtil.getAppName(getContext()));
            requestPermissions(permissionDeniedTips, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public void requestLocation() {
        // Uses the application context rather than the fragment's, and delivers fixes to
        // mAMapLocationListener.
        aMapLocateUtil.startLocation(AppContext.getApplication(), 5, mAMapLocationListener);
    }

    /**
     * 设置布局
     */
    public abstract int getLayoutById();

    /**
     * 初始化视图
     *
     * @param view
     */
    public abstract void initView(View view);

    /**
     * 初始化菜单
     *
     * @param menusBeans
     */
    public abstract void initMenusView(List<SkMenusBean.DataBean.MenusBean> menusBeans);

    public abstract void getLocateDataSuccess(double lat, double lng);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy() below stops the listener already given to the locator.
        aMapLocateUtil.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAMapLocationListener != null) {
            mAMapLocationListener = null;
        }
    }

    protected AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            //定位成功
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // 可在其中解析amaplocation获取相应内容。
                String lastLat = (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "0f");
                String lastLng = (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "0f");

                // The stored values are strings; the default "0f" parses to 0.0 because Java's
                // double parser accepts a trailing f suffix.
                double dLat = Double.parseDouble(lastLat);
                double dLng = Double.parseDouble(lastLng);

                double lat = aMapLocation.getLatitude();
                double lng = aMapLocation.getLongitude();

                // A fix with zero latitude or longitude is treated as unusable, and the cached
                // position is reported instead, which is 0.0, 0.0 before any fix has been stored.
                // Example: with an empty cache and a fix of 30.5, 114.3, dLat is 0.0, so the fix
                // differs from the cache; both values are saved and 30.5, 114.3 is reported.
                if (lat != 0 && lng != 0) {
                    if (dLat != lat || dLng != lng) {
                        PreferenceUtils.put(AppContext.getApplication(), "lat", lat + "");
                        PreferenceUtils.put(AppContext.getApplication(), "lng", lng + "");
                        dLat = lat;
                        dLng = lng;
                    }
                }

                // Called for every successful fix, whether or not the position changed; failed
                // fixes report nothing.
                getLocateDataSuccess(dLat, dLng);
            }
        }

    };

    public void requestPermissions(String permissionDeniedTips, String... permissions) {

        PermissionHelper.INSTANCE.requestPermissions(this, Arrays.asList(permissions), new PermissionCallback() {
            @Override
            public void permissionsAllGranted(List<String> permissions) {
                // Location starts only when every requested permission is granted.
                requestLocation();
            }

            @Override
            public void permissionDenied(List<String> joinDeniedPermissions) {
                showToast("您拒绝了申请的权限，暂无法提供指定功能！");
            }
        });
    }
}
