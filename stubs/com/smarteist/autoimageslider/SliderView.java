// Stand-in for com.smarteist:autoimageslider's SliderView (written from this app's callers).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time and, while attached to a window, moves to the next
 * page (or the previous one, by the auto-cycle direction) every scroll time. A page's view is made
 * and bound the first time it is shown and kept for later. Pages change without an animation.
 */
public class SliderView extends FrameLayout {
    private final SparseArray<SliderViewAdapter.ViewHolder> mPages = new SparseArray<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoCycle = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                int step = mAutoCycleDirection == 0 ? 1 : -1;
                showPage((mCurrentPosition + step + count) % count);
            }
            scheduleAutoCycle();
        }
    };

    private SliderViewAdapter<?> mAdapter;
    private int mCurrentPosition = 0;
    private int mScrollTimeInSec = 2;
    private int mAutoCycleDirection = 0;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the pages with the adapter's and shows its first page. */
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mAdapter = adapter;
        mPages.clear();
        removeAllViews();
        mCurrentPosition = 0;
        showPage(0);
        scheduleAutoCycle();
    }

    /** Accepted; pages change without a transform animation. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** 0 moves forward to the next page, any other value back to the previous one. */
    public void setAutoCycleDirection(int direction) {
        mAutoCycleDirection = direction;
    }

    /** Seconds each page stays before the next auto-cycle step. */
    public void setScrollTimeInSec(int seconds) {
        mScrollTimeInSec = seconds;
        scheduleAutoCycle();
    }

    /** Accepted; every page made is kept, so all pages stay loaded whatever the limit. */
    public void setOffscreenPageLimit(int limit) {
    }

    /** Shows the page at position, kept within the adapter's pages. */
    public void setCurrentPagePosition(int position) {
        showPage(position);
    }

    public int getCurrentPagePosition() {
        return mCurrentPosition;
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void showPage(int position) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, count - 1));
        SliderViewAdapter.ViewHolder page = mPages.get(position);
        if (page == null) {
            page = createPage(mAdapter, position);
            mPages.put(position, page);
        }
        removeAllViews();
        addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentPosition = position;
    }

    private <VH extends SliderViewAdapter.ViewHolder> VH createPage(SliderViewAdapter<VH> adapter,
            int position) {
        VH holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private void scheduleAutoCycle() {
        mHandler.removeCallbacks(mAutoCycle);
        if (isAttachedToWindow() && getCount() > 1 && mScrollTimeInSec > 0) {
            mHandler.postDelayed(mAutoCycle, mScrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoCycle);
        super.onDetachedFromWindow();
    }
}
