/*
 * Shows the analysis page for one imitation question: the prompt text coloured by the student's
 * per-word scores, the prompt audio, the student's own recording and three five-star score rows.
 * On creation it reads the question, prompt and answer-detail beans that the hosting
 * TenListenSpeakAnalysisActivity keeps for this item's position. If the prompt bean is missing, it
 * downloads the prompt and then the answer detail, and writes both back to the activity so a later
 * instance at the same position can reuse them. A redo event for the same question replaces the
 * answer and redraws only the scores. Two players share the screen, and starting either one stops
 * the other.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis.imitation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.response.common.singsound.SingSoundResultBean;
import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view.TenListenSpeakActivity;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisActivity;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisPlayerView;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakStemLayout;

public class ListenAnalysisImitationFragment extends CommonFragment{
    
    private ScrollView successScrollView;
    private GifTipsView tipsView;
    private TenListenSpeakStemLayout stemLayout;
    private View reAnswerLayout;
    private ListenSpeakImitationTextView myResultTextView;
    private TenListenSpeakAnalysisPlayerView audioPlayerView;
    private ImageView myAnswerAudioPlayView;
    private TextView scoreTextView;
    private ImageView fluencyStar1, fluencyStar2, fluencyStar3, fluencyStar4, fluencyStar5;
    private ImageView accuracyStar1, accuracyStar2, accuracyStar3, accuracyStar4, accuracyStar5;
    private ImageView completionStar1, completionStar2, completionStar3, completionStar4, completionStar5;

    /**
     * Index into the activity's per-item bean caches. It is read from the arguments and used for
     * every get and set on the activity.
     */
    private int itemPosition;
    private int assignmentId;
    /**
     * Question bean from the activity; it holds the module data, the OSS URL of the prompt and the
     * student's answer with its scores.
     */
    private TenListenSpeakQuestionBean questionBean;
    private TenListenSpeakImitationBean imitationBean;
    /**
     * Answer detail downloaded from the answer's content URL; it may stay null when the student
     * has no answer or no answer URL.
     */
    private SingSoundResultBean<SingSoundSentDetailBean> myAnswerBean;
    /**
     * Plays only the student's recording; the prompt audio goes through audioPlayerView instead.
     */
    private MediaPlayerProxy mediaPlayer = MediaPlayerProxy.newInstance();
    /**
     * True from startAudioPlayback until a stop, a completion or a playback error. It decides both
     * the play/pause icon and whether a tap starts or stops playback.
     */
    private boolean isPlaying = false;

    /**
     * The values go into the argument bundle under "position" and "assignmentId", so initData can
     * read them back when the framework recreates the fragment.
     */
    public static ListenAnalysisImitationFragment newInstance(int itemPosition, int assignmentId){
        ListenAnalysisImitationFragment fragment = new ListenAnalysisImitationFragment();
        Bundle args = new Bundle();
        args.putInt("position", itemPosition);
        args.putInt("assignmentId", assignmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewResId() {
        return R.layout.ten_fragment_listen_speak_analysis_imitation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on the bundle set by newInstance; both keys are read with the default of 0 if
        // absent.
        Bundle args = getArguments();
        itemPosition = args.getInt("position");
        assignmentId = args.getInt("assignmentId");
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        tipsView = (GifTipsView) rootView.findViewById(R.id.mGifTipsView);
        successScrollView = (ScrollView) rootView.findViewById(R.id.mSuccessSv);
        stemLayout = (TenListenSpeakStemLayout) rootView.findViewById(R.id.mStemLayout);
        reAnswerLayout = rootView.findViewById(R.id.mReAnswerLayout);
        myResultTextView = (ListenSpeakImitationTextView) rootView.findViewById(R.id.mStemMyResultTv);
        audioPlayerView = (TenListenSpeakAnalysisPlayerView) rootView.findViewById(R.id.mStemAudioView);
        myAnswerAudioPlayView = (ImageView) rootView.findViewById(R.id.mMyAnswerAudioPlayIv);
        scoreTextView = (TextView) rootView.findViewById(R.id.mMyAnswerScoreTv);
        fluencyStar1 = (ImageView) rootView.findViewById(R.id.mFluencyScoreStar1);
        fluencyStar2 = (ImageView) rootView.findViewById(R.id.mFluencyScoreStar2);
        fluencyStar3 = (ImageView) rootView.findViewById(R.id.mFluencyScoreStar3);
        fluencyStar4 = (ImageView) rootView.findViewById(R.id.mFluencyScoreStar4);
        fluencyStar5 = (ImageView) rootView.findViewById(R.id.mFluencyScoreStar5);
        accuracyStar1 = (ImageView) rootView.findViewById(R.id.mAccuracyScoreStar1);
        accuracyStar2 = (ImageView) rootView.findViewById(R.id.mAccuracyScoreStar2);
        accuracyStar3 = (ImageView) rootView.findViewById(R.id.mAccuracyScoreStar3);
        accuracyStar4 = (ImageView) rootView.findViewById(R.id.mAccuracyScoreStar4);
        accuracyStar5 = (ImageView) rootView.findViewById(R.id.mAccuracyScoreStar5);
        completionStar1 = (ImageView) rootView.findViewById(R.id.mCompletionScoreStar1);
        completionStar2 = (ImageView) rootView.findViewById(R.id.mCompletionScoreStar2);
        completionStar3 = (ImageView) rootView.findViewById(R.id.mCompletionScoreStar3);
        completionStar4 = (ImageView) rootView.findViewById(R.id.mCompletionScoreStar4);
        completionStar5 = (ImageView) rootView.findViewById(R.id.mCompletionScoreStar5);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        if(activity == null || !activity.isDataLoaded()){
            return;
        }
        loadBeansFromActivity();
        if(questionBean == null){
            return;
        }
        // A cached prompt bean means this position was loaded before, so it is drawn straight away
        // with no network call; otherwise the two-step download starts behind the loading tips.
        if(imitationBean == null){
            showLoading();
            fetchTimu();
        }else {
            showSuccess();
            bindData(imitationBean, myAnswerBean);
        }
    }

    @Override
    public void setViewListeners() {
        reAnswerLayout.setOnClickListener(singleClickListener);
        myAnswerAudioPlayView.setOnClickListener(singleClickListener);
        // On completion, error or a bad media format, the icon goes back to play and isPlaying is
        // cleared, so the next tap starts the recording again instead of trying to stop it.
        mediaPlayer.setListener(new MediaPlayerProxy.IMediaPlayerProxyListener() {
            @Override
            public void onPrepared() {
            
            }
    
            @Override
            public void onSeekCompleted() {
            
            }
    
            @Override
            public void onCompleted() {
                myAnswerAudioPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                isPlaying = false;
            }
    
            @Override
            public void onPaused() {
            }
    
            @Override
            public void onStopped() {
            }
    
            @Override
            public void onError() {
                myAnswerAudioPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                isPlaying = false;
            }
    
            @Override
            public void onMediaFormatError() {
                myAnswerAudioPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                isPlaying = false;
            }
    
            @Override
            public void onStarted() {
            }
        });
        // Starting the prompt audio stops the student's recording. This mirrors toggleAudioPlay,
        // which pauses the prompt player before the recording starts.
        audioPlayerView.setListener(new TenListenSpeakAnalysisPlayerView.PlayerListener() {
            @Override
            public void onStart() {
                if(!ListenAnalysisImitationFragment.this.isAlive()){
                    return;
                }
                stopAudioPlayback();
            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Redo results arrive through the event bus, not through this fragment's own calls.
        subscribe(RxEvents.TenListenSpeakImitationReDoneEvent.class, event -> onImitationReDone(event));
    }
    
    /**
     * Ignores events while the prompt is not loaded yet, and events for other questions, matched
     * by module type and paper question id. The new answer replaces the one on the question bean
     * and in the activity cache, then only the colouring and scores are redrawn, since the prompt
     * is unchanged.
     */
    private void onImitationReDone(RxEvents.TenListenSpeakImitationReDoneEvent event) throws Exception{
        if(questionBean == null || imitationBean == null || !isAlive()){
            return;
        }
        if(event.getQuestionBean().getModuleType() != questionBean.getModuleType()
                || event.getQuestionBean().getPaperQuestionId() != questionBean.getPaperQuestionId()){
            return;
        }
        questionBean.setStuAnswer(event.getQuestionBean().getStuAnswer());
        myAnswerBean = event.getResultBean();
        saveBeans(imitationBean, myAnswerBean);
        bindScores();
    }

    @Override
    public void onDestroyView() {
        if(audioPlayerView != null){
            audioPlayerView.destroy();
        }
        mediaPlayer.release();
        if(tipsView != null){
            tipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public String getStatisticTag() {
        return "ListenAnalysisImitationFragment";
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public void onHide() {
        if(audioPlayerView != null){
            audioPlayerView.pause();
        }
        stopAudioPlayback();
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * One listener serves both clickable views and picks the action by view identity.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if(v == reAnswerLayout){
                startReAnswerActivity();
            }else if(v == myAnswerAudioPlayView){
                toggleAudioPlay();
            }
        }
    };

    /**
     * Does nothing when the question has no answer or its audio URL is empty. A tap while playing
     * stops the recording. Otherwise it checks the network first, since the recording is played
     * from a URL, and pauses the prompt player so that only one audio plays.
     */
    private void toggleAudioPlay(){
        if(questionBean.getStuAnswer() == null
                || TextUtils.isEmpty(questionBean.getStuAnswer().getStudentAudio())){
            return;
        }
        if(isPlaying){
            stopAudioPlayback();
        }else {
            if(!NetworkUtil.isNetworkConnected(getContext())){
                XToast.show(getContext(), R.string.net_tips_no_net, null, 0, 1);
                return;
            }
            audioPlayerView.pause();
            startAudioPlayback();
        }
    }

    /**
     * The icon and flag are set before playUrl, so any completion or error callback that follows
     * leaves them back in the play state.
     */
    private void startAudioPlayback(){
        myAnswerAudioPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_pause);
        isPlaying = true;
        mediaPlayer.playUrl(questionBean.getStuAnswer().getStudentAudio());
    }

    /**
     * Pauses rather than stops the player; the next start calls playUrl again with the answer's
     * URL.
     */
    private void stopAudioPlayback(){
        myAnswerAudioPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
        isPlaying = false;
        mediaPlayer.pause();
    }
    
    /**
     * Opens the answering screen for the whole assignment so that the student can answer again.
     */
    private void startReAnswerActivity(){
        TenListenSpeakActivity.doneStart(getContext(), assignmentId);
    }

    private void showLoading(){
        successScrollView.setVisibility(View.GONE);
        tipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.timu_is_loading));
    }

    private void showSuccess(){
        tipsView.hide();
        successScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button restarts from the prompt download, so a failure of either request repeats
     * both requests.
     */
    private void showFailed(){
        successScrollView.setVisibility(View.GONE);
        tipsView.showFailed(getString(R.string.timu_is_failed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                fetchTimu();
            }
        });
    }

    /**
     * Returns without changing the fields when the fragment is no longer alive. Any of the three
     * beans can come back null, and callers check questionBean and imitationBean.
     */
    private void loadBeansFromActivity(){
        if(!isAlive()){
            return;
        }
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        questionBean = activity.getTimuBean(itemPosition);
        imitationBean = activity.getTimuOssImitationBean(itemPosition);
        myAnswerBean = activity.getMyAnswerOssBean(itemPosition);
    }

    /**
     * The parameters shadow the fields, and this.* are the fields. Nothing is stored unless
     * questionBean and the new prompt bean are non-null, while the answer bean may be null.
     * Writing to the activity cache lets onActivityCreated skip the download the next time this
     * position is shown.
     */
    private void saveBeans(TenListenSpeakImitationBean imitationBean
            , SingSoundResultBean<SingSoundSentDetailBean> myAnswerBean){
        if(!isAlive()){
            return;
        }
        if(questionBean == null || imitationBean == null){
            return;
        }
        this.imitationBean = imitationBean;
        this.myAnswerBean = myAnswerBean;
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        activity.setTimuOssBean(itemPosition, this.imitationBean);
        activity.setMyAnswerOssBean(itemPosition, this.myAnswerBean);
    }

    /**
     * The OSS URL is split at its first ".com/" into a base, which gets ".com/" appended back and
     * builds a custom Retrofit API, and the remaining path, which is the request path. Because the
     * split limit is 2, any later ".com/" stays inside the path. A URL that is empty or has no
     * ".com/" goes straight to the failed state.
     */
    private void fetchTimu(){
        String ossUrl = questionBean.getOssUrl();
        if(TextUtils.isEmpty(ossUrl) || ossUrl.indexOf(".com/") < 0){
            showFailed();
            return;
        }
        String[] array = ossUrl.split("\\.com/", 2);
        addRetrofitSubscriber(KRetrofit.subscriber(
                KRetrofit.getInstance().getCustomHttpService()
                        .createCustomUrlApi(array[0]+".com/")
                        .getTenListenSpeakImitationTimu(array[1]),
                new BaseSubscriber<TenListenSpeakImitationBean>() {
                    @Override
                    public void onSuccess(TenListenSpeakImitationBean timuOssBean) {
                        if(!ListenAnalysisImitationFragment.this.isAlive()){
                            return;
                        }
                        fetchMyAnswer(timuOssBean);
                    }

                    @Override
                    public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean hasShowToast) {
                        if(!ListenAnalysisImitationFragment.this.isAlive()){
                            return;
                        }
                        showFailed();
                    }
                }));
    }

    /**
     * A missing answer or answer URL is not an error: the page is shown with a null answer bean,
     * so the prompt appears uncoloured. A failed answer download, by contrast, shows the failed
     * state even though the prompt arrived.
     */
    private void fetchMyAnswer(TenListenSpeakImitationBean imitationBean){
        String myAnswerUrl = questionBean.getStuAnswer() == null? null : questionBean.getStuAnswer().getContentOssUrl();
        if(TextUtils.isEmpty(myAnswerUrl) || myAnswerUrl.indexOf(".com/") < 0){
            showSuccess();
            bindData(imitationBean, null);
            return;
        }
        String[] array = myAnswerUrl.split("\\.com/", 2);
        addRetrofitSubscriber(KRetrofit.subscriber(
                KRetrofit.getInstance().getCustomHttpService()
                        .createCustomUrlApi(array[0]+".com/")
                        .getTenListenSpeakImitationMyAnswer(array[1]),
                new BaseSubscriber<SingSoundResultBean<SingSoundSentDetailBean>>() {
                    @Override
                    public void onSuccess(SingSoundResultBean<SingSoundSentDetailBean> response) {
                        if(!ListenAnalysisImitationFragment.this.isAlive()){
                            return;
                        }
                        showSuccess();
                        bindData(imitationBean, response);
                    }

                    @Override
                    public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean hasShowToast) {
                        if(!ListenAnalysisImitationFragment.this.isAlive()){
                            return;
                        }
                        showFailed();
                    }
                }));
    }

    /**
     * Saves first, because bindStemData and bindScores read the fields that saveBeans assigns.
     */
    private void bindData(TenListenSpeakImitationBean imitationBean
            , SingSoundResultBean<SingSoundSentDetailBean> myAnswerBean){
        saveBeans(imitationBean, myAnswerBean);
        bindStemData();
    }

    private void bindStemData(){
        stemLayout.setData(questionBean.getModuleName(), imitationBean.getTitle());
        // An absent listenSpeak part gives the player an empty URL instead of null.
        audioPlayerView.setUrl(imitationBean.getListenSpeak() == null? "" : imitationBean.getListenSpeak().getQuestionContentAudioUrl());
        bindScores();
    }

    /**
     * With no answer bean the text view shows the prompt uncoloured. Otherwise the prompt
     * words are coloured by the per-sentence details.
     */
    private void bindScores(){
        if(myAnswerBean == null){
            myResultTextView.setData(imitationBean.getQuestionContent(), null);
        }else {
            myResultTextView.setData(imitationBean.getQuestionContent(),
                    myAnswerBean == null? null : myAnswerBean.getDetails());
        }
        // Any recording still playing belongs to the answer being replaced, so it is stopped.
        stopAudioPlayback();
        // The int cast truncates the score, so 87.6 shows as "87%"; with no answer the score shows
        // "0%".
        if(questionBean.getStuAnswer() == null){
            scoreTextView.setText("0%");
        }else {
            scoreTextView.setText(((int) questionBean.getStuAnswer().getScore()) + "%");
        }
        // Each star covers a 20-point band: star n is half at 20n-10 and full at 20n. For example,
        // fluency 45 makes stars one and two full and stars three to five empty, while 55 would
        // make star three half.
        int fluencyScore = questionBean.getStuAnswer() == null? 0 : (int) questionBean.getStuAnswer().getFluencyScore();
        fluencyStar1.setImageResource(fluencyScore >= 10? (fluencyScore >= 20? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        fluencyStar2.setImageResource(fluencyScore >= 30? (fluencyScore >= 40? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        fluencyStar3.setImageResource(fluencyScore >= 50? (fluencyScore >= 60? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        fluencyStar4.setImageResource(fluencyScore >= 70? (fluencyScore >= 80? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        fluencyStar5.setImageResource(fluencyScore >= 90? (fluencyScore >= 100? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);

        // Uses the same 20-point bands as fluency; no answer gives 0 and so five empty stars.
        int accuracyScore = questionBean.getStuAnswer() == null
                ? 0 : (int) questionBean.getStuAnswer().getAccuracyScore();
        accuracyStar1.setImageResource(accuracyScore >= 10? (accuracyScore >= 20? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        accuracyStar2.setImageResource(accuracyScore >= 30? (accuracyScore >= 40? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        accuracyStar3.setImageResource(accuracyScore >= 50? (accuracyScore >= 60? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        accuracyStar4.setImageResource(accuracyScore >= 70? (accuracyScore >= 80? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        accuracyStar5.setImageResource(accuracyScore >= 90? (accuracyScore >= 100? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);

        // Uses the same bands again, for completion.
        int completionScore = questionBean.getStuAnswer() == null
                ? 0 : (int) questionBean.getStuAnswer().getCompletionScore();
        completionStar1.setImageResource(completionScore >= 10? (completionScore >= 20? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        completionStar2.setImageResource(completionScore >= 30? (completionScore >= 40? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        completionStar3.setImageResource(completionScore >= 50? (completionScore >= 60? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        completionStar4.setImageResource(completionScore >= 70? (completionScore >= 80? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
        completionStar5.setImageResource(completionScore >= 90? (completionScore >= 100? R.drawable.ten_listen_speak_analysis_star_one : R.drawable.ten_listen_speak_analysis_star_half) : R.drawable.ten_listen_speak_analysis_star_zero);
    }
}
