/*
 * A vertical drawer container with two children: the first is dragged by a ViewDragHelper between
 * top 0 (open) and the container height minus its own height (closed), and the second is always
 * laid out directly below it. Touches pass through the helper for both interception and handling.
 * On release the drawer settles to one end, and computeScroll drives that animation frame by
 * frame. status decides where layout places the drawer, while lastStatus, which changes only at
 * the two ends, decides how a release is resolved.
 */
package com.telrolia.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.telrolia.widget.R;

/**
 * Description:抽屉ViewGroup
 * 1、抽屉1个子view，内容区1个子view
 * 2、抽屉的状态，打开，关闭，正在拖动
 */

public class SlidingDrawerLayout extends ViewGroup {

    /**
     * Created in init and shared by touch interception, touch handling and computeScroll.
     */
    private ViewDragHelper dragHelper;

    /**
     * Both views are taken by index in onFinishInflate, so the children must come from the layout
     * XML with the drawer first.
     */
    private View drawerView;
    private View contentView;

    //当前状态值
    private Status status = Status.STATUS_CLOSE;
    //最后一次状态值
    private Status lastStatus = Status.STATUS_CLOSE;

    private OnSlidingListener slidingListener;

    public SlidingDrawerLayout(Context context) {
        super(context);
        // The code-only constructor always throws, so this layout can only be built with
        // attributes.
        throw new RuntimeException("不支持的创建方式！");
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while a settle is still running, and the posted invalidate
        // brings another computeScroll on the next frame.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 初始化代码
     *
     */
    void init(Context context, AttributeSet attrs) {

        //实例化拖动帮助类
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            // Only the first child can be captured, so dragging the content view does nothing.
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                //只允许拖拽第一个子View，即抽屉View
                return child == getChildAt(0);
            }

            // The drag range is the distance between open and closed, e.g. a 1000px container and
            // a 300px drawer give 700.
            @Override
            public int getViewVerticalDragRange(View child) {
                //设置纵向拖拽范围
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // With a 1000px container and a 300px drawer, top is held in 0..700, so 750 becomes
            // 700 and -20 becomes 0. Here minTop is the largest allowed top (closed) and maxTop
            // the smallest (open).
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {

                View view = getChildAt(0);

                int viewH = view.getMeasuredHeight();
                //让要拖拽的view的顶部只能在“自定义的viewgroup的顶部”和“自定义的viewgroup的底部 - 要拖动view的高度”中间范围移动
                int minTop = getHeight() - viewH;
                int maxTop = 0;

                if (top > minTop) {
                    top = minTop;
                } else if (top < maxTop) {
                    top = maxTop;
                }

                return top;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                //正在滑动的View的顶部在变化的时候，计算滑动后内容View的布局位置
                //内容View的矩形为：左-抽屉左，顶-抽屉View的底部，右-抽屉右，底-抽屉View的底部加内容View的测量高度
                contentView.layout(changedView.getLeft(), changedView.getBottom(), changedView.getRight(), changedView.getBottom() + contentView.getMeasuredHeight());

                // Reaching either end sets both fields. Positions in between set only status, so
                // lastStatus keeps the end the drag started from. Listener callbacks run on every
                // position change.
                if (top == 0) {
                    status = Status.STATUS_OPEN;
                    lastStatus = status;

                    if (slidingListener != null) {
                        slidingListener.onDrawerOpened();
                    }
                } else if (top == (getHeight() - drawerView.getMeasuredHeight())) {
                    status = Status.STATUS_CLOSE;
                    lastStatus = status;

                    if (slidingListener != null) {
                        slidingListener.onDrawerClosed();
                    }
                } else {
                    status = Status.STATUS_SLIDING;

                    if (slidingListener != null) {
                        slidingListener.onDrawerSliding(left, top);
                    }
                }
            }

            /**
             * 处理这个View被释放的逻辑,即不能在非打开或者关闭的状态下松手
             */
            @Override
            public void onViewReleased(View child, float xvel, float yvel) {

                // Starting from open, the drawer closes once its top passes one sixth of the
                // height, e.g. 200px in a 1200px container. From any other last status, it opens
                // once its bottom is at or above five sixths, here 1000px. Integer division
                // truncates both thresholds.
                int finalTop = 0;

                if (lastStatus == Status.STATUS_OPEN) {
                    if (child.getTop() <= (getHeight() / 6)) {
                        finalTop = 0;
                    } else {
                        //顶部超过高度的1/6，决定关闭
                        finalTop = getHeight() - drawerView.getMeasuredHeight();
                    }
                } else {
                    if (child.getBottom() <= (getHeight() * 5 / 6)) {
                        //决定打开
                        finalTop = 0;
                    } else {
                        //大于屏幕的5/6，不改变状态
                        finalTop = getHeight() - drawerView.getMeasuredHeight();
                    }
                }

                // x stays at 0. The invalidate starts the computeScroll loop that animates the
                // settle.
                dragHelper.settleCapturedViewAt(0, finalTop);

                invalidate();
            }

        });

        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.widget_SlidingDrawerLayout);
        //拿到widget_startStatus属性
        int startStatusType = ta.getInt(R.styleable.widget_SlidingDrawerLayout_widget_startStatus, 0);

        // An attribute value of 1 starts the drawer open, and any other value, including the
        // default 0, leaves it closed.
        if (startStatusType == 1) {
            //这里不需要通知外部添加的监听器
            status = Status.STATUS_OPEN;
            lastStatus = status;
        }

        //回收资源
        ta.recycle();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawerView = getChildAt(0);
        contentView = getChildAt(1);
    }

    /**
     * 手势事件拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag starts and takes the gesture from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * 布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout with more than two children is rejected during layout.
        if (getChildCount() > 2) {
            throw new RuntimeException("");
        }

        // Only the closed status puts the drawer's bottom at the container's bottom. Open and
        // sliding both lay it out at the top.
        if (status == Status.STATUS_CLOSE) {
            drawerView.layout(
                    0,
                    getHeight() - drawerView.getMeasuredHeight(),
                    drawerView.getMeasuredWidth(),
                    getHeight());
        } else {
            drawerView.layout(0, 0, drawerView.getMeasuredWidth(), drawerView.getMeasuredHeight());
        }

        // The content starts at the drawer's bottom, so while the drawer is closed the content
        // runs past the container's lower edge.
        contentView.layout(0, drawerView.getBottom(), contentView.getMeasuredWidth(), drawerView.getBottom() + contentView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each child is measured against the container's own specs, so the drawer and content
        // heights used for layout and clamping come from here.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //将触摸事件传递给ViewDragHelper,此操作必不可少
        dragHelper.processTouchEvent(event);
        // Returning true keeps the remaining events of the gesture arriving here, so the helper
        // sees the moves and the release.
        return true;
    }

    /**
     * --------------------------------------------------------------
     * 状态枚举
     * --------------------------------------------------------------
     */
    public enum Status {
        /**
         * 打开、正在滑动、关闭
         */
        STATUS_OPEN, STATUS_SLIDING, STATUS_CLOSE
    }

    /**
     * --------------------------------------------------------------
     * 滑动接口
     * --------------------------------------------------------------
     */
    public interface OnSlidingListener {

        void onDrawerOpened();

        void onDrawerSliding(int newLeft, int newTop);

        void onDrawerClosed();
    }

    /**
     * 给抽屉状态时间添加监听器
     */
    public void setOnSlidingListener(OnSlidingListener slidingListener) {
        // A null listener is allowed, because every callback checks for it first.
        this.slidingListener = slidingListener;
    }

    /**
     * 设置初始状态
     */
    public void setStartStatus(Status startStatus) {
        // Only the stored state changes: no layout is requested and no listener is told, so the
        // drawer moves at the next layout.
        this.status = startStatus;
        this.lastStatus = startStatus;
    }
}
