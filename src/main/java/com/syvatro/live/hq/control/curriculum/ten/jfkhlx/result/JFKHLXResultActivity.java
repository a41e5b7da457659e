/*
 * Shows the result of an after-class photo exercise. It reads an assignment id from the launching
 * intent, fetches the exercise detail, and stores it in exerciseDetail. It then lays out and fills
 * one of two scroll pages: the first page for status 1, and the second page for every other
 * status. The second page adds a grade badge and the teacher's comment and voice notes. One lazily
 * created MediaPlayerProxy plays both the student's answer recordings and the teacher's voice
 * notes. A one-second timer advances the playing row's progress. Both pages fade a second title
 * bar in as the user scrolls.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp;
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo;
import com.synolor.common.hq.network.bean.response.PhotoQuestionVo;
import com.synolor.common.hq.network.bean.response.PhotoVO;
import com.synolor.common.hq.network.bean.response.VideoVo;
import com.synolor.common.hq.network.bean.response.VoiceVo;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.scroll.SimpleListenerScrollView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultRecordAdapter;
import com.syvatro.live.hq.control.curriculum.ten.khlx.result.KHLXResultVideoAdapter;
import com.syvatro.live.hq.control.curriculum.ten.khlx.share.TenKHLXPGShareActivity;
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXResultView;
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class JFKHLXResultActivity extends CommonActivity {

    /**
     * Intent extra parsed with Integer.valueOf when the detail request is built, so it must hold a
     * decimal integer.
     */
    private String assignmentId;
    private String pageFrom;
    /**
     * Null until the detail request succeeds; every status check and content builder reads from
     * it, and most of them bail out while it is null.
     */
    private AfterClassExerciseDetailResp exerciseDetail;

    private View statusBarView;
    private LImageRTextTitle mainTitle;
    private LImageRTextTitle changeTitle;
    private GifTipsView gifTipsView;
    private CommonTipsView commonTipsView;
    private SimpleListenerScrollView firstPageScrollView;
    private SimpleListenerScrollView secondPageScrollView;
    // 第一个页面
    private ImageView firstPageTopBgImage;
    private View firstPageStatusBarView;
    private ImageView firstPageGoodImage;
    private View firstPageShareView;
    private KHLXTimuView firstPageTimuView;
    private KHLXResultView firstPageStudentResultView;
    private KHLXResultView firstPageSolutionResultView;
    // 第二个页面
    private ImageView correctedApertureImage;
    private View secondPageStatusBarView;
    private ImageView secondPageLevelImage;
    private View secondPageRecordTopMarginView;
    private RecyclerView secondPageRecordRecyclerView;
    /**
     * Stays null unless the second page is shown and the teacher sent at least one voice note;
     * callers that touch it check for null first.
     */
    private JFKHLXResultRecordAdapter correctVoiceAdapter;
    private KHLXTimuView secondPageTimuView;
    private KHLXResultView secondPageStudentResultView;
    private KHLXResultView secondPageSolutionResultView;
    private View secondPageTopLineView;
    private View secondPageTeacherSaidLayout;
    private TextView secondPageTeacherSaidText;

    /**
     * Scroll offsets and ranges in pixels, set in initializeViews from the status bar and title
     * bar heights, and used by the two scroll listeners to compute title alpha.
     */
    private int firstPageFadeStartOffset;
    private int firstPageFadeRange;
    private int secondPageFadeStartOffset;
    private int secondPageFadeRange;

    /**
     * Created on the first playVoice call and shared by every recording on both pages, so starting
     * one recording replaces whatever was playing.
     */
    private MediaPlayerProxy mediaPlayer;
    private MediaPlayerProxy.IMediaPlayerProxyListener playerListener;
    /**
     * Subscription of the one-second progress ticker; replaced each time playback starts and
     * disposed when playback stops, completes or fails.
     */
    private Disposable progressDisposable;

    /**
     * Shared by both title bars' back icons and the first page's share icon, telling them apart by
     * view identity.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == mainTitle.getLeftImageView() || v == changeTitle.getLeftImageView()) {
                handleBackClick();
            } else if (v == firstPageShareView) {
                openShare();
            }
        }

    };

    /**
     * Runs only while status is 1, so scrolling the hidden second page cannot change the shared
     * title bars.
     */
    private NestedScrollView.OnScrollChangeListener firstPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!isFirstPageStatus()) return;
            // Linear fade: for example, with a 216px start and a 144px range, scrollY 288 gives
            // (288-216)/144 = 0.5. Anything above 216+144 clamps to 1, and anything below 216
            // clamps to 0.
            float ratio = (scrollY - firstPageFadeStartOffset) * 1.0f / firstPageFadeRange;
            ratio = Math.max(0, ratio);
            ratio = Math.min(1, ratio);
            changeTitle.setAlpha(ratio);
            statusBarView.setAlpha(ratio);
            // The main title is hidden as soon as the fade begins, so only the fading title is
            // visible from then on.
            int changeTitleVisibility = scrollY > firstPageFadeStartOffset ? View.INVISIBLE : View.VISIBLE;
            mainTitle.setVisibility(changeTitleVisibility);
        }
    };
    /**
     * Same fade as the first page, but gated on status 2 and using the second page's smaller start
     * offset.
     */
    private NestedScrollView.OnScrollChangeListener secondPageScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!isSecondPageStatus()) return;
            // Clamped to 0..1 by the next two lines, so the alpha never leaves the valid range
            // whatever scrollY is.
            float ratio = (scrollY - secondPageFadeStartOffset) * 1.0f / secondPageFadeRange;
            ratio = Math.max(0, ratio);
            ratio = Math.min(1, ratio);
            changeTitle.setAlpha(ratio);
            statusBarView.setAlpha(ratio);
            int changeTitleVisibility = scrollY > secondPageFadeStartOffset ? View.INVISIBLE : View.VISIBLE;
            mainTitle.setVisibility(changeTitleVisibility);
        }
    };
    /**
     * When the question view reports entering with a visibility ratio of at most 0.5, the first
     * page scrolls fully to its bottom. onExit is left empty.
     */
    private KHLXTimuView.Listener firstPageTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int imagePosition, float imageVisibilityRatio) {
            if (!isFirstPageStatus()) return;
            // Ratios above one half leave the scroll position untouched.
            if (imageVisibilityRatio > .5f) return;
            firstPageScrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int imagePosition, float imageVisibilityOnScreenRatio) {

        }
    };
    /**
     * Mirror of the first page's question listener, acting on the second page's scroll view and
     * gated on status 2.
     */
    private KHLXTimuView.Listener secondPageTimuListener = new KHLXTimuView.Listener() {
        @Override
        public void onEnter(int imagePosition, float imageVisibilityRatio) {
            if (!isSecondPageStatus()) return;
            if (imageVisibilityRatio > .5f) return;
            secondPageScrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public void onExit(int imagePosition, float imageVisibilityRatio) {
        }
    };

    /**
     * Plays a teacher voice note from the second page. It first clears the student recording's
     * playing state so that only one row shows as playing. The position is then mapped through
     * findPlayableVoice, because the adapter rows skip null or empty-URL entries.
     */
    private JFKHLXResultRecordAdapter.OnItemClickListener correctVoiceItemListener = new JFKHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int position) {
            checkVolume();
            if (secondPageStudentResultView.isRecordPlaying()) {
                secondPageStudentResultView.updateRecordPlayingStatus(false);
            }
            // The size check compares against the raw list. That list is never shorter than the
            // filtered rows, so an in-range row position passes this check and findPlayableVoice
            // does the exact mapping.
            if (exerciseDetail != null && exerciseDetail.getCorrectVoiceList().size() > position) {
                VoiceVo voiceVo = findPlayableVoice(exerciseDetail.getCorrectVoiceList(), position);
                if (voiceVo != null) playVoice(voiceVo.getVoiceUrl());
            }
        }

        @Override
        public void onStop(int position) {
            stopPlayback();
        }
    };
    /**
     * Plays one of the student's own answer recordings on either page. It first clears any playing
     * teacher voice row, because both share one player.
     */
    private KHLXResultRecordAdapter.OnItemClickListener studentRecordItemListener = new KHLXResultRecordAdapter.OnItemClickListener() {
        @Override
        public void onPlay(int position) {
            checkVolume();
            if (correctVoiceAdapter != null && correctVoiceAdapter.isRecordPlaying()) {
                correctVoiceAdapter.updatePlayingStatus(false);
            }
            PhotoQuestionVo photoQuestionVo = findPhotoQuestion();
            // Returns quietly when there is no photo question or no voice list, or when the
            // position is past the raw list.
            if (photoQuestionVo == null || photoQuestionVo.getAnswerVoiceList() == null || photoQuestionVo.getAnswerVoiceList().size() <= position)
                return;
            VoiceVo voiceVo = findPlayableVoice(photoQuestionVo.getAnswerVoiceList(), position);
            if (voiceVo != null) playVoice(voiceVo.getVoiceUrl());
        }

        @Override
        public void onStop(int position) {
            stopPlayback();
        }
    };

    /**
     * Opens an answer video in Jzvd's fullscreen player. Audio is stopped first so the two do not
     * play over each other. An empty or missing URL shows a toast instead.
     */
    private KHLXResultVideoAdapter.OnItemClickListener videoItemListener = new KHLXResultVideoAdapter.OnItemClickListener() {
        @Override
        public void toWatch(int position) {
            PhotoQuestionVo photoQuestionVo = findPhotoQuestion();
            if (photoQuestionVo == null) {
                return;
            }
            List<VideoVo> list = photoQuestionVo.getAnswerVideoList();
            // Guards against a null list or a stale position, for example after the data changed
            // under the adapter.
            if (list == null || position >= list.size()) return;
            VideoVo videoVo = list.get(position);
            if (videoVo != null && !TextUtils.isEmpty(videoVo.getVideoUrl())) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                Jzvd.startFullscreenDirectly(JFKHLXResultActivity.this, JzvdStd.class, videoVo.getVideoUrl(), "作业视频");
            } else {
                XToast.show(JFKHLXResultActivity.this, "视频地址为空", null);
            }
        }
    };

    /**
     * Maps a displayed record position to the voice it was built from, skipping the same null or
     * empty-URL entries that are left out of the record lists.
     */
    @Nullable
    private VoiceVo findPlayableVoice(List<VoiceVo> voiceList, int position) {
        if (voiceList == null) return null;
        int index = 0;
        // Example: the list [A, null, B with empty URL, C] is displayed as rows A and C, so
        // position 1 returns C, and position 2 falls off the end and returns null.
        for (VoiceVo voiceVo : voiceList) {
            if (voiceVo == null || TextUtils.isEmpty(voiceVo.getVoiceUrl())) continue;
            if (index == position) return voiceVo;
            index++;
        }
        return null;
    }

    /**
     * Safe to call repeatedly: it does nothing when no ticker exists or the ticker is already
     * disposed.
     */
    private void cancelProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed())
            progressDisposable.dispose();
    }

    /**
     * Scans the modules in order and returns the first one of the photo-question type that carries
     * a non-null PhotoQuestionVo. A matching module with a null payload is skipped and the search
     * goes on. The result is null when nothing is loaded or nothing matches.
     */
    @Nullable
    private PhotoQuestionVo findPhotoQuestion() {
        if (exerciseDetail == null) return null;
        List<EnglishModuleAnswerDetailVo> englishModuleAnswerDetailVos =
                exerciseDetail.getModuleAnswerDetailVos();
        if (englishModuleAnswerDetailVos == null)
            return null;
        for (EnglishModuleAnswerDetailVo englishModuleAnswerDetailVo :
                englishModuleAnswerDetailVos) {
            if (englishModuleAnswerDetailVo == null)
                continue;
            // -104: photo question module
            if (englishModuleAnswerDetailVo.getModuleType() == -104) {
                PhotoQuestionVo photoQuestionVo = englishModuleAnswerDetailVo.getPhotoQuestionVo();
                if (photoQuestionVo == null)
                    continue;
                return photoQuestionVo;
            }
        }
        return null;
    }

    /**
     * Does nothing before the detail has loaded; otherwise it passes the whole detail to the share
     * screen.
     */
    private void openShare() {
        if (exerciseDetail == null) return;
        reportStudyTask();
        TenKHLXPGShareActivity.start(this, exerciseDetail);
    }

    /**
     * Fills the first page. The two decorative images and the share icon are set before the data
     * check, so they appear even when no photo question exists.
     */
    private void showFirstPage() {
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_diffuseaperture, firstPageTopBgImage,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_complete_medal, firstPageGoodImage,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        if (firstPageShareView != null) {
            firstPageShareView.setAlpha(1f);
        }

        // Without a photo question the rest of the page (question, answers and solution) is left
        // unfilled.
        PhotoQuestionVo photoQuestionVo = findPhotoQuestion();
        if (photoQuestionVo == null) return;

        // Title joins class name and course number, for example "ClassA·第3次课".
        String title = exerciseDetail.getClassName() + "·" + "第" + exerciseDetail.getCourseNum() + "次课";
        // Copied into a new ArrayList so the view gets its own list. A missing list becomes an
        // empty one instead of null.
        ArrayList<String> timuPhotos = photoQuestionVo.getHomeworkPhotoUrlList() != null ? new ArrayList<>(photoQuestionVo.getHomeworkPhotoUrlList()) : new ArrayList<String>();
        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(title, photoQuestionVo.getHomeworkContent(), timuPhotos, 3);
        firstPageTimuView.setData(timuVO);

        ArrayList<String> answerPhotos = new ArrayList<>();
        if (photoQuestionVo.getAnswerPhotoList() != null) {
            for (PhotoVO photoVO : photoQuestionVo.getAnswerPhotoList()) {
                // On this page an answer photo is dropped when its original URL is empty, even if
                // a corrected URL exists.
                if (photoVO == null || TextUtils.isEmpty(photoVO.getPhotoUrl())) {
                    continue;
                }
                // Prefers the corrected photo when present, so the student sees the marked-up
                // version.
                String photoUrl = !TextUtils.isEmpty(photoVO.getCorrectPhotoUrl()) ? photoVO.getCorrectPhotoUrl() : photoVO.getPhotoUrl();
                answerPhotos.add(photoUrl);
            }
        }

        // Uses the same null and empty-URL filter as findPlayableVoice, which keeps row positions
        // and player lookups aligned.
        ArrayList<KHLXResultRecordAdapter.KHLXResultRecordVO> answerRecords = new ArrayList<>();
        if (photoQuestionVo.getAnswerVoiceList() != null) {
            for (VoiceVo voiceVo : photoQuestionVo.getAnswerVoiceList()) {
                if (voiceVo == null || TextUtils.isEmpty(voiceVo.getVoiceUrl())) {
                    continue;
                }
                KHLXResultRecordAdapter.KHLXResultRecordVO recordVO = new KHLXResultRecordAdapter.KHLXResultRecordVO(
                        voiceVo.getVoiceUrl(), true,
                        voiceVo.getVoiceTime(), R.raw.lottie_ten_khlx_submit_record_playing, 0L, false);
                answerRecords.add(recordVO);
            }
        }

        // The video list is passed as is, possibly null, together with the listener that resolves
        // taps back through findPhotoQuestion.
        List<VideoVo> videoVoList = photoQuestionVo.getAnswerVideoList();
        firstPageStudentResultView.setData("我的练习", "", answerPhotos, answerRecords, studentRecordItemListener, videoVoList, videoItemListener);

        // The solution card is hidden only when it has neither text nor images. Otherwise it shows
        // whichever of the two exists.
        boolean hasSolutionContent = !TextUtils.isEmpty(photoQuestionVo.getSolutionContent());
        boolean hasSolutionImages = photoQuestionVo.getSolutionPhotoUrlList() != null && !photoQuestionVo.getSolutionPhotoUrlList().isEmpty();
        if (!hasSolutionContent && !hasSolutionImages) {
            firstPageSolutionResultView.setVisibility(View.GONE);
        } else {
            ArrayList<String> solutionPhotos = hasSolutionImages ? new ArrayList<>(photoQuestionVo.getSolutionPhotoUrlList()) : new ArrayList<String>();
            firstPageSolutionResultView.setData("练习答案", "可对照答案检查自己的练习情况", solutionPhotos, null, null, null, null);
            if (hasSolutionContent) {
                firstPageSolutionResultView.setSolutionContent(photoQuestionVo.getSolutionContent());
            }
        }
    }

    /**
     * Creates the player and its listener only once. Later calls reuse them, so the listener's
     * page checks read the current exerciseDetail at event time.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerProxy.newInstance();
            playerListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onStarted() {
                    // Any earlier ticker is cancelled first, so two timers never advance the same
                    // progress bar.
                    cancelProgressTimer();
                    // Ticks every second starting one second after playback begins. Each tick is
                    // delivered on the main thread because it updates views.
                    progressDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                updatePlaybackProgress(aLong);
                            });
                }

                @Override
                public void onPaused() {

                }

                @Override
                public void onStopped() {
                    // Stop, completion, error and format error all end the same way: the ticker is
                    // cancelled and the playing row is reset.
                    resetPlaybackState();
                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onSeekCompleted() {

                }

                @Override
                public void onCompleted() {
                    resetPlaybackState();
                }

                @Override
                public void onError() {
                    resetPlaybackState();
                }

                @Override
                public void onMediaFormatError() {
                    resetPlaybackState();
                }

                // Advances progress on whichever row is playing: on the first page only the
                // student recording, on the second page the student recording first and otherwise
                // the teacher's voice row.
                private void updatePlaybackProgress(Long tick) throws Exception {
                    if (isFirstPageStatus()) {
                        if (firstPageStudentResultView.isRecordPlaying()) {
                            firstPageStudentResultView.updatePlayingProgress();
                        }
                    } else {
                        if (secondPageStudentResultView.isRecordPlaying()) {
                            secondPageStudentResultView.updatePlayingProgress();
                        } else if (correctVoiceAdapter.isRecordPlaying()) {
                            correctVoiceAdapter.updatePlayingProgress();
                        }
                    }
                }
            };
            mediaPlayer.setListener(playerListener);
        }
    }

    /**
     * Fills the second page: background, grade badge, question, student answers, solution and the
     * teacher's comment and voice notes.
     */
    private void showSecondPage() {
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_corrected_aperture, correctedApertureImage,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        // Grade 1 shows the "great" badge and grade 2 the "good" badge. Any other value, including
        // the 0 used while the detail is null, shows the "soso" badge.
        switch (exerciseDetail != null ? exerciseDetail.getTestGrade() : 0) {
            case 1:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_great, secondPageLevelImage,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            case 2:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_good, secondPageLevelImage,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
            default:
                GlideLoader.get(this).displayImage(this, R.drawable.khlx_work_home_icon_soso, secondPageLevelImage,
                        GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                break;
        }

        // Without a photo question the method stops here, so the teacher comment block below is
        // also left as laid out.
        PhotoQuestionVo photoQuestionVo = findPhotoQuestion();
        if (photoQuestionVo == null) return;

        String title = exerciseDetail.getClassName() + "·" + "第" + exerciseDetail.getCourseNum() + "次课";
        ArrayList<String> timuPhotos = photoQuestionVo.getHomeworkPhotoUrlList() != null ? new ArrayList<>(photoQuestionVo.getHomeworkPhotoUrlList()) : new ArrayList<String>();
        // Same title format as the first page; only the last constructor argument differs.
        KHLXTimuView.KHLXTimuVO timuVO = new KHLXTimuView.KHLXTimuVO(title, photoQuestionVo.getHomeworkContent(), timuPhotos, 4);
        secondPageTimuView.setData(timuVO);

        ArrayList<String> answerPhotos = new ArrayList<>();
        if (photoQuestionVo.getAnswerPhotoList() != null) {
            for (PhotoVO photoVO : photoQuestionVo.getAnswerPhotoList()) {
                if (photoVO == null) {
                    continue;
                }
                // Unlike the first page, the resolved URL is what gets checked. A photo with only
                // a corrected URL is therefore kept here.
                String photoUrl = !TextUtils.isEmpty(photoVO.getCorrectPhotoUrl()) ? photoVO.getCorrectPhotoUrl() : photoVO.getPhotoUrl();
                if (!TextUtils.isEmpty(photoUrl)) {
                    answerPhotos.add(photoUrl);
                }
            }
        }

        // The same voice filter as the first page, so findPlayableVoice maps this page's rows
        // correctly too.
        ArrayList<KHLXResultRecordAdapter.KHLXResultRecordVO> answerRecords = new ArrayList<>();
        if (photoQuestionVo.getAnswerVoiceList() != null) {
            for (VoiceVo voiceVo : photoQuestionVo.getAnswerVoiceList()) {
                if (voiceVo == null || TextUtils.isEmpty(voiceVo.getVoiceUrl())) {
                    continue;
                }
                KHLXResultRecordAdapter.KHLXResultRecordVO recordVO = new KHLXResultRecordAdapter.KHLXResultRecordVO(
                        voiceVo.getVoiceUrl(), true,
                        voiceVo.getVoiceTime(), R.raw.lottie_ten_khlx_submit_record_playing, 0L, false);
                answerRecords.add(recordVO);
            }
        }
        List<VideoVo> videoVoList = photoQuestionVo.getAnswerVideoList();
        secondPageStudentResultView.setData("我的练习", "", answerPhotos, answerRecords, studentRecordItemListener, videoVoList, videoItemListener);

        boolean hasSolutionContent = !TextUtils.isEmpty(photoQuestionVo.getSolutionContent());
        boolean hasSolutionImages = photoQuestionVo.getSolutionPhotoUrlList() != null && !photoQuestionVo.getSolutionPhotoUrlList().isEmpty();
        if (!hasSolutionContent && !hasSolutionImages) {
            secondPageSolutionResultView.setVisibility(View.GONE);
        } else {
            ArrayList<String> solutionPhotos = hasSolutionImages ? new ArrayList<>(photoQuestionVo.getSolutionPhotoUrlList()) : new ArrayList<String>();
            secondPageSolutionResultView.setData("练习答案", "可对照答案检查自己的练习情况", solutionPhotos, null, null, null, null);
            if(hasSolutionContent) {
                secondPageSolutionResultView.setSolutionContent(photoQuestionVo.getSolutionContent());
            }
        }

        // The teacher block is hidden only when the comment text is empty and there are no voice
        // notes. The top line turns INVISIBLE rather than GONE, so it keeps its space.
        if (TextUtils.isEmpty(exerciseDetail.getTestComment()) && exerciseDetail.getCorrectVoiceList().isEmpty()) {
            secondPageTeacherSaidLayout.setVisibility(View.GONE);
            secondPageTopLineView.setVisibility(View.INVISIBLE);
        } else {
            secondPageTeacherSaidLayout.setVisibility(View.VISIBLE);
            secondPageTopLineView.setVisibility(View.VISIBLE);
            secondPageTeacherSaidText.setText(exerciseDetail.getTestComment());
            // With voice notes present, the RecyclerView is rebuilt with a new adapter. Without
            // them only the spacer above the list is removed.
            if (!exerciseDetail.getCorrectVoiceList().isEmpty()) {
                secondPageRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                // A change duration of zero makes row updates such as play-state and progress
                // changes redraw without the default change animation.
                secondPageRecordRecyclerView.getItemAnimator().setChangeDuration(0L);
                ArrayList<JFKHLXResultRecordAdapter.JFKHLXResultRecordVO> recordVOS = new ArrayList<>();
                // Entries with a null voice or empty URL are skipped here exactly as in
                // findPlayableVoice, which onPlay relies on to map positions.
                for (VoiceVo voiceVo : exerciseDetail.getCorrectVoiceList()) {
                    if (voiceVo == null || TextUtils.isEmpty(voiceVo.getVoiceUrl())) {
                        continue;
                    }
                    JFKHLXResultRecordAdapter.JFKHLXResultRecordVO recordVO = new JFKHLXResultRecordAdapter.JFKHLXResultRecordVO(
                            voiceVo.getVoiceUrl(), true,
                            voiceVo.getVoiceTime(), R.raw.lottie_ten_khlx_submit_record_playing, 0L, false);
                    recordVOS.add(recordVO);
                }
                correctVoiceAdapter = new JFKHLXResultRecordAdapter(recordVOS, correctVoiceItemListener);
                secondPageRecordRecyclerView.setAdapter(correctVoiceAdapter);
            } else {
                secondPageRecordTopMarginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only for status 2. The second page is also shown for other non-1 statuses, but its
     * scroll and question listeners act only for status 2.
     */
    private boolean isSecondPageStatus() {
        return exerciseDetail != null && exerciseDetail.getStatus() == 2;
    }

    private boolean isFirstPageStatus() {
        return exerciseDetail != null && exerciseDetail.getStatus() == 1;
    }

    /**
     * Clears the playing indicator on whichever row was active. On the second page the student
     * recording is checked before the teacher's voice row.
     */
    private void resetPlaybackState() {
        cancelProgressTimer();
        if (isFirstPageStatus()) {
            if (firstPageStudentResultView.isRecordPlaying()) {
                firstPageStudentResultView.updateRecordPlayingStatus(false);
            }
        } else {
            if (secondPageStudentResultView.isRecordPlaying()) {
                secondPageStudentResultView.updateRecordPlayingStatus(false);
            } else if (correctVoiceAdapter != null && correctVoiceAdapter.isRecordPlaying()) {
                correctVoiceAdapter.updatePlayingStatus(false);
            }
        }
    }

    /**
     * Ensures the shared player exists before handing it the URL. A new play request goes to the
     * same player as any current one.
     */
    private void playVoice(String voicePath) {
        initMediaPlayer();
        mediaPlayer.playNativePath(voicePath);
    }

    private void reportStudyTask() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("StudytaskName", "课后练习");
    }

    /**
     * Shows the error tips with the message from the request. Its retry button goes back to the
     * loading state and repeats the request.
     */
    private void showNetError(String msg) {
        mainTitle.setVisibility(View.VISIBLE);
        statusBarView.setAlpha(0f);
        changeTitle.setTitle(null);
        changeTitle.setAlpha(0f);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);
        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.GONE);
        commonTipsView.setData(R.drawable.tips_not_net, msg, getString(R.string.tips_onClick_refresh));
        // The listener is set again on every error, and each press triggers one new request.
        commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    /**
     * Resets the title bars to their unscrolled state and hides both pages while the request runs.
     */
    private void showLoading() {
        mainTitle.setVisibility(View.VISIBLE);
        statusBarView.setAlpha(0f);
        changeTitle.setTitle(null);
        changeTitle.setAlpha(0f);
        gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        commonTipsView.setVisibility(View.GONE);
        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.GONE);
    }

    /**
     * Switches to the first page and puts the fade title in its start state. exerciseDetail must
     * already be set, because the course number is read from it.
     */
    private void showFirstPageLayout() {
        mainTitle.setVisibility(View.VISIBLE);
        statusBarView.setAlpha(0f);
        changeTitle.setTitle("第" + exerciseDetail.getCourseNum() + "次课 练习");
        changeTitle.setAlpha(0f);
        // The first page uses the plain back arrow; the second page uses the white variant.
        mainTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        firstPageScrollView.setVisibility(View.VISIBLE);
        secondPageScrollView.setVisibility(View.GONE);
    }

    /**
     * Second page counterpart of showFirstPageLayout, differing only in the back arrow and which
     * scroll view is visible.
     */
    private void showSecondPageLayout() {
        mainTitle.setVisibility(View.VISIBLE);
        statusBarView.setAlpha(0f);
        changeTitle.setTitle("第" + exerciseDetail.getCourseNum() + "次课 练习");
        changeTitle.setAlpha(0f);
        mainTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow_white);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        firstPageScrollView.setVisibility(View.GONE);
        secondPageScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stops the player. Row states are reset through the listener's onStopped callback.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Shows a toast when the music stream is muted. Playback still goes ahead.
     */
    private void checkVolume() {
        AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            XToast.show(JFKHLXResultActivity.this, "请打开手机音量", null, 0, 1);
        }
    }

    /**
     * Every exit path through this screen reports RESULT_OK to the caller.
     */
    private void handleBackClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Entry point; the two extras written here are the keys initData reads back.
     */
    public static void start(Context context, String assignmentId, String pageFrom) {
        Intent intent = new Intent(context, JFKHLXResultActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("pageFrom", pageFrom);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra("assignmentId");
        pageFrom = intent.getStringExtra("pageFrom");
        KLog.i("JFKHLXResultActivity", "initData mAssignmentId:" + assignmentId + "  mPageFrom:" + pageFrom, false);
    }

    /**
     * Binds every view, then sizes the three status-bar spacers to the real status bar height. The
     * fade offsets used by the scroll listeners are computed from the same value.
     */
    @Override
    public void initializeViews() {
        statusBarView = findViewById(R.id.mStatusBarView);
        mainTitle = findViewById(R.id.mLImageRTextTitle);
        changeTitle = findViewById(R.id.mChangeLImageRTextTitle);
        gifTipsView = findViewById(R.id.mGifTipsView);
        commonTipsView = findViewById(R.id.mCommonTipsView);
        firstPageScrollView = findViewById(R.id.mFirstPageSv);
        secondPageScrollView = findViewById(R.id.mSecondPageSv);
        // 第一个页面
        firstPageTopBgImage = findViewById(R.id.mFirstPageTopBgIv);
        firstPageStatusBarView = findViewById(R.id.mFirstPageStatusBarView);
        firstPageGoodImage = findViewById(R.id.mFirstPageGoodIv);
        firstPageShareView = findViewById(R.id.mFirstPageToShareIv);
        firstPageTimuView = findViewById(R.id.mFirstPageKHLXTimuView);
        firstPageStudentResultView = findViewById(R.id.mFirstPageKHLXStudentResultView);
        firstPageSolutionResultView = findViewById(R.id.mFirstPageKHLXSolutionResultView);
        // 第二个页面
        correctedApertureImage = findViewById(R.id.mSecondPageCorrectedApertureIv);
        secondPageStatusBarView = findViewById(R.id.mSecondPageStatusBarView);
        secondPageLevelImage = findViewById(R.id.mSecondPageLevelIv);
        secondPageTimuView = findViewById(R.id.mSecondPageKHLXTimuView);
        secondPageStudentResultView = findViewById(R.id.mSecondPageKHLXStudentResultView);
        secondPageSolutionResultView = findViewById(R.id.mSecondPageKHLXSolutionResultView);
        secondPageTopLineView = findViewById(R.id.mSecondPageTopLineView);
        secondPageTeacherSaidLayout = findViewById(R.id.mSecondPageTeacherSaidCL);
        secondPageTeacherSaidText = findViewById(R.id.mSecondPageTeacherSaidTv);
        secondPageRecordTopMarginView = findViewById(R.id.mSecondPageTeacherSaidRecordTopMarginView);
        secondPageRecordRecyclerView = findViewById(R.id.mSecondPageTeacherSaidRecordRv);

        // One height is applied to the shared spacer and to each page's spacer so that page
        // content lines up under the overlay title.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams statusBarViewLayoutParams = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
        statusBarViewLayoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(statusBarViewLayoutParams);

        ConstraintLayout.LayoutParams firstPageStatusBarViewLayoutParams = (ConstraintLayout.LayoutParams) firstPageStatusBarView.getLayoutParams();
        firstPageStatusBarViewLayoutParams.height = statusBarHeight;
        firstPageStatusBarView.setLayoutParams(firstPageStatusBarViewLayoutParams);

        ConstraintLayout.LayoutParams secondPageStatusBarViewLayoutParams = (ConstraintLayout.LayoutParams) secondPageStatusBarView.getLayoutParams();
        secondPageStatusBarViewLayoutParams.height = statusBarHeight;
        secondPageStatusBarView.setLayoutParams(secondPageStatusBarViewLayoutParams);

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The first page starts fading once the scroll passes the status bar plus the title bar.
        // For example, 72 + 144 = 216px, fading over the next 144px.
        firstPageFadeStartOffset = statusBarHeight + titleHeight;
        firstPageFadeRange = titleHeight;
        // Starts 10dp earlier. At a density of 3 that is 216 - 30 = 186px.
        secondPageFadeStartOffset = firstPageFadeStartOffset - DisplayUtil.dp2px(this, 10f);
        secondPageFadeRange = titleHeight;
    }

    @Override
    public void setViewListeners() {
        mainTitle.getLeftImageView().setOnClickListener(singleClickListener);
        changeTitle.getLeftImageView().setOnClickListener(singleClickListener);
        firstPageShareView.setOnClickListener(singleClickListener);
        firstPageScrollView.setListener(firstPageScrollListener);
        secondPageScrollView.setListener(secondPageScrollListener);
        firstPageTimuView.setLisetner(firstPageTimuListener);
        secondPageTimuView.setLisetner(secondPageTimuListener);
    }

    /**
     * Jzvd gets the back press first. If a player is still in a non-normal screen mode, that mode
     * is cleared instead of leaving. Only otherwise does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        Jzvd videoJz = Jzvd.CURRENT_JZVD;
        if (videoJz != null && videoJz.screen != Jzvd.SCREEN_NORMAL) {
            videoJz.clearFloatScreen();
        } else {
            handleBackClick();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hq_khlx_activity_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is sent away before any request, since the request needs the login
        // token.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        // The loading state is shown before the request starts, so neither page is visible until a
        // result arrives.
        showLoading();
        loadData();
    }

    /**
     * Stops audio when the screen leaves the foreground; the player is kept for reuse until
     * onDestroy.
     */
    @Override
    protected void onStop() {
        stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if one was ever created.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected String getStatisticTag() {
        return "JFKHLXResultActivity";
    }

    /**
     * Requests the exercise detail with the login token and the numeric assignment id. The
     * subscriber is registered through addRetrofitSubscriber with the activity's base class.
     */
    private void loadData() {
        KRetrofitHq retrofitHq = KRetrofitHq.getInstance();
        addRetrofitSubscriber(KRetrofitHq.subscriberNew(retrofitHq.getHqXiaoHttpsService().getAfterClassApi()
                        .getAfterClassExerciseDetail(AccountManager.getInstance().getLoginToken(),
                                Integer.valueOf(assignmentId)),
                new BaseNewSubscriber<AfterClassExerciseDetailResp>() {

                    @Override
                    public void onNewFailed(int status, String msg, AfterClassExerciseDetailResp data, boolean requestSuccess) {
                        // Any failure, whether a transport error or a rejected status, shows the
                        // error page with the server message.
                        showNetError(msg);
                    }

                    @Override
                    public void onNewSuccess(AfterClassExerciseDetailResp data) {
                        // The detail must be stored before the status checks and page builders
                        // run, because all of them read this field.
                        exerciseDetail = data;
                        // Layout switching runs before content filling. Status 1 selects the first
                        // page and every other status the second.
                        if (isFirstPageStatus()) {
                            showFirstPageLayout();
                            showFirstPage();
                        } else {
                            showSecondPageLayout();
                            showSecondPage();
                        }
                    }
                }));
    }
}
