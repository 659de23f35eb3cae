/*
 * Holds the area, reservoir and time filters for a reservoir statistics view and shows them as
 * three labels beside the inspector and a row of readings. Callers feed areas, reservoirs and a
 * time range through the setters. Tapping a filter label opens a single reused CountChartFragment
 * loaded with the current state. The fragment answers through the OnCountChartListener callbacks,
 * which update the check fields and labels, dismiss the chart and call onQueryChanged with the new
 * area, reservoir, type and time range. The callbacks call the listener directly, so
 * setOnViewClickListener must run before the chart reports back.
 */
package com.telrolia.module_shuikumainpage.reservior;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.glide.GlideApp;
import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.AreaTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.countchart.CountChartFragment;
import com.telrolia.module_shuikumainpage.util.DateHelper;
import com.telrolia.module_shuikumainpage.util.MapDefaults;
import com.telrolia.util.DateUtil;

import java.util.List;

public class ReservoirTableView extends RelativeLayout implements View.OnClickListener, CountChartFragment.OnCountChartListener {

    public interface OnReservoirTableListener {

        void onQueryChanged(String checkAreaCode, String checkReservoirId, String resType, String startTime, String endTime);

        void onTimeChanged(String end, boolean isDefault);

        void onTypeChanged(String type);
    }

    public OnReservoirTableListener listener;
    /**
     * Defaults from setDefaultSelection; they are only stored and returned by the getters, never
     * copied into the check fields.
     */
    private String defReservoirId;
    private String defAreaCode;
    private String defReservoirName;

    /**
     * Stays null until setTreeReservoirData or setReservoirByCheckArea supplies it, and
     * setCurCheckArea resets it; while it is null, taps on the filter labels are ignored.
     */
    private List<ReservoirTreeBean.DataBean> reservoirList;

    /**
     * The current selection, sent with onQueryChanged and pushed to the chart on every
     * showCountChart.
     */
    private String checkReservoirId;
    private String checkAreaCode;
    private String areaName;
    private String timeText;
    private String timeType;
    private String startTime;
    private String endTime;
    private String resType;

    private AreaTreeBean.DataBean curArea;
    private ReservoirTreeBean.DataBean curReservoir;
    private List<AreaTreeBean.DataBean> areaList;
    private CountChartFragment countChart;
    private FragmentManager fragmentManager;
    private String reservoirName;
    /**
     * Passed to the chart; starts true, turns false once either reservoir setter runs, and
     * otherwise takes the value the chart reports in onConditionSelected.
     */
    private boolean defaultSelect = true;


    public ReservoirTableView(Context context) {
        this(context, null);
    }

    public ReservoirTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservoirTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_reservoir_table, this, true);
        initClickListeners();
    }

    private void openPage(String route, String url, String title) {
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = MapDefaults.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        MapDefaults.navigate(route, bundle);
    }

    private void initClickListeners() {
        findViewById(R.id.ivInspectorPic).setOnClickListener(this);
        findViewById(R.id.llAreaItem).setOnClickListener(this);
        findViewById(R.id.llReservoirItem).setOnClickListener(this);
        findViewById(R.id.llTimeItem).setOnClickListener(this);
    }

    private void updateLabels(String areaText, String reservoirText, String timeText) {
        TextView tvAreaItem = findViewById(R.id.tvAreaItem);
        TextView tvReservoirItem = findViewById(R.id.tvReservoirItem);
        TextView tvTimeItem = findViewById(R.id.tvTimeItem);
        tvAreaItem.setText(areaText);
        tvReservoirItem.setText(reservoirText);
        tvTimeItem.setText(timeText);
    }

    /**
     * Choosing an area drops the previous area's reservoir list, which blocks the filter labels
     * until a new list arrives.
     */
    private void setCurCheckArea(AreaTreeBean.DataBean dataBean) {
        this.curArea = dataBean;
        areaName = dataBean.getAreaName();
        checkAreaCode = this.curArea.getAreaCode();
        reservoirList = null;

        TextView tvAreaItem = findViewById(R.id.tvAreaItem);
        tvAreaItem.setText(dataBean.getAreaName() == null ? "" : dataBean.getAreaName());
    }

    /**
     * A null bean sets id, name and type to "" and blanks the label.
     */
    private void setCurCheckReservoir(ReservoirTreeBean.DataBean dataBean) {
        this.curReservoir = dataBean;
        checkReservoirId = (dataBean != null) ? dataBean.getProjectId() : "";
        reservoirName = (curReservoir != null) ? curReservoir.getResName() : "";
        resType = (curReservoir != null) ? curReservoir.getResType() : "";

        TextView tvReservoirItem = findViewById(R.id.tvReservoirItem);
        tvReservoirItem.setText(curReservoir != null ? curReservoir.getResName() : "");
    }

    /**
     * Only "year", "month" and "week" are recognised; any other type leaves startTime and endTime
     * unchanged. Both ends use the pattern from the string resource.
     */
    private void setNewTime(String timeType) {
        String format = AppContextHolder.getContext().getString(R.string.skmainpage_time_format_1);
        if ("year".equals(timeType)) {
            startTime = DateUtil.format(DateHelper.getYearStart(), format);
            endTime = DateUtil.format(DateHelper.getYearEnd(), format);
        } else if ("month".equals(timeType)) {
            startTime = DateUtil.format(DateHelper.getMonthStart(), format);
            endTime = DateUtil.format(DateHelper.getMonthEnd(), format);
        } else if ("week".equals(timeType)) {
            startTime = DateUtil.format(DateHelper.getWeekStart(), format);
            endTime = DateUtil.format(DateHelper.getWeekEnd(), format);
        }
    }

    public void setDefaultSelection(String reservoirId, String areaCode, String reservoirName) {
        this.defReservoirId = reservoirId;
        this.defAreaCode = areaCode;
        this.defReservoirName = reservoirName;
        // The labels are reset to fixed placeholder texts; the default ids are not selected here.
        updateLabels("区划", "水库", "时间");
    }

    public void setTimeSelection(String timeType, String timeText) {
        // The range is recomputed from the type, while timeText only changes the label.
        setNewTime(timeType);

        this.timeType = timeType;
        this.timeText = timeText;
        TextView tvTimeItem = findViewById(R.id.tvTimeItem);
        tvTimeItem.setText(timeText);
    }

    /**
     * One fragment is created lazily and reused; its listener and all data are set again on every
     * call, so it always receives the latest selection.
     */
    public void showCountChart(String type) {
        if (countChart == null) {
            countChart = new CountChartFragment();
        }
        countChart.setOnCountChartListener(this);
        countChart.setAreaData(checkAreaCode, areaList);
        countChart.setReservoirData(resType, checkReservoirId, reservoirList);
        countChart.setTimeData(timeType, startTime, endTime);
        countChart.setDefaultSelect(defaultSelect);
        // If the chart is already open and reservoirs were requested, only its reservoir list is
        // refreshed in place; otherwise it is switched to the requested type and shown with the
        // stored FragmentManager.
        if (countChart.isShowing() && "reservoir".equals(type)) {
            countChart.refreshReservoirs();
        } else {
            countChart.setShowType(type);
            countChart.show(fragmentManager);
        }
    }

    public String getCheckAreaCode() {
        return checkAreaCode;
    }

    public String getCheckReservoirId() {
        return checkReservoirId;
    }

    public String getDefAreaCode() {
        return defAreaCode;
    }

    public String getDefReservoirId() {
        return defReservoirId;
    }

    public String getDefReservoirName() {
        return defReservoirName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getResType() {
        return resType;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public void onTimeChanged(String timeType, boolean isDefault) {
        listener.onTimeChanged(timeType, isDefault);
    }

    @Override
    public void onCareReservoirSelected(CareReservoirBean.DataBean dataBean) {
        // The chosen reservoir replaces area and reservoir together; the time range is kept, and
        // the label reuses the stored timeText.
        checkAreaCode = dataBean.getAreaCode();
        reservoirName = dataBean.getResName();
        checkReservoirId = dataBean.getProjectId();
        areaName = dataBean.getAreaName();
        resType = dataBean.getResType();

        updateLabels(areaName, reservoirName, timeText);
        // countChart is non-null here, since only showCountChart registers this view as its
        // listener.
        if (countChart.isShowing()) {
            countChart.dismissAllowingStateLoss();
        }

        listener.onQueryChanged(checkAreaCode, checkReservoirId, resType, startTime, endTime);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.llAreaItem || i == R.id.llReservoirItem || i == R.id.llTimeItem) {
            if (reservoirList == null) {
                return;
            }
            // The clicked label's tag string is the chart type; "reservoir" lets an open chart
            // refresh instead of reopening.
            String type = (String) v.getTag();
            showCountChart(type);
        } else {
            // Other clicks, such as on the reading items built in setReservoirWaterData, carry a
            // ReservoirValueBean tag; without a tag nothing happens.
            ReservoirValueBean.DataBean dataBean = (ReservoirValueBean.DataBean) v.getTag();
            if (dataBean != null) {
                openPage(dataBean.getRoute(), dataBean.getUrl(), dataBean.getShowText());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is cleared before dismissing, so the fragment can no longer call back into
        // a detached view.
        if (countChart != null) {
            countChart.setOnCountChartListener(null);
            countChart.dismissAllowingStateLoss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onConditionSelected(AreaTreeBean.DataBean areaBean, ReservoirTreeBean.DataBean reservoirBean,
                                    String timeText, String timeType, String startTime, String endTime, boolean defaultSelect) {
        // The reservoir label falls back to the type name when the reservoir has no name: resName
        // null with resTypeName "Medium" gives "Medium". A null bean gives "" for name, id and
        // type.
        String area = reservoirBean == null ? "" : reservoirBean.getResName() == null ? reservoirBean.getResTypeName() : reservoirBean.getResName();
        this.reservoirName = area;
        checkReservoirId = reservoirBean == null ? "" : reservoirBean.getProjectId();
        resType = reservoirBean == null ? "" : reservoirBean.getResType();
        checkAreaCode = areaBean == null ? "" : areaBean.getAreaCode();
        areaName = areaBean == null ? "" : areaBean.getAreaName();

        this.timeType = timeType;
        this.timeText = timeText;
        this.startTime = startTime;
        this.endTime = endTime;
        this.defaultSelect = defaultSelect;

        updateLabels(areaName, reservoirName, timeText);
        if (countChart.isShowing()) {
            countChart.dismissAllowingStateLoss();
        }

        // The query uses the times just received from the chart, not a range recomputed by
        // setNewTime.
        listener.onQueryChanged(checkAreaCode, checkReservoirId, resType, this.startTime, this.endTime);
    }

    @Override
    public void onKeywordChanged(String s) {
        listener.onTypeChanged(s);
    }

    /**
     * The first area is chosen only when none is selected yet, so a refresh keeps the current
     * area; either way setCurCheckArea runs and clears reservoirList.
     */
    public void setAreaData(List<AreaTreeBean.DataBean> data) {
        areaList = data;
        if (curArea == null) {
            curArea = data.get(0);
        }
        setCurCheckArea(curArea);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnViewClickListener(OnReservoirTableListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the selection as no longer default and opens the reservoir part of the chart, or
     * refreshes it if the chart is already open.
     */
    public void setReservoirByCheckArea(List<ReservoirTreeBean.DataBean> data) {
        reservoirList = data;
        defaultSelect = false;
        showCountChart("reservoir");
    }

    public void setReservoirWaterData(List<ReservoirValueBean.DataBean> dataList) {
        LinearLayout llWaterLayout = findViewById(R.id.llWaterLayout);
        llWaterLayout.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            ReservoirValueBean.DataBean bean = dataList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_item, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            itemView.setLayoutParams(params);
            TextView tvWaterItemTitle = itemView.findViewById(R.id.tvWaterItemTitle);
            TextView tvWaterItemValue = itemView.findViewById(R.id.tvWaterItemValue);
            tvWaterItemTitle.setText(bean.getShowText());
            itemView.setTag(bean);
            itemView.setOnClickListener(this);
            // Here the value leads the text, so startIndex is 0: showValue "35.2" with unit "m"
            // gives "35.2m", with both spans over characters 0 to 4.
            String str = bean.getShowValue() + bean.getUnit();
            int startIndex = str.indexOf(bean.getShowValue());
            SpannableString spanString = new SpannableString(str);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
            spanString.setSpan(sizeSpan, startIndex, startIndex + bean.getShowValue().length(), 0);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.skmainpage_yellow)),
                    startIndex, startIndex + bean.getShowValue().length(), 0);
            tvWaterItemValue.setText(spanString);
            // The divider goes before every item except the first, so n readings give 2n-1
            // children.
            View waterLine = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_line, this, false);
            if (i != 0) {
                llWaterLayout.addView(waterLine);
            }
            llWaterLayout.addView(itemView);
        }
    }

    public void setSearchReservoirList(List<CareReservoirBean.DataBean> data) {
        // Search results are passed on only while the chart is showing and added; otherwise the
        // list is dropped.
        if (countChart.isShowing() && countChart.isAdded()) {
            countChart.setSearchReservoirList(data);
        }
    }

    public void setTreeReservoirData(List<ReservoirTreeBean.DataBean> data) {
        defaultSelect = false;
        reservoirList = data;
        // The first reservoir is picked only when none is selected; with an empty list and no
        // selection, the check fields become "".
        if (curReservoir == null && reservoirList != null && reservoirList.size() > 0) {
            curReservoir = reservoirList.get(0);
        }
        setCurCheckReservoir(curReservoir);
    }

    public void setUserInfoData(UserInfoBean.DataBean dataBean) {
        TextView tvInspectorName = findViewById(R.id.tvInspectorName);
        ImageView ivInspectorPic = findViewById(R.id.ivInspectorPic);

        // The icon path is prefixed with the base URL; with no user an empty path is loaded and
        // the name shows "-".
        GlideApp.with(this).load(dataBean != null ? MapDefaults.getBaseUrl() + dataBean.getUserIcon() : "")
                .K0()
                .Y(R.mipmap.skmainpage_inspector_def)
                .k(R.mipmap.skmainpage_inspector_def)
                .into(ivInspectorPic);

        tvInspectorName.setText(dataBean != null ? dataBean.getUserName() : "-");
    }
}
