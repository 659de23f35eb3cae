package com.telrolia.skmainpage.widget.datepicker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import base.BaseDialog2;
import picker.OnTimeHandleListener;

/**
 * 日期选择框：在 startDate 与 endDate 之间选择一天，确定后把所选日期交给 resultHandler
 */
public class CustomDatePickerDialog extends BaseDialog2 {

    /** 选择模式：年月日 */
    public static final int MODE_DATE = 2;

    private Date startDate;
    private Date endDate;
    private Date selectedDate;
    private String tipsText = "";
    private boolean loop;
    private int mode = MODE_DATE;
    private OnTimeHandleListener resultHandler;

    public CustomDatePickerDialog startDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public CustomDatePickerDialog endDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public CustomDatePickerDialog setTipsText(String tipsText) {
        this.tipsText = tipsText == null ? "" : tipsText;
        return this;
    }

    public CustomDatePickerDialog isLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public CustomDatePickerDialog selectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        return this;
    }

    public CustomDatePickerDialog mode(int mode) {
        this.mode = mode;
        return this;
    }

    public CustomDatePickerDialog resultHandler(OnTimeHandleListener resultHandler) {
        this.resultHandler = resultHandler;
        return this;
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTips = new TextView(inflater.getContext());
        tvTips.setText(tipsText);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setPadding(0, 24, 0, 24);
        root.addView(tvTips);

        final DatePicker datePicker = new DatePicker(inflater.getContext());
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTime());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(clamp(selectedDate == null ? new Date() : selectedDate));
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);

        TextView tvConfirm = new TextView(inflater.getContext());
        tvConfirm.setText("确定");
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setPadding(0, 24, 0, 24);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dismissAllowingStateLoss();
                if (resultHandler != null) {
                    resultHandler.onTimeHandle(clamp(picked.getTime()));
                }
            }
        });
        root.addView(tvConfirm);
        return root;
    }

    /** A date outside [startDate, endDate] is moved to the nearer bound. */
    private Date clamp(Date date) {
        if (startDate != null && date.before(startDate)) {
            return startDate;
        }
        if (endDate != null && date.after(endDate)) {
            return endDate;
        }
        return date;
    }
}
