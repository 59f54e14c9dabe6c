package net.sytador.common.facebook;

/**
 * Told when a sign-in through an outside account service has finished.
 */
public interface LoginCompleteListener {
    void onLoginComplete(String id, String email, String name, String gender, String bsUids, String token);
}
