// Stand-in for com.haibin:calendarview, written from the app's calls: one week as a row of seven days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context, 1);
    }

    /** Draws the selected day's background; returning true still lets onDrawScheme mark the day. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mParent == null || mItemWidth == 0) return;
        onPreviewHook();
        for (int i = 0; i < mParent.mItems.size(); i++) {
            Calendar calendar = mParent.mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = hasScheme(calendar), selected = isSelected(calendar);
            if (selected) {
                if (onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme) onDrawScheme(canvas, calendar, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }
}
