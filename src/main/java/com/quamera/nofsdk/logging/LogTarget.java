/*
 * Enum with a single value, DEFAULT, naming where logging goes.
 */
package com.quamera.nofsdk.logging;

public enum LogTarget {
    DEFAULT
}
