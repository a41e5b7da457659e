/*
 * Handles a tap on a row's official pronunciation button. A repeat tap on the playing icon stops
 * the player. Otherwise any other animated icon is reset, and the row's audioUrl is played with no
 * null check. The icon then gets the animated GIF and becomes currentPlayIv.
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

internal class OfficialPronounceClickListener(private val adapter: AnswerResultAdapter, private val position: Int) : View.OnClickListener {

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        if (adapter.playing){
            // Same button already playing: stopping lets the player's stop callback clear the flag
            // and restore the icon.
            if (adapter.currentPlayIv == view.findViewById<ImageView>(R.id.mOfficalPronuncePlayIv)) {
                adapter.audioPlayer?.stop()
                return
            }else{
                // The playing flag is left as is here because it is set to true just below.
                adapter.releasePlayingImage()
            }
        }
        adapter.playing = true
        adapter.audioPlayer?.playUrl(adapter.mSpellList[position].audioUrl)

        val gifOptions = GlideOptions()
        gifOptions.setGif(true)
        gifOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE)
        gifOptions.setPlaceholderRes(R.drawable.ten_english_answer_result_play)
        GlideLoader.fromContext(view.context).displayResourceFormatted(
            view.context,
            R.drawable.ten_english_answer_result_play_gif,
            view.findViewById<View>(R.id.mOfficalPronuncePlayIv) as ImageView,
            gifOptions,
            null,
            true
        )

        adapter.currentPlayIv = view.findViewById<View>(R.id.mOfficalPronuncePlayIv) as ImageView
    }
}
