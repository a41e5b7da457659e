/*
 * Word variant of the shared pronunciation test screen. newInstance packs one WordPassData item
 * into arguments, and the overrides give CommonPronunceTestFragment the word layout's header,
 * score and record views. When shown, the header gets the audio, word, symbol and explanation, and
 * the record view gets the word. A word containing a separator switches recording to sentence
 * mode. Before recording, the record view shows its score reward.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.english.common.CommonPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.english.common.PronunceTestHeaderView
import com.syvatro.live.control.curriculum.tt.english.common.PronunceTestRecordView
import com.syvatro.live.singsound.PhoneticSymbolConverter
import kotlinx.android.synthetic.main.fragment_pronunce_test_word.*

class WordPronunceTestFragment : CommonPronunceTestFragment() {

    companion object {
        fun newInstance(data: WordPassData, assignmentId: String, lessionId: String, isLastWord: Boolean): WordPronunceTestFragment {
            val fragment = WordPronunceTestFragment()
            // The explanation is the first entry's speechPart (empty if blank) followed by every
            // entry's explanation with no separator. For example, "n." with "apple" and "fruit"
            // gives "n.applefruit". A null or empty list leaves it as "".
            var explanation: String? = ""
            data.speechPartList?.run {
                if (this.isNotEmpty()) {
                    explanation = if (!TextUtils.isEmpty(this[0].speechPart)) {
                        this[0].speechPart
                    } else {
                        ""
                    }
                    this.forEach { it ->
                        explanation += it.explanation
                    }
                }
            }
            Bundle().apply {
                putString("AssignmentId", assignmentId)
                putString("audioUrl", data.audioUrl)
                putString("word", data.word?.trim())
                putString("symbol", data.symbol?.trim())
                putString("explanation", explanation?.trim())
                // toInt truncates the score, and a null score is stored as 0.
                putInt("hightestScore", data.score?.toInt() ?: 0)
                putString("stuUrl", data.stuAudioUrl)
                putInt("questionId", data.papQuestionId)
                putInt("pageType", 1)
                putString("lessionId", lessionId)
                putBoolean("isLastWord", isLastWord)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun getHeaderView(): PronunceTestHeaderView = mHeaderView

    override fun getScoreView(): TextView = mHightestScoreTV

    override fun getRecordView(): PronunceTestRecordView = mRecordView

    override fun getLayoutId(): Int = R.layout.fragment_pronunce_test_word

    override fun getLogTag(): String {
        return "WordPronunceTestFragment"
    }

    // No listeners are set here; onShow attaches the header and record listeners.
    override fun setViewListeners(){ }

    override fun initializeViews() {
        super.initializeViews()
        val lp = mHightestScoreTV.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin comes from ScreenUtils.heightRatioToPx, given the dimension resource
        // and 640.
        lp.bottomMargin = ScreenUtils.heightRatioToPx(context, context!!.resources.getDimension(R.dimen.word_test_hightest_score_margin_bottom), 640)
    }

    override fun prepareRecord() {
        mRecordView.showScoreReward()
    }

    override fun onShow() {
        mHeaderView.setContent(getAudioUrl(), getWord(), getSymbol(), getExplanation2(), 1)
        mHeaderView.setOutListener(getHeaderListener())
        mRecordView.setWordAndListener(getWord(), getRecordListener())
        // Words without a separator keep the record view's default type.
        if (PhoneticSymbolConverter.hasWordSeparator(getWord())) {
            mRecordView.setRecordType(PronunceTestRecordView.RECORD_TYPE_SENTENCE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
