/*
 * Pronunciation-test page for the phonics flow, built on the shared pronunciation test fragment.
 * newInstance packs the ids, indices and flags into the argument bundle under fixed keys. The
 * overridden properties hand the base class the record view, score group, header pager and score
 * text views from this fragment's layout.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.TenCommonPronunceTestFragment
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.TenPronunceTestRecordView
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

/**
 * 发音测试
 */

class TenPhonicsProunceTestFragment : TenCommonPronunceTestFragment() {

    companion object {
        /**
         * symbolIndex is stored as "symbolOrWordIndex" and currentSymbolIndex as
         * "currentSymbolOrWordIndex". Swapping these two arguments at a call site would swap the
         * stored values silently, since both are Int.
         */
        fun newInstance(
            assigmentId: Int,
            symbolIndex: Int,
            currentSymbolIndex: Int,
            isLastSymbol: Boolean,
            pageStatus: Int
        ): TenPhonicsProunceTestFragment {
            val fragment = TenPhonicsProunceTestFragment()
            val bundle = Bundle()
            bundle.putInt("assigmentId", assigmentId)
            bundle.putInt("currentSymbolOrWordIndex", currentSymbolIndex)
            bundle.putInt("symbolOrWordIndex", symbolIndex)
            bundle.putBoolean("isLastWord", isLastSymbol)
            // pageType is always 3 here, the value the activity's listeners treat as a
            // pronunciation-test page.
            bundle.putInt("pageType", 3)
            bundle.putInt("pageStatus", pageStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ten_fragment_word_pronunce_test
    }

    /**
     * Each of these getters looks its view up again through requireView. It throws
     * IllegalStateException if read before the view exists or after it is destroyed.
     */
    override val recordView: TenPronunceTestRecordView get() {
        return requireView().findViewById(R.id.mRecordView)
    }

    override val statusGroup: Group get() {
        return requireView().findViewById(R.id.mScoreGroup)
    }

    override val viewPager: NoScrollViewPager get() {
        return requireView().findViewById(R.id.mHeaderVp)
    }

    override val maxScoreView: TextView get() {
        return requireView().findViewById(R.id.mHightestScoreTV)
    }

    override val scoreView: TextView get() {
        return requireView().findViewById(R.id.mLastRecordScoreTV)
    }

    override fun setViewListeners() {

    }

    /**
     * disposeLifecycleTasks runs after the base teardown has finished. Its override below has an
     * empty body.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposeLifecycleTasks()
    }

    override fun disposeLifecycleTasks() {

    }
}
