/*
 * A text view that always reports itself as focused and caches the size it measured under an exact
 * width. Later measurements without an exact width reuse that cached size.
 */
package com.telrolia.ecloudinspectbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Constant focus lets TextView marquee scrolling run without the view holding real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    private var fixedWidth = -1
    private var fixedHeight = -1


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Once an exact width has been recorded, any non-exact width spec is replaced by the
        // cached width and height, both as EXACTLY.
        if (fixedWidth >= 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                fixedWidth = measuredWidth
                fixedHeight = measuredHeight
            }
        }
    }

}
