/*
 * Shows a title and a row of colour-coded counts, each a value above its label, separated by gray
 * divider lines, inside a layout this LinearLayout inflates into itself. A tap anywhere on the
 * view is forwarded to OnNeedInspectClickListener, which must be set before the first tap because
 * the handler calls it directly. setInspectData can be called again, since it removes the earlier
 * entries before adding new ones.
 */
package com.telrolia.skmainpage.inspect.needinspect;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;

import java.util.List;

import app.core2.AppContext;

public class NeedInspectView extends LinearLayout {

    private OnNeedInspectClickListener mOnNeedInspectClickListener;

    public NeedInspectView(Context context) {
        this(context, null);
    }

    public NeedInspectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeedInspectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaching to this view makes the inflated layout its children, so findViewById on this
        // view later finds tvNeedInspectTitle and llInspectDetail.
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_need_inspect, this, true);
        initViews();
    }

    private void initViews() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnNeedInspectClickListener.onNeedInspectClick();
            }
        });

    }

    public void setTitle(String title) {
        TextView tvNeedInspectTitle = findViewById(R.id.tvNeedInspectTitle);

        tvNeedInspectTitle.setText(title);
    }

    /**
     * 设置巡查类型名字和巡查数量
     *
     * @param inspectList 巡查列表
     */
    public void setInspectData(List<NeedInspectBean.DataBean> inspectList) {
        //移除掉之前的view
        LinearLayout llInspectDetail = findViewById(R.id.llInspectDetail);
        llInspectDetail.removeAllViews();
        for (int i = 0; i < inspectList.size(); i++) {

            int descriptionColor;

            // The first entry is blue, the second green, and every later one yellow.
            if (i == 0) {
                descriptionColor = R.color.skmainpage_color_blue;
            } else if (i == 1) {
                descriptionColor = R.color.skmainpage_color_green;
            } else {
                descriptionColor = R.color.skmainpage_text_yellow;
            }

            NeedInspectBean.DataBean dataBean = inspectList.get(i);

            TextView tv = new TextView(getContext());

            SpannableString sp = new SpannableString(dataBean.getValue() + "\n" + dataBean.getLabel());

            // The enlarged part ends where the label starts, so it covers the value and the
            // newline; for value 5 and label ab, the text 5\nab has length 4 and the size span
            // runs from 0 to 2.
            sp.setSpan(new RelativeSizeSpan(1.7f), 0, sp.length() - dataBean.getLabel().length(), 0);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getApplication(), descriptionColor)), 0, sp.length(), 0);

            tv.setText(sp);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 30 on each side is not scaled by screen density.
            layoutParams.setMargins(30, 0, 30, 0);
            tv.setLayoutParams(layoutParams);

            // A divider is inflated on every pass, with this as parent only for its layout params,
            // but it is added only before entries after the first, so n entries get n-1 dividers.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_gray_line, this, false);

            if (i != 0) {
                llInspectDetail.addView(view);
            }

            llInspectDetail.addView(tv);
        }
    }

    public void setOnNeedInspectClickListener(OnNeedInspectClickListener myListener) {
        mOnNeedInspectClickListener = myListener;
    }

    public interface OnNeedInspectClickListener {
        public void onNeedInspectClick();
    }
}
