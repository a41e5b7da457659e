/*
 * Start page for the word lesson on top of TenCommonStartFragment. newInstance stores the current
 * symbol and the symbol count with pageType 2. findChildView serves child views from an id cache
 * that fills lazily from the fragment's view and is emptied when the view is destroyed.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.os.Bundle
import android.view.View

import com.syvatro.live.control.curriculum.ten.english.common.TenCommonStartFragment

class TenWordStartFragment : TenCommonStartFragment() {
    companion object Factory {
        fun newInstance(currentSymbol: Int, symbolCount: Int): TenWordStartFragment {
            return TenWordStartFragment().apply {
                val arguments=Bundle()
                arguments.putInt("currentSymbol",currentSymbol)
                arguments.putInt("symbolCount",symbolCount)
                arguments.putInt("pageType", 2)
                this.arguments=arguments
            }
        }
    }

    /** Child views looked up by id, kept until the view is destroyed. */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Callers pick T, so a view of a different type fails where the result is used rather than
     * here.
     */
    override fun <T : View> findChildView(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![resId]
        if (cached == null) {
            // With no view yet, it returns null and stores nothing; a stored null is retried on
            // the next call.
            val root = this.view ?: return null
            cached = root.findViewById<View>(resId)
            viewCache!![resId] = cached
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeLifecycleTasks()

    }
    override fun disposeLifecycleTasks() {
        viewCache?.clear()
    }
}
