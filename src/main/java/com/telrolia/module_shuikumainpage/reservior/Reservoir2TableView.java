/*
 * Shows the selected reservoir, the inspector's name and picture, and a row of water readings, and
 * stores the selected reservoir for later use. setReservoirTable records the reservoir that the
 * getters expose and writes it as JSON to ECloudDataStore. setReservoirWaterData rebuilds the
 * readings row, tagging each item with its bean, and setUserInfoData loads the inspector. Clicks
 * on the name go to the registered OnReservoirClickListener. Clicks on the other wired views open
 * the page described by their tag.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.glide.GlideApp;
import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.ecloudbase.util.ECloudDataStore;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.util.MapDefaults;

import java.util.List;

public class Reservoir2TableView extends LinearLayout implements View.OnClickListener {

    public interface OnReservoirClickListener {
        void onReservoirClick(ReservoirBean.DataBean dataBean);
    }

    /**
     * Each instance holds its own store; setReservoirTable writes through it under the key
     * "skeg_select_reservoir_data".
     */
    ECloudDataStore cache = new ECloudDataStore();
    public OnReservoirClickListener listener;
    private ReservoirBean.DataBean reservoir;

    public Reservoir2TableView(Context context) {
        this(context, null);
    }

    public Reservoir2TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Reservoir2TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_reservoir_table_2, this, true);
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
        findViewById(R.id.tvReservoirName).setOnClickListener(this);
        findViewById(R.id.ivInspectorPic).setOnClickListener(this);
    }

    public String getCurLocateAreaCode() {
        // Returns "" rather than null while no reservoir is set; the id and name getters below do
        // the same, while the bean getters return null.
        return reservoir != null ? reservoir.getAreaCode() : "";
    }

    public ReservoirBean.DataBean getCurLocateReservoirData() {
        return reservoir;
    }

    public String getCurLocateReservoirId() {
        return reservoir != null ? reservoir.getProjectId() : "";
    }

    public String getCurLocateReservoirName() {
        return reservoir != null ? reservoir.getProjectName() : "";
    }

    public ReservoirBean.DataBean getCurReservoir() {
        return reservoir;
    }

    public ReservoirBean.DataBean getLocateReservoirData() {
        return reservoir;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvReservoirName) {
            // The listener is called without a null check, so setOnViewClickListener must run
            // before the name can be clicked; the reservoir passed is null if none has been set.
            listener.onReservoirClick(getLocateReservoirData());
        } else {
            // Other clicks come from views tagged with a WaterItemsBean, such as the reading items
            // built in setReservoirWaterData; a view with no tag does nothing.
            MainPageValueBean.DataBean.WaterItemsBean bean = (MainPageValueBean.DataBean.WaterItemsBean) v.getTag();
            if (bean != null) {
                openPage(bean.getRoute(), bean.getUrl(), bean.getItemTitle());
            }
        }
    }

    public void setOnViewClickListener(OnReservoirClickListener listener) {
        this.listener = listener;
    }

    public void setReservoirTable(ReservoirBean.DataBean reservoir) {
        this.reservoir = reservoir;
        TextView tvResName = findViewById(R.id.tvReservoirName);
        tvResName.setText(reservoir == null ? "" : reservoir.getProjectName());

        Gson gson = new Gson();
        // Gson writes a null reservoir as the string "null", so the stored value is replaced even
        // when the selection is cleared.
        String json = gson.toJson(reservoir);
        cache.putString(AppContextHolder.getContext(), "skeg_select_reservoir_data", json);
    }

    public void setReservoirWaterData(List<MainPageValueBean.DataBean.WaterItemsBean> list) {
        LinearLayout llWaterLayout = findViewById(R.id.llWaterLayout);
        // Old items are removed first so repeated calls replace the row; a null list leaves it
        // empty.
        llWaterLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MainPageValueBean.DataBean.WaterItemsBean bean = list.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_item, null, false);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and weight 1 lets every item share the
            // row's space equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            itemView.setLayoutParams(params);
            TextView tvWaterItemTitle = itemView.findViewById(R.id.tvWaterItemTitle);
            TextView tvWaterItemValue = itemView.findViewById(R.id.tvWaterItemValue);
            tvWaterItemTitle.setText(bean.getItemTitle());
            itemView.setTag(bean);
            itemView.setOnClickListener(this);

            // The value is highlighted inside the full text; if showText lacks showValue, indexOf
            // gives -1 and the text is shown without highlighting.
            int startIndex = bean.getShowText().indexOf(bean.getShowValue());
            SpannableString spanString = new SpannableString(bean.getShowText());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
            if (startIndex >= 0) {
                // For showText "Level 12.5m" and showValue "12.5", startIndex is 6 and both spans
                // cover characters 6 to 10, enlarging the number by 1.1 and coloring it yellow.
                spanString.setSpan(sizeSpan, startIndex, startIndex + bean.getShowValue().length(), 0);
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.skmainpage_yellow)),
                        startIndex, startIndex + bean.getShowValue().length(), 0);
            }
            tvWaterItemValue.setText(spanString);
            // The divider is inflated against this view only to get layout params and is not
            // attached; it goes before every item but the first, so three readings give five
            // children.
            View waterLine = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_line, this, false);
            if (i != 0) {
                llWaterLayout.addView(waterLine);
            }
            llWaterLayout.addView(itemView);
        }
    }

    public void setUserInfoData(UserInfoBean.DataBean dataBean) {
        TextView tvInspectorName = findViewById(R.id.tvInspectorName);
        ImageView ivInspectorPic = findViewById(R.id.ivInspectorPic);

        // The icon is loaded as given, without a base URL, with the default inspector image passed
        // to the chained calls.
        GlideApp.with(this).load(dataBean.getUserIcon())
                .K0()
                .Y(R.mipmap.skmainpage_inspector_def)
                .k(R.mipmap.skmainpage_inspector_def)
                .into(ivInspectorPic);

        tvInspectorName.setText(dataBean.getUserName());
    }
}
