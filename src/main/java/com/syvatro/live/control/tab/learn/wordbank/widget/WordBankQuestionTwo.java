/*
 * A detail card for one word. It shows the name, the phonetic, an optional image, Chinese and
 * English meanings and example sentences, with playback of the word's pronunciation. setData fills
 * the card and wires the continue button, which forwards taps to the listener. showMyAudioView and
 * hideBottombtn adjust the card afterwards, adding a row that replays the user's own recording or
 * hiding the continue button.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.synolor.common.network.bean.gf.PartOfSpeechListBean;
import com.synolor.common.network.bean.gf.WordBean;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils;
import com.syvatro.live.databinding.WordBankQuestionTwoBinding;

import java.util.ArrayList;
import java.util.List;

public class WordBankQuestionTwo extends LinearLayout {

    private WordBankQuestionTwoBinding binding;
    private Context context;
    /**
     * Read only in setData, to decide whether the pronunciation starts playing at once.
     */
    private Boolean isAutoPlay = false;
    private OnWordBankQuestionTwoListener listener;
    private String audioUrl;

    public interface OnWordBankQuestionTwoListener{
        void onContinue();// 点击continue
    }

    // 显示我的录音播放控件
    public void showMyAudioView(String audioUrl) {
        binding.llMyAudio.setVisibility(VISIBLE);
        this.audioUrl = audioUrl;
        // The row is shown even for an empty URL. In that case the player's source is cleared.
        if (!TextUtils.isEmpty(audioUrl)) {
            binding.playMyAudio.setPlayImage(R.drawable.play_my_audio_icon);
            binding.playMyAudio.setAudioUrl(audioUrl);
        } else {
            binding.playMyAudio.setAudioUrl("");
        }
    }





    public WordBankQuestionTwo(Context context) {
        this(context, null);
    }

    public WordBankQuestionTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordBankQuestionTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * setData never touches this visibility, so the button stays hidden for the life of this view.
     */
    public void hideBottombtn(){
        binding.bottomBtn.setVisibility(GONE);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.word_bank_question_two, this, true);
        // The continue button type is fixed here at "5".
        binding.bottomBtn.setBtnType("5");
    }

    /**
     * Must run before the card shows anything. The continue tap reads the listener field at click
     * time, so the listener may be set before or after this call.
     */
    public void setData(WordBean word, boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        binding.tvWord.setText(word.getName());
        if (TextUtils.isEmpty(word.getPhonetic())) {
            // 没有音标
            binding.tvPhonetic.setVisibility(GONE);
        } else {
            // 有音标
            binding.tvPhonetic.setVisibility(VISIBLE);
            // Example: "ə" becomes "/ə/", while "/ə/" is shown unchanged.
            if (word.getPhonetic().startsWith("/")){
                binding.tvPhonetic.setText(word.getPhonetic());
            }else {
                binding.tvPhonetic.setText("/"+word.getPhonetic()+"/");
            }
        }
        if (TextUtils.isEmpty(word.getImageUrl())) {
            binding.ivWord.setVisibility(GONE);
        } else {
            binding.ivWord.setVisibility(VISIBLE);
            String imageUrl = word.getImageUrl();
            WordBankUtils.setImageView(context, imageUrl, binding.ivWord);
        }
        // 从wordBean中拿出三个list
        List<PartOfSpeechListBean> paraphraseChineseList = new ArrayList<>();
        List<PartOfSpeechListBean> paraphraseEnglishList = new ArrayList<>();
        List<PartOfSpeechListBean> exampleSentenceList = new ArrayList<>();
        // A single entry can land in all three lists. An entry with only a Chinese meaning lands
        // only in the first. A null or empty list leaves all three empty.
        if (word.getPartOfSpeechList() != null && word.getPartOfSpeechList().size() > 0) {
            for (PartOfSpeechListBean bean : word.getPartOfSpeechList()) {
                if (!TextUtils.isEmpty(bean.getChineseMeaning()))
                    paraphraseChineseList.add(bean);
                if (!TextUtils.isEmpty(bean.getEnglishMeaning())) {
                    paraphraseEnglishList.add(bean);
                }
                if (!TextUtils.isEmpty(bean.getEnglishExample())) {
                    exampleSentenceList.add(bean);
                }
            }
        }
        // 释义英文标题需要控制显示
        if (paraphraseEnglishList.size() > 0) {
            binding.tvParaphraseEn.setVisibility(VISIBLE);
            binding.ivParaphraseEn.setVisibility(VISIBLE);
        } else {
            binding.tvParaphraseEn.setVisibility(GONE);
            binding.ivParaphraseEn.setVisibility(GONE);
        }
        // 例句标题需要控制显示
        if (exampleSentenceList.size() > 0) {
            binding.tvExampleSentence.setVisibility(VISIBLE);
            binding.ivExampleSentence.setVisibility(VISIBLE);
        } else {
            binding.tvExampleSentence.setVisibility(GONE);
            binding.ivExampleSentence.setVisibility(GONE);
        }

        // The same view type gets the Chinese list with true and the English list with false.
        binding.paraphraseViewZh.setData(paraphraseChineseList, true);
        binding.paraphraseViewEN.setData(paraphraseEnglishList, false);
        binding.exampleSentenceView.setData(exampleSentenceList);
        if(!TextUtils.isEmpty(word.getPronunciationMp3Url())){
            binding.playWord.setAudioUrl(word.getPronunciationMp3Url());
            // With no URL the source is cleared below and autoplay is skipped.
            if (this.isAutoPlay){
                binding.playWord.startPlay();
            }
        }else{
            binding.playWord.setAudioUrl("");
        }

        binding.bottomBtn.setOnBottomClickListener(new WordBankBottomBtn.OnBottomClickListener() {
            @Override
            public void onClick() {
                if (listener !=null){
                    listener.onContinue();
                }
            }
        });
    }

    public void setOnWordBankQuestionTwoListener(OnWordBankQuestionTwoListener listener) {
        this.listener = listener;
    }
}
