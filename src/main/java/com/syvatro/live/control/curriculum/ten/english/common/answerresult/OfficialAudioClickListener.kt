/*
 * Plays a row's official pronunciation through the adapter's shared audioPlayer and marks that
 * row's play icon as the animated one. It uses the same isPlaying and gifImageView state as the
 * student-recording listener.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.syvatro.live.R

internal class OfficialAudioClickListener(private val adapter: TenAnswerResultWordAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A second tap on the animating icon stops playback. Otherwise the earlier icon is reset,
        // and isPlaying is set again below.
        if (adapter.isPlaying) {
            if (adapter.gifImageView == v.findViewById<ImageView>(R.id.mOfficalPronuncePlayIv)) {
                adapter.audioPlayer?.stop()
                return
            } else {
                adapter.resetGifView()
            }
        }
        adapter.isPlaying = true
        adapter.audioPlayer?.playUrl(adapter.getItems()!![position].audioUrl)
        val options = GlideOptions()
        options.isGif = true
        options.cacheStrategy = DiskCacheStrategy.RESOURCE
        options.placeholderRes = R.drawable.bg_image_default_color
        GlideLoader
                .fromContext(v.context)
                .displayResourceFormatted(v.context, R.drawable.bigging_audio, v.findViewById<ImageView>(R.id.mOfficalPronuncePlayIv), options, null, true)
        // Set last, so the next click can compare its own icon against this one.
        adapter.gifImageView = v.findViewById(R.id.mOfficalPronuncePlayIv)
    }



}
