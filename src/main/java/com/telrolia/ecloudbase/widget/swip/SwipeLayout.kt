/*
 * Lets a row be dragged left to uncover a menu lying beneath it. The first child is the menu and
 * the second is the content. Only the content is captured by a ViewDragHelper, whose callback
 * clamps its left edge between minus the menu width and 0. On release the callback settles the
 * content fully open or fully closed, using the halfway point. onInterceptTouchEvent decides when
 * a drag starts, and a down on the content while the menu is open sets touchingMenu so the release
 * snaps the row shut. The settle animation runs through computeScroll.
 */
package com.telrolia.ecloudbase.widget.swip

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * 实现侧滑删除layout
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //判断菜单是否打开
    private var opened = false

    private val dragHelper: ViewDragHelper
    private val gestureDetector: GestureDetector
    /**
     * Holds the last clamped left of the content; onViewReleased reads it to choose open or
     * closed.
     */
    private var contentOffset = 0
    private var touchingMenu = false
    private val screenWidth: Int
    //记录按下的x坐标
    var downX = 0f
    //记录按下的y坐标
    var downY = 0f
    private val touchSlop: Int
    /**
     * Stays 0 until the first layout, so until then the clamp keeps the content at 0.
     */
    private var menuWidth = 0
    private lateinit var menuView: View
    private lateinit var contentView: View

    override fun computeScroll() {
        // Advances every settle started by settleCapturedViewAt or smoothSlideViewTo one frame at
        // a time; without it the content would not move after release.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * 孩子从xml文件加载完后调用 ,可以获取到对应的孩子
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // In a FrameLayout, index 1 draws above index 0, so the content hides the menu until it is
        // dragged. Both views are assigned only here, so the layout needs two inflated children
        // before touch handling or close() runs.
        contentView = getChildAt(1)
        menuView = getChildAt(0)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //开始测量布局大小等,才能获取到后面的宽高
        menuWidth = menuView.measuredWidth
    }

    /**
     * @param ev
     * @return 为true 表示允许接管事件  false 表示不拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //告诉ViewDragHelper来拦截
                dragHelper.processTouchEvent(ev)
                //记录按下的坐标
                downX = ev.x
                downY = ev.y
                //判断菜单是否开启且事件是否作用于菜单区域
                if (opened && downX < screenWidth - menuWidth) {
                    touchingMenu = true
                    //触摸到菜单区域不进行拖拽处理，视为点击来处理
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                //划过的y轴距离
                val diffY: Float = ev.y - downY
                //划过的x轴距离
                val diffX: Float = ev.x - downX
                //如果打开的状况，事件作用在content区域上则分发事件
                if (opened) {
                    return super.onInterceptTouchEvent(ev)
                }
                //如果x或y方向划过的距离达到滑动阈值则拦截事件
                return !(abs(diffX) < touchSlop && abs(diffY) < touchSlop)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 用来捕捉手势事件 比如滑动 点击等
     */
    inner class GestureListener2 : GestureDetector.SimpleOnGestureListener()

    /**
     * 用来记录用户滑动操作需要执行动画的成员ViewDragHelper.Callback
     */
    inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            //只捕获内容view
            return child == contentView
        }

        /**
         * @param child ： 主要是挪动的View的对象
         * @param left ： 跟随手指挪动的X的坐标
         * @param dx ： 挪动的距离
         * @return 返回值 为挪动的View的left
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            contentOffset = left
            //对最大左边距离进行判断
            if (contentOffset < -menuWidth) {
                contentOffset = -menuWidth
            } else if (contentOffset >= 0) {
                contentOffset = 0
            }
            return contentOffset
        }

        /**
         *
         * @param releasedChild :觉察到的View
         * @param xvel ： 相应的x方向的速度
         * @param yvel : 相应的y方向的速度
         * 好处： 能更合理的移动到对应的位置
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (touchingMenu) {
                touchingMenu = false
                //重置回到起始位置
                opened = false
                contentOffset = 0
                dragHelper.settleCapturedViewAt(0, 0)
                invalidate()
                return
            } else {
                var goLeft = false
                // The halfway rule: with menuWidth 200, an offset of -90 settles closed and -120
                // settles open.
                if (contentOffset >= -menuWidth / 2) {
                    goLeft = false
                } else {
                    goLeft = true
                }
                if (goLeft) {
                    dragHelper.settleCapturedViewAt(-menuWidth, 0)
                    opened = true
                } else {
                    dragHelper.settleCapturedViewAt(0, 0)
                    opened = false
                }
            }
            //重置显示效果
            invalidate()
        }
    }

    fun close() {
        // smoothSlideViewTo returns false when the content is already at 0, and then the flags are
        // left unchanged.
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            opened = false
            touchingMenu = false
            contentOffset = 0
            invalidate()
        }
    }

    fun isOpened(): Boolean {
        return opened
    }

    /**
     * 将触摸事件交给dragHelper处理
     *
     * @param event MotionEvent
     * @return Boolean
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, so dragHelper sees every move
        // and the final up.
        return true
    }

    init {
        //创建viewDragHelper对象
        dragHelper = ViewDragHelper.create(this, DragCallback())
        gestureDetector = GestureDetector(context, GestureListener2())
        //获取屏幕宽度
        screenWidth = context.resources.displayMetrics.widthPixels
        //获取滑行距离
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
