/*
 * Displays a bitmap through mMatrix and draws a focus rectangle over a dimmed surround. fit runs
 * when a bitmap is set or the view is resized: it shrinks the focus size to fit the view, scales
 * the picture just enough to cover the frame and centres both. onTouchEvent only pans, limiting
 * each move so the picture's edges stay outside the frame. saveBitmapToFile maps the frame back
 * through the inverted matrix to bitmap pixels, cuts that area, scales it to the requested size
 * and writes a JPEG. Only BitmapDrawable content is handled.
 */
package com.mitedex.education.widget.imagePicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a picture behind a focus frame; the user drags the picture so that the part to keep
 * is inside the frame, and saveBitmapToFile writes that part at the output size.
 */
public class CropImageView extends AppCompatImageView {
    public enum Style {RECTANGLE}

    /**
     * The transform from bitmap pixels to view coordinates; panning and cropping both read and
     * change it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * The frame in view coordinates, set by fit.
     */
    private final RectF mFocus = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Frame size in pixels. New values apply only at the next fit, that is, on the next
     * setImageBitmap or size change.
     */
    private int mFocusWidth = 250, mFocusHeight = 250;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw the image with mMatrix as given.
        setScaleType(ScaleType.MATRIX);
    }

    public void setFocusWidth(int width) {
        mFocusWidth = width;
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
    }

    private Bitmap getBitmap() {
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    // The frame keeps its aspect and shrinks to fit the view; the picture covers the frame, centred.
    private void fit() {
        Bitmap bm = getBitmap();
        // Before layout the width is 0; onSizeChanged calls fit again once the view has a size.
        if (bm == null || getWidth() == 0) return;
        // k is at most 1, so the frame only shrinks. A 300x500 view with a 400x400 focus gives k =
        // min(1, 0.75, 1.25) = 0.75 and a 300x300 frame.
        float k = Math.min(1f, Math.min(getWidth() / (float) mFocusWidth, getHeight() / (float) mFocusHeight));
        float fw = mFocusWidth * k, fh = mFocusHeight * k;
        mFocus.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        // Taking the larger ratio makes the picture cover the frame both ways: a 300x300 frame and
        // a 600x1200 bitmap give s = max(0.5, 0.25) = 0.5, shown at 300x600.
        float s = Math.max(fw / bm.getWidth(), fh / bm.getHeight());
        mMatrix.setScale(s, s);
        // Centres the scaled picture in the view, on the same centre as the frame.
        mMatrix.postTranslate((getWidth() - bm.getWidth() * s) / 2, (getHeight() - bm.getHeight() * s) / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bm = getBitmap();
        if (bm == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The picture's current bounds in view coordinates.
            RectF r = new RectF(0, 0, bm.getWidth(), bm.getHeight());
            mMatrix.mapRect(r);
            // keep the frame covered by the picture
            float dx = Math.max(mFocus.right - r.right, Math.min(mFocus.left - r.left, event.getX() - mLastX));
            float dy = Math.max(mFocus.bottom - r.bottom, Math.min(mFocus.top - r.top, event.getY() - mLastY));
            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);
        }
        // Updated on every action, including DOWN, so the first MOVE measures from where the touch
        // began.
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // With EVEN_ODD the frame rectangle inside the full-view rectangle becomes a hole, so only
        // the surround is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(mFocus, Path.Direction.CW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mFocus, mPaint);
    }

    /** Writes the part of the picture inside the frame, scaled to outX x outY, as a JPEG in dir. */
    public File saveBitmapToFile(File dir, int outX, int outY) throws IOException {
        Bitmap bm = getBitmap();
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, turning the frame into a source
        // rectangle.
        mMatrix.invert(inverse);
        RectF r = new RectF(mFocus);
        inverse.mapRect(r);
        // Rounded and clamped into the bitmap: the origin is not below 0, and the width and height
        // are at least 1 and do not run past the right or bottom edge.
        int left = Math.max(0, Math.round(r.left)), top = Math.max(0, Math.round(r.top));
        int w = Math.max(1, Math.min(bm.getWidth() - left, Math.round(r.width())));
        int h = Math.max(1, Math.min(bm.getHeight() - top, Math.round(r.height())));
        // The cut is scaled to exactly outX by outY, whatever its own aspect ratio.
        Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(bm, left, top, w, h), outX, outY, true);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            // The stream is closed even if compress throws.
            os.close();
        }
        return file;
    }
}
