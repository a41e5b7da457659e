/*
 * Stand-in for the Agora RTM channel (io.agora.rtm), which no registry serves. There is no
 * server: joining and leaving always succeed, and a sent message is delivered to no one.
 */
package io.agora.rtm;

public class RtmChannel {
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(String channelId, RtmChannelListener listener) {
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        joined = true;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        joined = false;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        if (joined) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(new ErrorInfo(RtmClient.ERR_NOT_IN_CHANNEL, "not in channel " + channelId));
        }
    }

    public void release() {
        joined = false;
    }
}
