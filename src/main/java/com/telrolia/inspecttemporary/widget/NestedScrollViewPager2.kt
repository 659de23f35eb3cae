/*
 * Hosts an inflated layout holding a ViewPager2 as its single child, and sizes itself to that
 * child's measured height instead of the height the parent offers. initView adds the child during
 * construction, and both onMeasure and onLayout rely on it being child 0.
 */
package com.telrolia.inspecttemporary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.telrolia.inspecttemporary.R

class NestedScrollViewPager2 : ViewGroup {

    lateinit var vp2: ViewPager2
    /**
     * Largest height size any measure pass has offered so far; it only grows, and is passed as the
     * size hint of an UNSPECIFIED spec.
     */
    var tempHeight = 0

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.widget_nested_viewpager, this, false)
        addView(inflate)
        vp2 = inflate.findViewById(R.id.widgetVp2)
        // A ViewPager2's first inner child is its scrolling view, so this turns off its overscroll
        // edge effect.
        vp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keep the largest height seen so far and let the child measure itself without a height limit
        if (tempHeight < MeasureSpec.getSize(heightMeasureSpec)) {
            tempHeight = MeasureSpec.getSize(heightMeasureSpec)
        }
        measureChild(
            getChildAt(0),
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.UNSPECIFIED)
        )
        // Width takes the parent's spec size whatever its mode, while height is the child's
        // reported height, which can exceed the offered height.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            getChildAt(0).measuredHeight
        )
    }

    /**
     * Maps a MeasureSpec mode to its constant's name; any other value gives "UNKNOWN".
     */
    fun getMode(mode: Int): String {
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "UNKNOWN"
        }
    }
}
