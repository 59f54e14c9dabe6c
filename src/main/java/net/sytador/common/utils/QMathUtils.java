package net.sytador.common.utils;

import java.util.Random;

/**
 * Number parsing that falls back to a default instead of throwing, and random picks.
 */
public class QMathUtils {
    private static final Random sRandom = new Random();

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0.0);
    }

    public static double parseDouble(String value, double defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Empty, missing or unreadable values count as zero. */
    public static double parseDoubleForZero(String value) {
        return parseDouble(value, 0.0);
    }

    /** A random index from 0 up to, not including, {@code bound}; 0 when bound is not positive. */
    public static int getRandomInt(int bound) {
        if (bound <= 0) return 0;
        return sRandom.nextInt(bound);
    }
}
