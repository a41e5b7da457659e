package com.synolor.common.push.jpush;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.synolor.common.account.UserSession;
import com.synolor.common.util.AppLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.NetworkUtils;

/**
 * Keeps the JPush alias in step with the signed-in student: the alias is the student id while
 * logged in and is deleted after logout. Every operation gets a sequence number; results come back
 * through {@link JpushTagReceiver}, and a result that failed for a passing reason (timeout, server
 * busy) is retried a minute later through {@link TagAliasHandler}.
 */
public class JPushManager {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_SET_ALIAS = 1;
    public static final int ACTION_DELETE_ALIAS = 2;

    /**
     * 6002 timeout, 6014 server busy: worth retrying.
     */
    private static final int ERROR_TIMEOUT = 6002;
    private static final int ERROR_SERVER_BUSY = 6014;
    private static final long RETRY_DELAY_MS = 60 * 1000L;

    /**
     * Shared id of the latest operation; TagAliasHandler bumps it for each replay.
     */
    static int sequence = 1;

    /**
     * Operations (a DelayedOperation, or a mobile number String) waiting for their result, by
     * sequence.
     */
    final SparseArray<Object> pendingOperations = new SparseArray<>();

    Context context;

    /**
     * True once the latest alias operation succeeded; a new connection resends it otherwise.
     */
    private boolean aliasSynced;
    private DelayedOperation lastAliasOperation;
    private TagAliasHandler handler;

    /**
     * An alias operation to send (again).
     */
    public static class DelayedOperation {
        public final int action;
        public final String alias;

        public DelayedOperation(int action, String alias) {
            this.action = action;
            this.alias = alias;
        }
    }

    private static class SingletonHolder {
        private static final JPushManager INSTANCE = new JPushManager();
    }

    public static JPushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created on first use, on the calling (receiver, main) thread.
     */
    private synchronized TagAliasHandler getHandler() {
        if (handler == null) {
            handler = new TagAliasHandler(this);
        }
        return handler;
    }

    /**
     * Sets the alias to the current student id, or deletes it when nobody is logged in.
     */
    public void syncAlias() {
        UserSession session = UserSession.getInstance();
        updateAlias(session.isLoggedIn() ? session.getStudentId() : null);
    }

    /**
     * @param alias the new alias; null or empty deletes it
     */
    public void updateAlias(String alias) {
        Context appContext = BaseApplication.getApplication();
        if (appContext == null) {
            return;
        }
        DelayedOperation operation = TextUtils.isEmpty(alias)
                ? new DelayedOperation(ACTION_DELETE_ALIAS, null)
                : new DelayedOperation(ACTION_SET_ALIAS, alias);
        int seq;
        synchronized (this) {
            context = appContext;
            lastAliasOperation = operation;
            aliasSynced = false;
            seq = ++sequence;
            pendingOperations.put(seq, operation);
        }
        setAliasOrTag(appContext, seq, operation);
    }

    void setAliasOrTag(Context context, int sequence, DelayedOperation operation) {
        AppLog.info(TAG, "action " + operation.action + " sequence " + sequence);
        if (operation.action == ACTION_SET_ALIAS) {
            JPushInterface.setAlias(context, sequence, operation.alias);
        } else if (operation.action == ACTION_DELETE_ALIAS) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    void setMobileNumber(Context context, int sequence, String mobileNumber) {
        JPushInterface.setMobileNumber(context, sequence, mobileNumber);
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        Object operation = removePending(message.getSequence());
        if (message.getErrorCode() == 0) {
            AppLog.info(TAG, "alias operation succeeded, alias " + message.getAlias());
            if (operation == lastAliasOperation) {
                aliasSynced = true;
            }
            return;
        }
        AppLog.warn(TAG, "alias operation failed, errorCode " + message.getErrorCode());
        if (operation instanceof DelayedOperation && operation == lastAliasOperation) {
            retryLater(context, message.getErrorCode(), 1, operation);
        }
    }

    public void handleTagResult(Context context, JPushMessage message) {
        removePending(message.getSequence());
        AppLog.info(TAG, "tag operation result " + message.getErrorCode());
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        removePending(message.getSequence());
        AppLog.info(TAG, "check tag result " + message.getErrorCode());
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        Object number = removePending(message.getSequence());
        if (message.getErrorCode() == 0) {
            AppLog.info(TAG, "mobile number set");
            return;
        }
        AppLog.warn(TAG, "mobile number failed, errorCode " + message.getErrorCode());
        retryLater(context, message.getErrorCode(), 2, number != null ? number : message.getMobileNumber());
    }

    /**
     * After a (re)connection, sends the latest alias operation again unless it has succeeded.
     */
    public void resendOnConnect() {
        DelayedOperation operation;
        int seq;
        synchronized (this) {
            if (aliasSynced || lastAliasOperation == null || context == null) {
                return;
            }
            operation = lastAliasOperation;
            seq = ++sequence;
            pendingOperations.put(seq, operation);
        }
        setAliasOrTag(context, seq, operation);
    }

    private synchronized Object removePending(int seq) {
        Object operation = pendingOperations.get(seq);
        pendingOperations.remove(seq);
        return operation;
    }

    private void retryLater(Context context, int errorCode, int what, Object payload) {
        if (payload == null || (errorCode != ERROR_TIMEOUT && errorCode != ERROR_SERVER_BUSY)) {
            return;
        }
        if (context != null && !NetworkUtils.isConnected(context)) {
            // Without a network the operation is resent from resendOnConnect instead.
            return;
        }
        Message msg = Message.obtain(getHandler(), what, payload);
        getHandler().sendMessageDelayed(msg, RETRY_DELAY_MS);
    }
}
