/*
 * Draws each day cell of the single-row week strip for the CalendarView library's WeekView. Cells
 * are placed by their left edge x and centered vertically at half the item height. Paints are
 * built once in init, onPreviewHook sizes the circle radius, and each onDrawText call recolors the
 * base class's shared text paints before drawing the digits. Today gets a filled select_color
 * circle, the selected day a circle in the library's mSelectedPaint, and any marked day a sky_blue
 * dot.
 */
package com.ralrazo.schedule.task.event.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.ralrazo.schedule.task.event.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class CustomWeekView(context: Context) : WeekView(context) {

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


    companion object {
        /**
         * Rounds dp to whole pixels half up; 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
         */
        private fun dipToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    init {

        mTextPaint = Paint()
        mTextPaint.textSize = dipToPx(context, 8f).toFloat()
        mTextPaint.color = context.resources.getColor(R.color.white)
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        mSolarTermTextPaint = Paint()
        mSolarTermTextPaint.color = -0xb76201
        mSolarTermTextPaint.isAntiAlias = true
        mSolarTermTextPaint.textAlign = Paint.Align.CENTER

        mSchemeBasicPaint = Paint()
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mSchemeBasicPaint.color = Color.WHITE

        mPointPaint = Paint()
        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = Color.RED

        mCurrentDayPaint = Paint()
        mCurrentDayPaint.isAntiAlias = true
        mCurrentDayPaint.style = Paint.Style.FILL
        mCurrentDayPaint.color = resources.getColor(R.color.select_color)

        mCircleRadius = dipToPx(getContext(), 7f).toFloat()
        // mPadding is an Int, so the dot offset in onDrawScheme, mPadding * 3, uses the rounded
        // value: at density 2.0 that is 6 * 3 = 18 px above the cell bottom.
        mPadding = dipToPx(getContext(), 3f)
        mPointRadius = dipToPx(context, 2f).toFloat()
        val metrics = mSchemeBasicPaint.fontMetrics
        // The baseline uses mSchemeBasicPaint's default text size, since none is set before
        // fontMetrics is read.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2f + dipToPx(getContext(), 1f)
    }

    override fun onPreviewHook() {
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // mRadius is 0 until this hook runs. For a cell 90 px wide and 140 px tall, 90 / 11 = 8
        // and 8 * 5 = 40 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        // A week row has one line of cells, so the center needs no vertical offset from a row top.
        val cy = mItemHeight / 2
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        // Both branches pick sky_blue, so the dot color does not depend on selection. Unlike the
        // month view, the dot is also drawn for today and for the selected day.
        if (isSelected(calendar)) {
            mPointPaint.color = resources.getColor(R.color.sky_blue)
        } else {
            mPointPaint.color = resources.getColor(R.color.sky_blue)
        }
        /**标记的日期 */
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mPadding * 3.toFloat(), mPointRadius, mPointPaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        val top = 0
        val cy = top + mItemHeight / 2
        /**绘制圆 */
        if (calendar.isCurrentDay && !isSelected) {
            /**突出显示当天背景图形 */
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mCurrentDayPaint)
        }
        // Only days whose getWeek() is 0 count as weekend here, which overrides the library's own
        // flag before the color choice below.
        calendar.setWeekend(calendar.getWeek() == 0)

        // The text paints are shared with every other cell, so each call resets all six in either
        // branch. Otherwise a day drawn after a weekend day would keep its red.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(getContext().getResources().getColor(R.color.red))
            mCurMonthLunarTextPaint.setColor(getContext().getResources().getColor(R.color.red))
            mSchemeTextPaint.setColor(getContext().getResources().getColor(R.color.red))
            mSchemeLunarTextPaint.setColor(getContext().getResources().getColor(R.color.red))

            mOtherMonthLunarTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))
            mOtherMonthTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))
        } else {
            mCurMonthTextPaint.setColor(getContext().getResources().getColor(R.color.text_color))
            mCurMonthLunarTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))
            mSchemeTextPaint.setColor(getContext().getResources().getColor(R.color.text_color))
            mSchemeLunarTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))

            mOtherMonthTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))
            mOtherMonthLunarTextPaint.setColor(getContext().getResources().getColor(R.color.select_color))
        }

        // Selected digits use mSelectTextPaint. Otherwise today uses mCurDayTextPaint and every
        // other day, including those outside the current month, uses mCurMonthTextPaint.
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y, mSelectTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y, if (calendar.isCurrentDay) mCurDayTextPaint else mCurMonthTextPaint)
        }
    }
}
