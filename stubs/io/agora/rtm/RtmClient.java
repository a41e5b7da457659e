/*
 * Stand-in for the Agora RTM client (io.agora.rtm), which no registry serves. There is no server:
 * login and logout succeed locally, channels are local objects, and channel attributes are the
 * ones this client has not got (an empty list).
 */
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RtmClient {
    public static final int ERR_NOT_LOGGED_IN = 102;
    public static final int ERR_NOT_IN_CHANNEL = 5;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;

    private final RtmClientListener listener;
    private boolean loggedIn;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    /**
     * The token and user id are ignored and success comes at once on the calling thread, while the
     * real RTM SDK checks them with the server and answers asynchronously.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        loggedIn = true;
        if (listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void release() {
        loggedIn = false;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(channelId, channelListener);
    }

    public RtmMessage createMessage(String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        return message;
    }

    public void getChannelAttributesByKeys(String channelId, List<String> keys, ResultCallback<List<RtmChannelAttribute>> callback) {
        if (callback == null) {
            return;
        }
        if (loggedIn) {
            // This is always an empty list, unlike the real SDK, which returns the stored
            // attributes for those keys.
            callback.onSuccess(new ArrayList<>());
        } else {
            callback.onFailure(new ErrorInfo(ERR_NOT_LOGGED_IN, "not logged in"));
        }
    }
}
