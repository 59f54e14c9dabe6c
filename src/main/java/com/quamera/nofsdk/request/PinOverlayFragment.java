package com.quamera.nofsdk.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamera.nofsdk.R;
import com.quamera.nofsdk.o.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Overlay where the user enters the card PIN. The PIN leaves it only as an ISO 9564 format 4 PIN
 * block encrypted with the PIN key the server sent (AES), its random half drawn from the server random.
 */
public class PinOverlayFragment extends Fragment {

    public static final String TAG = PinOverlayFragment.class.getName();
    /** ISO 9564 PIN block format 4 (AES). */
    public static final int ENCRYPTION_TYPE_ISO4 = 4;

    private static final String ARG_PIN_KEY = "pin_key";
    private static final String ARG_PIN_DATA = "pin_data";
    private static final String ARG_TIMESTAMP = "timestamp";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CANCEL_CODE = "cancel_code";
    private static final String ARG_ERROR_CODE = "error_code";
    private static final int PIN_MIN_LENGTH = 4;

    public interface PinBlockCallback {
        void pinBlockSuccess(String ksn, int encryptionType, String response);

        void pinBlockFailure(String gprResponse);
    }

    private PinBlockCallback callback;

    /**
     * @param pinKey     hex AES key the PIN block is encrypted with
     * @param pinData    key serial number of that key, handed back with the PIN block
     * @param timestamp  server random bound into the PIN block
     * @param cancelCode reported through pinBlockFailure when the user cancels
     * @param errorCode  reported through pinBlockFailure when no PIN block can be made
     */
    public static PinOverlayFragment getInstance(String pinKey, String pinData, String timestamp, String title, String cancelCode, String errorCode) {
        Bundle args = new Bundle();
        args.putString(ARG_PIN_KEY, pinKey);
        args.putString(ARG_PIN_DATA, pinData);
        args.putString(ARG_TIMESTAMP, timestamp);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CANCEL_CODE, cancelCode);
        args.putString(ARG_ERROR_CODE, errorCode);
        PinOverlayFragment fragment = new PinOverlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(PinBlockCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nof_pin_overlay, container, false);
        Bundle args = requireArguments();
        ((TextView) root.findViewById(R.id.tv_pin_title)).setText(args.getString(ARG_TITLE));
        EditText pinInput = root.findViewById(R.id.et_pin);

        root.findViewById(R.id.btn_pin_confirm).setOnClickListener(v -> {
            String pin = pinInput.getText().toString();
            if (pin.length() < PIN_MIN_LENGTH) {
                pinInput.setError(args.getString(ARG_TITLE));
                return;
            }
            String pinBlock = makePinBlock(pin, args.getString(ARG_PIN_KEY), args.getString(ARG_TIMESTAMP));
            close();
            if (callback == null) {
                return;
            }
            if (pinBlock != null) {
                callback.pinBlockSuccess(args.getString(ARG_PIN_DATA), ENCRYPTION_TYPE_ISO4, pinBlock);
            } else {
                callback.pinBlockFailure(args.getString(ARG_ERROR_CODE));
            }
        });
        root.findViewById(R.id.btn_pin_cancel).setOnClickListener(v -> {
            close();
            if (callback != null) {
                callback.pinBlockFailure(args.getString(ARG_CANCEL_CODE));
            }
        });
        return root;
    }

    /** Removes the overlay and hides the container it was shown in. */
    private void close() {
        View root = getView();
        if (root != null && root.getParent() instanceof View) {
            ((View) root.getParent()).setVisibility(View.GONE);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** Hex of the encrypted PIN block, or null when the PIN key is not a usable AES key. */
    static String makePinBlock(String pin, String pinKey, String serverRandom) {
        try {
            // plain-text PIN field: control 4, PIN length, PIN digits, fill A up to 16 nibbles,
            // then 8 bytes derived from the server random
            StringBuilder field = new StringBuilder("4").append(Integer.toHexString(pin.length())).append(pin);
            while (field.length() < 16) {
                field.append('A');
            }
            byte[] random = MessageDigest.getInstance("SHA-256").digest(String.valueOf(serverRandom).getBytes(StandardCharsets.UTF_8));
            byte[] block = new byte[16];
            byte[] pinField = hexToBytes(field.toString());
            System.arraycopy(pinField, 0, block, 0, 8);
            System.arraycopy(random, 0, block, 8, 8);

            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hexToBytes(pinKey), "AES"));
            return bytesToHex(cipher.doFinal(block));
        } catch (Exception e) {
            Logger2.log(TAG, "PIN block failed: " + e);
            return null;
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
