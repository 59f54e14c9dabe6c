/*
 * Checked exception that carries an underlying failure as its cause.
 */
package com.caldefen.android.vguard;

public class VGException extends Exception {
    public VGException(Throwable cause) {
        super(cause);
    }
}
