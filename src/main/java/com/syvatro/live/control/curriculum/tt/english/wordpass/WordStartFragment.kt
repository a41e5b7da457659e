/*
 * Intro screen for one word of a pass. It shows the word's number out of the total. The first time
 * it becomes visible, it plays a guide clip half a second later: the first-word clip for word 1
 * and the next-word clip otherwise. WordStartAudioListener then calls toNext on the activity about
 * one second after the clip stops or completes. Becoming invisible stops the player, and
 * destroying the view releases it.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.annotation.SuppressLint
import android.os.Bundle
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_pass_start.*
import java.util.concurrent.TimeUnit

class WordStartFragment : CommonFragment() {

    private val currentWord: Int by lazy {
        // With missing arguments, both counts read as 0.
        arguments?.getInt("currentWord") ?: 0
    }

    private val wordTotal: Int by lazy {
        arguments?.getInt("wordTotal") ?: 0
    }

    private var audioPlayer: MediaPlayerProxy? = null

    /**
     * This is cleared only when the clip actually starts. If the timer fires while the fragment is
     * hidden, the next onVisible tries again.
     */
    private var isPlayGuide: Boolean = true

    companion object {

        fun newInstance(currentWord: Int, wordTotal: Int): WordStartFragment {
            val fragment = WordStartFragment()
            Bundle().apply {
                putInt("currentWord", currentWord)
                putInt("wordTotal", wordTotal)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_pass_start

    override fun getLogTag(): String {
        return "WordStartFragment"
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getLoadMode(): Int =  12

    override fun setViewListeners() { }

    override fun initializeViews() {
        mPassNoTv.text = getString(R.string.tt_word_pass_no_text, currentWord, wordTotal)
        audioPlayer = MediaPlayerProxy.getInstance()
    }

    override fun onInvisible() {
        super.onInvisible()
        audioPlayer?.stop()
    }

    @SuppressLint("CheckResult")
    override fun onVisible() {
        super.onVisible()
        audioPlayer?.setListener(WordStartAudioListener(this))
        if(isPlayGuide) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isVisibleToUser) {
                            isPlayGuide = false
                            // Example: currentWord 1 plays word_first_word.mp3, and currentWord 3
                            // plays word_next_word.mp3.
                            audioPlayer?.playAsset(if (currentWord > 1) {
                                "word_next_word.mp3"
                            } else {
                                "word_first_word.mp3"
                            })
                        }
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayer?.release()
    }
}
