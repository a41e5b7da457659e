package com.growingio.android.sdk.collection;

/**
 * Stand-in for GrowingIO's Configuration (analytics, not served by any registry): the start-up
 * settings, kept but not used.
 */
public class Configuration {

    public String channel;
    public boolean hashTagEnable;
    public boolean trackAllFragments;
    public boolean debugMode;

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setHashTagEnable(boolean enable) {
        this.hashTagEnable = enable;
        return this;
    }

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
