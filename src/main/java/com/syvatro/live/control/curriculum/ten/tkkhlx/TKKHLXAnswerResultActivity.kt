/*
 * Shows the graded result of one assignment: it fetches the assignment detail by id, tallies each
 * sub-question as right, wrong or half right, and hands the bean to the adapter. It then asks the
 * reward service whether points are due, and plays the header's light animation after the dialog
 * or directly. A scroll listener fades a white title bar in and out, sharing scrollY, titleVisible
 * and alphaAnimator with doAlphaAnimate. showLoadingView, showErrorView, showEmptyView and
 * showSuccessView switch the visible state, and showSuccessView runs before populateData fills the
 * list.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean
import com.synolor.common.network.bean.response.xpet.RewardPointV2
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.tkkhlx.result.TKKHLXAnswerResultHeaderHolder
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.activity_tkkhlxanswer_result.*

@Route(path = "/app/tkkhlx")
class TKKHLXAnswerResultActivity : CommonActivity()  {
	// Stays null until the first successful load; the item click callback reads it so it always
	// sees the latest loaded questions.
	private var detailBean: TenTKKHLXDetailBean? = null

	// Records which fade was last started, so each crossing of the scroll threshold starts exactly
	// one animation.
	private var titleVisible = false

	// The fade currently running; doAlphaAnimate cancels it before starting another.
	private var alphaAnimator: Animator? = null

	// Sum of every dy since the listener was added, used as the list's scroll offset; nothing
	// resets it on reload.
	private var scrollY = 0

	// A missing extra yields an empty id, which is still sent to the server.
	val mAssignmentId: String by lazy { intent?.getStringExtra(ASSIGNMENT_ID) ?: "" }

	private val adapter = TKKHLXAnswerResultAdapter()

	override fun setViewListeners() {
		mWhiteLayout.leftImageView.setOnClickListener(object : OnSingleClickListener() {
			override fun onSingleClick(v: View?) {
				finish()
			}
		})
	}

	override fun getStatisticTag(): String = TAG

	override fun getContentViewId() = R.layout.activity_tkkhlxanswer_result

	override fun initData(savedInstanceState: Bundle?) {

	}

	override fun hasFragment() = false

	override fun isContentFillStatusbar() = true

	override fun isCutoutEnable() = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The detail request starts on every creation of the activity, including recreation.
		loadData()
	}

	override fun initializeViews() {
		mRv.setHasFixedSize(true)
		mRv.isNestedScrollingEnabled = false//禁止滑动
		mRv.setItemViewCacheSize(600)//设置缓存数量,避免滑动有白页
		//调整item刷新动画会出现闪烁问题
		val pool = RecyclerView.RecycledViewPool()
		mRv.setRecycledViewPool(pool)
		mRv.layoutManager = LinearLayoutManager(this)
		mRv.adapter = adapter
		mRv.itemAnimator?.addDuration = 0
		mRv.itemAnimator?.changeDuration = 0
		mRv.itemAnimator?.moveDuration = 0
		mRv.itemAnimator?.removeDuration = 0

		mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// Example: scrolling down 100 then 80 gives 180, above 160, so the bar fades in;
				// scrolling back up 30 gives 150, so it fades out.
				scrollY += dy
				if (scrollY > 160) {
					if (!titleVisible) {
						titleVisible = true
						mWhiteLayout.visible()
						mWhiteLayout.doAlphaAnimate(true)
					}
				} else {
					if (titleVisible) {
						titleVisible = false
						mWhiteLayout.doAlphaAnimate(false)
					}
				}
			}
		})
	}

	// Listeners are removed before cancel because cancelling also fires onAnimationEnd, which
	// would otherwise hide the view right after a new fade-in began.
	private fun View.doAlphaAnimate(isShow: Boolean) {
		animation?.cancel()
		alphaAnimator?.removeAllListeners()
		alphaAnimator?.cancel()
		val animator = if (isShow) {
			ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
		} else {
			ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
		}.apply {
			duration = 150
		}
		animator.start()
		alphaAnimator = animator
		// Only a fade-out hides the view at the end; a fade-in relies on the caller having made it
		// visible first.
		if (!isShow) {
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator?) {
				}

				override fun onAnimationEnd(animation: Animator?) {
					this@doAlphaAnimate.gone()
				}

				override fun onAnimationCancel(animation: Animator?) {
				}

				override fun onAnimationStart(animation: Animator?) {
				}

			})
		}
	}

	fun loadData() {
		showLoadingView()
		val subscriber = object : BaseNewSubscriber<TenTKKHLXDetailBean>() {
			override fun onNewSuccess(data: TenTKKHLXDetailBean?) {
				// A successful response with no body is shown as an empty question list.
				if (data == null) {
					showEmptyView()
				} else {
					detailBean = data
					showSuccessView()
					populateData(data)
					//判断是否可领取积分
					judgeReward2(data.courseId)
				}
			}

			// The error view gets the server message and a retry button.
			override fun onNewFailed(errCode: Int, msg: String, data: TenTKKHLXDetailBean?, hasShowToast: Boolean) {
				showErrorView(msg)
			}
		}
		val observable = KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getTKKHLXDetail(mAssignmentId)
		addRetrofitSubscriber(KRetrofit.subscriberNew(observable, subscriber))
	}

	private fun playHeaderLightAnim() {
		// Returns null when the header row is not laid out, for example after scrolling away, and
		// then no animation plays.
		val holder = mRv.findViewHolderForAdapterPosition(0)
		if (holder is TKKHLXAnswerResultHeaderHolder) {
			holder.startSecondPageLightAnim()
		}
	}

	private fun populateData(data: TenTKKHLXDetailBean) {
		// Flag 0 counts as wrong, 1 as right, 2 as half; any other value is counted only in count.
		// Example: flags 1,1,0,2,3 give count 5, right 2, wrong 1, half 1.
		var count = 0
		var right = 0
		var wrong = 0
		var half = 0
		data.questionInfoList.forEach { big ->
			big.questionDetailList.forEach { small ->
				small.finishFlag = true
				small.answerOk = true

				count++
				when (small.rightFlag) {
					0 -> {
						wrong++
					}
					1 -> {
						right++
					}
					2 -> {
						half++
					}
				}
			}
		}
		data.count = count
		data.half = half
		data.wrong = wrong
		data.right = right
		adapter.setData(data)
		adapter.setOnEventListener(object : TKKHLXAnswerResultAdapter.OutCallBackListener {
			override fun onClick(bigPosition: Int, smallPosition: Int) {
				// Both indices are bounds-checked against the current detailBean, so a stale
				// position opens nothing.
				detailBean?.let { data ->
					if (data.questionInfoList.size > bigPosition) {
						val bigQuestion = data.questionInfoList[bigPosition]
						if (bigQuestion.questionDetailList.size > smallPosition) {
							val smallQuestion = bigQuestion.questionDetailList[smallPosition]
							TenTKKHLXActivity.start(this@TKKHLXAnswerResultActivity, mAssignmentId, false, smallQuestion.tikuId, smallQuestion.tikuSubQuestionId, bigQuestion.groupName)
						}
					}
				}
			}
		})
		// A full refresh follows setData because the whole bean is replaced at once.
		adapter.notifyDataSetChanged()
	}

	fun showLoadingView() {
		mGifTipsView.showLoading(R.drawable.tips_timu_gif, "")
		// The title bar stays visible while loading; showSuccessView hides it again and the scroll
		// listener takes over.
		mWhiteLayout.visible()
		mRv.gone()
		mCommonTipsView.gone()
	}

	private fun showErrorView(errMsg: String) {
		mGifTipsView.hide()
		mRv.gone()
		mCommonTipsView.visible()
		mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
		// The retry listener is bound again on each error and restarts the load.
		mCommonTipsView.getButtonTextView().setOnClickListener(object : OnSingleClickListener() {
			override fun onSingleClick(v: View) {
				showLoadingView()
				loadData()
			}
		})
	}

	fun showEmptyView() {
		mGifTipsView.hide()
		mRv.gone()
		mCommonTipsView.visible()
		mCommonTipsView.setData(R.drawable.tips_not_search, "题目为空", null)
	}

	fun showSuccessView() {
		mGifTipsView.hide()
		mRv.visible()
		mCommonTipsView.gone()
		mWhiteLayout.gone()
	}

	private fun judgeReward2(courseId: String) {
		// Carries the assignment id, a fixed channel string and the course id of the loaded
		// detail.
		val params = RewardStatusParamsV2(mAssignmentId + "", "shiRenKeTang", courseId, null, 70, "", 36)
		val call = KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardV2(params)
		val subscriber = KRetrofit.subscriberNew(
			call,
			object : BaseNewSubscriber<RewardPointV2>() {
				override fun onNewSuccess(data: RewardPointV2?) {
					// Positive points show a dialog and animate the header only once it closes and
					// only if the activity is still alive; zero animates at once; null data or
					// negative points do nothing.
					if (data != null && data.pointNum > 0) {
						XpointGotDialog.show2(this@TKKHLXAnswerResultActivity, data.pointNum, getString(R.string.xpoint_got_dialog_tips_ten_tkkhlx_complete)) {
							if (!isFinishing && !isDestroyed) {
								playHeaderLightAnim()
							}
						}
					} else if (data != null && data.pointNum == 0) {
						playHeaderLightAnim()
					}
				}

				// A failed reward check still animates the header.
				override fun onNewFailed(errCode: Int, msg: String, data: RewardPointV2?, hasShowToast: Boolean) {
					playHeaderLightAnim()
				}
			}
		)
		addRetrofitSubscriber(subscriber)
	}

	companion object {

		const val TAG = "TKKHLXAnswerResultActivity"

		private const val ASSIGNMENT_ID = "assignmentId"

		/**
		 * Puts the id under the extra key that mAssignmentId reads lazily.
		 */
		fun start(context: Context, assignmentId: String) {
			val intent = Intent(context, TKKHLXAnswerResultActivity::class.java)
			intent.putExtra(ASSIGNMENT_ID, assignmentId)
			context.startActivity(intent)
		}

	}
}
