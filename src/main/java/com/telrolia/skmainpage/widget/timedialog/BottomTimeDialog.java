/*
 * Bottom dialog for picking a begin and an end date, shown as two labels that each open a date
 * picker. Callers pass the initial range with setTime, either before or after the view is built.
 * getDialogView and the pick handlers keep the labels in step with mBeginDate and mEndDate. Each
 * picker is bounded by the other date. After a pick, the opposite date is moved if the span
 * exceeds MTIMEDIFFERENCE days. OK hands the pair to the OnTimeSelectListener.
 */
package com.telrolia.skmainpage.widget.timedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.dialog.datepicker.DatePickerDialog;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.util.CalendarUtil;

import dateutil.DateFormatUtil;

import base.BaseDialog2;

import presenter.BasePresenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 底部时间段选择对话框
 */
public class BottomTimeDialog extends BaseDialog2 implements View.OnClickListener {

    private TextView mTvStartTime;

    private TextView mTvEndTime;

    private Date mBeginDate;

    private Date mEndDate;

    //设置查询时间段 控制两个时间之间不能超过的天数
    private static int MTIMEDIFFERENCE = 15;
    /**
     * Milliseconds per day, 86,400,000; times 15 this gives a span limit of 1,296,000,000 ms. Both
     * fields are static, so every instance shares the limit.
     */
    private static long MTIMECONVERSION = 24 * 60 * 60 * 1000;

    private OnTimeSelectListener mOnTimeSelectListener;

    @Override
    public View getDialogView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.water_view_bottomtime, null, false);
        mTvStartTime = rootView.findViewById(R.id.tvStartTime);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime = rootView.findViewById(R.id.tvEndTime);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        // The labels are filled from dates that setTime stored before the view existed.
        mTvStartTime.setText(DateFormatUtil.formatDate(mBeginDate, ""));
        mTvEndTime.setText(DateFormatUtil.formatDate(mEndDate, ""));
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvStartTime) {
            // The begin picker is capped at the end date and the end picker is floored at the
            // begin date, so a pick cannot put begin after end. The null side falls back to a wide
            // default in showDatePicker.
            showDatePicker(mTvStartTime, null, mEndDate);
        } else if (viewId == R.id.tvEndTime) {
            showDatePicker(mTvEndTime, mBeginDate, null);
        } else if (viewId == R.id.btn_ok) {
            toQuerySelected();
        } else if (viewId == R.id.btn_cancel) {
            dismissAllowingStateLoss();
        }
    }

    public void setTime(Date beginDate, Date endDate) {
        this.mBeginDate = beginDate;
        this.mEndDate = endDate;

        // The views exist only after getDialogView; before that the dates are only stored. Both
        // labels are assigned together there, so checking one of them is enough.
        if (mTvStartTime != null) {
            mTvStartTime.setText(DateFormatUtil.formatDate(mBeginDate, ""));
            mTvEndTime.setText(DateFormatUtil.formatDate(mEndDate, ""));
        }
    }

    public void showDatePicker(final TextView view, Date startTime, Date endTime) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (startTime == null) {
            try {
                startTime = formatter.parse("2001-01-01 01:01:01");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (endTime == null) {
            try {
                endTime = formatter.parse("2100-01-01 01:01:01");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The picker opens on the date shown in the label, with the current time passed as the
        // fallback.
        Date currentDate = DateFormatUtil.parseDate(view.getText().toString(), new Date());
        new DatePickerDialog()
                .setMinDate(startTime)//最小时间
                .setMaxDate(endTime)//最大时间
                .setShowSecond(false)//是否显示秒
                .setCurrentDate(currentDate)//当前时间
                .setTimeViewCount(3)//显示几个TimeView
                .setOnTimeHandleListener(new BasePresenter() {
                    @Override
                    public void onTimeHandle(Date date) {
                        // The same callback serves both labels, so the clicked view's id decides
                        // which date to update.
                        if (view.getId() == R.id.tvStartTime) {
                            dealBeginTime(date);
                        } else if (view.getId() == R.id.tvEndTime) {
                            dealEndTime(date);
                        }
                    }
                })
                .show(getChildFragmentManager());
    }

    private void dealBeginTime(Date date) {
        this.mBeginDate = date;
        mTvStartTime.setText(DateFormatUtil.formatDate(mBeginDate, ""));
        // If the new begin date leaves more than 15 days to the end, the end date is recomputed
        // from the begin date through getTimeByTimeDiff. A 19-day gap triggers this; a gap of
        // exactly 15 days does not.
        if (mEndDate.getTime() - mBeginDate.getTime() > MTIMECONVERSION * MTIMEDIFFERENCE) {
            mEndDate = CalendarUtil.getTimeByTimeDiff(mBeginDate, MTIMEDIFFERENCE);
            mTvEndTime.setText(DateFormatUtil.formatDate(mEndDate, ""));
        }
    }

    private void dealEndTime(Date date) {
        this.mEndDate = date;
        mTvEndTime.setText(DateFormatUtil.formatDate(mEndDate, ""));
        if (mEndDate.getTime() - mBeginDate.getTime() > MTIMECONVERSION * MTIMEDIFFERENCE) {
            // This mirrors dealBeginTime but passes -MTIMEDIFFERENCE, so the begin date is derived
            // backward from the new end date.
            mBeginDate = CalendarUtil.getTimeByTimeDiff(mEndDate, -MTIMEDIFFERENCE);
            mTvStartTime.setText(DateFormatUtil.formatDate(mBeginDate, ""));
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.mOnTimeSelectListener = onTimeSelectListener;
    }

    private void toQuerySelected() {
        // The dialog dismisses only after a listener has received the range. With no listener set,
        // OK leaves it open.
        if (this.mOnTimeSelectListener != null) {
            this.mOnTimeSelectListener.onTimeSelected(mBeginDate, mEndDate);
            this.dismissAllowingStateLoss();
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(Date beginTime, Date endTime);
    }
}
