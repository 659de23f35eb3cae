/*
 * Code input row with a get-code button that turns into a once-per-second countdown. Button taps
 * and every code edit go to one VerificationCodeListener. The host calls startCountdown once a
 * code has been sent. When the count reaches zero, the button gets back its click listener, press
 * alpha, verifyColor and label. The countdown subscription is disposed when the view leaves its
 * window.
 */
package com.telrolia.module_login.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrolia.module_login.R;
import com.telrolia.widget.view.AlphaTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import scheduler.RxSchedulers;

import app.core2.AppContext;

import androidx.core.content.ContextCompat;
/**
 * 验证码输入布局
 */
public class VerificationInputLayout extends FrameLayout implements View.OnClickListener,
        TextWatcher {

    /**
     * 获取验证码按钮
     */
    public AlphaTextView getCodeButton;

    /**
     * 倒计时
     */
    public int countSec = 60;

    /**
     * 获取验证码监听器
     */
    public VerificationCodeListener listener;

    /**
     * 倒计时订阅
     */
    public Disposable countdownDisposable;

    /**
     * 验证码输入框
     */
    public EditText codeEditText;

    /**
     * 获取验证码按钮颜色
     */
    public int verifyColor = 0;

    public VerificationInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        // The accent color is the default until setVerificationColor replaces it;
        // restoreGetCodeButton reapplies whichever color is current.
        verifyColor = ContextCompat.getColor(context, R.color.colorAccent);
         LayoutInflater.from(context).inflate(R.layout.login_view_verification_inputlayout, this, true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.verificationInputLayout);
        String verifyHint = typedArray.getString(R.styleable.verificationInputLayout_verifyHint);
        int verifyHintColor = typedArray.getColor(R.styleable.verificationInputLayout_verifyHintTextColor, Color.parseColor("#a3a3a3"));
        int verifyTextColor = typedArray.getColor(R.styleable.verificationInputLayout_verifyTextColor, Color.parseColor("#000000"));
        float textSize = typedArray.getDimension(R.styleable.verificationInputLayout_verifyTextSize, -1f);
        boolean noTextAndIcon = typedArray.getBoolean(R.styleable.verificationInputLayout_noTextAndIcon, false);
        int verifyIconId = typedArray.getResourceId(R.styleable.verificationInputLayout_verifyIcon, -1);
        // noTextAndIcon hides both the label and the icon. Otherwise an icon id above 0 replaces
        // the label, and with no icon the label is shown.
        if (noTextAndIcon) {
            findViewById(R.id.tvInputTypeName).setVisibility(GONE);
            findViewById(R.id.ivIcon).setVisibility(GONE);
        } else {
            if (verifyIconId > 0) {
                findViewById(R.id.tvInputTypeName).setVisibility(GONE);
                ImageView verifyImageView = findViewById(R.id.ivIcon);
                verifyImageView.setVisibility(VISIBLE);
                verifyImageView.setImageResource(verifyIconId);
            } else {
                findViewById(R.id.ivIcon).setVisibility(GONE);
                findViewById(R.id.tvInputTypeName).setVisibility(VISIBLE);
            }
        }
        EditText verifyEditText = findViewById(R.id.etInput);
        codeEditText = verifyEditText;
        // An empty hint attribute keeps the layout's own hint.
        if (!TextUtils.isEmpty(verifyHint)) {
            verifyEditText.setHint(verifyHint);
        }
        verifyEditText.setHintTextColor(verifyHintColor);
        verifyEditText.setTextColor(verifyTextColor);
        if (textSize > 0) {
            verifyEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // The code field is always numeric, whatever the XML says.
        verifyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        getCodeButton = findViewById(R.id.tvVerificationGet);

        bindListeners();

        typedArray.recycle();
    }

    public final void bindListeners() {
        getCodeButton.setOnClickListener(this);
        ((EditText) findViewById(R.id.etInput)).addTextChangedListener(this);
    }

    /**
     * 获取输入的验证码
     *
     * @return 验证码，若未输入返回空字符串，不为null
     */
    public String getInput() {
        // Returns "" for null or empty text, never null.
        Editable editable = ((EditText) findViewById(R.id.etInput)).getText();
        if (TextUtils.isEmpty(editable))
            return "";
        else
            return editable.toString();
    }

    public void clearInput() {
        ((EditText) findViewById(R.id.etInput)).setText(null);
    }

    public void setInput(String input) {
        ((EditText) findViewById(R.id.etInput)).setText(input);
    }

    /**
     * take() fixes the tick count when startCountdown runs, while map reads this field on every
     * tick. Changing it during a countdown therefore shifts the displayed numbers without changing
     * how many ticks occur.
     */
    public void setCountSec(int countSec) {
        this.countSec = countSec;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // While the current countdown's disposable is still live, repeated calls do nothing.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            //正在倒计时，不做处理
            return;
        }
        //禁用获取验证码按钮
        getCodeButton.setOnClickListener(null);
        // Together with removing the click listener and graying the text, this is what disables
        // the button during the count.
        getCodeButton.setChangeAlphaWhenPress(false);
        getCodeButton.setTextColor(ContextCompat.getColor(AppContext.getApplication(),
                R.color.base_color_gray));

        // Ticks start at once and repeat every second. With countSec 60, take(61) and countSec
        // minus the tick give 60, 59, ..., 0, which is 61 values in all.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS, RxSchedulers.getMainScheduler())
                .take(countSec + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countSec - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The label shows the remaining seconds through the resend format string.
                        if (getCodeButton != null) {
                            getCodeButton.setText(String.format(getContext().getString(R.string.login_verification_resend_countdown), aLong + ""));
                        }
                        // The last value, 0, restores the button, and take then completes the
                        // stream.
                        if (aLong <= 0) {
                            //倒计时结束
                            restoreGetCodeButton();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvVerificationGet) {
            if (listener != null) {
                listener.onGetCodeClicked();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits are ignored when there is no listener. Empty text is reported as "".
        if (listener == null) return;
        if (TextUtils.isEmpty(s)) {
            listener.onCodeTextChanged("");
        } else {
            listener.onCodeTextChanged(s.toString());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so they no longer update the button once the view is off screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 设置获取验证码监听器
     *
     * @param l {@link VerificationCodeListener}
     */
    public void setOnGetVerificationClickListener(VerificationCodeListener l) {
        listener = l;
    }

    /**
     * 获取验证码相关事件监听
     */
    public interface VerificationCodeListener {
        /**
         * 获取验证码被点击
         */
        void onGetCodeClicked();

        /**
         * 验证码输入内容发生变化
         *
         * @param code 验证码
         */
        void onCodeTextChanged(String code);
    }

    /**
     * 设置输入框是否可用
     */
    public void setInputEnable(boolean enabled) {
        findViewById(R.id.etInput).setEnabled(enabled);
    }

    public void setVerificationColor(int color) {
        // Stored so restoreGetCodeButton can reapply it after a countdown, and applied to the
        // button now.
        this.verifyColor = color;
        getCodeButton.setTextColor(color);
    }

    /**
     * 重置获取验证码按钮
     */
    public final void restoreGetCodeButton() {
        // Undoes each change startCountdown made, then resets the label to the get-code text.
        getCodeButton.setOnClickListener(this);
        getCodeButton.setChangeAlphaWhenPress(true);
        getCodeButton.setTextColor(verifyColor);
        getCodeButton.setText(getContext().getResources().getString(R.string.login_verification_get));
    }
}
