/*
 * Screen that hosts a MyCurriculumFragment in its root layout. initializeViews creates the
 * fragment, registers it with GrowingTracker, and adds it to the mRootView LinearLayout in one
 * committed transaction. Because the status bar is translucent, the root gets top padding equal to
 * the status bar height whenever cutout insets are reported. The companion start opens the screen
 * from a non-null Context.
 */
package com.syvatro.live.control.me.mycurriculum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.analytics.GrowingTracker
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.mine.MyCurriculumFragment

/**
 *
 * ## 我的课程
 */
@Route(path = "/app/myCurriculum")
class MyCurriculumActivity : CommonActivity() {

    /**
     * Assigned in initializeViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFragment: MyCurriculumFragment

    override fun shouldUseInsetsListener(): Boolean = true

    override fun isStatusBarTranslucent(): Boolean = true

    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        // The inset values go only to super; the padding uses the status bar height instead, and
        // the safe call skips it if mRootView is absent.
        findViewById<LinearLayout>(R.id.mRootView)?.setPadding(
            0,
            ScreenUtils.getStatusBarHeight(this),
            0,
            0
        )
    }

    companion object{

        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this a no-op.
            context?.run { startActivity(Intent(this, MyCurriculumActivity::class.java)) }
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initializeViews() {
        mFragment = MyCurriculumFragment.newInstance()
        //自定义fragment增加埋点
        GrowingTracker.trackFragment2(this, mFragment)
        val transaction = supportFragmentManager.beginTransaction()
        // The root layout serves as the container, so the fragment's view becomes a child of
        // mRootView.
        val containerId = findViewById<LinearLayout>(R.id.mRootView).id
        transaction.add(containerId, mFragment)
        // VdsAgent is told of the add with the same transaction, container and fragment before
        // commit.
        VdsAgent.onFragmentTransactionAdd(transaction, containerId, mFragment, transaction)
        transaction.commit()
    }

    override fun setViewListeners() {
    }

    override fun getLogTag():String {
        return "MyCurriculumActivity"
    }

    override fun getLayoutId() = R.layout.activity_my_curriculum

}
