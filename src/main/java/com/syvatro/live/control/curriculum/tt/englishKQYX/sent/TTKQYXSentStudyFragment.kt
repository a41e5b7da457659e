/*
 * Plays a lesson's sentence clips one after another under a top picture and a sentence list, and
 * reveals the explanations and a next button as playback finishes. newInstance fills audioUrlList
 * and sentList in the same order, so index i of each refers to the same sentence. onShow starts
 * the first pass after a delay, and the player listener then moves currentAudioPos forward and
 * counts down loopCount. Those two fields decide when the list restarts, when explanations appear
 * and when the play button and next button come back. The play button restarts the list from its
 * first clip and stays disabled until a stop, an error or the final completion.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.sent

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.englishKQYX.IKQYXControllerInterface
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.tt_fragment_english_kqyx_sent_study.*
import java.util.concurrent.TimeUnit

class TTKQYXSentStudyFragment : CommonFragment() {

    var picUrl = ""//顶部图片
    private var firstPlay = true//是否为第一次播放
    /**
     * Number of passes through the list. With 2, the end of the first pass shows the explanations
     * and replays once; later shows set it to 1.
     */
    private var loopCount = 2//播放次数 = 2
    private var audioUrlList = ArrayList<String>()//句子音频列表
    /**
     * Index of the clip now playing. It is reset to 0 on final completion, on stop, and when a
     * completion arrives while the page is hidden.
     */
    private var currentAudioPos = 0//句子列表当前播放的index
    private lateinit var mediaPlayer:MediaPlayerProxy//播放器
    /**
     * Lets showAllExplanations rebuild the list only once.
     */
    private var explanationShown = false//是否显示释义
    private var sentList = ArrayList<TTKQYXSentStudyRecyclerView.SentStudyListItemVO>()

    companion object {
        // A null or empty sentenceList leaves both lists empty, so onShow never starts playback.
        fun newInstance(sentData:EnglishCommonPattern):TTKQYXSentStudyFragment{
            val fragment = TTKQYXSentStudyFragment()
            fragment.picUrl = sentData.picUrl
            sentData.sentenceList?.let {
                if(it.isNotEmpty()){
                    it.forEach{ sentVO->
                        fragment.audioUrlList.add(sentVO.audioUrl)
                        fragment.sentList.add(TTKQYXSentStudyRecyclerView.SentStudyListItemVO(
                            sentVO.sentence,sentVO.explanation,it.indexOf(sentVO)
                        ))
                    }
                }
            }
            return fragment
        }
    }

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun getRootViewResId() = R.layout.tt_fragment_english_kqyx_sent_study

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getStatisticTag() = "TTKQYXSentStudyFragment"

    override fun initializeViews() {
        // The listener set here receives every playback callback handled below.
        mediaPlayer = MediaPlayerProxy.getInstance()
        mediaPlayer.setListener(mediaPlayerListener)
        // Loads the top picture at the full display width.
        GlideLoader.get(this).displayImageWithWidth(picUrl,DisplayUtil.getDisplayWidth(context),mPicIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT)
        mSentRv.updateData(sentList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player when the view is destroyed.
        mediaPlayer.release()
    }

    override fun onHide() {
        super.onHide()
        // Stops playback whenever the page is hidden.
        mediaPlayer.stop()
    }

    /**
    * 延迟播放循环音频
    * */
    @SuppressLint("CheckResult")
    override fun onShow() {
        super.onShow()
        // On the first show, the clips play automatically after a delay. On later shows the
        // sentences count as heard: the next pass plays once, the button is enabled, and the
        // explanations and next button appear.
        if(firstPlay){
            //音频不为空且 firstPlay，延迟500ms
            if(audioUrlList.isNotEmpty()){
                // The wait runs off the main thread and playback starts back on the main thread.
                // isVisibleToUser is checked again because the page may have been hidden during the
                // wait.
                Single.timer(500,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ ->
                        if(isVisibleToUser){
                            // Warns the user if the media volume is zero before the first clip
                            // plays.
                            toastSilent()
                            // firstPlay is cleared only once playback really starts, so a page
                            // hidden during the wait retries the delayed start on its next show.
                            firstPlay = false
                            mediaPlayer.playUrl(audioUrlList[0])
                        }
                    }
            }
        }else{
            //非 firstPlay，播放及显示齐全，loopCount=1, isEnable=true
            loopCount = 1
            mPlayIv.isEnabled = true
            showAllExplanations()
            showNextButton()
        }
    }

    //显示全部释义
    private fun showAllExplanations() {
        // Sets every item's flag and pushes the same list back to the view.
        if(!explanationShown){
            explanationShown = true
            sentList.forEach {
                it.isShowExplanation = true
            }
            mSentRv.updateData(sentList)
        }
    }

    /**
     * 显示下一步按钮
     */
    private fun showNextButton() {
        // The next button appears only if the host activity implements IKQYXControllerInterface;
        // otherwise nothing happens.
        if(activity is IKQYXControllerInterface){
            (activity as IKQYXControllerInterface).showNextButton()
        }
    }

    private val playClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            if(v == mPlayIv){
                // Without a network connection the button stays enabled and a no-network toast is
                // shown.
                if(NetworkUtil.checkNetState(context)){
                    // Disabled while playing so repeated taps cannot restart the sequence.
                    // Completion, stop and the error callback enable it again.
                    mPlayIv.isEnabled = false
                    if(audioUrlList.isNotEmpty()){
                        mediaPlayer.playUrl(
                            audioUrlList[0]
                        )
                    }
                }else{
                    mPlayIv.isEnabled = true
                    XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
                }

            }
        }

    }


    private val mediaPlayerListener = object : MediaPlayerProxy.PlayerListener{
        override fun onStart() {
            KLog.d(getStatisticTag(), "开始播放")
            // The animated icon is shown only while the page is visible.
            if (isVisibleToUser) {
                showPlayGif()
            }
        }

        override fun onCompletion2() {
            KLog.d(getStatisticTag(), "完成播放")
            if (isVisibleToUser) {
                // Example with three clips and loopCount 2: completions at 0 and 1 advance the
                // index. At 2, loopCount drops to 1, explanations show and clip 0 replays. After
                // the second pass the icon resets, the button is enabled and the next button
                // shows.
                if(currentAudioPos < audioUrlList.size-1){
                    //有下一个，继续播放下一个
                    currentAudioPos ++
                    mediaPlayer.playUrl(audioUrlList[currentAudioPos])
                }else{
                    //是句子列表的最后一个，判断播放次数
                    if(loopCount > 1){
                        //播放次数大于1，重头播放，显示齐全
                        loopCount--
                        showAllExplanations()
                        currentAudioPos = 0
                        mediaPlayer.playUrl(
                            audioUrlList[0]
                        )
                    }else{
                        //播放完毕
                        currentAudioPos = 0
                        showPlayIcon()
                        //恢复播放按钮
                        mPlayIv?.isEnabled = true
                        showNextButton()
                    }
                }
            }else{
                //播放完毕
                currentAudioPos = 0
                // When the page is hidden, the sequence is dropped and any later one plays a
                // single pass.
                loopCount = 1
            }
        }

        override fun onStop() {
            KLog.d(getStatisticTag(), "停止播放")
            currentAudioPos = 0
            // isAlive guards view access after the view may be gone, and the safe call covers a
            // missing mPlayIv.
            if (isAlive) {
                mPlayIv?.isEnabled = true
                showPlayIcon()
            }
        }

        override fun onError2() {
            KLog.w(getStatisticTag(), "播放错误")
            if (isAlive) {
                showPlayIcon()
                mPlayIv?.isEnabled = true
            }
        }

    }

    private fun showPlayIcon() {
        // Returns quietly when the view is no longer available.
        val playIv = mPlayIv ?: return
        val drawable = playIv.drawable
        // Stops a running GIF before replacing it. Both branches end on the same static play icon.
        if(drawable is GifDrawable){
            if(drawable.isRunning){
                drawable.stop()
            }
            playIv.setImageResource(R.drawable.tt_ic_play_original_audio)
        }else{
            playIv.setImageResource(R.drawable.tt_ic_play_original_audio)
        }
    }

    private fun showPlayGif() {
        // Shows the animated button while audio plays; showPlayIcon replaces it with the static
        // icon.
        GlideLoader.get(this)
            .displayImage(context, R.drawable.tt_english_kqyx_play_btn_gif, mPlayIv,
                GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
    }

    override fun setViewListeners() {
        mPlayIv.setOnClickListener(playClickListener)
    }

    /**
     * Reads the STREAM_MUSIC volume and logs it with the ringer mode. It shows a toast only when
     * the volume is exactly 0, so a silent ringer alone raises no warning.
     */
    fun toastSilent() {
        if (activity != null) {
            //判断媒体音量是否为0，是的话提示打开音量
            val audioManager: AudioManager =
                activity!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            KLog.d(
                getStatisticTag(),
                "audioManager.ringerMode=" + audioManager.ringerMode
            )
            KLog.d(
                getStatisticTag(),
                "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            )
            if (0 == audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                //手机静音
                XToast.show(context, "请打开手机音量", null, 0, 1)
            }
        }
    }


}
