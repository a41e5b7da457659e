/*
 * Shows one sub-question of a listening answer analysis: the stem text, every accepted answer on
 * its own line, the student's score as a percentage, and a button that plays or pauses the
 * student's recording. The fragment takes its data from the parent ListenAnalysisInfoFragment by
 * smallPosition. Content is bound in onActivityCreated, but only once the host activity and the
 * parent both report their data as loaded. Playback runs through one MediaPlayerProxy per view,
 * which is released in onDestroyView. It is paused when the fragment hides, when a sub-pause event
 * arrives, and on each rebind.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis.infoaccess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSubQuestioDetailBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessSubQuestionDetailBean;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.listen.analysis.TenListenSpeakAnalysisActivity;

/**
 * 我的答案 题目解析子内容
 */

public class ListenAnalysisInfoSubFragment extends CommonFragment {

    /**
     * Read back from the arguments in initData; smallPosition selects this fragment's entry in the
     * parent's sub-question lists.
     */
    private int bigPosition;
    private int smallPosition;
    /**
     * Holds the student's answer record, with its audio URL and score; it stays null until
     * loadSubQuestionBeans runs, and most handlers return early while it or subQuestionDetail is
     * null.
     */
    private TenListenSpeakReportSubQuestioDetailBean reportSubQuestion;
    private TenListenSpeakInfoAccessSubQuestionDetailBean subQuestionDetail;

    private TextView stemText;
    private ImageView answerPlayView;
    private TextView scoreText;
    private TextView rightAnswerText;

    private MediaPlayerProxy mediaPlayer = MediaPlayerProxy.newInstance();
    /**
     * Mirrors the play button icon: true while the pause icon shows, and togglePlayback reads it
     * to choose between stopping and starting.
     */
    private boolean playing = false;

    /**
     * Both positions travel in the arguments bundle, so they are restored with the fragment rather
     * than held only in fields.
     */
    public static ListenAnalysisInfoSubFragment newInstance(int bigPosition,
                                                            int smallPosition) {
        ListenAnalysisInfoSubFragment fragment = new ListenAnalysisInfoSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bigPosition", bigPosition);
        bundle.putInt("smallPosition", smallPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewResId() {
        return R.layout.ten_fragment_listen_speak_analysis_info_sub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null and the getInt calls fail.
        Bundle bundle = getArguments();
        bigPosition = bundle.getInt("bigPosition");
        smallPosition = bundle.getInt("smallPosition");
    }

    @Override
    public void initializeViews() {
        // Each view gets a fresh player; the one of an earlier view was released in onDestroyView.
        mediaPlayer.release();
        mediaPlayer = MediaPlayerProxy.newInstance();
        View view = getView();
        stemText = view.findViewById(R.id.mSubStemTv);
        answerPlayView = view.findViewById(R.id.mMyAnswerAudioPlayIv);
        scoreText = view.findViewById(R.id.mMyAnswerScoreTv);
        rightAnswerText = view.findViewById(R.id.mRightAnswerTv);
    }

    @Override
    public boolean isAlive() {
        // With no parent there is no source for the sub-question beans, so the fragment counts as
        // not alive; later code casts getParentFragment() only after this check passes.
        if(getParentFragment() == null){
            return false;
        }
        return super.isAlive();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAlive()) {
            return;
        }
        // Binding goes ahead only if four gates pass in turn: alive, activity data loaded, parent
        // data loaded, and both beans found; any failure leaves the views unbound.
        TenListenSpeakAnalysisActivity activity = (TenListenSpeakAnalysisActivity) getActivity();
        if (activity == null || !activity.isDataLoaded()) {
            return;
        }
        ListenAnalysisInfoFragment fragment = (ListenAnalysisInfoFragment) getParentFragment();
        if (fragment == null || !fragment.isDataLoaded()) {
            return;
        }
        loadSubQuestionBeans();
        if (reportSubQuestion == null || subQuestionDetail == null) {
            return;
        }
        bindContent();
    }

    @Override
    public void onDestroyView() {
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onHide() {
        stopPlayback();
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    private void loadSubQuestionBeans() {
        if (!isAlive()) {
            return;
        }
        ListenAnalysisInfoFragment fragment = (ListenAnalysisInfoFragment) getParentFragment();
        // Both lookups use the same smallPosition, so the report bean and the detail bean describe
        // the same sub-question.
        reportSubQuestion = fragment.getSubTimuBean(smallPosition);
        subQuestionDetail = fragment.getSubTimuOssBean(smallPosition);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // A pause event posted elsewhere stops this fragment's recording, so that two clips do not
        // play over each other.
        subscribe(RxEvents.TenListenSpeakInfoAudioSubPauseEvent.class, event -> onAudioPauseEvent(event));
    }

    private void onAudioPauseEvent(RxEvents.TenListenSpeakInfoAudioSubPauseEvent event) throws Exception {
        if (reportSubQuestion == null || subQuestionDetail == null) {
            return;
        }
        if (!isAlive()) {
            return;
        }
        stopPlayback();
    }

    private String buildAnswersText(){
        // Returns null when there is no sub-question or no answers, and setText(null) then leaves
        // the answer view empty.
        if (subQuestionDetail.getSubListenSpeak() == null || SystemUtil.isEmpty(subQuestionDetail.getSubListenSpeak().getAnswers())) {
            return null;
        }
        StringBuilder answerText = new StringBuilder();
        int count = subQuestionDetail.getSubListenSpeak().getAnswers().size();
        // The answers are joined with newlines and no trailing newline, e.g. ["a", "b"] becomes
        // "a\nb".
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                answerText.append("\n");
            }
            answerText.append(subQuestionDetail.getSubListenSpeak().getAnswers().get(i));
        }
        return answerText.toString();
    }

    @Override
    public void setViewListeners() {
        answerPlayView.setOnClickListener(clickListener);

        mediaPlayer.setListener(new MediaPlayerProxy.IMediaPlayerProxyListener() {
            @Override
            public void onCompleted() {
                answerPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                playing = false;
            }

            // The pause and stop callbacks are left empty because stopPlayback already resets the
            // icon and the flag itself.
            @Override
            public void onPaused() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onError() {
                answerPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                playing = false;
            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onSeekCompleted() {

            }

            @Override
            public void onMediaFormatError() {
                answerPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
                playing = false;
            }
        });
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == answerPlayView) {
                togglePlayback();
            }
        }
    };

    /**
     * 有录音则，播放/暂停
     */
    private void togglePlayback() {
        // The button does nothing unless the student has an answer with a non-empty audio URL.
        if (reportSubQuestion == null || reportSubQuestion.getStuAnswer() == null || TextUtils.isEmpty(reportSubQuestion.getStuAnswer().getStudentAudio())) {
            return;
        }
        if (playing) {
            stopPlayback();
        } else {
            // A new start needs a network connection because the recording is played from a URL.
            // The parent's stem audio is paused just before starting.
            if(!NetworkUtil.isNetworkConnected(getContext())){
                XToast.show(getContext(), R.string.net_tips_no_net, null, 0, 1);
                return;
            }
            ((ListenAnalysisInfoFragment)getParentFragment()).pauseStemAudio();
            startPlayback();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        answerPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_play);
        playing = false;
        // The player is paused, not stopped. The next start calls playUrl again with the same URL.
        mediaPlayer.pause();
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        answerPlayView.setImageResource(R.drawable.ten_listen_speak_analysis_audio_pause);
        playing = true;
        mediaPlayer.playUrl(reportSubQuestion.getStuAnswer().getStudentAudio());
    }

    /**
     * 绑定内容
     */
    private void bindContent() {
        stemText.setText(subQuestionDetail.getContent());
        // buildAnswersText may return null, which leaves the answer view blank.
        rightAnswerText.setText(buildAnswersText());
        bindScore();
    }

    /**
     * 绑定分数
     */
    private void bindScore() {
        // Binding first resets the player and the icon, so a rebind never shows the pause icon
        // over stale playback.
        stopPlayback();
        if (reportSubQuestion.getStuAnswer() == null) {
            scoreText.setText("0%");
        } else {
            // The score is cast to int, which truncates it, so 87.9 shows as "87%". A missing
            // answer shows as "0%".
            scoreText.setText(((int)reportSubQuestion.getStuAnswer().getScore()) + "%");
        }
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public String getStatisticTag() {
        return "ListenAnalysisInfoSubFragment";
    }
}
