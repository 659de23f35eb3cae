/*
 * A reusable labelled row holding a name text and a value text. Both are filled at construction
 * from the hi_itemName and hi_itemValueInfo XML attributes. setItemName and setItemValueInfo
 * replace either one later from code.
 */
package com.telrolia.usercenter.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrolia.usercenter.R;

public class HorizontalItemLayout extends FrameLayout {


    public HorizontalItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initAttrs(context,attrs);



    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // Inflation has to come before the findViewById calls below, which look up children of
        // this frame.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_horizeontalitem, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.usercenter_horizontalitem);

        // An absent attribute makes getString return null, and TextView shows null as empty text.
        String itemName = ta.getString(R.styleable.usercenter_horizontalitem_hi_itemName);
        ((TextView) (findViewById(R.id.tvItemName))).setText(itemName);

        String itemValueInfo=ta.getString(R.styleable.usercenter_horizontalitem_hi_itemValueInfo);
        ((TextView) (findViewById(R.id.itemValueInfo))).setText(itemValueInfo);


    }


    public void setItemName(String name){
        ((TextView)(findViewById(R.id.tvItemName))).setText(name);
    }

    public void setItemValueInfo(String itemValueInfo){
        ((TextView) (findViewById(R.id.itemValueInfo))).setText(itemValueInfo);
    }

}
