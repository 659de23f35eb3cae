/*
 * Shows a row of equal-width cards, one per data item, each with a progress ring, a percentage and
 * two title/value pairs. Setting a list bumps a version counter, clears the current cards and
 * starts one async inflation per item. Each inflation's listener holds the version current when it
 * started, fills in its card and adds it to the row only if that version is still current. Stale
 * results are dropped, so only cards for the latest list appear.
 */
package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.support2.DensityUtils
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.SquareWithRingData
import com.telrolia.skmainpage.widget.progress.CircleProgressView
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicInteger

class SquareWithRing @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val asyncLayoutInflater by lazy { AsyncLayoutInflater(context) }

    companion object {
        /**
         * Shared by all listeners and always gives two decimals, so a percent of 12.5 is shown as
         * "12.50".
         */
        private val decimalFormat = DecimalFormat("0.00")
    }

    // Bumped on every data change so that inflations started for older data are dropped
    private val dataVersion = AtomicInteger(0)

    private val itemDataList = mutableListOf<SquareWithRingData>()

    /**
     * Pending inflations from an earlier list are not cancelled here; their listeners reject them
     * later through the version check.
     */
    private fun addItemView() {
        removeAllViews()
        for (itemData in itemDataList) {
            asyncLayoutInflater.inflate(R.layout.skmainpage_widget_square_with_ring, this@SquareWithRing,
                SquareWithRingInflateListener(dataVersion.get(), itemData))
        }
    }

    fun setSquareRingItemDataList(itemList: List<SquareWithRingData>) {
        // The counter is bumped before addItemView so every new listener captures the new version
        // while older ones keep the old one.
        dataVersion.incrementAndGet()
        itemDataList.clear()
        itemDataList.addAll(itemList)
        addItemView()
    }

    class SquareWithRingInflateListener(
        private val dataVersion: Int,
        private val itemData: SquareWithRingData
    ) : AsyncLayoutInflater.OnInflateFinishedListener {

        override fun onInflateFinished(
            view: View,
            resid: Int,
            parent: ViewGroup?
        ) {
            // If the list is set twice in a row, the first batch's listeners hold version 1 while
            // the counter reads 2, so their views are thrown away instead of being mixed into the
            // new row.
            if (parent is SquareWithRing && parent.dataVersion.get() == dataVersion) {
                val cpvRing = view.findViewById<CircleProgressView>(R.id.cpvRing)
                val tvNumCount = view.findViewById<TextView>(R.id.tvNumCount)
                val tvRingTitle = view.findViewById<TextView>(R.id.tvRingTitle)

                val tvFirstHead = view.findViewById<TextView>(R.id.tvFirstHead)
                val tvFirstValue = view.findViewById<TextView>(R.id.tvFirstValue)

                val tvSecondHead = view.findViewById<TextView>(R.id.tvSecondHead)
                val tvSecondValue = view.findViewById<TextView>(R.id.tvSecondValue)

                cpvRing.setArcColor(itemData.ringColor)
                cpvRing.setBorderColor(itemData.borderColor)

                tvRingTitle.text = itemData.ringTitle
                // The ring takes the truncated whole number while the label keeps the fraction, so
                // 66.67 draws a 66 ring and shows "66.67%".
                cpvRing.setProgress(itemData.ringPercent.toInt(), true)
                tvNumCount.text = "${decimalFormat.format(itemData.ringPercent)}%"
                tvNumCount.setTextColor(itemData.ringColor)

                tvFirstHead.text = itemData.firstTitle
                tvFirstValue.text = itemData.firstValue

                tvSecondHead.text = itemData.secondTitle
                tvSecondValue.text = itemData.secondValue

                // A width of 0 with weight 1 splits the row equally among the cards, with 10dp of
                // space on each side of every card.
                parent.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    marginStart = DensityUtils.dpToPxRounded(10)
                    marginEnd = DensityUtils.dpToPxRounded(10)
                })
            }
        }
    }
}
