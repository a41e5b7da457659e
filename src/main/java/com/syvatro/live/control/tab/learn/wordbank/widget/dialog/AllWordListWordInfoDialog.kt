/*
 * Shows details for one word in a dialog fragment. onCreateView inflates the layout into
 * contentView, then onActivityCreated calls initViews, which looks up child views, wires the close
 * icon and starts loadWordInfo. A successful word request fills the question view and chains a
 * follow-read request. Every request goes into a shared CompositeDisposable that is cleared when
 * the view is destroyed. Callers can read isConfirm after dismissal.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.FollowReadAudioUrlParmas
import com.synolor.common.network.bean.gf.WordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * wordId comes only from the constructor and is the key for the first network request.
 */
class AllWordListWordInfoDialog constructor(val wordId: String) : BaseDialogFragment() {

    private lateinit var contentView: View
    private lateinit var wordBankQuestionTwoView: WordBankQuestionTwo
    private lateinit var closeIv: ImageView
    private lateinit var negativeTv: TextView
    private lateinit var positiveTv: TextView

    /**
     * Stays false unless the positive branch of clickListener runs; isConfirm exposes it.
     */
    private var confirm = false

    /**
     * Requests started by this dialog; disposed when its view is destroyed.
     */
    private val retrofitSubscribers = CompositeDisposable()

    /**
     * Registering every subscriber here ties its lifetime to the dialog's view.
     */
    private fun addRetrofitSubscriber(subscriber: Disposable) {
        retrofitSubscribers.add(subscriber)
    }

    override fun onDestroyView() {
        // clear() disposes every pending request but keeps the container usable, so callbacks
        // cannot reach views after they are released.
        retrofitSubscribers.clear()
        super.onDestroyView()
    }
    /**
     * Sets confirm to true before dismiss(), so a caller that reacts to dismissal already sees the
     * final value; the negative branch leaves it false.
     */
    private val clickListener: OnSingleClickWordbankListener = object : OnSingleClickWordbankListener() {

        override fun onSingleClick(view: View) {
            //关闭
            if (view === negativeTv) {
                dismiss()
            }
            // 确定
            else if (view === positiveTv) {
                confirm = true
                dismiss()
            }
        }
    }

    /**
     * Uses the id from the returned WordBean rather than the constructor's wordId, and registers
     * the request like the first one.
     */
    private fun getMyAudioUrl(wordId: String) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getFollowReadInfoAPI(wordId),
                object : BaseGfSubscriber<FollowReadAudioUrlParmas>() {

                    override fun onNewSuccess(paramsInfo: FollowReadAudioUrlParmas?) {
                    }

                    override fun onNewFailed(errCode: Int, msg: String, bean: FollowReadAudioUrlParmas?, hasShowToast: Boolean) {

                    }
                }))
    }

    /**
     * 获取生字信息
     */
    private fun loadWordInfo() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getWordInfoAPI(wordId),
                object : BaseGfSubscriber<WordBean?>() {

                    override fun onNewSuccess(wordBean: WordBean?) {
                        // A null body shows nothing and skips the follow-read request.
                        wordBean?.let {
                            wordBankQuestionTwoView.setData(it, true)
                            getMyAudioUrl(it.wordId)
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, bean: WordBean?, hasShowToast: Boolean) {
                        // Shows the server message whatever hasShowToast says.
                        XToast.show(context, msg, null)
                    }
                }))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run after onCreateView, because initViews reads the lateinit contentView.
        initViews()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(layoutInflater, container, bundle)
        contentView = layoutInflater.inflate(R.layout.dialog_all_word_list_word_info, container)
        return contentView
    }

    /**
     * View lookups come before loadWordInfo, because its success callback uses
     * wordBankQuestionTwoView.
     */
    private fun initViews() {
        wordBankQuestionTwoView = contentView.findViewById(R.id.question_two)
        closeIv = contentView.findViewById(R.id.iv_close)
        closeIv.setOnClickListener(object : OnSingleClickWordbankListener() {

            // Closing through the icon leaves confirm unchanged.
            override fun onSingleClick(view: View?) {
               dismiss()
            }
        })
        wordBankQuestionTwoView.hideBottombtn()
        loadWordInfo()
    }

    /**
     * 是否点了确定按钮
     */
    fun isConfirm(): Boolean {
        return confirm
    }

}
