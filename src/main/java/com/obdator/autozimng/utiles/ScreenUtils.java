/*
 * Rewrites the display metrics so that a design width or height in dp fills the real screen.
 */
package com.obdator.autozimng.utiles;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static boolean isPortrait() {
        return CommonUtils.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 竖屏：设计图宽度 designWidthInPx 铺满屏幕宽
     */
    public static void adaptScreen4VerticalSlide(Activity activity, int designWidthInPx) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide screen with a 375 design width gives density 2.88, so 375 dp
        // spans the full width.
        adaptScreen(dm, dm.widthPixels / (float) designWidthInPx);
    }

    /**
     * 横屏：设计图高度 designHeightInPx 铺满屏幕高
     */
    public static void adaptScreen4HorizontalSlide(Activity activity, int designHeightInPx) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        adaptScreen(dm, dm.heightPixels / (float) designHeightInPx);
    }

    private static void adaptScreen(DisplayMetrics dm, float density) {
        //保持应用的字体缩放比例，先取出来(两者可能是同一个对象)
        DisplayMetrics appDm = CommonUtils.getContext().getResources().getDisplayMetrics();
        // Example: density 3.0 and scaledDensity 3.3 give font scale 1.1, so the new scaledDensity
        // is 2.88 times 1.1, about 3.168.
        float fontScale = appDm.scaledDensity / appDm.density;
        dm.density = density;
        dm.scaledDensity = density * fontScale;
        // With the default of 160, density 2.88 gives densityDpi 460 after truncation.
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
