/*
 * Converts dp to pixels and reports the screen's short and long sides and the status bar height.
 * Display metrics are read once, by the first call that finds its cached value still 0, and kept
 * in static fields for the life of the process. The overloads without a Context use the
 * application instance.
 */
package com.zennelia.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zennelia.caseonly.CaseOnlyApplication;

import java.lang.reflect.Field;

public class DisplayUtils {

    /**
     * A value of 0 means the metrics have not been read yet; initScreenMetrics sets density,
     * densityDpi and both sides together.
     */
    private static float density = 0;
    private static float densityDpi = 0;
    private static int screenShortSide = 0;
    private static int screenLongSide = 0;

    /**
     * Convert the dp value to corresponding px
     */
    public static int dpToPx(Context context, float dp) {
        if (density == 0)
            initScreenMetrics(context);

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, density 1.5 and 7 dp give 10.5 + 0.5 = 11 px.
        return (int) (density * dp + 0.5f);
    }

    public static int getAppScreenLongSide() {
        return getScreenLongSide(CaseOnlyApplication.getInstance());
    }

    /**
     * Get the long side pixels of the screen
     */
    public static int getScreenLongSide(Context context) {
        if (screenLongSide == 0)
            initScreenMetrics(context);

        return screenLongSide;
    }

    public static int getAppScreenShortSide() {
        return getScreenShortSide(CaseOnlyApplication.getInstance());
    }

    /**
     * Get the short side pixels of the screen
     */
    public static int getScreenShortSide(Context context) {
        if (screenShortSide == 0)
            initScreenMetrics(context);

        return screenShortSide;
    }

    /**
     * Convert the dp value to corresponding px
     */
    public static int dpToPx(float valueInDp) {
        return dpToPx(CaseOnlyApplication.getInstance(), valueInDp);
    }

    /**
     * Get the height of status bar
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> dimenClass = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0;
        int statusBarHeight = 0;
        try {
            // Looks up the status bar dimen id by reflection on the platform's internal R class.
            // Any failure, such as a missing class or field, leaves the result at 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            obj = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {}
        return statusBarHeight;
    }

    private static void initScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        // Sides are ordered by length rather than stored as width and height, so 1080x1920 and
        // 1920x1080 both give short 1080 and long 1920, whatever the orientation at the first
        // call.
        if(metrics.widthPixels > metrics.heightPixels){
            screenShortSide = metrics.heightPixels;
            screenLongSide = metrics.widthPixels;
        } else {
            screenShortSide = metrics.widthPixels;
            screenLongSide = metrics.heightPixels;
        }
    }
}
