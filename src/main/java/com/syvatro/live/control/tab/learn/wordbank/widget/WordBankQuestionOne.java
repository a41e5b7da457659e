/*
 * Renders one multiple-choice word question inside a RelativeLayout and reports the learner's
 * choice through OnWordBankQuestionOneListener. setData finds the word in allWordList and shows
 * its name, phonetic, picture and audio. chooseOptionMode then decides between text and picture
 * options from two study switches, and setOptionData fills up to four slots from positions drawn
 * by pickOptionPositions. A click on an option or on the see-answer text goes through
 * showTextAnswer or showImageAnswer, which mark the slot, reveal the bottom button and may call
 * onSelect, and the bottom button later calls onContinue. selectedWordId, answered and
 * optionWordList are shared by these handlers, so setData has to run before any click is handled.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.synolor.common.network.bean.gf.DetailListBean;
import com.synolor.common.network.bean.gf.PartOfSpeechListBean;
import com.synolor.common.network.bean.gf.StartStudyWordBean;
import com.synolor.common.network.bean.gf.WordBean;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener;
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils;
import com.syvatro.live.databinding.WordBankQuestionOneBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Single-choice question for one word: shows the word, its phonetic, picture and audio, plus up to
 * four options drawn from allWordList, given either as meanings (text) or as pictures (image).
 */
public class WordBankQuestionOne extends RelativeLayout {
    /**
     * Value of questionType, set by applyOptionType and read by the see-answer handler to choose
     * between the text and the picture slot of the same index.
     */
    public static final int TYPE_TEXT = 0;//文字选择
    public static final int TYPE_IMAGE = 1;//图片选择
    /**
     * Compared with the study switches as strings in chooseOptionMode; a null or any other value
     * matches neither constant and falls through to the mixed mode.
     */
    public static final String IS_OPEN = "1";
    public static final String NO_OPEN = "0";

    public Context context;
    public WordBankQuestionOneBinding binding;
    public StartStudyWordBean studyWordBean;
    /**
     * Source of the correct word and of every distractor; positions in this list are what
     * pickOptionPositions returns.
     */
    public List<DetailListBean> allWordList;
    /**
     * Only read once in setData, to turn the caller's index into the word id that is then searched
     * for in allWordList.
     */
    public List<DetailListBean> filterWordList;
    /**
     * Holds a position in allWordList, not in filterWordList, after setData has run.
     */
    public int currentWordIndex;
    public WordBean currentWord;//当前单词bean
    /**
     * Filled only by setOptionData, which adds up to four words per call.
     */
    public List<WordBean> optionWordList =new ArrayList<>();//选项的数据（最多4个）
    public int questionType = TYPE_TEXT;//当前题的选择类型
    /**
     * Taken in setData and passed unchanged to both listener callbacks.
     */
    public long startTime = 0;
    /**
     * Set by the see-answer handler; once true, showTextAnswer and showImageAnswer skip onSelect
     * and the bottom button reports an inaccurate answer.
     */
    public boolean answered = false;//是否看了答案
    public boolean isLast = false;
    /**
     * Empty until the first choice; because the option handlers only act while it is empty, only
     * the first click or the see-answer action decides the answer, and nothing in this class
     * clears it.
     */
    public String selectedWordId;

    public interface OnWordBankQuestionOneListener {
        /**
         * Called from the bottom button; isAccurate is false whenever the answer was revealed or
         * no option was chosen.
         */
        void onContinue(long startTime, boolean isAccurate, boolean answered, boolean isLastWord);

        /**
         * Called at the moment an option is chosen by the learner, never after the answer was
         * revealed.
         */
        void onSelect(long startTime, boolean isAccurate, boolean answered, boolean isLastWord);
    }

    public OnWordBankQuestionOneListener listener;

    public void setOnWordBankQuestionOneListener(OnWordBankQuestionOneListener listener) {
        this.listener = listener;
    }

    public WordBankQuestionOne(Context context) {
        this(context, null);
    }

    public WordBankQuestionOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each shorter constructor delegates here, so every instance inflates its layout once on
     * creation.
     */
    public WordBankQuestionOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBinding();
    }

    /**
     * 初始化页面
     */
    public final void initBinding() {
        // Attaches the inflated layout to this view, so the binding's views are children of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.word_bank_question_one, this, true);
        binding.bottomBtn.setBtnType("5");
    }

    /**
     * 设置数据
     *
     * @param studyWordBean     学习单词数据
     * @param currentWordIndex  当前单词在过滤后的单词中的位置
     * @param isReview          是否是复习
     * @param allWordList       全部单词
     * @param filterWordList    过滤后的单词
     * @param isNeedAutoPlay    是否在变换到此页面时自动播放声音
     * @param isLast            是否是最后一页
     */
    public void setData(StartStudyWordBean studyWordBean, int currentWordIndex, boolean isReview, List<DetailListBean> allWordList, List<DetailListBean> filterWordList, boolean isNeedAutoPlay, boolean isLast) {
        // Restarted on every setData call, so the time sent to the listener covers only the
        // current question.
        startTime = System.currentTimeMillis();
        this.studyWordBean = studyWordBean;
        this.allWordList = allWordList;
        this.filterWordList = filterWordList;
        this.isLast = isLast;
        //获取当前单词在全部单词中的位置
        for (int i = 0; i < this.allWordList.size(); i++) {
            // Compares word ids rather than positions because the two lists can differ; if several
            // entries share the id the last one wins, and if none matches the field keeps its
            // earlier value.
            if (this.allWordList.get(i).getWord().getWordId().equals(this.filterWordList.get(currentWordIndex).getWord().getWordId())) {
                this.currentWordIndex = i;
            }
        }
        // currentWord is read by every later step, including the answer checks, so this must come
        // before the option setup below.
        this.currentWord = this.allWordList.get(this.currentWordIndex).getWord();
        //显示单词名称
        binding.tvWord.setText(currentWord.getName());
        //显示单词音标
        if (TextUtils.isEmpty(currentWord.getPhonetic())) {
            binding.tvPhonetic.setVisibility(GONE);
        } else {
            binding.tvPhonetic.setVisibility(VISIBLE);
            // A phonetic that already starts with a slash is shown as is; otherwise it is wrapped,
            // for example abc becomes /abc/.
            if (currentWord.getPhonetic().startsWith("/")) {
                binding.tvPhonetic.setText(currentWord.getPhonetic());
            } else {
                binding.tvPhonetic.setText("/" + currentWord.getPhonetic() + "/");
            }
        }
        //显示图片
        if (TextUtils.isEmpty(currentWord.getImageUrl())) {
            binding.rlImage.setVisibility(GONE);
        } else {
            // The picture may be hidden again later by applyOptionType when picture options are
            // chosen.
            binding.rlImage.setVisibility(VISIBLE);
            String imageUrl = currentWord.getImageUrl();
            WordBankUtils.setImageView(context, imageUrl, binding.ivWord);
        }
        //显示音频
        if (!TextUtils.isEmpty(currentWord.getPronunciationMp3Url())) {
            binding.playWord.setAudioUrl(currentWord.getPronunciationMp3Url());
            // Review pages always play the audio; other pages play it only when the caller asks
            // for it.
            if (isReview) {
                binding.playWord.startPlay();
            } else if (isNeedAutoPlay) {
                binding.playWord.startPlay();
            }
        }
        //显示选择题
        chooseOptionMode();
        //绑定点击事件
        bindOptionClickListeners();
    }

    /**
     * 绑定选项点击事件
     */
    public final void bindOptionClickListeners() {
        //选项点击事件
        binding.tvOptionsOne.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                // The index passed here is the slot position, which matches the order of
                // optionWordList built in setOptionData.
                onTextOptionClicked(0, binding.tvOptionsOne);
            }
        });
        binding.rlOptionImageOne.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onImageOptionClicked(0, binding.ivOptionSelectTagOne);
            }
        });
        binding.tvOptionsTwo.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onTextOptionClicked(1, binding.tvOptionsTwo);
            }
        });
        binding.rlOptionImageTwo.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onImageOptionClicked(1, binding.ivOptionSelectTagTwo);
            }
        });
        binding.tvOptionsThree.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onTextOptionClicked(2, binding.tvOptionsThree);
            }
        });
        binding.rlOptionImageThree.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onImageOptionClicked(2, binding.ivOptionSelectTagThree);
            }
        });
        binding.tvOptionsFour.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onTextOptionClicked(3, binding.tvOptionsFour);
            }
        });
        binding.rlOptionImageFour.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                onImageOptionClicked(3, binding.ivOptionSelectTagFour);
            }
        });
        //查看答案
        binding.tvSeeAnswer.setOnClickListener(new OnSingleClickWordbankListener() {
            @Override
            public void onSingleClick(View view) {
                // Treats revealing as choosing the correct word, so the answer views below draw
                // the correct style and no error sound plays.
                selectedWordId = currentWord.getWordId();
                // Set before the show methods run, so they skip onSelect and the last-page button
                // change.
                answered = true;
                // The correct word is always among the options, so exactly one branch matches and
                // highlights it before a missing option is read.
                if (selectedWordId.equals(optionWordList.get(0).getWordId())) {
                    if (questionType == TYPE_TEXT) {
                        showTextAnswer(binding.tvOptionsOne, false);
                    } else {
                        showImageAnswer(binding.ivOptionSelectTagOne, false);
                    }
                } else if (selectedWordId.equals(optionWordList.get(1).getWordId())) {
                    if (questionType == TYPE_TEXT) {
                        showTextAnswer(binding.tvOptionsTwo, false);
                    } else {
                        showImageAnswer(binding.ivOptionSelectTagTwo, false);
                    }
                } else if (selectedWordId.equals(optionWordList.get(2).getWordId())) {
                    if (questionType == TYPE_TEXT) {
                        showTextAnswer(binding.tvOptionsThree, false);
                    } else {
                        showImageAnswer(binding.ivOptionSelectTagThree, false);
                    }
                } else if (selectedWordId.equals(optionWordList.get(3).getWordId())) {
                    if (questionType == TYPE_TEXT) {
                        showTextAnswer(binding.tvOptionsFour, false);
                    } else {
                        showImageAnswer(binding.ivOptionSelectTagFour, false);
                    }
                }
            }
        });
        //确定或继续按钮
        binding.bottomBtn.setOnBottomClickListener(new WordBankBottomBtn.OnBottomClickListener() {
            @Override
            public void onClick() {
                // With no listener set, the button does nothing.
                if (listener != null) {
                    if (answered) {    //已经看了答案
                        listener.onContinue(startTime, false, true, isLast);
                    } else {
                        // If no option was chosen, selectedWordId is still empty and the
                        // comparison yields false.
                        listener.onContinue(startTime, currentWord.getWordId().equals(selectedWordId), false, isLast);
                    }
                }
            }
        });
    }

    /**
     * 选择题选中文字选项
     */
    public final void onTextOptionClicked(int index, BoldTextView tv_options) {
        // Reads the word before the guard, so the index must exist in optionWordList even when the
        // click is then ignored.
        String wordId = optionWordList.get(index).getWordId();
        // Makes the first choice final; later clicks, including those after the answer was
        // revealed, leave the view unchanged.
        if (TextUtils.isEmpty(selectedWordId)) {
            selectedWordId = wordId;
            showTextAnswer(tv_options, true);
        }
    }

    /**
     * 选择题选中图片选项
     */
    public final void onImageOptionClicked(int index, ImageView iv_option) {
        String wordId = optionWordList.get(index).getWordId();
        if (TextUtils.isEmpty(selectedWordId)) {
            selectedWordId = wordId;
            showImageAnswer(iv_option, true);
        }
    }

    /**
     * 显示文字的答案
     *
     * @param isNeedAnim 是否需要动画效果
     */
    public final void showTextAnswer(BoldTextView tv_options, boolean isNeedAnim) {
        tv_options.setTextColor(Color.WHITE);
        // Correctness is always judged by word id against currentWord, not by slot position.
        if (currentWord.getWordId().equals(selectedWordId)) {
            tv_options.setBackgroundResource(R.drawable.select_options_coorect2);
            // Only a correct choice made by the learner on the last page switches the bottom
            // button type; a revealed answer does not.
            if (!answered && isLast) {
                binding.bottomBtn.setBtnType("3");
            }
        } else {
            tv_options.setBackgroundResource(R.drawable.select_options_error2);
            binding.bottomBtn.setVisibility(VISIBLE);
        }
        binding.tvSeeAnswer.setVisibility(GONE);
        // Fires once per question, since this method only runs after selectedWordId was empty or
        // from the see-answer path where answered is true.
        if (!answered && listener != null) {
            listener.onSelect(startTime, currentWord.getWordId().equals(selectedWordId), answered, isLast);
        }
        binding.bottomBtn.setVisibility(VISIBLE);
        // The error sound plays only for a wrong choice, which the see-answer path can never
        // produce.
        if (!currentWord.getWordId().equals(selectedWordId)) {
            MediaPlayer errorPlayer = MediaPlayer.create(context, R.raw.error);
            // Each player releases itself when its sound ends, so no reference is kept on this
            // view.
            errorPlayer.setOnCompletionListener(mp -> mp.release());
            errorPlayer.start();
        }
    }

    /**
     * 显示图片选项
     */
    public final void showImageAnswer(ImageView iv_option, boolean isNeedAnim) {
        iv_option.setVisibility(VISIBLE);
        // Same decision as showTextAnswer, but the result is shown by the tag image over the
        // picture slot instead of the slot's background.
        if (currentWord.getWordId().equals(selectedWordId)) {
            iv_option.setImageResource(R.drawable.option_select_tag);
            if (!answered && isLast) {
                binding.bottomBtn.setBtnType("3");
            }
        } else {
            iv_option.setImageResource(R.drawable.option_select_error_tag);
            binding.bottomBtn.setVisibility(VISIBLE);
        }
        binding.tvSeeAnswer.setVisibility(GONE);
        // Sends the same arguments as the text variant, so the listener cannot tell which option
        // type was used.
        if (!answered && listener != null) {
            listener.onSelect(startTime, currentWord.getWordId().equals(selectedWordId), answered, isLast);
        }
        binding.bottomBtn.setVisibility(VISIBLE);
        if (!currentWord.getWordId().equals(selectedWordId)) {
            MediaPlayer errorPlayer = MediaPlayer.create(context, R.raw.error);
            errorPlayer.setOnCompletionListener(mp -> mp.release());
            errorPlayer.start();
        }
    }

    /**
     * 选择题选项模式
     */
    public final void chooseOptionMode() {
        // Both switches come from the study data; each is expected to be the string 1 or 0.
        String translationSelectionSwitch = studyWordBean.getTranslationSelectionSwitch();
        String graphicSelectionSwitch = studyWordBean.getGraphicSelectionSwitch();
        // Only text on and picture off gives text only, and only text off and picture on gives
        // picture only; all other combinations, including both off or unknown values, use the
        // mixed mode.
        if (IS_OPEN.equals(translationSelectionSwitch) && IS_OPEN.equals(graphicSelectionSwitch)) {
            //文字图片均显示
            setMixedOptionType();
        } else if (IS_OPEN.equals(translationSelectionSwitch) && NO_OPEN.equals(graphicSelectionSwitch)) {
            //仅文字显示
            setTextOptionType();
        } else if (NO_OPEN.equals(translationSelectionSwitch) && IS_OPEN.equals(graphicSelectionSwitch)) {
            //仅图片显示
            setImageSwitchOptionType();
        } else if (NO_OPEN.equals(translationSelectionSwitch) && NO_OPEN.equals(graphicSelectionSwitch)) {
            //文字图片均显示
            setMixedOptionType();
        } else {
            setMixedOptionType();
        }
    }

    /**
     * 文字图片均显示
     */
    public final void setMixedOptionType() {
        // Without a picture for the current word, a picture question cannot be asked, so text is
        // used.
        if (TextUtils.isEmpty(currentWord.getImageUrl())) {
            applyOptionType(true);
        } else {
            // Picture options need at least four pictured words in the whole list, counting the
            // current word.
            if (hasEnoughImages(allWordList)) {
                // Math.random times 2, floored, yields 0 or 1, so text and picture options are
                // chosen with about equal odds.
                int randomByFourWord = randomInt(0, 2);
                if (randomByFourWord == 0) {
                    applyOptionType(true);
                } else {
                    applyOptionType(false);
                }
            } else {
                applyOptionType(true);
            }
        }
    }

    /**
     * 仅文字显示
     */
    public final void setTextOptionType() {
        applyOptionType(true);
    }

    /**
     * 仅图片显示
     */
    public final void setImageSwitchOptionType() {
        // Falls back to text in the same two cases as the mixed mode, so a word without a picture
        // still gets a question.
        if (TextUtils.isEmpty(currentWord.getImageUrl())) {
            applyOptionType(true);
        } else {
            if (hasEnoughImages(allWordList)) {
                applyOptionType(false);
            } else {
                applyOptionType(true);
            }
        }
    }

    /**
     * 应用选项类型
     *
     * @param isText true为文字选择，false为图片选择
     */
    public final void applyOptionType(boolean isText) {
        // questionType must be set before any click, since the see-answer handler reads it.
        if (isText) {
            questionType = TYPE_TEXT;
            binding.llOptionTypeText.setVisibility(VISIBLE);
            binding.llOptionTypeImage.setVisibility(GONE);
        } else {
            questionType = TYPE_IMAGE;
            binding.llOptionTypeText.setVisibility(GONE);
            binding.llOptionTypeImage.setVisibility(VISIBLE);
            // Hides the question picture while the answers are pictures.
            binding.rlImage.setVisibility(GONE);
        }
        // Called after the visibility change, so both text and picture slots are filled whichever
        // type is shown.
        setOptionData(isText);
    }

    /**
     * 设置选项数据
     *
     * @param isText true为文字选择，false为图片选择
     */
    private void setOptionData(boolean isText) {
        // Returns positions in allWordList with the correct position always present; isText
        // decides whether distractors need a picture.
        List<Integer> optionList = pickOptionPositions(allWordList.size(), currentWordIndex, isText);
        // The positions come out of a HashSet, so the shuffle gives the correct answer a random
        // slot.
        Collections.shuffle(optionList);
        for (int option : optionList) {
            // Options are appended to optionWordList, and the four slots below read indices 0 to
            // 3, as far as there are options.
            this.optionWordList.add(allWordList.get(option).getWord());
        }
        // Slot one is filled without a size check, since the correct word makes the list hold at
        // least one entry.
        String optionMeaning1 = getOptionMeaning(optionWordList, 0);
        binding.tvOptionsOne.setText(optionMeaning1);
        // Picture slots are loaded even in text mode; a word without a picture reaches
        // WordBankUtils with an empty URL.
        WordBankUtils.setImageView(context, optionWordList.get(0).getImageUrl(), binding.ivOptionImageOne);
        // With fewer than four options, the slots past the last one are hidden.
        binding.tvOptionsTwo.setVisibility(optionWordList.size() > 1 ? VISIBLE : GONE);
        binding.rlOptionImageTwo.setVisibility(optionWordList.size() > 1 ? VISIBLE : GONE);
        binding.tvOptionsThree.setVisibility(optionWordList.size() > 2 ? VISIBLE : GONE);
        binding.rlOptionImageThree.setVisibility(optionWordList.size() > 2 ? VISIBLE : GONE);
        binding.tvOptionsFour.setVisibility(optionWordList.size() > 3 ? VISIBLE : GONE);
        binding.rlOptionImageFour.setVisibility(optionWordList.size() > 3 ? VISIBLE : GONE);
        // Each return stops after the last filled slot, so no index past the end of optionWordList
        // is read.
        if (optionWordList.size() < 2) {
            return;
        }
        String optionMeaning2 = getOptionMeaning(optionWordList, 1);
        binding.tvOptionsTwo.setText(optionMeaning2);
        WordBankUtils.setImageView(context, optionWordList.get(1).getImageUrl(), binding.ivOptionImageTwo);
        if (optionWordList.size() < 3) {
            return;
        }
        String optionMeaning3 = getOptionMeaning(optionWordList, 2);
        binding.tvOptionsThree.setText(optionMeaning3);
        WordBankUtils.setImageView(context, optionWordList.get(2).getImageUrl(), binding.ivOptionImageThree);
        if (optionWordList.size() < 4) {
            return;
        }
        String optionMeaning4 = getOptionMeaning(optionWordList, 3);
        binding.tvOptionsFour.setText(optionMeaning4);
        WordBankUtils.setImageView(context, optionWordList.get(3).getImageUrl(), binding.ivOptionImageFour);
    }

    /**
     * Counts every entry with a non-empty picture URL, including the current word; four or more
     * allow picture options.
     */
    public final boolean hasEnoughImages(List<DetailListBean> allWordList) {
        int hasImageWord = 0;
        for (int i = 0; i < allWordList.size(); i++) {
            if (!TextUtils.isEmpty(allWordList.get(i).getWord().getImageUrl())) {
                hasImageWord++;
            }
        }
        // For example, three pictured words in a list of twenty return false, and the question
        // falls back to text.
        return hasImageWord >= 4;
    }

    public final String getOptionMeaning(List<WordBean> optionWordList, int index) {
        String optionMeaning = "";
        WordBean word = optionWordList.get(index);
        // Only the first part of speech is used; with none, the option text is the empty string.
        if (word.getPartOfSpeechList() != null && word.getPartOfSpeechList().size() > 0) {
            PartOfSpeechListBean partOfSpeechListBean = (PartOfSpeechListBean) word.getPartOfSpeechList().get(0);
            String partOfSpeech = partOfSpeechListBean.getPartOfSpeech();
            String chineseMeaning = partOfSpeechListBean.getChineseMeaning();
            // An English meaning is preferred when present.
            optionMeaning = partOfSpeechListBean.getEnglishMeaning();
            if (TextUtils.isEmpty(optionMeaning)) {
                // Otherwise the part of speech and Chinese meaning are joined with a dot, for
                // example n and X give n.X.
                optionMeaning = partOfSpeech + "." + chineseMeaning;
            }
        }
        return optionMeaning;
    }

    /**
     * 生成随机数字
     */
    public final int randomInt(int min, int max) {
        // Result lies in min inclusive to max exclusive; randomInt(0, 2) returns 0 or 1.
        return (int) (Math.floor(Math.random() * (max - min)) + min);
    }

    public final List<Integer> pickOptionPositions(int listLength, int correctIndex, boolean isType) {
        List<Integer> randomNumbers = new ArrayList<>();// 存放随机出来的数字的数组
        // A fresh Random per call; repeated draws of a used position are absorbed by the set.
        Random r = new Random();
        Set<Integer> set = new HashSet<>();
        // The correct position is always in the set, so the right answer is always one of the
        // options.
        set.add(correctIndex);
        // Distractors are excluded by word id, so an entry sharing the correct id never appears
        // twice as an option.
        String correctWordId = allWordList.get(correctIndex).getWord().getWordId();
        // Positions that can be a wrong option: another word id and, for image mode, an image.
        int wrongCount = 0;
        for (int i = 0; i < listLength; i++) {
            WordBean word = allWordList.get(i).getWord();
            // In text mode every other word counts; in picture mode only other words with a
            // picture count. For ten distinct words in text mode this gives nine, and the target
            // is min(4, 10), so 4.
            if (!correctWordId.equals(word.getWordId()) && (isType || !TextUtils.isEmpty(word.getImageUrl()))) {
                wrongCount++;
            }
        }
        // The loop ends once four distinct positions are collected, or fewer when fewer than
        // three positions can be a wrong option, e.g. a study set of two words gives two options.
        while (set.size() < Math.min(4, wrongCount + 1)) {
            // Draws until the target size is reached; rejected draws just repeat, and the target
            // is capped by wrongCount so enough positions exist.
            int num = r.nextInt(listLength);
            if (!correctWordId.equals(allWordList.get(num).getWord().getWordId())) {
                if (isType) {
                    //文字类型
                    set.add(num);
                } else {
                    if (!TextUtils.isEmpty(allWordList.get(num).getWord().getImageUrl())) {
                        //图片类型且有图
                        set.add(num);
                    }
                }
            }
        }
        // Order here follows the HashSet, which is why the caller shuffles the list.
        for (int i : set) {
            randomNumbers.add(i);
        }
        return randomNumbers;
    }

}
