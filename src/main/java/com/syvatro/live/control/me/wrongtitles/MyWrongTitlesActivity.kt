/*
 * Screen that hosts a MyWrongTitlesFragment. initializeViews creates the fragment, registers it
 * with GrowingTracker, adds it to the mRootView LinearLayout and commits the transaction. The
 * companion start opens this screen from a non-null Context.
 */
package com.syvatro.live.control.me.wrongtitles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.analytics.GrowingTracker
import com.synolor.common.base.view.activity.CommonActivity
import com.syvatro.live.R

/**
 *
 * ## 我的错题
 */
@Route(path = "/app/incorrect")
class MyWrongTitlesActivity : CommonActivity() {

    /**
     * Set only in initializeViews, so it must run before any other read.
     */
    private lateinit var mFragment: MyWrongTitlesFragment

    companion object{

        @JvmStatic
        fun start(context: Context?) {
            // A null context does nothing.
            context?.run { startActivity(Intent(this, MyWrongTitlesActivity::class.java)) }
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initializeViews() {
        mFragment = MyWrongTitlesFragment.newInstance()
        //自定义fragment增加埋点
        GrowingTracker.trackFragment2(this, mFragment)
        val transaction = supportFragmentManager.beginTransaction()
        // The root layout doubles as the fragment container.
        val containerId = findViewById<LinearLayout>(R.id.mRootView).id
        transaction.add(containerId, mFragment)
        // VdsAgent receives the same transaction, container and fragment before commit.
        VdsAgent.onFragmentTransactionAdd(transaction, containerId, mFragment, transaction)
        transaction.commit()
    }

    override fun setViewListeners() {
    }

    override fun getLogTag():String {
        return "WrongTitlesActivity"
    }

    override fun getLayoutId() = R.layout.activity_wrong_titles
}
