/*
 * Holds a result code, a message and a customer number, all final and set only by the constructor,
 * which accepts any int code without checking it against the constants.
 */
package net.sytador.common.jsonentity;

/**
 * Answer to the page's Q-coin password save request.
 */
public class QCoinPwdSaveResult {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;

    private final int resultCode;
    private final String resultMsg;
    private final String custNo;

    public QCoinPwdSaveResult(int resultCode, String resultMsg, String custNo) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.custNo = custNo;
    }
}
