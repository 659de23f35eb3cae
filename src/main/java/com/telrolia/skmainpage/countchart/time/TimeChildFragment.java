/*
 * Lets the user pick a reporting period and exposes the chosen tag, the start and end strings and
 * a display name. The period is the current day, week, month or year, or a custom range picked
 * through two chained date dialogs. The five check boxes act as one single-choice group: a click
 * stores the box's view tag, setNewTimeByTag or the dialog flow computes the start and end
 * strings, and notifyItemChanged checks the matching box. The constructor's tag and times are
 * applied by initData only once the views exist.
 */
package com.telrolia.skmainpage.countchart.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.util.CalendarUtil;
import com.telrolia.skmainpage.widget.datepicker.CustomDatePickerDialog;

import util.DateFormatUtil;

import picker.OnTimeHandleListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core2.AppContext;

public class TimeChildFragment extends BaseFragment implements View.OnClickListener {
    private CheckBox cbTimeByMonth, cbTimeByWeek, cbTimeByDay, cbTimeByYear, cbTimeByRange;
    private String mCurSelectTimeTypeTag;
    private String mTempStartTime;
    private String mStartTime;
    private String mEndTime;
    private String mCurTimeTypeName;

    /**
     * These values are applied only when onCreateView runs initData; the no-argument form leaves
     * the tag empty and both times null.
     */
    public TimeChildFragment(String timeTypeTag, String startTime, String endTime) {
        mCurSelectTimeTypeTag = timeTypeTag;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public TimeChildFragment() {
        this("", null, null);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.skmainpage_fragment_time_child, null, false);
        initViews(contentView);
        // initData must follow initViews because setCheckTimeType writes to the check boxes.
        initData();
        return contentView;
    }

    private void initViews(View rootView) {
        cbTimeByMonth = rootView.findViewById(R.id.cbTimeByMonth);
        cbTimeByWeek = rootView.findViewById(R.id.cbTimeByWeek);
        cbTimeByDay = rootView.findViewById(R.id.cbTimeByDay);
        cbTimeByYear = rootView.findViewById(R.id.cbTimeByYear);
        cbTimeByRange = rootView.findViewById(R.id.cbTimeByRange);

        cbTimeByMonth.setOnClickListener(this);
        cbTimeByWeek.setOnClickListener(this);
        cbTimeByDay.setOnClickListener(this);
        cbTimeByYear.setOnClickListener(this);
        cbTimeByRange.setOnClickListener(this);
    }

    private void notifyItemChanged() {
        // Each box is checked only if its view tag equals the stored tag, and all others are
        // unchecked, which gives radio-button behaviour.
        cbTimeByDay.setChecked(mCurSelectTimeTypeTag.equals(cbTimeByDay.getTag()));
        cbTimeByMonth.setChecked(mCurSelectTimeTypeTag.equals(cbTimeByMonth.getTag()));
        cbTimeByWeek.setChecked(mCurSelectTimeTypeTag.equals(cbTimeByWeek.getTag()));
        cbTimeByYear.setChecked(mCurSelectTimeTypeTag.equals(cbTimeByYear.getTag()));
        cbTimeByRange.setChecked(mCurSelectTimeTypeTag.equals(cbTimeByRange.getTag()));
    }

    private String setNewTimeByTag(String timeTag) {
        String selectTimeName = "";

        // All four preset periods format start and end with this one resource pattern; any other
        // tag, such as "range" or an empty one, leaves both times unchanged and returns an empty
        // name.
        String format = AppContext.getApplication().getString(R.string.skmainpage_time_format_1);
        if ("year".equals(timeTag)) {
            mStartTime = DateFormatUtil.formatDate(CalendarUtil.getBeginDayOfYear(), format);
            mEndTime = DateFormatUtil.formatDate(CalendarUtil.getEndDayOfYear(), format);
            selectTimeName = cbTimeByYear.getText().toString();
        } else if ("month".equals(timeTag)) {
            mStartTime = DateFormatUtil.formatDate(CalendarUtil.getBeginDayOfMonth(), format);
            mEndTime = DateFormatUtil.formatDate(CalendarUtil.getEndDayOfMonth(), format);
            selectTimeName = cbTimeByMonth.getText().toString();
        } else if ("week".equals(timeTag)) {
            mStartTime = DateFormatUtil.formatDate(CalendarUtil.getBeginDayOfWeek(), format);
            mEndTime = DateFormatUtil.formatDate(CalendarUtil.getEndDayOfWeek(), format);
            selectTimeName = cbTimeByWeek.getText().toString();
        } else if ("day".equals(timeTag)) {
            mStartTime = DateFormatUtil.formatDate(CalendarUtil.getDayStartTime(new Date()), format);
            mEndTime = DateFormatUtil.formatDate(CalendarUtil.getDayEndTime(new Date()), format);
            selectTimeName = cbTimeByDay.getText().toString();
        }
        return selectTimeName;
    }

    private void showTimeDialog(String leftOrRight, String title, Date curDate, Date startDate, Date endDate) {
        CustomDatePickerDialog dialog = new CustomDatePickerDialog();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // A missing lower or upper bound falls back to the fixed dates parsed below; the range
        // flow passes no lower bound for the start pick and no upper bound for the end pick.
        if (startDate == null) {
            try {
                startDate = df.parse("2001-01-01");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endDate == null) {
            try {
                endDate = df.parse("2100-01-01");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dialog.startDate(startDate).endDate(endDate)
                .setTipsText(title)
                .isLoop(false)
                .selectedDate(curDate)
                .mode(2)
                .resultHandler(new OnTimeHandleListener() {
                    @Override
                    public void onTimeHandle(Date date) {
                        // The same method drives both steps. The start pick is held only in
                        // mTempStartTime and opens the end dialog with the chosen date as both the
                        // preselected day and the earliest allowed day, so the end cannot come
                        // before the start.
                        if ("start".equals(leftOrRight)) {
                            mTempStartTime = DateFormatUtil.formatDate(date, AppContext.getApplication().getString(R.string.skmainpage_time_format_2));
                            DateFormatUtil.checkBefore(mTempStartTime, AppContext.getApplication().getString(R.string.skmainpage_time_format_2), new Date());
                            showTimeDialog("end", getString(R.string.skmainpage_please_select_end_time), date, date, null);
                        } else if ("end".equals(leftOrRight)) {
                            // The range is committed only here, after both picks; until then
                            // mStartTime and mEndTime keep their earlier values, even though
                            // onClick has already checked the range box.
                            mStartTime = mTempStartTime;
                            mEndTime = DateFormatUtil.formatDate(date, AppContext.getApplication().getString(R.string.skmainpage_time_format_3));
                            updateItemText(cbTimeByRange);
                            notifyItemChanged();
                        }
                    }
                }).show(getChildFragmentManager());
    }

    private void updateItemText(CheckBox groupCheck) {
        // Both times are read in the pattern with a T separator and shortened to year-month-day,
        // so the box label becomes "start - end" in that shorter form.
        String oldFormat = "yyyy-MM-dd'T'HH:mm:ss";
        String newFormat = "yyyy-MM-dd";
        String start = DateFormatUtil.convertFormat(mStartTime, oldFormat, newFormat);
        String end = DateFormatUtil.convertFormat(mEndTime, oldFormat, newFormat);

        if (groupCheck != null) {
            // The box's current text is saved as the type name before it is overwritten, so after
            // a first range the saved text is itself a range label containing "-".
            mCurTimeTypeName = groupCheck.getText().toString();
            groupCheck.setText(start + " - " + end);
        }
    }

    public String getTimeTypeName() {
        // An empty name comes from an unrecognised tag, and a "-" marks an earlier range label;
        // both cases are replaced by the generic range string.
        if (mCurTimeTypeName.equals("") || mCurTimeTypeName.contains("-")) {
            return getString(R.string.skmainpage_time_range_text);
        }
        return mCurTimeTypeName;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The tag is stored before branching so the notifyItemChanged below checks the clicked
        // box; for the range box that happens as soon as the first dialog opens.
        mCurSelectTimeTypeTag = (String) v.getTag();
        if (viewId == R.id.cbTimeByRange) {
            // The start dialog preselects today and allows picks up to the last day of the current
            // year.
            showTimeDialog("start", getString(R.string.skmainpage_please_select_start_time), new Date(), null, CalendarUtil.getEndDayOfYear());
        } else {
            mCurTimeTypeName = setNewTimeByTag(mCurSelectTimeTypeTag);
        }

        notifyItemChanged();
    }

    public void setCheckTimeType(String curSelectTimeTypeTag, String startTime, String endTime) {
        mCurSelectTimeTypeTag = curSelectTimeTypeTag;
        // For "range" the given times are taken as they are and only the label is rebuilt. Any
        // other tag recomputes start and end from the current date and ignores the times passed
        // in. The check boxes must already exist.
        if ("range".equals(curSelectTimeTypeTag)) {
            mStartTime = startTime;
            mEndTime = endTime;
            updateItemText(cbTimeByRange);
        } else {
            mCurTimeTypeName = setNewTimeByTag(curSelectTimeTypeTag);

        }

        notifyItemChanged();
    }

    private void initData() {
        setCheckTimeType(mCurSelectTimeTypeTag, mStartTime, mEndTime);
    }

    public String getCurSelectTimeTag() {
        return null;
    }

    /**
     * @return startTime
     */
    public String getStartTime() {
        return mStartTime;
    }

    /**
     * @return endTime
     */
    public String getEndTime() {
        return mEndTime;
    }

    /**
     * @return timeTypeTag
     */
    public String getTimeTypeTag() {
        return mCurSelectTimeTypeTag;
    }
}
