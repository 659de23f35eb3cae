/*
 * A horizontal row of CheckBoxes built from a list of CountTypeBean items, acting as a
 * single-choice segmented switch. addChildView rebuilds every box, tags each one with its list
 * index and selects the first. A click goes through checkViewItem, which updates the selected
 * index and bean and restyles all boxes, then reports the item's enum value to the listener.
 * addChildView must run before getCheckedItem returns anything, and a listener must be set before
 * the first click.
 */
package com.telrolia.skmainpage.widget.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CountTypeBean;

import java.util.List;

/**
 * 横向排列、单选切换的CheckBox组
 */
public class CheckGroupView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so that a tag index can be mapped back to its bean; notifyDataChanged also loops over
     * it.
     */
    private List<CountTypeBean.DataBean> mCountTypeList;
    private OnCheckedItemListener mOnCheckedItemListener;
    /**
     * Zero-based index of the selected box, matching the tag of that CheckBox.
     */
    private int mCurCheckPos = 0;
    private CountTypeBean.DataBean mCurCountTypeBean;

    public CheckGroupView(Context context) {
        this(context, null);
    }

    public CheckGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addChildView(List<CountTypeBean.DataBean> countTypeList) {
        mCountTypeList = countTypeList;
        // With an empty list no box is added, and checkViewItem(0) then throws
        // IndexOutOfBoundsException.
        removeAllViews();
        for (int i = 0; i < countTypeList.size(); i++) {
            CountTypeBean.DataBean bean = countTypeList.get(i);
            CheckBox checkBox = new CheckBox(getContext());
            // With the check mark removed, the background selector and text color alone show which
            // box is selected.
            checkBox.setButtonDrawable(null);
            checkBox.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dp_60));
            checkBox.setText(bean.getEnumName());
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextSize(12f);
            checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.base_common_padding_small),
                    getResources().getDimensionPixelSize(R.dimen.base_common_padding_small),
                    getResources().getDimensionPixelSize(R.dimen.base_common_padding_small),
                    getResources().getDimensionPixelSize(R.dimen.base_common_padding_small));
            checkBox.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The first box gets the left-rounded selector, the last the right one and the rest
            // the center one; a single item takes the first branch, so it gets only the left
            // shape.
            if (i == 0) {
                checkBox.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_left_check, null));
                checkBox.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_white, null));
            } else if (i == countTypeList.size() - 1) {
                checkBox.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_right_check, null));
                checkBox.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
            } else {
                checkBox.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_center_check, null));
                checkBox.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
            }
            checkBox.setOnClickListener(this);
            // The autoboxed Integer tag is what onClick casts back and what findViewWithTag
            // matches by equals, so tags 0 to n-1 must stay unique.
            checkBox.setTag(i);
            addView(checkBox);
        }
        // Every rebuild resets the selection to the first item without calling the listener.
        checkViewItem(0);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        checkViewItem(index);
        // The listener runs after the state update, so getCheckedItem already returns the new bean
        // inside the callback; a null listener throws here.
        mOnCheckedItemListener.onCheckedItemClick(mCountTypeList.get(mCurCheckPos).getEnumValue());
    }

    private void checkViewItem(int pos) {
        mCurCheckPos = pos;
        mCurCountTypeBean = mCountTypeList.get(mCurCheckPos);
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        for (int i = 0; i < mCountTypeList.size(); i++) {
            CheckBox checkBox = findViewWithTag(i);
            checkBox.setChecked(mCurCheckPos == i);
            // notifyDataChanged overrides the initial colors set in addChildView, white for the
            // checked box and main text color for the others.
            checkBox.setTextColor(mCurCheckPos == i ? ResourcesCompat.getColor(getResources(), R.color.base_color_white, null) :
                    ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
        }
    }

    public void setCheckedItemListener(OnCheckedItemListener onCheckedItemListener) {
        mOnCheckedItemListener = onCheckedItemListener;
    }

    /**
     * Returns null until addChildView has run.
     */
    public CountTypeBean.DataBean getCheckedItem() {
        return mCurCountTypeBean;
    }


    public interface OnCheckedItemListener {
        /**
         * checkbox 被点击
         *
         * @param value check的值
         */
        void onCheckedItemClick(String value);
    }
}
