/*
 * Button-like frame that shows either a label or a loading indicator. The host drives three
 * states: reset (label shown, disabled, pressed), ready (label shown, enabled) and loading
 * (indicator shown, disabled, pressed). Overrides of setEnabled and setPressed pass each change to
 * a ViewAlphaHelper so the frame's alpha follows the state.
 */
package com.telrolia.module_login.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrolia.module_login.R;

import ui.alpha.ViewAlphaHelper;

/**
 * 登录按钮布局，集合了一些状态
 * 1. 初始状态；
 * 2. 准备登录，有验证码；
 * 3. 登录中
 */
public class LoginLayout extends FrameLayout {

    /**
     * Created on first use by getAlphaViewHelper.
     */
    public ViewAlphaHelper alphaHelper;

    public LoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The frame itself takes the clicks, so its whole area acts as the button.
        setClickable(true);

        View layout = LayoutInflater.from(context).inflate(R.layout.login_view_login, this, true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.loginLayout);
        String loginBtnText = typedArray.getString(R.styleable.loginLayout_btnText);
        TextView textView = layout.findViewById(R.id.tvParpareLogin);
        // The label defaults to "登录" when btnText is not set.
        textView.setText((loginBtnText == null) ? "登录" : loginBtnText);
    }

    /**
     * Lazy creation means any setEnabled or setPressed call finds a helper, whenever that call
     * comes.
     */
    private ViewAlphaHelper getAlphaViewHelper() {
        if (alphaHelper == null) {
            alphaHelper = new ViewAlphaHelper(this);
        }
        return alphaHelper;
    }

    /**
     * 显示登录中状态
     */
    public void showLoading() {
        findViewById(R.id.tvParpareLogin).setVisibility(GONE);
        findViewById(R.id.llLogining).setVisibility(VISIBLE);
        setEnabled(false);
        // Loading keeps the frame pressed, so setPressed applies the touch alpha while disabled.
        setPressed(true);
    }

    /**
     * 隐藏登录中状态，显示准备登录
     */
    public void hideLoading() {
        findViewById(R.id.tvParpareLogin).setVisibility(VISIBLE);
        findViewById(R.id.llLogining).setVisibility(GONE);
        setEnabled(true);
        setPressed(false);
    }

    /**
     * 重置状态
     */
    public void resetState() {
        findViewById(R.id.tvParpareLogin).setVisibility(VISIBLE);
        findViewById(R.id.llLogining).setVisibility(GONE);
        // Differs from hideLoading only in being disabled and pressed; the label stays visible.
        setEnabled(false);
        setPressed(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().updateAlpha(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().updateTouchAlpha(this, pressed);
    }

    /**
     * Switches the helper's alpha change on press on or off.
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setPressAlphaEnabled(changeAlphaWhenPress);
    }
}
