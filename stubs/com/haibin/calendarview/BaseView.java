// Stand-in for com.haibin:calendarview, written from the app's calls: what MonthView and WeekView share.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Rows of seven day cells; the days come from the CalendarView that holds the view. */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333, 15);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF999999, 10);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333, 15);
    protected Paint mSchemeLunarTextPaint = textPaint(0xFF999999, 10);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB, 15);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFBBBBBB, 10);
    protected Paint mSelectTextPaint = textPaint(0xFF1E88E5, 15);
    protected Paint mCurDayTextPaint = textPaint(0xFFFFFFFF, 15);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** The text baseline measured from the top of a cell. */
    protected float mTextBaseLine;

    CalendarView mParent;
    private final int mRows;
    private float mDownX, mDownY;

    BaseView(Context context, int rows) {
        super(context);
        mRows = rows;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x401E88E5);
    }

    private Paint textPaint(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        return paint;
    }

    protected boolean isSelected(Calendar calendar) {
        return mParent != null && mParent.isShownSelected(calendar);
    }

    boolean hasScheme(Calendar calendar) {
        return mParent != null && mParent.hasScheme(calendar);
    }

    /** Called before the cells are drawn, once mItemWidth and mItemHeight are known. */
    protected abstract void onPreviewHook();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        // Each cell is a fixed 48dp high in this stub, whereas the library takes the cell height
        // from the calendar's item-height setting.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        setMeasuredDimension(width, mItemHeight * mRows);
    }

    /** A tap selects the day under it; a horizontal swipe shows the next or previous page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mParent != null && mItemWidth > 0) {
            float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // In this stub a horizontal swipe on the day view pages the calendar directly; in the
            // library, paging between months and weeks is handled by its view pager, not by
            // BaseView.
            if (Math.abs(dx) > 4 * slop && Math.abs(dx) > Math.abs(dy)) {
                if (dx < 0) mParent.scrollToNext(true); else mParent.scrollToPre();
            } else if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                int col = (int) (event.getX() / mItemWidth), row = (int) (event.getY() / mItemHeight);
                int index = row * 7 + col;
                if (col < 7 && index >= 0 && index < mParent.mItems.size()) {
                    mParent.onItemClick(mParent.mItems.get(index));
                }
            }
        }
        return true;
    }
}
