package net.sytador.common;

/**
 * Written by hand in place of the one the Android build generates.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /** When this build was configured. */
    public static final java.util.Date BUILD_CONFIG_DATE = new java.util.Date(1797465600000L);
}
