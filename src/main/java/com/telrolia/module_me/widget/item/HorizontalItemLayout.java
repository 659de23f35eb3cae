/*
 * Inflates a fixed row layout (an icon, an item name and a value text) into this frame and fills
 * the three views from XML attributes at construction. Callers can later replace the name or the
 * value, or set the icon from a drawable id or from a URL loaded through Glide. Each setter looks
 * its child view up by id on every call rather than caching it.
 */
package com.telrolia.module_me.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.module_me.R;

import app.glide.GlideApp;

/**
 * 描述：水平线条Item
 */
public class HorizontalItemLayout extends FrameLayout {
    public HorizontalItemLayout(Context context) {
        this(context, null);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Inflating with attachToRoot true must come before the findViewById calls below, because the
     * child views exist only after it. A missing icon attribute yields -1, which leaves the
     * layout's own image in place. Missing text attributes are passed on as null, which a TextView
     * shows as empty text.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.me_view_horizeontalitem, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.me_horizontalitem);
        int imageId = array.getResourceId(R.styleable.me_horizontalitem_hi_icon, -1);
        if (imageId != -1) {
            ImageView imageView = findViewById(R.id.imgIcon);
            imageView.setImageResource(imageId);
        }
        String itemName = array.getString(R.styleable.me_horizontalitem_hi_itemName);
        TextView textView = findViewById(R.id.tvItemName);
        textView.setText(itemName);
        String itemValueInfo = array.getString(R.styleable.me_horizontalitem_hi_itemValueInfo);
        TextView textValueInfo = findViewById(R.id.itemValueInfo);
        textValueInfo.setText(itemValueInfo);
    }

    public ImageView getImageView() {
        ImageView imageView = findViewById(R.id.imgIcon);
        return imageView;
    }

    public void setItemName(String name) {
        TextView textView = findViewById(R.id.tvItemName);
        textView.setText(name);
    }

    public void setItemValueInfo(String valueInfo) {
        TextView textView = findViewById(R.id.itemValueInfo);
        textView.setText(valueInfo);
    }

    public void setImage(int drawableId) {
        ImageView imageView = findViewById(R.id.imgIcon);
        imageView.setImageResource(drawableId);
    }

    /**
     * The loaded image is cropped to a circle, unlike setImage(int), which sets the drawable
     * unchanged.
     */
    public void setImage(String url) {
        GlideApp
                .with(getContext())
                .load(url)
                .circleCrop()
                .into((ImageView) findViewById(R.id.imgIcon));
    }
}
