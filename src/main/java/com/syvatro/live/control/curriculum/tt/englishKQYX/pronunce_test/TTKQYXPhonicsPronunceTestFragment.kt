/*
 * Builds and configures the phonics/word pronunciation test page on top of
 * TTKQYXCommonPronunceTestFragment. newInstance flattens an EnglishCommonPattern into an argument
 * Bundle: it joins the explanations, cuts the symbol out of its brackets and maps the question
 * type to a page type. initData then reads back the symbol split JSON. The views handed to the
 * base class come from this fragment's own layout. updateContent uses mPageType to choose the
 * recording mode and the header content.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_fragment_english_kqyx_pronunce_test.*

/**
 * 音标测试
 */
class TTKQYXPhonicsPronunceTestFragment : TTKQYXCommonPronunceTestFragment() {

    // Stays empty until initData runs, and also when the fragment has no arguments.
    var symbolSplitJson = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        arguments?.apply {
            // Bundle.getString with a default gives "" both when the key is absent and when it
            // maps to null.
            symbolSplitJson = getString(KEY_SYMBOL_SPLIT_JSON,"")
        }
    }

    override fun initializeViews() {
        // The highest-score label's layout top margin is then rescaled by passing it, together
        // with 812, to DisplayUtil.getScaledDimenWithHeight.
        super.initializeViews()

        (mHightestScoreTV.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = DisplayUtil.getScaledDimenWithHeight(context,topMargin*1.0f,812) }
    }

    override fun getHeaderView(): TTKQYXPronunceTestHeaderView {
        return mHeaderView
    }

    override fun getHigtestScoreTv(): TextView? {
        return mHightestScoreTV
    }

    override fun getLastAudioScoreTv(): TextView? {
        return mLastAudioScoreTV
    }

    override fun getRecordView(): TTKQYXPronunceTestRecordView {
        return mRecordView
    }

    override fun getStatisticTag(): String {
        return "TTKQYXPhonicsPronunceTestFragment"
    }

    override fun getRootViewResId(): Int {
        return R.layout.tt_fragment_english_kqyx_pronunce_test
    }

    override fun updateContent() {
        // Page type 2 is a word or sentence question and 3 is a phonics symbol, as set by
        // newInstance; any other value leaves the views untouched.
        when (mPageType) {
            2 -> {
                // "en.sent.score" uses record type TYPE_SENT with a 5000 ms limit; any other core
                // type uses TYPE_WORD and sets no duration here.
                if (mCoreType == "en.sent.score"){
                    mRecordView.setRecordType(TTKQYXPronunceTestRecordView.TYPE_SENT)
                    mRecordView.setRecordDuration(5*1000)
                }else {
                    mRecordView.setRecordType(TTKQYXPronunceTestRecordView.TYPE_WORD)
                }
                // When no student recording URL exists, -1 is passed instead of the stored highest
                // score.
                mRecordView.init(mAudioUrl, mRefText, mCoreType,mRecordViewListener,mStuUrl,if(TextUtils.isEmpty(mStuUrl)) -1 else mHightestScore)
                mHeaderView.setWordContent(mName,mSymbol,mExplanation)
            }
            3 -> {
                mRecordView.setRecordType(TTKQYXPronunceTestRecordView.TYPE_PHONICS)
                mRecordView.init(mAudioUrl, mRefText, mCoreType,mRecordViewListener,mStuUrl,if(TextUtils.isEmpty(mStuUrl)) -1 else mHightestScore)
                mHeaderView.setSymbolContent(mName)
            }
        }
    }

    // Left empty, so no extra listeners are attached here.
    override fun setViewListeners() {}

    companion object{

        const val KEY_SYMBOL_SPLIT_JSON = "symbolSplitJson"

        /**
         * Only builds arguments, and the keys written here must match those the fragment reads
         * later.
         */
        @JvmStatic fun newInstance(spellTest: EnglishCommonPattern, assignmentId: String, lessionId: String, isDoing:Boolean,smallQuestionIndex:Int,isMerge:Boolean) :
                TTKQYXPhonicsPronunceTestFragment {
            val fragment = TTKQYXPhonicsPronunceTestFragment()
            val args = Bundle()
            var explanation = ""
            spellTest.explanationList?.apply {
                if (isNotEmpty()) {
                    this.forEach {
                        // A null or empty part of speech becomes "" so that "null" is never
                        // printed.
                        val speechPart = if (it.speechPart.isNullOrEmpty()) "" else it.speechPart
                        // Entries ("n.", "cat") and ("v.", "to fish") give "n.cat\nv.to fish",
                        // with no newline after the last entry.
                        explanation += "$speechPart${it.explanation}"
                        if (this.indexOf(it) != this.size - 1) explanation += "\n"
                    }
                }
            }
            var symbol = ""
            spellTest.symbol?.apply {
                // Keeps the text between the first '[' and the first ']', e.g. "[kæt]" gives
                // "kæt"; without a ']' after any '[' the symbol stays empty.
                val start = this.indexOf("[") + 1
                val end = this.indexOf("]")
                if (end >= start) symbol = this.substring(start, end)
            }
            args.putString("AssignmentId", assignmentId)
            args.putString("audioUrl", spellTest.audioUrl)
            args.putString("name", spellTest.name)
            args.putString("reftext", spellTest.refText)
            args.putString("coretype", spellTest.coreType)
            args.putString("symbol", symbol)
            args.putString(KEY_SYMBOL_SPLIT_JSON, spellTest.symbolSplitJson)
            args.putString("explanation", explanation)
            args.putInt("hightestScore", spellTest.score)
            args.putString("stuUrl", spellTest.stuAudioUrl)
            args.putInt("questionId", spellTest.papQuestionId)
            // Question type 1 becomes the phonics page (3); every other type, including unknown
            // ones, becomes the word page (2).
            args.putInt("pageType", if (spellTest.type == 1) 3 else 2)
            args.putString("lessionId", lessionId)
            args.putBoolean("isDoing", isDoing)
            args.putInt("small_question_index", smallQuestionIndex)
            args.putBoolean("isMerge",isMerge)
            fragment.arguments = args
            return fragment
        }
    }
}
