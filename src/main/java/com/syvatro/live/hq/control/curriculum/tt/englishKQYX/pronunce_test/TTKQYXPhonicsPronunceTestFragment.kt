/*
 * Builds a pronunciation page for a spell item: newInstance flattens the item into fragment
 * arguments, initData adds symbolSplitJson to what the base class reads, and updateContent
 * configures the record and header views by page type. The page uses the shared pronunciation
 * layout and only adjusts the highest-score label's top margin.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

/**
 * 自然拼读、音标跟读
 */
class TTKQYXPhonicsPronunceTestFragment: TTKQYXCommonPronunceTestFragment() {

    companion object{

        const val KEY_SYMBOL_SPLIT_JSON = "symbolSplitJson"

        @JvmStatic
        fun newInstance(
            spellTest: EnglishCommonPattern,
            assignmentId: String,
            lessionId: String,
            isDoing: Boolean,
            smallQuestionIndex: Int,
            isMerge: Boolean
        ): TTKQYXPhonicsPronunceTestFragment {

            val fragment =
                TTKQYXPhonicsPronunceTestFragment()
            val bundle = Bundle()
            // Entries are joined in list order, each as its speech part, when present, followed by
            // its explanation, with newlines between them; entries ("n.", "cat") and (null, "dog")
            // give "n.cat\ndog", and a null or empty list gives "".
            var explanation = ""
            val explanationList = spellTest.explanationList
            if (explanationList == null || explanationList.isEmpty()) {
                explanation = ""
            } else {
                for (wordExplain in explanationList) {
                    explanation = (explanation +
                            (if (wordExplain.speechPart != null && !wordExplain.speechPart.isNullOrEmpty()
                                ) wordExplain.speechPart
                                else "") + wordExplain.explanation)
                    if (explanationList.indexOf(wordExplain) != explanationList.size - 1) {
                        explanation = "$explanation\n"
                    }
                }
            }

            var symbol = ""
            // Keeps the text between the first "[" and the first "]", e.g. "[kæt]" gives "kæt"; a
            // null symbol, or one with no "]" after the "[", stays "".
            spellTest.symbol?.let { val end = it.indexOf("]")
                if (end > it.indexOf("[")) symbol = it.substring(it.indexOf("[") + 1, end) }
            bundle.putString("AssignmentId", assignmentId)
            bundle.putString("audioUrl", spellTest.audioUrl)
            bundle.putString("name", spellTest.name)
            bundle.putString("reftext", spellTest.refText)
            bundle.putString("coretype", spellTest.coreType)
            bundle.putString("symbol", symbol)
            bundle.putString(KEY_SYMBOL_SPLIT_JSON, spellTest.symbolSplitJson)
            bundle.putString("explanation", explanation)
            // The stored score is always passed here; updateContent hands it to the record view
            // only when a student recording URL exists.
            bundle.putInt("hightestScore", spellTest.score)
            bundle.putString("stuUrl", spellTest.stuAudioUrl)
            bundle.putInt("questionId", spellTest.papQuestionId)
            //这里目前是在自然拼读里使用的，type类型为音标的为自然拼读(type=1,跟读型)
            bundle.putInt("pageType", if (spellTest.type == 1) 3 else 2)
            bundle.putString("lessionId", lessionId)
            bundle.putBoolean("isDoing", isDoing)
            bundle.putInt("small_question_index", smallQuestionIndex)
            bundle.putBoolean("isMerge", isMerge)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var symbolSplitJson = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        arguments?.let {

            // Defaults to "" when the argument is absent.
            symbolSplitJson = it.getString(KEY_SYMBOL_SPLIT_JSON, "")
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // The highest-score label's top margin, as set in the layout, is rescaled through
        // DisplayUtil.getScaledDimenWithHeight with 812 as its height argument.
        requireView().findViewById<TextView>(R.id.mHightestScoreTV).apply {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DisplayUtil.getScaledDimenWithHeight(this@TTKQYXPhonicsPronunceTestFragment.context, params.topMargin * 1f, 812)
        }
    }

    override fun getRootViewResId(): Int = R.layout.hq_tt_fragment_english_kqyx_pronunce_test

    override fun getStatisticTag(): String = "TTKQYXPhonicsPronunceTestFragment"

    override fun setViewListeners() {
    }

    /**
     * These two getters use requireView and throw if called while there is no view; the score text
     * getters below return null instead.
     */
    override fun getHeaderView(): TTKQYXPronunceTestHeaderView = requireView().findViewById(R.id.mHeaderView)

    override fun getRecordView(): TTKQYXPronunceTestRecordView = requireView().findViewById(R.id.mRecordView)

    override fun getLastAudioScoreTv(): TextView? = view?.findViewById(R.id.mLastAudioScoreTV)

    override fun getHigtestScoreTv(): TextView? = view?.findViewById(R.id.mHightestScoreTV)

    /**
     * Page type 2 shows word content and records with type 11 and a 5000 ms limit for the
     * "en.sent.score" core type, or with type 10 otherwise; page type 3 records with type 12 and
     * shows only the name as symbol content. Both pass the highest score only when a student audio
     * URL exists, and -1 otherwise; any other page type leaves the views untouched.
     */
    override fun updateContent() {
        when(mPageType){
            2 -> {//type: 0:全局(默认)，1:跟读型，2:音标朗读型
                if(mCoreType == "en.sent.score"){
                    recordView.setRecordType(11)
                    recordView.setRecordDuration(5000)
                }else{
                    recordView.setRecordType(10)
                }
                recordView.init(mAudioUrl, mRefText, mCoreType, mRecordViewListener, mStuUrl, if (!TextUtils.isEmpty(mStuUrl)) mHightestScore else -1)
                headerView.setWordContent(mName, mSymbol, mExplanation)
            }
            3 -> {
                recordView.setRecordType(12)
                recordView.init(mAudioUrl, mRefText, mCoreType, mRecordViewListener, mStuUrl, if (!TextUtils.isEmpty(mStuUrl)) mHightestScore else -1)
                headerView.setSymbolContent(mName)
            }
        }
    }
}
