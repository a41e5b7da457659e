/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no registry serves: only the members the
 * app calls.
 */
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
