package io.agora.uikit.impl.loading

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.agora.uikit.impl.AbsComponent

/**
 * Hosts an AgoraUILoadingView inside the given parent and positions it at a rectangle in parent
 * coordinates through margin layout params.
 */
class AgoraUILoading(parent: ViewGroup, anchorRect: Rect) : AbsComponent() {
    private val TAG: String = "AgoraUILoading"

    private val loadingView: AgoraUILoadingView

    /**
     * Size recorded from the first layout pass; null until that pass runs.
     */
    private var width: Int? = null
    private var height: Int? = null

    init {
        loadingView = AgoraUILoadingView(parent.context)

        // The view fills the parent until the anchor rect is applied.
        parent.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Once the first layout pass is done, record the size and move the view to the anchor rect
        loadingView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes this run only once, so later layout passes
                    // don't put the view back at anchorRect after setRect has moved it.
                    loadingView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    width = loadingView.right - loadingView.left
                    height = loadingView.bottom - loadingView.top
                    // The cast needs a parent that gives its children MarginLayoutParams; any
                    // other kind throws ClassCastException.
                    var params = loadingView.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = anchorRect!!.left
                    params.topMargin = anchorRect!!.top
                    // Size comes from the rect edges; for example, left 100 and right 400 give a
                    // width of 300.
                    params.width = anchorRect!!.right - anchorRect!!.left
                    params.height = anchorRect!!.bottom - anchorRect!!.top
                    loadingView.layoutParams = params
                }
            }
        )
    }

    fun setContent(isLoading: Boolean) {
        loadingView.setContent(isLoading)
    }

    override fun setRect(rect: Rect) {
        // The update runs later from the view's message queue rather than synchronously.
        loadingView.post{
            var params = loadingView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = rect!!.left
            params.topMargin = rect!!.top
            params.width = rect!!.right - rect!!.left
            params.height = rect!!.bottom - rect!!.top
            loadingView.layoutParams = params
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    fun setVisibility(visibility: Int) {
        loadingView.visibility = visibility
    }
}
