/*
 * Shows one big listen-and-speak question at a time: a stem row followed by its numbered
 * sub-questions in a RecyclerView, while a header view and a record progress bar track the
 * answering flow. Data lives in two view models: the activity-scoped one holds the assignment id,
 * the question list, the detail map, the doing state and the server-submit result, and the
 * fragment-scoped one runs the step sequence for the current question. initData restores the saved
 * big-question index and builds the fragment view model from it before anything else runs. The
 * list and audio download then start in initializeViews if details are already loaded, or in
 * startTest, which also starts the flow. After that, every integer step posted by the fragment
 * view model passes through handleStep, which drives the header, the animations, the dialogs and
 * audio prefetching.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSubQuestioDetailBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessSubQuestionDetailBean
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakActivityVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakInfoAccessFragmentVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakStemLayout
import kotlinx.android.synthetic.main.ten_fragment_listen_speak_info_access.*

class TenListenSpeakInfoAccessFragment : TenListenSpeakBaseFragment<TenListenSpeakInfoAccessFragmentVM>() {

    // Created in loadTimuDetail only when both the current big question and its detail resolve; it
    // stays null otherwise, so calls through it use a safe call.
    private var timuAdapter: TimuAdapter? = null

    // Seeded from saved preferences in initData and refreshed from the view model's
    // mCurrentBigTimuPos on step 16.
    private var currentBigTimuIndex = 0

    companion object {

        /**
         * The activity view model comes from the given owner, so fragments sharing that owner get
         * the same TenListenSpeakActivityVM instance and the factory arguments only apply when it
         * is first created; it must be set before initData, which dereferences it with !!.
         */
        @JvmStatic
        fun newInstance(viewModelStoreOwner: ViewModelStoreOwner, assignmentId: Int, lessonId: String): TenListenSpeakInfoAccessFragment {
            val fragment = TenListenSpeakInfoAccessFragment()
            fragment.mActivityViewModel = ViewModelProvider(viewModelStoreOwner, TenListenSpeakActivityVM.Factory(assignmentId, lessonId, 1))[TenListenSpeakActivityVM::class.java]
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val assignmentId = mActivityViewModel!!.mAssignmentId
        val timuSimple = mActivityViewModel!!.mInfoAccessTimuSimple
        val timuDetail = mActivityViewModel!!.mInfoAccessTimuDetailMap
        // Read before building the fragment view model because its factory takes the index;
        // context!! requires the fragment to be attached.
        currentBigTimuIndex = TenEnglishPreferences.getListenSpeakInfoAccessProgress(context!!, assignmentId.toString())
        // Scoped to this fragment, so unlike the activity view model it is not shared with sibling
        // fragments.
        mFragmentViewModel = ViewModelProvider(this, TenListenSpeakInfoAccessFragmentVM.Factory(assignmentId, timuSimple, timuDetail, currentBigTimuIndex))[TenListenSpeakInfoAccessFragmentVM::class.java]
        mFragmentViewModel!!.mCurrentStep.observe(this, Observer {
            handleStep(timuSimple, it)
        })
        // The submit result is shared through the activity view model; handleSubmitResult filters
        // it by visibility.
        mActivityViewModel!!.submitSuccessed.observe(this, Observer {
            handleSubmitResult(it)
        })
        // Called last so both view models exist and both observers are registered before the base
        // class continues.
        super.initData(savedInstanceState)
    }

    override fun initializeViews() {
        // Only runs when details are already present; otherwise list building and audio download
        // wait for startTest.
        if (mActivityViewModel!!.mInfoAccessTimuDetailMap.isNotEmpty()) {
            loadTimuDetail(mActivityViewModel!!.mInfoAccessTimuDetailMap)
            val timuSimple = mFragmentViewModel!!.getCurrentTimuSimple()
            val timuDetail = mFragmentViewModel!!.getCurrentTimuDetail()
            timuSimple?.apply {
                // The last argument is true only when mDoingState equals 2.
                mFragmentViewModel!!.downloadAudios(this, timuDetail, mActivityViewModel!!.mDoingState == 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRecordProgressbar.stopAnim()
        mInfoAccessHeaderView.destroy()
    }


    private fun loadTimuDetail(it: HashMap<Int, TenListenSpeakInfoAccessBean>?) {
        // A null or empty map leaves the list and timuAdapter untouched.
        if (it == null || it.isEmpty()) {
            return
        }

        // The view model is synced with both the shared question list and the given map before the
        // current question is read from it.
        mFragmentViewModel!!.update(mActivityViewModel!!.mInfoAccessTimuSimple, it)
        val timuSimple = mFragmentViewModel!!.getCurrentTimuSimple()
        val timuDetail = mFragmentViewModel!!.getCurrentTimuDetail()
        if (timuSimple == null || timuDetail == null) {
            return
        }
        // Each call installs a fresh layout manager and adapter, replacing any earlier ones, so
        // calling it from both initializeViews and startTest rebuilds the list.
        mTimuRv.layoutManager = LinearLayoutManager(context)
        timuAdapter = TimuAdapter(timuSimple, timuDetail)
        mTimuRv.adapter = timuAdapter
    }

    // Reacts to each step reported by the fragment view model
    private fun handleStep(timuSimple: ArrayList<TenListenSpeakQuestionBean>, step: Int) {
        // The header is updated for every step, including values the when block does not match.
        KLog.d(statisticTag, "当前View的Step=${step}")
        mInfoAccessHeaderView.update(TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean.create(step), mFragmentViewModel!!)
        when (step) {
            17, 19, 20 -> {
                // Progress is advanced only while the record button is showing, so these steps
                // count toward progress only when they end a visible recording.
                if (mRecordBtn.isVisible) {
                    mActivityViewModel!!.updateProgress()
                    stopRecordAnim()
                }
                hideLoadingDialog()
                toastSilent()
            }
            21 -> {
                checkRecordPermission()
                mFragmentViewModel!!.getCurrentSmallTimuDetail()?.apply {
                    // recordTime is scaled by 1000 before reaching the progress bar, e.g. 30
                    // becomes 30000.
                    mRecordProgressbar.setDuration(subListenSpeak.recordTime * 1000)
                }
            }
            23 -> {
                startRecordAnim()
            }
            26 -> {
                stopRecordAnim()
                hideLoadingDialog()
                // Error codes -1000000 and 70011 get a fixed re-answer message; any other code
                // picks a re-answer dialog when no recording path exists, or a reload dialog when
                // one does.
                when (mFragmentViewModel!!.mPronunceErrorCode) {
                    -1000000, 70011 -> showRePronunceDialog("测评失败，手机空间不足，请清理空间后重新答题")
                    else -> {
                        val lastRecordPath = mFragmentViewModel!!.mLastRecordPath
                        if (lastRecordPath.isNullOrEmpty()) {
                            showRePronunceDialog()
                        } else {
                            showReLoadDialog("测评失败")
                        }
                    }
                }
            }
            25 -> {
                stopRecordAnim()
                showLoadingDialog()
            }
            27, 29 -> {
                showLoadingDialog()
            }
            28, 31 -> {
                stopRecordAnim()
                hideLoadingDialog()
                showReLoadDialog("当前无网络，提交失败")
            }
            30 -> {
                mActivityViewModel!!.updateProgress()
                // When the view model reports finished, the loading dialog is left up and no toast
                // is shown; the later steps 33 or 34 hide it.
                if (!mFragmentViewModel!!.isFinished()){
                    hideLoadingDialog()
                    XToast.show(context, "提交成功", null)
                }
            }
            32 -> {
                // Server submission needs both conditions; if either is false this step does
                // nothing.
                if (mFragmentViewModel!!.isFinished()) {
                    if (mActivityViewModel!!.isLastFragment()) {
                        mActivityViewModel!!.submitAnswersToServer()
                    }
                }
            }

            33 -> {
                hideLoadingDialog()
                XToast.show(context, "提交成功", null)
            }

            34 -> {
                hideLoadingDialog()
                showReSubmitServerDialog()
            }
            // Same handling as 17, 19 and 20, plus a list refresh for the now-current question and
            // an audio prefetch for the next big question.
            16 -> {
                if (mRecordBtn.isVisible) {
                    mActivityViewModel!!.updateProgress()
                    stopRecordAnim()
                }
                hideLoadingDialog()
                toastSilent()
                if (mFragmentViewModel!!.getCurrentTimuDetail() != null) {
                    timuAdapter?.update(mFragmentViewModel!!.getCurrentTimuSimple()!!, mFragmentViewModel!!.getCurrentTimuDetail()!!)
                }
                currentBigTimuIndex = mFragmentViewModel!!.mCurrentBigTimuPos
                // The prefetch runs only if a next big question exists; e.g. with 4 big questions,
                // index 2 prefetches index 3 and index 3 prefetches nothing.
                if (currentBigTimuIndex < mFragmentViewModel!!.mBigTimuList!!.size - 1) {
                    mFragmentViewModel!!.downloadAudios(timuSimple[currentBigTimuIndex + 1], mFragmentViewModel!!.mTimuDetail!![timuSimple[currentBigTimuIndex + 1].questionId], mActivityViewModel!!.mDoingState == 2)
                }
            }
        }
    }

    private fun handleSubmitResult(result: Boolean) {
        // Results that arrive while the fragment is not visible to the user are dropped.
        if (!isVisibleToUser()) {
            return
        }

        if (result) {
            // The outcome is posted back into the step LiveData so the dialog and toast handling
            // stays in handleStep.
            mFragmentViewModel!!.mCurrentStep.postValue(33)
        } else {
            mFragmentViewModel!!.mCurrentStep.postValue(34)
        }
    }

    override fun setViewListeners() {
        // The skip control is looked up inside the header view rather than the fragment layout.
        mInfoAccessHeaderView.findViewById<TextView>(R.id.mSkipTv).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mFragmentViewModel!!.skip()
            }
        })
    }

    override fun getRootViewResId(): Int
        = R.layout.ten_fragment_listen_speak_info_access

    override fun getStatisticTag(): String
        = "TenListenSpeakInfoAccessFragment"

    // Position 0 is the stem built from the big question; position p from 1 onward shows
    // sub-question p-1 from both mTimuSimple.subQuestionVos and mTimuDetail.subQuestionList.
    class TimuAdapter(var mTimuSimple: TenListenSpeakQuestionBean, var mTimuDetail: TenListenSpeakInfoAccessBean) : RecyclerView.Adapter<TimuVH>() {

        fun update(data: TenListenSpeakQuestionBean, timuDetail: TenListenSpeakInfoAccessBean) {
            this.mTimuSimple = data
            this.mTimuDetail = timuDetail
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimuVH {
            val view = when (viewType) {
                // The stem view is built in code, while sub-question rows are inflated and treated
                // as TextView in onBindViewHolder.
                TimuVH.TYPE_BIG_TIMU -> {
                    TenListenSpeakStemLayout(parent.context)
                }
                else -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.ten_item_listen_speak_info_access_small_timu, parent, false)
                }
            }
            return TimuVH(view, mItemType = viewType)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                TimuVH.TYPE_BIG_TIMU
            } else {
                TimuVH.TYPE_SMALL_TIMU
            }
        }

        override fun onBindViewHolder(holder: TimuVH, position: Int) {
            if (holder.mItemType == TimuVH.TYPE_BIG_TIMU) {
                // Horizontal padding of 12dp is applied only to the stem row.
                holder.itemView.setPadding(DisplayUtil.dp2px(holder.itemView.context, 12f), 0, DisplayUtil.dp2px(holder.itemView.context, 12f), 0)
                (holder.itemView as TenListenSpeakStemLayout).setData(
                    mTimuSimple.moduleName,
                    "${mTimuSimple.nodeNo} ${mTimuSimple.nodeName}",
                    mTimuSimple.nodeDescription,
                    mTimuDetail.title
                )
            } else {
                (holder.itemView as TextView).text = "${(mTimuSimple.subQuestionVos[position - 1] as TenListenSpeakReportSubQuestioDetailBean).questionNo}.${(mTimuDetail.subQuestionList[position - 1] as TenListenSpeakInfoAccessSubQuestionDetailBean).content}"
                // The first sub-question gets a 16dp top margin and later ones 23dp; both branches
                // set it, so recycled holders never keep a stale margin.
                if (position == 1) {
                    ((holder.itemView as TextView).layoutParams as ViewGroup.MarginLayoutParams).topMargin = DisplayUtil.dp2px(holder.itemView.context, 16f)
                } else {
                    ((holder.itemView as TextView).layoutParams as ViewGroup.MarginLayoutParams).topMargin = DisplayUtil.dp2px(holder.itemView.context, 23f)
                }
            }
        }

        override fun getItemCount(): Int {
            // One stem row plus one row per sub-question, e.g. 3 sub-questions give 4 rows; the
            // detail's subQuestionList is indexed the same way, so it must have at least as many
            // entries.
            return mTimuSimple.subQuestionVos.size + 1
        }

    }

    // The view type is stored at creation, so onBindViewHolder branches on the holder rather than
    // recomputing it from the position.
    class TimuVH(itemView: View, @Type val mItemType: Int = TYPE_SMALL_TIMU) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val TYPE_BIG_TIMU = 1
            const val TYPE_SMALL_TIMU = 2

            /**
             * Source-retention IntDef that limits mItemType to the two constants for lint
             * checking.
             */
            @Retention(AnnotationRetention.SOURCE)
            @IntDef(TYPE_BIG_TIMU, TYPE_SMALL_TIMU)
            annotation class Type
        }
    }

    override fun startRecordAnim() {
        mRecordBtn.visible()
        mRecordProgressbar.visible()
        mRecordProgressbar.startAnim()
    }

    override fun stopRecordAnim() {
        // Guarded by the button's visibility, so a second stop is a no-op and the progress bar is
        // hidden together with the button.
        if (mRecordBtn.isVisible) {
            mRecordBtn.invisible()
            mRecordProgressbar.invisible()
            mRecordProgressbar.stopAnim()
        }
    }

    override fun startTest() {
        loadTimuDetail(mActivityViewModel!!.mInfoAccessTimuDetailMap)
        // The view model is started only if both the current question and its detail resolve;
        // otherwise neither the download nor start runs.
        if (mFragmentViewModel!!.getCurrentTimuSimple() != null && mFragmentViewModel!!.getCurrentTimuDetail() != null) {
            mFragmentViewModel!!.downloadAudios(mFragmentViewModel!!.getCurrentTimuSimple()!!, mFragmentViewModel!!.getCurrentTimuDetail(), mActivityViewModel!!.mDoingState == 2)
            mFragmentViewModel!!.start()
        }
    }
}
