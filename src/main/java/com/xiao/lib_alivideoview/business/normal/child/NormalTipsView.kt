/*
 * Tips container that supplies the Normal error, loading and replay views to TipsView through its
 * factory overrides. The error and replay children receive this container's retry, replay and back
 * listeners when they are created.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.content.Context
import android.util.AttributeSet
import com.xiao.lib_alivideoview.view.tipsview.ErrorView
import com.xiao.lib_alivideoview.view.tipsview.LoadingView
import com.xiao.lib_alivideoview.view.tipsview.ReplayView
import com.xiao.lib_alivideoview.view.tipsview.TipsView

class NormalTipsView : TipsView {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so init runs exactly once for every construction path.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {

    }

    override fun createErrorView(): ErrorView {
        return NormalErrorView(context).apply {
            // The listener values are read at creation time, so only listeners set before the
            // child is built are passed to it.
            setOnRetryClickListener(this@NormalTipsView.onRetryClickListener)
            setOnBackClickListener(this@NormalTipsView.onTipsViewBackClickListener)
        }
    }

    override fun createLoadingView(): LoadingView {
        // The loading view gets no listeners, so it has no tap callbacks.
        return NormalLoadingView(context)
    }

    override fun createReplayView(): ReplayView {
        return NormalReplayView(context).apply {
            setOnReplayClickListener(this@NormalTipsView.onReplayClickListener)
            // The error and replay views share the same back listener, so the back icon behaves
            // the same on both overlays.
            setOnBackClickListener(this@NormalTipsView.onTipsViewBackClickListener)
        }
    }
}
