/*
 * Converts colours between HSV arrays, packed Android colour ints, "#rrggbb" strings, a 0–254
 * hue/saturation scale and CIE xy chromaticity scaled to 0–65536. HSV goes to an int by computing
 * RGB channels, formatting them as a hex string and parsing that with Color.parseColor; any parse
 * failure yields -1. XyConverter goes forward through sRGB decoding, an RGB-to-XYZ matrix and
 * projection to xy. It goes back by rebuilding XYZ with Y fixed at 1, applying the inverse matrix,
 * clamping, scaling and re-encoding, then rounding to an int. All methods are static and keep no
 * state, so they can be called in any order.
 */
package com.ixdavo.smarthome.util;

import android.graphics.Color;

import app.util.Logger;

import java.util.Arrays;

public class ColorUtil {
    /**
     * @param hsv [h,s,v]
     * @return color (alpha ff, red, green, blue), -1 if it cannot be parsed
     */
    public static int hsvToColor(float[] hsv) {
        int[] rgb = hsvToRgb(hsv);

        String r = Integer.toHexString(rgb[0]);
        String g = Integer.toHexString(rgb[1]);
        String b = Integer.toHexString(rgb[2]);
        // Padding keeps each channel at two digits, giving "#ff" plus six digits; a channel above
        // 255 or negative gives a longer hex string, Color.parseColor throws, and -1 is returned.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        StringBuilder sb = new StringBuilder();
        // The fixed "ff" alpha makes every successfully parsed result fully opaque.
        sb.append("#").append("ff").append(r).append(g).append(b);

        String colorStr = sb.toString();
        Logger.error("ColorUtils", "HSV2Color: colorStr=" + colorStr);
        int color = -1;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * @param hsv float hue  色相 [0,360)
     *            float saturation  饱和度 [0, 1]
     *            float value  亮度 [0,1]
     * @return array of int [r, g, b]
     */
    public static int[] hsvToRgb(float[] hsv) {
        float r = 0, g = 0, b = 0;

        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];

        // c is the chroma, x the second-largest channel and m the grey offset added to all three.
        // For h=90, s=1, v=1: c=1, x=1*(1-|1.5-1|)=0.5, m=0.
        float c = v * s;
        float x = c * (1 - Math.abs(((h / 60f) % 2 - 1)));
        float m = v - c;

        // These are separate ifs, not else-ifs, but the ranges do not overlap, so at most one sets
        // r, g and b. At h=360, x is 0 and the last sector gives pure red, the same as h=0.
        if (h >= 0 && h < 60) {
            r = c;
            g = x;
            b = 0;
        }
        // negative hues are treated like the 60-120 sector
        if (h < 0 || h >= 60 && h < 120) {
            r = x;
            g = c;
            b = 0;
        }
        if (h >= 120 && h < 180) {
            r = 0;
            g = c;
            b = x;
        }
        if (h >= 180 && h < 240) {
            r = 0;
            g = x;
            b = c;
        }
        if (h >= 240 && h < 300) {
            r = x;
            g = 0;
            b = c;
        }
        // A hue above 360 matches no sector, so r, g and b stay 0 and the result is the grey
        // level m.
        if (h >= 300 && h <= 360) {
            r = c;
            g = 0;
            b = x;
        }

        // 分别加上m并乘以255,强制转换成int类型的整数即可
        r += m;
        g += m;
        b += m;
        r *= 255;
        g *= 255;
        b *= 255;

        return new int[]{(int) r, (int) g, (int) b};
    }

    public static String hsvToHexString(float[] hsv) {
        int color = hsvToColor(hsv);
        // Only RGB is formatted, so a -1 from hsvToColor comes out as "#ffffff".
        return colorToHexString(color);
    }

    public static int parseColor(String colorStr) {
        // Any exception from Color.parseColor leaves the -1 sentinel.
        int color = -1;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }

    public static float[] parseHsv(String colorStr) {
        int color = parseColor(colorStr);
        // A failed parse passes -1 (0xFFFFFFFF, opaque white) on, giving an HSV of {0, 0, 1}.
        return colorToHsv(color);
    }


    public static float[] colorToHsv(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    public static String colorToHexString(int color) {
        // Color.red/green/blue return 0–255, so after padding the result is always "#" plus six
        // digits, with alpha dropped.
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        red = red.length() == 1 ? "0" + red : red;
        green = green.length() == 1 ? "0" + green : green;
        blue = blue.length() == 1 ? "0" + blue : blue;

        StringBuffer sb = new StringBuffer();
        sb.append("#").append(red).append(green).append(blue);
        return sb.toString();
    }

    public static float[] fromHueScale(float hue, float s, float v) {
        float h = hue;
        // Maps a 0–254 hue to degrees and a 0–254 saturation to 0–1, leaving v unchanged; hue 127
        // becomes 180 and s 254 becomes 1. Results are not rounded.
        h = (float) (1. * h / 254 * 360);
        s = (float) (s * 1. / 254);
        return new float[]{h, s, v};
    }

    public static float[] toHueScale(float hue, float s, float v) {
        // The inverse of fromHueScale: hue 180 becomes 127 and s 0.5 becomes 127.
        float h = hue / 360 * 254;
        s = s * 254;
        return new float[]{h, s, v};
    }

    public static class XyConverter {
        public static float[] colorToXy(int color) {
            Logger.error("ColorUtils", "color2xy ---> color=" + color);
            // Alpha is ignored; only the three 0–255 channels are converted.
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            return rgbToXy(r, g, b);
        }

        private static double linearize(float value) {
            // Applies the sRGB decoding curve to a 0–1 channel, turning it into linear light.
            if (value > 0.04045) {
                return Math.pow((value + 0.055) / 1.055, 2.4);
            } else {
                return value / 12.92;
            }
        }

        private static double compressGamma(float value) {
            // The inverse of linearize, applying the sRGB encoding curve to a linear value.
            if (value > 0.0031308) {
                return Math.pow(value, 1 / 2.4) * 1.055 - 0.055;
            } else {
                return value * 12.92;
            }
        }

        public static int rgbToColor(int r, int g, int b) {
            // Channels are expected in 0–255; the six-digit string has no alpha, so
            // Color.parseColor returns an opaque colour.
            String red = Integer.toHexString(r);
            String green = Integer.toHexString(g);
            String blue = Integer.toHexString(b);
            red = red.length() == 1 ? "0" + red : red;
            green = green.length() == 1 ? "0" + green : green;
            blue = blue.length() == 1 ? "0" + blue : blue;

            StringBuilder sb = new StringBuilder();
            sb.append("#").append(red).append(green).append(blue);

            String colorStr = sb.toString();
            Logger.error("ColorUtils", "HSV2Color: colorStr=" + colorStr);
            int color = -1;
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return color;
        }

        public static float[] rgbToXy(float r, float g, float b) {
            Logger.error("ColorUtils", "rgb2xy: rgb = [" + r + "," + g + "," + b + "]");
            // Scales the channels to 0–1. For white, each linearizes to 1, XYZ is (1, 1, 1) and
            // both xy values are 65536/3 ≈ 21845.3.
            float[] xyz = rgbToXyz(r / 255, g / 255, b / 255);
            return xyzToXy(xyz[0], xyz[1], xyz[2]);
        }

        private static float[] rgbToXyz(float r, float g, float b) {
            r = (float) linearize(r);
            g = (float) linearize(g);
            b = (float) linearize(b);

            // Each matrix row sums to 1, so equal linear channels give X = Y = Z.
            float X = r * 0.488718f + g * 0.3106803f + b * 0.2006017f;
            float Y = r * 0.1762044f + g * 0.8129847f + b * 0.0108109f;
            float Z = r * 0.f + g * 0.0102048f + b * 0.9897952f;
            float[] xyz = new float[]{X, Y, Z};
            Logger.info("ColorUtils", "rgb2xyz: XYZ = " + Arrays.toString(xyz));
            return xyz;
        }

        private static float[] normalizeRgb(float[] rgb) {
            float r = rgb[0];
            float g = rgb[1];
            float b = rgb[2];
            // Scaling happens only when one channel is strictly larger than the other two and
            // above 1. Dividing by it keeps the channel ratios, so the hue is preserved while the
            // peak is capped at 1.
            if (r > b && r > g && r > 1) {
                g = g / r;
                b = b / r;
                r = 1;
            } else if (g > b && g > r && g > 1) {
                r = r / g;
                b = b / g;
                g = 1;
            } else if (b > r && b > g && b > 1) {
                r = r / b;
                g = g / b;
                b = 1;
            }

            float R = (float) compressGamma(r);
            float G = (float) compressGamma(g);
            float B = (float) compressGamma(b);

            return new float[]{R, G, B};
        }

        /**
         * @param x 0-65536
         * @param y 0-65536
         */
        public static int xyToColor(float x, float y) {
            Logger.error("ColorUtils", "xy2color: <--- xy = [" + x + "," + y + "]");
            float[] rgb = xyToRgb(x, y);
            Logger.error("ColorUtils", "xy2color: rgb = " + Arrays.toString(rgb));
            // Unlike hsvToRgb, which truncates, these channels are rounded to the nearest integer.
            int r = Math.round(rgb[0] * 255);
            int g = Math.round(rgb[1] * 255);
            int b = Math.round(rgb[2] * 255);
            Logger.error("ColorUtils", "xy2color: Calibration rgb r=" + r + ",g=" + g + ",b=" + b);
            return rgbToColor(r, g, b);
        }

        /**
         * @param x 0-65536
         * @param y 0-65536
         * @return r,g,b
         */
        public static float[] xyToRgb(float x, float y) {
            float[] xyz = xyToXyz(x, y);
            return xyzToRgb(xyz[0], xyz[1], xyz[2]);
        }

        private static float[] xyToXyz(float x, float y) {
            // Undoes the 0–65536 scaling used by xyzToXy. With Y fixed at 1, X becomes x/y and Z
            // becomes z/y, so the input carries chromaticity only, and a y of 0 divides by zero.
            x = x / 65536;
            y = y / 65536;

            float z = 1.f - x - y;
            float Y = 1.f; // The given brightness value
            float X = (Y / y) * x;
            float Z = (Y / y) * z;
            float[] xyz = new float[]{X, Y, Z};
            Logger.error("ColorUtils", "xy2xyz: " + Arrays.toString(xyz));
            return xyz;
        }

        /**
         * @return float[] = [r,g,b]
         */
        private static float[] xyzToRgb(float x, float y, float z) {
            // Negative channels, which fall outside the RGB gamut, are clamped to 0.
            float r = Math.max(0f, x * 2.3706744f + y * -0.9000405f + z * -0.4706338f);
            float g = Math.max(0f, x * -0.5138850f + y * 1.4253036f + z * 0.0885814f);
            float b = Math.max(0f, x * 0.0052982f + y * -0.0146949f + z * 1.0093968f);

            // The matrix above is, to rounding, the inverse of the one in rgbToXyz. The clamped
            // linear channels are then capped and gamma-encoded by normalizeRgb.
            return normalizeRgb(new float[]{r, g, b});
        }

        private static float[] xyzToXy(float x, float y, float z) {
            // For black, all three values are 0, so sum is 0 and both divisions give NaN.
            float sum = x + y + z;
            x = x / sum * 65536;
            y = y / sum * 65536;
            float[] xy = new float[]{x, y};
            Logger.info("ColorUtils", "xyz2xy: " + "xy=" + Arrays.toString(xy));
            return xy;
        }
    }
}
