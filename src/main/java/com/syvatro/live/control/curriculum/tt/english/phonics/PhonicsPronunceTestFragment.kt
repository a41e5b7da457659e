/*
 * Shows one phonics word or phonetic symbol for pronunciation testing, built on
 * CommonPronunceTestFragment. createInstance picks the spell test at the given index from
 * PhonicsData and packs its fields into the fragment arguments. initData reads symbolSplitJson
 * back out, and onShow then wires the header and record views according to pageType. Spell tests
 * of type 1 become page type 3, which records the phonetic symbol; all other types become page
 * type 2, which records the word.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics.PhonicsData
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.english.common.CommonPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.english.common.PronunceTestHeaderView
import com.syvatro.live.control.curriculum.tt.english.common.PronunceTestRecordView
import com.syvatro.live.singsound.PhoneticSymbolConverter

/**
 * 发音测评
 */
class PhonicsPronunceTestFragment : CommonPronunceTestFragment() {

    /**
     * Split form of the phonetic symbol, read from the arguments in initData. It stays empty when
     * the argument is absent, and then the symbol page records the bracket-stripped symbol
     * instead.
     */
    private var symbolSplitJson = ""

    companion object {

        /**
         * When spellTestList is null or wordIndext is past its end, no word fields are added and
         * only lessionId and isLastWord are put in. For example, a list of 3 with wordIndext 3
         * gives a fragment with no word data.
         */
        fun createInstance(
            data: PhonicsData,
            assignmentId: String,
            wordIndext: Int,
            lessionId: String,
            isLastWord: Boolean
        ): PhonicsPronunceTestFragment {
            val pronunceTestFragment = PhonicsPronunceTestFragment()
            val args = Bundle()
            if (data.spellTestList != null &&
                data.spellTestList.size > wordIndext
            ) {
                val spellTest = data.spellTestList[wordIndext]
                // The explanation is the first entry's speechPart, if not empty, followed by every
                // entry's explanation text with no separator. For example, "n." with "cat" and
                // "pet" gives "n.catpet".
                var explanation = ""
                if (!spellTest.explanationList.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(spellTest.explanationList[0].speechPart)) {
                        explanation = spellTest.explanationList[0].speechPart
                    }
                    for (explanationX in spellTest.explanationList) {
                        explanation += explanationX.explanation
                    }
                }
                // Keeps only the text between the first "[" and the first "]", e.g. "[kæt]"
                // becomes "kæt"; without a "]" after any "[" the symbol stays empty.
                val start = spellTest.symbol.indexOf("[") + 1
                val end = spellTest.symbol.indexOf("]")
                // With no "[" at all, start is 0, so the text before the first "]" is kept: "kæt]"
                // gives "kæt". A "]" that comes before the "[" gives an empty symbol.
                val symbol = if (end >= start) spellTest.symbol.substring(start, end) else ""
                args.putString("AssignmentId", assignmentId)
                args.putString("audioUrl", spellTest.audioUrl)
                args.putString("word", spellTest.name)
                args.putString("symbol", symbol)
                args.putString("symbolSplitJson", spellTest.symbolSplitJson)
                args.putString("explanation", explanation)
                // A null score is stored as 0.
                args.putInt("hightestScore", spellTest.score?.toInt() ?: 0)
                args.putString("stuUrl", spellTest.stuAudioUrl)
                args.putInt("questionId", spellTest.papQuestionId)
                // Only type 1 maps to page type 3; any other type value maps to 2.
                args.putInt("pageType", if (spellTest.type == 1) 3 else 2)
            }
            args.putString("lessionId", lessionId)
            args.putBoolean("isLastWord", isLastWord)
            pronunceTestFragment.arguments = args
            return pronunceTestFragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Both a missing bundle and a missing key leave symbolSplitJson as "".
            symbolSplitJson = bundle.getString("symbolSplitJson", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pronunce_test_phonics
    }

    /**
     * Left empty because the listeners are attached in onShow through setOutListener and
     * setWordAndListener.
     */
    override fun setViewListeners() {
    }

    override fun initializeViews() {
        super.initializeViews()
        // This runs after super.initializeViews, so the bottom margin computed here replaces the
        // one that mHightestScoreTV had until then.
        val layoutParams = requireView().findViewById<TextView>(R.id.mHightestScoreTV).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin =
            ScreenUtils.heightRatioToPx(context, context!!.resources.getDimension(R.dimen.phonics_pronunceTest_hightestScore_padding_bottom), 640)
    }

    /**
     * Rewires the header and record views each time the page is shown. Page types other than 2 and
     * 3 only get the header listener.
     */
    override fun onShow() {
        requireView().findViewById<PronunceTestHeaderView>(R.id.mHeaderView).setOutListener(getHeaderListener())
        if (pageType == 2) {
            requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).setWordAndListener(getWord(), getRecordListener())
            // Page type 2 records the word. The record type is RECORD_TYPE_WORD when the word
            // contains a word separator and RECORD_TYPE_SENTENCE otherwise.
            if (PhoneticSymbolConverter.hasWordSeparator(getWord())) {
                requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).setRecordType(PronunceTestRecordView.RECORD_TYPE_WORD)
            } else {
                requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).setRecordType(PronunceTestRecordView.RECORD_TYPE_SENTENCE)
            }
            // The last argument to setContent is 1 on the word page and 2 on the symbol page.
            requireView().findViewById<PronunceTestHeaderView>(R.id.mHeaderView).setContent(audioUrl, getWord(), getSymbol(), getExplanation2(), 1)
        } else if (pageType == 3) {
            requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).setRecordType(PronunceTestRecordView.RECORD_TYPE_SYMBOL)
            // The record view gets the split symbols converted by PhoneticSymbolConverter when
            // symbolSplitJson is present, and the plain bracket-stripped symbol otherwise.
            if (TextUtils.isEmpty(symbolSplitJson)) {
                requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).setWordAndListener(getSymbol(), getRecordListener())
            } else {
                requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView)
                    .setWordAndListener(PhoneticSymbolConverter.splitSymbolsToPhonetic(symbolSplitJson), getRecordListener())
            }
            requireView().findViewById<PronunceTestHeaderView>(R.id.mHeaderView).setContent(audioUrl, getWord(), getSymbol(), getExplanation2(), 2)
        }
    }

    override fun prepareRecord() {
        requireView().findViewById<PronunceTestRecordView>(R.id.mRecordView).showScoreReward()
    }

    override fun getLogTag(): String {
        return "PhonicsPronunceTestFragment"
    }

    /**
     * This getter and the two view getters below look the view up again through requireView on
     * each call, so they may only be called while the fragment's view exists; otherwise
     * requireView throws.
     */
    override fun getRecordView(): PronunceTestRecordView = requireView().findViewById(R.id.mRecordView)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getHeaderView(): PronunceTestHeaderView = requireView().findViewById(R.id.mHeaderView)

    override fun getScoreView(): TextView = requireView().findViewById(R.id.mHightestScoreTV)

}
