/*
 * Relays results posted from JavaScript to a registered QooJsReturnBridgeListener on the thread
 * that built the object. Each @JavascriptInterface method logs the call, then, if a listener is
 * set, posts a Runnable to a Handler created in the constructor, and that Runnable forwards the
 * same ID and value. Because the class implements the listener interface itself, it has the same
 * two methods it forwards to. Results that arrive before setExecuteListener is called are logged
 * and then dropped.
 */
package net.sytador.qlibrary.web;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import net.sytador.qlibrary.Log.Logger;

@Deprecated
public class QooJsReturnBridge implements QooJsReturnBridgeListener{
    /**
     * Numeric function IDs; none is read inside this class, but a receiver can compare the
     * functionID it gets with them.
     */
    public final static int GET_RESULT_FOR_FUNCTION = 50;

    public final static int GET_TODAYS_WISH_GOODS_LIST = 85;

    public final static int GET_BROWSER_COOKIE_VALUE = 84;

    public final static int GET_PAGE_TITLE = 86;

    public final static int IS_ACTIVATE_SHARE = 87;

    public final static int GET_PAGE_SHARE_INFO = 88;

    public final static int GET_ADD_TO_CART = 89;  // Add Result

    public final static int GET_TODAYS_VIEW_SPECIAL_LIST = 90;

    public final static int GET_REMOVE_MULTI_OPTION = 90;  // Remove Result OF
    // Multi Option

    public final static int GET_CART_COUNT = 91; // Cart Count

    public final static int GET_CHECK_OPTION = 92; // Check Option

    public final static int GET_CHECK_INVENTORY = 93; // Check Inventory

    public final static int GET_ADD_MULTI_OPTION = 94; // Add Result OF Multi
    // Option

    public final static int GET_QTY_SELECTED_OPTION_INIT_DATA = 95; // Qty

    public final static int GET_CHECK_QTY = 96;  // Check QTY

    public final static int GET_OPTION_INIT_DATA = 97;  // Option Init Data

    public final static int GET_TODAYS_VIEW_GOODS_LIST = 98; // Sync Today's

    public final static int GET_CONTENT_SIZE_FUNCTION = 99; //  setContentsSize

    public final static int GET_GOODS_CODE_FUNCTION = 100; // getGoodsCode

    public final static int MOVE_PAGE_TOP = 101;

    public final static int GET_CATEGORY = 102;

    public final static int GET_LOGIN_INFO = 103;

    public final static int GET_AFFILIATE_CODE = 104;

    public final static int MOVE_CATEGORY = 105;

    public final static int GO_BACK_FUNCTION = 106;

    public final static int GET_TODAYS_WISH_SPECIAL_LIST = 107;

    public final static int GET_AUTH_DATA_INFO = 200;
    public final static int GET_PAGE_SHIPTO_INFO = 201;
    public final static int GET_SELLER_SHOP_INFO = 202;
    public final static int GET_OSS_MALL_INFO = 203;

    /**
     * Passed to Logger.log as its second flag and never changed in this class.
     */
    private boolean sIsShowLogCat = false;
    private Logger mLogger;
    /**
     * Created once in the constructor and used to move each listener call onto the constructing
     * thread.
     */
    private Handler mHandler;

    /**
     * Null until setExecuteListener is called; while it is null, results are only logged.
     */
    private QooJsReturnBridgeListener mListener;

    /**
     * Used as both the tag and the label argument of every log call here.
     */
    private final String FILTER = "Javascript Return Bridge";

    /**
     * new Handler() with no arguments binds to the Looper of the calling thread, so the object
     * must be built on a thread that has one, such as the main thread, or construction throws;
     * that thread is where the listener later runs.
     */
    public QooJsReturnBridge() {
        mLogger = Logger.getInstance();
        mHandler = new Handler();
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding for later calls.
     */
    public void setExecuteListener(QooJsReturnBridgeListener listener) {
        mListener = listener;
    }

    @Override
    @JavascriptInterface
    public void returnResult(final int functionID, final String result) {
        mLogger.log(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( " + functionID + "," + result
                + " )");
        if (mListener != null) {
            // post returns at once, so the JavaScript call does not wait for the listener; the
            // value reaches it later, in the order the calls were posted.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.returnResult(functionID, result);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void returnResultForBool(final int functionID, final boolean result) {
        mLogger.log(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( " + functionID + "," + result
                + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.returnResultForBool(functionID, result);
                }
            });
        }
    }

}
