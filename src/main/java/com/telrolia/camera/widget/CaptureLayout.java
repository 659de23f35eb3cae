package com.telrolia.camera.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import listener.CaptureListener;
import listener.ReturnListener;
import listener.TypeListener;

/**
 * 拍照/录像操作区: 点按拍照, 长按录像(松开结束, 到时长自动结束), 拍完后显示取消/确认, 左侧返回
 */
public class CaptureLayout extends FrameLayout {

    /** 只能拍照 */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    /** 只能录像 */
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    /** 两者都可以 */
    public static final int BUTTON_STATE_BOTH = 259;
    /** 短于此时长(ms)的录像算过短 */
    public static final long MIN_RECORD_TIME = 1500L;

    private CaptureListener captureListener;
    private ReturnListener returnListener;
    private TypeListener typeListener;

    private int buttonFeatures = BUTTON_STATE_BOTH;
    private long duration = 15000L;
    private boolean recording;
    private long recordStartTime;
    private boolean longPressed;

    private final TextView tvTip;
    private final View btnCapture;
    private final TextView btnReturn;
    private final TextView btnCancel;
    private final TextView btnConfirm;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (buttonFeatures != BUTTON_STATE_ONLY_CAPTURE && captureListener != null) {
                recording = true;
                longPressed = true;
                recordStartTime = SystemClock.uptimeMillis();
                captureListener.onRecordStart();
            }
        }
    };

    private final Runnable recordTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            endRecord();
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int buttonSize = (int) (72 * density);

        tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(tvTip, tipParams);

        btnCapture = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        btnCapture.setBackground(circle);
        LayoutParams captureParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureParams.bottomMargin = (int) (24 * density);
        addView(btnCapture, captureParams);
        btnCapture.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onCaptureTouch(event);
            }
        });

        btnReturn = newButton(context, "返回", Gravity.BOTTOM | Gravity.START, density);
        btnReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled() && returnListener != null) {
                    returnListener.onReturn();
                }
            }
        });
        btnCancel = newButton(context, "取消", Gravity.BOTTOM | Gravity.START, density);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.cancel();
                }
            }
        });
        btnConfirm = newButton(context, "确认", Gravity.BOTTOM | Gravity.END, density);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onConfirm();
                }
            }
        });
        resetCaptureState();
    }

    private TextView newButton(Context context, String text, int gravity, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        button.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.bottomMargin = (int) (36 * density);
        params.leftMargin = padding;
        params.rightMargin = padding;
        addView(button, params);
        return button;
    }

    private boolean onCaptureTouch(MotionEvent event) {
        if (!isEnabled() && !recording) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                if (buttonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                    postDelayed(longPressRunnable, 500);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (recording) {
                    endRecord();
                } else if (!longPressed && buttonFeatures != BUTTON_STATE_ONLY_RECORDER && captureListener != null) {
                    captureListener.onTakePicture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (recording) {
                    endRecord();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 结束录像: 不足MIN_RECORD_TIME为过短
     */
    private void endRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(recordTimeoutRunnable);
        long time = SystemClock.uptimeMillis() - recordStartTime;
        if (captureListener != null) {
            if (time < MIN_RECORD_TIME) {
                captureListener.onRecordShort(time);
            } else {
                captureListener.onRecordEnd(time);
            }
        }
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setReturnListener(ReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setButtonFeatures(int buttonFeatures) {
        this.buttonFeatures = buttonFeatures;
        setTip(defaultTip());
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private String defaultTip() {
        switch (buttonFeatures) {
            case BUTTON_STATE_ONLY_CAPTURE:
                return "轻触拍照";
            case BUTTON_STATE_ONLY_RECORDER:
                return "按住摄像";
            default:
                return "轻触拍照，按住摄像";
        }
    }

    /**
     * 录像中: 到设定时长自动结束
     */
    public void startRecordState() {
        btnReturn.setVisibility(GONE);
        tvTip.setVisibility(INVISIBLE);
        removeCallbacks(recordTimeoutRunnable);
        if (duration > 0) {
            postDelayed(recordTimeoutRunnable, duration);
        }
    }

    /**
     * 拍完: 隐藏拍照按钮, 显示取消/确认
     */
    public void showConfirmState() {
        btnCapture.setVisibility(GONE);
        btnReturn.setVisibility(GONE);
        tvTip.setVisibility(INVISIBLE);
        btnCancel.setVisibility(VISIBLE);
        btnConfirm.setVisibility(VISIBLE);
    }

    public void resetCaptureState() {
        recording = false;
        removeCallbacks(longPressRunnable);
        removeCallbacks(recordTimeoutRunnable);
        btnCapture.setVisibility(VISIBLE);
        btnReturn.setVisibility(VISIBLE);
        btnCancel.setVisibility(GONE);
        btnConfirm.setVisibility(GONE);
        tvTip.setVisibility(VISIBLE);
        tvTip.setAlpha(1f);
    }

    /**
     * 可在任意线程调用
     */
    public void setTip(final String tip) {
        post(new Runnable() {
            @Override
            public void run() {
                tvTip.setText(tip);
                tvTip.setVisibility(VISIBLE);
            }
        });
    }

    public void setTextWithAnimation(final String tip) {
        post(new Runnable() {
            @Override
            public void run() {
                tvTip.setText(tip);
                tvTip.setVisibility(VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvTip, "alpha", 0f, 1f, 1f, 0f);
                animator.setDuration(2500);
                animator.start();
            }
        });
    }

    public String getTip() {
        return tvTip.getText().toString();
    }
}
