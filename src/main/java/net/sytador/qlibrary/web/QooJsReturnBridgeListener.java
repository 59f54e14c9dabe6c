/*
 * Receives the values relayed by QooJsReturnBridge: an int ID with either a String or a boolean
 * result.
 */
package net.sytador.qlibrary.web;

@Deprecated
public interface QooJsReturnBridgeListener {
    void returnResult(int ID, String result);

    void returnResultForBool(int ID, boolean result);
}
