/*
 * Edit field that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when that icon is tapped. init registers focus and text-change
 * callbacks on the view itself. These keep hasFoucs and the icon's visibility in step.
 * onTouchEvent checks whether the icon is present to decide if a tap can clear. onDestroy
 * unregisters those self-listeners.
 */
package com.telrolia.skmainpage.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrolia.skmainpage.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFoucs;
    OnAddClickClearListener mOnAddClickClearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.skmainpage_delete);
        }
        // Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws with the drawable's existing bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 设置图标为不可见状态
        setClearIconVisible(false);
        // 设置焦点改变和文本改变事件监听器
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void onDestroy() {
        setOnFocusChangeListener(null);
        removeTextChangedListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Index 2 is the right slot in the left, top, right, bottom array. The other three
        // drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, so text set from code does not show it.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A tap counts only inside the drawable's strip, between the plain right padding
                // and the total right padding. With width 300, total right padding 60 and padding
                // 10, x must lie between 240 and 290.
                boolean touchable = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
                if (touchable) {
                    this.setText("");
                    if (mOnAddClickClearListener != null) {
                        mOnAddClickClearListener.clickClear();
                    }
                }
            }
        }
        // The event still goes to the superclass, so normal cursor and focus handling runs after a
        // clear.
        return super.onTouchEvent(event);
    }

    public void setAddClickClearListener(OnAddClickClearListener onAddClickClearListener) {
        mOnAddClickClearListener = onAddClickClearListener;
    }

    public interface OnAddClickClearListener {
        void clickClear();
    }
}
