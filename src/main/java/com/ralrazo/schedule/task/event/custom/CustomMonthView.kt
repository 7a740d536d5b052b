/*
 * Draws each day cell of a month grid for the CalendarView library's MonthView, given each cell's
 * top-left x and y. The init block builds the paints once, and onPreviewHook sizes the circle
 * radius from the cell size. The per-cell draw callbacks then use that radius. Today gets a filled
 * circle, a selected day a stroked ring, and a marked day a small dot near the cell bottom.
 * onDrawText recolors the base class's shared text paints on every call, so each call must set all
 * of them again.
 */
package com.ralrazo.schedule.task.event.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.utils.CalendarAppUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

@Suppress("deprecation")
class CustomMonthView(mContext: Context) : MonthView(mContext) {

    private val mTextPaint: Paint
    private val mSolarTermTextPaint: Paint
    private val mCurrentDayPaint: Paint
    private val mSchemeBasicPaint: Paint
    private var mRadius: Int = 0
    private val mCircleRadius: Float
    private val mPadding: Int
    private val mPointPaint: Paint
    private val mPointRadius: Float
    private val mSchemeBaseLine: Float
    var mContext: Context
    val selectColorDotNot : Int


    companion object {
        /**
         * Converts dp to whole pixels by rounding half up; 1.5 dp at density 2.0 gives 3.0 + 0.5 =
         * 3.5, truncated to 3.
         */
        private fun dipToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    init {
        this.mContext = mContext
        mTextPaint = Paint()
        mTextPaint.textSize = dipToPx(mContext, 8f).toFloat()
        mTextPaint.color = mContext.resources.getColor(R.color.white)
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        selectColorDotNot = mContext.resources.getColor(R.color.white)

        mSolarTermTextPaint = Paint()
        mSolarTermTextPaint.color = mContext.resources.getColor(R.color.black)
        mSolarTermTextPaint.isAntiAlias = true
        mSolarTermTextPaint.textAlign = Paint.Align.CENTER

        mSchemeBasicPaint = Paint()
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = false
        mSchemeBasicPaint.color = Color.WHITE

        mCurrentDayPaint = Paint()
        mCurrentDayPaint.isAntiAlias = true
        mCurrentDayPaint.setStyle(Paint.Style.FILL)
        mCurrentDayPaint.setColor(mContext.resources.getColor(R.color.app_base_color))

        mPointPaint = Paint()
        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = Color.RED
        mCircleRadius = dipToPx(getContext(), 3F).toFloat()
        mPadding = 0
        mPointRadius = dipToPx(mContext, 1.5f).toFloat()
        val metrics = mSchemeBasicPaint.fontMetrics
        // fontMetrics is read before any textSize is set on mSchemeBasicPaint, so this baseline
        // follows the paint's default text size: circle radius minus descent, plus half the full
        // font height, plus 1 dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1f)
    }

    override fun onPreviewHook() {
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // mRadius stays 0 until this hook runs. The integer division happens first: a 100 px by
        // 120 px cell gives 100 / 11 = 9, then 9 * 5 = 45 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // A new 2 px stroke paint is built on each call, so the selected day gets an unfilled ring
        // centered in the cell, using the radius from onPreviewHook.
        val paint = Paint()
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = mContext.resources.getColor(R.color.text_color)
        paint.strokeWidth = 2f
        canvas.drawCircle((cx).toFloat(), (cy).toFloat(), mRadius.toFloat(), paint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // No dot is drawn for a selected day or for today; only the paint color changes. Any other
        // marked day gets a dot centered horizontally, 12 px above the cell's bottom edge.
        if (isSelected(calendar) || calendar.isCurrentDay) {
            mPointPaint.color = (selectColorDotNot)
        } else {
            mPointPaint.color = (CalendarAppUtils.handleCalendarColor(mContext, false))
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 12f, mPointRadius, mPointPaint)
        }
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        val top = y
        val cy = top + mItemHeight / 2
        /**绘制圆 */
        if (calendar.isCurrentDay && !isSelected) {
            /**突出显示当天背景图形 */
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mCurrentDayPaint)
        }
        // The weekend flag is overwritten so that only days whose getWeek() is 0 count, and the
        // paint choice below depends on it.
        calendar.setWeekend(calendar.getWeek() == 0)
        // These paints are shared by every cell, so both branches set all six; leaving one out
        // would carry one cell's color into the next. A Sunday outside the current month takes the
        // else branch.
        if (calendar.isWeekend && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(mContext.resources.getColor(R.color.red))
            mCurMonthLunarTextPaint.setColor(mContext.resources.getColor(R.color.red))
            mSchemeTextPaint.setColor(mContext.resources.getColor(R.color.red))
            mSchemeLunarTextPaint.setColor(mContext.resources.getColor(R.color.red))
            mOtherMonthLunarTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
            mOtherMonthTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
        } else {
            mCurMonthTextPaint.setColor(mContext.resources.getColor(R.color.text_color))
            mCurMonthLunarTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
            mSchemeTextPaint.setColor(mContext.resources.getColor(R.color.text_color))
            mSchemeLunarTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
            mOtherMonthTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
            mOtherMonthLunarTextPaint.setColor(mContext.resources.getColor(R.color.select_color))
        }
        // Adjacent-month days are also drawn with mCurMonthTextPaint when unselected and not
        // today, so the other-month paints set above never reach this call.
        if (isSelected) {
            canvas.drawText(calendar.getDay().toString() + "", cx.toFloat(), mTextBaseLine + y, mSelectTextPaint)
        } else {
            canvas.drawText(calendar.getDay().toString() + "", cx.toFloat(), mTextBaseLine + y, if (calendar.isCurrentDay) mCurDayTextPaint else mCurMonthTextPaint)
        }
    }
}
