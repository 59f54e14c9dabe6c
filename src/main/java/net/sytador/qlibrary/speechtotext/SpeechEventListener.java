package net.sytador.qlibrary.speechtotext;

/**
 * Receives the end of a speech recognition: its state and, on {@link SpeechConstant.STATE#SUCCESS},
 * the recognised text (null otherwise).
 */
public interface SpeechEventListener {
    void onResult(SpeechConstant.STATE state, String result);
}
