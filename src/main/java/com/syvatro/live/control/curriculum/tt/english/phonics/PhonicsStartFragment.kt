/*
 * The pass number and total arrive as arguments through newInstance and are read lazily. When the
 * page becomes visible, it installs its player listener and, until a clip has started, schedules
 * the opening clip 500 ms later on the main thread, playing it only if the page is still visible
 * then. Completion and error both go to toNextDelayed, which moves the host PhonicsActivity on
 * after one more second. Hiding the page stops the player, and destroying the view releases it.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.syvatro.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 自然拼读每一关的开始页: 显示关卡进度, 播放开场提示音, 提示音结束 1 秒后自动进入下一页。
 * 开始页不显示下一步按钮(PhonicsActivity 在 START 步骤隐藏它), 所以播放出错时同样自动进入下一页。
 */
class PhonicsStartFragment : CommonFragment() {

    companion object {

        fun newInstance(currentPass: Int, passTotal: Int): PhonicsStartFragment {
            val fragment = PhonicsStartFragment()
            fragment.arguments = Bundle().apply {
                putInt("currentPass", currentPass)
                putInt("passTotal", passTotal)
            }
            return fragment
        }
    }

    private val currentPass: Int by lazy {
        // Without arguments both values read 0; pass 0 is not above 1, so the first-pass clip
        // plays.
        arguments?.getInt("currentPass") ?: 0
    }

    private val passTotal: Int by lazy {
        arguments?.getInt("passTotal") ?: 0
    }

    private var audioPlayer: MediaPlayerProxy? = null

    /**
     * 开场提示音每个实例只播放一次
     */
    private var isPlayGuide: Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_phonics_start

    override fun getLogTag(): String {
        return "PhonicsStartFragment"
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getLoadMode(): Int = 12

    override fun setViewListeners() {}

    override fun initializeViews() {
        requireView().findViewById<TextView>(R.id.mPassNoTv).text = getString(R.string.phonics_pass_num, currentPass, passTotal)
        audioPlayer = MediaPlayerProxy.getInstance()
    }

    @SuppressLint("CheckResult")
    override fun onVisible() {
        super.onVisible()
        audioPlayer?.setListener(StartAudioListener())
        // The flag is cleared inside the timer, only when the clip starts, so a page hidden before
        // the 500 ms pass tries again on its next onVisible.
        if (isPlayGuide) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isVisibleToUser) {
                            isPlayGuide = false
                            // Pass 1 (or 0) plays the first-pass clip; pass 2 and later play the
                            // next-pass clip.
                            audioPlayer?.playAsset(if (currentPass > 1) {
                                "phonics_next_pass.mp3"
                            } else {
                                "phonics_first_pass.mp3"
                            })
                        }
                    }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        audioPlayer?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayer?.release()
    }

    /**
     * 1 秒后进入下一页; 页面已不可见或宿主已结束时不再翻页
     */
    private fun toNextDelayed() {
        // isActive is checked before requireView, which needs the view to exist.
        if (!isActive) {
            return
        }
        requireView().postDelayed({
            val host = activity
            // Checked again when the delay ends, since the page may have been hidden or the
            // activity closed during that second.
            if (isActive && isVisibleToUser && host is PhonicsActivity && !host.isFinishing && !host.isDestroyed) {
                host.toNext()
            }
        }, 1000)
    }

    private inner class StartAudioListener : MediaPlayerProxy.PlayerListener {

        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onCompletion2() {
            toNextDelayed()
        }

        override fun onError2() {
            AppLog.debug(logTag, "开场提示音播放失败")
            toNextDelayed()
        }
    }
}
