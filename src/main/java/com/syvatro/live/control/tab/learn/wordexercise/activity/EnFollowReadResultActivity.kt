/*
 * Shows the scored results of a finished English read-along session in one of three modes: word,
 * text or AI. Each mode has its own launcher that writes its extras. initData reads those extras
 * back, keyed by oralType. initializeViews then shows the loading state, attaches the adapter to
 * the shared followReadList and fires the matching detail request; bindResultData turns the
 * response into list rows and switches to the content, empty or error view. Playback of a row's
 * standard or recorded audio goes through a single MediaPlayerProxy whose listener callbacks keep
 * isPlaying, playingType and currentPosition in step with the row flags the adapter draws.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.enum_.EnPointErrCodeType
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.gf.StartAiReadResp
import com.synolor.common.network.bean.gf.StartFollowReadBean
import com.synolor.common.network.bean.gf.StartFollowReadListBean
import com.synolor.common.network.bean.gf.StartTextFollowReadResp
import com.synolor.common.network.bean.gf.StartWordFollowReadResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.widget.EnPointDialog
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.adapter.EnFollowReadResultAdapter
import com.syvatro.live.databinding.ActivityEnFollowReadResultBinding

class EnFollowReadResultActivity : CommonDataBindingActivity<ActivityEnFollowReadResultBinding>() {

    /**
     * Holds TYPE_WORD, TYPE_TEXT or TYPE_AI. It picks the visible header group, the loader, the
     * row mapping, the adapter mode and the empty-view message.
     */
    private var oralType: Int = 0
    private var textbookWordExerciseId: String = ""
    private var miniClassCourseId: String = ""
    /**
     * Used by both the word and the AI detail requests. Text mode leaves it empty.
     */
    private var recordId: String = ""
    //AI跟读资源id
    private var textbookContentResourceId: String? = null
    //积分事件
    private var sentencePointEvent: RxEvents.SentencePointEvent? = null
    /**
     * Key of the text-mode detail request; loadTextFollowReadDetail asserts it is non-null.
     */
    private var studentSentenceReadTopicId: String? = null
    private var sentenceReadTopicId: String? = null
    private var className: String = ""
    private var title: String = ""
    //AI跟读配置id
    private var readConfigId: String = ""
    private var courseNum: String = ""
    /**
     * Set from each successful response before the rows are added. Only its presence is checked in
     * this class.
     */
    private var followReadBean: StartFollowReadBean? = null
    /**
     * The same list instance is handed to the adapter, so rows appended here show after
     * notifyDataSetChanged; never replace the reference.
     */
    private var followReadList: MutableList<StartFollowReadListBean> = mutableListOf()
    private var resultAdapter: EnFollowReadResultAdapter? = null
    private lateinit var mediaPlayer: MediaPlayerProxy
    /**
     * Changed only by the player listener: true on onStarted, false on every stop, pause,
     * completion or error callback.
     */
    private var isPlaying: Boolean = false
    /**
     * Prefix joined to each relative audio URL before playback.
     */
    private var domain: String = ""
    /**
     * Row index of the last clip started; -1 until the first play. refreshPlayState indexes
     * followReadList with it.
     */
    private var currentPosition: Int = -1
    /**
     * Which clip of currentPosition is playing, as STANDARD_PRONOUNCE_PLAY or MY_PRONOUNCE_PLAY;
     * -1 before any play.
     */
    private var playingType: Int = -1

    companion object {
        const val TYPE_WORD = 0
        const val TYPE_TEXT = 1
        const val TYPE_AI = 2
        const val STANDARD_PRONOUNCE_PLAY = 0 //标准发音
        const val MY_PRONOUNCE_PLAY = 1 //我的发音

        /**
         * Launches text mode. The extra keys must match those read in initData, and
         * sentencePointEvent travels as a Serializable extra.
         */
        @JvmStatic
        fun startText(context: Context,
                      studentSentenceReadTopicId: String,
                      sentenceReadTopicId: String,
                      className: String,
                      title: String,
                      miniClassCourseId: String,
                      sentencePointEvent: RxEvents.SentencePointEvent?,
                      isWordFollowRead: Boolean) {
            val intent = Intent(context, EnFollowReadResultActivity::class.java).apply {
                putExtra("studentSentenceReadTopicId", studentSentenceReadTopicId)
                putExtra("sentenceReadTopicId", sentenceReadTopicId)
                putExtra("className", className)
                putExtra("title", title)
                putExtra("miniClassCourseId", miniClassCourseId)
                putExtra("isWordFollowRead", isWordFollowRead)
                putExtra("sentencePointEvent", sentencePointEvent)
                putExtra("oral_type", TYPE_TEXT)
            }
            context.startActivity(intent)
        }

        /**
         * Launches word mode; recordId selects which word result is fetched.
         */
        @JvmStatic
        fun startWord(context: Context, textbookWordExerciseId: String, recordId: String, miniClassCourseId: String, isWordFollowRead: Boolean) {
            val intent = Intent(context, EnFollowReadResultActivity::class.java).apply {
                putExtra("textbookWordExerciseId", textbookWordExerciseId)
                putExtra("recordId", recordId)
                putExtra("miniClassCourseId", miniClassCourseId)
                putExtra("isWordFollowRead", isWordFollowRead)
                putExtra("oral_type", TYPE_WORD)
            }
            context.startActivity(intent)
        }

        /**
         * Launches AI mode; readConfigId, textbookContentResourceId and courseNum are kept only
         * for the relearn button.
         */
        @JvmStatic
        fun startAi(context: Context, miniClassCourseId: String, readConfigId: String, textbookContentResourceId: String, recordId: String, courseNum: String) {
            val intent = Intent(context, EnFollowReadResultActivity::class.java).apply {
                putExtra("miniClassCourseId", miniClassCourseId)
                putExtra("readConfigId", readConfigId)
                putExtra("textbookContentResourceId", textbookContentResourceId)
                putExtra("recordId", recordId)
                putExtra("oral_type", TYPE_AI)
                putExtra("courseNum", courseNum)
            }
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_en_follow_read_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        // A missing oral_type falls back to word mode. Only the extras of the chosen mode are
        // read, so the others keep their defaults.
        oralType = intent.getIntExtra("oral_type", TYPE_WORD)
        when (oralType) {
            TYPE_WORD -> {
                textbookWordExerciseId = intent.getStringExtra("textbookWordExerciseId") ?: ""
                recordId = intent.getStringExtra("recordId") ?: ""
            }
            TYPE_TEXT -> {
                studentSentenceReadTopicId = intent.getStringExtra("studentSentenceReadTopicId")
                sentenceReadTopicId = intent.getStringExtra("sentenceReadTopicId")
                className = intent.getStringExtra("className") ?: ""
                title = intent.getStringExtra("title") ?: ""
                // Can be null when the launcher passed null; the point dialog is then skipped.
                sentencePointEvent = intent.getSerializableExtra("sentencePointEvent") as RxEvents.SentencePointEvent?
            }
            TYPE_AI -> {
                readConfigId = intent.getStringExtra("readConfigId") ?: ""
                recordId =intent.getStringExtra("recordId") ?: ""
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
                courseNum = intent.getStringExtra("courseNum") ?: ""
            }
        }
    }

    override fun initializeViews() {
        // The loading state is shown before the request starts; the callback in bindResultData or
        // showErrorView replaces it.
        showLoadingView()
        // Word and AI results share the word header; text mode shows the class name and a
        // shortened title instead.
        if (oralType == TYPE_WORD || oralType == TYPE_AI) {
            mDataBinding.mWordGroup.visibility = View.VISIBLE
            mDataBinding.mTextGroup.visibility = View.GONE
        } else {
            mDataBinding.mWordGroup.visibility = View.GONE
            mDataBinding.mTextGroup.visibility = View.VISIBLE
            mDataBinding.tvClassName.text = className
            // Titles longer than 15 characters are cut: a 20-character title shows its first 15
            // characters plus "...", 18 in all.
            if (title.length > 15) {
                val replaceTitle = title.substring(0, 15) + "..."
                mDataBinding.tvTitle.text = replaceTitle
            } else {
                mDataBinding.tvTitle.text = title
            }
        }

        // The adapter receives oralType so it can render rows for the current mode.
        resultAdapter = EnFollowReadResultAdapter(this, followReadList, oralType)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = resultAdapter
        domain = FollowKtUtils.getDomain()
        loadResultData()

        // In text mode the point dialog appears in two cases: a successful award with a positive
        // point count, or the daily total limit error code. Any other result shows nothing.
        if (oralType == TYPE_TEXT) {
            sentencePointEvent?.let { it ->
                val pointDialog: BaseDialogFragment = EnPointDialog(it)
                if (it.isPointStatus && it.point > 0 && it.errCode == EnPointErrCodeType.SUCCESS.code) {
                    pointDialog.show(supportFragmentManager, "")
                } else if (it.errCode == EnPointErrCodeType.DAY_TOTAL_LIMIT_ERR.code) {
                    pointDialog.show(supportFragmentManager, "")
                }
            }
        }
        // The player is created after the request is fired, but results arrive through an
        // asynchronous subscriber. It must exist before onDestroy, which releases it without a
        // check.
        mediaPlayer = MediaPlayerProxy.newInstance()
        mediaPlayer.setListener(playerListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }


    override fun onPause() {
        super.onPause()
        // Playback stops as soon as the screen loses focus, and again on onStop. Each stop reaches
        // the listener, which clears the playing flag of the row.
        mediaPlayer.stop()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
    }

    override fun setViewListeners() {
        mDataBinding.mTitleView.leftImageView.setOnClickListener(this::onLeftClick)
        mDataBinding.stvResetStudy.setOnClickListener(this::onResetStudyClick)
        mDataBinding.stvResetStudyText.setOnClickListener(this::onResetStudyTextClick)
    }

    /**
     *点击标题左边
     */
    private fun onLeftClick(view: View) {
        finish()
    }

    /**
     *单词/AI跟读：再去学习
     */
    private fun onResetStudyClick(view: View) {
        // Word mode restarts the word exercise with its exercise id. Any other mode that reaches
        // here, which is AI mode, restarts with the AI configuration. This screen closes either
        // way.
        if(oralType == TYPE_WORD){
            EnFollowReadActivity.start(this,textbookWordExerciseId,miniClassCourseId,true,true)
        }else{
            EnFollowReadActivity.startAi(this,miniClassCourseId,readConfigId,textbookContentResourceId ?: "",courseNum,false)
        }
        finish()
    }

    /**
     *课文跟读：再去学习
     */
    private fun onResetStudyTextClick(view: View) {
        // Restarts text read-along from the stored topic id, class name and title. The topic id
        // must be non-null here.
        EnFollowReadActivity.start(this,false
                ,sentenceReadTopicId!!,className, title,miniClassCourseId,true)
        finish()
    }

    /**
     * 加载AI跟读结果数据
     */
    private fun loadAiReadDetail(){
        // Fetches the AI result by recordId. On success only the third argument of bindResultData
        // is filled.
        val observable = KRetrofitGf.getInstance()
                .gfXiaoHttpsService
                .aiOralApi
                .getAiReadDetailAPI(recordId)
        KRetrofitGf.subscriberGf(observable,object : BaseGfSubscriber<StartAiReadResp>(){
            override fun onNewFailed(errCode: Int, msg: String, data: StartAiReadResp?, hasShowToast: Boolean) {
                showErrorView(msg)
            }

            override fun onNewSuccess(data: StartAiReadResp?) {
                bindResultData(null,null,data)
            }

        })
    }

    /**
     * 加载课文跟读结果数据
     */
    private fun loadTextFollowReadDetail(){
        // Fetches the text result by the student topic id; the response goes to the second
        // argument of bindResultData.
        val observable = KRetrofitGf.getInstance()
                .gfXiaoHttpsService
                .wordExerciseApi
                .getTextFollowReadDetailAPI(studentSentenceReadTopicId!!)
        KRetrofitGf.subscriberGf(observable,object : BaseGfSubscriber<StartTextFollowReadResp>(){
            override fun onNewFailed(errCode: Int, msg: String, data: StartTextFollowReadResp?, hasShowToast: Boolean) {
                showErrorView(msg)
            }

            override fun onNewSuccess(data: StartTextFollowReadResp?) {
                bindResultData(null, data,null)
            }

        })
    }

    /**
     * 加载单词跟读结果数据
     */
    private fun loadWordFollowReadDetail(){
        // Fetches the word result by recordId; the response goes to the first argument of
        // bindResultData.
        val observable = KRetrofitGf.getInstance()
                .gfXiaoHttpsService
                .wordExerciseApi
                .getWordFollowReadDetailAPI(recordId)
        KRetrofitGf.subscriberGf(observable,object : BaseGfSubscriber<StartWordFollowReadResp>(){
            override fun onNewFailed(errCode: Int, msg: String, data: StartWordFollowReadResp?, hasShowToast: Boolean) {
               showErrorView(msg)
            }

            override fun onNewSuccess(data: StartWordFollowReadResp?) {
                bindResultData(data, null,null)
            }

        })
    }

    /**
     * 加载结果数据
     */
    private fun loadResultData(){
        // Dispatches on oralType; any value other than word or text falls through to the AI
        // request. It is also called by the retry button of the error view.
        if (oralType == TYPE_WORD) {
            loadWordFollowReadDetail()
        }else if(oralType == TYPE_TEXT) {
            loadTextFollowReadDetail()
        }else{
            loadAiReadDetail()
        }
    }

    /**
     * 播放录音地址
     */
    private fun playRecordAudio(position: Int) {
        // A row with a null or empty recording URL only shows a toast. The position fields keep
        // their old values, so the list's play flags stay unchanged.
        val bean = followReadList[position]
        val url = bean.recordAudioUrl
        if (url.isNullOrEmpty()) {
            XToast.show(this, "播放地址错误", null)
            return
        }
        currentPosition = position
        playingType = MY_PRONOUNCE_PLAY
        // The URL is played as domain plus the stored relative path.
        mediaPlayer.playUrl(domain + bean.recordAudioUrl)
    }

    /**
     * 播放标准地址
     */
    private fun playOriginalAudio(position: Int) {
        // Same guard as playRecordAudio, but for the row's standard pronunciation URL.
        val bean = followReadList[position]
        val url = bean.originalAudioUrl
        if (url.isNullOrEmpty()) {
            XToast.show(this, "播放地址错误", null)
            return
        }
        playingType = STANDARD_PRONOUNCE_PLAY
        currentPosition = position
        mediaPlayer.playUrl(domain + bean.originalAudioUrl)
    }

    /**
     * item刷新、播放状态刷新
     */
    private fun refreshPlayState() {
        // Writes isPlaying into the flag matching playingType on the row at currentPosition, then
        // redraws the whole list.
        val bean = followReadList[currentPosition]
        if (playingType == STANDARD_PRONOUNCE_PLAY) {
            bean.standardPronounceIsPlaying = isPlaying
        } else {
            bean.myPronounceIsPlaying = isPlaying
        }
        resultAdapter?.notifyDataSetChanged()
    }

    /**
     * 处理接口返回的数据
     */
    private fun bindResultData(wordData: StartWordFollowReadResp?, textData: StartTextFollowReadResp?, aiReadData: StartAiReadResp?) {
        // The branch is picked by oralType, not by which argument is non-null. A null response for
        // the current mode falls to the trailing showEmptyView.
        if (oralType == TYPE_WORD) {
            wordData?.let {
                // A response with no detail rows shows the empty view and returns, so nothing is
                // appended.
                if (it.detailList.isNullOrEmpty()) {
                    showEmptyView()
                    return
                } else {
                    showContentView()
                }
                followReadBean = StartFollowReadBean().apply {
                    completionStatus = it.completionStatus
                    recordId = it.recordId
                    textbookWordExerciseId = it.textbookWordExerciseId
                }

                val followReadListBeans = mutableListOf<StartFollowReadListBean>()
                // Word rows take the recording URL from audioUrl and the phonetic into
                // matchingJson. Both play flags start false.
                for (wordBean in it.detailList!!) {
                    val bean = StartFollowReadListBean()
                    bean.id = wordBean.detailId
                    bean.isWordFollowRead = true
                    bean.recordAudioUrl = wordBean.audioUrl
                    bean.matchingJson = wordBean.phonetic
                    bean.suggestedScore = wordBean.suggestedScore
                    bean.pronAccuracy = wordBean.pronAccuracy
                    bean.pronFluency = wordBean.pronFluency
                    bean.standardPronounceIsPlaying = false
                    bean.myPronounceIsPlaying = false
                    // Without word info, the row's name, standard audio URL and original phonetic
                    // stay unset, so the standard-audio button later shows the address error
                    // toast.
                    wordBean.word?.let { wordListInfo ->
                        bean.wordId = wordListInfo.wordId
                        bean.name = wordListInfo.name
                        bean.originalAudioUrl = wordListInfo.pronunciation
                        bean.originalPhonetic = wordListInfo.phonetic
                    }
                    followReadListBeans.add(bean)
                }
                // followReadBean was assigned just above, so this block always runs. Rows are
                // appended rather than replacing the list.
                followReadBean?.let {
                    followReadList.addAll(followReadListBeans)
                    // The counter shows the list size after appending; for example, 3 detail rows
                    // show "本次学习单词3个".
                    mDataBinding.tvStudyCount.text = "本次学习单词${followReadList.size}个"
                    resultAdapter?.notifyDataSetChanged()
                }
            } ?: showEmptyView()

        } else if(oralType == TYPE_TEXT) {
            // Text mode reads recordList instead of detailList and uses the sentence wording in
            // the counter.
            textData?.let {
                if (it.recordList.isNullOrEmpty()) {
                    showEmptyView()
                    return
                } else {
                    showContentView()
                }
                followReadBean = StartFollowReadBean().apply {
                    completionStatus = it.completionStatus
                    studentSentenceReadTopicId = it.studentSentenceReadTopicId
                    sentenceReadTopicId = it.sentenceReadTopicId
                }

                val followReadListBeans = mutableListOf<StartFollowReadListBean>()
                for (wordBean in it.recordList!!) {
                    val bean = StartFollowReadListBean()
                    bean.id = wordBean.recordId
                    bean.isWordFollowRead = false
                    // The sentence's standard audio and text come from the record itself;
                    // translation is filled only in this mode.
                    bean.originalAudioUrl = wordBean.sentenceAudioUrl
                    bean.name = wordBean.content
                    bean.recordAudioUrl = wordBean.audioUrl
                    bean.matchingJson = wordBean.matchingJson
                    bean.sentenceReadId = wordBean.sentenceReadId
                    bean.suggestedScore = wordBean.suggestedScore
                    bean.pronAccuracy = wordBean.pronAccuracy
                    bean.pronFluency = wordBean.pronFluency
                    bean.translation = wordBean.translation
                    followReadListBeans.add(bean)
                }
                followReadBean?.let {
                    followReadList.addAll(followReadListBeans)
                    mDataBinding.tvStudyCount.text = "本次学习句子${followReadList.size}个"
                    resultAdapter?.notifyDataSetChanged()
                }
            } ?: showEmptyView()

        }else{
            // AI rows are flagged as word read-along and take the name and standard audio directly
            // from each detail, without word info or phonetics.
            aiReadData?.let {
                if (it.detailList.isNullOrEmpty()) {
                    showEmptyView()
                    return
                } else {
                    showContentView()
                }
                followReadBean = StartFollowReadBean().apply {
                    completionStatus = it.completionStatus
                    recordId = it.recordId
                    readConfigId = it.readConfigId
                }

                val followReadListBeans = mutableListOf<StartFollowReadListBean>()
                for (wordBean in it.detailList!!) {
                    val bean = StartFollowReadListBean()
                    bean.id = wordBean.detailId
                    bean.isWordFollowRead = true
                    bean.recordAudioUrl = wordBean.audioUrl
                    bean.originalAudioUrl = wordBean.originalAudioUrl
                    bean.name = wordBean.name
                    bean.suggestedScore = wordBean.suggestedScore
                    bean.pronAccuracy = wordBean.pronAccuracy
                    bean.pronFluency = wordBean.pronFluency
                    followReadListBeans.add(bean)
                }
                followReadBean?.let {
                    followReadList.addAll(followReadListBeans)
                    // AI mode reuses the word counter wording.
                    mDataBinding.tvStudyCount.text = "本次学习单词${followReadList.size}个"
                    resultAdapter?.notifyDataSetChanged()
                }
            } ?: showEmptyView()

        }
    }

    /**
     * 播放状态回调
     */
    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        // Each callback first updates isPlaying. The row is redrawn only while the activity is
        // alive, so late callbacks after teardown do not touch the views.
        override fun onCompleted() {
            isPlaying = false
            if (isAlive()) refreshPlayState()
        }

        // Errors reset the row's play flag before the toast, so the button does not stay in the
        // playing state.
        override fun onError() {
            isPlaying = false
            if (isAlive()) {
                refreshPlayState()
                XToast.show(this@EnFollowReadResultActivity, "播放错误", null)
            }
        }

        override fun onMediaFormatError() {
            isPlaying = false
            if (isAlive()) {
                refreshPlayState()
                XToast.show(this@EnFollowReadResultActivity, "音频格式错误", null)
            }
        }

        override fun onPaused() {
            isPlaying = false
            if (isAlive()) refreshPlayState()
        }

        // Preparing and seeking do not change the play flags.
        override fun onPrepared() {}
        override fun onSeekCompleted() {}

        // Only this callback sets isPlaying to true, so a row is marked playing only once audio
        // actually starts.
        override fun onStarted() {
            isPlaying = true
            if (isAlive()) refreshPlayState()
        }

        override fun onStopped() {
            isPlaying = false
            if (isAlive()) refreshPlayState()
        }
    }

    /**
     * 网络请求错误视图
     */
    private fun showErrorView(errMsg: String) {
        // The error view hides the content and the animated loading view, and shows the message
        // with a refresh button.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_net,
                errMsg, "刷 新")
        // The refresh listener is set again on every failure. It restores the loading state and
        // repeats the request for the current mode.
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadResultData()
            }
        })
    }

    /**
     * 无数据的视图
     */
    private fun showEmptyView() {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        // The empty message depends on the mode: word, text, or the generic message for AI.
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_search,
                if (oralType == TYPE_WORD) "暂无单词跟读记录" else if (oralType == TYPE_TEXT) "暂无课文跟读记录" else "暂无跟读练习", null)
    }

    /**
     * 显示内容视图
     */
    private fun showContentView() {
        // Shows the list and hides both tip views; called before rows are bound.
        mDataBinding.mLlContent.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * 加载的视图
     */
    private fun showLoadingView() {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        // Loading hides the content and the tip view and shows the animation.
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    /**
     * 处理播放标准发音的音频
     */
    fun handlePlayStanrdAudio(position: Int) {
        // When audio is playing, the tap always stops it. It then starts the standard clip only if
        // the recording was the one playing. So a second tap on the standard clip, even on a
        // different row, only stops playback. For example, with row 2's standard audio playing, a
        // tap on row 5's standard button stops it and starts nothing.
        if(isPlaying){
            mediaPlayer.stop()
            if(playingType == MY_PRONOUNCE_PLAY){
                playOriginalAudio(position)
            }
        }else{
            playOriginalAudio(position)
        }
    }

    /**
     * 处理播放我的发音的音频
     */
    fun handlePlayYourAudio(position: Int) {
        // The same toggle for the recording: if the standard clip was playing, it switches to the
        // recording of the given row; if the recording was playing, it only stops.
        if(isPlaying){
            mediaPlayer.stop()
            if(playingType == STANDARD_PRONOUNCE_PLAY){
                playRecordAudio(position)
            }
        }else{
            playRecordAudio(position)
        }
    }

    override fun getStatisticTag(): String {
        return "EnFollowReadResultActivity"
    }
}
