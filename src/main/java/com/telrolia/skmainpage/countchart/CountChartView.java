/*
 * Shows two count summaries inside an inflated layout: a circular progress bar with a legend and
 * percentage text for the inspect data, and a donut pie chart with its own legend and center text
 * for the suggestion data. The constructor inflates the layout and sets up both charts once;
 * setCountChartData then fills them from a data bean, or hides them and shows a no-data image when
 * the bean is null. A CheckGroupView filled through setCountType reports each type selection to
 * this view, which passes it on to the registered OnCountChartClickListener, and getCurCountType
 * reads the current selection.
 */
package com.telrolia.skmainpage.countchart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.charts.PieChart;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.skmainpage.widget.check.CheckGroupView;
import com.telrolia.skmainpage.widget.progress.CircleProgressView;
import com.telrolia.skmainpage.widget.view.BadgeView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Acts as the click listener for the inspect center text and as the item listener for the type
 * check group.
 */
public class CountChartView extends RelativeLayout implements View.OnClickListener, CheckGroupView.OnCheckedItemListener {

    /**
     * These three views are looked up once during construction and reused by every later data
     * update.
     */
    private CircleProgressView cpvInspectProgress;
    private TextView tvInspectCenterText;
    private PieChart pcToDoChart;

    /**
     * Receives the type values that onCheckedItemClick passes on.
     */
    private OnCountChartClickListener mOnCountChartClickListener;

    public CountChartView(Context context) {
        this(context, null);
    }

    public CountChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_count_chart, this, true);
        // Must run after inflation, because every lookup in it needs the inflated views.
        initViews();
    }

    /**
     * Enlarges the text before the first newline to 1.2x and colors it holo blue, leaving the
     * description after it plain; for "45%\nDone" the spans cover indices 0 to 3, which is "45%".
     */
    private SpannableString generateCenterSpannableText(String toDoCount) {

        SpannableString s = new SpannableString(toDoCount);
        int endIndex = toDoCount.indexOf("\n");
        s.setSpan(new RelativeSizeSpan(1.2f), 0, endIndex, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, endIndex, 0);
        return s;
    }

    private void initInspectChart() {
        cpvInspectProgress = findViewById(R.id.cpvInspectProgress);
        tvInspectCenterText = findViewById(R.id.tvInspectCenterText);
        // Lets a tap on the center text replay the progress animation through onClick.
        tvInspectCenterText.setOnClickListener(this);
    }

    private void initToDoChart() {
        pcToDoChart = findViewById(R.id.pcToDoChart);
        pcToDoChart.setUsePercentValues(true);
        pcToDoChart.getDescription().setEnabled(false);
        pcToDoChart.setExtraOffsets(5, 5, 5, 10);
        pcToDoChart.setDragDecelerationFrictionCoef(0.95f);

        pcToDoChart.setDrawEntryLabels(false);
        pcToDoChart.setDrawHoleEnabled(true);
        pcToDoChart.setHoleColor(Color.WHITE);
        pcToDoChart.setTransparentCircleColor(Color.WHITE);
        pcToDoChart.setTransparentCircleAlpha(110);
        pcToDoChart.setHoleRadius(70f);
        pcToDoChart.setTransparentCircleRadius(70f);
        pcToDoChart.setDrawCenterText(true);
        pcToDoChart.setRotationAngle(0);
        // 能旋转
        pcToDoChart.setRotationEnabled(true);
        // Tap highlighting starts off; setProgramCount turns it on only when at least one entry is
        // positive.
        pcToDoChart.setHighlightPerTapEnabled(false);
        // The 1400 ms animation runs at setup time, not on each data update.
        pcToDoChart.animateY(1400, Easing.EaseInOutQuad);
        pcToDoChart.getLegend().setEnabled(false);
        pcToDoChart.setEntryLabelColor(Color.WHITE);
        pcToDoChart.setEntryLabelTextSize(12f);
        // An empty no-data message leaves the chart blank until data is set.
        pcToDoChart.setNoDataText("");
    }

    private void initViews() {
        initInspectChart();
        initToDoChart();
    }


    /**
     * Adds one legend row to parent, made of a colored badge, a label and a count, at full width
     * with a 20 px margin on every side; the row is inflated without attaching so that these
     * layout params apply when it is added.
     */
    private void setCountLegend(LinearLayout parent, int color, String label, String count) {
        View counts = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_account_text, parent, false);
        TextView tvItemName = counts.findViewById(R.id.tvItemName);
        TextView tvItemValue = counts.findViewById(R.id.tvItemValue);
        BadgeView vItem = counts.findViewById(R.id.vItem);
        vItem.setBackground(10, color);
        tvItemName.setText(label);
        tvItemValue.setText(count);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margins = 20;
        layoutParams.setMargins(margins, margins, margins, margins);
        parent.addView(counts, layoutParams);
    }


    private void setInspectCount(CountDataBean.DataBean.InspectBean inspect, List<Integer> barColor) {
        LinearLayout llInspectLegend = findViewById(R.id.llInspectLegend);
        // Clearing first keeps repeated updates from stacking old legend rows.
        llInspectLegend.removeAllViews();

        List<CountDataBean.DataBean.EntriesBean> entries = inspect.getEntries();
        if (entries != null && !entries.isEmpty()) {
            int value = entries.get(0).getItemValue();
            int value2 = entries.get(1).getItemValue();
            // With two colors [A, B] and values 8 and 3, needReverse is true, so entry 0 gets B
            // and entry 1 gets A; with values 3 and 8, entry 0 gets A. Either way the smaller
            // value's row gets the first color and the larger the second.
            boolean needReverse = value > value2;
            int length = entries.size();
            for (int i = 0; i < length; i++) {
                CountDataBean.DataBean.EntriesBean itemSource = entries.get(i);
                setCountLegend(
                        llInspectLegend,
                        needReverse
                                ? barColor.get(length - i - 1)
                                : barColor.get(i),
                        itemSource.getItemName(), itemSource.getItemValue() + ""
                );
            }
            // The smaller of the first two values becomes the progress and the larger its maximum,
            // so 8 and 3 give progress 3 of 8.
            int minValue = Math.min(value, value2);
            int maxValue = Math.max(value, value2);
            cpvInspectProgress.setProgress(minValue, true);
            cpvInspectProgress.setMaxProgress(maxValue);
        }
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        // A null percentage shows as 0; the percent format multiplies by 100, so 0.45 becomes
        // "45%".
        double percent = inspect.getPercentage() == null ? 0.0 : inspect.getPercentage().doubleValue();
        String inspectText = percentInstance.format(percent) + "\n" + inspect.getCountDesc();
        SpannableString s = new SpannableString(inspectText);
        // The description follows the percentage and newline, so for "45%\nDone" this is 4 and the
        // styled span covers "45%\n".
        int endIndex = inspectText.indexOf(inspect.getCountDesc());
        s.setSpan(new RelativeSizeSpan(1.2f), 0, endIndex, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, endIndex, 0);
        tvInspectCenterText.setText(s);
    }

    private void setProgramCount(CountDataBean.DataBean.SuggestionBean suggestion, List<Integer> themeColors) {
        LinearLayout llToDoLegend = findViewById(R.id.llToDoLegend);
        llToDoLegend.removeAllViews();

        List<CountDataBean.DataBean.EntriesBean> entries = suggestion.getEntries();
        // On null or empty entries it returns with the legend already cleared and the pie still
        // holding its earlier data.
        if (entries == null || entries.size() == 0) return;
        ArrayList<PieEntry> values = new ArrayList<>();
        boolean hasNoData = true;
        for (int i = 0; i < entries.size(); i++) {
            CountDataBean.DataBean.EntriesBean item = entries.get(i);
            values.add(new PieEntry(item.getItemValue(), item.getItemName()));
            // Legend colors are picked by entry index, matching the order in which the slice
            // colors are applied below.
            setCountLegend(llToDoLegend, themeColors.get(i), item.getItemName(), item.getItemValue() + "");
            if (item.getItemValue() > 0) {
                hasNoData = false;
            }
        }
        // When no entry is above zero, the slices are replaced by one placeholder of value 1 with
        // an empty label, so a full ring is drawn, and tapping it does nothing.
        if (hasNoData) {
            pcToDoChart.setHighlightPerTapEnabled(false);
            values.clear();
            values.add(new PieEntry(1, ""));
        } else {
            pcToDoChart.setHighlightPerTapEnabled(true);
        }
        PieDataSet dataSet = new PieDataSet(values, suggestion.getCountName());
        if (hasNoData) {
            // This changes the caller's list to a single color for the placeholder slice; the
            // legend rows already built above keep their per-entry colors.
            themeColors.clear();
            themeColors.add(Color.rgb(144, 184, 226));
        }
        dataSet.setColors(themeColors);
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);

        dataSet.setSliceSpace(3f);

        dataSet.setIconsOffset(new MPPointF(0f, 40f));

        dataSet.setSelectionShift(5f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pcToDoChart.setData(data);
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        double percent = suggestion.getPercentage() == null ? 0.0 : suggestion.getPercentage().doubleValue();
        String toDoText = percentInstance.format(percent) + "\n" + suggestion.getCountDesc();
        // Center text is built like the inspect text but styled only up to the newline.
        pcToDoChart.setCenterText(generateCenterSpannableText(toDoText));
        // Clears any slice highlighted under earlier data before redrawing.
        pcToDoChart.highlightValues(null);
        pcToDoChart.invalidate();
    }


    @Override
    public void onClick(View v) {
        // Only the inspect center text registers this listener, so other clicks are ignored.
        if (v.getId() == R.id.tvInspectCenterText) {
            cpvInspectProgress.showAnim();
        }
    }

    public void setCountType(List<CountTypeBean.DataBean> enumValue) {
        CheckGroupView cvTypeLayout = findViewById(R.id.cvTypeLayout);
        // This view is set as listener before the items are added, so selections in the new items
        // reach onCheckedItemClick.
        cvTypeLayout.setCheckedItemListener(this);
        cvTypeLayout.addChildView(enumValue);
    }

    public void setCountChartData(final CountDataBean.DataBean data) {
        if (data != null) {
            // A non-null bean shows both chart areas and hides the no-data image; null does the
            // reverse.
            findViewById(R.id.llInspectChart).setVisibility(VISIBLE);
            findViewById(R.id.llToDoChart).setVisibility(VISIBLE);
            findViewById(R.id.ivNoData).setVisibility(GONE);
            // Color lists are built fresh on each call because setProgramCount may clear and
            // replace the list it is given.
            List<Integer> todoColor = new ArrayList<>();
            todoColor.add(Color.rgb(252, 178, 97));
            todoColor.add(Color.rgb(37, 139, 252));
            todoColor.add(Color.rgb(57, 206, 148));
            setProgramCount(data.getSuggestion(), todoColor);
            List<Integer> inspectColor = new ArrayList<>();
            inspectColor.add(Color.rgb(37, 139, 252));
            inspectColor.add(Color.rgb(144, 184, 226));
            setInspectCount(data.getInspect(), inspectColor);
        } else {
            findViewById(R.id.llInspectChart).setVisibility(GONE);
            findViewById(R.id.llToDoChart).setVisibility(GONE);
            findViewById(R.id.ivNoData).setVisibility(VISIBLE);
        }
    }

    public String getCurCountType() {
        CheckGroupView cvTypeLayout = findViewById(R.id.cvTypeLayout);
        CountTypeBean.DataBean checkedItem = cvTypeLayout.getCheckedItem();
        // With nothing checked this returns an empty string, not null.
        return checkedItem == null ? "" : checkedItem.getEnumValue();
    }

    public void setOnCountChartClickListener(OnCountChartClickListener mOnCountChartClickListener) {
        this.mOnCountChartClickListener = mOnCountChartClickListener;
    }

    @Override
    public void onCheckedItemClick(String enumVal) {
        // Passes the selected type value to the listener set through setOnCountChartClickListener.
        mOnCountChartClickListener.onCountTypeItemClick(enumVal);
    }
}
