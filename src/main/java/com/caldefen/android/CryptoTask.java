package com.caldefen.android;

/**
 * The settings a CryptoBuilder was given, fixed when build() is called.
 */
public final class CryptoTask {
    public final boolean enabled;
    public final String suffix;
    public final int retries;
    public final int iterations;
    public final String keyName;

    CryptoTask(CryptoBuilder builder, byte unused) {
        this.enabled = builder.enabled;
        this.suffix = builder.suffix;
        this.retries = builder.retries;
        this.iterations = builder.iterations;
        this.keyName = builder.keyName;
    }
}
