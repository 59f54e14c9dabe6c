package net.sytador.common.jsonentity;

/**
 * Answer to the page's Q-coin password load request; the password is set only when one was found.
 */
public class QCoinPwdLoadResult {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_NO_DATA = 1;

    private final int resultCode;
    private final String resultMsg;
    private final String custNo;
    private String password;

    public QCoinPwdLoadResult(int resultCode, String resultMsg, String custNo) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.custNo = custNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
