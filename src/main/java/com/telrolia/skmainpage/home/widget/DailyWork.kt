/*
 * Home-page card for today's work, showing a percentage on a semicircle progress bar and three
 * counts. Each count is followed by the unit "座". The layout is inflated asynchronously, and every
 * value is read from dailyWorkBean once, inside the inflate callback. The card stays empty until
 * that callback adds the inflated view.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.DailyWorkBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.progress.SemiCircleProgress
import com.telrolia.skmainpage.widget.title.HeadTitleView

class DailyWork @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<DailyWorkBean>(context, attrs) {

    /**
     * These are assigned only in the inflate callback; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headTitleView: HeadTitleView
    private lateinit var scpProgress: SemiCircleProgress
    private lateinit var tvFirstValue: TextView
    private lateinit var tvSecondValue: TextView
    private lateinit var tvThirdValue: TextView

    /**
     * Has no setter logic, so a value assigned after inflation finishes is not displayed.
     */
    var dailyWorkBean: DailyWorkBean? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // The callback runs when inflation completes; the view is attached only inside it, at the
        // end.
        asyncLayoutInflater.inflate(
            R.layout.skmainpage_daily_work,
            this
        ) { view, _, _ ->
            headTitleView = view.findViewById(R.id.headTitle)
            scpProgress = view.findViewById(R.id.scpProgress)
            tvFirstValue = view.findViewById(R.id.tvFirstValue)
            tvSecondValue = view.findViewById(R.id.tvSecondValue)
            tvThirdValue = view.findViewById(R.id.tvThirdValue)
            headTitleView.setTitleText("今日工作")
            // A missing bean shows 0 percent.
            scpProgress.updatePercent(dailyWorkBean?.percent ?: 0.0f)
            // Any missing count shows "-" instead, which still gets the same styling.
            val finishedCount = dailyWorkBean?.finishedCount ?: "-"
            val notInspectCount = dailyWorkBean?.notInspectCount ?: "-"
            val issueCount = dailyWorkBean?.issueCount ?: "-"
            // Example: finishedCount "12" gives "12座"; the spans cover indexes 0 to 2, so only
            // "12" is bold, 25dp and coloured, and "座" keeps the TextView's style.
            SpannableStringBuilder()
                .append(finishedCount)
                .append("座").apply {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing onto text inserted at
                    // its edges.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        finishedCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(25, true),
                        0,
                        finishedCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#2184FF")),
                        0,
                        finishedCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }?.also {
                    tvFirstValue.text = it
                }
            // Uses the same styling as the first count and differs only in colour.
            SpannableStringBuilder()
                .append(notInspectCount)
                .append("座").apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        notInspectCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(25, true),
                        0,
                        notInspectCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#ABB6C3")),
                        0,
                        notInspectCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }?.also {
                    tvSecondValue.text = it
                }

            // Uses the same styling again and differs only in colour.
            SpannableStringBuilder()
                .append(issueCount)
                .append("座").apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        issueCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(25, true),
                        0,
                        issueCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FCB261")),
                        0,
                        issueCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }?.also {
                    tvThirdValue.text = it
                }
            // Fills the parent's width and wraps its own height.
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<DailyWorkBean>) {
        getLifecycleOwner()
    }
}
