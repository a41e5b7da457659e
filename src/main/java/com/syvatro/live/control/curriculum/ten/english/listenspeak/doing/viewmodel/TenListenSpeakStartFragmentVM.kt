/*
 * Holds a view model for the start step of the listen-and-speak exercise, built with an assignment
 * id that it hands to TenListenSpeakBaseFragmentVM. Its Factory lets ViewModelProvider create it.
 * It overrides the base class's step, recording, upload and playback hooks, each with an empty
 * body.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.synolor.common.oss.OssHelper

class TenListenSpeakStartFragmentVM(assignmentId: Int) : TenListenSpeakBaseFragmentVM(assignmentId) {

    /**
     * Returns a new TenListenSpeakStartFragmentVM with the stored assignment id for any requested
     * modelClass, cast to T without a check.
     */
    class Factory(val mAssignmentId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TenListenSpeakStartFragmentVM(mAssignmentId) as T
        }
    }

    override fun reUploadAnswer() {

    }

    override fun reUploadPronunce() {

    }

    override fun initCurrentStep() {

    }

    override fun onPronunceSuccess() {

    }

    override fun skip() {
    }

    override fun onPronunceError() {

    }

    override fun reRecord() {

    }

    override fun start() {

    }

    override fun cancelUpload() {

    }

    override fun afterUpload2Oss(successPaths: List<OssHelper.OssResultInfo>?) {
    }

    override fun onMediaPlayCompleted() {
    }
}
