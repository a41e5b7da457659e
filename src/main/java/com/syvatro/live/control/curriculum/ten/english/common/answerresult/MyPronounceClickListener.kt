/*
 * Handles a tap on a row's "my pronunciation" button. A second tap on the animating icon stops the
 * player, and the player's stop callback then resets the shared state. A tap while another icon
 * plays resets that icon and the playing flag first. The student's recording then plays, the GIF
 * is shown, and this icon is saved as currentPlayIv for later taps and recycling.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.syvatro.live.R

internal class MyPronounceClickListener(private val adapter: AnswerResultAdapter, private val position: Int) : View.OnClickListener {

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // The clicked view is the button's frame, so findViewById finds the icon inside it;
        // matching currentPlayIv means this same button is already playing.
        if (adapter.playing){
            if (adapter.currentPlayIv == view.findViewById<ImageView>(R.id.mMyPronuncePronuncePlayIv)) {
                adapter.audioPlayer?.stop()
                return
            }else{
                adapter.releasePlayingImage()
                adapter.playing = false
            }
        }

        val url = adapter.mSpellList[position].stuAudioUrl
        // With no recorded URL, nothing plays and no icon is animated.
        if (url != null){//播放我的发音
            adapter.playing = true
            adapter.audioPlayer?.playUrl(url)

            val gifOptions = GlideOptions()
            gifOptions.setGif(true)
            gifOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE)
            gifOptions.setPlaceholderRes(R.drawable.ten_english_answer_result_play)
            // Loads the animated GIF into the icon, with the static play image as placeholder.
            GlideLoader.fromContext(view.context).displayResourceFormatted(
                view.context,
                R.drawable.ten_english_answer_result_play_gif,
                view.findViewById<View>(R.id.mMyPronuncePronuncePlayIv) as ImageView,
                gifOptions,
                null,
                true
            )

            adapter.currentPlayIv = view.findViewById<View>(R.id.mMyPronuncePronuncePlayIv) as ImageView
        }
    }
}
