/*
 * Shows the result screen for an English exercise set: it reads assignment, lesson and curriculum
 * ids from its arguments, then fetches the question list and requests a reward side by side once
 * the activity exists. A successful fetch fills a header with a star rating and accuracy figure, a
 * grid of every question, and a list of the non-exercise questions below it; tapping a grid cell
 * reopens the exercise screen at that question. The isMerge flag picks the alternate endpoint for
 * both requests. A score-update event on the Rx bus reloads the list in place, and list scrolling
 * is forwarded to an optional listener once data has loaded.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.result

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTBeforeQuestion
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.bean.response.xpet.RewardPointV2
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.widget.grid.CommonGridView
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity
import com.syvatro.live.control.others.XpointGotDialog

class TTKQYXEnglishResultFragment : CommonFragment() {

    /**
     * The TYPE_ values are the englishType tags that refreshResultList writes onto each question;
     * they mirror the server's type codes 1 to 4 one for one.
     */
    companion object {
        const val TYPE_WORD = 1
        const val TYPE_SPELL = 2
        const val TYPE_SENTENCE = 3
        const val TYPE_EXERCISE = 4

        @JvmStatic
        val TAG = "TTKQYXEnglishResultFragment"

        /**
         * Packs the ids and flags into the argument bundle; the keys here must stay identical to
         * the ones initData reads back, or the fragment starts with null or default values.
         */
        @JvmStatic
        fun instance(
            assignmentId: String,
            lessonID: String,
            curriculumId: String,
            lessonNum: Int,
            isMerge: Boolean
        ): TTKQYXEnglishResultFragment {
            val fragment = TTKQYXEnglishResultFragment()
            val bundle = Bundle()
            bundle.putString("assignmentId", assignmentId)
            bundle.putString("lessonID", lessonID)
            bundle.putInt("lesson_num", lessonNum)
            bundle.putString("curriculumId", curriculumId)
            bundle.putBoolean("isMerge",isMerge)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These header views are lateinit and are only assigned when the header inflates, so
     * showStarRating must not run before initializeViews has set them.
     */
    private lateinit var mStarLeft: ImageView
    private lateinit var mStarMiddle: ImageView
    private lateinit var mStarRight: ImageView
    private lateinit var mStatusTips: ImageView
    private lateinit var mAccuracy: TextView
    private lateinit var mGridView: CommonGridView

    /**
     * Holds the most recent question-list subscription; each loadContent call replaces it with a
     * fresh one.
     */
    private var subscriber: BaseNewSubscriber<TTBeforeQuestion>? = null
    private var resultAdapter: TTKQYXEnglishResultAdapter? = null
    private var gridAdapter: TikuKQYXResultGridAdapter? = null

    private var headerLayout: LinearLayout? = null
    private var layoutScrolledListener: OnLayoutScrolledListener? = null
    /**
     * Stays null until the first non-empty fetch succeeds; the scroll listener and
     * refreshResultList both depend on that.
     */
    private var beforeQuestion: TTBeforeQuestion? = null

    private var assignmentId: String? = null
    private var lessonId: String? = null
    private var curriculumId: String? = null
    /**
     * Nullable because arguments may be absent; readers fall back to 0 with the elvis operator.
     */
    private var lesson_num: Int? = 0
    /**
     * Becomes true once a reward request succeeds, whether or not any points were granted.
     */
    private var rewardGiven: Boolean? = false
    private var isMerge: Boolean = false

    interface OnLayoutScrolledListener {
        fun scroll()
        fun still()
    }

    override fun getRootViewResId(): Int {
        return R.layout.fragment_kqyx_english_result
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    /**
     * A missing curriculumId becomes an empty string and a missing isMerge becomes false;
     * lesson_num reads 0 for a missing key but null if there is no bundle at all.
     */
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = arguments?.getString("assignmentId")
        lessonId = arguments?.getString("lessonID")
        lesson_num = arguments?.getInt("lesson_num")
        curriculumId = arguments?.getString("curriculumId") ?: ""
        isMerge = arguments?.getBoolean("isMerge",false)?:false
    }

    override fun initializeViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Inflate header layout.
        val inflater = LayoutInflater.from(activity)
        // Inflating against the RecyclerView with attachToRoot false gives the header the parent's
        // layout params without adding it to the view tree; the adapter owns where it appears.
        headerLayout = inflater.inflate(
            R.layout.header_kqyx_english_answer_result,
            requireView().findViewById(R.id.mRecyclerView),
            false
        ) as LinearLayout?
        if (headerLayout != null) {
            mStarLeft = headerLayout!!.findViewById(R.id.mStarL)
            mStarMiddle = headerLayout!!.findViewById(R.id.mStarM)
            mStarRight = headerLayout!!.findViewById(R.id.mStarR)
            mStatusTips = headerLayout!!.findViewById(R.id.mStatusTips)
            mAccuracy = headerLayout!!.findViewById(R.id.mAccuracy)
            mGridView = headerLayout!!.findViewById(R.id.mGridView)
        }
        // The adapter receives the header even if inflation returned null, so it has to tolerate a
        // null header.
        resultAdapter = TTKQYXEnglishResultAdapter(headerLayout)
        recyclerView.adapter = resultAdapter
    }

    /**
     * The loading state is shown first, then the content and reward requests go out together;
     * requireView is safe here because the fragment view already exists at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoadingView()
        loadContent(false)
        requestReward()
    }

    /**
     * reload is passed through to refreshResultList so only event-driven refreshes force the list
     * adapter to rebind; the first load and the error-retry path pass false.
     */
    private fun loadContent(reload: Boolean) {
        // Both branches do the same thing apart from the endpoint: isMerge false calls
        // getBeforeclassContent, true calls getBeforeclassContentV2. assignmentId must be a
        // non-null numeric string, since !!.toInt() throws otherwise.
        subscriber = if (!isMerge){
            val timuApi = KRetrofit.getInstance().newXiaoHttpsService.timuApi
            KRetrofit.subscriberNew(timuApi.getBeforeclassContent(assignmentId!!.toInt()), object :
                BaseNewSubscriber<TTBeforeQuestion>() {
                override fun onNewSuccess(data: TTBeforeQuestion?) {
                    // A null body or an empty question list is shown as the empty-tips error
                    // rather than as a result with no rows.
                    if (data?.beforeQuestionList == null || data.beforeQuestionList.size == 0) {
                        showErrorView(getString(R.string.tips_empty))
                        return
                    }
                    // beforeQuestion must be stored before refreshResultList, which dereferences
                    // it with !!.
                    beforeQuestion = data
                    showSuccessView()
                    refreshResultList(reload)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: TTBeforeQuestion?,
                    hasShowToast: Boolean
                ) {
                    showErrorView(msg)
                }
            })
        }else{
            val timuApi = KRetrofit.getInstance().newXiaoHttpsService.timuApi
            KRetrofit.subscriberNew(timuApi.getBeforeclassContentV2(assignmentId!!.toInt()), object :
                BaseNewSubscriber<TTBeforeQuestion>() {
                override fun onNewSuccess(data: TTBeforeQuestion?) {
                    if (data?.beforeQuestionList == null || data.beforeQuestionList.size == 0) {
                        showErrorView(getString(R.string.tips_empty))
                        return
                    }
                    beforeQuestion = data
                    showSuccessView()
                    refreshResultList(reload)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: TTBeforeQuestion?,
                    hasShowToast: Boolean
                ) {
                    showErrorView(msg)
                }
            })
        }
        // The subscription is handed to the base fragment's subscriber tracking.
        addRetrofitSubscriber(subscriber)
    }

    private fun requestReward() {
        // The literal arguments are passed to the reward API as they stand; only the endpoint
        // varies with isMerge.
        val params =
            RewardStatusParamsV2(assignmentId, "shuangshi", lessonId, null, 68, Subject.ENGLISH.id,6)
        val addRetrofitSubscriber = if (!isMerge){
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardV2(params),
                object :
                    BaseNewSubscriber<RewardPointV2>() {
                    override fun onNewSuccess(data: RewardPointV2?) {
                        rewardGiven = true

                        // A null response counts as zero points, so the dialog opens only when the
                        // server reports at least one point.
                        if ((data?.pointNum ?: 0) > 0) {
                            XpointGotDialog.show3(
                                activity,
                                data!!.pointNum,
                                getString(R.string.xpoint_got_dialog_tips_ten_kqyx_complete)
                            )
                        }
                    }

                    // Reward failures are swallowed: no error view and no retry, so the result
                    // screen is unaffected by them.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: RewardPointV2?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        }else{
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardV3(params),
                object :
                    BaseNewSubscriber<RewardPointV2>() {
                    override fun onNewSuccess(data: RewardPointV2?) {
                        rewardGiven = true

                        if ((data?.pointNum ?: 0) > 0) {
                            XpointGotDialog.show3(
                                activity,
                                data!!.pointNum,
                                getString(R.string.xpoint_got_dialog_tips_ten_kqyx_complete)
                            )
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: RewardPointV2?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        }
        addRetrofitSubscriber(addRetrofitSubscriber)
    }

    /**
     * On a pronunciation-score update the list reloads with reload true, without showing the
     * loading view, so the current results stay visible until new data arrives.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        subscribe(
            RxEvents.TtEnglishKQYXUpdatePronunceScoreEvent::class.java
        ) { loadContent(true) }
    }

    fun setLayoutScrolledListener(layoutScrolledListener: OnLayoutScrolledListener) {
        this.layoutScrolledListener = layoutScrolledListener
    }

    /**
     * The scroll callbacks do nothing until setLayoutScrolledListener has been called.
     */
    override fun setViewListeners() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (layoutScrolledListener == null) {
                    return
                }
                // still() fires only when scrolling fully stops, not on the dragging or settling
                // states.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutScrolledListener?.still()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolls before the first successful load are ignored, so the header animations
                // driven by the listener never react to an empty screen.
                if (beforeQuestion == null) {
                    return
                }
                if (layoutScrolledListener == null) {
                    return
                }
                // Any vertical movement in either direction triggers scroll(); pure horizontal
                // moves (dy of 0) are skipped.
                if (dy != 0) {
                    layoutScrolledListener?.scroll()
                }
            }
        })
    }

    /**
     * Together with showSuccessView and showErrorView this forms three exclusive states: loading
     * shows mStateLayout with the gif, success shows mSuccessLayout, and error shows mStateLayout
     * with the tips view.
     */
    fun showLoadingView() {
        requireView().findViewById<FrameLayout>(R.id.mStateLayout)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<GifTipsView>(R.id.mGifTipsView).showLoading(
            R.drawable.tips_timu_gif, null
        )
        requireView().findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setVisibility(View.GONE)
        requireView().findViewById<FrameLayout>(R.id.mSuccessLayout)
            .setVisibility(View.GONE)
    }

    fun showSuccessView() {
        requireView().findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        // The title background is turned white and made visible only once content has loaded.
        requireView().findViewById<View>(R.id.mTitleBgColorView)
            .setBackgroundColor(Color.WHITE)
        requireView().findViewById<View>(R.id.mTitleBgColorView).visibility = View.VISIBLE
        requireView().findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setVisibility(View.GONE)
        requireView().findViewById<FrameLayout>(R.id.mStateLayout)
            .setVisibility(View.GONE)
        requireView().findViewById<FrameLayout>(R.id.mSuccessLayout)
            .setVisibility(View.VISIBLE)
    }

    private fun showStarRating() {
        // The rate is scaled to a percentage and truncated, not rounded: 0.75 gives 75 and two
        // stars, 0.5 gives 50 and one star, 1.0 gives 100 and three stars. avgRightRate must be
        // non-null here or !! throws.
        val accuracy = (this.beforeQuestion?.avgRightRate!! * 100).toInt()
        when {
            accuracy < 60 -> {
                mStarLeft.setImageResource(R.drawable.answer_statistical_page_star_yellow)
                mStarMiddle.setImageResource(R.drawable.answer_statistical_page_star_grey)
                mStarRight.setImageResource(R.drawable.answer_statistical_page_star_grey)
                mStatusTips.setImageResource(R.drawable.answer_statistical_page_fighting)
            }
            // Both range ends are inclusive, so 60 through 79 give two stars and anything from 80
            // up falls to the three-star branch.
            accuracy in 60..79 -> {
                mStarLeft.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_yellow))
                mStarMiddle.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_yellow))
                mStarRight.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_grey))
                mStatusTips.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_good))
            }
            else -> {
                mStarLeft.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_yellow))
                mStarMiddle.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_yellow))
                mStarRight.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_star_yellow))
                mStatusTips.setImageDrawable(resources.getDrawable(R.drawable.answer_statistical_page_great))
            }
        }
        // The label shows the same truncated integer used to pick the stars, with a percent sign
        // after it.
        mAccuracy.text = "正确率$accuracy%"
    }

    private fun refreshResultList(reload: Boolean) {
        //五角星
        showStarRating()
        // Collects the typed question object from each entry in server order; oriIndex keeps the
        // entry's position in the full server list so a click can jump back to it. Entries with an
        // unknown type are dropped, which leaves gaps in oriIndex.
        val mResults = ArrayList<EnglishCommonPattern>()
        for (i in 0 until beforeQuestion!!.beforeQuestionList.size) {
            val beforeQuestionBean = beforeQuestion!!.beforeQuestionList[i]
            when (beforeQuestionBean.type) {
                // Only the field matching the type code is read, so each entry is expected to
                // carry a non-null object for its declared type.
                1 -> {
                    val question = beforeQuestionBean.englishWordVO
                    question.englishType = TYPE_WORD
                    question.oriIndex = i
                    mResults.add(question)
                }
                2 -> {
                    val question = beforeQuestionBean.englishSpellVO
                    question.englishType = TYPE_SPELL
                    question.oriIndex = i
                    mResults.add(question)
                }
                3 -> {
                    val question = beforeQuestionBean.englishSentencePatternVO
                    question.englishType = TYPE_SENTENCE
                    question.oriIndex = i
                    mResults.add(question)
                }
                4 -> {
                    val question = beforeQuestionBean.englishExerciseVO
                    question.englishType = TYPE_EXERCISE
                    question.oriIndex = i
                    mResults.add(question)
                }
                else -> {
                }
            }
        }
        //GRIDVIEW
        gridAdapter = TikuKQYXResultGridAdapter().apply {
            mGridView.adapter = this
        }

        gridAdapter?.setData(mResults)
        // The tapped item's oriIndex is passed to the exercise screen as the start position; for
        // server types [1, 4, 2], tapping the third cell sends index 2.
        mGridView.setOnItemClickListener { _, _, position, _ ->
            val model = gridAdapter!!.getItem(position)
            model as EnglishCommonPattern
            context?.apply {
                TTEnglishKQYXActivity.start(
                    this,
                    assignmentId?.toInt() ?: 0,
                    curriculumId.toString(),
                    lessonId.toString(),
                    lesson_num ?: 0,
                    1,
                    model.oriIndex,
                    false,
                    isMerge
                )
            }
        }
        // The list below the header drops exercise questions: for server types [1, 4, 2] the grid
        // shows three cells while the list shows the word at oriIndex 0 and the spell item at
        // oriIndex 2.
        val results = ArrayList<EnglishCommonPattern>()
        mResults.forEach {
            if (it.englishType != TYPE_EXERCISE) {
                results.add(it)
            }
        }
        resultAdapter?.setData(results, assignmentId?.toInt() ?: 0, lessonId, curriculumId ,lesson_num ?: 0,isMerge)

        // Only event-driven reloads force a full rebind; the first load depends on the adapter's
        // own setData handling.
        if (reload) {
            resultAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The error view hides the gif and the success layout and shows the tips view with the message
     * and a refresh button.
     */
    private fun showErrorView(errMsg: String) {
        requireView().findViewById<FrameLayout>(R.id.mStateLayout)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        requireView().findViewById<FrameLayout>(R.id.mSuccessLayout)
            .setVisibility(View.GONE)
        requireView().findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setData(
                R.drawable.tips_not_net, errMsg,
                getString(R.string.tips_onClick_refresh)
            )
        requireView().findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .buttonTextView.setOnClickListener(object :
            OnSingleClickListener() {
            // Retry goes back to the loading state and refetches with reload false, then calls
            // share on the host, which assumes the hosting activity is TTKQYXEnglishResultActivity
            // since the cast throws otherwise.
            override fun onSingleClick(view: View) {
                showLoadingView()
                loadContent(false)
                (activity as TTKQYXEnglishResultActivity).share()
            }
        })
    }
}
