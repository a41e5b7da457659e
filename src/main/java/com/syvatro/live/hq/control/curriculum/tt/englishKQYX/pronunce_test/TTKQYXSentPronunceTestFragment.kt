/*
 * Sentence variant of TTKQYXCommonPronunceTestFragment, supplying the layout id, header, record
 * view and score text views it asks for. newInstance packs an EnglishCommonPattern into Bundle
 * arguments with pageType 4. updateContent reads the inherited fields (mAudioUrl, mRefText,
 * mCoreType, mStuUrl, mHightestScore, mName, mExplanation) and pushes them into the record view
 * and the header in sentence mode.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class TTKQYXSentPronunceTestFragment: TTKQYXCommonPronunceTestFragment() {

    override fun getStatisticTag(): String {
        return "TTKQYXSentPronunceTestFragment"
    }

    override fun getHeaderView(): TTKQYXPronunceTestHeaderView {
        // view!! throws if this is called before the view exists or after it is destroyed; the
        // same holds for every view!! lookup below.
        return view!!.findViewById(R.id.mHeaderView)
    }

    /**
     * No listeners are attached in this subclass.
     */
    override fun setViewListeners() {
    }

    override fun initializeViews() {
        super.initializeViews()
        (view!!.findViewById<TextView>(R.id.mHightestScoreTV).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margin from the layout XML is passed as a float with the constant 812 to
            // DisplayUtil.getScaledDimenWithHeight, and the returned value replaces it.
            topMargin= DisplayUtil.getScaledDimenWithHeight(context, topMargin*1f, 812)
        }
    }

    override fun updateContent() {
        view!!.findViewById<TTKQYXPronunceTestRecordView>(R.id.mRecordView).apply {
            // Record type 11 is the same value the word fragment uses for the "en.sent.score" core
            // type.
            setRecordType(11)
            // The last argument is the highest score only when a student recording URL exists;
            // with a null or empty mStuUrl it is -1.
            init(mAudioUrl, mRefText, mCoreType, mRecordViewListener, mStuUrl, if(!TextUtils.isEmpty(mStuUrl)) mHightestScore else -1)
        }
        view!!.findViewById<TTKQYXPronunceTestHeaderView>(R.id.mHeaderView)
            .setSentContent(mName, mExplanation)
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

    companion object{
        @JvmStatic
        fun newInstance(
            data: EnglishCommonPattern,
            assignmentId: String,
            lessionId: String,
            isDoing: Boolean,//是否为正在做
            smallQuestionIndex: Int,
            isMerge: Boolean
        ): TTKQYXSentPronunceTestFragment {
            val fragment = TTKQYXSentPronunceTestFragment()
            val args = Bundle()
            args.putString("AssignmentId", assignmentId)
            args.putString("audioUrl", data.audioUrl)
            // A null sentence becomes "", and surrounding whitespace is trimmed.
            args.putString("name", data.sentence?.trim() ?: "")
            args.putString("reftext", data.refText)
            args.putString("coretype", data.coreType)
            args.putString("explanation", data.explanation.trim())
            args.putInt("hightestScore", data.score)
            args.putString("stuUrl", data.stuAudioUrl)
            args.putInt("questionId", data.papQuestionId)
            // pageType is 4 here, while the word fragment stores 1.
            args.putInt("pageType", 4)
            args.putString("lessionId", lessionId)
            args.putBoolean("isDoing", isDoing)
            args.putInt("small_question_index", smallQuestionIndex)
            args.putBoolean("isMerge", isMerge)
            fragment.arguments = args
            return fragment
        }
    }
}
