/*
 * Shows the result page for one assignment: it fetches the detail by the id passed in the Intent,
 * then shows per-category counts, a percentage with a star rating, and a five-column grid of
 * questions. Views switch between loading, error or empty tips, and the success layout. After the
 * data arrives, a font is loaded on a background thread and the views are bound. The background
 * image and then the shine image are loaded in turn. Only after both succeed is the success layout
 * revealed and the shine rotated. `shouldAnimate` lets the rotation replay each time the window
 * regains focus.
 */
package com.syvatro.live.control.curriculum.oo.khlx

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.network.bean.response.curriculum.oodetail.khlx.KHLXDetailBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_oo_khlx_result.*

@Route(path = "/app/ooKHLX")
class OOKHLXResultActivity : CommonActivity() {

    // `start` stores the assignment id as an Intent extra; `loadData` and `bindData` read it back
    // and use an empty string when it is missing.
    companion object {
        private const val ASSIGNMENT_ID: String = "assignmentId"

        fun start(context: Context, assignmentId: String) {
            val intent: Intent = Intent(context, OOKHLXResultActivity::class.java)
            intent.putExtra(ASSIGNMENT_ID, assignmentId)
            context.startActivity(intent)
        }
    }

    private val adapter: OOKHLXResultAdapter by lazy { OOKHLXResultAdapter() }

    // Set to true only after both images have loaded, so a focus change before then starts no
    // rotation.
    private var shouldAnimate: Boolean = false

    private var rotateAnimator: ObjectAnimator? = null

    // Disposed in `onDestroy` so the font callbacks cannot reach views after the activity is gone.
    private var typefaceDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    override fun onDestroy() {
        typefaceDisposable?.dispose()
        super.onDestroy()
    }

    // Replays the rotation whenever focus returns, for example after coming back from a question
    // page, but only once the images are ready.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (shouldAnimate) {
                startRotateAnimation()
            }
        }
    }

    override fun isCutoutEnable() = true

    override fun initializeViews() {
        // The content is drawn under the status bar (`isContentFillStatusbar` returns true), so
        // this spacer takes the status bar's height to push the page below it.
        mTopBlank.layoutParams.height = ViewUtil.getStatusBarHeight(this)

        mRecyclerView.adapter = adapter
        // Five columns, and every item takes one span, so each row holds five questions.
        val layoutManager: GridLayoutManager = GridLayoutManager(this, 5)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        mRecyclerView.layoutManager = layoutManager
    }

    // Each call issues a new request; the retry button in `showNetworkError` calls this again.
    fun loadData() {
        showLoadingView()
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.ooCurriculumApi.getOOKHLXDetail(intent.getStringExtra(ASSIGNMENT_ID)?: ""),
                object : BaseNewSubscriber<KHLXDetailBO>() {
                    // A successful response with no body counts as "no questions", not as an
                    // error.
                    override fun onNewSuccess(data: KHLXDetailBO?) {
                        if (data != null) {
                            showResult(data)
                        } else {
                            showEmptyView()
                        }
                    }

                    // Shows the message both as a toast and in the tips view, which offers a retry
                    // button.
                    override fun onNewFailed(errCode: Int, msg: String, data: KHLXDetailBO?, hasShowToast: Boolean) {
                        BaseSubscriber.showToast(msg)
                        showNetworkError(msg)
                    }
                })
        )
    }

    override fun hasFragment(): Boolean = false

    override fun getStatisticTag(): String = "OOKHLXResultActivity"

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
    }

    override fun getContentViewId(): Int = R.layout.activity_oo_khlx_result

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun isContentFillStatusbar(): Boolean = true

    private fun showNetworkError(errMsg: String) {
        mGifTipsView.hide()
        mSuccessLayout.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View){
                showLoadingView()
                loadData()
            }
        })
    }

    fun showEmptyView() {
        mSuccessLayout.gone()
        mGifTipsView.hide()
        mCommonTipsView.visible()
        // A null button text gives the empty state no retry action.
        mCommonTipsView.setData(R.drawable.tips_not_search, "没有题目", null)
    }

    fun showLoadingView() {
        mCommonTipsView.gone()
        mSuccessLayout.gone()
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.loading))
    }

    fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.gone()
        mSuccessLayout.visible()
    }

    // The font and data binding are chained so the percentage text already uses the custom font
    // when the layout first appears.
    private fun showResult(data: KHLXDetailBO) {
        val typefaceEmitter = Observable.create<Typeface> { emitter ->
            try {
                // Font loading runs on the IO scheduler, and the results are delivered on the main
                // thread.
                val typeface = ResourcesCompat.getFont(applicationContext, R.font.bebasneue_regular)
                if (typeface != null) {
                    emitter.onNext(typeface)
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }

            // Completion follows the success path even when the font is null, so binding still
            // happens, just with the default typeface.
            emitter.onComplete()
        }
        typefaceDisposable = typefaceEmitter.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Typeface>() {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    showSuccessView()
                    // The layout is made visible and then set to invisible, so it takes part in
                    // layout while staying hidden until both images are ready.
                    mSuccessLayout.invisible()
                    bindData(data)
                }

                override fun onNext(t: Typeface) {
                    mCurrencyNumTv.typeface = t
                }
            })
    }

    private fun showSuccessAndAnimate() {
        mSuccessLayout.visible()
        startRotateAnimation()
    }

    private fun bindData(data: KHLXDetailBO) {
        // The shine image loads only after the background succeeds. A failure at either step
        // replaces the page with the network error view.
        GlideLoader.get(this).displayImage(this, R.drawable.ookhlx_feedback_bg, mBackground,
            GlideLoader.DEFAULT_OPTIONS_RESOURCE, object : ImageLoadListener {
                override fun onLoadFailed(e: java.lang.Exception?, uri: String?): Boolean {
                    showNetworkError(getString(R.string.tips_no_network))
                    return true
                }

                override fun onResourceReady(loadedDrawable: Drawable?, uri: String?): Boolean {
                    GlideLoader.get(this@OOKHLXResultActivity).displayImage(this@OOKHLXResultActivity,
                        R.drawable.feedback_aperture_bg, mShine, GlideLoader.DEFAULT_OPTIONS_RESOURCE,
                        object : ImageLoadListener {
                            override fun onLoadFailed(e: java.lang.Exception?, uri: String?): Boolean {
                                showNetworkError(getString(R.string.tips_no_network))
                                return true
                            }

                            override fun onResourceReady(loadedDrawable: Drawable?, uri: String?): Boolean {
                                shouldAnimate = true
                                // Posting defers the reveal and rotation until after the pending
                                // layout pass of the success layout.
                                mSuccessLayout.post {
                                    showSuccessAndAnimate()
                                }
                                return true
                            }
                        })
                    return true
                }
            })

        mCountTv.text = "共${data.questionTotal}题"
        mRightTv.text = "正确(${data.rightQuantity})"
        mErrorTv.text = "错误(${data.wrongQuantity})"
        mHalfTv.text = "半对(${data.halfRightQuantity})"
        // The score picks a star image in steps of twenty; for example, 55 falls in 41..60 and
        // gives three stars. Values outside 0..100 fall back to one star, and a null rate leaves
        // both the text and the stars unset.
        data.rightRate?.toInt()?.let { score ->
            mCurrencyNumTv.text = "${score}%"
            val starRes = when (score) {
                in 0..20 -> R.drawable.ookhlx_results_1stars
                in 21..40 -> R.drawable.ookhlx_results_2stars
                in 41..60 -> R.drawable.ookhlx_results_3stars
                in 61..80 -> R.drawable.ookhlx_results_4stars
                in 81..100 -> R.drawable.ookhlx_results_5stars
                else -> R.drawable.ookhlx_results_1stars
            }
            GlideLoader.get(this@OOKHLXResultActivity).displayImage(this@OOKHLXResultActivity, starRes, mStartIv,
                GlideLoader.DEFAULT_OPTIONS_RESOURCE)
        }

        // A null question list becomes an empty list. The adapter does not refresh itself, so the
        // notify call after this is needed.
        adapter.setData(data.questionList ?: arrayListOf(), intent.getStringExtra(ASSIGNMENT_ID)?: "")
        adapter.notifyDataSetChanged()
    }

    private fun startRotateAnimation() {
        // Cancels any running animator first, so repeated focus changes do not stack several
        // rotations on the shine view.
        stopRotateAnimation()
        // Turns the shine from 0 to 270 degrees over two seconds, easing in and out; each run
        // starts again from 0.
        rotateAnimator = ObjectAnimator.ofFloat(mShine, "rotation", 0f, 270f).setDuration(2000L)
        rotateAnimator?.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimator?.start()
    }

    private fun stopRotateAnimation() {
        rotateAnimator?.let {
            it.cancel()
            rotateAnimator = null
        }
    }
}
