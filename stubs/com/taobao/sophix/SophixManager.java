package com.taobao.sophix;

import android.app.Application;
import android.os.Process;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.List;

/**
 * Stand-in for SophixManager of the Sophix hot-fix SDK (not served by any registry). There is no
 * patch server in this build: it keeps the settings, and a patch query always reports "no update"
 * (code 6) to the listener.
 */
public class SophixManager {
    /**
     * The code the SDK reports when no newer patch exists.
     */
    public static final int CODE_NO_UPDATE = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private List<String> tags;
    private boolean enableDebug;
    private PatchLoadStatusListener patchLoadStatusListener;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appKey, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        initialized = true;
    }

    public void queryAndLoadNewPatch() {
        if (initialized && patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(0, CODE_NO_UPDATE, "no patch server", 0);
        }
    }

    /**
     * Ends this process, as the SDK does to apply a patch on the next start.
     */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
