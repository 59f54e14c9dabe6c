package com.quamera.nofsdk.request;

/**
 * Receives the end of a card registration: success with the registered card's name, or failure with a
 * result code.
 */
public interface Registration {

    void onResult(boolean isSuccessful, String response);
}
