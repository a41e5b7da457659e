/*
 * Activity that hosts a single AssignmentFragment in R.id.fl_container and forwards window-focus
 * changes to it. The fragment is created lazily, added in initializeViews, and passed to VdsAgent
 * along with the same transaction before commit; start() launches the activity from a given
 * Context.
 */
package com.syvatro.live.control.assignment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.base.view.activity.CommonActivity
import com.syvatro.live.R

/**
 * 作业界面Activity
 */
class AssignmentActivity : CommonActivity() {
    
    /**
     * One instance per activity, so the add transaction and the focus forwarding both act on the
     * same object.
     */
    private val assignmentFragment: AssignmentFragment by lazy {
        AssignmentFragment()
    }
    
    override fun getLayoutId(): Int = R.layout.activity_assignment
    
    override fun initializeViews() {
        addAssignmentFragment()
    }
    
    private fun addAssignmentFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, assignmentFragment)
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_container, assignmentFragment, transaction)
        // commit() is asynchronous, so the fragment is attached on a later main-thread pass rather
        // than when this method returns.
        transaction.commit()
    }
    
    override fun setViewListeners() {
    }
    
    override fun initData(instanceData: Bundle?) {
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The fragment must implement WindowFocusListener; otherwise this cast throws on the first
        // focus change.
        super.onWindowFocusChanged(hasFocus)
        (assignmentFragment as WindowFocusListener).onWindowFocusChanged(hasFocus)
    }
    
    override fun shouldUseInsetsListener(): Boolean {
        return true
    }
    
    override fun isStatusBarTranslucent(): Boolean {
        return true
    }
    
    override fun getLogTag(): String {
        return TAG
    }
    
    companion object {
        /**
         * Tag string returned by getLogTag.
         */
        const val TAG = "AssignmentActivity"
        
        /**
         * 快速启动AssignmentActivity
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AssignmentActivity::class.java)
            context.startActivity(intent)
        }
    }
}
