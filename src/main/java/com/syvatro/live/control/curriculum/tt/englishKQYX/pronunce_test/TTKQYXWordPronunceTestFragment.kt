/*
 * Shows a word pronunciation test page using the same layout as the sentence fragment. newInstance
 * flattens the word's part-of-speech list into one explanation string and bundles it with the
 * word, phonetic symbol and recording data. updateContent chooses sentence or word recording from
 * the core type, then initialises the record view and fills the header with the word, symbol and
 * explanation.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_fragment_english_kqyx_pronunce_test.*

class TTKQYXWordPronunceTestFragment : TTKQYXCommonPronunceTestFragment() {

    override fun getRootViewResId(): Int = R.layout.tt_fragment_english_kqyx_pronunce_test

    override fun setViewListeners() {
    }

    override fun initializeViews() {
        super.initializeViews()
        // This is the same in-place top-margin rescale as in the sentence fragment.
        val layoutParams = mHightestScoreTV.layoutParams as ViewGroup.MarginLayoutParams
        val srcTopMargin = layoutParams.topMargin * (1f)
        val dstTopMargin = DisplayUtil.getScaledDimenWithHeight(context, srcTopMargin, 812)
        layoutParams.topMargin = dstTopMargin
    }

    override fun getHeaderView() = mHeaderView

    override fun getHigtestScoreTv() = mHightestScoreTV

    override fun getLastAudioScoreTv() = mLastAudioScoreTV

    override fun getRecordView() = mRecordView

    override fun updateContent() {
        // A core type of "en.sent.score" switches to sentence recording and sets a duration of
        // 5000. Any other core type, null included, uses word recording and makes no duration
        // call.
        if (mCoreType == "en.sent.score"){
            mRecordView.setRecordType(TTKQYXPronunceTestRecordView.TYPE_SENT)
            mRecordView.setRecordDuration(5000)
        } else {
            mRecordView.setRecordType(TTKQYXPronunceTestRecordView.TYPE_WORD)
        }
        // A null or empty student recording URL sends -1 instead of the stored highest score.
        mRecordView.init(mAudioUrl, mRefText, mCoreType, mRecordViewListener, mStuUrl, if (TextUtils.isEmpty(mStuUrl)) -1 else mHightestScore)
        mHeaderView.setWordContent(mName, mSymbol, mExplanation)
    }

    override fun getStatisticTag(): String = "TTKQYXWordPronunceTestFragment"

    companion object {

        @JvmStatic
        fun newInstance(
            data: EnglishCommonPattern,
            assignmentId: String,
            lessionId:String,
            isDoing: Boolean,
            smallQuestionIndex:Int,
            isMerge: Boolean
        ): TTKQYXWordPronunceTestFragment {
            val f = TTKQYXWordPronunceTestFragment()
            // Each entry adds its speech part (empty if null) directly followed by its
            // explanation, with a newline between entries. For example, [("n.", "apple"), ("v.",
            // "eat")] gives "n.apple\nv.eat". A null or empty list leaves the explanation empty.
            val list = data.speechPartList
            var explanation = ""
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    explanation += (item.speechPart?.let { it } ?: "") + item.explanation
                    if (list.indexOf(item) != list.size - 1) {
                        explanation += "\n"
                    }
                }
            }
            val bundle = Bundle()

            bundle.putString("AssignmentId", assignmentId)
            bundle.putString("audioUrl", data.audioUrl)
            // Unlike the sentence fragment, a null word or symbol is stored as null, not as an
            // empty string.
            bundle.putString("name", data.word?.trim())
            bundle.putString("reftext", data.refText)
            bundle.putString("coretype", data.coreType)
            bundle.putString("symbol", data.symbol?.trim())
            bundle.putString("explanation", explanation.trim())
            bundle.putInt("hightestScore", data.score)
            bundle.putString("stuUrl", data.stuAudioUrl)
            bundle.putInt("questionId", data.papQuestionId)
            // Word pages store page type 1; the sentence fragment uses 4.
            bundle.putInt("pageType", 1)
            bundle.putString("lessionId",lessionId)
            bundle.putBoolean("isDoing", isDoing)
            bundle.putInt("small_question_index", smallQuestionIndex)
            bundle.putBoolean("isMerge",isMerge)
            f.arguments = bundle
            return f
        }
    }
}
