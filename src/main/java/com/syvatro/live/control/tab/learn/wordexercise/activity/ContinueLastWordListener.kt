/*
 * Handles the answer to a resume prompt. Confirming moves the follow-read activity to the first
 * word whose matchingJson is null or empty, updates progress, scrolls there and then triggers the
 * standard pronunciation. Declining calls restartFollowRead instead.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

import kotlin.jvm.internal.Ref

/**
 * 继续上次单词监听器
 */
class ContinueLastWordListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            val position = Ref.IntRef()
            // 第一个未跟读的单词位置，没有则为 -1
            position.element = -1
            // Stops at the first match; if every entry already has matchingJson, position stays
            // -1, so progress becomes 0 and currentPosition and the scroll both get -1.
            for (i in activity.followReadList.indices) {
                if (activity.followReadList[i].matchingJson.isNullOrEmpty()) {
                    position.element = i
                    break
                }
            }
            activity.currentPosition = position.element
            // Progress is one-based: a first unread word at index 2 reports 3.
            activity.updateProgress(position.element + 1)
            activity.scrollToPositionSmooth(position.element)
            // Both tasks are posted on the activity's main handler and run after this callback
            // returns: a second scroll at 100 ms, then pronunciation at 400 ms.
            activity.mainHandler.postDelayed({
                activity.scrollToPositionSmooth(position.element)
            }, 100L)
            activity.mainHandler.postDelayed({
                activity.handleClickStandardPronounce()
            }, 400L)
        } else {
            activity.restartFollowRead()
        }
    }
}
