/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk;

public class QTException extends Exception {
    private final int errorCode;

    public QTException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
