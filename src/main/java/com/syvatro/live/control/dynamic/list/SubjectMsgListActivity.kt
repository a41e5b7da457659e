/*
 * Hosts a two-page pager of message lists for one subject, where each page is a
 * SubjectMsgListFragment filtered by whether its messages were viewed. The subject is read from
 * the launching intent in initData and used later by the pager adapter when it builds each page,
 * so initData must run before initializeViews creates the pages. When the intent carries a
 * Dynamic, onCreate opens it on first creation only. The companion start methods build the intent
 * with either extra, or with none.
 */
package com.syvatro.live.control.dynamic.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.widget.indicator.UnderlinePageIndicator
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

class SubjectMsgListActivity : CommonActivity() {

    private lateinit var mSubject: String
    private var pagerAdapter: SubjectMsgPagerAdapter? = null

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_summary_reported_questions
    }

    override fun getLogTag(): String {
        return "SubjectMsgListActivity"
    }

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    /**
     * Pads the root layout's top by the status bar height so content sits below the translucent
     * status bar; the other paddings are kept.
     */
    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        val layout = findViewById<LinearLayout>(R.id.mRootLayout)
        layout.setPadding(
            layout.paddingLeft, ScreenUtils.getStatusBarHeight(this),
            layout.paddingRight, layout.paddingBottom
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields an empty subject, so the lateinit field is always set before the
        // pager's fragments read it.
        mSubject = intent.getStringExtra("subject") ?: String()
    }

    override fun initializeViews() {
        pagerAdapter = SubjectMsgPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager).setAdapter(pagerAdapter)
        findViewById<UnderlinePageIndicator>(R.id.praise_indicator).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        findViewById<UnderlinePageIndicator>(R.id.praise_indicator).setCurrentItem(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dynamic = intent.getParcelableExtra<Dynamic>("dynamic")
        // Skipping when savedInstanceState is non-null keeps a recreated activity, for example
        // after rotation, from opening the same dynamic a second time.
        if (dynamic != null && savedInstanceState == null) {
            DynamicListAdapter.openDynamic(this, dynamic, false)
        }
    }

    override fun setViewListeners() {
        findViewById<ImageView>(R.id.back_image).setOnClickListener(BackClickListener(this))
    }

    override fun onDestroy() {
        pagerAdapter = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SubjectMsgListActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, subject: String) {
            val intent = Intent(context, SubjectMsgListActivity::class.java)
            intent.putExtra("subject", subject)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, dynamic: Dynamic) {
            val intent = Intent(context, SubjectMsgListActivity::class.java)
            intent.putExtra("dynamic", dynamic)
            context.startActivity(intent)
        }
    }

    // Two pages: position 0 lists unviewed messages, position 1 viewed ones
    private inner class SubjectMsgPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Position 0 passes isFinish false and every other position passes true, so the second
            // page requests finished messages.
            return SubjectMsgListFragment.newInstance(mSubject, position != 0)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) "未查看" else "已查看"
        }
    }

}
