/*
 * Maps a fraction from 0 to 1 onto a gradient through several colours: it finds the two
 * neighbouring colours the fraction falls between, then blends their red, green and blue channels
 * linearly into an opaque colour.
 */
package com.ixdavo.smarthome.util;

import android.graphics.Color;

public class ColorGradient {

    /**
     * 根据百分比分割渐变色
     *
     * @param colors   int类型 渐变颜色int数组
     *                 渐变颜色 示例：new int[]{Color.RED,Color.GREEN};
     * @param fraction float类型 渐变百分比，取值0~1
     * @return 百分比对应的渐变色，无法计算时返回白色
     */
    public static int interpolateColor(int[] colors, float fraction) {

        if (colors == null) {
            return Color.WHITE;
        }

        int length = colors.length;
        // For an empty array this is -2, so startColor below is negative, the loop never matches
        // and white is returned.
        int maxStart = length - 2;

        if (length == 1) {
            return colors[0];
        }

        // 按颜色段数定位起始颜色，以及在该段内的比例
        int lastIndex = length - 1;
        float position = fraction * lastIndex;
        // Capping at length - 2 keeps fraction 1 on the last segment: with three colours, position
        // 2.0 gives startColor 1 and segmentFraction 1.0, which is exactly the last colour.
        int startColor = Math.min(maxStart, (int) position);
        float segmentFraction = position - startColor;

        for (int i = 0; i < length; i++) {
            if (i == startColor && i < lastIndex) {
                //起始颜色
                int red1 = Color.red(colors[i]);
                int blue1 = Color.blue(colors[i]);
                int green1 = Color.green(colors[i]);

                //终点颜色
                int endColor = i + 1;
                int red2 = Color.red(colors[endColor]);
                int blue2 = Color.blue(colors[endColor]);
                int green2 = Color.green(colors[endColor]);

                // Adding 0.5 before the int cast rounds to the nearest value: halfway from a green
                // channel of 255 to 0 gives (int)(255 - 127.5 + 0.5) = 128.
                int red = (int) (red1 + ((red2 - red1) * segmentFraction + 0.5));
                int green = (int) (green1 + ((green2 - green1) * segmentFraction + 0.5));
                int blue = (int) (blue1 + ((blue2 - blue1) * segmentFraction + 0.5));

                // Alpha is forced to 0xff, so any transparency in the input colours is dropped.
                return Color.argb(0xff, red, green, blue);
            }
        }
        return Color.WHITE;
    }
}
