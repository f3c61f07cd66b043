/*
 * Shortens a long to a few digits plus a suffix from k to E, keeping one decimal only when the
 * leading part is below 10.
 */
package com.zaldatix.app.utils;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatUtils {
    public static NumberFormatUtils objInstance;
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static NumberFormatUtils getInstance() {
        if (objInstance == null) {
            objInstance = new NumberFormatUtils();
        }
        return objInstance;
    }

    public static String format(long value) {
        if (value == Long.MIN_VALUE) {
            // Negating Long.MIN_VALUE overflows back to itself, so it is formatted as MIN_VALUE +
            // 1, which gives the same output.
            return format(Long.MIN_VALUE + 1);
        }

        if (value < 0) {
            return "-" + format(-value);
        }

        if (value < 1000) {
            return Long.toString(value); //deal with easy case
        }

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Example: 1234 picks 1000 "k" and truncated = 1234 / 100 = 12, giving 1.2k; 2000 gives
        // 20, whose decimal is zero, so 2k; 150000 gives 1500, at least 100, so the decimal is
        // dropped and the result is 150k.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
