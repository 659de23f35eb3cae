/*
 * Draws a vertical wheel of strings that the user drags to choose one. Touch moves add to
 * scrollOffset, and once it passes half the item spacing (minTextSize * 2.8) the selection shifts
 * by one item. On release, an RxJava interval ticks every 10 ms into the handler, which eases the
 * offset back to zero and then reports the centred string. In loop mode the list itself is rotated
 * while selectedIndex stays put; otherwise selectedIndex moves.
 */
package com.telrolia.module_shuikumainpage.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrolia.dialog.R;

import androidx.core.content.ContextCompat;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DatePickerView extends View {
    /**
     * Text alpha ranges from minAlpha, at a quarter of the height or more from the centre, up to
     * maxAlpha at the centre.
     */
    private final float maxAlpha = 255, minAlpha = 120;
    private boolean isLoop = true,//是否循环滚动
            measured = false,//是否测量完成
            canScroll = true;//是否可滚动
    /**
     * scrollOffset is the wheel's vertical shift in pixels and is positive when dragged down. The
     * text sizes here are only defaults until onMeasure replaces them.
     */
    private float lastTouchY,//最后一次触摸的Y坐标
            scrollOffset = 0,//正则居中的偏移位置
            maxTextSize = 50,
            minTextSize = 30;
    private int viewHeight, viewWidth,//view宽高
            selectedIndex;//被选择项的索引
    private List<String> items;
    private Paint otherPaint, centerPaint;
    private Disposable scrollDisposable;
    private OnSelectListener onSelectListener;
    /**
     * Handles each animation tick on the constructing thread's looper. It steps the offset 10 px
     * toward zero, for example 35, 25, 15, 5, then snaps to zero once below 10, stops the interval
     * and notifies the listener.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < 10) {
                scrollOffset = 0.f;
                if (scrollDisposable != null) {
                    scrollDisposable.dispose();
                    scrollDisposable = null;
                    // Notification happens only when an animation was running, so a drag released
                    // at exactly zero offset reports nothing.
                    notifySelected();
                }
            } else {
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 10;
            }
            invalidate();
        }
    };
    private final Context context;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void onActionDown(MotionEvent event) {
        // A new touch stops any running settle animation, so the finger takes over from the
        // current offset.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
        lastTouchY = event.getY();
    }

    private void onActionUp() {
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0.f;
        } else {
            startScrollAnimation();
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (items == null || items.size() == 0) return;

        // The threshold is viewHeight / 4. With a height of 400, sizes run from 25 to 50, the
        // spacing is 70 and the threshold is 100, so the centre item at offset 0 gets size 50 and
        // alpha 255.
        float factor = calcScaleFactor(viewHeight / 4f, scrollOffset);
        centerPaint.setTextSize((maxTextSize - minTextSize) * factor + minTextSize);
        centerPaint.setAlpha((int) (factor * (maxAlpha - minAlpha) + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) ((viewHeight / 2.0) + scrollOffset);
        Paint.FontMetricsInt metricsInt = centerPaint.getFontMetricsInt();
        // Subtracting the midpoint of the top and bottom font metrics centres the glyphs
        // vertically on y rather than sitting them on it.
        float baseLine = (float) (y - ((metricsInt.bottom / 2.0) + (metricsInt.top / 2.0)));
        canvas.drawText(items.get(selectedIndex), x, baseLine, centerPaint);

        for (int i = 1; selectedIndex - i >= 0; i++)
            drawOtherText(canvas, i, -1);


        for (int i = 1; selectedIndex + i < items.size(); i++)
            drawOtherText(canvas, i, 1);

    }

    private void drawOtherText(Canvas canvas, int currentIndex, int type) {
        // Continuing the 400-height example, the first neighbour sits at offset 70. Its factor is
        // 1 - 0.49 = 0.51, giving a size of about 37.8 and an alpha of 188.
        float offsetY = minTextSize * 2.8f * currentIndex + scrollOffset * type;
        float factor = calcScaleFactor(viewHeight / 4f, offsetY);
        otherPaint.setTextSize((maxTextSize - minTextSize) * factor + minTextSize);
        otherPaint.setAlpha((int) (factor * (maxAlpha - minAlpha) + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + type * offsetY);
        Paint.FontMetricsInt metricsInt = otherPaint.getFontMetricsInt();
        float baseLine = (float) (y - ((metricsInt.bottom / 2.0) + (metricsInt.top / 2.0)));
        canvas.drawText(items.get(selectedIndex + type * currentIndex), x, baseLine, otherPaint);
    }

    private void initPaints() {
        items = new ArrayList<>();
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.dialoglib_title));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context, R.color.dialoglib_title));
    }

    /**
     * Moving the first item to the end shifts every item up one index, so the next item becomes
     * centred without changing selectedIndex. The list is the one passed to setData, so the
     * caller's list is reordered too.
     */
    private void rotateForward() {
        if (isLoop) {
            String item = items.get(0);
            items.remove(0);
            items.add(item);
        }
    }

    private void rotateBackward() {
        if (isLoop) {
            String item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        }
    }

    /**
     * Parabolic falloff of 1 - (y / threshold)^2, clamped at 0, so text at or beyond the threshold
     * gets the minimum size and alpha.
     */
    private float calcScaleFactor(float threshold, float y) {
        float result = (float) (1 - Math.pow(y / threshold, 2));
        return result < 0 ? 0 : result;
    }

    /**
     * 通知被选中监听
     */
    private void notifySelected() {
        if (onSelectListener != null)
            onSelectListener.onSelected(items.get(selectedIndex));
    }

    private void startScrollAnimation() {
        // Ticks are observed on the main thread and relayed to the handler, which does the actual
        // offset update.
        scrollDisposable = Flowable.interval(0L, 10L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        handler.sendMessage(handler.obtainMessage());

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (canScroll)
            return super.dispatchTouchEvent(event);
        else
            return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the interval so it no longer posts to the handler after the view leaves the
        // window.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawCenterText(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();//高度
        viewWidth = getMeasuredWidth();//宽度
        // Drawing waits for this step because every size derives from the height. The centred text
        // is an eighth of the height and the smallest text is half of that.
        maxTextSize = viewHeight / 8.f;
        minTextSize = maxTextSize / 2.0f;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                scrollOffset += (event.getY() - lastTouchY);
                // The threshold is half the item spacing. With a spacing of 70, dragging 40 px
                // down passes 35, the previous item takes the centre and the offset becomes -30,
                // so the text stays where it was on screen.
                if (scrollOffset > (minTextSize * 2.8f) / 2) {
                    // Without looping, the top item cannot be passed, but the touch position is
                    // still tracked and the view redrawn.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }

                    if (!isLoop)
                        selectedIndex--;
                    rotateBackward();
                    scrollOffset -= minTextSize * 2.8f;

                } else if (scrollOffset < (minTextSize * -2.8f) / 2) {
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop)
                        selectedIndex++;
                    rotateForward();
                    scrollOffset += minTextSize * 2.8f;
                }

                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onActionUp();
                break;
        }

        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setData(List<String> items) {
        if (items != null) {
            this.items = items;
            // The selection starts a quarter of the way down the list, for example index 3 for 12
            // items.
            selectedIndex = items.size() / 4;
            invalidate();
        }
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // In loop mode the chosen item is rotated to the middle index. With 10 items and
            // selected 2, distance is 3, so three backward rotations move the item to index 5 and
            // selectedIndex follows it.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateForward();

                    selectedIndex--;
                }

            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects the first entry equal to the given text; nothing changes if none matches.
     */
    public void setSelected(String time) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(time)) {
                setSelected(i);
                break;
            }
        }
    }

    public interface OnSelectListener {
        void onSelected(String text);
    }

}
