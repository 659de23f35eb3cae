package com.telrolia.dialog.datepicker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import base.BaseDialog2
import java.util.Calendar
import java.util.Date

/**
 * 日期时间选择对话框：年、月、日、时、分、秒滚轮，按[setType]显示到哪一级，
 * 选择范围限制在[setMinDate]与[setMaxDate]之间，确定后回调所选时间
 */
class DatePickerDialog : BaseDialog2() {

    private var type = 5
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var selectedDate: Date? = null
    private var onDateSelected: ((Date) -> Unit)? = null

    private val pickers = arrayListOf<NumberPicker>()

    /**
     * 显示的级数：1 年，2 年月，3 年月日，4 到分钟，5 到秒
     */
    fun setType(type: Int): DatePickerDialog {
        // Out-of-range values are clamped, e.g. 7 becomes 5.
        this.type = type.coerceIn(1, 5)
        return this
    }

    /** 同 [setType] */
    fun setMode(mode: Int): DatePickerDialog = setType(mode)

    fun setMinDate(date: Date?): DatePickerDialog {
        minDate = date
        return this
    }

    fun setMaxDate(date: Date?): DatePickerDialog {
        maxDate = date
        return this
    }

    fun setSelectedDate(date: Date?): DatePickerDialog {
        selectedDate = date
        return this
    }

    fun setOnTimeSelectedListener(listener: (Date) -> Unit): DatePickerDialog {
        onDateSelected = listener
        return this
    }

    /** 同 [setOnTimeSelectedListener] */
    fun setOnDateChangeListener(listener: (Date) -> Unit): DatePickerDialog =
        setOnTimeSelectedListener(listener)

    override fun getDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        pickers.clear()
        val calendar = Calendar.getInstance().apply { time = clamp(selectedDate ?: Date()) }
        val minYear = minDate?.let { yearOf(it) } ?: 1970
        // The year wheel spans 1970 to 2099 when no bound is set.
        val maxYear = maxDate?.let { yearOf(it) } ?: 2099
        // 年 月 日 时 分 秒
        val ranges = arrayOf(minYear to maxYear, 1 to 12, 1 to 31, 0 to 23, 0 to 59, 0 to 59)
        val values = intArrayOf(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)
        )
        // Types 1 to 3 show that many wheels, type 4 shows five (down to the minute) and type 5
        // shows six. For example, type 4 gives 5 wheels.
        val count = if (type >= 4) type + 1 else type
        for (i in 0 until count) {
            val picker = NumberPicker(context).apply {
                minValue = ranges[i].first
                maxValue = ranges[i].second
                // A start value outside the wheel's range is pulled in, e.g. year 2100 with no
                // maxDate becomes 2099.
                value = values[i].coerceIn(minValue, maxValue)
                // Any wheel can change the day limit: the month does, and the year does through
                // February 29.
                setOnValueChangedListener { _, _, _ -> fitDayOfMonth() }
            }
            pickers.add(picker)
            wheels.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // This runs once all wheels exist. Lowering maxValue below the current day pulls the day
        // down, so 31 in April becomes 30.
        fitDayOfMonth()
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = "取消"
            setOnClickListener { dismissAllowingStateLoss() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = "确定"
            setOnClickListener {
                // The wheels bound only the year, so a date outside minDate or maxDate within a
                // boundary year is clamped again here.
                onDateSelected?.invoke(clamp(pickedDate()))
                dismissAllowingStateLoss()
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(wheels)
        root.addView(buttons)
        return root
    }

    /**
     * 月份变化时日的上限随之变化（如 2 月）
     */
    private fun fitDayOfMonth() {
        // Types 1 and 2 have no day wheel.
        if (pickers.size < 3) return
        val calendar = Calendar.getInstance()
        calendar.clear()
        // The calendar is cleared first so no leftover fields apply. Day 1 keeps the month from
        // rolling over. For example, 2024 February gives 29 and 2023 February gives 28.
        calendar.set(pickers[0].value, pickers[1].value - 1, 1)
        pickers[2].maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 未显示的级取最小值（月、日为 1，时分秒为 0）
     */
    private fun pickedDate(): Date {
        // For example, type 2 showing March 2024 gives 2024-03-01 00:00:00.
        val field = IntArray(6) { i -> pickers.getOrNull(i)?.value ?: if (i < 3) 1 else 0 }
        val calendar = Calendar.getInstance()
        calendar.clear()
        // Calendar months are 0-based while the month wheel is 1-based.
        calendar.set(field[0], field[1] - 1, field[2], field[3], field[4], field[5])
        return calendar.time
    }

    /**
     * minDate is checked first, so it wins if it lies after maxDate.
     */
    private fun clamp(date: Date): Date {
        minDate?.let { if (date.before(it)) return it }
        maxDate?.let { if (date.after(it)) return it }
        return date
    }

    private fun yearOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
}
