/*
 * A FrameLayout row that inflates a name/value layout and fills its two TextViews from the
 * hi_itemName and hi_itemValueInfo XML attributes, with setters to change either text at runtime.
 */
package com.telrolia.module_usercenter.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrolia.module_usercenter.R;

public class HorizontalItemLayout extends FrameLayout {
    public HorizontalItemLayout(Context context) {
        this(context, null);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read once, at construction.
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflation comes first so tvItemName and itemValueInfo exist before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_horizeontalitem, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.usercenter_horizontalitem);
        // When the attribute is absent (including the code-only constructor, where attrs is null)
        // getString returns null and the TextView shows no text.
        String itemName = typedArray.getString(R.styleable.usercenter_horizontalitem_hi_itemName);
        TextView tvItemName = findViewById(R.id.tvItemName);
        tvItemName.setText(itemName);
        String itemValueInfo = typedArray.getString(R.styleable.usercenter_horizontalitem_hi_itemValueInfo);
        TextView tvItemValueInfo = findViewById(R.id.itemValueInfo);
        tvItemValueInfo.setText(itemValueInfo);
    }

    /**
     * 设置Item name
     */
    public void setItemName(String name) {
        // The TextView is looked up on each call rather than cached in a field.
        TextView tvItemName = findViewById(R.id.tvItemName);
        tvItemName.setText(name);
    }

    /**
     * 设置Item Value备注信息
     */
    public void setItemValueInfo(String value) {
        // Like setItemName, this finds the TextView on each call; the text replaces whatever the
        // XML attribute set.
        TextView tvItemValueInfo = findViewById(R.id.itemValueInfo);
        tvItemValueInfo.setText(value);
    }
}
