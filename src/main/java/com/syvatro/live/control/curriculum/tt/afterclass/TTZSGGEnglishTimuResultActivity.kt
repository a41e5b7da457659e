/*
 * Shows the result of an English after-class photo assignment: answer photos, per-part results, an
 * accuracy figure and a wrong-question button. onCreate closes the screen for a logged-out user;
 * otherwise it shows loading and calls requestResult. requestResult either marks the report read
 * through SubmitCallback or goes straight to requestContent, whose response goes to
 * ContentCallback. Both callbacks are registered with addRetrofitSubscriber. The show* methods
 * switch among the loading GIF, the tips view and the success layout, and showResults reuses its
 * adapters on repeat calls.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGPartInfo
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.ApiClient
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.control.timu.tiku.result.tt.PartResultAdapter
import com.syvatro.live.control.timu.tiku.result.tt.PhotoGridAdapter
import kotlinx.android.synthetic.main.activity_tt_after_class_timu_result_eng.*

class TTZSGGEnglishTimuResultActivity : CommonActivity() {

    internal var mPartId: String? = null
    internal var mCurriculumId: String? = null
    internal var mLessonId: String? = null
    private var lessonNum: Int = 0
    // Taken from the toSetChecked extra; when true, requestResult marks the report read before
    // content is loaded.
    internal var mToSetChecked: Boolean = false
    // Must be assigned before showResults, updateAccuracy, updateWrongQuestionBtn or a photo tap
    // reads it; otherwise an UninitializedPropertyAccessException is thrown.
    internal lateinit var mTTZSGGContent: TTZSGGContent
    internal var mAssignmentId: String? = null
    // One instance is shared by the title's back icon and both question buttons.
    private val clickListener = TitleClickListener(this)

    internal fun requestResult() {
        // Only a report opened with toSetChecked is marked read first; otherwise, or once marked, the
        // content loads directly.
        if (!mToSetChecked) {
            requestContent()
            return
        }
        // A null assignment id is sent here as an empty string, while requestContent passes it
        // through unchanged.
        val observable = ApiClient.getInstance().appService.feed
                .markReportRead(mAssignmentId ?: "")
        val callback = SubmitCallback(this)
        ApiClient.subscribe(observable, callback)
        addRetrofitSubscriber(callback)
    }

    internal fun requestContent() {
        val observable = ApiClient.getInstance().appService.feed
                .getPhotographContent(mAssignmentId, Subject.ENGLISH.id)
        val callback = ContentCallback(this)
        ApiClient.subscribe(observable, callback)
        addRetrofitSubscriber(callback)
    }

    // Each of the four state methods sets the GIF view, the tips view and the success layout
    // together, so exactly one of them is showing.
    internal fun showSuccessLayout() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.VISIBLE
    }

    internal fun showLoading() {
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.GONE
        mGifTipsView.showGifWithDelay(R.drawable.gif_loading, getString(R.string.common_loading))
    }

    internal fun showLoadError() {
        mGifTipsView.hide()
        mSuccessLayout.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.no_load_failed, getString(R.string.common_tips_error_network), getString(R.string.common_reload))
        // The button carries the reload label but is wired to ReturnClickListener, and a new
        // listener is attached each time the error state is shown.
        mCommonTipsView.buttonTextView.setOnClickListener(ReturnClickListener(this))
    }

    internal fun showEmptyState() {
        mSuccessLayout.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        // Passing null for the button text gives the empty state no action button.
        mCommonTipsView.setTips(R.drawable.no_record, "没有题目", null)
    }

    private fun updateAccuracy() {
        // rightAccuracy is treated as a fraction: 0.755 becomes 75.5 and is shown as "75%" because
        // toInt truncates.
        val accuracy = mTTZSGGContent.rightAccuracy * 100
        mAccuracyText.text = accuracy.toInt().toString() + "%"
        // A value of exactly 60 or below takes the first header image; 75.5 is above 60, so it
        // takes the second.
        if (accuracy <= 60) {
            GlideLoader.fromActivity(this).displayResource(this, R.drawable.timu_report_header_image_01, mHeaderBgImageView, GlideLoader.noCacheOptions)
        } else {
            GlideLoader.fromActivity(this).displayResource(this, R.drawable.timu_report_header_image_02, mHeaderBgImageView, GlideLoader.noCacheOptions)
        }
    }

    internal fun showResults() {
        // The first call creates each adapter and its click listener; later calls hand the new
        // list to the existing adapter and redraw the whole list.
        if (mPhotoRecyclerView.adapter == null) {
            mPhotoRecyclerView.adapter = PhotoGridAdapter(this, mTTZSGGContent.afterClassWorkPicVOList)
            (mPhotoRecyclerView.adapter as? PhotoGridAdapter)?.setOnItemClickListener(PhotoPreviewClickListener(this))
        } else {
            (mPhotoRecyclerView.adapter as? PhotoGridAdapter)?.let {
                it.setPhotoList(mTTZSGGContent.afterClassWorkPicVOList)
                it.notifyDataSetChanged()
            }
        }
        // The result section and divider appear only once results are being shown.
        mResultLayout.visibility = View.VISIBLE
        mSplitLineView.visibility = View.VISIBLE
        if (mResultRecyclerView.adapter == null) {
            mResultRecyclerView.adapter = PartResultAdapter(mTTZSGGContent.ttZsggPartInfoList)
            (mResultRecyclerView.adapter as? PartResultAdapter)?.setOnItemClickListener(PartClickListener(this))
        } else {
            (mResultRecyclerView.adapter as? PartResultAdapter)?.let {
                it.setResultList(mTTZSGGContent.ttZsggPartInfoList)
                it.notifyDataSetChanged()
            }
        }
        updateAccuracy()
        updateWrongQuestionBtn()
    }

    private fun updateWrongQuestionBtn() {
        // Reveals the button at the first WRONG or HALF part and stops looking. This loop never
        // hides the button, so with no such part the button keeps whatever visibility it already
        // had.
        for (item in mTTZSGGContent.ttZsggPartInfoList) {
            if(item.rightFlag==TTZSGGPartInfo.WRONG|| item.rightFlag==TTZSGGPartInfo.HALF){
                ViewVisibility.visible(mWrongQuestionBtn)
                break
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_tt_after_class_timu_result_eng
    override fun getLogTag(): String = TAG

    override fun isStatusBarTranslucent(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        mAssignmentId = intent.getStringExtra("assignmentId")
        mPartId = intent.getStringExtra("partId")
        mCurriculumId = intent.getStringExtra("curriculumId")
        mLessonId = intent.getStringExtra("lessonId")
        lessonNum = intent.getIntExtra("lessonNum", 0)
        // Defaults to false, so a launch without this extra loads content directly.
        mToSetChecked = intent.getBooleanExtra("toSetChecked", false)
    }

    override fun initializeViews() {
        mTitleView.setTitle("答题情况")
        // Part results use four columns and photos use three.
        mResultRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mPhotoRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // The spacer takes the status bar height to offset content for the translucent status bar
        // that isStatusBarTranslucent turns on.
        mAdjustView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener(clickListener)
        mAllQuestionBtn.setOnClickListener(clickListener)
        mWrongQuestionBtn.setOnClickListener(clickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logged-out user triggers no request, and the activity finishes at once.
        if (!UserSession.getInstance().isLoggedIn) {
            finish()
            return
        }
        showLoading()
        requestResult()
    }

    companion object {

        const val TAG = "TTZSGGEnglishTimuResultActivity"
        const val mPageType = 9

        @JvmStatic
        fun start(context: Context, assignmentId: String, partId: String, curriculumId: String, lessonId: String, lessonNum: Int, toSetChecked: Boolean) {
            val intent = Intent(context, TTZSGGEnglishTimuResultActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("toSetChecked", toSetChecked)
            context.startActivity(intent)
        }
    }
}
