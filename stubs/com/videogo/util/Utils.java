/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): size helpers of the play view.
 */
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Play view size keeping the video's height/width ratio: in portrait the given local size;
     * otherwise the largest size that fits the screen.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double ratio, int orientation, int localWidth,
                                                            int localHeight, int screenWidth, int screenHeight) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return new RelativeLayout.LayoutParams(localWidth, localHeight);
        }
        int width = screenWidth;
        int height = (int) (screenWidth * ratio);
        if (height > screenHeight) {
            height = screenHeight;
            width = (int) (screenHeight / ratio);
        }
        return new RelativeLayout.LayoutParams(width, height);
    }
}
