/*
 * Stand-in for the XhSuperPlayerView of the Tencent SuperPlayer module
 * (com.tencent.liteav.demo.superplayer.xh), which is sample source and no registry serves.
 * It decodes nothing. The play calls need a LiteAV player licence; this build configures none, so
 * every play request ends in onError(ERROR_NO_LICENCE), as the real player does without one.
 */
package com.tencent.liteav.demo.superplayer.xh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;

import java.util.ArrayList;
import java.util.List;

public class XhSuperPlayerView extends FrameLayout {

    /** Reported when a play request needs a licence that is not configured. */
    public static final int ERROR_NO_LICENCE = -5;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onClickList();

        void onShowCacheListClick();
    }

    private ISuperPlayerListener superPlayerListener;
    private OnSuperPlayerViewCallback playerViewCallback;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private final List<SuperPlayerModel> modelList = new ArrayList<>();
    private SuperPlayerModel currentModel;
    private boolean listVisible = true;

    public XhSuperPlayerView(Context context) {
        super(context);
    }

    public XhSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XhSuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        this.superPlayerListener = listener;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void playWithModelNeedLicence(SuperPlayerModel model) {
        modelList.clear();
        modelList.add(model);
        currentModel = model;
        reportNoLicence();
    }

    public void playWithModelListNeedLicence(List<SuperPlayerModel> models, boolean isLoopPlayList, int index) {
        modelList.clear();
        if (models != null) {
            modelList.addAll(models);
        }
        currentModel = index >= 0 && index < modelList.size() ? modelList.get(index) : null;
        reportNoLicence();
    }

    private void reportNoLicence() {
        if (superPlayerListener != null) {
            superPlayerListener.onError(ERROR_NO_LICENCE);
        }
    }

    public SuperPlayerModel getCurrentSuperPlayerModel() {
        return currentModel;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode == playerMode) {
            return;
        }
        SuperPlayerDef.PlayerMode previous = playerMode;
        playerMode = mode;
        if (playerViewCallback == null) {
            return;
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStartFullScreenPlay();
        } else if (mode == SuperPlayerDef.PlayerMode.FLOAT) {
            playerViewCallback.onStartFloatWindowPlay();
        } else if (previous == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStopFullScreenPlay();
        }
    }

    /** Switches to full screen. */
    public void setFullscreent() {
        switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
    }

    /** Hides the episode list button. */
    public void hideXuanji() {
        listVisible = false;
    }

    /**
     * Does nothing here, because no video is decoded and so there is no playback to pause.
     */
    public void onPause() {
    }

    public void resetPlayer() {
        currentModel = null;
        modelList.clear();
        playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    }

    public void release() {
        superPlayerListener = null;
        playerViewCallback = null;
    }
}
