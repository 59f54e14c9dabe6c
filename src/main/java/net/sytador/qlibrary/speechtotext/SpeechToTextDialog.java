/*
 * Runs one recognition per dialog. show checks for a recogniser, opens the dialog and starts a
 * SpeechRecognizer whose partial results update the text view. Final results, errors, the cancel
 * button and cancelling the dialog all lead to finish, which reports at most one outcome to the
 * listener.
 */
package net.sytador.qlibrary.speechtotext;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Window;
import android.widget.TextView;

import net.sytador.common.R;

import java.util.ArrayList;

/**
 * Listens for one utterance in the given language with the device's speech recogniser while a small
 * dialog shows what is heard, then hands the best text to the listener. Without a recogniser on the
 * device no dialog opens and the listener gets {@link SpeechConstant.STATE#NOT_SUPPORTED}.
 */
public class SpeechToTextDialog extends Dialog implements RecognitionListener {
    private final String mLanguage;
    private SpeechEventListener mListener;
    private SpeechRecognizer mRecognizer;
    private TextView mResultText;
    /**
     * Set by the first finish, so any later callback reports nothing.
     */
    private boolean isFinished = false;

    public SpeechToTextDialog(Context context, String language) {
        super(context);
        mLanguage = language;
    }

    public void setSpeechEventListener(SpeechEventListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.speech_to_text_dialog);
        mResultText = findViewById(R.id.speech_result_text);
        findViewById(R.id.speech_cancel_btn).setOnClickListener(v -> finish(SpeechConstant.STATE.CANCEL, null));
        // Back press cancels the dialog; the plain dismiss() in finish does not trigger this
        // listener.
        setOnCancelListener(dialog -> finish(SpeechConstant.STATE.CANCEL, null));
    }

    @Override
    public void show() {
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            finish(SpeechConstant.STATE.NOT_SUPPORTED, null);
            return;
        }
        // The first show runs onCreate, so the views exist before the recogniser starts.
        super.show();

        mRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        mRecognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLanguage);
        // Partial results feed onPartialResults, which shows the text heard so far.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mRecognizer.startListening(intent);
    }

    private void finish(SpeechConstant.STATE state, String result) {
        if (isFinished) return;
        isFinished = true;

        // The recogniser is destroyed before dismissing and before the listener runs, so no
        // further recognition callbacks reach this dialog after it reports.
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
        if (isShowing()) dismiss();
        if (mListener != null) mListener.onResult(state, result);
    }

    private static String firstResult(Bundle bundle) {
        ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A null bundle, a missing list or an empty list gives null; otherwise the first entry,
        // the recogniser's best match.
        return texts == null || texts.isEmpty() ? null : texts.get(0);
    }

    @Override
    public void onResults(Bundle results) {
        String text = firstResult(results);
        if (text != null) {
            finish(SpeechConstant.STATE.SUCCESS, text);
        } else {
            // Results without any text report ERROR.
            finish(SpeechConstant.STATE.ERROR, null);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        // mResultText is null until onCreate has run; partial results arriving earlier are
        // skipped.
        if (text != null && mResultText != null) mResultText.setText(text);
    }

    @Override
    public void onError(int error) {
        // Every error code ends the dialog as ERROR with null text.
        finish(SpeechConstant.STATE.ERROR, null);
    }

    /**
     * The remaining RecognitionListener callbacks are not needed here and do nothing.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
