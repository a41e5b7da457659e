/*
 * Word pronunciation test page on top of TenCommonPronunceTestFragment. The factory packs the word
 * positions, the last-word flag, the page status and pageType 1 into the arguments. The overridden
 * view properties resolve the record view, score group, header pager and score texts through a
 * per-fragment id cache. That cache fills lazily from the current view and is cleared in
 * onDestroyView, so a recreated view is looked up afresh instead of returning views from the old
 * hierarchy.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.TenCommonPronunceTestFragment
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.TenPronunceTestRecordView
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

class TenWordPronunceTestFragment : TenCommonPronunceTestFragment() {
    companion object Factory {
        fun newInstance(assignmentId: Int, symbolOrWordIndex: Int, currentSymbolOrWordIndex: Int, isLastWord: Boolean, pageStatus: Int): TenWordPronunceTestFragment {
            return TenWordPronunceTestFragment().apply {
                val bundle = Bundle()
                bundle.putInt("assigmentId", assignmentId)
                bundle.putInt("currentSymbolOrWordIndex", currentSymbolOrWordIndex)
                bundle.putInt("symbolOrWordIndex", symbolOrWordIndex)
                bundle.putBoolean("isLastWord", isLastWord)
                bundle.putInt("pageType", 1)
                bundle.putInt("pageStatus", pageStatus)
                arguments = bundle

            }
        }

    }

    /** Child views looked up by id, kept until the view is destroyed. */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Reading these properties needs a created view, because a null lookup or a view of another
     * type makes the cast throw.
     */
    override val recordView: TenPronunceTestRecordView get() {
        return findCachedView(R.id.mRecordView) as TenPronunceTestRecordView
    }

    override val statusGroup: Group get() {
        return findCachedView(R.id.mScoreGroup) as Group
    }

    override val viewPager: NoScrollViewPager get() {
        return findCachedView(R.id.mHeaderVp) as NoScrollViewPager
    }

    override val maxScoreView: TextView get() {
        return findCachedView(R.id.mHightestScoreTV) as TextView
    }

    override val scoreView: TextView get() {
        return findCachedView(R.id.mLastRecordScoreTV) as TextView
    }

    /**
     * Returns the cached view for an id, looking it up in the fragment's root on first use. With
     * no view yet it returns null and caches nothing. A null findViewById result is stored, but
     * since null counts as a miss, that id is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = this.view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun getLayoutId(): Int {
        return R.layout.ten_fragment_word_pronunce_test
    }

    /**
     * Emptying the map, rather than dropping it, keeps the instance for the next view.
     */
    override fun disposeLifecycleTasks() {
        viewCache?.clear()
    }

    override fun setViewListeners() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeLifecycleTasks()
    }
}
