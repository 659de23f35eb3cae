/*
 * An edit field that shows a clear icon in its right compound-drawable slot only while it has
 * focus and holds text, and empties itself when a touch is released over that icon. The icon is
 * the drawableRight given in layout or, if there is none, a default mipmap, sized to its intrinsic
 * bounds. The view registers itself as its own focus listener and text watcher, so onFocusChange
 * and onTextChanged together decide visibility; an outside call to setOnFocusChangeListener
 * replaces that listener. An optional OnClearListener is told after each clear.
 */
package com.telrolia.module_shuikumainpage.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrolia.module_shuikumainpage.R;

/**
 * 带有清空功能的文本控件
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    /**
     * Set through setAddClickClearListener; when null, clearing still happens but nobody is
     * notified.
     */
    OnClearListener clickListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //使用EditText的默认样式
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        //获取EditText的DrawableRight,有可能为空
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            //如果没有的话就用默认的
            clearIcon = getResources().getDrawable(R.mipmap.skmainpage_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //默认隐藏清除图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置文字变化的监听
        addTextChangedListener(this);
    }

    /**
     * 因为不能直接给EditText的图标设置点击事件，所以用触摸事件来模拟
     * 当我们按下的位置在EditText的宽度-图标到控件右边的间距-图标的宽度和
     * EditText的宽度-图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     *
     * @param event
     * @return 父类的处理结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the left edge of the right drawable area to the inner
                // edge of the right padding: width 500, paddingRight 20 and icon plus drawable
                // padding 50 give x between 430 and 480.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon while focused; super
                    // still receives the event afterwards.
                    setText("");
                    if (clickListener != null) {
                        clickListener.onClear();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        //这四个参数表示控件左，上，右，下四条边所显示的Drawable
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Guarded by focus so that text set while the field is unfocused does not show the icon.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnClearListener {
        //点击清除图标时调用的方法
        void onClear();
    }

    //配置点击事件
    public void setAddClickClearListener(OnClearListener clearListener) {
        this.clickListener = clearListener;
    }

}
