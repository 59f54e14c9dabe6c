package net.sytador.qlibrary.utils;

/**
 * An encrypted secret as stored for biometric sign-in: the cipher IV, the encrypted value and the
 * time it was saved (0 when unknown).
 */
public class AuthData {
    private final String mIvSpec;
    private final String mValue;
    private final long mSavedTime;

    public AuthData(String ivSpec, String value, long savedTime) {
        mIvSpec = ivSpec;
        mValue = value;
        mSavedTime = savedTime;
    }

    public String getIvSpec() {
        return mIvSpec;
    }

    public String getValue() {
        return mValue;
    }

    public long getSavedTime() {
        return mSavedTime;
    }
}
