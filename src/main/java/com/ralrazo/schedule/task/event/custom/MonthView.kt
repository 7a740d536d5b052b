package com.ralrazo.schedule.task.event.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.utils.Utils
import org.joda.time.LocalDate

/**
 * One month tile of the year view: the month's name above its day grid, in square cells seven
 * to a row. For the current month the name is drawn in the calendar colour and today sits in a
 * filled circle of that colour.
 */
class MonthView : View {
    private var year = 0
    /** 0 to 11. */
    private var month = 0
    /** Joda day of week the rows start on: 1 Monday to 7 Sunday. */
    private var firstDayOfWeek = 7
    private var calendarColor = Color.BLACK
    private var isCurrentMonth = false

    private val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }
    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setYearMonthWeekDay(year: Int, month: Int, firstDayOfWeek: Int, calendarColor: Int, isCurrentMonth: Boolean) {
        this.year = year
        this.month = month
        this.firstDayOfWeek = firstDayOfWeek
        this.calendarColor = calendarColor
        this.isCurrentMonth = isCurrentMonth
        invalidate()
    }

    /** The name row is one and a half cells high, then six week rows. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width * 15 / 14, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (year == 0) return
        val cell = width / 7f
        val textColor = ContextCompat.getColor(context, R.color.text_color)

        namePaint.textSize = cell * 0.9f
        namePaint.color = if (isCurrentMonth) calendarColor else textColor
        canvas.drawText(Utils.getFullMonth(context, month + 1), cell * 0.25f, cell, namePaint)

        val first = LocalDate(year, month + 1, 1)
        val offset = (first.dayOfWeek - firstDayOfWeek + 7) % 7
        val today = if (isCurrentMonth) LocalDate().dayOfMonth else 0
        dayPaint.textSize = cell * 0.5f
        val baseline = (dayPaint.descent() + dayPaint.ascent()) / 2
        for (day in 1..first.dayOfMonth().maximumValue) {
            val index = offset + day - 1
            val cx = (index % 7) * cell + cell / 2
            val cy = cell * 1.5f + (index / 7) * cell + cell / 2
            if (day == today) {
                todayPaint.color = calendarColor
                canvas.drawCircle(cx, cy, cell * 0.45f, todayPaint)
                dayPaint.color = Color.WHITE
            } else {
                dayPaint.color = textColor
            }
            canvas.drawText(day.toString(), cx, cy - baseline, dayPaint)
        }
    }
}
