/*
 * Parses decimal text into long or int, returning the given default for empty input; text like
 * "4x" or out-of-range digits makes parseLong or parseInt throw NumberFormatException.
 */
package app.host.comm;

import app.util.CommonUtils;

public class ParseUtils {
    public static long parseLongOrDefault(String value, long defaultValue) {
        if (CommonUtils.isEmpty(value)) {
            return defaultValue;
        }

        return Long.parseLong(value);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (CommonUtils.isEmpty(value)) {
            return defaultValue;
        }

        return Integer.parseInt(value);
    }
}
