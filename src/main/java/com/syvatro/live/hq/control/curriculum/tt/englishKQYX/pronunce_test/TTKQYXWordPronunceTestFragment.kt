/*
 * Word variant of TTKQYXCommonPronunceTestFragment with the same layout and view lookups as the
 * sentence fragment. It differs in how it sets up recording and in how it builds the header text.
 * updateContent picks the record type from the inherited mCoreType and then initialises the record
 * view. After that it fills the header in word mode with name, symbol and explanation. newInstance
 * flattens the pattern's speech-part list into one explanation string and stores it under
 * "explanation", with pageType 1.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class TTKQYXWordPronunceTestFragment: TTKQYXCommonPronunceTestFragment() {

    override fun getStatisticTag(): String {
        return "TTKQYXWordPronunceTestFragment"
    }

    override fun getHeaderView(): TTKQYXPronunceTestHeaderView {
        return view!!.findViewById(R.id.mHeaderView)
    }

    override fun setViewListeners() {
    }

    override fun initializeViews() {
        super.initializeViews()
        (view!!.findViewById<TextView>(R.id.mHightestScoreTV).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Same margin rescaling as the sentence fragment, using the constant 812.
            topMargin= DisplayUtil.getScaledDimenWithHeight(context, topMargin*1f, 812)
        }
    }

    override fun updateContent() {
        // "en.sent.score" gets record type 11 and a record duration of 5000. Any other core type
        // gets type 10 and keeps whatever duration the record view already has.
        if(mCoreType == "en.sent.score"){
            view!!.findViewById<TTKQYXPronunceTestRecordView>(R.id.mRecordView).run{
                setRecordType(11)
                setRecordDuration(5000)
            }
        }else {
            view!!.findViewById<TTKQYXPronunceTestRecordView>(R.id.mRecordView)
                .setRecordType(10)
        }
        // init runs after the record type is set; a -1 score is passed when there is no student
        // recording URL.
        view!!.findViewById<TTKQYXPronunceTestRecordView>(R.id.mRecordView).apply {
            init(mAudioUrl, mRefText, mCoreType, mRecordViewListener, mStuUrl, if(!TextUtils.isEmpty(mStuUrl)) mHightestScore else -1)
        }
        // The symbol is passed even when empty; the header then hides its symbol line.
        view!!.findViewById<TTKQYXPronunceTestHeaderView>(R.id.mHeaderView)
            .setWordContent(mName, mSymbol, mExplanation)
    }

    override fun getRootViewResId(): Int {
        return R.layout.hq_tt_fragment_english_kqyx_pronunce_test
    }

    override fun getRecordView(): TTKQYXPronunceTestRecordView {
        return view!!.findViewById(R.id.mRecordView)
    }

    override fun getLastAudioScoreTv(): TextView? {
        return view?.findViewById(R.id.mLastAudioScoreTV)
    }

    override fun getHigtestScoreTv(): TextView? {
        return view?.findViewById(R.id.mHightestScoreTV)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            data: EnglishCommonPattern,
            assignmentId: String,
            lessionId: String,
            isDoing: Boolean,//是否为正在做
            smallQuestionIndex: Int,
            isMerge: Boolean
        ): TTKQYXWordPronunceTestFragment {
            val fragment = TTKQYXWordPronunceTestFragment()
            // Joins each entry as its speech part plus its explanation, with newlines between
            // entries. For example, [("n.", "cat"), ("v.", "to whip")] gives "n.cat\nv.to whip". A
            // null or empty list leaves "".
            var mCorrect = ""
            if(!data.speechPartList.isNullOrEmpty()){
                data.speechPartList.forEach { wordConte ->
                    mCorrect = mCorrect + (wordConte.speechPart?: "") + wordConte.explanation
                    // Adds no newline after the last element, so the string has no trailing line
                    // break.
                    if(data.speechPartList.indexOf(wordConte) != data.speechPartList.size-1) {
                        mCorrect += "\n"
                    }
                }
            }
            val args = Bundle()
            args.putString("AssignmentId", assignmentId)
            args.putString("audioUrl", data.audioUrl)
            // Unlike the sentence fragment, a null word is stored as null rather than "".
            args.putString("name", data.word?.trim())
            args.putString("reftext", data.refText)
            args.putString("coretype", data.coreType)
            args.putString("symbol", data.symbol?.trim())
            // The joined text is trimmed before it is stored, removing leading and trailing
            // whitespace.
            args.putString("explanation", mCorrect.trim())
            args.putInt("hightestScore", data.score)
            args.putString("stuUrl", data.stuAudioUrl)
            args.putInt("questionId", data.papQuestionId)
            // pageType 1 marks the word page, where the sentence fragment stores 4.
            args.putInt("pageType", 1)
            args.putString("lessionId", lessionId)
            args.putBoolean("isDoing", isDoing)
            args.putInt("small_question_index", smallQuestionIndex)
            args.putBoolean("isMerge", isMerge)
            fragment.arguments = args
            return fragment
        }
    }
}
