package com.telrolia.ecloudinspectbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * 问题表单的开关：开/关两侧显示各自的文字
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    fun setText(onText: CharSequence?, offText: CharSequence?) {
        textOn = onText
        textOff = offText
        // Without showText the on and off texts are not drawn.
        showText = true
    }

    /**
     * 直接切换到目标状态（不播放滑动动画）
     */
    fun setCheckedImmediately(checked: Boolean) {
        isChecked = checked
        // Moves the thumb straight to its end state.
        jumpDrawablesToCurrentState()
    }
}
