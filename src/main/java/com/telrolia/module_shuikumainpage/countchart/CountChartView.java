/*
 * Compound view that shows two statistics from one CountDataBean.DataBean: an inspection progress
 * ring with a legend and a percentage text, and a suggestion pie chart with its own legend. The
 * constructor inflates the layout, binds the ring and center text, and configures the pie chart
 * once. setCountChartData is the data entry point: with data it fills both sections, and with null
 * it hides them and shows a no-data image. setCountType fills the type selector and registers this
 * view, so each checked type is forwarded to the listener from setOnCountChartClickListener, which
 * must be set before the first check.
 */
package com.telrolia.module_shuikumainpage.countchart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.a.a.c.f_2;
import c.d.a.a.e.b.i;
import c.d.a.a.i.e_2;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.g_2;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.CountDataBean;
import com.telrolia.module_shuikumainpage.api.bean.CountTypeBean;
import com.telrolia.module_shuikumainpage.widget.check.CheckGroupView;
import com.telrolia.module_shuikumainpage.widget.progress.CircleProgressView;
import com.telrolia.module_shuikumainpage.widget.view.BadgeView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CountChartView extends RelativeLayout implements View.OnClickListener, CheckGroupView
        .OnCheckedItemListener {

    private CircleProgressView progressView;
    private TextView centerText;

    private PieChart pieChart;

    private OnCountChartClickListener listener;

    public CountChartView(Context context) {
        this(context, null);
    }

    public CountChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every creation path inflates the layout and runs
     * initViews.
     */
    public CountChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_count_chart, this, true);
        initViews();
    }

    /**
     * The text needs a newline: both spans cover only the characters before the first one, i.e.
     * the percentage, which is enlarged 1.2 times and recolored.
     */
    private SpannableString buildCenterText(String percent) {
        SpannableString s = new SpannableString(percent);
        int end = percent.indexOf("\n");
        s.setSpan(new RelativeSizeSpan(1.2f), 0, end, 0);
        s.setSpan(new ForegroundColorSpan(c.d.a.a.i.a_2.b()), 0, end, 0);
        return s;
    }

    private void bindViews() {
        // 巡查部分
        progressView = findViewById(R.id.cpvInspectProgress);
        centerText = findViewById(R.id.tvInspectCenterText);
        // A tap on the center text restarts the ring animation through onClick.
        centerText.setOnClickListener(this);
    }

    /**
     * 圆饼 --------------------------------
     */
    private void initPieChart() {
        pieChart = findViewById(R.id.pcToDoChart);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.v(5, 5, 5, 10);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Hole and transparent circle share radius 70, so only a thin ring of slices stays
        // visible.
        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleRadius(70f);

        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        // Tap highlighting starts off; showSuggestionChart turns it on only when some value is
        // above zero.
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.f(1400, c.d.a.a.a.b_2.d);

        pieChart.getLegend().g(false);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        // An empty no-data text keeps the chart blank until setData is called.
        pieChart.setNoDataText("");
    }

    private void initViews() {
        bindViews();
        initPieChart();
    }

    /**
     * Adds one legend row: a size-10 badge in the slice color, the entry name and its value as
     * text, with 20 px margins on every side. The row is inflated with the application context.
     */
    private void addLegendItem(LinearLayout layout, int color, String name, String value) {
        View itemView = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout
                .skmainpage_view_account_text, layout, false);
        TextView tvItemName = itemView.findViewById(R.id.tvItemName);
        TextView tvItemValue = itemView.findViewById(R.id.tvItemValue);
        BadgeView vItem = itemView.findViewById(R.id.vItem);
        vItem.setBadge(10, color);

        tvItemName.setText(name);
        tvItemValue.setText(value);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 20, 20, 20);
        layout.addView(itemView, lp);
    }

    /**
     * Reads the first two entries directly, so the inspect data needs at least two entries.
     */
    private void showInspectChart(CountDataBean.DataBean.InspectBean inspectData, List<Integer>
            customColors) {
        LinearLayout llInspectLegend = findViewById(R.id.llInspectLegend);
        llInspectLegend.removeAllViews();

        List<CountDataBean.DataBean.EntriesBean> list = inspectData.getEntries();
        int val0 = inspectData.getEntries().get(0).getItemValue();
        int val1 = inspectData.getEntries().get(1).getItemValue();
        // Colors are swapped when the first value is larger, so the smaller value always gets the
        // first color, the one matching the ring's progress. Example with values 8 and 3: reverse
        // is true, entry 0 gets color index 2-0-1=1 and entry 1 gets index 0.
        boolean reverse = val0 > val1;

        int size = list.size();
        for (int i = 0; i < size; i++) {
            CountDataBean.DataBean.EntriesBean entry = list.get(i);

            int color;
            if (reverse) {
                color = customColors.get(size - i - 1);
            } else {
                color = customColors.get(i);
            }
            addLegendItem(llInspectLegend, color, entry.getItemName(), entry.getItemValue() + "");
        }
        // The ring shows the smaller value out of the larger, e.g. values 8 and 3 give progress 3
        // of max 8.
        int min = Math.min(val0, val1);
        int max = Math.max(val0, val1);
        progressView.setProgress(min, true);
        progressView.setMaxProgress(max);

        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        // A null percentage is shown as 0%; getPercentInstance scales by 100, so 0.25 becomes 25%
        // in the default locale.
        String content = percentFormat.format(inspectData.getPercentage() == null ? 0 :
                inspectData.getPercentage()) + "\n" + inspectData.getCountDesc();
        SpannableString s = new SpannableString(content);
        // Everything before the description, the percent plus the newline, gets the larger size
        // and accent color, the same styling as buildCenterText.
        int start = content.indexOf(inspectData.getCountDesc());
        s.setSpan(new RelativeSizeSpan(1.2f), 0, start, 0);
        s.setSpan(new ForegroundColorSpan(c.d.a.a.i.a_2.b()), 0, start, 0);
        centerText.setText(s);
    }

    private void showSuggestionChart(CountDataBean.DataBean.SuggestionBean suggestionData,
                                     List<Integer> customColors) {
        LinearLayout llToDoLegend = findViewById(R.id.llToDoLegend);
        // The legend is cleared first; with a null or empty list the method returns here, leaving
        // the legend empty while the pie chart keeps its previous data.
        llToDoLegend.removeAllViews();

        List<CountDataBean.DataBean.EntriesBean> list = suggestionData.getEntries();
        if (list == null || list.size() == 0) {
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();

        // add many PieEntry objects to the
        // ArrayList
        boolean isAllZero = true;
        for (int i = 0; i < list.size(); i++) {
            CountDataBean.DataBean.EntriesBean entry = list.get(i);
            entries.add(new PieEntry(entry.getItemValue(), entry.getItemName()));
            // Colors are taken by position, so there can be no more entries than colors in
            // customColors.
            addLegendItem(llToDoLegend, customColors.get(i), entry.getItemName(), entry
                    .getItemValue() + "");
            if (entry.getItemValue() > 0) {
                isAllZero = false;
            }
        }

        // 全部为0时显示一个占位的灰色圆环
        if (isAllZero) {
            pieChart.setHighlightPerTapEnabled(false);
            entries.clear();
            entries.add(new PieEntry(1, ""));
        } else {
            pieChart.setHighlightPerTapEnabled(true);
        }

        m dataSet = new m(entries, suggestionData.getCountName());
        if (isAllZero) {
            // This clears the caller's list and leaves a single gray-blue color for the
            // placeholder slice. The legend rows added above keep their original colors.
            customColors.clear();
            customColors.add(Color.rgb(144, 184, 226));
        }
        dataSet.T0(customColors);
        dataSet.U0(false);
        dataSet.V0(false);
        dataSet.e1(3f);
        dataSet.W0(new e_2(0f, 40f));
        dataSet.d1(5f);

        g_2<i> data = new l(dataSet);
        data.t(new f_2());
        data.v(11f);
        data.u(Color.WHITE);
        pieChart.setData(data);

        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        // The center text is the percentage, a newline and the count description, styled by
        // buildCenterText.
        SpannableString s = buildCenterText(percentFormat.format(suggestionData.getPercentage() ==
                null ? 0 : suggestionData.getPercentage()) + "\n" + suggestionData.getCountDesc());
        pieChart.setCenterText(s);

        pieChart.o(null);
        pieChart.invalidate();
    }

    public void setOnCountChartClickListener(OnCountChartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedItem(String enumValue) {
        // Forwards the selected type's enum value without a null check, so the listener must
        // already be set.
        listener.onCountTypeChecked(enumValue);
    }

    public String getCurCountType() {
        CheckGroupView checkGroupView = findViewById(R.id.cvTypeLayout);
        CountTypeBean.DataBean checkedItem = checkGroupView.getCheckedItem();
        // Returns an empty string when nothing is checked.
        return checkedItem == null ? "" : checkedItem.getEnumValue();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvInspectCenterText) {
            progressView.restartAnimation();
        }
    }

    public void setCountChartData(CountDataBean.DataBean data) {
        if (data != null) {
            findViewById(R.id.llInspectChart).setVisibility(VISIBLE);
            findViewById(R.id.llToDoChart).setVisibility(VISIBLE);
            findViewById(R.id.ivNoData).setVisibility(GONE);

            // Color lists are built fresh on each call because showSuggestionChart may clear and
            // replace its list.
            List<Integer> customColors = new ArrayList<>();
            customColors.add(Color.rgb(252, 178, 97));
            customColors.add(Color.rgb(37, 139, 252));
            customColors.add(Color.rgb(57, 206, 148));
            showSuggestionChart(data.getSuggestion(), customColors);

            List<Integer> inspectColors = new ArrayList<>();
            inspectColors.add(Color.rgb(37, 139, 252));
            inspectColors.add(Color.rgb(144, 184, 226));

            // Called after the suggestion chart; getInspect() must return data with at least two
            // entries.
            showInspectChart(data.getInspect(), inspectColors);
        } else {
            findViewById(R.id.llInspectChart).setVisibility(GONE);
            findViewById(R.id.llToDoChart).setVisibility(GONE);
            findViewById(R.id.ivNoData).setVisibility(VISIBLE);
        }
    }

    public void setCountType(List<CountTypeBean.DataBean> countTypes) {
        CheckGroupView checkGroupView = findViewById(R.id.cvTypeLayout);
        // The listener is registered before the items are set, so any check raised while the items
        // load already reaches onCheckedItem.
        checkGroupView.setCheckedItemListener(this);
        checkGroupView.setItems(countTypes);
    }
}
