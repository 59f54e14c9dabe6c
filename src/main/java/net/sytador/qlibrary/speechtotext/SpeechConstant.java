package net.sytador.qlibrary.speechtotext;

/**
 * Outcomes of a speech recognition.
 */
public class SpeechConstant {
    public enum STATE {
        /** Text was recognised; it comes with the result. */
        SUCCESS,
        /** Nothing was recognised or the recogniser failed. */
        ERROR,
        /** The user cancelled. */
        CANCEL,
        /** The device has no speech recogniser. */
        NOT_SUPPORTED
    }
}
