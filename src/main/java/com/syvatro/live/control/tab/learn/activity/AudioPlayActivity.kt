/*
 * Plays a list of audio tracks for one of four source kinds, chosen by the audioType extra
 * (textbook extra, mini class file, listening material, study material), and keeps per-track
 * progress between visits. initData reads the launch extras; initializeViews then builds the list
 * and calls queryAudioCache, which reads cached rows under an MD5 key before running the network
 * fetch for the kind. A successful fetch fills audioList, copies cached state onto matching items,
 * flags the current track and, when something is playable, ends in preparePlayer. The player
 * reports back through onPreparedListener, which seeks to the saved position and starts, and
 * onCompletionListener, which advances with next(); progressHandler refreshes the seek bar each
 * second while its message is queued. audioList, currentIndex and each item's isCurrent flag are
 * the state every path shares; onPause saves the position, and onDestroy writes items back to the
 * cache and, for study material, reports the current track.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.AddOrUpdateParmas
import com.synolor.common.network.bean.response.gf.ExtraMaterialListDetailInfoResp
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.ListeningResourceResp
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.AudioNewUIAdapter
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.databinding.ActivityAudioNewUiBinding
import com.syvatro.live.util.StringUtils
import com.syvatro.live.util.room.AudioCache
import com.syvatro.live.util.room.AudioCacheDao
import com.syvatro.live.util.room.AudioCacheDatabase
import com.syvatro.live.util.Md5Util
import java.io.IOException

/**
 * Every playback path reads audioList and currentIndex, and the fields below them are written by
 * the fetch callbacks, the player listeners and the lifecycle methods, all on the main thread.
 */
class AudioPlayActivity : CommonDataBindingActivity<ActivityAudioNewUiBinding>() {

    /**
     * Set from intent extras in initData and left empty when an extra is absent; which of the ids
     * below get read depends on audioType.
     */
    var audioType: String=""   //类型
    var miniClassCourseId: String=""   //课程id
    var contractProductId: String=""
    var className: String=""
    var textbookContentResourceId: String=""   //听力材料id
    var miniClassCourseResourceId: String=""
    var videoName: String=""
    var textbookExtraResourceId: String=""
    var informationId: String=""
    var informationName: String=""

    /**
     * Items in display order. The single-item kinds and study material clear it before refilling
     * it; the listening list appends to it and puts open items first.
     */
    private val audioList: MutableList<ListeningResourceResp> = mutableListOf()
    /**
     * Cache rows for audioKey, matched to items by commonResourceId in restoreCacheState and
     * saveCacheRecords; each emission of the cache query appends its rows.
     */
    private val cacheList: MutableList<AudioCache> = mutableListOf()
    private var adapter: AudioNewUIAdapter? = null

    /**
     * Replaced by preparePlayer for every track and null before the first call, so the position
     * and duration helpers return 0 in that case.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Index into audioList of the track shown as current; preparePlayer itself plays the item
     * flagged isCurrent, so the two must be kept in step.
     */
    private var currentIndex: Int = 0  //列表播放 默认播放第一个哦
    /**
     * When it is 2, preparePlayer sets isLooping on each new player, so the loop mode carries over
     * to the next track.
     */
    private var playMode = 1 // 播放方式，1列表，2循环

    /**
     * Lets startPlayback start the line and disc animations only on a change from stopped to
     * playing, so repeated starts do not stack animations.
     */
    private var isPlaying = false

    private var audioCacheDao: AudioCacheDao? = null
    /**
     * MD5 key built in queryAudioCache; saveCacheRecords writes nothing while it is still empty.
     */
    private var audioKey: String = ""


    /**
     * One listener serves five buttons and dispatches on view identity. Every action is gated by
     * hasPlayableItems, which shows a toast when no item is open. Both mode buttons call
     * toggleLoopMode, so either one flips the mode.
     */
    private val controlClickListener: OnSingleClickListener =
        object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                //播放方式
                if (v === mDataBinding.ivModeLoop) {
                    if (hasPlayableItems()) {
                        toggleLoopMode()
                    }
                } else if (v === mDataBinding.ivModeList) {
                    if (hasPlayableItems()) {
                        toggleLoopMode()
                    }
                } //播放暂停
                else if (v === mDataBinding.ivStartAndPause) {
                    if (hasPlayableItems()) {
                        togglePlayPause()
                    }
                } //上一首
                else if (v === mDataBinding.ivPrev) {
                    if (hasPlayableItems()) {
                        playPrevTrack()
                    }
                } //下一首
                else if (v === mDataBinding.ivNext) {
                    if (hasPlayableItems()) {
                        playNextTrack()
                    }
                }
            }
        }

    /**
     * Message 1 refreshes the seek bar and both time labels, then queues itself again after 1000
     * ms. The loop runs until preparePlayer, onPause or onDestroy removes the message.
     */
    private val progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    val current = getCurrentPosition()
                    mDataBinding.mAudioSb.setProgress(current)
                    mDataBinding.tvCurrentDuration.text = StringUtils.getTimeString(current).toString()
                    mDataBinding.tvDuration.text = StringUtils.getTimeString(getDuration2()).toString()
                    // Dropping any queued tick before requeueing keeps a single loop running even
                    // when startPlayback sends message 1 again while a tick is still pending.
                    this.removeMessages(1)
                   sendEmptyMessageDelayed(1, 1000)
                }
            }
        }
    }

    /**
     * Seeks before starting so playback resumes at the saved position. It starts only when the
     * activity is resumed, so a track that finishes preparing while the screen is paused stays
     * paused with its seek bar already set.
     */
    private val onPreparedListener: OnPreparedListener = object : OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            seekToLearnedPosition()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                startPlayback()
            }
        }
    }
    /**
     * Marks the track complete, because 100F is always at or above the 0.8 threshold, resets its
     * saved position and moves on through next(). next() then saves the player position again
     * before advancing.
     */
    private val onCompletionListener: OnCompletionListener = object : OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            markTaskCompleteIfPassed(100F)
            audioList[currentIndex].learnedDuration = "0"
            next()
        }
    }

    /**
     * Returning true tells MediaPlayer the error has been handled, so the completion listener is
     * not called for it and no track change follows.
     */
    private val onErrorListener: OnErrorListener = object : OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return true
        }
    }


    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_audio_new_ui
    }

    /**
     * 该页面埋点标签
     */
    override fun getStatisticTag(): String {
        return AudioPlayActivity::class.java.simpleName
    }

    /**
     * 顶沉浸页面设置
     */
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    /**
     * 设置挖孔屏是否生效
     * true 生效
     */
    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * The extra keys match those written by startExtra, startListener and startStudyMaterial. An
     * audioType that matches no branch leaves all the type-specific ids empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
        audioType=intent.getStringExtra("audioType")?:""
        miniClassCourseId=intent.getStringExtra("miniClassCourseId")?:""
        className=intent.getStringExtra("className")?:""
        contractProductId=intent.getStringExtra("contractProductId")?:""

        // TEXT_BOOK and MINI_CLASS are both launched through startExtra, but only TEXT_BOOK reads
        // textbookExtraResourceId, which fetchTextbookExtra sends to the server.
        if(audioType==AudioPlayEnum.TEXT_BOOK.type){
            videoName=intent.getStringExtra("videoName")?:""
            miniClassCourseResourceId=intent.getStringExtra("miniClassCourseResourceId")?:""
            textbookExtraResourceId=intent.getStringExtra("textbookExtraResourceId")?:""
        }else if(audioType==AudioPlayEnum.MINI_CLASS.type){
            videoName=intent.getStringExtra("videoName")?:""
            miniClassCourseResourceId=intent.getStringExtra("miniClassCourseResourceId")?:""
        }else if(audioType==AudioPlayEnum.LISTENER.type){
            textbookContentResourceId=intent.getStringExtra("textbookContentResourceId")?:""   //听力材料id
        }else if(audioType==AudioPlayEnum.STUDY_MATERIAL.type){
            informationId=intent.getStringExtra("informationId")?:""
            informationName=intent.getStringExtra("informationName")?:""
        }
    }

    /**
     * The DAO must be set before queryAudioCache runs, because a null DAO makes it skip the cache
     * and fetch at once. The adapter must exist before setViewListeners, because the item click
     * listener is attached through adapter?.
     */
    override fun initializeViews() {
        mDataBinding.tvClassName.text = className
        //获取dao
        audioCacheDao = AudioCacheDatabase.getInstance(this).audioCacheDao()
        toggleLoopMode()
        initAdapter()
        queryAudioCache() //查询缓存资料，不存在就直接请求
    }



    override fun setViewListeners() {

        // Progress needs no saving here: finishing runs onPause, which saves the position, and
        // onDestroy, which writes the cache.
        mDataBinding.ivBack.setOnClickListener { finish() }

        //播放方式
        mDataBinding.ivModeLoop.setOnClickListener(controlClickListener)
        mDataBinding.ivModeList.setOnClickListener(controlClickListener)

        //播放暂停
        mDataBinding.ivStartAndPause.setOnClickListener(controlClickListener)

        //上一首
        mDataBinding.ivPrev.setOnClickListener(controlClickListener)

        //下一首
        mDataBinding.ivNext.setOnClickListener(controlClickListener)

        // 列表item点击播放
        adapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                playItem(position)
            }
        })

        // Only changes made by the user's drag are sent to the player. Progress units are
        // milliseconds, because seekToLearnedPosition sets the bar's max to the track duration.
        mDataBinding.mAudioSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {
                    if (fromUser) {
                        mediaPlayer?.seekTo(progress)
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }

    /**
     * 重新加载并播放当前曲目
     */
    private fun reloadCurrent() {
        // For listening material, fetchListeningDetail marks the item and may fetch a fresh url
        // before preparing. The other kinds prepare straight from the url already stored on the
        // item.
        if (audioType == AudioPlayEnum.LISTENER.type) {
            fetchListeningDetail()
        } else {
            markCurrentItem(true)
            preparePlayer()
        }
    }

    /**
     * 判断音频地址是否过期
     */
    private fun needsRefresh(audioUrl: String?): Boolean {
        // A missing url counts as expired, so the callers fetch it again instead of preparing an
        // empty source.
        if (audioUrl.isNullOrEmpty()) {
            return true
        }
        // Reads the Expires query parameter as epoch seconds and compares it with the current time
        // in seconds. For example, Expires=1000 gives false at second 999 and true at second 1000.
        val expireTime = StringUtils.getUrlParameterValue(audioUrl, "Expires")
        // A url without an Expires parameter is treated as never expiring and is played as stored.
        if (expireTime.isNullOrEmpty()) {
            return false
        }
        // 将时间戳转为时间格式
        StringUtils.timestampToDate(expireTime)
        // A non-numeric Expires value makes toLong throw NumberFormatException, and this method
        // does not catch it.
        return System.currentTimeMillis() / 1000 >= expireTime.toLong()
    }

    /**
     * 检查是否有可播放的音频
     */
    private fun hasPlayableItems(): Boolean {
        // True when at least one item has openFlag set; an empty list or a list of only closed
        // items shows the toast and returns false.
        val hasAudio = audioList.isNotEmpty() && audioList.any { it.openFlag }
        if (!hasAudio) {
            XToast.show(this, "现在还不可以听哦~", null)
        }
        return hasAudio
    }

    /**
     * 保存播放位置并标记完成状态
     */
    private fun saveProgressAndMark() {
        // Callers run this before they change currentIndex, so both the saved position and the
        // completion flag apply to the outgoing track.
        saveLearnedDuration()
        markTaskCompleteIfPassed(getProgressRatio())
    }

    /**
     * 暂停播放并更新UI
     */
    private fun pausePlayback() {
        // Every step tolerates a null player, so onPause can call this before any track is
        // prepared; the icon reads the player state after the pause.
        mediaPlayer?.pause()
        updatePlayPauseIcon()
        saveLearnedDuration()
        mDataBinding.ivRote.clearAnimation()
        AnimationUtil.audipPlayRotateLine2(this, mDataBinding.ivLine)
        isPlaying = false
        adapter?.setIsPlaying(false)
    }

    /**
     * 开始/继续播放
     */
    private fun startPlayback() {
        // Sends a tick at once for an immediate seek bar update, and the handler then keeps
        // ticking each second.
        mediaPlayer?.start()
        updatePlayPauseIcon()
        progressHandler.sendEmptyMessage(1)
        if (!isPlaying) {
            AnimationUtil.audipPlayRotateLine(this, mDataBinding.ivLine)
            // The disc rotation starts 500 ms after the line animation. It is posted on
            // progressHandler, so removeCallbacksAndMessages in onPause and onDestroy also cancels
            // a pending start.
            progressHandler.postDelayed({
                rotateIcon(this)
            }, 500)
        }
        isPlaying = true
        adapter?.setIsPlaying(true)
    }

    /**
     * 播放/暂停切换
     */
    private fun togglePlayPause() {
        // Pauses if playing; otherwise, when the current url is missing or expired, refetches for
        // the kind and lets onPreparedListener start playback; otherwise resumes the prepared
        // player.
        when {
            isPlayingNow() -> pausePlayback()
            needsRefresh(audioList[currentIndex].url) -> {
                when (audioType) {
                    AudioPlayEnum.TEXT_BOOK.type -> fetchTextbookExtra()
                    AudioPlayEnum.MINI_CLASS.type -> fetchMiniClassFile()
                    AudioPlayEnum.LISTENER.type -> fetchListeningDetail()
                    // For study material the whole list is fetched again, which rebuilds audioList
                    // and takes the current track from the server's isLastTimeLearned flag.
                    AudioPlayEnum.STUDY_MATERIAL.type -> fetchStudyMaterialList()
                }
            }
            else -> startPlayback()
        }
    }

    /**
     * 下一曲
     */
    private fun playNextTrack() {
        val validItems = audioList.filter { it.openFlag }
        // A size of 1 or less covers the empty case too; with a single open track there is nothing
        // to move to. Items that are not open are not counted.
        if (validItems.isEmpty() || validItems.size <= 1) {
            XToast.show(this, "没有下一首了", null)
            return
        }
        next()
    }

    /**
     * 上一曲
     */
    private fun playPrevTrack() {
        val validItems = audioList.filter { it.openFlag }
        // Same rule as playNextTrack: at least two open items are needed before pre() is called.
        if (validItems.isEmpty() || validItems.size <= 1) {
            XToast.show(this, "没有上一首了", null)
            return
        }
        pre()
    }

    /**
     * 初始化列表适配器
     */
    private fun initAdapter() {
        // Whenever audioList changes, rows are refreshed through notifyDataSetChanged, either
        // directly or through markCurrentItem(true).
        adapter = AudioNewUIAdapter(this, audioList, audioType)
        val layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = adapter
    }

    /**
     * 检查是否正在播放
     */
    private fun isPlayingNow(): Boolean = mediaPlayer?.isPlaying ?: false


    /**
     * 查询音频播放记录缓存，再请求音频地址
     */
    private fun queryAudioCache() {
        // Picks a fixed id per kind and sets the title as a side effect; an unknown kind gives an
        // empty id.
        val audioId: String = if (audioType == AudioPlayEnum.TEXT_BOOK.type) {
            mDataBinding.tvTitle.text = "补充资料mp3"; "tab_text_book-EXTRA_V2"
        } else if (audioType == AudioPlayEnum.MINI_CLASS.type) {
            mDataBinding.tvTitle.text = "补充资料mp3"; "tab_min_class-EXTRA_V2"
        } else if (audioType == AudioPlayEnum.LISTENER.type) {
            mDataBinding.tvTitle.text = "听力材料"; "LISTENING_RESOURCE"
        } else if (audioType == AudioPlayEnum.STUDY_MATERIAL.type) {
            mDataBinding.tvTitle.text = informationName; "STUDY_MATERIAL"
        }else {
            ""
        }
        // The key is the MD5 of "studentId-contractProductId-miniClassCourseId-audioId", for
        // example "42-p1-c7-LISTENING_RESOURCE", so each student, product, course and kind has its
        // own cache rows.
        audioKey = Md5Util.toMD5String("${LoginPreferences.getLoginStudent(this).id}-$contractProductId-$miniClassCourseId-$audioId")

        // The fetch waits for the cached rows, so restoreCacheState has rows to match. Each
        // emission of the query runs onCacheLoaded, which appends rows and fetches again. Only
        // when the DAO or the query result is null does the fetch run immediately without cached
        // state.
        audioCacheDao?.queryByKey(audioKey)?.observe(this, Observer { cacheList ->
            onCacheLoaded(this, cacheList)
        }) ?: run {
            // 没有缓存查询时直接调用接口
            when (audioType) {
                AudioPlayEnum.TEXT_BOOK.type -> fetchTextbookExtra()
                AudioPlayEnum.MINI_CLASS.type -> fetchMiniClassFile()
                AudioPlayEnum.LISTENER.type -> fetchListeningList()
                AudioPlayEnum.STUDY_MATERIAL.type -> fetchStudyMaterialList()
            }
        }
    }

    companion object {
        //补充资料
        @JvmStatic
        fun startExtra(
            context: Context, audioType:String,videoName:String,miniClassCourseId:String,
            resourceId: String,className:String,textbookExtraResourceId:String,contractProductId:String
        ) {
            // Serves both TEXT_BOOK and MINI_CLASS; resourceId is stored under the
            // miniClassCourseResourceId key.
            val intent = Intent(context, AudioPlayActivity::class.java)  //传递数据去目标页面
            intent.putExtra("audioType",audioType)
            intent.putExtra("className",className)
            intent.putExtra("videoName",videoName)
            intent.putExtra("miniClassCourseId",miniClassCourseId)
            intent.putExtra("miniClassCourseResourceId",resourceId)
            intent.putExtra("textbookExtraResourceId",textbookExtraResourceId)
            intent.putExtra("contractProductId",contractProductId)
            context.startActivity(intent)
        }

        //听力材料
        @JvmStatic
        fun startListener(
            context: Context, audioType:String,textbookContentResourceId:String,miniClassCourseId:String,className:String,contractProductId:String
        ) {
            // No videoName is passed; listening item names come from the server list.
            val intent = Intent(context, AudioPlayActivity::class.java)  //传递数据去目标页面
            intent.putExtra("audioType",audioType)
            intent.putExtra("textbookContentResourceId",textbookContentResourceId)   //听力材料id
            intent.putExtra("miniClassCourseId",miniClassCourseId)
            intent.putExtra("className",className)
            intent.putExtra("contractProductId",contractProductId)
            context.startActivity(intent)
        }

        //学习材料
        @JvmStatic
        fun startStudyMaterial(context: Context, audioType:String, informationId:String,informationName:String) {
            // Course, class and product extras are not passed, so they stay empty and the cache
            // key is built from empty parts, for example "42---STUDY_MATERIAL".
            val intent = Intent(context, AudioPlayActivity::class.java)  //传递数据去目标页面
            intent.putExtra("audioType",audioType)
            intent.putExtra("informationId",informationId)
            intent.putExtra("informationName",informationName)
            context.startActivity(intent)
        }


        /**
         * 实现图标的旋转动画效果
         */
        private fun rotateIcon(activity: AudioPlayActivity) {
            // One full turn every 2 s around the view's centre, repeated without end until
            // pausePlayback calls clearAnimation on the disc.
            val anim = RotateAnimation(
                0.0f,
                360.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            anim.duration = (2 * 1000).toLong() //动画执行的时间
            anim.fillAfter = true
            anim.repeatMode = Animation.RESTART //重复执行动画
            anim.interpolator = LinearInterpolator()
            anim.repeatCount = Animation.INFINITE
            activity.mDataBinding.ivRote.startAnimation(anim)
        }


        private fun onCacheLoaded(
            activity: AudioPlayActivity,
            cacheList: MutableList<AudioCache>
        ) {
            cacheList?.forEach {
            }
            // Rows are appended, not replaced, before the fetch for the kind starts;
            // restoreCacheState uses the first row that matches each item.
            activity.cacheList.addAll(cacheList)
            when (activity.audioType) {
                AudioPlayEnum.TEXT_BOOK.type -> activity.fetchTextbookExtra()
                AudioPlayEnum.MINI_CLASS.type -> activity.fetchMiniClassFile()
                AudioPlayEnum.LISTENER.type -> activity.fetchListeningList()
                AudioPlayEnum.STUDY_MATERIAL.type -> activity.fetchStudyMaterialList()
                else -> {}
            }
        }
    }


    /**
     * 请求音频详情
     */
    private fun fetchListeningDetail() {
        // Flags the current track and refreshes the list before any network call, so the selection
        // shows even while the url is being fetched.
        markCurrentItem(true)
        val item = audioList[currentIndex]
        if (!needsRefresh(item.url)) {
            preparePlayer()
            return
        }
        // 请求听力详情
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getListeningResourceDetailAPI(item.textbookListeningResourceId, miniClassCourseId)
        val subscriber = object : BaseGfSubscriber<ListeningResourceResp?>() {
            override fun onNewFailed(errCode: Int, msg: String, data: ListeningResourceResp?, hasShowTips: Boolean) {
                XToast.show(this@AudioPlayActivity, msg, null)
            }
            override fun onNewSuccess(dto: ListeningResourceResp?) {
                if (dto != null) {
                    // The url is stored on the item whose id matches the response. preparePlayer
                    // then plays whichever item is flagged isCurrent.
                    val item = audioList.firstOrNull { it.textbookListeningResourceId == dto.textbookListeningResourceId }
                    // A null url is stored as an empty string, which preparePlayer rejects with a
                    // toast.
                    item?.url = dto.url ?: ""
                    preparePlayer()
                } else {
                    XToast.show(this@AudioPlayActivity, "暂无音频哦~", null)
                }
            }
        }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(observable, subscriber))
    }


    private fun seekToLearnedPosition() {
        try {
            val duration: Int = getDuration2()
            // Milliseconds from the prepared player, so the bar, the seek and the learned
            // positions all use the same unit.
            mDataBinding.mAudioSb.max = duration  // 进度条最大进度为音频总长度
            val learnDuration = audioList[currentIndex].learnedDuration
            if (learnDuration.isNullOrEmpty()) {
                mDataBinding.tvCurrentDuration.text = "00:00"
                mDataBinding.mAudioSb.progress = 0
            } else {
                val int = learnDuration.toInt()
                // Keeps the saved position only if its whole seconds are below the track's. For
                // example, with a duration of 62000, a saved 61500 gives 61 < 62 and is kept,
                // while 62300 gives 62 and restarts at 0; a track saved at its end therefore
                // starts over.
                val towInt = if (int / 1000 < duration / 1000) int else 0
                mDataBinding.tvCurrentDuration.text = StringUtils.getTimeString(towInt).toString()
                mDataBinding.mAudioSb.progress = towInt
                mediaPlayer?.seekTo(towInt) //拖动到指定位置
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //返回当前的播放位置
    fun getCurrentPosition(): Int {
        // Milliseconds into the current track, or 0 when no player exists.
        val mCurrentPosition = mediaPlayer?.currentPosition
        return mCurrentPosition ?: 0
    }

    //拿到进度
    private fun getProgressRatio(): Float {
        if (mediaPlayer == null) {
            return 0F
        }
        // Position divided by duration. For example, 170000 / 200000 gives 0.85, which passes the
        // 0.8 completion threshold.
        return mediaPlayer!!.currentPosition.toFloat() / mediaPlayer!!.duration.toFloat()
    }


    //返回文件的总时长
    private fun getDuration2(): Int {
        // Milliseconds; 0 when no player exists.
        val duration = if (mediaPlayer == null) 0 else mediaPlayer!!.duration
        return duration
    }

    /**
     * 拉取听力资料列表
     */
    private fun fetchListeningList() {
        val req = MaterialFileUrlReq()
        req.textbookContentResourceId =textbookContentResourceId
        req.miniClassCourseId=miniClassCourseId
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getListeningResourceAPI(req)
        val s = object : BaseGfSubscriber<List<ListeningResourceResp>?>() {
            override fun onNewSuccess(dataList: List<ListeningResourceResp>?) {
                // A null or empty list only shows a toast and leaves audioList and the player as
                // they were.
                if (dataList == null || dataList.isEmpty()) {
                    XToast.show(this@AudioPlayActivity, "暂无听力材料哦~", null)
                } else {
                    // 排序资料：
                    // 先显示可以听的资料，然后显示不可以听的资料哦
                    val openList = dataList.filter { it.openFlag }
                    val closedList = dataList.filter { !it.openFlag }
                    // false sorts before true and sortedBy is stable, so open items come first in
                    // server order; for example, [A closed, B open, C open] becomes [B, C, A].
                    val allSortedAudioDTO = dataList.sortedBy { !it.openFlag }
                    // 加入列表
                    audioList.addAll(allSortedAudioDTO)
                    // Ids must be assigned before restoreCacheState, because cache rows are
                    // matched on commonResourceId.
                    assignCommonResourceIds()
                    // 恢复缓存学习状态
                    restoreCacheState()
                    adapter?.notifyDataSetChanged()
                    // 标记当前播放项and拉取听力详情
                    if (openList.isNotEmpty()) {
                        // 标记当前播放
                        currentIndex = audioList.indexOfFirst { it.isCurrent }
                        if (currentIndex == -1) {
                            currentIndex = audioList.indexOfFirst { it.openFlag }
                        }
                        //滚动到当前播放项
                        mDataBinding.recyclerView.smoothScrollToPosition(currentIndex)
                        // Runs only when at least one item is open; with only closed items the
                        // list is shown and nothing is prepared.
                        fetchListeningDetail()
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<ListeningResourceResp>?, hasShowTips: Boolean) {
                XToast.show(this@AudioPlayActivity, msg, null)
            }
        }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(observable, s))
    }

    /**
     * Each entry with at least one detail becomes one open item that uses the first detail's url
     * and duration. Entries without details are skipped.
     */
    private fun fetchStudyMaterialList() {
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(informationId)
        val s = object : BaseGfSubscriber<List<InformationNumResp>?>() {
            override fun onNewSuccess(dataList: List<InformationNumResp>?) {
                if (dataList == null || dataList.isEmpty()) {
                    XToast.show(this@AudioPlayActivity, "暂无音频", null)
                } else {
                    audioList.clear()
                    for (info in dataList) {
                        if (info.informationNumDetails != null&& info.informationNumDetails.isNotEmpty()) {
                            val resp = ListeningResourceResp()
                            val collections2 = info.informationNumDetails
                            resp.name = info.informationNumName
                            resp.url = collections2[0].fileUrl
                            resp.informationNumId = info.informationNumId
                            // The server's last-learned flag chooses the starting track;
                            // restoreCacheState does not override isCurrent for this kind.
                            resp.isCurrent = info.isLastTimeLearned
                            resp.duration = collections2[0].duration
                            resp.openFlag = true
                            audioList.add(resp)
                        }
                    }
                    // Falls back to index 0. If every entry was skipped, the list is empty,
                    // markCurrentItem and preparePlayer return early, and nothing plays.
                    currentIndex = audioList.indexOfFirst { it.isCurrent }
                    if (currentIndex == -1) {
                        currentIndex =0
                    }
                    assignCommonResourceIds()
                    // 恢复缓存学习状态
                    restoreCacheState()
                    //滚动到当前播放项
                    mDataBinding.recyclerView.smoothScrollToPosition(currentIndex)
                    // Leaves exactly one item flagged at currentIndex, which preparePlayer needs,
                    // since it plays the first flagged item.
                    markCurrentItem(true)
                    preparePlayer()
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowTips: Boolean) {
                XToast.show(this@AudioPlayActivity, msg, null)
            }
        }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(observable, s))
    }


    /**
     * 恢复缓存学习状态
     */
    private fun restoreCacheState() {
        // For each item with a cache row of the same commonResourceId, copies the completion flag
        // and the saved position, and also isCurrent except for study material. Items with no row
        // are left unchanged.
        audioList.forEach { audio ->
            cacheList.find { it.audioId == audio.commonResourceId }?.let { cache ->
                if (audioType != AudioPlayEnum.STUDY_MATERIAL.type) {
                    audio.isCurrent = cache.isCurrent
                }
                audio.isTaskComplete = cache.isTaskComplete
                audio.learnedDuration = cache.learnedDuration
            }
        }
    }


    private fun fetchMiniClassFile() {
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId=miniClassCourseId
        req.miniClassCourseResourceId=miniClassCourseResourceId

        // Builds one item from the returned url and the launch extras. miniClassCourseResourceId
        // goes into textbookContentResourceId, which becomes its cache id.
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {
                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                    XToast.show(this@AudioPlayActivity, errTipsMsg, null)
                }
                override fun onSuccess(data: MaterialFileUrlResp?) {
                    // The reply can arrive after the screen is destroyed, so it returns before
                    // touching the list, the views or a new player.
                    if (this@AudioPlayActivity.isDestroyed) return
                    if (data != null&&!TextUtils.isEmpty(data.url)) {
                        val resp = ListeningResourceResp()
                        resp.url = data.url
                        resp.name = videoName
                        resp.textbookExtraResourceId = textbookExtraResourceId
                        resp.textbookContentResourceId = miniClassCourseResourceId
                        resp.openFlag = true
                        resp.isCurrent = true
                        audioList.clear()
                        audioList.add(resp)
                        assignCommonResourceIds()
                        // 恢复缓存学习状态
                        restoreCacheState()
                        currentIndex = 0
                        adapter?.notifyDataSetChanged()
                        preparePlayer()
                    } else {
                        XToast.show(this@AudioPlayActivity, "音频播放地址为空", null)
                    }
                }

            })

    }

    private fun fetchTextbookExtra() {
        // Builds one item from the response. Its cache id is the textbookExtraResourceId returned
        // by the server.
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getTextbookExtraResourceInfoAPI(textbookExtraResourceId, miniClassCourseId)
        val subscriber = object : BaseGfSubscriber<ExtraMaterialListDetailInfoResp?>() {
            override fun onNewFailed(errCode: Int, msg: String, data: ExtraMaterialListDetailInfoResp?, hasShowTips: Boolean) {
                XToast.show(this@AudioPlayActivity, msg, null)
            }
            override fun onNewSuccess(dto: ExtraMaterialListDetailInfoResp?) {
                if (dto != null&&!TextUtils.isEmpty(dto.url)) {
                    val resp = ListeningResourceResp()
                    resp.url = dto.url
                    resp.name = dto.name
                    resp.textbookExtraResourceId = dto.textbookExtraResourceId
                    resp.textbookContentResourceId = dto.textbookContentResourceId
                    resp.openFlag = true
                    resp.isCurrent = true
                    audioList.clear()
                    audioList.add(resp)
                    assignCommonResourceIds()
                    // 恢复缓存学习状态
                    restoreCacheState()
                    currentIndex = 0
                    adapter?.notifyDataSetChanged()
                    preparePlayer()
                } else {
                    XToast.show(this@AudioPlayActivity, "音频播放地址为空", null)
                }
            }
        }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(observable, subscriber))
    }

    /**
     * 设置共用资料ID
     */
    private fun assignCommonResourceIds() {
        // Gives every item the id used to match cache rows, according to the kind; an unknown kind
        // leaves the ids unchanged.
        audioList.forEach { audio ->
            when (audioType) {
                AudioPlayEnum.TEXT_BOOK.type -> audio.commonResourceId = audio.textbookExtraResourceId
                AudioPlayEnum.MINI_CLASS.type -> audio.commonResourceId = audio.textbookContentResourceId
                AudioPlayEnum.LISTENER.type -> audio.commonResourceId = audio.textbookListeningResourceId
                AudioPlayEnum.STUDY_MATERIAL.type -> audio.commonResourceId = audio.informationNumId
            }
        }
    }


    /**
     * 准备播放器
     */
    private fun preparePlayer() {
        // Precondition: one item must be flagged isCurrent, set by markCurrentItem or by a fetch,
        // because the lookup below uses the first flagged item and not currentIndex.
        if (audioList.isNullOrEmpty()) return

        val currentItem = audioList[audioList.indexOfFirst { it.isCurrent }]
        if(TextUtils.isEmpty(currentItem.url)){
            XToast.show(this, "音频地址为空", null)
            return
        }
        // The previous player is released and the tick message dropped before a new MediaPlayer
        // replaces it, so the one-second refresh never reads a player that is being swapped out.
        mediaPlayer?.release() // 释放旧的播放器
        progressHandler.removeMessages(1)

        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setOnPreparedListener(onPreparedListener) //装载完毕回调
                setOnCompletionListener(onCompletionListener) //播放完成回调
                setOnErrorListener(onErrorListener)
                setDataSource(FileUrlUtils.getFileUrl(currentItem.url))  //设置数据源
                // Returns immediately; playback begins only in onPreparedListener once loading
                // finishes.
                prepareAsync() //异步装载数据源
                // Carries the current play mode over to the new player.
                isLooping = playMode == 2
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the outgoing track, moves the index back and reloads; the same order applies in
     * next().
     */
    fun pre(){
        saveProgressAndMark()
        retreatIndex()
        reloadCurrent()
    }

    fun next(){
        saveProgressAndMark()
        advanceIndex()
        reloadCurrent()
    }

    /**
     * Leaves only the item at currentIndex flagged and shows its name in the header. The list is
     * refreshed only when asked.
     */
    private fun markCurrentItem(isNeedRefresh: Boolean) {
        if (audioList.isNullOrEmpty()) return
        audioList.forEachIndexed { index, audio ->
            audio.isCurrent = (index == currentIndex)
        }
        mDataBinding.tvClassName.text = audioList[currentIndex].name
        if (isNeedRefresh) {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * 切换循环模式
     */
    private fun toggleLoopMode() {
        // Returns without changing the mode, showing a toast or updating the icons while no player
        // exists.
        val player = mediaPlayer ?: return
        if (playMode == 2) {
            playMode = 1
            player.isLooping = false
            XToast.show(this, "列表播放", null)
        } else {
            playMode = 2
            player.isLooping = true
            XToast.show(this, "循环播放", null)
        }
        updateModeIcons()
    }

    /**
     * 更新播放模式图标
     */
    private fun updateModeIcons() {
        if (playMode == 2) {
            mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan)
            mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list_enabled)
        } else {
            mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan_enabled)
            mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list)
        }
    }

    /**
     * 更新播放暂停按钮图标
     */
    private fun updatePlayPauseIcon() {
        // Reads the real player state, so it must run after start or pause to show the right icon.
        if (isPlayingNow()) {
            mDataBinding.ivStartAndPause.setImageResource(R.drawable.pause_audio2)
        } else {
            mDataBinding.ivStartAndPause.setImageResource(R.drawable.play_audio2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The positions written to the cache were last saved by pausePlayback in onPause, which
        // the lifecycle runs before onDestroy.
        saveCacheRecords() // 保存缓存记录
        saveStudyMaterialProgress() // 保存学习材料进度
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clears the tick loop and any pending rotation start.
        progressHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Leaving the screen always pauses and saves the position; onResume does not resume
        // playback, so the user presses play again.
        pausePlayback()
        // Removes the tick message and the pending rotation together, so no view updates run while
        // paused.
        progressHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Only the keep-screen-on flag is set again on resume.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //保持常亮
    }


    /**
     * 保存当前播放位置
     */
    fun saveLearnedDuration() {
        if (audioList.isNullOrEmpty()) return
        // Stores milliseconds as a string, the format seekToLearnedPosition parses.
        audioList[currentIndex].learnedDuration = getCurrentPosition().toString()
    }


    /**
     * 倒退索引
     */
    private fun retreatIndex() {
        val validList = audioList.filter { it.openFlag }
        // From index 0 it wraps to the count of open items minus 1, for example index 2 with three
        // open items. Open items come first in the listening list and every item is open for the
        // other kinds.
        currentIndex = if (currentIndex == 0) {
            validList.size - 1
        } else {
            --currentIndex
        }
    }


    /**
     * 更新音频播放记录缓存
     */
    private fun saveCacheRecords() {
        // For each item, updates the cache row with the same commonResourceId or inserts a new row
        // under audioKey, copying the position, the current flag and the completion flag.
        if (!audioList.isNullOrEmpty() && audioKey.isNotEmpty()) {
            audioList.forEach { audio ->
                val existingCache = cacheList.find { it.audioId == audio.commonResourceId }
                if (existingCache != null) {
                    existingCache.learnedDuration = audio.learnedDuration
                    existingCache.isCurrent = audio.isCurrent
                    existingCache.isTaskComplete = audio.isTaskComplete
                    audioCacheDao?.update(existingCache)
                } else {
                    val cache = AudioCache().apply {
                        audioKey = this@AudioPlayActivity.audioKey
                        audioId = audio.commonResourceId
                        learnedDuration = audio.learnedDuration
                        isCurrent = audio.isCurrent
                        isTaskComplete = audio.isTaskComplete
                    }
                    audioCacheDao?.insert(cache)
                }
            }
        }
    }


    /**
     * 保存学习材料进度
     */
    private fun saveStudyMaterialProgress() {
        // Sends the current track's informationNumId for informationId; the success and failure
        // callbacks do nothing.
        if (audioType != AudioPlayEnum.STUDY_MATERIAL.type) return
        // Skips the call when the list is empty or currentIndex lies past its end.
        if (audioList.isNullOrEmpty() || currentIndex > audioList.size - 1) return
        val reqParam = AddOrUpdateParmas(informationId, audioList[currentIndex].informationNumId)
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addOrUpdateStudyMaterialAPI(reqParam),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(dto: Boolean?) {}
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowTips: Boolean) {}
            }
        )
    }



    /**
     * 播放指定索引的音频
     */
    private fun playItem(position: Int) {
        // 检查是否有可用音频
        if (!audioList[position].openFlag) {
            // Closed items only show a toast and never change the current track.
            XToast.show(this, "现在还不可以听哦~", null)
            return
        }
        // 处理当前播放项的状态
        if (currentIndex == position) {
            // Tapping the track that is already playing does nothing. Tapping it while paused goes
            // on below and prepares it again from its saved position.
            if (isPlayingNow()) {
                return  // 当前正在播放该项，直接返回
            }
        }
        // Runs before currentIndex changes, so the outgoing track's progress is the one saved.
        saveProgressAndMark()   // 保存当前进度并标记完成状态
        currentIndex = position   // 更新当前播放索引
        val audio = audioList[position]
        // Textbook and mini class lists hold a single item already flagged isCurrent and refetch
        // only on an expired url. Listening material goes through fetchListeningDetail, which
        // marks the item and checks expiry itself. Study material reuses the stored url after
        // marking.
        when {
            audioType == AudioPlayEnum.TEXT_BOOK.type -> {
                if (needsRefresh(audio.url)) {
                    fetchTextbookExtra()
                } else {
                    preparePlayer()
                }
            }
            audioType == AudioPlayEnum.MINI_CLASS.type -> {
                if (needsRefresh(audio.url)) {
                    fetchMiniClassFile()
                } else {
                    preparePlayer()
                }
            }
            audioType == AudioPlayEnum.LISTENER.type -> {
                fetchListeningDetail()
            }
            audioType == AudioPlayEnum.STUDY_MATERIAL.type -> {
                markCurrentItem(true)
                preparePlayer()
            }
        }
    }



    /**
     * 播放进度达到80%时，标记为学习完成
     */
    private fun markTaskCompleteIfPassed( progress: Float) {
        // The flag stays true once it is set; nothing here sets it back to false.
        val currentAudio = audioList[currentIndex]
        if (!currentAudio.isTaskComplete && progress >= 0.8) {
            currentAudio.isTaskComplete = true
        }
    }

    /**
     * From the last open index it wraps to 0, for example index 2 with three open items; otherwise
     * it moves one step forward.
     */
    private fun advanceIndex() {
        // 计算可用音频列表
        val validList = audioList.filter { it.openFlag }
        currentIndex = if (currentIndex == validList.size - 1) {
            0
        } else {
            ++currentIndex
        }
    }
}
