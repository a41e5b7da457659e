package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage (push service, not served by any registry): the result of an
 * alias, tag or mobile-number operation.
 */
public class JPushMessage {

    private int sequence;
    private int errorCode;
    private String alias;
    private String mobileNumber;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
