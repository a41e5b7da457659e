/*
 * A layout view for one pronunciation exercise: it shows a word with an optional image and its
 * audio, lets the user record themselves, then shows a scored result and lets them replay the
 * recording. The recording itself is done by the host. A record tap calls onPrepare, and the host
 * answers with refreshstartRecordUI, which starts the progress ring. The ring's start callback
 * calls startRecord, and its end callback calls stopRecord unless afterRecord has already
 * delivered the result. setData must run before any replay or continue tap, because it creates the
 * player used for the user's recording.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.synolor.common.network.bean.gf.DetailListBean;
import com.synolor.common.network.bean.gf.WordBean;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.SoundUtils;
import com.synolor.common.util.VoiceUtil;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils;
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils;
import com.syvatro.live.databinding.WordBankQuestionThreeBinding;

import java.io.File;

/**
 * A listener must be set before the progress ring starts, because the ring's start callback calls
 * startRecord directly.
 */
public class WordBankQuestionThree extends RelativeLayout {

    private WordBankQuestionThreeBinding binding;
    private DetailListBean detailBean;
    private Context context;
    /**
     * Chooses the continue button type after a result: "3" when true, "2" otherwise.
     */
    private boolean isLast = false;
    /**
     * Set by afterRecord. Until then, replaying the user's own recording shows a prompt to record
     * first.
     */
    private boolean hasRecorded = false;// 是否录音过
    /**
     * Changed only through setRecordBtnState. While true, continue and replay taps are ignored,
     * and a record tap means stop.
     */
    private boolean mIsRecording = false;
    private OnWordBankQuestionThreeListener listener;
    /**
     * Reset to false on every state change, and set true 500 ms after recording starts, so a stop
     * tap right after starting is ignored.
     */
    private boolean stopRecordBtnCanClick = false;// 停止录音按钮是否可以点击
    /**
     * True once afterRecord has delivered a result, which stops the ring's end callback from
     * asking the host to stop. Cleared when a new recording starts.
     */
    private boolean mRecordEnd=false;
    /**
     * Local file path from afterRecord. It is checked for existence before each replay.
     */
    private String audioUrl;// 录音地址
    /**
     * Compared in showResult against 80 and 20 to pick the result images.
     */
    private int score =0;
    /**
     * Read in setData. While false, the bouncing record and replay guides are shown.
     */
    private boolean isFirstStudy =false;
    /**
     * True only during the 600 ms result animation. Record-area taps are dropped meanwhile.
     */
    private boolean isShowResult=false;

    public WordBankQuestionThree(Context context) {
        this(context, null);
    }

    public WordBankQuestionThree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. initView inflates the layout at once, so binding is usable
     * right after construction.
     */
    public WordBankQuestionThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    // ================================接口--监听===============================================
    public interface OnWordBankQuestionThreeListener{
        void onContinue();// 点击continue
        void onPrepare();// 准备录音
        void startRecord();//可以开始录音
        void stopRecord();//停止录音
    }

    public void setOnWordBankQuestionThreeListener(OnWordBankQuestionThreeListener listener) {
        this.listener = listener;
    }
    private void notifyContinue(){
        if (listener !=null){
            listener.onContinue();
        }
    }

    // =================================UI=====================================================

    private void initView() {
        // Attaching to this view makes the inflated layout its child content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.word_bank_question_three, this, true);
        // Starting type of the continue button; showResult may switch it to "3" for the last item.
        binding.bottomBtn.setBtnType("2");
        VoiceUtil.toastSilent(context);
        initListener();
    }

    private void initListener(){
        // 点击开始录制or停止录制(控件)
        binding.mRecordBtnContainer.setOnClickListener(new RecordClickListener());
        // Both areas share one listener class, and onSingleClick tells them apart by view
        // identity.
        binding.clPlayRecord.setOnClickListener(new RecordClickListener());
        binding.bottomBtn.setOnBottomClickListener(new WordBankBottomBtn.OnBottomClickListener() {
            @Override
            public void onClick() {
                // Marks the guides as seen, so setData skips them for later words.
                WordBankUtils.setIsFirstStudyWordBank(getContext(),true);
                // Stops any replay of the user's recording. The player exists only after setData
                // has run.
                mediaPlayerProxy.stop();
                // Continue is ignored mid-recording so the host is not moved on while still
                // recording.
                if (!mIsRecording) {
                    notifyContinue();
                }
            }
        });
        binding.mProgressBar.setListener(new WodkBankRoundProgressbar.ProgressStateChangedListener() {
            
            @Override
            public void onEnd() {
                // 结束：还原录制按钮ui，未拿到结果时通知外部停止录音
                Log.e("wordbank",  "WordBankQuestionThree onEnd: 15s自动结束或者点击结束");
                // The button UI is restored 500 ms later, while the stop request below goes out at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecordBtnState(false);
                    }
                },500);

                // When afterRecord has already delivered the result, mRecordEnd is true and no
                // stop request is sent.
                if (listener !=null && !mRecordEnd){
                    listener.stopRecord();
                }

            }

            @Override
            public void onStart() {
                // 开始：通知外部开始录音
                Log.e("wordbank",  "WordBankQuestionThree onStart: 进度条开始旋转");
                listener.startRecord();
            }
        });
    }

    /**
     * 外部录音准备工作完成后调用，启动进度条并切换到正在录制状态
     */
    public void refreshstartRecordUI() {
        Log.e("wordbank",  "WordBankQuestionThree refreshstartRecordUI: 录制前准备工作完成 开始录制 ");
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread. The zero delay defers the work to the
        // next pass of that loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.mProgressBar.startAnim();
                // Cleared so that the end of this new recording asks the host to stop again.
                mRecordEnd =false;
                setRecordBtnState(true);//正在录制状态
            }
        },0);
    }

    /**
     * Each tap first stops the word's pronunciation playback, even a tap that is then dropped
     * during the result animation.
     */
    class RecordClickListener extends OnSingleClickListener{
        @Override
        public void onSingleClick(View v) {
            binding.playWord.stopPlay();
            if (isShowResult)
                return;
            SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn);
            if (v == binding.mRecordBtnContainer) {
                if (!mIsRecording) {
                    // 准备开始录音
                    Log.e("wordbank",  "WordBankQuestionThree onSingleClick: 点击开始录制");
                    // Without a listener the tap does nothing, and the guide stays visible.
                    if(listener !=null){
                        makeInvisible(binding.ivGuideRecord);
                        // Replay and its pulse animation are stopped before the host prepares; the
                        // host then calls refreshstartRecordUI.
                        mediaPlayerProxy.stop();
                        binding.ivPlayRecordActive.clearAnimation();
                        listener.onPrepare();
                    }
                } else {
                    // 准备结束录音
                    Log.e("wordbank",  "WordBankQuestionThree onSingleClick: 点击主动停止录音 stopRecordBtnCanClick="+stopRecordBtnCanClick);
                    // Within 500 ms of entering recording this tap is ignored. After that, only
                    // the ring is stopped here.
                    if (stopRecordBtnCanClick) {
                        binding.mProgressBar.stopAnim();
                    }
                }
            } else if (v == binding.clPlayRecord) {
                Log.e("wordbank",  "WordBankQuestionThree onSingleClick: 点击播放我的录制发音 mIsRecording:"+mIsRecording);
                // Replay is refused while a recording is running.
                if (!mIsRecording) {
                    //播放我的录音
                    playMyRecordMp3() ;
                }
            }
        }
    }

    private void setRecordBtnState(boolean recording) {
    // 正在录制时 1. 进度条显示 2. 单词播放不可点击 3. 显示正在录制的ui，500ms后停止按钮才可点击
    // 录制完成  1. 进度条隐藏 2. 单词播放可点击 3. 显示没有录制的ui
        mIsRecording = recording;
        // Cleared on both transitions, so a stop tap is honoured only once recording has lasted
        // 500 ms.
        stopRecordBtnCanClick = false;
        if (recording) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecordBtnCanClick = true;
                }
            },500);
            Log.e("wordbank",  "WordBankQuestionThree setRecordBtnState: 正在录制：显示正在录制的UI");
            binding.playWord.setCanPlay(false);
            binding.ivProgressQuan.setVisibility(View.VISIBLE);
            binding.mProgressBar.setVisibility(View.VISIBLE);
            binding.ivRecord.setImageResource(R.drawable.word_bank_record_gou);
        } else {
            Log.e("wordbank",  "WordBankQuestionThree setRecordBtnState: 录制完成 显示没有录制的UI");
            binding.playWord.setCanPlay(true);
            binding.ivProgressQuan.setVisibility(View.GONE);
            binding.mProgressBar.setVisibility(View.GONE);
            binding.ivRecord.setImageResource(R.drawable.word_bank_record_default);
        }
    }


    /**
     * Each call creates a new replay player, fills in the word, shows the image or a spacer,
     * auto-plays the pronunciation when a URL exists, and shows the record guide until the
     * first-study flag is set.
     */
    public void setData(DetailListBean detailListBean, boolean isLast) {
        this.detailBean = detailListBean;
        this.isLast = isLast;
        mediaPlayerProxy=MediaPlayerProxy.newInstance();
        mediaPlayerProxy.setListener(new MeidaListener());

        WordBean word = detailListBean.getWord();
        binding.tvWord.setText(word.getName());
        // With no image, the spacer takes the image's place in the layout.
        if (TextUtils.isEmpty(word.getImageUrl())) {
            binding.rlImage.setVisibility(View.GONE);
            binding.noImgSpace.setVisibility(View.VISIBLE);
        } else {
            binding.rlImage.setVisibility(View.VISIBLE);
            binding.noImgSpace.setVisibility(View.GONE);
            String imageUrl = word.getImageUrl();
            WordBankUtils.setImageView(context, imageUrl, binding.ivWord);
        }
        if(!TextUtils.isEmpty(word.getPronunciationMp3Url())){
            binding.playWord.setAudioUrl(word.getPronunciationMp3Url());
            binding.playWord.startPlay();
        }else{
            // An empty URL clears the player's source, so nothing plays.
            binding.playWord.setAudioUrl("");
        }
        // The flag becomes true after a continue tap or a replay. Until then the guides bounce.
        isFirstStudy = WordBankUtils.getIsFirstStudyWordBank(context);
        if (!isFirstStudy){
            //引导
            showGuide(binding.ivGuideRecord);
        }
    }
    // ===============================即可以点击语音播放按钮======================================
    private MediaPlayerProxy mediaPlayerProxy;
    /**
     * Toggled by playMyRecordMp3. Any end callback from the player resets it, so the next tap
     * starts playback again.
     */
    private boolean mIsPlayingMyRecordMp3 =false;
    /**
     * Completion, error, format error, pause and stop each clear the pulse animation and the
     * playing flag. A finished seek only clears the animation.
     */
    private class MeidaListener implements MediaPlayerProxy.IMediaPlayerProxyListener {

        @Override
        public void onPrepared() {

        }

        @Override
        public void onCompleted() {
            Log.e("wordbank",  "WordBankQuestionThree MeidaListener onCompleted: ");
            binding.ivPlayRecordActive.clearAnimation();
            mIsPlayingMyRecordMp3 =false;
        }

        @Override
        public void onError() {
            Log.e("wordbank",  "WordBankQuestionThree MeidaListener onError: ");
            XToast.show(getContext(),"播放出错,请重试",null);
            binding.ivPlayRecordActive.clearAnimation();
            mIsPlayingMyRecordMp3 =false;
        }

        @Override
        public void onMediaFormatError() {
            binding.ivPlayRecordActive.clearAnimation();
            mIsPlayingMyRecordMp3 =false;
        }

        @Override
        public void onPaused() {
            binding.ivPlayRecordActive.clearAnimation();
            Log.e("wordbank",  "WordBankQuestionThree MeidaListener onPaused: ");
            mIsPlayingMyRecordMp3 =false;
        }

        @Override
        public void onSeekCompleted() {
            binding.ivPlayRecordActive.clearAnimation();
        }

        @Override
        public void onStarted() {
            Log.e("wordbank",  "WordBankQuestionThree MeidaListener onStarted: ");
        }

        @Override
        public void onStopped() {
            Log.e("wordbank",  "WordBankQuestionThree MeidaListener onStopped: ");
            binding.ivPlayRecordActive.clearAnimation();
            mIsPlayingMyRecordMp3 =false;
        }
    }

    /**
     * Acts as a toggle: a tap during playback stops it, and a tap otherwise starts the user's
     * recording if one exists.
     */
    private void playMyRecordMp3(){
        Log.e("wordbank",  "WordBankQuestionThree mIsPlayingMyRecordMp3: "+mIsPlayingMyRecordMp3);
        if (mIsPlayingMyRecordMp3){
            mediaPlayerProxy.stop();
            mIsPlayingMyRecordMp3 =false;
            binding.ivPlayRecordActive.clearAnimation();
        }else {
            makeInvisible(binding.ivGuidePlayRecord);
            binding.ivGuidePlayRecord.setVisibility(View.INVISIBLE);
            if(hasRecorded){
                // If the file at the path from afterRecord is gone, a toast is shown and the
                // playing flag stays false.
                if(!new File(audioUrl).exists()){
                    XToast.show(getContext(), "录音文件不存在", null);
                    return;
                }
                SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn);
                AnimationUtil.scalePlayMyRecord(getContext(),binding.ivPlayRecordActive);
                // 播放
                WordBankUtils.setIsFirstStudyWordBank(getContext(),true);
                mediaPlayerProxy.playNativePath(audioUrl);
                mIsPlayingMyRecordMp3 =true;
            }else{
                XToast.show(context, "请先进行录制", null);
            }
        }
    }
    public void afterRecord(boolean mIsSucessed, String audioUrl, int score,String phonetic) {
        Log.e("wordbank",  "WordBankQuestionThree afterRecord 录制是否成功："+mIsSucessed);
        Log.e("wordbank",  "WordBankQuestionThree audioUrl ："+audioUrl);
        Log.e("wordbank",  "WordBankQuestionThree phonetic ："+phonetic);
        // Set before the ring is stopped below, so an end callback caused by that stop does not
        // send stopRecord to the host.
        mRecordEnd =true;
        hasRecorded=true;
        this.audioUrl = audioUrl;
        // score must be stored before showResult, which reads it to pick the images.
        this.score = score;

        binding.mProgressBar.stopAnim();
        showResult(mIsSucessed);

        // Example: "ə" is shown as "标准发音   /ə/", while "/ə/" is kept as given.
        if (TextUtils.isEmpty(detailBean.getWord().getPhonetic())){
            binding.tvStandardPhonetic.setVisibility(GONE);
        }else{
            binding.tvStandardPhonetic.setVisibility(VISIBLE);
            String phonetic1 = detailBean.getWord().getPhonetic();
            if (phonetic1.startsWith("/")){
                binding.tvStandardPhonetic.setText("标准发音   "+phonetic1);
            }else{
                binding.tvStandardPhonetic.setText("标准发音   /"+phonetic1+"/");
            }
        }
        // 音标
        SpannableString phoneticSpannableString2 = FollowKtUtils.getPhoneticSpannableString2(phonetic);
        if (phoneticSpannableString2 == null) {
            binding.tvMyPhonetic.setVisibility(GONE);
        } else {
            binding.tvMyPhonetic.setVisibility(VISIBLE);
            binding.tvMyPhonetic.setText(phoneticSpannableString2);
        }


    }

//===========================================动画显示结果=======================================
    private void makeInvisible(ImageView ivApple) {
        //确保控件不会再展示，如果是晃动的则停掉
        ivApple.clearAnimation();
        // The animation is cleared first so a running bounce does not keep showing the view.
        ivApple.invalidate();
        ivApple.setVisibility(View.INVISIBLE);
    }
    /**
     * Example: a score of 85 or 80 gives the correct/great images, 50 or 20 gives good, and 19
     * gives try again.
     */
    private void showResult(boolean mIsSucessed) {
        //显示录制结果
        if(!isFirstStudy){
            showGuide(binding.ivGuidePlayRecord);
        }
        // 显示录音文件按钮
        binding.ivPlayRecordDefault.setVisibility(GONE);
        binding.ivPlayRecordActiveBg.setVisibility(VISIBLE);
        binding.ivPlayRecordActive.setVisibility(VISIBLE);
        // 设置底部continue按钮
        if (isLast) {
            // "3" marks the last item, and "2" is used otherwise.
            binding.bottomBtn.setBtnType("3");
        } else {
            binding.bottomBtn.setBtnType("2");
        }
        // 设置动画
        int correctGif;
        int correctImg;
        if (score >=80){
            correctGif = R.drawable.word_bank_answer_correct;
            correctImg = R.drawable.word_bank_answer_correct_great;
        }else if(score>=20){
            correctGif = R.drawable.word_bank_answer_good;;
            correctImg = R.drawable.good;
        }else {
            correctGif = R.drawable.word_bank_answer_try_again;
            correctImg = R.drawable.try_again;
        }

        binding.ivCorrectGif.setImageResource(correctGif);
        binding.ivGreate.setImageResource(correctImg);

        AnimationUtil.slideInBottom2(context,binding.ivCorrectGif);
        AnimationUtil.scaleIn2(context,binding.ivGreate);
        // Record-area taps stay blocked for 600 ms. After that the overlays fade out and taps work
        // again.
        isShowResult = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.alphaOut(context,binding.ivCorrectGif);
                AnimationUtil.alphaOut(context,binding.ivGreate);
                // On failure this step does not reveal the continue button, so the user can record
                // again.
                if(mIsSucessed)
                    binding.bottomBtn.setVisibility(VISIBLE);
                isShowResult = false;
            }
        },600);
    }

    /**
     * Shows the given guide image with a repeating up-down motion until makeInvisible clears it.
     */
    private void showGuide(ImageView mIvDetailGuide) {
        mIvDetailGuide.setVisibility(View.VISIBLE);
        AnimationUtil.upDownMove50(getContext(), mIvDetailGuide);
    }
}
