/*
 * Toggles playback of a row's student recording in a TenAnswerResultWordAdapter list. It shares
 * the adapter's isPlaying flag, audioPlayer and gifImageView with the other click listeners, so
 * only one animated play icon is tracked at a time.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.syvatro.live.R

internal class MyAudioClickListener(private val adapter: TenAnswerResultWordAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tapping the icon that is already animating stops the player and returns. Tapping another
        // icon first resets the earlier animation.
        if (adapter.isPlaying) {
            if (adapter.gifImageView == v.findViewById<ImageView>(R.id.mMyPronuncePronuncePlayIv)) {
                adapter.audioPlayer?.stop()
                return
            } else {
                adapter.resetGifView()
                adapter.isPlaying = false
            }
        }
        val stuAudioUrl = adapter.getItems()!![position].stuAudioUrl
        // With no student recording, nothing plays and isPlaying stays false.
        if (stuAudioUrl != null) {
            adapter.isPlaying = true
            adapter.audioPlayer?.playUrl(stuAudioUrl!!)
            val options = GlideOptions()
            options.isGif = true
            options.cacheStrategy = DiskCacheStrategy.RESOURCE
            options.placeholderRes = R.drawable.bg_image_default_color
            GlideLoader
                    .fromContext(v.context)
                    .displayResourceFormatted(v.context, R.drawable.bigging_audio, v.findViewById<ImageView>(R.id.mMyPronuncePronuncePlayIv), options, null, true)
            adapter.gifImageView = v.findViewById(R.id.mMyPronuncePronuncePlayIv)
        }
    }
}
