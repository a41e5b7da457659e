/*
 * Runs as the last step of the reward chain, posted by BigRewardShowRunnable. It tells the record
 * view's listener that recording has finished, unless the view's context is a BaseActivity that is
 * no longer alive.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.framework.base.view.activity.BaseActivity

internal class BigRewardHideRunnable(val holder:BigRewardShowRunnable):Runnable{
    override fun run() {
        if(holder.holder.view.context is BaseActivity){
            if(!(holder.holder.view.context as BaseActivity).isAlive){
                return
            }
        }
        // If the listener is null, nothing is reported.
        holder.holder.view.listener?.onRecordFinished()
    }

}
