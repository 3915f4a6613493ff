package com.mitedex.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a speech bubble: a white rounded box with a small arrow on its top edge,
 * near the right end, pointing up at the title-bar button the popup menus open under.
 */
public class BubbleLinearLayout extends LinearLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrow;
    private final float mRadius;

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrow = 8 * density;
        mRadius = 4 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        // The arrow sits above the content.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) mArrow, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), x = width - 3 * mArrow;
        mPath.reset();
        mPath.addRoundRect(new RectF(0, mArrow, width, getHeight()), mRadius, mRadius, Path.Direction.CW);
        mPath.moveTo(x - mArrow, mArrow);
        mPath.lineTo(x, 0);
        mPath.lineTo(x + mArrow, mArrow);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
