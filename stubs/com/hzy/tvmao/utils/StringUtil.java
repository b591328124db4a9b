package com.hzy.tvmao.utils;

/**
 * Stand-in for the Kookong IR SDK's string helper: parses pulse text ("9000,4500,560") into ints,
 * skipping empty items.
 */
public class StringUtil {

    public static int[] parseIntArray(String text) {
        String[] items = text.split(",");
        int[] values = new int[items.length];
        int n = 0;
        for (String item : items) {
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) {
                values[n++] = Integer.parseInt(trimmed);
            }
        }
        return n == values.length ? values : java.util.Arrays.copyOf(values, n);
    }
}
