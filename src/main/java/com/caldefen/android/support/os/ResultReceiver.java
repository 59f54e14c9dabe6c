/*
 * Has two modes, set at construction: local, built with a Handler or null, and remote, wrapping a
 * platform receiver read from a Parcel. writeToParcel always writes a platform receiver, so the
 * receiving side rebuilds a remote instance through CREATOR.
 */
package com.caldefen.android.support.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result callback that can travel in an Intent: in its own process it calls onReceiveResult
 * (on the Handler when one is given); once parcelled it forwards through the platform receiver.
 */
public class ResultReceiver implements Parcelable {
    final Handler mHandler;
    /**
     * Non-null only on an instance unparcelled through CREATOR; exactly one of the two fields
     * decides how send delivers.
     */
    final android.os.ResultReceiver mRemote;

    public ResultReceiver(Handler handler) {
        mHandler = handler;
        mRemote = null;
    }

    ResultReceiver(android.os.ResultReceiver remote) {
        mHandler = null;
        mRemote = remote;
    }

    /**
     * A remote instance forwards through the platform receiver to the side that wrote the parcel.
     * Otherwise onReceiveResult is posted to mHandler, or runs synchronously on the caller's
     * thread when no handler was given.
     */
    public void send(final int resultCode, final Bundle resultData) {
        if (mRemote != null) {
            mRemote.send(resultCode, resultData);
        } else if (mHandler != null) {
            mHandler.post(() -> onReceiveResult(resultCode, resultData));
        } else {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Does nothing by default; a subclass overrides it to receive the result.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A local instance gets a new platform bridge on each write, whose callback calls this
        // object's onReceiveResult; a remote one writes its wrapped receiver again.
        android.os.ResultReceiver bridge = mRemote != null ? mRemote : new android.os.ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        };
        bridge.writeToParcel(out, flags);
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(android.os.ResultReceiver.CREATOR.createFromParcel(in));
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
