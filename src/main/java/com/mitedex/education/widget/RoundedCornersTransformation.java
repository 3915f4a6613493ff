/*
 * Clips a Glide bitmap to a rounded rectangle, rounding only the corners whose bits are set and
 * leaving the rest square. When asked, it first centre-crops the bitmap to the target size. It
 * then converts the dp sizes to pixels and draws the bitmap through a shader onto a transparent
 * pooled bitmap of the same size. equals, hashCode and updateDiskCacheKey all use the same four
 * fields, so Glide's memory and disk caches keep a separate result for each setting.
 */
package com.mitedex.education.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of a picture.
 * radius and margin are in dp; corners is a bit set: 1 top-left, 2 top-right, 4 bottom-left,
 * 8 bottom-right (15 all, 3 the top two); cropType 2 centre-crops to the target size first.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * ID appears in both hashCode and the disk cache key, so changing it makes results cached
     * earlier stop matching.
     */
    private static final String ID = "com.mitedex.education.widget.RoundedCornersTransformation";
    public static final int CROP_CENTER = 2;

    private final int radius;
    private final int margin;
    private final int corners;
    private final int cropType;

    public RoundedCornersTransformation(int radius, int margin, int corners, int cropType) {
        this.radius = radius;
        this.margin = margin;
        this.corners = corners;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With CROP_CENTER the bitmap is scaled and cropped to outWidth x outHeight first.
        // Otherwise it keeps its own size, so the output always has the size of source, not of the
        // target.
        Bitmap source = cropType == CROP_CENTER ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        // The system density turns dp into pixels. For example, radius 8 at density 2.0 gives r =
        // 16 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float r = radius * density, m = margin * density;
        int width = source.getWidth(), height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the area outside the path, including the margin strip, stays
        // transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path is drawn in the bitmap's own coordinates, so each point inside it takes the
        // source pixel at the same position and nothing is scaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path.addRoundRect takes the corners clockwise from the top-left: TL, TR, BR, BL.
        int[] bits = {1, 2, 8, 4};
        // There are four (x, y) radius pairs in the same clockwise order as bits. For example,
        // corners 3 sets bits 1 and 2, so radii[0..3] = r and both bottom corners stay square.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            if ((corners & bits[i]) != 0) {
                radii[2 * i] = r;
                radii[2 * i + 1] = r;
            }
        }
        Path path = new Path();
        // The rectangle is inset by m on every side. For example, a 100 x 100 bitmap with m = 4 px
        // draws from 4 to 96 on each axis.
        path.addRoundRect(new RectF(m, m, width - m, height - m), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) return false;
        RoundedCornersTransformation t = (RoundedCornersTransformation) o;
        return t.radius == radius && t.margin == margin && t.corners == corners && t.cropType == cropType;
    }

    @Override
    public int hashCode() {
        // Equal transformations always get the same hash. Different settings may collide, and
        // equals then tells them apart.
        return ID.hashCode() + radius * 1000000 + margin * 10000 + corners * 100 + cropType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The commas keep the fields apart in the key, so radius 1 with margin 12 cannot produce
        // the same bytes as radius 11 with margin 2.
        messageDigest.update((ID + radius + "," + margin + "," + corners + "," + cropType).getBytes(Charset.forName("UTF-8")));
    }
}
