/*
 * No-op base implementation of IWhiteboardHandler in which every callback has an empty body, so
 * subclasses override only the events they need. The callbacks cover permission, drawing, zoom,
 * full screen, per-URL downloads, paging, room phase and global state changes. No state is kept.
 */
package io.agora.extension.impl.blackboard

import android.view.ViewGroup
import io.agora.educontext.EduBoardRoomPhase
import io.agora.educontext.WhiteboardDrawingConfig
import io.agora.educontext.eventHandler.IWhiteboardHandler

/**
 * 默认实现 [IWhiteboardHandler] 的基类, 实现所有方法, 方便子类只选择实现特定的方法
 */
open class BlackBoardHandler: IWhiteboardHandler {
    override fun onPermissionGranted(granted: Boolean) {

    }

    override fun onDrawingEnabled(enabled: Boolean) {

    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {

    }

    /**
     * Both flags are nullable, so an override must handle null for either.
     */
    override fun onZoomEnabled(zoomOutEnabled: Boolean?, zoomInEnabled: Boolean?) {

    }

    override fun onDrawingConfig(config: WhiteboardDrawingConfig) {

    }

    override fun onDownloadProgress(url: String, progress: Float) {

    }

    override fun onWhiteboardGlobalStateChanged(state: Map<String, Any>) {

    }

    override fun onDownloadCompleted(url: String) {

    }

    override fun onFullScreenEnabled(enabled: Boolean) {

    }

    override fun onDownloadTimeout(url: String) {

    }

    override fun onDownloadCanceled(url: String) {

    }

    override fun onDownloadError(url: String) {

    }

    override fun onInteractionEnabled(enabled: Boolean) {

    }

    override fun onBoardPhaseChanged(phase: EduBoardRoomPhase) {

    }

    override fun onPageNo(no: Int, count: Int) {

    }

    override fun onPagingEnabled(enabled: Boolean) {

    }

    /**
     * Returns null unless a subclass overrides it, so callers must cope with there being no board
     * container.
     */
    override fun getBoardContainer(): ViewGroup? {
        return null
    }
}
