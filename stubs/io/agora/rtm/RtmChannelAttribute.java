/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no registry serves: only the members the
 * app calls.
 */
package io.agora.rtm;

public class RtmChannelAttribute {
    private String key;
    private String value;

    public RtmChannelAttribute() {
    }

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
