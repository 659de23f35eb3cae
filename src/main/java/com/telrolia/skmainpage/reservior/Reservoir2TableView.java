/*
 * Home-page table for the currently selected reservoir: its name, a row of water readings, and the
 * inspector's photo and name. setReservoirTable records the reservoir, shows its name and saves it
 * as JSON to two preference stores. The getters below read that same record, and the string
 * getters fall back to "" when none is set. Taps on the name or the relocate link go to the
 * listener set by setOnViewClickListener. Taps on a water row open that row's route and URL.
 */
package com.telrolia.skmainpage.reservior;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import prefs.PreferenceUtils;

import app.glide.GlideApp;

import java.util.List;

import app.core2.AppContext;
import app.core2.WebPreferences;

public class Reservoir2TableView extends LinearLayout implements View.OnClickListener {

    /*记录当前查阅的水库数据*/
    private CareReservoirBean.DataBean mLocateReservoirData;
    /**
     * onClick calls this without a null check, so it must be set before the name or relocate link
     * can be tapped.
     */
    public OnReservoirViewClickListener mOnReservoirViewClickListener;
    WebPreferences mWebSPUtil = new WebPreferences();

    public Reservoir2TableView(Context context) {
        this(context, null);
    }

    public Reservoir2TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Reservoir2TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_reservoir_table_2, this, true);
        initViews();
    }

    private void goToNext(String route, String url, String title) {
        // Relative URLs (non-null, non-empty and free of "http") get the base URL prepended before
        // the Bundle is built.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        SKMainPageUtil.goToNextActivity(route, bundle);
    }

    private void initViews() {
        findViewById(R.id.tvReservoirName).setOnClickListener(this);
        findViewById(R.id.ivInspectorPic).setOnClickListener(this);
        findViewById(R.id.tvReLocate).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tvReservoirName) {
            mOnReservoirViewClickListener.onReservoirItemClick(getLocateReservoirData());
            return;
        }
        if (id == R.id.tvReLocate) {
            mOnReservoirViewClickListener.onReLocateItemClick();
            return;
        }

        // Water rows carry their WaterItemsBean as the view tag. A registered view whose tag is
        // null does nothing here.
        final MainPageValueBean.DataBean.WaterItemsBean pivotItemBean = (MainPageValueBean.DataBean.WaterItemsBean) view.getTag();
        if (pivotItemBean != null) {
            goToNext(pivotItemBean.getRoute(), pivotItemBean.getUrl(), pivotItemBean.getItemTitle());
        }
    }

    public void setReservoirTable(CareReservoirBean.DataBean dataBean) {
        this.mLocateReservoirData = dataBean;
        ((TextView) findViewById(R.id.tvReservoirName)).setText(dataBean == null ? "" : dataBean.getResName());
        // Both stores get the same JSON under the same key. A null reservoir clears the shown
        // name, and Gson writes it as the string "null".
        String json = new Gson().toJson(dataBean);
        PreferenceUtils.putString(AppContext.getApplication(), "skeg_select_reservoir_data", json);
        mWebSPUtil.putString(AppContext.getApplication(), "skeg_select_reservoir_data", json);

    }

    public void setReservoirWaterData(List<MainPageValueBean.DataBean.WaterItemsBean> items) {

        final LinearLayout llWaterItemLayout = findViewById(R.id.llWaterLayout);
        // Old rows are cleared first so each call rebuilds the list; a null list leaves it empty.
        llWaterItemLayout.removeAllViews();

        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            final MainPageValueBean.DataBean.WaterItemsBean waterItemsBean = items.get(i);
            // The row is inflated without a parent, so its layout parameters are set by hand
            // below, with weight 1 so rows share space evenly.
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_item, null, false);

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            item.setLayoutParams(layoutParams);

            final TextView tvWaterItemTitle = item.findViewById(R.id.tvWaterItemTitle);
            final TextView tvWaterItemValue = item.findViewById(R.id.tvWaterItemValue);

            tvWaterItemTitle.setText(waterItemsBean.getItemTitle());

            item.setTag(waterItemsBean);
            item.setOnClickListener(this);

            // 设置字号
            final String showText = waterItemsBean.getShowText();
            // If the value is null or missing from the text, the text is shown without
            // highlighting; a null text throws. For "12.3m" with value "12.3", the span covers 0
            // to 4.
            final int showValueIndex = waterItemsBean.getShowValue() == null ? -1 : showText.indexOf(waterItemsBean.getShowValue());
            final SpannableString spannableString = new SpannableString(showText);
            if (showValueIndex >= 0) {
                spannableString.setSpan(
                        new RelativeSizeSpan(1.1f),
                        showValueIndex,
                        showValueIndex + waterItemsBean.getShowValue().length(),
                        0
                );
                // 设置颜色
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(AppContext.getApplication(), R.color.skmainpage_yellow)
                        ),
                        showValueIndex,
                        showValueIndex + waterItemsBean.getShowValue().length(),
                        0
                );
            }
            tvWaterItemValue.setText(spannableString);

            // A divider is inflated for every item but added only before rows after the first, so
            // three items give row, line, row, line, row. Passing this view as root without
            // attaching lets the line's own layout attributes apply.
            final View line = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_line, this, false);
            if (i != 0) {
                llWaterItemLayout.addView(line);
            }
            llWaterItemLayout.addView(item);
        }
    }

    /* 设置巡查员信息*/
    public void setUserInfoData(UserInfoBean.DataBean userInfoBean) {

        final TextView tvInspectorName = findViewById(R.id.tvInspectorName);
        final ImageView ivInspectorPic = findViewById(R.id.ivInspectorPic);

        String userIcon = "";
        // An icon path without "http" gets the base URL prepended; unlike goToNext, an empty path
        // is prefixed too. Glide shows the default inspector image while loading and on error, and
        // crops the loaded image to a circle.
        if (userInfoBean != null) {
            userIcon = userInfoBean.getUserIcon();
            if (userIcon != null && !userIcon.contains("http")) {
                userIcon = SKMainPageUtil.getBaseUrl() + userIcon;
            }
        }

        GlideApp.with(this)
                .load(userIcon)
                .circleCrop()
                .placeholder(R.mipmap.skmainpage_inspector_def)
                .error(R.mipmap.skmainpage_inspector_def)
                .into(ivInspectorPic);

        // A null user clears the name.
        tvInspectorName.setText(userInfoBean == null ? "" : userInfoBean.getUserName());
    }

    /**
     * 获取当前定位水人信息的水库id，若当前无水库定位信息，返回""
     *
     * @return 水库id
     */
    public String getCurLocateReservoirId() {
        // Returns "" only when no reservoir is set; a set reservoir's own id is returned as it is,
        // even if null.
        return mLocateReservoirData != null ? mLocateReservoirData.getProjectId() : "";
    }

    /**
     * Same fallback as the id: "" when no reservoir has been set.
     */
    public String getCurLocateAreaCode() {
        return mLocateReservoirData != null ? mLocateReservoirData.getAreaCode() : "";
    }

    /**
     * getCurLocateReservoirData, getCurReservoir and getLocateReservoirData all return the same
     * recorded reservoir, which may be null.
     */
    public CareReservoirBean.DataBean getCurLocateReservoirData() {
        return mLocateReservoirData;
    }

    /**
     * 获取当前定位水人信息的水库名，若当前无水库定位信息，返回""
     *
     * @return 水库名
     */
    public String getCurLocateReservoirName() {
        return mLocateReservoirData != null ? mLocateReservoirData.getResName() : "";
    }

    public CareReservoirBean.DataBean getCurReservoir() {
        return mLocateReservoirData;
    }

    public CareReservoirBean.DataBean getLocateReservoirData() {
        return mLocateReservoirData;
    }

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    public void setOnViewClickListener(OnReservoirViewClickListener onReservoirViewClickListener) {
        this.mOnReservoirViewClickListener = onReservoirViewClickListener;
    }

    /**
     * onReservoirItemClick receives the recorded reservoir, which is null if setReservoirTable has
     * not been given one.
     */
    public interface OnReservoirViewClickListener {
        void onReservoirItemClick(CareReservoirBean.DataBean locateReservoirData);

        void onReLocateItemClick();
    }

}
