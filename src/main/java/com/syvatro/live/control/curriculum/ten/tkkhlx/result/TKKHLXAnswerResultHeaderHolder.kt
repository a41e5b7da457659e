/*
 * Binds the header row of a result list: the top area sized to the status bar, a rotating light
 * background, the correct rate in a loaded font, a rating icon, the teacher's comment with
 * playable voice recordings, and the question counts. setData must run first, because it installs
 * the player listener and creates the record adapter that the other members use. Recordings play
 * through one lazily created MediaPlayerProxy. Its start callback runs a one-second RxJava timer
 * that refreshes the adapter's progress, while its completion, format-error, stop and error
 * callbacks cancel that timer and reset the adapter's playing state. Playing an unread recording
 * also reports it to the server as read.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx.result

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXVoiceReadedParams
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXVoiceBO
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.VoiceUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class TKKHLXAnswerResultHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_tkkhlx_answer_result_header_holder,parent,false)) {

    /**
     * Last bound data; onPlay looks up recordings by adapter position in its correctVoiceList, so
     * positions must match the list handed to the adapter in setData.
     */
    private var detailBean: TenTKKHLXDetailBean? = null
    /**
     * Stays null until setData shows a teacher comment with a non-empty voice list, so the timer
     * and reset paths guard it with let and do nothing before then.
     */
    private var recordAdapter: KHLXResultRecordAdapter? = null

    private val mediaPlayerInstance: MediaPlayerProxy by lazy {
        MediaPlayerProxy.newInstance()
    }

    private val mediaPlayerListener by lazy {
        object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onCompleted() {
                resetRecordPlaying()
            }

            override fun onMediaFormatError() {
                resetRecordPlaying()
            }

            /**
             * Cancels any earlier timer first so a restarted recording never leaves two intervals
             * updating progress.
             */
            override fun onStarted() {
                cancelTimer()
                // The first tick comes one second after start; results are observed on the main
                // thread because the adapter updates its views.
                timerDisposable = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        //定时主动获取进度
                        recordAdapter?.let {
                            // Ticks that arrive after the adapter's playing state was reset change
                            // nothing.
                            if (it.isRecordPlaying()) {
                                //刷新进度
                                it.updatePlayingProgress()
                            }
                        }
                    }
            }

            override fun onStopped() {
                resetRecordPlaying()
            }

            override fun onError() {
                resetRecordPlaying()
            }

            override fun onPrepared() {
            }

            override fun onSeekCompleted() {
            }

            override fun onPaused() {
            }
        }
    }

    private fun getMediaPlayer(): MediaPlayerProxy {
        return mediaPlayerInstance
    }

    private fun getMediaPlayerListener(): MediaPlayerProxy.IMediaPlayerProxyListener {
        return mediaPlayerListener
    }

    /**
     * Shared by every callback that ends playback, so the timer stops and the adapter's playing
     * indicator is cleared.
     */
    private fun resetRecordPlaying() {
        cancelTimer()
        recordAdapter?.let {
            if (it.isRecordPlaying()) {
                //重置播放状态
                it.updatePlayingStatus(false)
            }
        }
    }

    /**
     * An empty URL is skipped; onPlay passes an empty string when the recording or its URL is
     * missing.
     */
    private fun playAudio(audiouUrl: String) {
        if (audiouUrl.isNotEmpty()) {
            getMediaPlayer().playNativePath(audiouUrl)
        }
    }

    private fun stopAudio() {
        getMediaPlayer().stop()
    }

    private var timerDisposable: Disposable? = null

    /**
     * Disposes the current timer if there is one; the reference is kept and replaced by the next
     * onStarted.
     */
    private fun cancelTimer() {
        if (timerDisposable == null || !timerDisposable!!.isDisposed) {
            timerDisposable?.dispose()
        }
    }

    /**
     * Handed to the record adapter in setData, which reports play and stop taps by position.
     */
    val itemClickListener = object : KHLXResultRecordAdapter.OnItemClickListener {
        override fun onPlay(position: Int) {
            VoiceUtil.toastSilent(itemView.context)
            // Elvis binds tighter than the comparison, so a null list counts as size 0; with 3
            // recordings, position 3 gives 3 > 3, which is false, and nothing plays.
            if (detailBean?.correctVoiceList?.size ?: 0 > position) {
                val voiceBO = detailBean?.correctVoiceList?.get(position)
                playAudio(voiceBO?.voiceUrl ?: "")
                // A readStatus of 0 means unread, and only then is the read report sent.
                if (voiceBO?.readStatus == 0) {
                    changeRecordReadStatus(voiceBO)
                }
            }
        }

        override fun onStop(position: Int) {
            stopAudio()
        }
    }

    private fun changeRecordReadStatus(voiceBO: KHLXVoiceBO) {
        // A missing studentTestId is sent as 0.
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.setStudentVoideReaded(
            KHLXVoiceReadedParams(detailBean?.studentTestId ?: 0,voiceBO.voiceId)
        ), object : BaseNewSubscriber<Boolean>(){
            override fun onNewSuccess(data: Boolean?) {
                // Mutates the voice object held in detailBean's list, so later plays of the same
                // item skip the report; on failure the status stays 0 and the next play tries
                // again.
                voiceBO.readStatus = 1
            }

            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
            }

        })
    }

    fun setData(data: TenTKKHLXDetailBean) {
        detailBean = data

        // Set on every bind so the lazily created player reports to this holder's listener.
        getMediaPlayer().setListener(getMediaPlayerListener())
        //第二页
        itemView.findViewById<View>(R.id.mTopBlank).layoutParams.height = ViewUtil.getStatusBarHeight(itemView.context)
        // Top layout height is the status bar height plus 174.5dp, keeping the fixed content below
        // the status bar.
        itemView.findViewById<ConstraintLayout>(R.id.mTopLayout).layoutParams.height = ViewUtil.getStatusBarHeight(itemView.context) + ViewUtil.dp2px(itemView.context, 174.5f)

        GlideLoader.get(itemView).displayImage(itemView.context, R.drawable.khlx_homework_corrected_aperture, itemView.findViewById(R.id.mSecondPageTopBgIv), GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        //加载字体
        Observable.create<Typeface> { emitter: ObservableEmitter<Typeface> ->
            loadBebasFont(itemView,emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : DisposableObserver<Typeface>() {
            override fun onComplete() {
                // A rate of 0.8567 is shown as "86%".
                itemView.findViewById<TextView>(R.id.mAccuracyRate).text = formatCorrectRate(data.correctRate ?: 0.00)+"%"
            }

            override fun onNext(model: Typeface) {
                itemView.findViewById<TextView>(R.id.mAccuracyRate).typeface = model
            }

            override fun onError(e: Throwable) {
            }
        })
        //按正确率显示评价等级图标
        val diff = data.correctRate ?: 0.00
        // For example, 0.65 shows the soso icon, 0.7 the good icon and 0.9 the great icon; a
        // negative rate loads no icon here.
        if (diff >= 0.0 && diff < 0.7) {
            GlideLoader.get(itemView).displayImage(itemView.context,  R.drawable.khlx_work_home_icon_soso, itemView.findViewById(R.id.mLevelIv), GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        } else if (diff >= 0.7 && diff < 0.9) {
            GlideLoader.get(itemView).displayImage(itemView.context,  R.drawable.khlx_work_home_icon_good, itemView.findViewById(R.id.mLevelIv), GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        } else if (diff >= 0.9) {
            GlideLoader.get(itemView).displayImage(itemView.context,  R.drawable.khlx_work_home_icon_great, itemView.findViewById(R.id.mLevelIv), GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        }
        // Only a commentStatus of exactly 1 shows the teacher section; null or any other value
        // hides it.
        if (data.commentStatus == null || data.commentStatus != 1) {
            //未点评
            itemView.findViewById<ConstraintLayout>(R.id.mTeacherSayLayout).gone()
        } else {
            //老师点评了
            itemView.findViewById<ConstraintLayout>(R.id.mTeacherSayLayout).visible()
            itemView.findViewById<TextView>(R.id.mSecondPageTeacherSaidTv).text = data.testComment
            //录音列表
            if (!data.correctVoiceList.isNullOrEmpty()) {
                // The adapter is built only for a non-empty list; otherwise recordAdapter keeps
                // its earlier value.
                itemView.findViewById<RecyclerView>(R.id.mSecondPageTeacherRecordRv).layoutManager = LinearLayoutManager(itemView.context)
                // A change duration of 0 keeps the frequent progress refreshes from running a
                // change animation.
                itemView.findViewById<RecyclerView>(R.id.mSecondPageTeacherRecordRv).itemAnimator?.changeDuration = 0
                recordAdapter = KHLXResultRecordAdapter(KHLXResultRecordAdapter.KHLXResultRecordVO.create(data.correctVoiceList,true), itemClickListener)
                itemView.findViewById<RecyclerView>(R.id.mSecondPageTeacherRecordRv).adapter = recordAdapter
            }
        }
        //题型统计
        itemView.findViewById<TextView>(R.id.mCountTv).text = "共"+data.count+"题"
        itemView.findViewById<TextView>(R.id.mRightTv).text = "正确("+data.right+")"
        itemView.findViewById<TextView>(R.id.mErrorTv).text = "错误("+data.wrong+")"
        itemView.findViewById<TextView>(R.id.mHalfTv).text = "半对("+data.half+")"
        itemView.findViewById<ImageView>(R.id.mBackArrow).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The back arrow finishes the host only when the view's context is an Activity.
                if (itemView.context is Activity) {
                    (itemView.context as Activity).finish()
                }
            }
        })
    }

    private var lightAnimator : ObjectAnimator? = null
    /**
     * Cancels any running animation, then rotates the background from 0 to 270 degrees over 2
     * seconds, easing in and out.
     */
    fun startSecondPageLightAnim() {
        cancelLightAnimator()
        val holder = itemView
        lightAnimator = ObjectAnimator.ofFloat(holder.findViewById<ImageView>(R.id.mSecondPageTopBgIv),"rotation",0f,270f).setDuration(2000)
        lightAnimator?.interpolator = AccelerateDecelerateInterpolator()
        lightAnimator?.start()
    }

    fun cancelLightAnimator() {
        lightAnimator?.cancel()
        lightAnimator = null
    }

    /**
     * Rounds to two decimals, scales by 100, then rounds again to a whole number; 0.57 becomes
     * 0.57 * 100 = 56.99999999999999 as a double, and the second rounding gives "57".
     */
    private fun formatCorrectRate(diff: Double): String {
        //100%正确率  去除小数 保留百分比整数率
        val formatDiff = BigDecimal.valueOf(diff).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble() * 100
        return BigDecimal.valueOf(formatDiff).setScale(0,BigDecimal.ROUND_HALF_UP).toString()
    }

    companion object {
        /**
         * Emits the typeface only if it is non-null, reports any exception through onError, then
         * signals completion.
         */
        private fun loadBebasFont(view: View, observableEmitter: ObservableEmitter<Typeface>) {
            try {
                val typeface = ResourcesCompat.getFont(view.context, R.font.bebasneue_regular)
                typeface?.let { observableEmitter.onNext(it) }
            } catch (e: Exception) {
                observableEmitter.onError(e)
            }
            observableEmitter.onComplete()
        }
    }
}
