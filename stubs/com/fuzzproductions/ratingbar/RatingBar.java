// Stand-in for com.fuzzproductions:ratingbar's RatingBar (written from this app's callers).
package com.fuzzproductions.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5. Touching a star sets the rating to that
 * star's whole number. Every change of the rating, by touch or by setRating (an ObjectAnimator on
 * "rating" included), is reported to the listener, with fromUser true only for touches.
 */
public class RatingBar extends View {
    private static final int NUM_STARS = 5;
    private static final float STAR_SIZE_DP = 36f;
    private static final float STAR_SPACING_DP = 4f;

    /** Called with the new rating whenever it changes. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mStarSize;
    private final float mStarSpacing;
    private float mRating = 0f;
    private OnRatingBarChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = STAR_SIZE_DP * density;
        mStarSpacing = STAR_SPACING_DP * density;
        mEmptyPaint.setColor(0xFFBDBDBD);
        mFilledPaint.setColor(0xFFFFC107);
        setClickable(true);
    }

    public float getRating() {
        return mRating;
    }

    /** Sets the rating, kept between 0 and 5, and reports it with fromUser false. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    private void changeRating(float rating, boolean fromUser) {
        rating = Math.max(0f, Math.min(rating, NUM_STARS));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                changeRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The whole number of the star under x: 1 for the first star, up to 5. */
    private float ratingAt(float x) {
        float starWidth = mStarSize + mStarSpacing;
        return (float) Math.ceil((x - getPaddingLeft()) / starWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (NUM_STARS * mStarSize + (NUM_STARS - 1) * mStarSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            makeStar(left, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            float filled = Math.max(0f, Math.min(1f, mRating - i));
            if (filled > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * filled, top + mStarSize);
                canvas.drawPath(mStarPath, mFilledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star filling the square of side mStarSize at (left, top). */
    private void makeStar(float left, float top) {
        mStarPath.reset();
        float cx = left + mStarSize / 2f;
        float cy = top + mStarSize / 2f;
        float outer = mStarSize / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
