/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext.eventHandler;

import android.view.ViewGroup;

import io.agora.educontext.EduBoardRoomPhase;
import io.agora.educontext.WhiteboardDrawingConfig;

import java.util.Map;

public interface IWhiteboardHandler {
    ViewGroup getBoardContainer();

    void onDrawingConfig(WhiteboardDrawingConfig config);

    void onDrawingEnabled(boolean enabled);

    void onPageNo(int no, int count);

    void onPagingEnabled(boolean enabled);

    void onZoomEnabled(Boolean zoomOutEnabled, Boolean zoomInEnabled);

    void onFullScreenEnabled(boolean enabled);

    void onFullScreenChanged(boolean isFullScreen);

    void onInteractionEnabled(boolean enabled);

    void onBoardPhaseChanged(EduBoardRoomPhase phase);

    void onDownloadProgress(String url, float progress);

    void onDownloadTimeout(String url);

    void onDownloadCompleted(String url);

    void onDownloadError(String url);

    void onDownloadCanceled(String url);

    void onPermissionGranted(boolean granted);

    void onWhiteboardGlobalStateChanged(Map<String, Object> state);
}
