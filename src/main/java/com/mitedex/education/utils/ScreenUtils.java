/*
 * Screen sizes and dp conversion taken from system resources, so no app context is needed.
 */
package com.mitedex.education.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adds 0.5 to round: 10dp at density 2.75 is 27.5, which gives 28px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing framework dimen gives id 0, which is returned as height 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
