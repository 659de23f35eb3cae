/*
 * Icon-only BottomTab that inflates its own layout and finds no name or badge view, so the
 * inherited text and badge methods do nothing. Its init replaces the parent's and is called from
 * the BottomTab constructor with null attributes, since the only constructor passes none.
 */
package com.telrolia.ecloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.telrolia.skeg.R;

import app.core2.AppContext;

import androidx.core.content.ContextCompat;
public class IconBottomTab extends BottomTab {

    public IconBottomTab(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.app_icon_bottom_tab, this, true);
        // Overwrites the shared static tabHeight, so Glide icon sizes for every tab follow the tab
        // constructed last.
        tabHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
        iconView = findViewById(R.id.imgIcon);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, com.telrolia.ecloud.R.styleable.BottomTab);
            // Defaults differ from BottomTab: gray when unchecked, black when checked.
            uncheckedColor = array.getColor(com.telrolia.ecloud.R.styleable.BottomTab_tab_unchecked_text_color, Color.GRAY);
            checkedColor = array.getColor(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked_text_color, Color.BLACK);
            // An absent icon attribute gives -1, getDrawable throws, and the catch skips the rest,
            // including setChecked; the finally block still recycles the array.
            uncheckedIcon = ContextCompat.getDrawable(AppContext.getApplication(), array.getResourceId(com.telrolia.ecloud.R.styleable.BottomTab_tab_unchecked_icon, -1));
            checkedIcon = ContextCompat.getDrawable(AppContext.getApplication(), array.getResourceId(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked_icon, -1));
            setChecked(array.getBoolean(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked, false));
        } catch (Exception e) {
            // ignore exception
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

    }
}
