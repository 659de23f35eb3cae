/*
 * Builds one bottom-bar tab from an inflated layout holding a name label, a badge and an icon, and
 * switches the icon and text color between a checked and an unchecked set. Colors, icons, text and
 * the initial checked state come from the BottomTab styleable attributes in init, which subclasses
 * may override. The icon setters accept an empty value meaning a bundled default, a local file
 * path, or a network URL loaded through Glide. setChecked notifies the registered
 * OnTabCheckedChangeListener, which BottomBar uses to coordinate selection.
 */
package com.telrolia.ecloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.telrolia.ecloudbase.widget.textview.BudgeTextView;
import com.telrolia.skeg.R;

import com.bumptech.glide.request.transition.Transition;

import app.glide.GlideApp;

import app.core2.AppContext;

import androidx.core.content.ContextCompat;
/**
 * 底部导航栏中的Tab项
 */
public class BottomTab extends FrameLayout {

    /**
     * Outside init each use of these views is null-checked, because a subclass may inflate a
     * layout that lacks some of them.
     */
    public TextView nameView;
    public BudgeTextView badgeView;
    public ImageView iconView;

    public boolean checked;

    public int uncheckedColor;
    public int checkedColor;

    /**
     * Static, so all tabs share it and each init overwrites it; Glide targets use it as the pixel
     * width and height of loaded icons, taking the value from the most recently constructed tab.
     */
    public static int tabHeight = 58;

    public Drawable checkedIcon;
    public Drawable uncheckedIcon;

    public OnTabCheckedChangeListener checkedListener;

    public BottomTab(@NonNull Context context) {
        this(context, null);
    }

    public BottomTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // The layout is attached to this frame first so the findViewById calls below can find its
        // views.
        LayoutInflater.from(context).inflate(R.layout.app_bottom_tab, this, true);
        tabHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        badgeView = findViewById(R.id.tvBudgeNum);
        nameView = findViewById(R.id.tvName);
        iconView = findViewById(R.id.imgIcon);

        // Missing colors default to white.
        TypedArray array = context.obtainStyledAttributes(attrs, com.telrolia.ecloud.R.styleable.BottomTab);
        uncheckedColor = array.getColor(com.telrolia.ecloud.R.styleable.BottomTab_tab_unchecked_text_color, Color.WHITE);
        checkedColor = array.getColor(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked_text_color, Color.WHITE);
        // getResourceId gives -1 when an icon attribute is absent; getDrawable then throws and the
        // catch leaves the icon null. A missing unchecked icon also skips loading the checked one.
        try {
            uncheckedIcon = ContextCompat.getDrawable(AppContext.getApplication(), array.getResourceId(com.telrolia.ecloud.R.styleable.BottomTab_tab_unchecked_icon, -1));
            checkedIcon = ContextCompat.getDrawable(AppContext.getApplication(), array.getResourceId(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked_icon, -1));
        } catch (Exception e) {
            // ignore exception
        }
        nameView.setText(array.getString(com.telrolia.ecloud.R.styleable.BottomTab_tab_word));
        // Runs after colors and icons are read so the initial look uses them; no listener is
        // registered during construction, so nobody is notified.
        setChecked(array.getBoolean(com.telrolia.ecloud.R.styleable.BottomTab_tab_checked, false));
        array.recycle();
    }

    /**
     * Empty url selects the bundled default icon, a non-network url is read as a file path, and an
     * http or https url is loaded asynchronously by Glide. The drawable is always stored but shown
     * only while the tab is checked, so setChecked can show it later. Returns this for chaining.
     */
    public BottomTab setCheckedIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            checkedIcon = ContextCompat.getDrawable(AppContext.getApplication(), R.mipmap.app_workbench_checked);
            if (checked) {
                if (null != iconView) {
                    iconView.setImageDrawable(checkedIcon);
                }
            }
        } else if (!URLUtil.isNetworkUrl(url)) {
            // createFromPath returns null when the file cannot be decoded, leaving the tab with no
            // checked icon.
            checkedIcon = Drawable.createFromPath(url);
            if (checked) {
                if (null != iconView) {
                    iconView.setImageDrawable(checkedIcon);
                }
            }
        } else {
            GlideApp.with(getContext()).load(url)
                    .into(new SimpleTarget<Drawable>(tabHeight, tabHeight) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // checked is read when the load finishes, not when it started, so a
                            // tab unchecked in the meantime only stores the drawable.
                            checkedIcon = resource;
                            if (checked) {
                                if (null != iconView) {
                                    iconView.setImageDrawable(resource);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            //加载失败，设置本地
                            checkedIcon = ContextCompat.getDrawable(AppContext.getApplication(), R.mipmap.app_workbench_checked);
                            if (checked) {
                                if (null != iconView) {
                                    iconView.setImageDrawable(checkedIcon);
                                }
                            }
                        }
                    });
        }
        return this;
    }

    /**
     * Same three cases as setCheckedIcon, for the unchecked drawable, which is shown only while
     * the tab is unchecked.
     */
    public BottomTab setUncheckedIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            uncheckedIcon = ContextCompat.getDrawable(AppContext.getApplication(), R.mipmap.app_workbench_unchecked);
            if (!checked) {
                if (null != iconView) {
                    iconView.setImageDrawable(uncheckedIcon);
                }
            }
        } else if (!URLUtil.isNetworkUrl(url)) {
            uncheckedIcon = Drawable.createFromPath(url);
            if (!checked) {
                if (null != iconView) {
                    iconView.setImageDrawable(uncheckedIcon);
                }
            }
        } else {
            GlideApp.with(getContext()).load(url)
                    .into(new SimpleTarget<Drawable>(tabHeight, tabHeight) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            uncheckedIcon = resource;
                            if (!checked) {
                                if (null != iconView) {
                                    iconView.setImageDrawable(resource);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            //加载失败，设置本地
                            uncheckedIcon = ContextCompat.getDrawable(AppContext.getApplication(), R.mipmap.app_workbench_unchecked);
                            if (!checked) {
                                if (null != iconView) {
                                    iconView.setImageDrawable(uncheckedIcon);
                                }
                            }
                        }
                    });
        }
        return this;
    }

    /**
     * The color is kept for later state changes and applied now only if the tab is checked;
     * setUncheckedTextColor does the reverse.
     */
    public BottomTab setCheckedTextColor(int checkedTextColor) {
        this.checkedColor = checkedTextColor;
        if (checked) {
            if (null != nameView) {
                nameView.setTextColor(checkedTextColor);
            }
        }
        return this;
    }

    public BottomTab setUncheckedTextColor(int uncheckedTextColor) {
        this.uncheckedColor = uncheckedTextColor;
        if (!checked) {
            if (null != nameView) {
                nameView.setTextColor(uncheckedTextColor);
            }
        }

        return this;
    }


    public BottomTab setText(String text) {
        if (null != nameView) {
            nameView.setText(text);
        }
        return this;
    }

    /**
     * Returns 0 when the layout has no badge view.
     */
    public int getBadgeNum() {
        if (null != badgeView) {
            return badgeView.getBudgeNum();
        }
        return 0;
    }

    public void setBudgeNum(int num) {
        if (null != badgeView) {
            badgeView.setBudgeNum(num);
        }
    }

    /**
     * The listener runs before checked and the visuals change, so isChecked() still returns the
     * old value inside the callback. With BottomBar as listener, checking a tab first runs the
     * bar's onClick, which may call setChecked on other tabs or on this one again before this call
     * finishes.
     */
    public void setChecked(boolean checked) {
        if (checkedListener != null) {
            checkedListener.onTabCheckedChanged(this, checked);
        }
        this.checked = checked;
        if (checked) {
            if (null != iconView) {
                iconView.setImageDrawable(checkedIcon);
            }
            if (null != nameView) {
                nameView.setTextColor(checkedColor);
            }
        } else {
            if (null != iconView) {
                iconView.setImageDrawable(uncheckedIcon);
            }
            if (null != nameView) {
                nameView.setTextColor(uncheckedColor);
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnTabCheckedChangeListener(OnTabCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    /**
     * Implemented by BottomBar; isChecked carries the new state even though the tab's own field is
     * not yet updated when this is called.
     */
    public interface OnTabCheckedChangeListener {
        /**
         * Called when the checked state of a Tab has changed.
         *
         * @param buttonView The bottom tab view whose state has changed.
         * @param isChecked  The new checked state of Tab.
         */
        void onTabCheckedChanged(BottomTab buttonView, boolean isChecked);
    }
}
