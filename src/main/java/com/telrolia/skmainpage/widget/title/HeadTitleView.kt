/*
 * Shows a title row with an optional time selector and an optional subtitle, inflated once at
 * construction from its own layout. Each setter stores its text and show flag in fields and pushes
 * them into the TextViews when those exist, so later calls show up at once. Clicks on the time
 * selector and the subtitle are forwarded to the two public listener properties, which can be
 * swapped at any time because they are read only when a click happens.
 */
package com.telrolia.skmainpage.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telrolia.skmainpage.R

class HeadTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Read at click time, so a null value just makes the click do nothing.
     */
    var timeSelectorClickListener: View.OnClickListener? = null
    var subTitleClickListener: View.OnClickListener? = null

    private var titleText: String? = null
    private var timeText: String? = null
    private var subTitle: String? = null

    private var showTimeSelector: Boolean = false
    private var showSubTitle: Boolean = false

    private lateinit var tvTitle: TextView
    private lateinit var tvTimeSelector: TextView
    private lateinit var tvSubTitle: TextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skmainpage_widget_head_title, this, false)

        tvTitle = view.findViewById(R.id.tvTitle)
        tvTimeSelector = view.findViewById(R.id.tvTimeSelector)
        tvSubTitle = view.findViewById(R.id.tvSubTitle)

        // The show flags still hold false here, so both optional views start as GONE until a
        // setter turns them on.
        updateTimeSelectorVisible()
        updateSubTitleVisible()

        tvTitle.text = titleText

        tvTimeSelector.text = timeText
        tvSubTitle.setText(subTitle)

        tvTimeSelector.setOnClickListener {
            timeSelectorClickListener?.onClick(it)
        }

        tvSubTitle.setOnClickListener {
            subTitleClickListener?.onClick(it)
        }

        // Inflated with attachToRoot false and added here so the row fills the width and wraps its
        // height.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun updateSubTitleVisible() {
        if (::tvSubTitle.isInitialized) {
            if (showSubTitle) {
                tvSubTitle.visibility = View.VISIBLE
            } else {
                tvSubTitle.visibility = View.GONE
            }
        }
    }

    private fun updateTimeSelectorVisible() {
        if (::tvTimeSelector.isInitialized) {
            if (showTimeSelector) {
                tvTimeSelector.visibility = View.VISIBLE
            } else {
                tvTimeSelector.visibility = View.GONE
            }
        }
    }

    /**
     * 显示副标题，并设置文本内容
     */
    fun setSubTitleTextAndShow(subTitleText: String) {
        subTitle = subTitleText
        if (::tvSubTitle.isInitialized) {
            tvSubTitle.text = subTitle
        }
        // No method sets this back to false, so once shown the subtitle stays visible.
        showSubTitle = true
        updateSubTitleVisible()
    }

    /**
     * 设置时间选择器显示、文本
     */
    fun setTimeSelectorTextAndShow(timeText: String) {
        this.timeText = timeText
        if (::tvTimeSelector.isInitialized) {
            tvTimeSelector.text = this.timeText
        }
        showTimeSelector = true
        updateTimeSelectorVisible()
    }

    fun setTitleText(titleText: String) {
        this.titleText = titleText
        if (::tvTitle.isInitialized) {
            tvTitle.text = this.titleText
        }
    }
}
