/*
 * Builds a horizontal row of CheckBoxes from a list of count types and makes them act as a single
 * choice. setItems creates one button per item and tags it with its index. Clicks pass through
 * onClick to selectIndex, and updateCheckStates then restyles every button from checkedIndex. The
 * chosen item is readable through getCheckedItem, and a click also reports the item's enum value
 * to the listener.
 */
package com.telrolia.module_shuikumainpage.widget.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.CountTypeBean;

import java.util.List;

/**
 * 描述：类似单选组件，伪单选实现，使多个CheckBox达到RadioButton单选的效果，选中一个会取消选中其他的；
 */
public class CheckGroupView extends LinearLayout implements View.OnClickListener {

    /**
     * Position of the checked entry in items. The items, the buttons' tags and this index all
     * share the same numbering.
     */
    private int checkedIndex = 0;
    private List<CountTypeBean.DataBean> items;
    private CountTypeBean.DataBean checkedItem;
    private OnCheckedItemListener listener;

    /**
     * Receives the enum value of an item picked by a click. The default selection made by setItems
     * is not reported.
     */
    public interface OnCheckedItemListener {
        void onItemChecked(String type);
    }

    public CheckGroupView(Context context) {
        this(context, null);
    }

    public CheckGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<CountTypeBean.DataBean> items) {
        this.items = items;
        removeAllViews();
        // Old buttons are removed first, so calling setItems again replaces the whole row and the
        // tags restart at 0.
        for (int i = 0; i < items.size(); i++) {
            CountTypeBean.DataBean item = items.get(i);
            CheckBox btn = new CheckBox(getContext());
            // Dropping the button drawable leaves the background selector as the only indicator of
            // the checked state.
            btn.setButtonDrawable(null);
            btn.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dp_60));
            btn.setText(item.getEnumName());
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(12);
            btn.setPadding(getResources().getDimensionPixelSize(R.dimen.base_common_padding_small), getResources().getDimensionPixelSize(R.dimen.base_common_padding_small), getResources().getDimensionPixelSize(R.dimen.base_common_padding_small), getResources().getDimensionPixelSize(R.dimen.base_common_padding_small));
            btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The first button gets the left-end background and the last gets the right-end one,
            // so a single item uses the left style. With two items there is no middle button.
            if (i == 0) {
                btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_left_check, null));
                btn.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_white, null));
            } else if (i == (items.size() - 1)) {
                btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_right_check, null));
                btn.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
            } else {
                btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.skmainpage_selector_center_check, null));
                btn.setTextColor(ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
            }
            btn.setOnClickListener(this);
            // The tag is the index that onClick reads back and that updateCheckStates looks up
            // with findViewWithTag.
            btn.setTag(i);
            addView(btn);
        }
        // The list must hold at least one entry, because the first item is read here. The listener
        // is not called for this selection.
        selectIndex(0);
    }

    public CountTypeBean.DataBean getCheckedItem() {
        return checkedItem;
    }

    private void selectIndex(int index) {
        checkedIndex = index;
        checkedItem = items.get(checkedIndex);
        updateCheckStates();
    }

    @Override
    public void onClick(View v) {
        // setItems stored the tag as a boxed int, so this cast unboxes it back to the index.
        int index = (int) v.getTag();
        selectIndex(index);
        // A listener must be set before the first click, since it is called here without a null
        // check.
        listener.onItemChecked(items.get(checkedIndex).getEnumValue());
    }

    public void setCheckedItemListener(OnCheckedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Restyles every button, not only the old and new ones. The checked button gets white text and
     * the rest get the main text colour.
     */
    private void updateCheckStates() {
        for (int i = 0; i < items.size(); i++) {
            ((CheckBox) findViewWithTag(i)).setChecked(checkedIndex == i);
            ((CheckBox) findViewWithTag(i)).setTextColor(checkedIndex == i ? ResourcesCompat.getColor(getResources(), R.color.base_color_white, null) : ResourcesCompat.getColor(getResources(), R.color.base_color_main_text, null));
        }
    }
}
