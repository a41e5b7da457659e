/*
 * Shows a bottom-anchored feedback sheet where the user picks problem categories from a grid and
 * may type up to 100 characters, then posts the choices for one question. Categories come from the
 * shared TtFeedBackHelper cache when it has data, otherwise from a network fetch straight into the
 * adapter. Submitting collects the selected codes, adds a custom-text code when text was typed,
 * maps the question label to an API type and sends it. Dismissing hides the keyboard and clears
 * the selection flags on the cached entries.
 */
package com.syvatro.live.control.timu.feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.synolor.common.network.bean.request.timu.QuestionProblemFeed
import com.synolor.common.network.bean.request.timu.TimuFeedBackEntity
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.DetachDialogDismissListener
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.util.KeyBoardUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.timu_feedback_dialog.*

class TimuFeedBackDialog(
        context: Context,
        private var questionId: Int,
        private var questionSubId: Int,
        private var questionType: String,
        private var answerType: String
) : Dialog(context, R.style.TwoTeacherCurriculumDetailLessonDialogStyle) {
    // questionType arrives as a display label, and commitFeedBack turns it into one of these API
    // type values; TYPE_SELF_DEFINE marks that free text was entered.
    companion object {
        const val TAG = "TimuFeedBackDialog"
        const val TYPE_EXERCISE = "COMMON_QUESTION"
        const val TYPE_WORD = "ENGLISH_WORD_EXERCISE"
        const val TYPE_SPELL = "ENGLISH_PRONUNCIATION"
        const val TYPE_SENTENCE = "ENGLISH_SENTENCE_PATTERN"
        const val TYPE_SELF_DEFINE = "SELF_DEFINE"
    }

    // Created on first use, which is the grid binding in onCreate, so getData and the click
    // handlers all work on this one instance.
    val adapter: TimuFeedBackAdapter by lazy { TimuFeedBackAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.timu_feedback_dialog)
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen width at the
        // bottom edge.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }
        // Clicks go to onFeedBackItemClick, which flips selection and hands the list back to the
        // adapter.
        mGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onFeedBackItemClick(parent, view, position, id)
        }
        mGridView.adapter = adapter

        mClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
        getData()
        mSubmitBtnTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                commitFeedBack()
            }
        })



        // Every way of closing, including the close button and a successful submit, ends up in
        // onDialogDismissed through this listener.
        setOnDismissListener(DetachDialogDismissListener.wrap(DialogInterface.OnDismissListener { onDialogDismissed(it) }))
        val dataMap = HashMap<String, String>()
        dataMap["AnswerType"] = answerType
        dataMap["QuestionType"] = questionType
        mDescriptionEt.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The counter tracks the current length, so typing 7 characters shows "7/100"; once
            // the field is empty the counter is hidden rather than showing 0.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    mLengthTip.visibility = View.INVISIBLE
                } else {
                    mLengthTip.visibility = View.VISIBLE
                    mLengthTip.text = "${s?.length}/100"
                }
            }

        })
        // The watcher only runs on edits, so the counter is hidden here for the initial empty
        // field.
        mLengthTip.visibility = View.INVISIBLE
        // Caps input at 100 characters, matching the denominator shown in the counter.
        mDescriptionEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
    }

    private fun getData() {
        // Uses the cached category list when present; otherwise fetches it, and a failed fetch
        // leaves the grid with no items.
        if (!TtFeedBackHelper.getInstance().hasQuestionTypeData()) {
            TtFeedBackHelper.getInstance().getFeedBackFromHttps(object : BaseNewSubscriber<List<TimuFeedBackEntity>?>() {

                override fun onNewSuccess(data: List<TimuFeedBackEntity>?) {
                    data?.let {
                        adapter.setData(data)
                    }
                }

                override fun onNewFailed(errCode: Int, msg: String, data: List<TimuFeedBackEntity>?, hasShowToast: Boolean) {

                }

            })
        } else {
            adapter.setData(TtFeedBackHelper.getInstance().timuFeedBackList)
        }
    }


    // Toggles every entry whose code equals the clicked entry's code, so duplicate codes flip
    // together; the list is then set again so the grid redraws.
    private fun onFeedBackItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val items = adapter.feedBackList
        items.forEach {
            if (items[position].code == it.code) {
                it.isSelected = !it.isSelected
            }
        }
        adapter?.setData(items)

    }

    // Resets isSelected only on the helper's cached list when it has data, so a later dialog built
    // from that cache starts with nothing selected.
    private fun onDialogDismissed(di: DialogInterface?) {
        KeyBoardUtil.hideKeyboard(context, mDescriptionEt)
        if (TtFeedBackHelper.getInstance().hasQuestionTypeData()) {
            TtFeedBackHelper.getInstance().timuFeedBackList.forEach {
                it.isSelected = false
            }
        }

    }

    // For example, two selected items plus typed text give three codes, with TYPE_SELF_DEFINE
    // last; no selection and no text stops with a prompt toast and sends nothing.
    fun commitFeedBack() {
        val description = mDescriptionEt.text.toString().trim()
        val problemFeed = QuestionProblemFeed()
        val feedBackList = adapter.feedBackList
        val list = ArrayList<String>()
        for (feedBack in feedBackList) {
            if (feedBack.isSelected) {
                list.add(feedBack.code)
            }
        }
        if (!TextUtils.isEmpty(description)) {
            list.add(TYPE_SELF_DEFINE)
        }

        if (TextUtils.isEmpty(description) && list.size == 0) {
            XToast.show(context, "请选择问题类型或输入内容", null, 0, 1)
            return
        }

        problemFeed.problemDescription = mDescriptionEt.text.toString().trim()
        problemFeed.problemCode = list
        problemFeed.questionId = questionId
        problemFeed.questionSubId = questionSubId
        // Matches three fixed labels to the sentence, word and pronunciation types; any other
        // label, including unknown ones, is sent as TYPE_EXERCISE.
        when (questionType) {
            "句型练习" -> {
                problemFeed.questionType = TYPE_SENTENCE
            }
            "单词练习" -> {
                problemFeed.questionType = TYPE_WORD
            }
            "自然拼读" -> {
                problemFeed.questionType = TYPE_SPELL
            }
            else -> {
                problemFeed.questionType = TYPE_EXERCISE
            }
        }

        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.commitQuestion(problemFeed), object : BaseNewSubscriber<Any?>(){

            // On success the user gets a toast, the keyboard is hidden and the dialog closes,
            // which triggers the selection reset.
            override fun onNewSuccess(data: Any?) {
                XToast.show(context, "提交成功", null, 0, 1)
                val dataMap = HashMap<String, String>()
                dataMap["AnswerType"] = answerType
                dataMap["QuestionType"] = questionType
                KeyBoardUtil.hideKeyboard(context, mDescriptionEt)
                dismiss()

            }

            // On failure the dialog stays open with its input kept, so the user can retry, and the
            // server message is shown and logged.
            override fun onNewFailed(errCode: Int, msg: String, data: Any?, hasShowToast: Boolean) {
                XToast.show(context, msg, null, 0, 1)
                KLog.d(TAG, msg)
            }

        })
    }

    // The grid's adapter is removed before the base dismissal runs.
    override fun dismiss() {
        mGridView.adapter = null
        super.dismiss()
    }
}
