/*
 * A custom view that inflates its own layout and rebuilds a row of colored value/label entries
 * each time data is set. Clicks anywhere on the view are forwarded to one registered listener.
 * That listener must be set before the view can be clicked, because onClick calls it directly.
 */
package com.telrolia.module_shuikumainpage.inspect.needinspect;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;

import java.util.List;

/**
 * 待巡检自定义View
 */
public class NeedInspectView extends LinearLayout {

    /**
     * Callback fired for a click anywhere on this view, not on a single entry.
     */
    public interface OnNeedInspectClickListener {
        /**
         * 待巡检View点击事件
         */
        public void onNeedInspectClick();
    }

    /**
     * Null until setOnNeedInspectClickListener is called; it is the only receiver of clicks.
     */
    private OnNeedInspectClickListener listener;

    /**
     * Both shorter constructors pass on to the three-argument one, so inflation and click setup
     * happen for every creation path.
     */
    public NeedInspectView(Context context) {
        this(context, null);
    }

    public NeedInspectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeedInspectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children direct children of it, which lets
        // findViewById find llInspectDetail and tvNeedInspectTitle later.
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_need_inspect, this, true);
        initClickListener();
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNeedInspectClick();
            }
        });
    }

    /**
     * 设置待巡检数据
     *
     * @param list 待巡检数据列表（每项显示数值和标签）
     */
    public void setInspectData(List<NeedInspectBean.DataBean> list) {

        // Clearing first means repeated calls replace the entries instead of appending to them; an
        // empty list leaves the container empty.
        LinearLayout linearLayout = findViewById(R.id.llInspectDetail);
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int resourceId = R.color.skmainpage_text_yellow;
            // The color depends only on position: the first item is blue, the second green, and
            // the third onward yellow, so three items come out blue, green, yellow.
            if (i == 0) {
                resourceId = R.color.skmainpage_color_blue;
            } else if (i == 1) {
                resourceId = R.color.skmainpage_color_green;
            } else {
                resourceId = R.color.skmainpage_text_yellow;
            }
            NeedInspectBean.DataBean dataBean = list.get(i);

            TextView textView = new TextView(getContext());
            // Value and label are split by a newline. For example, value "12" and label "dams"
            // give "12\ndams", length 8.
            SpannableString spannableString = new SpannableString(dataBean.getValue() + "\n" + dataBean.getLabel());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.7f);
            // The end index is the length minus the label length, so the span covers the value
            // plus the newline. In the example, 8 - 4 = 4 enlarges "12\n" to 1.7x.
            spannableString.setSpan(sizeSpan, 0, spannableString.length() - dataBean.getLabel().length(), 0);
            // The color span runs over the whole string, so value and label share one color.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.b(AppContextHolder.getContext(), resourceId)), 0, spannableString.length(), 0);
            textView.setText(spannableString);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not density-scaled units.
            layoutParams.leftMargin = 30;
            layoutParams.rightMargin = 30;
            textView.setLayoutParams(layoutParams);
            // Inflating with this view as parent but not attaching gives the separator layout
            // params without adding it. It is then added only before the second and later entries,
            // so n items get n - 1 separators.
            View line = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_gray_line, this, false);
            if (i != 0) {
                linearLayout.addView(line);
            }
            linearLayout.addView(textView);
        }
    }

    /**
     * 对外提供待巡检View点击事件
     *
     * @param pOnNeedInspectClickListener 点击监听
     */
    public void setOnNeedInspectClickListener(OnNeedInspectClickListener pOnNeedInspectClickListener) {
        this.listener = pOnNeedInspectClickListener;
    }

    /**
     * 设置标题
     *
     * @param inspectType 标题文本
     */
    public void setTitle(String inspectType) {
        TextView tvNeedInspectTitle = findViewById(R.id.tvNeedInspectTitle);
        tvNeedInspectTitle.setText(inspectType);
    }
}
