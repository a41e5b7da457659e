/*
 * Demo screen that plays one fixed stream through AliVodPlayerView. The layout comes from
 * getContentViewId, and initializeViews finds the player by id, turns on auto play and hands it a
 * UrlSource. The other CommonActivity hooks are empty or return fixed values, and the companion
 * start method launches the screen.
 */
package com.xiao.lib_alivideoview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.synolor.common.base.view.activity.CommonActivity

class AliPlayerDemo : CommonActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_ali_demo
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setViewListeners() {

    }

    override fun initializeViews() {
        val urlSource = UrlSource()
        urlSource.setUri("https://media.example/record/test/live/122100/2021-01-29-09-56-10_2021-01-29-10-02-29.m3u8?auth_key=AUTH_KEY_PLACEHOLDER")
        findViewById<AliVodPlayerView>(R.id.mAliPlay).setAutoPlay(true)
        findViewById<AliVodPlayerView>(R.id.mAliPlay).prepareLocalSource(urlSource)

        val videoVidList: ArrayList<String> = arrayListOf("8dfd65425eba4e408c0b1345438de6a1")
        // Maps in order to title "", progress 111, a next-video cover and title, isLike true and a
        // like count of 0, leaving the m-prefixed fields null.
        val playVO =
            PlayingVideoVO("", (111).toLong(), "https://vod.example/4496ef4458bf4482a5c842d61dd3a96b/snapshots/01fb0be7bd034f6d9807abf048f68afb-00005.jpg", "等差数列性质，一次全都等差数列性质，一次全都",true,0)

    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getStatisticTag(): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing and fails silently.
            if (context != null) {
                context.startActivity(Intent(context, AliPlayerDemo::class.java))
            }
        }
    }

}
