/*
 * Shows the details of a single word: its text, phonetic, image, pronunciation audio, Chinese and
 * English meanings, example sentences and the user's own follow-read recording. One of two factory
 * methods stores either an UnfamiliarWordRecords or a DetailListBean together with the
 * isUnfamiliad flag, and initData uses that flag to choose where the word id comes from.
 * loadWordInfo fills the views and then triggers loadFollowReadInfo for the recording. The onShow
 * and onHide methods keep isShown current, so pronunciation plays automatically only while the
 * fragment is visible, and the last played URL can be replayed later.
 */
package com.syvatro.live.control.tab.learn.wordbank.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.FollowReadAudioUrlParmas
import com.synolor.common.network.bean.gf.PartOfSpeechListBean
import com.synolor.common.network.bean.gf.UnfamiliarWordRecords
import com.synolor.common.network.bean.gf.WordBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.databinding.FragmentWordDetailInfoBinding

class WordDetailInfoFragment: BaseDataBindingFragment<FragmentWordDetailInfoBinding>() {

    private var wordRecord: UnfamiliarWordRecords? = null
    private var detailListBean: DetailListBean? = null
    private var isUnfamiliar = false
    /**
     * Set only when the pronunciation started playing on load; onShow replays it on every later
     * show.
     */
    private var audioUrl: String? = null

    /**
     * Starts as true, so a word response that arrives before any onHide plays its pronunciation
     * immediately.
     */
    private var isShown = true

    companion object {
        @JvmStatic
        fun newInstance(wordinfo: UnfamiliarWordRecords): WordDetailInfoFragment {
            val fragment = WordDetailInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("wordinfo", wordinfo)
            bundle.putBoolean("isUnfamiliad", true)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance2(detailListBean: DetailListBean): WordDetailInfoFragment {
            val fragment = WordDetailInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("detailListBean", detailListBean)
            bundle.putBoolean("isUnfamiliad", false)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * In the unfamiliar case the id is wordRecord.wordId; otherwise it is
     * detailListBean.word.wordId. A missing argument means no request is made.
     */
    override fun initData() {
        arguments?.let {
            wordRecord = it.getSerializable("wordinfo") as UnfamiliarWordRecords?
            detailListBean = it.getSerializable("detailListBean") as DetailListBean?
            isUnfamiliar = it.getBoolean("isUnfamiliad")
        }
        if (isUnfamiliar){
            wordRecord?.let { loadWordInfo(it.wordId) }
        }else{
            detailListBean?.let { loadWordInfo(it.word.wordId) }
        }
    }


    override fun initListener() {
        // Tapping the covering view hides only that view, revealing what it covers.
        mDataBinding.mClNoSeeView.setOnClickListener { hideNoSeeView(it) }
    }

    private fun hideNoSeeView(view: View) {
        view.gone()
    }

    /**
     * Shows the recording row only when the server returns a non-empty audioUrl, and hides it
     * otherwise.
     */
    private fun loadFollowReadInfo(wordId: String) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getFollowReadInfoAPI(wordId), object : BaseGfSubscriber<FollowReadAudioUrlParmas?>() {
            override fun onNewSuccess(data: FollowReadAudioUrlParmas?) {
                data ?: return
                if (!TextUtils.isEmpty(data.audioUrl)) {
                    mDataBinding.llMyAudio.visibility = View.VISIBLE
                    mDataBinding.playMyAudio.setPlayImage(R.drawable.play_my_audio_icon)
                    mDataBinding.playMyAudio.setAudioUrl(data.audioUrl)
                } else {
                    mDataBinding.llMyAudio.visibility = View.GONE
                }
            }

            // Failures are silent; the recording row keeps whatever visibility it had.
            override fun onNewFailed(errCode: Int, msg: String, data: FollowReadAudioUrlParmas?, hasShowToast: Boolean) {}
        }))
    }


    /**
     * Stops pronunciation playback when the fragment is hidden, and the cleared flag keeps a late
     * response from autoplaying.
     */
    override fun onHide() {
        super.onHide()
        isShown = false
        mDataBinding.playWord.stopPlay()
    }

    override fun onShow() {
        super.onShow()
        isShown = true
        // An empty audioUrl, such as when the word has no mp3 or was hidden when it loaded, leaves
        // playback untouched.
        if (!TextUtils.isEmpty(audioUrl)){
            mDataBinding.playWord.setAudioUrl(audioUrl)
            mDataBinding.playWord.startPlay()
        }
    }

    private fun loadWordInfo(wordId: String) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getWordInfoAPI(wordId), object : BaseGfSubscriber<WordBean?>() {
            override fun onNewSuccess(word: WordBean?) {
                word ?: return
                // The follow-read request uses the id from the response, not the id that was
                // passed in.
                loadFollowReadInfo(word.wordId)
                mDataBinding.tvWord.text = word.name
                if (TextUtils.isEmpty(word.phonetic)) {
                    mDataBinding.tvPhonetic.visibility = View.GONE
                } else {
                    mDataBinding.tvPhonetic.visibility = View.VISIBLE
                    // Already-delimited phonetics are kept as they are, while "kæt" is shown as
                    // "/kæt/".
                    if (word.phonetic.startsWith("/")) {
                        mDataBinding.tvPhonetic.text = word.phonetic
                    } else {
                        mDataBinding.tvPhonetic.text = "/" + word.phonetic + "/"
                    }
                }
                if (TextUtils.isEmpty(word.imageUrl)) {
                    mDataBinding.ivWord.visibility = View.GONE
                } else {
                    mDataBinding.ivWord.visibility = View.VISIBLE
                    WordBankUtils.setImageView(requireContext(), word.imageUrl, mDataBinding.ivWord)
                }

                // When the response arrives while hidden, neither the player nor audioUrl is set,
                // so a later onShow has nothing to replay.
                if (isShown){
                    if (!TextUtils.isEmpty(word.pronunciationMp3Url)){
                        mDataBinding.playWord.setAudioUrl(word.pronunciationMp3Url)
                        mDataBinding.playWord.startPlay()
                        audioUrl = word.pronunciationMp3Url
                    }else{
                        mDataBinding.playWord.setAudioUrl("")
                    }
                }

                val meanings = mutableListOf<PartOfSpeechListBean>()
                val englishMeanings = mutableListOf<PartOfSpeechListBean>()
                val englishExamples = mutableListOf<PartOfSpeechListBean>()

                // One entry can land in several lists. An entry with both an English meaning and
                // an English example appears in both englishMeanings and englishExamples.
                if (word.partOfSpeechList != null){
                    for (bean in word.partOfSpeechList){
                        if (!TextUtils.isEmpty(bean.chineseMeaning)){
                            meanings.add(bean)
                        }
                        if (!TextUtils.isEmpty(bean.englishMeaning)){
                            englishMeanings.add(bean)
                        }
                        if (!TextUtils.isEmpty(bean.englishExample)){
                            englishExamples.add(bean)
                        }
                    }
                }

                // The English meaning and example headers, each a text and an icon, are shown only
                // when their list has at least one entry.
                if (englishMeanings.size>0){
                    mDataBinding.tvParaphraseEn.visibility = View.VISIBLE
                    mDataBinding.ivParaphraseEn.visibility = View.VISIBLE
                }else{
                    mDataBinding.tvParaphraseEn.visibility = View.GONE
                    mDataBinding.ivParaphraseEn.visibility = View.GONE
                }
                if (englishExamples.size > 0){
                    mDataBinding.tvExampleSentence.visibility = View.VISIBLE
                    mDataBinding.ivExampleSentence.visibility = View.VISIBLE
                }else{
                    mDataBinding.tvExampleSentence.visibility = View.GONE
                    mDataBinding.ivExampleSentence.visibility = View.GONE
                }

                mDataBinding.paraphraseViewZh.setData(meanings, true)
                mDataBinding.paraphraseViewEN.setData(englishMeanings, false)
                mDataBinding.exampleSentenceView.setData(englishExamples)

            }

            // Shows the server message, and the word views keep their layout defaults.
            override fun onNewFailed(errCode: Int, msg: String, data: WordBean?, hasShowToast: Boolean) {
                XToast.show(context, msg, null)
            }
        }))
    }


    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_word_detail_info
    }

    override fun getStatisticTag(): String {
        return "WordDetailInfoFragment"
    }

}
