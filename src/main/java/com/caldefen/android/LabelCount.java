/*
 * Holds a label string paired with a count, both public and mutable.
 */
package com.caldefen.android;

public final class LabelCount {
    public String label;
    public int count;
}
