/*
 * Handles delayed retries for JPushManager on an Android Handler: message 1 carries a
 * DelayedOperation to apply again as an alias or tag, and message 2 carries a mobile number to set
 * again. Both bump the shared static sequence, record the pending item under it, and reissue the
 * call with the manager's stored context.
 */
package com.synolor.common.push.jpush;

import android.os.Handler;
import android.os.Message;

import com.synolor.common.util.AppLog;

class TagAliasHandler extends Handler {

    /**
     * The manager whose pending map, context and setter methods both retry cases use.
     */
    final JPushManager helper;

     TagAliasHandler(JPushManager helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // delay
                // A wrong or missing payload is logged and dropped rather than cast.
                if (null != msg.obj && msg.obj instanceof JPushManager.DelayedOperation) {
                    AppLog.info("JIGUANG-TagAliasHelper",
                            "on delay time");
                    // Incrementing first gives each retry a fresh key, e.g. sequence 4 becomes 5,
                    // and the operation is stored and sent as 5.
                    JPushManager.sequence++;
                    JPushManager.DelayedOperation delayedOperation =
                            (JPushManager.DelayedOperation) msg.obj;
                    helper.pendingOperations.put(JPushManager.sequence, delayedOperation);
                    // Without a context the entry stays in pendingOperations, but no request is
                    // sent.
                    if (null != helper.context) {
                        helper.setAliasOrTag(helper.context, JPushManager.sequence, delayedOperation);
                    } else {
                        AppLog.error("JIGUANG-TagAliasHelper",
                                "#unexcepted - context was null");
                    }
                } else {
                    AppLog.warn("JIGUANG-TagAliasHelper",
                            "#unexcepted - msg obj was incorrect");
                }
                break;
            case 2: // retry
                if (null != msg.obj && msg.obj instanceof String) {
                    AppLog.info("JIGUANG-TagAliasHelper",
                            "retry set mobile number");
                    JPushManager.sequence++;
                    String mobileNumber = (String) msg.obj;
                    helper.pendingOperations.put(JPushManager.sequence, mobileNumber);
                    if (null != helper.context) {
                        helper.setMobileNumber(helper.context, JPushManager.sequence, mobileNumber);
                    } else {
                        AppLog.error("JIGUANG-TagAliasHelper",
                                "#unexcepted - context was null");
                    }

                } else {
                    AppLog.warn("JIGUANG-TagAliasHelper",
                            "#unexcepted - msg obj was incorrect");
                }
                break;
        }
    }
}
