/*
 * Plays a list of audio items through a bound music service and shows them in a list, with
 * play/pause, previous/next, a loop/list mode toggle and a seek bar. The audioType extra decides
 * three things: which IDs initData reads, which request fills resourceList, and how navigation
 * behaves. Textbook and mini-class load a single item. Listener loads an ordered list whose closed
 * items cannot play and whose URLs are fetched per item. Any other type loads study-material
 * items. Playback starts when a PlayMusicEvent arrives on the event bus; a PlayMusicNextEvent
 * marks the current item complete and advances. resourceList, currentIndex and each item's
 * isCurrent flag are the shared state; refreshList keeps them in step, and completion is stored
 * once an item reaches completeRatio of its duration.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.event.RxEvents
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
import com.synolor.common.util.XToast
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.AudioNewUIAdapter
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.control.tab.learn.service.IMusicService
import com.syvatro.live.control.tab.learn.service.MusicPlayerService
import com.syvatro.live.control.tab.learn.service.MusicPlayerService.Companion.REPEAT_NORMAL
import com.syvatro.live.control.tab.learn.service.MusicPlayerService.Companion.REPEAT_SINGLE
import com.syvatro.live.databinding.ActivityAudioNewUiBinding
import com.syvatro.live.util.SpDurationUtils
import com.syvatro.live.util.Md5Util

class AudioNewUIActivity : CommonDataBindingActivity<ActivityAudioNewUiBinding>() {

    /**
     * Created in setupRecyclerView around the same resourceList object, so appending to
     * resourceList and calling notifyDataSetChanged is enough to show new rows.
     */
    private var adapter: AudioNewUIAdapter? = null
    
    /**
     * Index into resourceList of the selected item. It is set by bus events, load callbacks,
     * playItem, pre and next, and refreshList mirrors it into the items' isCurrent flags.
     */
    var currentIndex = 0
    /**
     * Null until onServiceConnected. Most callers use a safe call, so actions taken before binding
     * do nothing, while progressHandler and getPlayProgressRatio dereference it with !!.
     */
    private var musicService: IMusicService? = null
    /**
     * Compared against the AudioPlayEnum types. A value matching none of TEXT_BOOK, MINI_CLASS or
     * LISTENER takes the else branches of initData and loadResources.
     */
    private var audioType = ""
    private var textbookContentResourceId = ""
    private var miniClassCourseId = ""
    private var contractProductId = ""
    private var className = ""
    private var miniClassCourseResourceId = ""
    private var videoName = ""
    private var textbookExtraResourceId=""//补充资料ID
    private var informationId = ""
    private var informationName = ""
    /**
     * Activity-side flag, separate from the service's isPlaying(). It only decides whether
     * startPlayback starts the line and rotation animations, so they are not restarted while
     * already playing.
     */
    private var isPlaying = false
    /**
     * Posted on progressHandler 500 ms after playback starts and removed again in pausePlayback
     * and onDestroy.
     */
    private val rotateRunnable = Runnable { startRotateAnimation(this@AudioNewUIActivity) }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_audio_new_ui

    override fun getStatisticTag(): String = "AudioNewUIActivity"

    override fun isContentFillStatusbar() = true
    override fun isCutoutEnable(): Boolean = true

    /**
     * Reads only the extras that the matching start overload writes. A missing extra becomes an
     * empty string, so later requests and cache keys never receive null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        audioType = intent.getStringExtra("audioType") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        when (audioType) {
            AudioPlayEnum.TEXT_BOOK.type -> {
                videoName = intent.getStringExtra("videoName") ?: ""
                miniClassCourseResourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
                textbookExtraResourceId = intent.getStringExtra("textbookExtraResourceId") ?: ""
            }
            AudioPlayEnum.MINI_CLASS.type -> {
                videoName = intent.getStringExtra("videoName") ?: ""
                miniClassCourseResourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
            }
            AudioPlayEnum.LISTENER.type -> {
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
                contractProductId = intent.getStringExtra("contractProductId") ?: ""
            }
            else -> {
                informationId = intent.getStringExtra("informationId") ?: ""
                informationName = intent.getStringExtra("informationName") ?: ""
            }
        }
    }

    /**
     * The list is bound before loading starts so that the load callbacks can notify the adapter.
     * The service binding is asynchronous, so a load callback may run before or after
     * onServiceConnected.
     */
    override fun initializeViews() {
        mDataBinding.tvClassName.text = className
        Log.e("dev","initData: ")
        setupRecyclerView()
        bindMusicService()
        loadResources()
        setupRxBusEvents()
    }

    /**
     * The item-click listener is attached only if adapter already exists at this point. Item taps
     * go through playItem, which applies the open-flag and same-item checks.
     */
    override fun setViewListeners() {
        mDataBinding.run {
            ivModeLoop.setOnClickListener(clickListener)
            ivModeList.setOnClickListener(clickListener)
            ivStartAndPause.setOnClickListener(clickListener)
            ivPrev.setOnClickListener(clickListener)
            ivNext.setOnClickListener(clickListener)

            ivBack.setOnClickListener { finish() }
        }

        adapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                playItem(position)
            }
        })

        mDataBinding.mAudioSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags seek. progressHandler sets progress programmatically with fromUser
            // false, so its once-a-second updates do not loop back into seekTo.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    try {
                        // progress uses the service's position units, because the seek bar's max
                        // comes from getDuration and its progress from getCurrentPosition.
                        musicService?.seekTo(progress)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    /**
     * The two mode icons share one toggle. Previous and next show a toast instead of moving when
     * canPlay is false.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when {
                v === mDataBinding.ivModeLoop -> switchPlayMode()
                v === mDataBinding.ivModeList -> switchPlayMode()
                v === mDataBinding.ivStartAndPause -> togglePlayPause()
                v === mDataBinding.ivPrev -> if (canPlay()) pre() else XToast.show(this@AudioNewUIActivity, "现在还不可以听哦~", null)
                v === mDataBinding.ivNext -> if (canPlay()) next() else XToast.show(this@AudioNewUIActivity, "现在还不可以听哦~", null)
            }
        }
    }

    /**
     * Toggles the service's mode and then redraws the icons. REPEAT_SINGLE becomes REPEAT_NORMAL,
     * and any other mode, REPEAT_NORMAL included, becomes REPEAT_SINGLE.
     */
    private fun switchPlayMode() {
        musicService?.let {
            val currentMode = it.getPlayMode()
            val newMode = if (currentMode == REPEAT_SINGLE) REPEAT_NORMAL else REPEAT_SINGLE
            it.setPlayMode(newMode)
            updatePlayModeViews()
        }
    }

    /**
     * An empty list cannot play. For LISTENER at least one item must have openFlag, so three items
     * all with openFlag false give false; every other type only needs a non-empty list.
     */
    private fun canPlay(): Boolean {
        var openFlag = true
        if (resourceList.isNullOrEmpty()) {
            openFlag = false
        } else if (audioType == AudioPlayEnum.LISTENER.type) {
            val openCollect = resourceList.filter { it.openFlag }
            if (openCollect.isNullOrEmpty()) openFlag = false
        }
        return openFlag
    }

    /**
     * The adapter gets the live resourceList, not a copy, so in-place changes to isCurrent, url or
     * isTaskComplete show up after a notify.
     */
    private fun setupRecyclerView() {
        adapter = AudioNewUIAdapter(this, resourceList, audioType)
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AudioNewUIActivity)
            // Inside apply, a bare adapter names the RecyclerView property, so the qualified this@
            // is needed to reach the activity field.
            adapter = this@AudioNewUIActivity.adapter
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service for the binding, and startService also makes it a
     * started service, so removing the binding alone does not end it.
     */
    private fun bindMusicService() {
        val intent = Intent(this, MusicPlayerService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        startService(intent)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast requires the returned binder to implement IMusicService, as a same-process
            // binding does.
            musicService = service as IMusicService
        }

        // Android calls this only when the connection is lost unexpectedly. The stale reference is
        // stopped, released and cleared so later safe calls do nothing.
        override fun onServiceDisconnected(name: ComponentName?) {
            musicService?.let {
                it.stop()
                it.release()
                musicService = null
            }
        }
    }

    /**
     * Picks the loader for the audio type. The listener branch leaves the title as the layout
     * defines it, and the study-material branch shows the information name.
     */
    private fun loadResources() {
        when (audioType) {
            AudioPlayEnum.TEXT_BOOK.type -> {
                loadTextbookExtraResource()
                mDataBinding.tvTitle.text = "补充资料mp3"
            }
            AudioPlayEnum.MINI_CLASS.type -> {
                loadMiniClassFile()
                mDataBinding.tvTitle.text = "补充资料mp3"
            }
            AudioPlayEnum.LISTENER.type-> {
                loadMaterialFiles()
            }
            else->{
                mDataBinding.tvTitle.text =informationName
                //学习资料
                loadInformationNums()
            }
        }
    }

    /**
     * The single list shared with the adapter. It is only appended to and never reassigned, so the
     * adapter's reference stays valid.
     */
    private val resourceList = mutableListOf<ListeningResourceResp>()

    private fun setupRxBusEvents() {
        // Takes the position from the event as currentIndex, then resizes the seek bar to the new
        // duration, starts the progress ticks, redraws the buttons and starts playback.
        addRxSubscription(RxBus.getInstance().toObservable(RxEvents.PlayMusicEvent::class.java).subscribe { playMusicEvent ->
            currentIndex = playMusicEvent.position
            resetProgressBar()
            updatePlayerButtons()
            startPlayback()
        })

        // Single-item types ignore track end. Otherwise the current item is marked complete once
        // and persisted: for LISTENER the whole list is saved, and for STUDY_MATERIAL a per-item
        // flag is saved.
        addRxSubscription(RxBus.getInstance().toObservable(RxEvents.PlayMusicNextEvent::class.java).subscribe {
            if (audioType == AudioPlayEnum.TEXT_BOOK.type || audioType == AudioPlayEnum.MINI_CLASS.type) {
                return@subscribe
            }
            if (!resourceList[currentIndex].isTaskComplete){
                resourceList[currentIndex].isTaskComplete = true
                if (audioType == AudioPlayEnum.LISTENER.type) {
                     saveAudioProgress()
                }else if (audioType == AudioPlayEnum.STUDY_MATERIAL.type) {
                    resourceList[currentIndex].isTaskComplete = true
                    SpDurationUtils.saveStudyMaterialNumComplete(this,informationId,resourceList[currentIndex].informationNumId)
                }
            }
            // The item is already complete here, so the saveCurrentProgress inside next() writes
            // nothing again.
            next()
        })
    }

    /**
     * Converts each information group into one playable item, using the first detail's ID and URL.
     * Groups with no details are skipped, so list positions can differ from response positions.
     * For example, responses A, B (no details) and C (last learned) give resourceList [A, C] with
     * currentIndex 1.
     */
    private fun loadInformationNums() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(informationId),
                object : BaseGfSubscriber<List<InformationNumResp>?>() {
                    // The failure path hides the loading dialog and shows the server message.
                    override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowToast: Boolean) {
                        hideLoadingDialog()
                        XToast.show(this@AudioNewUIActivity, msg, null)
                    }
                    override fun onNewSuccess(data: List<InformationNumResp>?) {
                        hideLoadingDialog()
                        data?.let { list ->
                            if (list.isNullOrEmpty()) return
                            list.forEachIndexed { index, informationNumResp ->
                                val listeningResourceResp = ListeningResourceResp()
                                informationNumResp?.let {
                                    // textbookContentResourceId receives the group ID, which
                                    // saveStudyRecord later uploads; informationNumId receives the
                                    // first detail's ID, which keys the local completion flag.
                                    listeningResourceResp.textbookContentResourceId = it.informationNumId
                                    it.informationNumDetails?.let {informationNumDetails ->
                                        if (!informationNumDetails.isNullOrEmpty()) {
                                            listeningResourceResp.informationNumId = informationNumDetails[0].informationNumId
                                            listeningResourceResp.url = informationNumDetails[0].fileUrl
                                            listeningResourceResp.name = it.informationNumName
                                            listeningResourceResp.isTaskComplete = SpDurationUtils.getStudyMaterialNumComplete(this@AudioNewUIActivity,informationId,informationNumDetails[0].informationNumId)
                                            // resourceList.size read before the add is the index
                                            // this item will occupy, so currentIndex points at the
                                            // last-learned group.
                                            if (it.isLastTimeLearned) currentIndex = resourceList.size
                                            resourceList.add(listeningResourceResp)
                                        }
                                    }
                                }
                            }
                            // Every group lacked details, so nothing is shown or opened.
                            if (resourceList.isEmpty()) return
                            // refreshList must run first, because openCurrentAudio locates the
                            // item by its isCurrent flag rather than by currentIndex.
                            refreshList(true)
                            openCurrentAudio()
                        }
                    }
                }
        ))
    }

    /**
     * Builds a single item marked isCurrent, so openCurrentAudio finds it at index 0 while
     * currentIndex stays 0. An empty or missing URL only shows a toast.
     */
    private fun loadTextbookExtraResource() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getTextbookExtraResourceInfoAPI(
                        textbookExtraResourceId,miniClassCourseId),
                object : BaseGfSubscriber<ExtraMaterialListDetailInfoResp?>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: ExtraMaterialListDetailInfoResp?, hasShowToast: Boolean) {
                        XToast.show(this@AudioNewUIActivity, msg, null)
                    }
                    override fun onNewSuccess(data: ExtraMaterialListDetailInfoResp?) {
                        if (data != null && !TextUtils.isEmpty(data.url)) {
                            val url = data.url
                            val listeningResourceResp = ListeningResourceResp()
                            listeningResourceResp.url = url
                            listeningResourceResp.name = videoName
                            listeningResourceResp.isCurrent = true
                            resourceList.add(listeningResourceResp)
                            adapter?.notifyDataSetChanged()
                            openCurrentAudio()
                        }else{
                            XToast.show(this@AudioNewUIActivity, "音频播放地址为空", null)
                        }
                    }
                }
        ))
    }

    /**
     * Same single-item flow as loadTextbookExtraResource. The request also carries the login
     * token, and it subscribes directly with ErrorObserver instead of going through
     * addRetrofitSubscriber.
     */
    private fun loadMiniClassFile() {
        val materialFileUrlReq = MaterialFileUrlReq()
        materialFileUrlReq.appToken = LoginPreferences.getLoginToken(this)
        materialFileUrlReq.miniClassCourseId = miniClassCourseId
        materialFileUrlReq.miniClassCourseResourceId = miniClassCourseResourceId
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(materialFileUrlReq)
                .compose(RxHttpReponseCompat.applySchedulersT())
                .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {
                    override fun onSuccess(response: MaterialFileUrlResp?) {
                        if (response != null && !TextUtils.isEmpty(response.url)) {
                            val url = response.url
                            val listeningResourceResp = ListeningResourceResp()
                            listeningResourceResp.url = url
                            listeningResourceResp.name = videoName
                            listeningResourceResp.isCurrent = true
                            resourceList.add(listeningResourceResp)
                            adapter?.notifyDataSetChanged()
                            openCurrentAudio()
                        }else{
                            XToast.show(this@AudioNewUIActivity, "音频播放地址为空", null)
                        }
                    }

                    override fun onFailed(errCode: Int, errTipsMsg: String?) {
                        XToast.show(this@AudioNewUIActivity, errTipsMsg, null)
                    }
                })
    }

    //课程 资料
    private fun loadMaterialFiles() {
        // Puts open items before closed ones, keeping their relative order, so the playable items
        // form a prefix of the list. For example, [X closed, Y open, Z open] becomes [Y, Z, X]
        // with currentIndex 0.
        val materialFileUrlReq = MaterialFileUrlReq()
        materialFileUrlReq.textbookContentResourceId = textbookContentResourceId
        materialFileUrlReq.miniClassCourseId = miniClassCourseId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getListeningResourceAPI(materialFileUrlReq),
                object : BaseGfSubscriber<List<ListeningResourceResp>?>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: List<ListeningResourceResp>?, hasShowToast: Boolean) {
                        XToast.show(this@AudioNewUIActivity, msg, null)
                    }

                    override fun onNewSuccess(dataList: List<ListeningResourceResp>?) {
                        dataList?.let {
                            if (it.isNullOrEmpty()) return
                            val newList = mutableListOf<ListeningResourceResp>()
                            val isOpenList = it.filter { it.openFlag }
                            val unOpenList = it.filterNot { it.openFlag }
                            newList.run {
                                if (!isOpenList.isNullOrEmpty()) addAll(isOpenList)
                                if (!unOpenList.isNullOrEmpty()) addAll(unOpenList)
                            }
                            resourceList.addAll(newList)
                            // With no open item, the list is only displayed; nothing is selected
                            // or fetched, and canPlay stays false.
                            if (!isOpenList.isNullOrEmpty()) {
                                currentIndex = resourceList.indexOfFirst { it.openFlag }
                                // Restoring the cache can move currentIndex to the item saved as
                                // current.
                                restoreCachedProgress()
                                refreshList(true)
                                fetchListeningUrl()
                            } else {
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
        ))
    }

    private val progressMessageWhat = 1
    /**
     * Runs on the main looper and also hosts rotateRunnable. Each tick copies the service position
     * into the seek bar and labels, then reschedules itself 1000 ms later.
     */
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == progressMessageWhat) {
                // Ticks start only from resetProgressBar, which runs after a PlayMusicEvent.
                val currentPosition = musicService!!.getCurrentPosition()
                mDataBinding.mAudioSb.progress = currentPosition
                mDataBinding.tvCurrentDuration.text = getTimeString(currentPosition).toString()
                mDataBinding.tvDuration.text = getTimeString(musicService!!.getDuration()).toString()
                // Removing any queued tick before sending a new one keeps a single pending tick,
                // even if resetProgressBar also sent one.
                removeMessages(progressMessageWhat)
                sendEmptyMessageDelayed(progressMessageWhat, 1000)
            }
        }
    }

    /**
     * The cache key is an MD5 of the student, contract product, course and the current item's
     * textbookContentResourceId. saveAudioProgress reuses the same key, so listener progress is
     * written only after this method has set it.
     */
    private fun restoreCachedProgress() {
        if (resourceList.isNullOrEmpty()) return
        val listeningResourceResp = resourceList[currentIndex]
        progressCacheKey = Md5Util.toMD5String("${LoginPreferences.getLoginStudent(this).id}-${contractProductId}-${miniClassCourseId}-${listeningResourceResp.textbookContentResourceId}-listener")
        val json = SpDurationUtils.getAudioProgress(this, progressCacheKey, "")
        if (!TextUtils.isEmpty(json)) {
            val gson = Gson()
            // A TypeToken keeps the generic List element type, which is erased at runtime, so Gson
            // can build ListeningResourceResp objects.
            val tempResultList: List<ListeningResourceResp> = gson.fromJson(json, object : TypeToken<List<ListeningResourceResp?>?>() {}.type)
            if (tempResultList.isNotEmpty()) {
                resourceList.forEach { showBean ->
                    val cachedBox = tempResultList.find {
                        // Cached entries are matched to the fresh items by
                        // textbookListeningResourceId. Items with no cached match keep their
                        // server values.
                        showBean.textbookListeningResourceId == it.textbookListeningResourceId
                    }
                    //匹配缓存的状态
                    cachedBox?.let {cachedBeam ->
                        showBean.learnedDuration = cachedBeam.learnedDuration ?: ""
                        showBean.isCurrent = cachedBeam.isCurrent
                        showBean.isTaskComplete = cachedBeam.isTaskComplete
                    }
                }
            }
        }
        // The local name shadows the field, hence this.currentIndex. If no item is marked current,
        // the first-open index chosen earlier is kept.
        val currentIndex = resourceList.indexOfFirst { it.isCurrent }
        if (currentIndex != -1) this.currentIndex = currentIndex
    }

    /**
     * Uses the item's url when it already has one. Otherwise the detail API is queried and its url
     * is written onto the requested item, which plays only if it is still current.
     */
    private fun fetchListeningUrl() {
        // Marks the item at currentIndex as current before anything is opened, both when a URL is
        // already present and when one is fetched.
        refreshList(true)
        val listeningResourceResp = resourceList[currentIndex]
        // Captured so that a late reply lands on the item that was asked for. For example, if
        // index 2 is requested and the user taps index 4 before the reply, item 2 gets the URL and
        // nothing plays.
        val requestIndex = currentIndex
        if (!TextUtils.isEmpty(listeningResourceResp.url)) {
            openCurrentAudio()
            return
        }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getListeningResourceDetailAPI(
                listeningResourceResp.textbookListeningResourceId,miniClassCourseId
            ),
            object : BaseGfSubscriber<ListeningResourceResp?>() {
                override fun onNewFailed(errCode: Int, msg: String, listeningResourceResp: ListeningResourceResp?, hasShowToast: Boolean) {
                    XToast.show(this@AudioNewUIActivity, msg, null)
                }

                override fun onNewSuccess(listeningResourceResp: ListeningResourceResp?) {
                    listeningResourceResp?.let {
                        if (TextUtils.isEmpty(it.url)) return
                        // Equivalent to setting the url on resourceList[requestIndex].
                        resourceList.forEachIndexed { index, showBean2 ->
                            if (index == requestIndex) {
                                showBean2.url = it.url
                            }
                        }
                        if (requestIndex == currentIndex) openCurrentAudio()
                    }
                }
            }
        ))
    }

    /**
     * Locates the item by its isCurrent flag, so callers must run refreshList first. Progress
     * ticks stop here and resume when the next PlayMusicEvent reaches resetProgressBar.
     */
    private fun openCurrentAudio() {
        val position = resourceList.indexOfFirst { it.isCurrent }
        val listeningResourceResp = resourceList[position]
        if (TextUtils.isEmpty(listeningResourceResp.url)) {
            XToast.show(this, "音频地址为空", null)
            return
        }
        progressHandler.removeMessages(progressMessageWhat)
        // The list position is passed with the URL and name; PlayMusicEvent carries a position
        // back.
        musicService?.openAudio(listeningResourceResp.url ?: "", listeningResourceResp.name, position)
    }

    /**
     * Empty until restoreCachedProgress sets it.
     */
    private var progressCacheKey = ""
    /**
     * Position divided by duration; for example, 48000 / 60000 = 0.8 counts as complete. With a
     * zero duration the float division gives NaN at position 0, which never reaches completeRatio,
     * or Infinity at a later position, which does.
     */
    private fun getPlayProgressRatio(): Float = if (musicService != null) musicService!!.getCurrentPosition().toFloat() / musicService!!.getDuration() else 0.0F
    /**
     * Fraction of the duration that must be played before leaving an item marks it complete.
     */
    private val completeRatio = 0.8

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. For example, 3725000 ms
     * gives 3725 s, which is 1 h 2 min 5 s, shown as "01:02:05", while 65000 gives "01:05".
     * Anything under 1000 gives "00:00".
     */
    fun getTimeString(millisecond: Int): String? {
        if (millisecond < 1000) return "00:00"
        val totalSeconds = millisecond / 1000
        val seconds = totalSeconds % 60
        var minutes = totalSeconds / 60
        val hours: Long
        if (minutes >= 60) {
            hours = (minutes / 60).toLong()
            minutes %= 60
        } else {
            hours = 0L
        }
        val secondText = if (seconds < 10) "0$seconds" else seconds.toString()
        // Both padding branches give the same result, so minutes are zero-padded whenever they are
        // below 10.
        val minuteText = if (minutes < 10 && hours < 1L) {
            "0$minutes:"
        } else if (minutes < 10) {
            "0$minutes:"
        } else {
            "$minutes:"
        }
        val hourText = if (hours < 10L) "0$hours:" else "$hours:"
        return if (hours != 0L) hourText + minuteText + secondText else minuteText + secondText
    }

    /**
     * Serialises the whole list, including isCurrent, isTaskComplete and learnedDuration, for
     * restoreCachedProgress to read back.
     */
    private fun saveAudioProgress() {
        val gson = Gson()
        val json = gson.toJson(resourceList)
        SpDurationUtils.saveAudioProgress(this, progressCacheKey, json)
    }

    /**
     * Nothing happens before the service is bound. The service's isPlaying(), not the activity
     * flag, decides between pause and start.
     */
    private fun togglePlayPause() {
        musicService?.let {
            if (canPlay()) {
                if (it.isPlaying()) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            } else {
                XToast.show(this@AudioNewUIActivity, "现在还不可以听哦~", null)
            }
        }
    }

    private fun startPlayback() {
        musicService?.start()
        mDataBinding.recyclerView.scrollToPosition(currentIndex)
        mDataBinding.ivStartAndPause.setImageResource(R.drawable.pause_audio2)
        // Only a change from not playing starts the line animation and schedules the rotation, so
        // repeated PlayMusicEvents do not stack animations.
        if (!isPlaying) { //当前不是播放状态
            AnimationUtil.audipPlayRotateLine(this@AudioNewUIActivity, mDataBinding.ivLine)
            progressHandler.postDelayed(rotateRunnable, 500)
        }
        isPlaying = true
        adapter?.setIsPlaying(true)
    }

    private fun pausePlayback() {
        musicService?.pause()
        mDataBinding.ivStartAndPause.setImageResource(R.drawable.play_audio2)
        // Cancels a rotation start still pending within its 500 ms delay, so a quick pause does
        // not leave the disc spinning.
        progressHandler.removeCallbacks(rotateRunnable)
        mDataBinding.ivRote.clearAnimation()
        AnimationUtil.audipPlayRotateLine2(this@AudioNewUIActivity, mDataBinding.ivLine)
        isPlaying = false
        adapter?.setIsPlaying(false)
    }

    /**
     * Closed listener items are refused. Otherwise the outgoing item's completion is recorded
     * before currentIndex moves.
     */
    private fun playItem(position: Int) {
        if (audioType == AudioPlayEnum.LISTENER.type && !resourceList[position].openFlag){
            XToast.show(this@AudioNewUIActivity, "现在还不可以听哦~", null)
            return
        }
        // A tap on the current item while it is paused falls through and reopens that item.
        if ((musicService != null) && musicService!!.isPlaying() && currentIndex == position) return
        saveCurrentProgress()
        currentIndex = position
        refreshList(true)
        // Single-item types have nothing else to open. Listener items may still need their URL
        // fetched, while study-material items already have theirs.
        if (audioType != AudioPlayEnum.TEXT_BOOK.type && audioType != AudioPlayEnum.MINI_CLASS.type) {
            if (audioType == AudioPlayEnum.LISTENER.type) {
                fetchListeningUrl()
            } else {
                openCurrentAudio()
            }
        }
    }

    /**
     * The seek bar max comes from the service duration, or 0 when unbound. The first tick is sent
     * right away.
     */
    private fun resetProgressBar() {
        try {
            mDataBinding.mAudioSb.max = musicService?.getDuration() ?: 0
            mDataBinding.tvCurrentDuration.text = "00:00"
            mDataBinding.mAudioSb.progress = 0
            progressHandler.sendEmptyMessage(progressMessageWhat)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same mode-icon mapping as updatePlayModeViews, without the toast, and also syncs
     * the play/pause icon with the service state.
     */
    private fun updatePlayerButtons() {
        musicService?.let {
            if (it.getPlayMode() == REPEAT_SINGLE) {
                mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan)
                mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list_enabled)
            } else {
                mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan_enabled)
                mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list)
            }

            if (it.isPlaying()) {
                mDataBinding.ivStartAndPause.setImageResource(R.drawable.pause_audio2)
            } else {
                mDataBinding.ivStartAndPause.setImageResource(R.drawable.play_audio2)
            }
        }
    }

    /**
     * Called after a mode switch; redraws both icons and shows a toast with the new mode.
     */
    private fun updatePlayModeViews() {
        musicService?.let {
            if (it.getPlayMode() == REPEAT_SINGLE) {
                mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan)
                mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list_enabled)
                XToast.show(this@AudioNewUIActivity, "循环播放", null)
            } else {
                mDataBinding.ivModeLoop.setImageResource(R.drawable.audio_mode_xunhuan_enabled)
                mDataBinding.ivModeList.setImageResource(R.drawable.audio_mode_list)
                XToast.show(this@AudioNewUIActivity, "列表播放", null)
            }
        }
    }

    /**
     * Marks the current item complete at most once, and only when at least completeRatio of it has
     * played. LISTENER saves the whole list, STUDY_MATERIAL saves a per-item flag, and other types
     * record nothing.
     */
    private fun saveCurrentProgress() {
        if (audioType == AudioPlayEnum.LISTENER.type) {
            if (getPlayProgressRatio() >= completeRatio) {
                if (!resourceList[currentIndex].isTaskComplete) {
                    resourceList[currentIndex].isTaskComplete = true
                    saveAudioProgress()
                }
            }
        } else if (audioType == AudioPlayEnum.STUDY_MATERIAL.type) {
            if (getPlayProgressRatio() >= completeRatio) {
                if (!resourceList[currentIndex].isTaskComplete) {
                    resourceList[currentIndex].isTaskComplete = true
                    SpDurationUtils.saveStudyMaterialNumComplete(this,informationId,resourceList[currentIndex].informationNumId)
                }
            }
        }
    }

    /**
     * Does not wrap at index 0, unlike next. Because loadMaterialFiles puts open items first,
     * stepping back from an open listener item lands on another open one.
     */
    fun pre() {
        if (audioType == AudioPlayEnum.TEXT_BOOK.type || audioType == AudioPlayEnum.MINI_CLASS.type) return
        if (currentIndex == 0) return
        saveCurrentProgress()
        retreatIndex()
        reloadAfterPrevious()
    }

    //控制当前的连续性，
    fun next() {
        // Single-item types do nothing. Otherwise the outgoing item's completion is saved, the
        // index advances and the new item loads.
        if (audioType == AudioPlayEnum.TEXT_BOOK.type || audioType == AudioPlayEnum.MINI_CLASS.type) return
        saveCurrentProgress()
        advanceIndex()
        reloadAfterNext()
    }

    private fun retreatIndex() {
        if (--currentIndex < 0) {
            currentIndex = 0
        }
    }

    /**
     * Wraps to 0 past the end. A listener step onto a closed item also goes back to 0, so playback
     * cycles through the open prefix. For example, with [Y open, Z open, X closed] at index 1, the
     * step lands on X and resets to 0.
     */
    private fun advanceIndex() {
        currentIndex++
        if (currentIndex >= resourceList.size) {
            currentIndex = 0
        }
        if (audioType == AudioPlayEnum.LISTENER.type && !resourceList[currentIndex].openFlag) currentIndex = 0
    }

    private fun reloadAfterPrevious() {
        refreshCurrentAudio()
    }

    private fun reloadAfterNext() {
        refreshCurrentAudio()
    }

    /**
     * The listener path goes through fetchListeningUrl, which calls refreshList itself; other
     * types refresh the flags and then open directly.
     */
    private fun refreshCurrentAudio() {
        if (audioType == AudioPlayEnum.LISTENER.type) {
            fetchListeningUrl()
        } else {
            refreshList(true)
            openCurrentAudio()
        }
    }

    /**
     * Sets isCurrent on exactly the item at currentIndex and replaces the header text, first set
     * from className, with that item's name.
     */
    private fun refreshList(isNeedRefresh: Boolean) {
        resourceList.forEachIndexed { index, it -> it.isCurrent = index == currentIndex }
        mDataBinding.tvClassName.text = resourceList[currentIndex].name
        if (isNeedRefresh) adapter?.notifyDataSetChanged()
    }

    /**
     * Progress is saved while the service is still alive, because the completion ratio reads its
     * position. Handler callbacks are removed before release so that no later tick reads the
     * service, and the binding is removed last.
     */
    override fun onDestroy() {
        if (audioType == AudioPlayEnum.LISTENER.type) {
            saveCurrentProgress()
            // Written even when saveCurrentProgress saved nothing, so the latest isCurrent
            // selection is cached.
            saveAudioProgress()
        }
        if(audioType == AudioPlayEnum.STUDY_MATERIAL.type){
            saveStudyRecord()
            if (getPlayProgressRatio() >= completeRatio){
                if (!resourceList[currentIndex].isTaskComplete) {
                    resourceList[currentIndex].isTaskComplete = true
                    SpDurationUtils.saveStudyMaterialNumComplete(this, informationId, resourceList[currentIndex].informationNumId)
                }
            }
        }
        progressHandler.removeCallbacksAndMessages(null)
        musicService?.stop()
        musicService?.release()
        unbindService(serviceConnection)
        super.onDestroy()
    }

    /**
     * The screen is kept on only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 学习记录仅在页面销毁时上传一次。
     */
    private fun saveStudyRecord() {
        // Does nothing for an empty list or an out-of-range index. It uploads informationId with
        // the current item's textbookContentResourceId, which here holds the group ID, and both
        // result callbacks are empty.
        resourceList?.let { resultList ->
            if (resultList.isNullOrEmpty()) return
            if (currentIndex > resultList.size - 1) return
            val parmas = AddOrUpdateParmas(informationId, resultList[currentIndex].textbookContentResourceId)
            KRetrofitGf.subscriber(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addOrUpdateStudyMaterialAPI(parmas), object : BaseGfSubscriber<Boolean>() {
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                }

                override fun onNewSuccess(data: Boolean?) {
                }
            })
        }
    }

    /**
     * One full turn about the view's centre every 2000 ms at constant speed, repeating until
     * pausePlayback clears it.
     */
    private fun startRotateAnimation(activity: AudioNewUIActivity) {
        val animation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 2000L
        animation.fillAfter = true
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        activity.mDataBinding.ivRote.startAnimation(animation)
    }

    /**
     * Each overload writes exactly the extras that one branch of initData reads: the first for
     * LISTENER, the second for TEXT_BOOK and MINI_CLASS, the third for study material.
     */
    companion object {
        /**
         * 课程 资料
         */
        @JvmStatic
        fun start(context: Context, audioType: String, textbookContentResourceId: String, miniClassCourseId: String, className: String, contractProductId: String) {
            val intent = Intent(context, AudioNewUIActivity::class.java)
            intent.putExtra("audioType", audioType)
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("className", className)
            intent.putExtra("contractProductId", contractProductId)
            context.startActivity(intent)
        }

        /**
         * 同步学 补充资料
         */
        @JvmStatic
        fun start(context: Context, audioType: String, videoName: String, miniClassCourseId: String, resourceId: String, className: String,isExtra:Boolean,textbookExtraResourceId:String) {
            val intent = Intent(context, AudioNewUIActivity::class.java)
            intent.putExtra("audioType", audioType)
            intent.putExtra("className", className)
            intent.putExtra("videoName", videoName)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            // resourceId is stored under the key that initData reads into
            // miniClassCourseResourceId.
            intent.putExtra("miniClassCourseResourceId", resourceId)
            intent.putExtra("textbookExtraResourceId", textbookExtraResourceId)
            context.startActivity(intent)
        }
        /**
         * 学习资料
         */
        @JvmStatic
        fun start(context: Context, audioType: String, informationId: String, informationName: String) {
            val intent = Intent(context, AudioNewUIActivity::class.java)
            intent.putExtra("audioType", audioType)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationName", informationName)
            context.startActivity(intent)
        }
    }
}
