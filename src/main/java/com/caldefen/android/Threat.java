package com.caldefen.android;

/**
 * One finding of a threat check; description says what was found.
 */
public final class Threat {
    public String description;

    public Threat(String description) {
        this.description = description;
    }

    public static Threat create(String description) {
        return new Threat(description);
    }
}
