/*
 * An ExpandableListView that measures its height against a huge AT_MOST limit, so it sizes itself
 * to all of its rows, for example inside a scrolling parent. The group indicator is removed.
 */
package com.telrolia.ecloudinspectbase.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

class NestedExpandListView : ExpandableListView {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shifting right by 2 keeps the value within the 30 size bits of a MeasureSpec, since the
        // top two bits hold the mode.
        val expandSpec = MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        // Every constructor ends here; defStyleRes is not passed on.
        setGroupIndicator(null)
    }


}
