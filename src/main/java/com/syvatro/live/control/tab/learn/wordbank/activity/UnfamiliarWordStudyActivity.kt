/*
 * Runs a word-matching drill for one word library. After a token fetch, the study request returns
 * words, which are split by whether they carry a wordId, padded toward a multiple of three, and
 * stored both in pendingWords (still to play) and allWords (progress base and error counts). Each
 * round takes up to three pending words and shows them in one column, with the same words
 * reshuffled in the other, as text or as images depending on the response switches and on whether
 * every round word has an imageUrl. Tapping one word and one option, in either order, checks the
 * pair: a right pair counts toward progress and is hidden after a 600 ms feedback delay, and a
 * wrong pair adds to that word's errorCount. When every word of the round is matched, the next
 * round loads; when completedCount reaches allWords.size, the completion is reported and the
 * report screen opens.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.StartUnfamiliarWordReq
import com.synolor.common.network.bean.gf.StartUnfamiliarWordResp
import com.synolor.common.network.bean.gf.UnfamiliarWordListInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemImgView
import com.syvatro.live.control.tab.learn.wordbank.widget.UnfamiliarOptionItemView
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordBankOneLineConfirmDialog
import com.syvatro.live.databinding.ActivityStudyUnfamiliarWordBinding
import kotlin.math.floor

/**
 * 攻关单词-开始学习-学习单词页面
 */
class UnfamiliarWordStudyActivity : CommonDataBindingActivity<ActivityStudyUnfamiliarWordBinding>() {

	/**
	 * 学习开始返回的数据,数据源
	 */
	private var startResp: StartUnfamiliarWordResp? = null

	/**
	 * 词库id
	 */
	private var wordLibraryId = ""

	/**
	 * 正确数，用来显示进度
	 */
	private var completedCount = 0

	/**
	 * 本组已答对的数量
	 */
	private var wordPosition = 0

	/**
	 * 接口返回的单词数据，用来比较显示进度
	 */
	private var allWords: MutableList<UnfamiliarWordListInfo> = arrayListOf()

	/**
	 * 待学单词
	 */
	private var pendingWords: MutableList<UnfamiliarWordListInfo> = arrayListOf()

	/**
	 * 缓存的 单词
	 */
	private var cachedWords: MutableList<UnfamiliarWordListInfo> = arrayListOf()

	/**
	 * 开始学习的时间
	 */
	private var startTime: Long = 0

	/**
	 * 拿来单词
	 */
	private var roundWords: MutableList<UnfamiliarWordListInfo> = arrayListOf()

	/**
	 * 拿来选项
	 */
	private var optionWords: MutableList<UnfamiliarWordListInfo> = arrayListOf()

	/**
	 * 单词text显示item
	 */
	private var wordTextItems: MutableList<UnfamiliarOptionItemView> = arrayListOf()

	/**
	 * 单词图片显示item
	 */
	private var wordImageItems: MutableList<UnfamiliarOptionItemImgView> = arrayListOf()

	/**
	 * 选项text显示item
	 */
	private var optionTextItems: MutableList<UnfamiliarOptionItemView> = arrayListOf()

	/**
	 * 选项图片显示item
	 */
	private var optionImageItems: MutableList<UnfamiliarOptionItemView> = arrayListOf()

	/**
	 * 单词点击位置
	 */
	private var selectedWordIndex = -1

	/**
	 * 选项点击位置
	 */
	private var selectedOptionIndex = -1

	/**
	 * 是否可点击
	 */
	private var clickable = true

	/**
	 * 用于延迟处理选择结果提示
	 */
	private var handler = Handler(Looper.getMainLooper())

	/**
	 * 计算进度条
	 */
	private fun updateProgressBarWidth() {
		// Width available to the bar inside rlProgress, read before the post. itemWidth then
		// subtracts tvProgress's width and splits the rest evenly with integer division. Example:
		// rlProgress at 600 px with 20 px padding on each side gives 560; with tvProgress at 80 px
		// and 6 words, itemWidth is 80, so 2 completed words make the bar 160 px wide.
		val progressBarParentWidth = mDataBinding.rlProgress.width - mDataBinding.rlProgress.paddingLeft - mDataBinding.rlProgress.paddingRight
		mDataBinding.tvProgress.post {
			// Guards the division below when no words were loaded.
			if (allWords.isEmpty()) return@post
			val itemWidth = (progressBarParentWidth - mDataBinding.tvProgress.width) / allWords.size
			val layoutParams = mDataBinding.viewProgress.layoutParams as RelativeLayout.LayoutParams
			layoutParams.width = completedCount * itemWidth
			mDataBinding.viewProgress.layoutParams = layoutParams
		}
	}

	/**
	 * 结果提示隐藏动画
	 */
	private fun hideCorrectGifs() {
		// 根据 optionType 控制对应的样式
		if (optionType == TYPE_TEXT) {
			// 文本模式下，隐藏对应的样式
			mDataBinding.mCorrectGifViewWord1.root.gone()
			mDataBinding.mCorrectGifViewWord2.root.gone()
			mDataBinding.mCorrectGifViewWord3.root.gone()

			mDataBinding.mCorrectGifViewWordOption1.root.gone()
			mDataBinding.mCorrectGifViewWordOption2.root.gone()
			mDataBinding.mCorrectGifViewWordOption3.root.gone()
		} else {
			// 图片模式下，隐藏对应的样式
			mDataBinding.mCorrectGifViewWordImg1.root.gone()
			mDataBinding.mCorrectGifViewWordImg2.root.gone()
			mDataBinding.mCorrectGifViewWordImg3.root.gone()

			mDataBinding.mCorrectGifViewOptionImg1.root.gone()
			mDataBinding.mCorrectGifViewOptionImg2.root.gone()
			mDataBinding.mCorrectGifViewOptionImg3.root.gone()
		}
	}

	/**
	 * 选择结果提示显示动画
	 */
	private fun showAnswerFeedback(isCorrect: Boolean, wordItemView: View, optionItemView: View, wordItemImgView: View, optionItemImgView: View) {
		// 正确时显示对应的结果提示
		if (isCorrect) {
			// Counts right pairs in the current round only; onAnswerFinished compares it with
			// roundWords.size to end the round and then resets it to 0. A wrong answer leaves it
			// unchanged, so a round lasts until every word in it is matched.
			wordPosition++

			// 根据 optionType 控制对应的样式显示
			if (optionType == TYPE_TEXT) {
				// 单词显示
				when (selectedWordIndex) {
					// selectedWordIndex is the tapped slot, 0 to 2; any value other than 0 or 1
					// falls to the third marker.
					0 -> {
						mDataBinding.mCorrectGifViewWord1.root.visible()
						mDataBinding.mCorrectGifViewWord2.root.gone()
						mDataBinding.mCorrectGifViewWord3.root.gone()
					}
					1 -> {
						mDataBinding.mCorrectGifViewWord1.root.gone()
						mDataBinding.mCorrectGifViewWord2.root.visible()
						mDataBinding.mCorrectGifViewWord3.root.gone()
					}
					else -> {
						mDataBinding.mCorrectGifViewWord1.root.gone()
						mDataBinding.mCorrectGifViewWord2.root.gone()
						mDataBinding.mCorrectGifViewWord3.root.visible()
					}
				}

				// 选项显示
				when (selectedOptionIndex) {
					0 -> {
						mDataBinding.mCorrectGifViewWordOption1.root.visible()
						mDataBinding.mCorrectGifViewWordOption2.root.gone()
						mDataBinding.mCorrectGifViewWordOption3.root.gone()
					}
					1 -> {
						mDataBinding.mCorrectGifViewWordOption1.root.gone()
						mDataBinding.mCorrectGifViewWordOption2.root.visible()
						mDataBinding.mCorrectGifViewWordOption3.root.gone()
					}
					else -> {
						mDataBinding.mCorrectGifViewWordOption1.root.gone()
						mDataBinding.mCorrectGifViewWordOption2.root.gone()
						mDataBinding.mCorrectGifViewWordOption3.root.visible()
					}
				}
			} else {
				// 单词图片显示
				when (selectedWordIndex) {
					0 -> {
						mDataBinding.mCorrectGifViewWordImg1.root.visible()
						mDataBinding.mCorrectGifViewWordImg2.root.gone()
						mDataBinding.mCorrectGifViewWordImg3.root.gone()
					}
					1 -> {
						mDataBinding.mCorrectGifViewWordImg1.root.gone()
						mDataBinding.mCorrectGifViewWordImg2.root.visible()
						mDataBinding.mCorrectGifViewWordImg3.root.gone()
					}
					else -> {
						mDataBinding.mCorrectGifViewWordImg1.root.gone()
						mDataBinding.mCorrectGifViewWordImg2.root.gone()
						mDataBinding.mCorrectGifViewWordImg3.root.visible()
					}
				}

				// 选项图片显示
				when (selectedOptionIndex) {
					0 -> {
						mDataBinding.mCorrectGifViewOptionImg1.root.visible()
						mDataBinding.mCorrectGifViewOptionImg2.root.gone()
						mDataBinding.mCorrectGifViewOptionImg3.root.gone()
					}
					1 -> {
						mDataBinding.mCorrectGifViewOptionImg1.root.gone()
						mDataBinding.mCorrectGifViewOptionImg2.root.visible()
						mDataBinding.mCorrectGifViewOptionImg3.root.gone()
					}
					else -> {
						mDataBinding.mCorrectGifViewOptionImg1.root.gone()
						mDataBinding.mCorrectGifViewOptionImg2.root.gone()
						mDataBinding.mCorrectGifViewOptionImg3.root.visible()
					}
				}
			}
		}

		// 对点击事件加限制
		clickable = false
		// 处理延迟后的逻辑
		handler.postDelayed({
			// Runs 600 ms later on the main looper while the markers are still showing; taps are
			// ignored until this call sets clickable back to true.
			onAnswerFinished(isCorrect, wordItemView, optionItemView, wordItemImgView, optionItemImgView)
		}, 600)

		// 隐藏动画
		handler.postDelayed({
			// Hides the markers 300 ms after the state reset, so they stay on screen across it.
			hideCorrectGifs()
		}, 900)
	}

	/**
	 * 显示结果提示完毕，恢复状态，本组全部答对时进入下一组
	 */
	private fun onAnswerFinished(isCorrect: Boolean, wordItemView: View, optionItemView: View, wordItemImgView: View, optionItemImgView: View) {
		// 恢复原始状态
		selectedWordIndex = -1
		// Clearing both indices makes the next tap start a fresh pair instead of being judged
		// against the previous selection.
		selectedOptionIndex = -1
		clickable = true

		// 如果是正确，隐藏对应的 view
		if (isCorrect) {
			// The text and image views at the matched slots are both hidden, whichever mode is
			// shown; INVISIBLE keeps their place so the remaining items do not shift, and
			// setupOptions makes them visible again next round.
			wordItemView.invisible()
			optionItemView.invisible()
			wordItemImgView.invisible()
			optionItemImgView.invisible()
		}

		// 如果所有题目完成，进入下一组
		if (wordPosition >= roundWords.size) {
			// Every word of the round is matched. removeAll drops each element of pendingWords
			// equal to a round word, so a word added twice during loading leaves with both copies
			// when they share the round. optionWords must be emptied before loadRound because
			// setupOptions appends to it.
			wordPosition = 0
			pendingWords.removeAll(roundWords)
			roundWords.clear()
			optionWords.clear()
			loadRound()
		}
	}

	/**
	 * 当点击正确选项时的操作
	 */
	private fun onCorrectAnswer() {
		// Text and image views are both fetched at the selected slots; each of the four lists
		// holds three views, so any index from 0 to 2 is valid in either mode. All four are passed
		// on so onAnswerFinished can hide them.
		val selectedWordItemView = wordTextItems[selectedWordIndex]
		val selectedOptionItemView = optionTextItems[selectedOptionIndex]

		val selectedWordImgItemView = wordImageItems[selectedWordIndex]
		val selectedOptionImgItemView = optionImageItems[selectedOptionIndex]

		// Only the views of the active mode get the correct style.
		if (optionType == TYPE_TEXT) {
			selectedWordItemView.refreshSelectedItem(true)
			selectedOptionItemView.refreshSelectedItem(true)
		} else {
			selectedWordImgItemView.refreshSelectedItem(true)
			selectedOptionImgItemView.refreshSelectedItem(true)
		}

		// completedCount counts every right pair across all rounds; its target allWords.size
		// includes any duplicated word, so each copy must be matched.
		completedCount++
		// 更新进度
		updateProgress()
		// 显示正确提示
		showAnswerFeedback(true, selectedWordItemView, selectedOptionItemView, selectedWordImgItemView, selectedOptionImgItemView)
	}

	/**
	 * 当点击错误选项时的操作
	 */
	private fun onWrongAnswer() {
		// Same view lookup as onCorrectAnswer; a wrong pair changes neither completedCount nor
		// wordPosition.
		val selectedWordItemView = wordTextItems[selectedWordIndex]
		val selectedOptionItemView = optionTextItems[selectedOptionIndex]

		val selectedWordImgItemView = wordImageItems[selectedWordIndex]
		val selectedOptionImgItemView = optionImageItems[selectedOptionIndex]

		if (optionType == TYPE_TEXT) {
			selectedWordItemView.refreshSelectedItem(false)
			selectedOptionItemView.refreshSelectedItem(false)
		} else {
			selectedWordImgItemView.refreshSelectedItem(false)
			selectedOptionImgItemView.refreshSelectedItem(false)
		}
		// 禁止点击并延迟恢复状态
		showAnswerFeedback(false, selectedWordItemView, selectedOptionItemView, selectedWordImgItemView, selectedOptionImgItemView)
		// Called after showAnswerFeedback but before the 600 ms reset, so both selected indices
		// are still set when it reads them.
		recordWrongWord()
	}

	/**
	 * 记录错误单词，累计错误次数,有单词ID、无单词ID
	 */
	private fun recordWrongWord() {
		// When the chosen option has no wordId, the word is looked up in allWords by name,
		// otherwise by wordId. The error is charged to the tapped word, not to the option, and the
		// counts travel with allWords to the report screen.
		val isImageUrl = TextUtils.isEmpty(optionWords[selectedOptionIndex].wordId)
		val wrongWord = roundWords[selectedWordIndex]

		if (isImageUrl) {
			// 这种情况先找名字
			val wrongOriginWord = allWords.firstOrNull { it.name == wrongWord.name }
			if (wrongOriginWord != null) {
				wrongOriginWord.errorCount++
			}
		} else {
			val wrongOriginWord = allWords.firstOrNull { it.wordId == wrongWord.wordId }
			if (wrongOriginWord != null) {
				wrongOriginWord.errorCount++
			}
		}
	}

	/**
	 * 随机数
	 */
	private fun randomInt(min: Int, max: Int): Int {
		// Returns an integer from min up to max - 1: Math.random() is in [0, 1), so randomInt(0,
		// 2) gives 0 below 0.5 and 1 otherwise; for example, 0.73 * 2 = 1.46, which floors to 1.
		return (floor(Math.random() * (max - min)) + min).toInt()
	}

	/**
	 * 更新进度和进度条
	 */
	private fun updateProgress() {
		// Does nothing until the study response has arrived.
		startResp?.let {
			// 进度
			mDataBinding.tvProgress.text = "$completedCount/${allWords.size}"
			// 进度条
			mDataBinding.rlProgress.post { updateProgressBarWidth() }
			// The report fires on exact equality; with an empty allWords this already holds at 0/0
			// when it is called right after loading.
			if (completedCount == allWords.size) {
				// 完成全部后上报统计
				reportCompleteCount()
			}
		}
	}

	private fun openReport() {
		// Hands over allWords with their accumulated errorCount, plus startTime from
		// initializeViews, then finishes this screen.
		StudyWordBankReportActivity.startUnfamiliar(this, false, allWords, startTime, wordLibraryId)
		finish()
	}

	/**
	 * 上报统计完成次数
	 */
	private fun reportCompleteCount() {
		// The report screen opens only after this request succeeds; on failure a toast shows and
		// the drill stays open.
		addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance()
			.getGfXiaoHttpsService().wordBankApi.addUnfamiliarCompleteCountAPI(wordLibraryId), object : BaseGfSubscriber<Boolean>() {
			override fun onNewSuccess(data: Boolean?) {
				openReport()
			}

			override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
				XToast.show(this@UnfamiliarWordStudyActivity, msg, null)
			}

		}))
	}

	/**
	 * 选择点击后的逻辑
	 */
	private fun onOptionClicked() {
		// With no word chosen yet, tapping an option only moves the highlight to it, so repeated
		// option taps just move the highlight. Once a word is chosen, the pair is judged
		// immediately.
		if (selectedWordIndex == -1) {
			if (optionType == TYPE_TEXT) {
				optionTextItems.forEachIndexed { index, item ->
					item.setSelectedItem(selectedOptionIndex == index)
				}
			} else {
				optionImageItems.forEachIndexed { index, item ->
					item.setSelectedItem(selectedOptionIndex == index)
				}
			}
		} else {
			val correctWord = roundWords[selectedWordIndex]
			val selectedWord = optionWords[selectedOptionIndex]
			// Options without a wordId are compared by name, and the others by wordId.
			val isImageUrl = TextUtils.isEmpty(selectedWord.wordId)

			val isCorrect = if (isImageUrl) {
				correctWord.name == selectedWord.name
			} else {
				correctWord.wordId == selectedWord.wordId
			}

			if (isCorrect) {
				onCorrectAnswer()
			} else {
				onWrongAnswer()
			}
		}
	}

	/**
	 * 单词点击逻辑
	 */
	private fun onWordClicked() {
		// Mirror of onOptionClicked for the word column: it only highlights while no option is
		// chosen, and otherwise judges the pair with the same name-or-wordId rule.
		if (selectedOptionIndex == -1) {
			if (optionType == TYPE_TEXT) {
				wordTextItems.forEachIndexed { index, view ->
					view.setSelectedItem(selectedWordIndex == index)
				}
			} else {
				wordImageItems.forEachIndexed { index, view ->
					view.setSelectedItem(selectedWordIndex == index)
				}
			}
		} else {
			val correctWord = roundWords[selectedWordIndex]
			val selectedWord = optionWords[selectedOptionIndex]
			val isImageUrl = TextUtils.isEmpty(selectedWord.wordId)

			val isCorrect = if (isImageUrl) {
				correctWord.name == selectedWord.name
			} else {
				correctWord.wordId == selectedWord.wordId
			}

			if (isCorrect) {
				onCorrectAnswer()
			} else {
				onWrongAnswer()
			}
		}
	}

	/**
	 * 请求接口数据
	 */
	private fun requestStudyData() {
		// The loading dialog is hidden in both callbacks.
		showLoadingDialog()
		val req = StartUnfamiliarWordReq(wordLibraryId)
		addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance()
			.getGfXiaoHttpsService().wordBankApi.requestStartStudyUnfamiliarWordAPI(req), object : BaseGfSubscriber<StartUnfamiliarWordResp>() {

			override fun onNewSuccess(data: StartUnfamiliarWordResp?) {
				hideLoadingDialog()
				data?.let { resp ->
					startResp = resp
					// A null or empty list leaves everything as it was: no progress label and no
					// round.
					if (!resp.unfamiliarWordList.isNullOrEmpty()) {
						//有ID的
						val haveIdItems = resp.unfamiliarWordList.filterNot {
							TextUtils.isEmpty(it.wordId)
						}
						//没ID的
						val noIdItems = resp.unfamiliarWordList.filter {
							TextUtils.isEmpty(it.wordId)
						}

						// Only items with a wordId set the word count; items without one pad it
						// toward a multiple of 3 and are dropped entirely when no item has a
						// wordId.
						if (haveIdItems.isNotEmpty()) {
							// 3的倍数，或者3的倍数+1，或者3的倍数+2
							if (haveIdItems.size % 3 == 0) {
								// Already a multiple of 3, so every round holds three words and no
								// item without a wordId is used.
								pendingWords.addAll(haveIdItems)
								allWords.addAll(haveIdItems)
							} else if (haveIdItems.size % 3 == 1) {
								// Remainder 1 needs two more items. Example: 4 items with a wordId
								// and 3 without give 4 + 2 = 6 words, which makes two full rounds.
								pendingWords.addAll(haveIdItems)
								allWords.addAll(haveIdItems)
								//没有词库ID的
								if (noIdItems.isNotEmpty()) {
									// With exactly one item lacking a wordId, that same object is
									// added twice, so it appears as two words to match and counts
									// twice toward allWords.size.
									if (noIdItems.size == 1) {
										pendingWords.add(noIdItems[0])
										allWords.add(noIdItems[0])
										pendingWords.add(noIdItems[0])
										allWords.add(noIdItems[0])
									} else if (noIdItems.size >= 2) {
										pendingWords.add(noIdItems[0])
										allWords.add(noIdItems[0])
										pendingWords.add(noIdItems[1])
										allWords.add(noIdItems[1])
									}
								}
							} else if (haveIdItems.size % 3 == 2) {
								// Remainder 2 needs one more item: 5 with a wordId plus one
								// without makes 6. If none lacks a wordId, the list stays at 5 and
								// the last round holds two words.
								pendingWords.addAll(haveIdItems)
								allWords.addAll(haveIdItems)

								//没有词库ID的
								if (noIdItems.isNotEmpty()) {
									pendingWords.add(noIdItems[0])
									allWords.add(noIdItems[0])
								}
							}
						}
						// Sets the label to 0/total before the first round is drawn.
						updateProgress()
						loadRound()
					}
				}
			}

			override fun onNewFailed(errCode: Int, msg: String, data: StartUnfamiliarWordResp?, hasShowToast: Boolean) {
				hideLoadingDialog()
				XToast.show(this@UnfamiliarWordStudyActivity, msg, null)
			}
		}))
	}

	override fun getStatisticTag(): String = "UnfamiliarWordStudyActivity"

	override fun getDataBindingLayoutId(): Int = R.layout.activity_study_unfamiliar_word

	override fun isUseSystemUI() = false

	override fun initData(savedInstanceState: Bundle?) {
		// The key matches the extra written by start; a missing extra leaves the id empty.
		wordLibraryId = intent.getStringExtra("wordLibraryId") ?: ""
	}

	override fun initializeViews() {
		// Sizes the spacer view to the status bar height.
		ViewUtil.getStatusBarHeight(this).let {
			mDataBinding.mStatusBarView.layoutParams.height = it
		}

		// Study time for the report is measured from here, before the token fetch and the data
		// request.
		startTime = System.currentTimeMillis()

		// List order fixes the slot index used everywhere, so view 1 is index 0. Each of the four
		// lists must hold three views, because setupOptions and the answer handlers index them by
		// slot.
		wordTextItems.add(mDataBinding.mWordItemView1)
		wordTextItems.add(mDataBinding.mWordItemView2)
		wordTextItems.add(mDataBinding.mWordItemView3)

		optionTextItems.add(mDataBinding.mOptionItemView1)
		optionTextItems.add(mDataBinding.mOptionItemView2)
		optionTextItems.add(mDataBinding.mOptionItemView3)

		wordImageItems.add(mDataBinding.mWordItemViewImg1)
		wordImageItems.add(mDataBinding.mWordItemViewImg2)
		wordImageItems.add(mDataBinding.mWordItemViewImg3)

		optionImageItems.add(mDataBinding.mOptionItemViewImg1)
		optionImageItems.add(mDataBinding.mOptionItemViewImg2)
		optionImageItems.add(mDataBinding.mOptionItemViewImg3)

		// Sounds loaded here are released in onDestroy.
		SoundUtils.loadSound(this, listOf(R.raw.error_word_correct, R.raw.error))
		loadData()
	}

	/**
	 * Holds TYPE_TEXT or TYPE_IMAGE. It starts at TYPE_TEXT, is set each round by setOptionType,
	 * and is read by every method that switches between the two view sets.
	 */
	private var optionType = 0 // 0 为中译选择

	/**
	 * 加载数据
	 */
	private fun loadData() {
		ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
			// The token value is not used here: success only starts the study request, and failure
			// shows the message and loads nothing.
			override fun onSuccess(gfToken: String?) {
				requestStudyData()
			}

			override fun onFailed(errMsg: String?) {
				XToast.show(this@UnfamiliarWordStudyActivity, errMsg ?: "", null)
			}
		})
	}

	/**
	 * 选项显示类型
	 * @param isTypeText Boolean
	 */
	private fun setOptionType(isTypeText: Boolean) {
		// Sets the mode and shows the matching container before filling it, because setupOptions
		// picks its view set from optionType.
		if (isTypeText) {
			Log.e("errorword", "showOptionTypeText:  使用中译选择")
			optionType = TYPE_TEXT
			mDataBinding.mLlTranslationLayout.visible()
			mDataBinding.mLlGraphicLayout.gone()
		} else {
			optionType = TYPE_IMAGE
			Log.e("errorword", "showOptionTypeText:  使用图片选择")
			mDataBinding.mLlTranslationLayout.gone()
			mDataBinding.mLlGraphicLayout.visible()
		}
		setupOptions()
	}

	/**
	 * 选项显示类型
	 * 本组单词都有图片时才可使用图片选择，否则使用中译选择
	 * @param isUseGraphic Boolean
	 */
	private fun chooseOptionType(isUseGraphic: Boolean) {
		//全图
		val haveImageUrl = roundWords.filter { !it.imageUrl.isNullOrEmpty() }
		// Image mode is allowed only when every round word has a non-empty imageUrl, and an empty
		// round never qualifies; a single missing image forces text mode for the whole round.
		if (haveImageUrl.isNotEmpty() && haveImageUrl.size == roundWords.size) {
			if (isUseGraphic) {
				Log.e("errorword", "useTranslationOrGraphic:  图片足3张，使用图片选择")
				// 使用图片选择
				setOptionType(false)
			} else {
				// An even pick between text (0) and image (1).
				val randomResult = randomInt(0, 2)
				Log.e("errorword", "useTranslationOrGraphic:  随机显示 中译选择 图片选择")
				// 要么 使用中译选择，要么使用图片选择
				if (randomResult == 0) {
					setOptionType(true)
				} else {
					setOptionType(false)
				}
			}
		} else {
			//用文字
			Log.e("errorword", "useTranslationOrGraphic:  图片不足3张，使用中译选择")
			setOptionType(true)
		}
	}

	/**
	 * 加载单词和选项
	 */
	private fun loadRound() {
		Log.e("errorword", "setThisData mWordList :" + pendingWords.size + " ")
		// Takes the first three pending words, or all that remain. Matched words leave
		// pendingWords only at round end, so the front of the list is always the next unplayed
		// words; an empty pendingWords gives an empty round, with every slot hidden once
		// setupOptions runs.
		if (pendingWords.size > 3) {
			roundWords.addAll(pendingWords.take(3))
		} else {
			roundWords.addAll(pendingWords)
		}
		Log.e("errorword", "setThisData mWordWordList :" + roundWords.size + " ")
		// This shuffle randomizes the word column; setupOptions shuffles the option column
		// separately.
		roundWords.shuffle()
		//控制显示
		startResp?.let {
			//使用中译选择 translationSelectionSwitch：1  ，使用图形选择 graphicSelectionSwitch:1  会随机显示二选一
			// 使用中译选择 translationSelectionSwitch：1  ，使用图形选择 graphicSelectionSwitch:0
			// 使用中译选择 translationSelectionSwitch：0  ，使用图形选择 graphicSelectionSwitch:1
			// 使用中译选择 translationSelectionSwitch：0  ，使用图形选择 graphicSelectionSwitch:0
			val isTypeTextEnabled = it.translationSelectionSwitch
			// Any value other than IS_OPEN or NO_OPEN matches no branch below, so no mode is
			// chosen and setupOptions is not called for this round.
			val isTypeImgEnabled = it.graphicSelectionSwitch
			if (IS_OPEN == isTypeTextEnabled && IS_OPEN == isTypeImgEnabled) {
				// 是否用图片，使用中译选择 translationSelectionSwitch：1  ，使用图形选择 graphicSelectionSwitch:1
				chooseOptionType(false)
			} else if (IS_OPEN == isTypeTextEnabled && NO_OPEN == isTypeImgEnabled) {
				// 使用中译选择，使用中译选择 translationSelectionSwitch：1  ，使用图形选择 graphicSelectionSwitch:0
				setOptionType(true)
			} else if (NO_OPEN == isTypeTextEnabled && IS_OPEN == isTypeImgEnabled) {
				// 使用图片，使用中译选择 translationSelectionSwitch：0  ，使用图形选择 graphicSelectionSwitch:1
				chooseOptionType(true)
			} else if (NO_OPEN == isTypeTextEnabled && NO_OPEN == isTypeImgEnabled) {
				// 使用中译选择 translationSelectionSwitch：0  ，使用图形选择 graphicSelectionSwitch:0
				// 按两者都开启的策略处理
				chooseOptionType(false)
			}
		}
	}

	/**
	 * 词库随机显示item和选项
	 */
	private fun setupOptions() {
		//配置各个item状态
		if (optionType == TYPE_TEXT) {
			Log.e("errorword", "setOptionData mWordWordList :" + roundWords.size + " ")

			roundWords.forEachIndexed { index, wordItem ->
				wordTextItems[index].setData(wordItem)
			}

			wordTextItems.forEachIndexed { index, view ->
				view.visibility = if (index < roundWords.size) View.VISIBLE else View.GONE
				// Setting VISIBLE or GONE explicitly undoes the INVISIBLE left on matched items
				// from the previous round and hides slots beyond a short final round.
				if (index < roundWords.size) {
					view.resetUI()
				}
			}

			// A separate permutation of 0 until roundWords.size places the same words in the
			// option column in another order, and optionWords records that order so a tapped
			// option slot maps back to its word. Example: indexList [2, 0, 1] puts round word 2 in
			// option slot 0.
			val indexList = (0 until roundWords.size).toMutableList()
			indexList.shuffle()
			indexList.forEachIndexed { index, value ->
				optionTextItems[index].setData(roundWords[value])
				optionWords.add(roundWords[value])
			}

			optionTextItems.forEachIndexed { index, view ->
				view.visibility = if (index < optionWords.size) View.VISIBLE else View.GONE
				if (index < roundWords.size) {
					view.resetUI()
				}
			}

		} else {

			roundWords.forEachIndexed { index, wordItem ->
				wordImageItems[index].setData(wordItem)
			}

			wordImageItems.forEachIndexed { index, view ->
				view.visibility = if (index < roundWords.size) View.VISIBLE else View.GONE
				if (index < roundWords.size) {
					view.resetUI()
				}

			}

			// Same permutation logic as the text branch, applied to the image views.
			val indexList = (0 until roundWords.size).toMutableList()
			indexList.shuffle()
			indexList.forEachIndexed { index, value ->
				optionImageItems[index].setData(roundWords[value])
				optionWords.add(roundWords[value])
			}

			optionImageItems.forEachIndexed { index, view ->
				view.visibility = if (index < optionWords.size) View.VISIBLE else View.GONE
				if (index < roundWords.size) {
					view.resetUI()
				}
			}
		}
	}

	override fun setViewListeners() {
		mDataBinding.ivBack.setOnClickListener(object : OnSingleClickWordbankListener() {
			override fun onSingleClick(v: View?) {
				onBackPressed()
			}
		})

		// Relies on the view lists filled in initializeViews; with empty lists no item gets a
		// listener. Each listener stores its own slot and is ignored while clickable is false
		// during feedback.
		wordTextItems.forEachIndexed { index, view ->
			view.setOnClickListener(object : OnSingleClickWordbankListener() {
				override fun onSingleClick(v: View?) {
					if (clickable) {
						selectedWordIndex = index
						onWordClicked()
					}
				}
			})
		}

		optionTextItems.forEachIndexed { index, view ->
			view.setOnClickListener(object : OnSingleClickWordbankListener() {
				override fun onSingleClick(v: View?) {
					if (clickable) {
						selectedOptionIndex = index
						onOptionClicked()
					}
				}
			})
		}

		wordImageItems.forEachIndexed { index, view ->
			view.setOnClickListener(object : OnSingleClickWordbankListener() {
				override fun onSingleClick(v: View?) {
					if (clickable) {
						selectedWordIndex = index
						onWordClicked()
					}
				}
			})
		}

		optionImageItems.forEachIndexed { index, view ->
			view.setOnClickListener(object : OnSingleClickWordbankListener() {
				override fun onSingleClick(v: View?) {
					if (clickable) {
						selectedOptionIndex = index
						onOptionClicked()
					}
				}
			})
		}
	}

	override fun onBackPressed() {
		// Before data arrives, or once all words are matched, back closes directly; otherwise the
		// exit dialog asks first.
		if (startResp != null) {
			if (completedCount != allWords.size) {
				showExitTipDialog()
			} else {
				finish()
			}
		} else {
			finish()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with loadSound in initializeViews.
		SoundUtils.releaseSound()
	}

	/**
	 * 退出提示弹窗
	 */
	private fun showExitTipDialog() {
		val hintDialog =
			WordBankOneLineConfirmDialog("你还未完成练习哦~", "是否要退出练习", "取 消", "退 出")
		hintDialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
			override fun onDismiss(dialogInterface: DialogInterface) {
				// Any dismissal closes the dialog, but only a confirmed one finishes the activity.
				if (hintDialog.isConfirm()) {
					finish()
				}
			}
		})
		hintDialog.show(supportFragmentManager, "")
	}

	companion object {
		@JvmStatic
		fun start(context: Context, wordLibraryId: String) {
			// The library id goes under the key that initData reads.
			val intent = Intent(context, UnfamiliarWordStudyActivity::class.java)
			intent.putExtra("wordLibraryId", wordLibraryId)
			context.startActivity(intent)
		}

		const val TYPE_TEXT = 0 // 标识文本模式
		const val TYPE_IMAGE = 1 // 标识图片模式

		/**
		 * Compared as strings against translationSelectionSwitch and graphicSelectionSwitch in
		 * loadRound.
		 */
		const val IS_OPEN: String = "1"

		const val NO_OPEN: String = "0"
	}
}
