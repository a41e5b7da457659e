/*
 * Paraphrase question screen that supplies only its layout and statistic tag; every other base
 * hook is overridden with an empty body, so it creates no view model, observes nothing and never
 * records.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.os.Bundle
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakBaseFragmentVM
import kotlin.jvm.JvmStatic

class TenListenSpeakParaphrasFragment : TenListenSpeakBaseFragment<TenListenSpeakBaseFragmentVM>() {

    companion object{
        @JvmStatic
        fun newInstance():TenListenSpeakParaphrasFragment{
            return TenListenSpeakParaphrasFragment()
        }
    }
    override fun getRootViewResId(): Int =R.layout.ten_fragment_listen_speak_paraphras

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initializeViews() {
    }

    override fun setViewListeners() {
    }

    override fun startRecordAnim() {
    }

    override fun startTest() {

    }

    override fun stopRecordAnim() {
    }

    override fun getStatisticTag(): String {
       return "TenListenSpeakParaphrasFragment"
    }
}
