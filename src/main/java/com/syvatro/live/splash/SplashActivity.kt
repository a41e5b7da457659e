/*
 * Serves as the launch screen, which shows a three-page first-run guide or, once the guide is
 * marked shown, moves to MainActivity after a delay. onCreate calls start(). For an unofficial
 * build, start() shows a dialog that cannot be cancelled. Otherwise it posts a DelayedJumpRunnable
 * two seconds ahead on the bottom text view. mDelayRunnable is the handle that the runnable checks
 * and that onDestroy cancels. GuidePageChangeListener updates currentPage and the dots, and
 * toNextActivity is the exit used by both the delayed jump and the guide's next button.
 */
package com.syvatro.live.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.KDialog
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.answerstorage.GuidePreferences

class SplashActivity : CommonActivity() {

    companion object {
        /**
         * Opens the launch screen, e.g. to replay a share command when no screen is open. A
         * non-Activity context starts it in a new task.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the adapter is built only when initializeViews sets up the guide.
     */
    private val mGuidePagerAdapter by lazy {
        GuidePagerAdapter(supportFragmentManager)
    }
    /**
     * Read once per activity. A later markGuideShown call does not change what hasGuide() returns
     * here.
     */
    private val mHasGuide by lazy {
        GuidePreferences.isGuideShown(this)
    }
    /**
     * Public so DelayedJumpRunnable can compare itself with it. If a posted runnable no longer
     * matches, it does nothing.
     */
    var mDelayRunnable: Runnable? = null
    /**
     * Index 0 to 2 of the guide pager, which starts on the first page.
     */
    var currentPage = 0

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getLogTag(): String {
        return "SplashActivity"
    }

    override fun shouldUseInsetsListener() = true

    override fun isFullScreen(): Boolean = true

    /**
     * When the guide was already shown, the pager gets no adapter and no page listener (see
     * setViewListeners).
     */
    override fun initializeViews() {
        if (!hasGuide()) {
            GlideLoader.fromActivity(this).displayResource(this,
                    R.drawable.guide_page_bg,
                    findViewById(R.id.mViewPagerBg),
                    GlideLoader.noCacheOptions)
            findViewById<ViewPager>(R.id.mGuideVp).adapter = getGuidePagerAdapter()
            findViewById<ViewPager>(R.id.mGuideVp).currentItem = currentPage
            // With three pages, a limit of 2 keeps every page alive, so each fragment loads its
            // images only once.
            findViewById<ViewPager>(R.id.mGuideVp).offscreenPageLimit = 2

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle.EMPTY)

        start()
    }

    // an unofficial build gets a blocking dialog instead of the delayed jump
    private fun start() {
        // For an unofficial build, no jump is scheduled, so mDelayRunnable stays null.
        if (!AppInfoUtil.isOfficialVersion(this)) {
            val builder = KDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("家长您好，请到应用商店下载官方版本，否则将无法使用本产品！")
            builder.setPositiveButton(R.string.sure)
            builder.setCallback(NotOfficialDialogCallback())
            builder.getDialog().also {
                // Back presses and outside taps cannot close the dialog. Only the positive button,
                // handled by NotOfficialDialogCallback, can.
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
            }.show()
        } else {
            scheduleDelayedJump()
        }
    }

    override fun onDestroy() {
        // The runnable was posted on this view, so it has to be removed from the same view's
        // queue. The null check covers the dialog path, where nothing was posted.
        if (findViewById<TextView>(R.id.mBottomTextView) != null && mDelayRunnable != null) {
            findViewById<TextView>(R.id.mBottomTextView)?.removeCallbacks(mDelayRunnable)
        }
        // Clearing the handle makes any runnable that still fires fail its identity check and
        // return.
        mDelayRunnable = null
        super.onDestroy()

    }

    override fun setViewListeners() {
        // The background gets a listener that only records the click, so it absorbs taps.
        findViewById<View>(R.id.mBackground).setOnClickListener(EmptyClickListener)
        findViewById<TextView>(R.id.mToNextBtn).setOnClickListener(ToNextClickListener(this))
        // The page listener is attached only when the pager was given an adapter in
        // initializeViews.
        if (!hasGuide()) {
            findViewById<ViewPager>(R.id.mGuideVp).addOnPageChangeListener(GuidePageChangeListener(this))
        }
    }

    override fun initData(savedInstanceState: Bundle) {

    }

    /**
     * The field is set before posting so the runnable's identity check passes when it fires after
     * 2 * 1000 = 2000 ms. Calling this again would turn the earlier runnable into a no-op.
     */
    private fun scheduleDelayedJump() {
        mDelayRunnable = DelayedJumpRunnable(this)
        findViewById<TextView>(R.id.mBottomTextView).postDelayed(mDelayRunnable, 2 * 1000L)
    }

    private fun getGuidePagerAdapter() = mGuidePagerAdapter

    fun hasGuide() = mHasGuide

    /**
     * overridePendingTransition(0, 0) comes right after startActivity and finish, which turns off
     * the switch animation.
     */
    fun toNextActivity() {
        MainActivity.start(this)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Position 0 selects the first dot and 1 the second. Any other value, including 2, selects the
     * third.
     */
    fun updateDots(position: Int) {
        when (position) {
            0 -> {
                findViewById<ImageView>(R.id.mDot1).setImageResource(R.drawable.guide_dot_selected)
                findViewById<ImageView>(R.id.mDot2).setImageResource(R.drawable.guide_dot_normal)
                findViewById<ImageView>(R.id.mDot3).setImageResource(R.drawable.guide_dot_normal)
            }
            1 -> {
                findViewById<ImageView>(R.id.mDot1).setImageResource(R.drawable.guide_dot_normal)
                findViewById<ImageView>(R.id.mDot2).setImageResource(R.drawable.guide_dot_selected)
                findViewById<ImageView>(R.id.mDot3).setImageResource(R.drawable.guide_dot_normal)
            }
            else -> {
                findViewById<ImageView>(R.id.mDot1).setImageResource(R.drawable.guide_dot_normal)
                findViewById<ImageView>(R.id.mDot2).setImageResource(R.drawable.guide_dot_normal)
                findViewById<ImageView>(R.id.mDot3).setImageResource(R.drawable.guide_dot_selected)

            }
        }
    }

}
