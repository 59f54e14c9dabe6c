package net.sytador.common.zxing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.zxing.image.FileProcessing;

/**
 * The QR reader. The camera preview belongs to the device host; a QR code can also be read from a
 * picture: the gallery button picks one, or the intent brings one as its data. A code holding an
 * address opens it the way AppUtils routes addresses and closes the reader; any other text is
 * shown.
 */
public class CaptureActivity extends EventBusActivity {

    public static final int REQUEST_PICK_IMAGE = 1;

    private TextView mResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mResultText = findViewById(R.id.capture_result_text);

        findViewById(R.id.capture_close_button).setOnClickListener(v -> finish());
        findViewById(R.id.capture_gallery_button).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });

        if (getIntent().getData() != null) {
            decodeImage(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    private void decodeImage(Uri uri) {
        handleDecodeResult(FileProcessing.decodeQRCode(getApplicationContext(), uri));
    }

    private void handleDecodeResult(String text) {
        if (TextUtils.isEmpty(text)) {
            mResultText.setText(R.string.capture_no_code);
            return;
        }
        Uri uri = Uri.parse(text.trim());
        if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
            AppUtils.startActivityWithUrl(this, text.trim());
            finish();
        } else {
            mResultText.setText(text);
        }
    }

    @Override
    public void recodeReferer(boolean isFinish) {
        PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
    }
}
