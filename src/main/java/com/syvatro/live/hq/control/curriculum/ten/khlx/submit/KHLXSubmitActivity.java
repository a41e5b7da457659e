/*
 * Runs the after-class exercise submission screen. It loads the exercise detail, then shows either
 * an intro page (step 0) or the answer page (step 1), where the student adds photos, voice
 * recordings and videos with caps of 9, 10 and 5 checked before picking. Each item is uploaded as
 * soon as it is added, and finally only the uploaded URLs are submitted. Images, recordings and
 * videos each live in a list of info objects whose upload status goes 0 (queued) → 1 (in progress)
 * → 3 (done) or 2 (failed); HqOssHelper callbacks find their item by tag and update it on the UI
 * thread. The adapters, list visibility and submit button all read those same lists, so adds and
 * deletes are followed by adapter notification, updateRecyclerVisibility and updateSubmitButton. A
 * returned (redo) exercise restores the earlier answers and enables submit only after a change.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.submit;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.synolor.common.base.dialog.PictureSelectDialog;
import com.synolor.common.base.dialog.common.CommonDialog;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.BaseDialogFragment;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.hq.network.bean.request.AppTenStudentAfterClsExerciseSubmitDTO;
import com.synolor.common.hq.network.bean.request.VideoDTO;
import com.synolor.common.hq.network.bean.request.VoiceDTO;
import com.synolor.common.hq.network.bean.response.AppTenStudentAfterClsExerciseDetailVO;
import com.synolor.common.hq.network.bean.response.VideoVo;
import com.synolor.common.hq.network.bean.response.VoiceVo;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.statistics.XiaoTrackingSdk;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KLog;
import com.synolor.common.util.SystemImagePickerUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.rxbus.RxBus;
import com.synolor.framework.util.ColorUtil;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.util.UriUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.scroll.SimpleListenerScrollView;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.curriculum.ten.khlx.KHLXHelpDialog;
import com.syvatro.live.hq.control.curriculum.ten.khlx.KHLXRecordDialog;
import com.syvatro.live.hq.control.curriculum.ten.khlx.result.KHLXResultActivity;
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXRecordView;
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXTimuView;
import com.syvatro.live.hq.control.preferences.login.KHLXPreferences;
import com.syvatro.live.hq.oss.v2.HqOssHelper;
import com.syvatro.live.hq.oss.v2.HqOssUploadListener;
import com.syvatro.live.hq.oss.v2.HqOssUploadRequestInfo;
import com.syvatro.live.hq.oss.v2.HqOssUploadResponseInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 课后练习提交页：负责拍照、录音、视频的采集与上传，以及练习提交。
 */
public class KHLXSubmitActivity extends CommonActivity {
    /**
     * Labels a caller can pass as pageFrom to start(); this class only logs pageFrom and forwards
     * it unchanged to KHLXResultActivity.
     */
    public static final String PAGE_FROM_PUSH = "推送";
    public static final String PAGE_FROM_LEARN_MISSION = "学习Tab任务页说";
    public static final String PAGE_FROM_WECHAT = "微信";
    public static final String PAGE_FROM_CURRICULUM_DETAIL = "课程详情页";
    public static final String PAGE_FROM_ALL_MISSION = "全部任务页";
    public static final String PAGE_FROM_MSG_NOTICE = "消息弹窗提醒";
    private TextView submitButtonTv;
    private TextView redoReasonTv;
    private String assignmentId;
    private KHLXTimuView firstPageTimu;
    private ImageView firstPageTakeAudioIv;
    private ImageView firstPageTakeVideoIv;
    private ImageView firstPageTopBg;
    private View firstPageStatusBar;
    private ImageView firstPageTakePhotoIv;
    private ImageView secondBackground;
    private View screenAudioButton;
    private FrameLayout secondPageBottom;
    private RecyclerView imageRv;
    private View screenVideoButton;
    private KHLXTimuView secondPageTimu;
    private ImageView secondTitleBackground;
    private GifTipsView loadingTips;
    private View rvAudioButton;
    private KHLXRecordDialog recordDialog;
    private KHLXSubmitImageAdapter imageAdapter;
    /**
     * Set to true by adds and deletes only when the loaded exercise is a returned one; in redo
     * mode updateSubmitButton requires it, so resubmitting the restored answers unchanged stays
     * disabled. Retries do not set it.
     */
    private boolean modified;
    /**
     * Scroll distance (40dp, set in initializeViews) the first page must pass before its title bar
     * starts turning opaque.
     */
    private int scrollStartOffset;
    private LImageRTextTitle titleBar;
    private CommonTipsView errorTips;
    private NestedScrollView secondPageScroll;
    private View rvVideoButton;
    private View screenPhotoButton;
    private int titleBarHeight;
    private RecyclerView recordRv;
    private View rvTitleLayout2;
    private RecyclerView videoRv;
    private View statusBarView;
    private View rvPhotoButton;
    private SimpleListenerScrollView firstPageScroll;
    private View rvTitleLayout;
    private CommonLoadingDialog loadingDialog;
    /**
     * Kept so the loading dialog's dismiss listener can unsubscribe the in-flight submit request.
     */
    private BaseNewSubscriber submitSubscriber;
    private KHLXSubmitRecordAdapter recordAdapter;
    private KHLXSubmitVideoAdapter videoAdapter;
    private ValueAnimator titleAnimator;
    /**
     * 0 while the intro page is shown, 1 once the answer page is shown; code here only moves it
     * from 0 to 1, either on the first added media or when the exercise is a returned one.
     */
    private int currentStep;
    /**
     * Directory for new camera photos and recordings, whose names are built from the current time
     * in milliseconds; it is deleted after a successful submit.
     */
    private String recordDir;
    private String pageFrom;
    private ArrayList<KHLXSubmitImageInfo> selectedImages;
    private ArrayList<KHLXSubmitRecordInfo> recordList;
    private ArrayList<KHLXSubmitVideoInfo> videoList;
    private MediaPlayerProxy mediaPlayer;
    private MediaPlayerProxy.IMediaPlayerProxyListener playerListener;
    /**
     * Subscription of the once-per-second playback progress ticker; it is disposed whenever
     * playback stops or a new playback starts.
     */
    private Disposable progressDisposable;
    /**
     * Server detail of the exercise; null until loadData succeeds, and most readers fall back to
     * empty values while it is null.
     */
    private AppTenStudentAfterClsExerciseDetailVO exerciseDetail;
    private final String source;
    private final String subject;
    /**
     * One HqOssHelper per upload batch of each media type. They are kept so a delete can cancel
     * the single request whose tag matches, and so onDestroy can cancel them all.
     */
    private List<HqOssHelper> imageUploaders;
    private List<HqOssHelper> recordUploaders;
    private List<HqOssHelper> videoUploaders;
    /**
     * Output path handed to the camera; it is read back when the camera result arrives and is
     * cleared afterwards whether or not the shot succeeded.
     */
    private String cameraPhotoPath;
    /**
     * Free photo slots at the moment the gallery was opened; 0 means no gallery pick is pending,
     * and the result handler then falls back to 9.
     */
    private int pendingPickCount;
    private DialogInterface.OnDismissListener dismissListener;
    private OnSingleClickListener clickListener;
    private NestedScrollView.OnScrollChangeListener scrollListener;
    private KHLXRecordView.Listener recordViewListener;
    private KHLXSubmitImageAdapter.OnItemClickListener imageItemListener;
    private KHLXSubmitRecordAdapter.OnItemClickListener recordItemListener;
    private KHLXSubmitVideoAdapter.OnItemClickListener videoItemListener;

    /**
     * Each listener is created here as a field, before any view exists; they read the view fields
     * only when invoked, which happens after initializeViews has filled them. source and subject
     * are copied once from the statistics singleton at construction time.
     */
    public KHLXSubmitActivity() {
        GrowingIOSource growingIOSource = GrowingIOSource.INSTANCE;
        this.source = growingIOSource.getSOURCE();
        this.subject = growingIOSource.getSUBJECT();
        this.currentStep = 0;
        this.selectedImages = new ArrayList<>();
        this.recordList = new ArrayList<>();
        this.videoList = new ArrayList<>();
        this.imageUploaders = new ArrayList<>();
        this.recordUploaders = new ArrayList<>();
        this.videoUploaders = new ArrayList<>();
        // Fires when the loading dialog closes for any reason, including the user dismissing it,
        // and cancels the pending submit request held in submitSubscriber.
        this.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KRetrofit.unsubscriber(submitSubscriber);
            }
        };
        // One dispatcher for all buttons, chosen by view identity. The first-page photo, audio and
        // video buttons go straight to help or permission flows, while the answer-page buttons of
        // both title rows go through the handlers that stop playback and enforce the per-type
        // caps.
        this.clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    handleBackClick();
                } else if (v == titleBar.getRightTextView()) {
                    showHelpDialog(null);
                } else if (v == firstPageTakePhotoIv) {
                    handleTakePhotoClick();
                } else if (v == submitButtonTv) {
                    onSubmitClick();
                } else if (v == firstPageTakeAudioIv) {
                    checkAudioPermission();
                } else if (v == firstPageTakeVideoIv) {
                    checkVideoPermission();
                } else if (v == rvPhotoButton || v == screenPhotoButton) {
                    onAddPhotoClick();
                } else if (v == rvAudioButton || v == screenAudioButton) {
                    handleRecordClick();
                } else if (v == rvVideoButton || v == screenVideoButton) {
                    onAddVideoClick();
                }
            }
        };

        // Fades the first page's title and status bar from transparent to white while scrolling;
        // it does nothing on the answer page.
        this.scrollListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (currentStep != 0) return;
                int i = (scrollY - scrollStartOffset);
                // The ratio is clamped to 0..1. Example: with scrollStartOffset 120px and
                // titleBarHeight 132px, scrollY 186 gives (186-120)/132 = 0.5, half-opaque white;
                // scrollY 100 gives a negative value clamped to 0, fully transparent.
                float percent = Math.min(1f, Math.max(0f, i * 1.0f / titleBarHeight));
                int bgColor = ColorUtil.getColorWithAlpha(percent, Color.WHITE);
                titleBar.getTitleBar().setBackgroundColor(bgColor);
                statusBarView.setBackgroundColor(bgColor);
            }
        };
        //录音弹窗相关
        this.recordViewListener = new KHLXRecordView.Listener() {
            @Override
            public void onCanceled() {
                cancelRecordDialog();
            }

            @Override
            public void onCompleted(@Nullable String audioPath) {
                // When the page is already destroyed, only the dialog is closed and nothing is
                // uploaded or refreshed.
                if (isDestroy()) {
                    dismissRecordDialog();
                    return;
                }
                if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
                    modified = true;
                }
                if (recordAdapter != null) {
            //上传录音，并且更新列表
                    for (int i = 0; i < recordList.size(); i++) {

                        KHLXSubmitRecordInfo info = recordList.get(i);
                        if (info == null) continue;
                        // The audio path is compared because recordings use the path itself as
                        // their upload tag; only the first match is uploaded.
                        if (TextUtils.equals(info.getAudioPath(), audioPath)) {
                            ArrayList<HqOssUploadRequestInfo> list = new ArrayList<>();
                            list.add(new HqOssUploadRequestInfo(info.getAudioPath(), false, info.getAudioPath()));
                            uploadRecords(list);
                            break;
                        }
                    }
                }
                //关闭录音弹窗
                dismissRecordDialog();
                //需要录音完成后刷新元素和提交按钮
                updateSubmitButton();
            //需要录音完成后滚到最低
                secondPageScroll.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onError() {
                if (isDestroy()) {
                    return;
                }
                // Shows a failure toast and closes the dialog; no entry is removed from recordList
                // here.
                XToast.show(KHLXSubmitActivity.this, "上传失败", null);
                dismissRecordDialog();
            }

            /**
             * @param audioPath 音频路径
             * @param duration  录音时长
             */
            @Override
            public void onSaving(@Nullable String audioPath, int duration) {
                if (isDestroy()) {
                    dismissRecordDialog();
                    return;
                }
            //判断当前步骤，录音在第二页，并且切换
                if (currentStep == 0) {
                    KLog.i("课后练习提交页", "to second step",false);
                    currentStep = 1;
                    showSubmitPage();
                    setupSecondStep(true);
                }
                // The new entry starts at status 0 (queued) with progress 0; it moves on only
                // after onCompleted starts its upload.
                KHLXSubmitRecordInfo info = new KHLXSubmitRecordInfo();
                info.setAudioPath(audioPath);

                info.setRecordDuration(duration);
                info.setPlaying(false);
                info.setUploadProgress(0);
                info.setUploadStatus(0);

            //添加到列表中
                recordList.add(info);
                // recordAdapter is null until setupSecondStep has run, so the list can hold
                // entries before any adapter shows them.
                if (recordAdapter != null) recordAdapter.notifyDataSetChanged();
            //更新录音列表可见性
                updateRecyclerVisibility();

            }
        };
        //图片适配器相关
        this.imageItemListener = new KHLXSubmitImageAdapter.OnItemClickListener() {
            @Override
            public void addPhoto() {
                onAddPhotoClick();
            }

            /**
             * 删除图片
             *
             * @param position 位置
             */
            @Override
            public void deletePhoto(int position) {
                if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
                    modified = true;
                }
                // Ignores positions past the end, for example a click on a row that was removed
                // before the event arrived.
                if (position >= selectedImages.size()) return;
            //取消对应的上传任务
                KHLXSubmitImageInfo info = selectedImages.get(position);
                // Each helper owns one batch; deleteByTag returns true for the helper that held
                // the tag, so the search stops there and the upload of that image is cancelled.
                for (HqOssHelper helper : imageUploaders) {
                    boolean remove = helper.deleteByTag(info.getTag());
                    if (remove) break;
                }

            //删除图片
                selectedImages.remove(info);
                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();
                //更新列表可见性
                updateRecyclerVisibility();
                updateSubmitButton();


            }

            @Override
            public void retry(int position) {
                if (position >= selectedImages.size()) return;
            //仅上传失败的图片可重试
                KHLXSubmitImageInfo info = selectedImages.get(position);
                // Only status 2 (failed) items can be retried; queued, uploading or finished items
                // are left alone.
                if (info.getUploadStatus() != 2) return;
            //更新tag
                info.setTag(info.getImagePath() + System.currentTimeMillis());
            //更新状态
                info.setUploadStatus(0);
            //更新进度
                info.setUploadProgress(0);
            //清空url
                info.setImageUrl(null);
                imageAdapter.notifyItemChanged(position);
            //重新上传
                ArrayList<HqOssUploadRequestInfo> list = new ArrayList<>();
                // The sandbox flag recorded when the image was added is passed on again, so the
                // retry is uploaded the same way as the first attempt.
                list.add(new HqOssUploadRequestInfo(info.getImagePath(), info.isInSandBox(), info.getTag()));
                uploadImages(list);
            }

            /**
             * 展示图片
             *
             * @param position 位置
             */
        //打开图片预览器
            @Override
            public void toWatch(int position) {
                // Builds one path per image in list order so that position still points to the
                // tapped image: uploaded images (status 3) use their remote URL, others their
                // local path. Restored images only have a URL and are status 3, so they preview
                // from it.
                ArrayList<String> params = new ArrayList<>();
                for (KHLXSubmitImageInfo info : selectedImages) {
                    if (info.getUploadStatus() == 3) {
                        params.add(info.getImageUrl());
                    } else {
                        params.add(info.getImagePath());
                    }
                }
                ImagesPreviewActivity.start(KHLXSubmitActivity.this, params, position,
                        false,true,false);
            }
        };
        //音频控制器相关--包含上传
        this.recordItemListener = new KHLXSubmitRecordAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position) {
                if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
                    modified = true;
                }
                if (position > recordList.size()) return;
                // Deleting the row that is currently playing stops the player first.
                if (recordAdapter.getPlayingPos() == position && mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                //取消对应的上传任务
                KHLXSubmitRecordInfo info = recordList.get(position);
                for (HqOssHelper helper : recordUploaders) {
                    // Recordings use their audio path as the upload tag, so that is what is
                    // cancelled.
                    boolean remove = helper.deleteByTag(info.getAudioPath());
                    if (remove) break;
                }

                recordList.remove(info);
                // The adapter is told which position went away instead of getting a full reset.
                recordAdapter.afterDeleteData(position);
                updateRecyclerVisibility();
                updateSubmitButton();
            }




            @Override
            public void onPlay(int position) {
                playRecord(position);
            }


            @Override
            public void onReUpload(int position) {
            //仅上传失败的录音可重试
                if (position >= recordList.size()) return;
                KHLXSubmitRecordInfo info = recordList.get(position);
                if (info.getUploadStatus() != 2) return;
            //更新状态
                info.setUploadStatus(0);
                info.setUploadProgress(0);
                info.setAudioUrl(null);
            //更新ui
                recordAdapter.notifyItemChanged(position);
                // Refreshes the submit button immediately after the status is reset.
                updateSubmitButton();
            //重新上传
                ArrayList<HqOssUploadRequestInfo> list = new ArrayList<>();
                // Unlike images and videos, the tag stays the audio path, so callbacks are matched
                // by the same path as before.
                list.add(new HqOssUploadRequestInfo(info.getAudioPath(), false, info.getAudioPath()));
                uploadRecords(list);
            }

            @Override
            public void onStop(int position) {
                // Stops whatever is playing regardless of position, since there is one shared
                // player.
                if (mediaPlayer != null) mediaPlayer.stop();
            }
        };
        //视频适配器相关
        this.videoItemListener = new KHLXSubmitVideoAdapter.OnItemClickListener() {
            @Override
            public void deleteVideo(int position) {
                if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
                    modified = true;
                }
                if (position >= videoList.size()) return;
                KHLXSubmitVideoInfo info = videoList.get(position);
                //取消上传任务
                for (HqOssHelper helper : videoUploaders) {
                    // Stops at the first helper that held the tag, which cancels that video's
                    // upload.
                    if (helper.deleteByTag(info.getTag())) break;
                }

                videoList.remove(info);
                videoAdapter.setData(videoList);
                videoAdapter.notifyDataSetChanged();

                //更新列表可见性
                updateRecyclerVisibility();
                updateSubmitButton();
            }

            /**
             * 重试视频上传
             * @param position 位置
             */
            @Override
            public void retry(int position) {
                if(position >= videoList.size()) return;
                //仅上传失败的视频可重试
                KHLXSubmitVideoInfo info = videoList.get(position);

                if(info.getUploadStatus() != 2) return;
                //更新tag
                info.setTag(info.getVideoPath() + System.currentTimeMillis());
                //更新状态
                info.setUploadStatus(0);
                //更新进度
                info.setUploadProgress(0f);
                //清空url
                info.setVideoUrl(null);
                videoAdapter.notifyItemChanged(position);
                //重新上传
                ArrayList<HqOssUploadRequestInfo> list = new ArrayList<>();
                list.add(new HqOssUploadRequestInfo(info.getVideoPath(), info.isInSandBox(), info.getTag()));
                uploadVideos(list);
            }

            /**
             * 播放视频
             *
             * @param position 位置
             */
            @Override
            public void toWatch(int position) {
                // Plays a video in fullscreen, choosing the local file when it still exists and
                // otherwise the uploaded URL.
                KLog.i("课后练习提交页", "toWatch video position: " + position, false);
                if (position < 0 || position >= videoList.size()) return;
                KHLXSubmitVideoInfo info = videoList.get(position);
                if (info == null) return;

                // 判断上传状态，仅上传成功的视频可播放
                switch (info.getUploadStatus()) {
                    case 1:

                    case 0:
                        return;
                    case 2:

                        return;
                    case 3:
                        break;
                    default:
                        return;
                }
                //本地路径优先，没有则使用网络url播放
                String videoPath = null;
                // The local path counts only when it names an existing regular file; restored
                // videos have no local path and fall through to the URL.
                if (!TextUtils.isEmpty(info.getVideoPath())) {
                    File file = new File(info.getVideoPath());
                    if (file.exists() && file.isFile()) {
                        videoPath = info.getVideoPath();
                    }

                }
                if (TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(info.getVideoUrl())) {
                    videoPath = info.getVideoUrl();
                }
                if (TextUtils.isEmpty(videoPath)) {
                    XToast.show(KHLXSubmitActivity.this, "视频地址为空", null);
                    return;
                }
                // Stops recording playback so the audio player and the video do not play at the
                // same time.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                //全屏播放选中的视频
                Jzvd.startFullscreenDirectly(KHLXSubmitActivity.this, JzvdStd.class, videoPath, "作业视频");

            }
        };

    }

    /**
     * Builds the tracking fields shared by all events: fixed task, business and source fields plus
     * the source and subject captured in the constructor.
     */
    private Map<String, String> buildTrackMap() {
        Map<String, String> params = new HashMap<>();
        params.put("StudytaskName", "课后练习");
        params.put("Studytask_view_SourcePage", source);
        params.put("CourseBussiness", "精品课堂");
        params.put("CourseSubject", subject);
        return params;
    }

    private void trackStepOneEntered() {
        buildTrackMap();
    }

    private void trackPhotoStepShown() {
        buildTrackMap();
    }

    private void trackResultShown() {
        buildTrackMap();
    }

    private void trackSecondStepShown() {
        buildTrackMap();
    }

    /**
     * Adds the caller's optional trackMap extra on top of the base fields, so caller keys replace
     * base keys with the same name; any failure while reading the extra is ignored and the event
     * is still sent.
     */
    private void trackSubmitSuccess() {
        //提交成功埋点
        Map<String, String> params = buildTrackMap();
        try {
            Object o = getIntent().getSerializableExtra("trackMap");
            if (o instanceof HashMap) {
                params.putAll((Map) o);
            }
        } catch (Exception ignore) {
        }
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", params);
    }

    /**
     * Sends the page-view event with the same merge of base fields and the optional trackMap
     * extra.
     */
    private void trackPageView() {
        Map<String, String> params = buildTrackMap();
        try {
            Object o = getIntent().getSerializableExtra("trackMap");
            if (o instanceof HashMap) {
                params.putAll((Map) o);
            }
        } catch (Exception ignore) {
        }
        XiaoTrackingSdk.INSTANCE.track("Studytask_view", params);
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Reads the assignment id and the page source from the launching intent; the list null checks
     * only matter if the fields were cleared, since the constructor already creates them.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra("assignmentId");
        pageFrom = intent.getStringExtra("pageFrom");
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        KLog.i("课后练习提交页", "initData mAssignmentId:" + assignmentId + "  mPageFrom:" + pageFrom + "  mCurrentStep:" + currentStep + "  mSelectedImageList:" + selectedImages.size() + "  mRecordList:" + recordList.size() + "  mSelectedVideoList:" + videoList.size(),false);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.hq_khlx_activity_submit;
    }

    @Override
    protected void initializeViews() {
        // Looks up every view. The photo, audio and video buttons exist twice, once in the inline
        // title row and once in the floating copy shown while scrolling, so both sets are kept.
        statusBarView = findViewById(R.id.mStatusBarView);
        titleBar = findViewById(R.id.mLImageRTextTitle);
        loadingTips = findViewById(cn.jzvd.R.id.mGifTipsView);
        errorTips = findViewById(cn.jzvd.R.id.mCommonTipsView);
        firstPageScroll = findViewById(R.id.mFirstPageSv);
        secondPageBottom = findViewById(R.id.mSecondPageBottomFL);
        secondPageScroll = findViewById(R.id.mSecondPageSv);

        rvTitleLayout = findViewById(R.id.mRvTitle);
        rvPhotoButton = rvTitleLayout.findViewById(R.id.mPhoto);
        rvAudioButton = rvTitleLayout.findViewById(R.id.mAudio);
        rvVideoButton = rvTitleLayout.findViewById(R.id.mVideo);
        rvTitleLayout2 = findViewById(R.id.mScreenTitle);
        screenPhotoButton = rvTitleLayout2.findViewById(R.id.mPhoto);
        screenAudioButton = rvTitleLayout2.findViewById(R.id.mAudio);
        screenVideoButton = rvTitleLayout2.findViewById(R.id.mVideo);

        firstPageTopBg = findViewById(R.id.mFirstPageTopBgIv);
        secondBackground = findViewById(R.id.mSecondBackground);
        secondTitleBackground = findViewById(R.id.mSecondTitleBackground);

        firstPageStatusBar = findViewById(R.id.mFirstPageStatusBarView);
        firstPageTakePhotoIv = findViewById(R.id.mFirstPageTakePhotoIv);
        firstPageTakeAudioIv = findViewById(R.id.mFirstPageTakeAudioIv);
        firstPageTakeVideoIv = findViewById(R.id.mFirstPageTakeVideoIv);
        firstPageTimu = findViewById(R.id.mFirstPageKHLXTimuView);

        redoReasonTv = findViewById(R.id.mRedoReasonTv);
        submitButtonTv = findViewById(R.id.mSecondPageSubmitBtnTv);
        secondPageTimu = findViewById(R.id.mSecondPageKHLXTimuView);
        imageRv = findViewById(R.id.mSecondPageImageRv);
        recordRv = findViewById(R.id.mSecondPageRecordRv);
        videoRv = findViewById(R.id.mSecondPageVideoRv);

        //状态栏
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) firstPageStatusBar.getLayoutParams();
        layoutParams1.height = statusBarHeight;
        firstPageStatusBar.setLayoutParams(layoutParams1);
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The fade starts 40dp into the scroll and lasts one title-bar height, the two values the
        // first page's scroll listener uses.
        scrollStartOffset = DisplayUtil.dp2px(this, 40);
        this.titleBarHeight = titleBarHeight;
        // 设置RecyclerView
        imageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // A zero change duration makes the frequent notifyItemChanged calls from upload progress
        // redraw a row without a change animation.
        imageRv.getItemAnimator().setChangeDuration(0);
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.getItemAnimator().setChangeDuration(0);
        videoRv.setLayoutManager(new GridLayoutManager(this, 3));

        videoRv.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightTextView().setOnClickListener(clickListener);
        firstPageTakePhotoIv.setOnClickListener(clickListener);
        firstPageTakeAudioIv.setOnClickListener(clickListener);
        firstPageTakeVideoIv.setOnClickListener(clickListener);
        submitButtonTv.setOnClickListener(clickListener);
        //两处标题栏中的按钮共用同一个监听，事件相同
        rvPhotoButton.setOnClickListener(clickListener);
        rvAudioButton.setOnClickListener(clickListener);
        rvVideoButton.setOnClickListener(clickListener);
        screenPhotoButton.setOnClickListener(clickListener);
        screenAudioButton.setOnClickListener(clickListener);
        screenVideoButton.setOnClickListener(clickListener);

        // The first page uses its own scroll view's listener interface, while the answer page gets
        // a NestedScrollView listener in bindScrollListener.
        firstPageScroll.setListener(scrollListener);
        //监听第二页滚动，切换悬浮标题的显示
        bindScrollListener();


    }

    private void bindScrollListener() {

        // Every scroll of the answer page re-checks which title row should be visible.
        secondPageScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onPageScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });


    }

    /**
     * Dispatches results by request code: 1009 handles the camera photo, 1008 the gallery photos,
     * 1007 the chosen videos and 1006 a cropped image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes into cameraPhotoPath, so the result is accepted only if that file
        // exists afterwards; otherwise an error toast is shown.
        if (1009 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
            //拍照
                if (!TextUtils.isEmpty(cameraPhotoPath)) {
                    File file = new File(cameraPhotoPath);
                    if (file.exists()) {
                        onTakePhoto(cameraPhotoPath, null);
                    } else {
                        XToast.show(this, R.string.pick_image_error, null, 0, 1);
                    }
                }
            }
            // Cleared in every case so a later unrelated result cannot reuse an old camera path.
            cameraPhotoPath = null;
        } else if (1008 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // Makes sure the save directory ends with a slash before SystemImagePickerUtil
                // receives it.
                String savePath = recordDir;
                if (savePath != null && !savePath.endsWith("/")) {
                    savePath += "/";
                }
                int pickCount = pendingPickCount;
                // The free-slot count from openPhotoPicker caps how many picked images are taken;
                // if none was stored, 9 is used.
                if (pickCount <= 0) pickCount = 9;
                ArrayList<String> paths = SystemImagePickerUtil.getPathsFromResult(this, data, pickCount, savePath);
                if (!paths.isEmpty()) {
                    //相册多图处理
                    onTakeAlbum(paths, null);
                }
            }
            // Reset after every gallery result so the next pick starts without a stale count.
            pendingPickCount = 0;
        } else if (1007 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                ArrayList<String> tempVideoPathList = new ArrayList<>();
                Map<String, String> tempOriginalPathMap = new HashMap<>();

                // Video count before this pick, used only for logging.
                int beforeCount = videoList.size();
                KLog.i("课后练习提交页", "=== 开始处理视频选择 ===",false);
                KLog.i("课后练习提交页", "当前已有视频数量: " + beforeCount,false);


                // Multi-select results arrive as ClipData; the single-item branch below handles
                // results with only a data URI.
                if (data.getClipData() != null) {
                    android.content.ClipData clipData = data.getClipData();
                    int count = clipData.getItemCount();
                    KLog.i("课后练习提交页", "用户选择的视频数量: " + count,false);
                    // 批量选择，处理多个视频
                    for (int i = 0; i < count; i++) {
                        android.net.Uri videoUri = clipData.getItemAt(i).getUri();
                        String originalPath = getRealPathFromUri(videoUri);
                        KLog.i("课后练习提交页", "处理视频[" + i + "]，原始路径: " + originalPath,false);
                        
                        // 如果原始路径已存在，跳过拷贝和处理
                        boolean isDuplicate = false;
                        // Compares the picked file's original path with the originals of videos
                        // already in the list; a match skips the video silently in this branch.
                        // When no original path can be found, only the later check on resolved
                        // paths can catch a duplicate.
                        if (!TextUtils.isEmpty(originalPath)) {
                            for (KHLXSubmitVideoInfo existingVideo : videoList) {
                                String existingOriginalPath = existingVideo.getOriginalVideoPath();
                                if (TextUtils.equals(existingOriginalPath, originalPath)) {
                                    isDuplicate = true;
                                    KLog.w("课后练习提交页", "视频[" + i + "]原始路径已存在，跳过: original=" + originalPath + ", existingSandbox=" + existingVideo.getVideoPath());
                                    break;
                                }
                            }
                        } else {
                            KLog.w("课后练习提交页", "视频[" + i + "]无法获取原始路径，将使用沙盒路径进行去重检查");
                        }
                        
                        // 如果不重复，才进行拷贝和添加
                        if (!isDuplicate) {
                            // Resolves a path that can be read, which may be the original file or
                            // a copy in the cache directory.
                            String videoPath = getReadableVideoPath(videoUri);

                            // validateVideoFile shows its own toast for a file that is too large
                            // or too long; rejected files are only logged here.
                            if (!TextUtils.isEmpty(videoPath) && validateVideoFile(videoPath)) {
                                tempVideoPathList.add(videoPath);
                                if (!TextUtils.isEmpty(originalPath)) {
                                    tempOriginalPathMap.put(videoPath, originalPath);
                                }
                                KLog.i("课后练习提交页", "验证通过的视频[" + i + "]: " + videoPath + ", 原始路径: " + originalPath,false);
                            } else {
                                KLog.w("课后练习提交页", "验证失败的视频[" + i + "]: " + videoPath);
                            }
                        }
                    }
                    KLog.i("课后练习提交页", "验证通过的视频总数: " + tempVideoPathList.size(),false);
                } else if (data.getData() != null) {
                    // 单个选择
                    android.net.Uri videoUri = data.getData();
                    String originalPath = getRealPathFromUri(videoUri);
                    KLog.i("课后练习提交页", "单选模式，原始路径: " + originalPath,false);
                    
                    // 如果原始路径已存在，跳过
                    boolean isDuplicate = false;
                    if (!TextUtils.isEmpty(originalPath)) {
                        for (KHLXSubmitVideoInfo existingVideo : videoList) {
                            String existingOriginalPath = existingVideo.getOriginalVideoPath();
                            if (TextUtils.equals(existingOriginalPath, originalPath)) {
                                isDuplicate = true;
                                KLog.w("课后练习提交页", "单选模式，原始路径已存在，跳过: original=" + originalPath + ", existingSandbox=" + existingVideo.getVideoPath());
                                break;
                            }
                        }
                    } else {
                        KLog.w("课后练习提交页", "单选模式，无法获取原始路径，将使用沙盒路径进行去重检查");
                    }
                    
                    if (isDuplicate) {
                       XToast.show(this, "该视频已选择，请勿重复添加", null);
                        return;
                    }
                    
                    String videoPath = getReadableVideoPath(videoUri);

                    if (!TextUtils.isEmpty(videoPath) && validateVideoFile(videoPath)) {
                        // With 5 videos already in the list, a single pick is refused with a toast
                        // before anything is added.
                        if (videoList.size() >= 5) {
                            XToast.show(this, "最多只能选择5个视频", null);
                            return;
                        }
                        tempVideoPathList.add(videoPath);
                        if (!TextUtils.isEmpty(originalPath)) {
                            tempOriginalPathMap.put(videoPath, originalPath);
                        }
                        KLog.i("课后练习提交页", "单选模式，验证通过的视频: " + videoPath + ", 原始路径: " + originalPath,false);
                    }
                }

                // Nothing below runs when no candidate passed, so an all-duplicate or all-invalid
                // pick changes neither the page nor the modified flag.
                if (!tempVideoPathList.isEmpty()) {
                    AppTenStudentAfterClsExerciseDetailVO vo = exerciseDetail;
                    if (vo != null && vo.getReturnBack()) {
                        modified = true;
                    }
                    // The first accepted video moves the intro page to the answer page, which
                    // creates the video adapter that the list updates below rely on.
                    if (currentStep == 0) {
                        currentStep = 1;
                        showSubmitPage();
                        setupSecondStep(true);
                    }

                    KLog.i("课后练习提交页", "剩余可添加的视频数量: " + (5 - videoList.size()),false);
                    
                    // 记录已存在的视频路径
                    ArrayList<String> existingPaths = new ArrayList<>();
                    for (KHLXSubmitVideoInfo existing : videoList) {
                        String existingPath = existing.getVideoPath();
                        existingPaths.add(existingPath);
                        KLog.i("课后练习提交页", "已存在视频路径详情: path=" + existingPath + ", length=" + (existingPath != null ? existingPath.length() : 0) + ", hashCode=" + (existingPath != null ? existingPath.hashCode() : 0), false);
                    }
                    KLog.i("课后练习提交页", "已存在的视频路径列表: " + existingPaths,false);
                    KLog.i("课后练习提交页", "待检查的视频路径数量: " + tempVideoPathList.size(),false);
                    
                    int addedCount = 0;
                    int skippedDuplicateCount = 0;
                    int skippedOverLimitCount = 0;
                    
                    // Adds candidates in order until the list holds 5. Example: with 3 videos
                    // present and 4 candidates, the first two are added and the other two are
                    // counted as over the limit.
                    for (String videoPath : tempVideoPathList) {
                        KLog.i("课后练习提交页", "=== 开始检查视频路径 ===",false);
                        KLog.i("课后练习提交页", "当前视频路径: " + videoPath,false);
                        KLog.i("课后练习提交页", "路径长度: " + (videoPath != null ? videoPath.length() : 0),false);
                        KLog.i("课后练习提交页", "路径hashCode: " + (videoPath != null ? videoPath.hashCode() : 0),false);
                        
                        if (videoList.size() >= 5) {
                            KLog.w("课后练习提交页", "已达到最大数量限制(5个)，跳过视频: " + videoPath);
                            skippedOverLimitCount++;
                            continue;
                        }

                        // 检查是否已存在（防止重复添加）- 比较沙盒路径
                        boolean isDuplicate = false;
                        String matchedExistingPath = null;
                        // A candidate counts as a duplicate of an existing entry if the paths are
                        // equal, if their canonical forms are equal, or if the trimmed strings are
                        // equal ignoring case.
                        for (KHLXSubmitVideoInfo existing : videoList) {
                            String existingPath = existing.getVideoPath();
                            
                            // 先使用TextUtils.equals
                            boolean pathEquals = TextUtils.equals(existingPath, videoPath);
                            KLog.i("课后练习提交页", "比较路径: existing=" + existingPath + ", new=" + videoPath,false);
                            KLog.i("课后练习提交页", "路径比较结果: TextUtils.equals=" + pathEquals,false);
                            
                            // 如果路径不同，尝试规范化后比较
                            if (!pathEquals && existingPath != null && videoPath != null) {
                                // 去除可能的空格
                                String trimmedExisting = existingPath.trim();
                                String trimmedNew = videoPath.trim();
                                boolean normalizedEqual = trimmedExisting.equals(trimmedNew);
                                
                                // 使用File对象进行路径比较（解决路径中可能存在的差异）
                                try {
                                    File existingFile = new File(existingPath);
                                    File newFile = new File(videoPath);
                                    // 使用规范化路径比较
                                    boolean fileEquals = existingFile.getCanonicalPath().equals(newFile.getCanonicalPath());
                                    KLog.i("课后练习提交页", "规范化比较: normalizedEqual=" + normalizedEqual,false);
                                    KLog.i("课后练习提交页", "文件路径比较: existingCanonical=" + existingFile.getCanonicalPath() + ", newCanonical=" + newFile.getCanonicalPath(),false);
                                    KLog.i("课后练习提交页", "文件路径比较结果: fileEquals=" + fileEquals,false);
                                    if (fileEquals) {
                                        KLog.w("课后练习提交页", "检测到重复视频（通过文件路径比较）: existing=" + existingPath + ", new=" + videoPath);
                                        isDuplicate = true;
                                        matchedExistingPath = existingPath;
                                        break;
                                    }
                                } catch (Exception e) {
                                    KLog.throwable("课后练习提交页", "文件路径比较异常",e,false);
                                }
                                
                                // 忽略大小写后相等，也认为是重复
                                if (trimmedExisting.equalsIgnoreCase(trimmedNew)) {
                                    KLog.w("课后练习提交页", "检测到重复视频（通过忽略大小写比较）: existing=" + existingPath + ", new=" + videoPath);
                                    isDuplicate = true;
                                    matchedExistingPath = existingPath;
                                    break;
                                }
                            }
                            
                            if (pathEquals) {
                                KLog.i("课后练习提交页", "检测到重复视频（通过TextUtils.equals）: existing=" + existingPath + ", new=" + videoPath,false);
                                isDuplicate = true;
                                matchedExistingPath = existingPath;
                                break;
                            }
                        }
                        if (isDuplicate) {
                            KLog.w("课后练习提交页", "视频已存在，跳过: newPath=" + videoPath + ", matchedExistingPath=" + matchedExistingPath);
                            skippedDuplicateCount++;
                            continue;
                        }

                        // 获取这个视频对应的原始路径
                        String currentOriginalPath = tempOriginalPathMap.get(videoPath);
                        KLog.i("课后练习提交页", "添加视频，最终路径: " + videoPath + ", 原始路径: " + currentOriginalPath,false);
                        
                        KHLXSubmitVideoInfo videoInfo = new KHLXSubmitVideoInfo();
                        videoInfo.setVideoPath(videoPath);
                        // 保存原始路径，用于后续去重检查
                        videoInfo.setOriginalVideoPath(currentOriginalPath);
                        // A video counts as in the sandbox when its path lies under the app's
                        // external files directory or its cache directory; copies made by
                        // copyVideoToSandbox land in the cache directory and are marked so.
                        boolean isInSandbox = false;
                        File appDir = getExternalFilesDir(null);
                        if (appDir != null && videoPath.startsWith(appDir.getAbsolutePath())) {
                            isInSandbox = true;
                        } else {
                            File cacheDir = getCacheDir();
                            if (cacheDir != null && videoPath.startsWith(cacheDir.getAbsolutePath())) {
                                isInSandbox = true;
                            }
                        }
                        videoInfo.setInSandBox(isInSandbox);
                        // Path plus current time forms the upload tag; two candidates added in the
                        // same millisecond still differ because their paths differ.
                        videoInfo.setTag(videoPath + System.currentTimeMillis());
                        videoInfo.setUploadStatus(0);
                        videoInfo.setUploadProgress(0f);

                        // 获取视频时长（毫秒）
                        long duration = getVideoDuration(videoPath);
                        videoInfo.setVideoDuration(duration);

                        videoList.add(videoInfo);
                        addedCount++;
                        KLog.i("课后练习提交页", "成功添加视频[" + addedCount + "]: videoPath=" + videoPath + ", originalPath=" + currentOriginalPath + ", duration: " + duration,false);
                    }
                    
                    KLog.i("课后练习提交页", "=== 视频处理结果统计 ===",false);
                    KLog.i("课后练习提交页", "验证通过的视频数: " + tempVideoPathList.size(),false);
                    KLog.i("课后练习提交页", "成功添加的视频数: " + addedCount,false);
                    KLog.i("课后练习提交页", "跳过重复的视频数: " + skippedDuplicateCount,false);
                    KLog.i("课后练习提交页", "跳过超限的视频数: " + skippedOverLimitCount,false);
                    KLog.i("课后练习提交页", "最终视频列表总数: " + videoList.size(),false);
                    KLog.i("课后练习提交页", "=== 视频处理完成 ===",false);

                    if (videoAdapter != null) {
                        videoAdapter.setData(videoList);
                        videoAdapter.notifyDataSetChanged();
                    }
                    updateRecyclerVisibility();

                    // 开始上传视频
                    if (!videoList.isEmpty()) {
                        ArrayList<HqOssUploadRequestInfo> uploadList = new ArrayList<>();
                        for (KHLXSubmitVideoInfo info : videoList) {
                            if (info.getUploadStatus() == 0) {
                                uploadList.add(new HqOssUploadRequestInfo(info.getVideoPath(), info.isInSandBox(), info.getTag()));
                            }
                        }
                        if (!uploadList.isEmpty()) {
                            KLog.i("课后练习提交页", "开始上传视频，待上传数量: " + uploadList.size(),false);
                            uploadVideos(uploadList);
                        }
                    }
                    // The toast reports how many videos were actually added, which can be 0 when
                    // every candidate was a duplicate or over the limit.
                    XToast.show(KHLXSubmitActivity.this, "已选择 " + addedCount + " 个视频", null);
                    updateSubmitButton();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                KLog.i("课后练习提交页", "user canceled video selection",false);
            } else {
                KLog.e("课后练习提交页", "video selection failed, resultCode: " + resultCode, true);
            }
        } else if (1006 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String imagePath = data.getStringExtra("return_path");
                if (TextUtils.isEmpty(imagePath)) {
                    KLog.e("课后练习提交页", "crop return null", true);
                    return;
                }
                if (!new File(imagePath).exists()) {
                    KLog.e("课后练习提交页", "crop file not exist", true);
                    return;
                }
                ArrayList<String> photos = new ArrayList<>();
                photos.add(imagePath);
                // Cropped images are added with the sandbox flag set to true.
                addSelectedImages(photos, true);
            }
        }
    }

    /**
     * Stops recording playback before the photo picker covers the page.
     */
    private void onAddPhotoClick() {
        if (mediaPlayer != null) mediaPlayer.stop();
        openPhotoPicker();
    }

    /**
     * Checks the 9-image cap, asks for camera and storage permissions, then lets the user choose
     * between camera and gallery.
     */
    private void openPhotoPicker() {
        if (selectedImages.size() >= 9) {
            showToast("图片最多上传9条");
            return;
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission results arrive asynchronously; both callbacks re-check isAlive because the
        // page may have closed meanwhile.
        getPermissions(permissions, 3001, new PermissionResultListener() {
            @Override
            public void onSuccess(List<String> permissions) {
                KLog.i("课后练习提交页", "permission success",false);
                if (!isAlive()) return;
                if (currentStep == 0) {
                    trackPhotoStepShown();
                }
                // Free slots are counted when permission is granted. Example: with 4 images
                // already chosen the gallery may return at most 9 - 4 = 5.
                int remain = 9 - selectedImages.size();
                // recordDir is joined directly with the current time and ".jpg" to name the camera
                // output.
                String photoPath = recordDir + System.currentTimeMillis() + ".jpg";
                PictureSelectDialog.showPictureSelectDialog(KHLXSubmitActivity.this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isAlive()) return;
                        PictureSelectDialog pictureSelectDialog = (PictureSelectDialog) dialog;
                        //相机
                        if (pictureSelectDialog.getSelectType() == 1) {
                            cameraPhotoPath = photoPath;
                            if (!SystemImagePickerUtil.startCameraForResult(KHLXSubmitActivity.this, photoPath, getPackageName() + ".fileProvider")) {
                                XToast.show(KHLXSubmitActivity.this, R.string.take_photo_error, null, 0, 1);
                            }
                        } else if (pictureSelectDialog.getSelectType() == 2) {
                            //相册
                            pendingPickCount = remain;
                            SystemImagePickerUtil.startSystemGalleryForResult(KHLXSubmitActivity.this, remain);
                        }
                    }
                });
            }

            @Override
            public void onFailed(List<String> allPermissions, List<String> deniedPermissions) {
                // Works out which permissions were refused so the dialog can name camera, storage
                // or both; no dialog text is chosen when neither applies.
                boolean cameraPermission = deniedPermissions.indexOf(Manifest.permission.CAMERA) >= 0;
                boolean readPermission = deniedPermissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) >= 0;
                boolean writePermission = deniedPermissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0;
                boolean storagePermission = readPermission || writePermission;
                KLog.i("课后练习提交页", "cameraDenied: " + cameraPermission + "  storageReadDenied:" + readPermission + "  storageWriteDenied:" + writePermission + "  storageDenied:" + storagePermission);
                if (!isAlive()) return;
            //权限弹窗
                String msg = "";
                if (cameraPermission && storagePermission) {
                    msg = getString(R.string.permission_no_camera_and_storage);
                } else if (cameraPermission) {
                    msg = getString(R.string.permission_no_camera);
                } else if (storagePermission) {
                    msg = getString(R.string.permission_no_storage);
                }
                showPermissionDeniedDialog("提示", msg);
            }
        });
        if (currentStep == 0) {
            trackStepOneEntered();
        }
    }

    /**
     * Answer-page record button: stops playback and enforces the 10-recording cap before asking
     * for the microphone permission and opening the record dialog.
     */
    private void handleRecordClick() {
        if (mediaPlayer != null) mediaPlayer.stop();
    //防护判断
        if (recordList.size() >= 10) {
            showToast("语音最多上传10条");
            return;
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        getPermissions(permissions, 2003, new PermissionResultListener() {
            @Override
            public void onSuccess(List<String> permissions) {
                KLog.i("课后练习提交页", "permission success:" + permissions,false);
                if (!isAlive()) return;

                showRecordDialog();
            }

            @Override
            public void onFailed(List<String> allPermissions, List<String> deniedPermissions) {
                boolean audioPermission = deniedPermissions.indexOf(Manifest.permission.RECORD_AUDIO) >= 0;
                KLog.i("课后练习提交页", "audioDenied: " + audioPermission);
                showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }
        });
    }

    /**
     * Intro-page record button: the same permission request and dialog as handleRecordClick,
     * without stopping playback or checking the cap.
     */
    private void checkAudioPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        getPermissions(permissions, 2003, new PermissionResultListener() {
            @Override
            public void onSuccess(List<String> permissions) {
                KLog.i("课后练习提交页", "permission success:" + permissions,false);
                if (!isAlive()) return;

                showRecordDialog();
            }

            @Override
            public void onFailed(List<String> allPermissions, List<String> deniedPermissions) {
                boolean audioPermission = deniedPermissions.indexOf(Manifest.permission.RECORD_AUDIO) >= 0;
                KLog.i("课后练习提交页", "audioDenied: " + audioPermission);

                showPermissionDeniedDialog("提示", "没有录音权限，请在权限管理中开启");
            }
        });
    }

    /**
     * Answer-page video button: stops playback and enforces the 5-video cap, then asks for storage
     * permissions before opening the picker.
     */
    private void onAddVideoClick() {
        if (mediaPlayer != null) mediaPlayer.stop();


        // 检查是否已达到最大数量限制（5个）
        if (videoList.size() >= 5) {
            showToast("视频最多上传5个");
            return;
        }


        // 申请存储权限后打开视频选择器
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        getPermissions(permissions, 3001, new PermissionResultListener() {
            @Override
            public void onSuccess(List<String> permissions) {
                KLog.i("课后练习提交页", "video permission success:" + permissions,false);
                if (!isAlive()) return;

                // 打开选择器
                launchVideoPicker();

            }

            @Override
            public void onFailed(List<String> allPermissions, List<String> deniedPermissions) {
                boolean readPermission = deniedPermissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) >= 0;
                boolean writePermission = deniedPermissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0;
                boolean storagePermission = readPermission || writePermission;
                KLog.i("课后练习提交页", "storageDenied:" + storagePermission);
                // The denial dialog is shown only when a storage permission is among those
                // refused.
                if (!isAlive()) return;

                if (storagePermission) {
                    showPermissionDeniedDialog("提示", "没有存储权限，请在权限管理中开启");
                }

            }

        });
    }

    /**
     * 检查视频权限
     */
    private void checkVideoPermission() {
        // 检查存储权限
        List<String> permissions = new ArrayList<>();
        // Intro-page video button: the same storage request as onAddVideoClick but without the
        // 5-video cap or stopping playback.
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


        getPermissions(permissions, 3001, new PermissionResultListener() {
            @Override
            public void onSuccess(List<String> permissions) {
                KLog.i("课后练习提交页", "video permission success:" + permissions,false);
                if (!isAlive()) return;

                // 打开视频选择器
                launchVideoPicker();
            }

            @Override
            public void onFailed(List<String> allPermissions, List<String> deniedPermissions) {
                boolean readPermission = deniedPermissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) >= 0;
                boolean writePermission = deniedPermissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0;
                boolean storagePermission = readPermission || writePermission;
                KLog.i("课后练习提交页", "storageDenied:" + storagePermission);
                if (!isAlive()) return;

                if (storagePermission) {
                    showPermissionDeniedDialog("提示", "没有存储权限，请在权限管理中开启");
                }
            }
        });
    }

    /**
     * 打开视频选择器
     */
    private void launchVideoPicker() {
        // Builds an intent for choosing videos; every route reports back under request code 1007,
        // and any exception during setup ends in a toast.
        try {
            android.content.Intent intent;
            
            // 优先尝试使用相册/媒体选择器
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
                intent.setData(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // 支持多选时需要设置
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
            } else {

                intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
            }

            
            // 检查是否有应用可以处理这个Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1007);
            } else {
                // 如果没有应用可以处理ACTION_PICK，尝试使用ACTION_GET_CONTENT

                android.content.Intent fallbackIntent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
                fallbackIntent.setType("video/*");
                fallbackIntent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
                // 支持多选
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    fallbackIntent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                startActivityForResult(android.content.Intent.createChooser(fallbackIntent, "选择视频"), 1007);
            }
        } catch (Exception e) {
            XToast.show(this, "选择视频失败", null);
        }
    }

    /**
     * 获取可读的视频路径：
     * 原文件存在且可读时直接使用原文件路径，
     * 否则拷贝到沙盒目录后使用沙盒路径
     */
    private String getReadableVideoPath(android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        // 先尝试获取原文件路径，优先使用原文件
        String realPath = getRealPathFromUri(uri);
        if (!TextUtils.isEmpty(realPath)) {
            try {
                File file = new File(realPath);
                // The original file is used only if it exists and can be read; otherwise, or when
                // its path cannot be found, the content is copied into the cache directory.
                if (file.exists() && file.canRead()) {
                    // 直接使用原文件路径，不进行拷贝
                KLog.i("课后练习提交页", "getReadableVideoPath use original path: " + realPath,false);

                    return realPath;
                } else {
                    KLog.w("课后练习提交页", "getReadableVideoPath original path not readable, exists=" + file.exists() + ", canRead=" + file.canRead() + ", path=" + realPath);
                }
            } catch (Exception e) {
                KLog.throwable("课后练习提交页", "getReadableVideoPath check original path error",e,false);

            }
        }
        // 如果原文件不可读或无法获取，则拷贝到沙盒
        return copyVideoToSandbox(uri);
    }

    /**
     * 根据URI获取真实文件路径
     */
    private String getRealPathFromUri(android.net.Uri uri) {
        // Resolves a URI to a filesystem path: file URIs and scheme-less URIs give their path,
        // content URIs are looked up in the DATA column with FileUtil as a second try, and any
        // other scheme gives null.
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null || android.content.ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }

        if (android.content.ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {android.provider.MediaStore.Files.FileColumns.DATA};
            // The query can return null or an empty cursor; in both cases the code falls through
            // to FileUtil. The cursor is closed in finally before returning.
            android.database.Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Files.FileColumns.DATA);
                        return cursor.getString(column_index);
                    }
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            // 尝试使用其他方法获取
            return com.synolor.framework.util.FileUtil.getRealFilePath(this, uri);
        }

        // Schemes other than file and content have no path here.
        return null;
    }

    /**
     * 将视频文件拷贝到沙盒目录
     */
    private String copyVideoToSandbox(android.net.Uri uri) {
        // Copies the URI's content into cache/videos and returns the copy's absolute path, or null
        // if the directory cannot be made, the stream cannot be opened or any step throws.
        if (uri == null) {
            return null;
        }

        java.io.InputStream inputStream = null;
        java.io.OutputStream outputStream = null;
        java.io.BufferedInputStream bufferedInputStream = null;
        java.io.BufferedOutputStream bufferedOutputStream = null;

        try {
            // 创建沙盒目录
            File sandboxDir = new File(getCacheDir(), "videos");
            if (!sandboxDir.exists()) {
                if (!sandboxDir.mkdirs()) {
                    KLog.e("课后练习提交页", "copyVideoToSandbox mkdirs failed: " + sandboxDir.getAbsolutePath(),false);

                    return null;
                }
            }

            // 生成沙盒文件路径
            String fileName = "khlx_video_" + System.currentTimeMillis() + ".mp4";
            File sandboxFile = new File(sandboxDir, fileName);

            // 拷贝文件（使用缓冲流）
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                KLog.e("课后练习提交页", "copyVideoToSandbox openInputStream null, uri=" + uri,false);

                return null;
            }

            // 使用缓冲流，64KB缓冲区
            bufferedInputStream = new java.io.BufferedInputStream(inputStream, 65536);
            outputStream = new java.io.FileOutputStream(sandboxFile);
            bufferedOutputStream = new java.io.BufferedOutputStream(outputStream, 65536);

            // Reads in 32KB chunks through 64KB buffered streams until read returns -1 at the end
            // of the stream.
            byte[] buffer = new byte[32768]; // 32KB读写缓冲区
            int length;
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, length);
            }

            // 确保数据已写入
            bufferedOutputStream.flush();

            KLog.i("课后练习提交页", "copyVideoToSandbox success, path=" + sandboxFile.getAbsolutePath() + ", size=" + sandboxFile.length(),false);

            return sandboxFile.getAbsolutePath();
        } catch (Exception e) {
            KLog.throwable("课后练习提交页", "copyVideoToSandbox error, uri=" + uri,e,false);

            return null;
        } finally {
            // Closing a buffered stream also closes the stream it wraps, so the raw stream is
            // closed directly only when wrapping never happened; close errors are ignored.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignore) {
            }
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                } else if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 获取视频时长（毫秒）
     */
    private long getVideoDuration(String videoPath) {
        // Returns the duration in milliseconds as reported by MediaMetadataRetriever, or 0 when
        // the file cannot be read or has no duration entry.
        try {
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            String duration;
            try {
                retriever.setDataSource(videoPath);
                duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // The retriever is released in finally even when setDataSource throws.
                retriever.release();
            }
            if (!TextUtils.isEmpty(duration)) {
                return Long.parseLong(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 验证视频文件（大小和时长限制）
     */
    private boolean validateVideoFile(String videoPath) {
        // Accepts a file only if it exists, is at most 1GB and lasts at most 5 minutes; each size
        // or length rejection shows its own toast.
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        File file = new File(videoPath);
        if (!file.exists()) {
            return false;
        }


        // 检查文件大小（最大1G）
        long maxSize = 1024L * 1024L * 1024L; // 1G
        if (file.length() > maxSize) {
            XToast.show(this, "视频文件大小不能超过1G，请重新选择", null);
            return false;
        }

        // 检查视频时长（最长5分钟 = 300000毫秒）
        long maxDuration = 5 * 60 * 1000; // 5分钟
        long duration = getVideoDuration(videoPath);
        // 5 × 60 × 1000 = 300000 ms. A file whose duration cannot be read measures 0 and is
        // accepted by this check.
        if (duration > maxDuration) {
            XToast.show(this, "只能选取5分钟内的视频，请重新选择", null);
            return false;
        }

        return true;
    }

    /**
     * Opens the record dialog unless one is already alive, so repeated taps cannot stack dialogs.
     */
    private void showRecordDialog() {
        if (recordDialog != null && recordDialog.isAlive()) return;
        // Each recording gets a path in recordDir named by the current time with an ".mp3" ending;
        // this path later becomes its upload tag.
        String recordPath = recordDir + System.currentTimeMillis() + ".mp3";
        recordDialog = KHLXRecordDialog.newInstance(recordPath, recordViewListener);
        recordDialog.show(getSupportFragmentManager(), "录音");
    }

    /**
     * The first photo tap shows the help dialog once and remembers that in KHLXPreferences; the
     * picker opens when that dialog is dismissed. Later taps open the picker directly.
     */
    private void handleTakePhotoClick() {
        if (KHLXPreferences.hasShowHelpDialog(this)) {
            openPhotoPicker();
        } else {
            showHelpDialog(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(@NotNull DialogInterface dialog) {
                    if (!isAlive()) return;
                //更新状态
                    KHLXPreferences.setHasShowHelpDialog(KHLXSubmitActivity.this);
                //打开相册和拍照弹窗
                    openPhotoPicker();

                }
            });
        }
    }

    private void showHelpDialog(BaseDialogFragment.OnDismissListener dismissListener) {

        // The help dialog is skipped entirely when DialogUtil says no dialog can be shown now, in
        // which case the dismiss callback never runs.
        if (!DialogUtil.canShowDialog(this)) return;
        KHLXHelpDialog dialog = new KHLXHelpDialog();
        if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
        dialog.show(getSupportFragmentManager(), "课后练习提交页");

    }

    /**
     * Blocks submission while any item is not finished, checking images first, then recordings,
     * then videos; the first media type with a queued, uploading or failed item shows its toast
     * and stops. Only when all are status 3 does the confirm dialog appear.
     */
    private void onSubmitClick() {
        boolean uploading = false;
        boolean uploadFailed = false;
        for (KHLXSubmitImageInfo info : selectedImages) {
            int status = info.getUploadStatus();
            switch (status) {
                case 0:
                case 1:
                    uploading = true;
                    break;
                case 2:
                    uploadFailed = true;
                    break;
                default:
                    break;
            }
        }
        // A failure wins over uploading for the toast text; for example one failed image and one
        // still uploading gives the failure message.
        if (uploading || uploadFailed) {
            KLog.i("课后练习提交页", "handleSubmitClick " + uploading + "  " + uploadFailed,false);

            if (uploadFailed) {
                XToast.show(this, "图片上传失败，处理完成才能提交", null, 0, 1);
            } else {
                XToast.show(this, "图片正在上传中，处理完成才能提交", null, 0, 1);
            }
            return;
        }
        for (KHLXSubmitRecordInfo info : recordList) {
            int status = info.getUploadStatus();
            switch (status) {
                case 0:
                case 1:
                    uploading = true;
                    break;
                case 2:
                    uploadFailed = true;
                    break;
                default:
                    break;
            }
        }
        if (uploading || uploadFailed) {
            KLog.i("课后练习提交页", "handleSubmitClick " + uploading + "  " + uploadFailed,false);

            if (uploadFailed) {
                XToast.show(this, "录音上传失败，处理完成才能提交", null, 0, 1);
            } else {
                XToast.show(this, "录音正在上传中，处理完成才能提交", null, 0, 1);
            }
            return;
        }
        for (KHLXSubmitVideoInfo info : videoList) {
            int status = info.getUploadStatus();
            switch (status) {
                case 0:
                case 1:
                    uploading = true;
                    break;
                case 2:
                    uploadFailed = true;
                    break;
                default:
                    break;
            }
        }

        if (uploading || uploadFailed) {
            KLog.i("课后练习提交页", "handleSubmitClick video " + uploading + "  " + uploadFailed,false);
            if (uploadFailed) {
                XToast.show(this, "视频上传失败，处理完成才能提交", null, 0, 1);
            } else {
                XToast.show(this, "视频正在上传中，处理完成才能提交", null, 0, 1);
            }
            return;
        }
        // Submission runs only after the user confirms in this dialog.
        new CommonDialog.Builder(this)
                .setTitle("提交练习")
                .setMessage("确定要提交练习了吗？提交后不可修改哦。")
                .setPositiveButton("确定")
                .setNegativeButton("取消")
                .setButtonCallback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(@org.jetbrains.annotations.Nullable DialogInterface dialog) {
                        submitExercise();
                    }
                }).showDialog(getSupportFragmentManager(), "submit");
    }

    /**
     * Starts one upload batch for images and keeps its helper; callbacks find their entry in
     * selectedImages by tag and set status 1 with progress, 3 with the URL, or 2 on failure.
     */
    private void uploadImages(ArrayList<HqOssUploadRequestInfo> requests) {
        HqOssHelper helper = new HqOssHelper(0, requests, new HqOssUploadListener() {
            @Override
            public void onEachSuccess(HqOssUploadResponseInfo info) {
                if (!isAlive()) return;
                // The list and adapter are touched only inside runOnUiThread, and isAlive is
                // checked again there because the page may close before the posted code runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        // Results for requests cancelled through deleteByTag are flagged as
                        // deleted and ignored.
                        if (info.isDelete()) return;
                        for (KHLXSubmitImageInfo item : selectedImages) {
                            String tag = item.getTag();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                item.setUploadStatus(3);
                                // A finished upload is shown with full progress and stores the URL
                                // that submitExercise sends later.
                                item.setUploadProgress(1);
                                item.setImageUrl(info.getUrl());
                                imageAdapter.notifyItemChanged(selectedImages.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onEachProgress(HqOssUploadResponseInfo info) {
                if (!isAlive()) return;
                if (info.isDelete()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (KHLXSubmitImageInfo item : selectedImages) {
                            String tag = item.getTag();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                item.setUploadStatus(1);
                                item.setUploadProgress(info.getUploadProgress());
                                imageAdapter.notifyItemChanged(selectedImages.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, final ArrayList<HqOssUploadResponseInfo> failedList) {
                if (!isAlive()) return;
                // Successes were already applied one by one, so the final callback only marks
                // failures with status 2 and resets their progress.
                if (SystemUtil.isEmpty(failedList)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (HqOssUploadResponseInfo info : failedList) {
                            if (info.isDelete()) continue;
                            for (KHLXSubmitImageInfo item : selectedImages) {
                                String tag = item.getTag();
                                if (TextUtils.equals(tag, info.getTag().toString())) {
                                    item.setUploadStatus(2);
                                    item.setUploadProgress(0);
                                    imageAdapter.notifyItemChanged(selectedImages.indexOf(item));
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
        // The helper is stored after starting so that deletes and onDestroy can reach it.
        helper.start();
        imageUploaders.add(helper);
    }

    /**
     * Adds new images to the answer page and starts their upload. fromCamera becomes the sandbox
     * flag of both the entry and its upload request.
     */
    private void addSelectedImages(ArrayList<String> paths, boolean fromCamera) {
        AppTenStudentAfterClsExerciseDetailVO vo = exerciseDetail;
        if (vo != null && vo.getReturnBack()) {
            modified = true;
        }
        StringBuilder log = new StringBuilder();
        for (String path : paths) {
            log.append(path).append("  ");
        }
        KLog.i("课后练习提交页", "afterTakeImage " + log.toString(),false);
        // Returns before any page switch, so an empty result leaves the page as it was.
        if (paths.isEmpty()) {
            return;
        }
        //仍在第一页时切换到提交页
        if (currentStep == 0) {
            KLog.i("课后练习提交页", "to second step",false);
            currentStep = 1;
            showSubmitPage();
            setupSecondStep(true);
        }
        if (imageAdapter == null) {
            KLog.i("课后练习提交页", "afterTakeImage adapter null, init adapter",false);
            imageAdapter = new KHLXSubmitImageAdapter(KHLXSubmitActivity.this, selectedImages, imageItemListener);
            imageRv.setAdapter(imageAdapter);
        }
        ArrayList<KHLXSubmitImageInfo> addList = new ArrayList<>();
        ArrayList<HqOssUploadRequestInfo> uploadList = new ArrayList<>();
        for (String path : paths) {
            KHLXSubmitImageInfo item = new KHLXSubmitImageInfo();
            item.setImagePath(path);
            item.setInSandBox(fromCamera);
            // Path plus current time forms the tag that upload callbacks use to find this entry;
            // images in one batch differ by path even when the time is the same.
            item.setTag(path + System.currentTimeMillis());
            item.setUploadStatus(0);
            addList.add(item);
            uploadList.add(new HqOssUploadRequestInfo(item.getImagePath(), fromCamera, item.getTag()));
        }
        selectedImages.addAll(addList);
        imageAdapter.setData(selectedImages);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
        //更新列表可见性
        updateRecyclerVisibility();
        //滚动到底部
        secondPageScroll.fullScroll(View.FOCUS_DOWN);
        // One helper uploads the whole batch just added.
        uploadImages(uploadList);
    }

    /**
     * Same flow as uploadImages for recordings, except entries are matched by audio path instead
     * of a separate tag.
     */
    private void uploadRecords(ArrayList<HqOssUploadRequestInfo> requests) {
        HqOssHelper helper = new HqOssHelper(2, requests, new HqOssUploadListener() {
            @Override
            public void onEachSuccess(HqOssUploadResponseInfo info) {
                if (!isAlive()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        if (info.isDelete()) return;
                        for (KHLXSubmitRecordInfo item : recordList) {
                            String tag = item.getAudioPath();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                item.setUploadStatus(3);
                                item.setUploadProgress(1);
                                item.setAudioUrl(info.getUrl());
                                recordAdapter.notifyItemChanged(recordList.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onEachProgress(HqOssUploadResponseInfo info) {
                if (!isAlive()) return;
                if (info.isDelete()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (KHLXSubmitRecordInfo item : recordList) {
                            String tag = item.getAudioPath();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                item.setUploadStatus(1);
                                item.setUploadProgress(info.getUploadProgress());
                                recordAdapter.notifyItemChanged(recordList.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, final ArrayList<HqOssUploadResponseInfo> failedList) {
                if (!isAlive()) return;
                if (SystemUtil.isEmpty(failedList)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (HqOssUploadResponseInfo info : failedList) {
                            if (info.isDelete()) continue;
                            for (KHLXSubmitRecordInfo item : recordList) {
                                String tag = item.getAudioPath();
                                if (TextUtils.equals(tag, info.getTag().toString())) {
                                    item.setUploadStatus(2);
                                    item.setUploadProgress(0);
                                    recordAdapter.notifyItemChanged(recordList.indexOf(item));
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
        helper.start();
        recordUploaders.add(helper);
    }

    /**
     * Fills the intro page with the exercise heading, text and pictures and loads the background
     * images. animateTitle only decides whether the first-entry tracking call is made.
     */
    private void bindExerciseDetail(boolean animateTitle) {
        String className = exerciseDetail != null ? exerciseDetail.getClassName() : "";
        int courseNum = exerciseDetail != null ? exerciseDetail.getCourseNum() : 0;
        String textContent = exerciseDetail != null ? exerciseDetail.getHomeworkContent() : "";
        ArrayList<String> listImages = (exerciseDetail != null && exerciseDetail.getHomeworkPhotoUrlList() != null) ? new ArrayList<>(exerciseDetail.getHomeworkPhotoUrlList()) : new ArrayList<>();
        // Example: class name "A" and course number 5 give "A·第5次课"; before the detail is loaded
        // this reads "·第0次课".
        String title = className + "·第" + courseNum + "次课";
        firstPageTimu.setData(new KHLXTimuView.KHLXTimuVO(title, textContent, listImages, 1));
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_homework_bg, firstPageTopBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, secondBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, secondTitleBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        cancelTitleAnimator();
        if (animateTitle) {
//第一次进入打点
            trackResultShown();
        }
    }

    /**
     * While the answer page is visible, shows the floating copy of the title row once the inline
     * row has scrolled above it on screen, and the inline row otherwise.
     */
    private void updateTitleBarVisibility() {
        if (secondPageScroll.getVisibility() == View.VISIBLE) {
            int[] rvLoc = new int[2];
            int[] shadowLoc = new int[2];
            rvTitleLayout.getLocationOnScreen(rvLoc);
            rvTitleLayout2.getLocationOnScreen(shadowLoc);
            // Screen y coordinates are compared: a smaller y for the inline row means it is higher
            // on screen than the floating row's slot.
            if (rvLoc[1] < shadowLoc[1]) {
                rvTitleLayout2.setVisibility(View.VISIBLE);
                secondTitleBackground.setVisibility(View.VISIBLE);
                rvTitleLayout.setVisibility(View.INVISIBLE);
            } else {
                rvTitleLayout2.setVisibility(View.INVISIBLE);
                secondTitleBackground.setVisibility(View.INVISIBLE);
                rvTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after the delayed timer started in onWindowFocusChanged.
     */
    private void onWindowFocusTick(Long aLong) throws Exception {
        updateTitleBarVisibility();
    }

    private void onPageScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateTitleBarVisibility();
    }

    /**
     * Creates the shared player lazily on first playback. Every stop path (completion, stop,
     * error, format error) goes through onPlaybackStopped, which ends the progress ticker and
     * clears the adapter's playing state.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerProxy.newInstance();
            playerListener = new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onStarted() {
                    checkVolume();
                    // Any earlier ticker is disposed before a new one starts, so only one progress
                    // timer runs at a time.
                    cancelPlaybackTimer();
                    // 定时更新进度
                    progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Each tick asks the recording adapter to refresh the playing
                                // row's progress.
                                onTick(aLong);
                            });

                }

                @Override
                public void onPaused() {

                }

                private void onTick(Long aLong) throws Exception {
                    if (recordAdapter != null) {
                        recordAdapter.updatePlayingProgress();
                    }
                }

                @Override
                public void onCompleted() {
                    onPlaybackStopped();

                }

                @Override
                public void onStopped() {
                    onPlaybackStopped();

                }

                @Override
                public void onError() {
                    onPlaybackStopped();

                }

                @Override
                public void onMediaFormatError() {
                    onPlaybackStopped();

                }

                @Override
                public void onSeekCompleted() {

                }
            };
            mediaPlayer.setListener(playerListener);

        }
    }

    /**
     * Cancels and drops the title animator if there is one; called whenever a page is shown or
     * bound.
     */
    private void cancelTitleAnimator() {
        if (titleAnimator != null) {
            titleAnimator.cancel();
            titleAnimator = null;
        }
    }

    /**
     * Loads the exercise detail and picks the page: already submitted goes to the result page, a
     * returned exercise restores the old answers and opens the answer page, and otherwise the
     * current step decides. Failures switch to the error view with a refresh button.
     */
    private void loadData() {
        addRetrofitSubscriber(KRetrofitHq.subscriberNew(
                KRetrofitHq.getInstance()
                        .getHqXiaoHttpsService()
                        .getAfterClassApi()
                        .getAfterClassExerciseDetailVO(AccountManager.getInstance().getLoginToken(), Integer.valueOf(assignmentId)),
                new BaseNewSubscriber<AppTenStudentAfterClsExerciseDetailVO>() {
                    @Override
                    public void onNewSuccess(AppTenStudentAfterClsExerciseDetailVO data) {
                        exerciseDetail = data;
                        //检查任务状态：状态为1或2时作业已提交，跳转到结果页
                        if (exerciseDetail != null) {
                            int status = exerciseDetail.getStatus();
                            // Status 1 or 2 means the work was already handed in, so this page is
                            // replaced by the result page.
                            if (status == 1 || status == 2) {
                                KLog.i("课后练习提交页", "loadData: 作业已提交，status=" + status + "，跳转到结果页",false);
                                KHLXResultActivity.start(KHLXSubmitActivity.this, assignmentId, pageFrom);
                                finish();
                                return;
                            }
                        }

                        // 作业被退回（returnBack=true）时，直接进入重做页
                        if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
                            // Restored media is placed into the lists before setupSecondStep
                            // creates the adapters over them.
                            currentStep = 1;
                        //恢复之前提交的图片、录音和视频数据
                            restoreSubmittedMedia();
                            showSubmitPage();
                            setupSecondStep(true);
                        } else if (currentStep == 0) {
                            showFirstPage();
                            bindExerciseDetail(true);
                        } else {
                            showSubmitPage();
                            setupSecondStep(true);
                        }
                    }

                    @Override
                    public void onNewFailed(int code, String message, AppTenStudentAfterClsExerciseDetailVO data, boolean isTokenInvalid) {
                        // An invalid token gets no toast here, but the error view still shows the
                        // message.
                        if (!isTokenInvalid) {
                            showToast(message);
                        }
                        showLoadError(message);
                    }
                }));
    }

    /**
     * Shows only the intro page: the answer page, its bottom bar, the error view and the loading
     * view are hidden.
     */
    private void showFirstPage() {
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        int courseNum = exerciseDetail != null ? exerciseDetail.getCourseNum() : 0;
        titleBar.setTitle("第" + courseNum + "次课 练习");
        titleBar.setRightText("拍照说明");
        titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        loadingTips.hide();
        errorTips.setVisibility(View.GONE);
        firstPageScroll.setVisibility(View.VISIBLE);
        secondPageBottom.setVisibility(View.GONE);
        secondPageScroll.setVisibility(View.GONE);
    }

    /**
     * Shows only the answer page and its bottom bar. For a returned exercise it also shows the
     * return reason and refreshes the list visibility for the restored media.
     */
    private void showSubmitPage() {
        //判断是否为重做：如果returnBack=true，显示重做样式
        if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, secondBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            GlideLoader.get(this).displayImage(this, R.drawable.khlx_editor_bg, secondTitleBackground, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            redoReasonTv.setVisibility(View.VISIBLE);
            updateRecyclerVisibility();
        } else {
            redoReasonTv.setVisibility(View.GONE);
        }
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("提交练习");
        titleBar.setRightText("拍照说明");
        titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        loadingTips.hide();
        errorTips.setVisibility(View.GONE);
        firstPageScroll.setVisibility(View.GONE);
        secondPageBottom.setVisibility(View.VISIBLE);
        secondPageScroll.setVisibility(View.VISIBLE);
        cancelTitleAnimator();
    }

    /**
     * Binds the answer page: return reason, exercise heading and new adapters over the shared
     * lists, then the submit button and list visibility.
     */
    private void setupSecondStep(boolean animateTitle) {
        String reason = exerciseDetail != null ? exerciseDetail.getReturnReason() : "";
        //退回理由样式
        SpannableString spannableString = new SpannableString("\"" + reason + "\" 请修改后重新提交");
        // The bold span starts where the fixed suffix is found and runs to the end. Example:
        // reason "ab" gives "\"ab\" 请修改后重新提交", so the span covers the suffix from index 4 to the
        // end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf(" 请修改后重新提交"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        redoReasonTv.setText(spannableString);
//课时相关
        String className = exerciseDetail != null ? exerciseDetail.getClassName() : "";
        int courseNum = exerciseDetail != null ? exerciseDetail.getCourseNum() : 0;
        String textContent = exerciseDetail != null ? exerciseDetail.getHomeworkContent() : "";
        ArrayList<String> listImages = (exerciseDetail != null && exerciseDetail.getHomeworkPhotoUrlList() != null) ? new ArrayList<>(exerciseDetail.getHomeworkPhotoUrlList()) : new ArrayList<>();
        String title = className + "·第" + courseNum + "次课";
        secondPageTimu.setData(new KHLXTimuView.KHLXTimuVO(title, textContent, listImages, 2));
//初始化适配器
        imageAdapter = new KHLXSubmitImageAdapter(this, selectedImages, imageItemListener);
        imageRv.setAdapter(imageAdapter);
//录音适配器
        recordAdapter = new KHLXSubmitRecordAdapter(recordList, recordItemListener);
        recordRv.setAdapter(recordAdapter);
//视频适配器
        videoAdapter = new KHLXSubmitVideoAdapter(this, videoList, videoItemListener);
        videoRv.setAdapter(videoAdapter);
        
        //如果是重做，更新提交按钮文字
        if (exerciseDetail != null && exerciseDetail.getReturnBack()) {
            // Only the redo case changes the submit text; otherwise the layout's text stays.
            submitButtonTv.setText("检查无误,重新提交");
        }
        updateSubmitButton();


        if (animateTitle) {
            trackSecondStepShown();
        }
        //更新列表可见性
        updateRecyclerVisibility();

    }

    /**
     * Shows the error view with the message; its button switches to loading and calls loadData
     * again.
     */
    private void showLoadError(String message) {
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle(null);
        titleBar.setRightText(null);
        titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        loadingTips.hide();
        errorTips.setVisibility(View.VISIBLE);
        firstPageScroll.setVisibility(View.GONE);
        secondPageBottom.setVisibility(View.GONE);
        secondPageScroll.setVisibility(View.GONE);
        errorTips.setData(R.drawable.tips_not_net, message, getString(R.string.tips_onClick_refresh));
        errorTips.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoadingState();
                loadData();
            }
        });
    }

    /**
     * Shows only the loading animation, clearing the title and hiding every page.
     */
    private void showLoadingState() {
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle(null);
        titleBar.setRightText(null);
        titleBar.getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        loadingTips.showLoading(R.drawable.tips_timu_gif, null);
        errorTips.setVisibility(View.GONE);
        firstPageScroll.setVisibility(View.GONE);
        secondPageBottom.setVisibility(View.GONE);
        secondPageScroll.setVisibility(View.GONE);
    }


    /**
     * On the answer page, an open record dialog is cancelled first and the page stays; otherwise
     * the page closes, directly when empty or after confirmation. On the intro page it always
     * closes.
     */
    private void handleBackClick() {
        if (currentStep == 1) {
            //只有在实例非空时才检查是否存活（cancelRecordDialog有非空判断，所以无需检查）
            if (recordDialog != null && recordDialog.isAlive()) {
                cancelRecordDialog();
                return;
            }
            // With no images, no recordings and no videos the page closes without asking. Otherwise the user
            // must confirm leaving, because the selected content is not kept.
            if (selectedImages.isEmpty() && recordList.isEmpty() && videoList.isEmpty()) {
                finish();
                return;
            }
            new CommonDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("离开此页面，内容将无法被保留哦，确定要离开页面吗？")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .setButtonCallback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(@org.jetbrains.annotations.Nullable DialogInterface dialog) {
                            finish();
                        }
                    }).showDialog(getSupportFragmentManager(), "back");
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    //拦截 物理返回键
        if (Jzvd.backPress()) {
            return;
        }
        // After the player library has had its chance to consume the press, a press with no
        // current player or with screen 0 goes to the page's own back handling, while any other
        // screen value is cleared instead.
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        if (jzvd == null || jzvd.screen == 0) {
            handleBackClick();
        } else {
            jzvd.clearFloatScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state keys stops the fragment manager from restoring earlier
        // dialog fragments when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // Without a logged-in user the page closes right after creation.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
            return;
        }
        // The directory depends on the student id and the assignment id, so each assignment keeps
        // its own files.
        recordDir = StoragePathUtil.getKHLXDir(this, AccountManager.getInstance().getLoginStudentId(), "shiRenKeTang", assignmentId);
        // With no detail yet the loading view is shown and the request starts; with a detail the
        // current step decides which page to rebuild.
        if (exerciseDetail == null) {
            showLoadingState();
            loadData();
        } else if (currentStep == 0) {
            showFirstPage();
            bindExerciseDetail(savedInstanceState == null);
        } else {
            showSubmitPage();
            setupSecondStep(savedInstanceState == null);
        }
        // The page-view event is sent on every creation that gets past the login check.
        trackPageView();
    }

    /**
     * Cancels all upload batches so their callbacks stop after the page is gone, then releases the
     * player and the video adapter before the base class cleans up.
     */
    @Override
    protected void onDestroy() {
        cancelTitleAnimator();
        // Pending image, recording and video uploads are cancelled so their callbacks stop once the page is gone.
        for (HqOssHelper helper : imageUploaders) {
            helper.cancel();
        }
        imageUploaders.clear();
        for (HqOssHelper helper : recordUploaders) {
            helper.cancel();
        }
        recordUploaders.clear();
        for (HqOssHelper helper : videoUploaders) {
            helper.cancel();
        }
        videoUploaders.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (videoAdapter != null) {
            videoAdapter.release();
        }
        // Detaching the adapter lets the grid's view holders be recycled before destruction.
        if (videoRv != null) {
            videoRv.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Leaving the foreground stops any recording in progress and any playback.
     */
    @Override
    protected void onStop() {
        stopRecording();
        stopPlayback();
        super.onStop();
    }

    /**
     * Gallery photos from the base class's album flow are added without the sandbox flag.
     */
    @Override
    protected void onTakeAlbum(ArrayList<String> paths, String extra) {
        super.onTakeAlbum(paths, extra);
        if (!isAlive()) return;
        addSelectedImages(paths, false);
    }

    @Override
    protected void onTakePhoto(String photoPath, String extra) {
        super.onTakePhoto(photoPath, extra);
        if (!isAlive()) return;
        // A photo path that UriUtil rejects shows an error toast and is not added.
        if (!UriUtil.Companion.isUriValid(this, Uri.parse(photoPath))) {
            KLog.i("课后练习提交页", "khlx take photo error", false);
            XToast.show(this, R.string.take_photo_error, null, 1, 1);
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photoPath);
        // Camera photos reaching this method are added with the sandbox flag set to false.
        addSelectedImages(photos, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-checks the title rows 200 ms after a focus change, delivered on the main thread, so
        // the views can be measured after the change.
        super.onWindowFocusChanged(hasFocus);
        // 延迟刷新悬浮标题的显示状态
        Single.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> onWindowFocusTick(aLong));
    }

    /**
     * Shows one loading dialog at a time while the page is alive; its dismissal cancels the submit
     * request through the wrapped dismissListener.
     */
    private void showLoadingDialog() {
        if (!isAlive()) return;
        if (!DialogUtil.canShowDialog(this)) return;
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new CommonLoadingDialog(this);
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(this.dismissListener));
        loadingDialog.show();
    }

    /**
     * Skipped once the activity is destroyed; the reference is cleared so the next
     * showLoadingDialog builds a fresh dialog.
     */
    private void dismissLoadingDialog() {
        if (isDestroyed()) return;
        DialogUtil.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Sends only the items whose upload finished (status 3): image URLs, recording URLs with
     * durations, and video URLs with durations in seconds. On success it notifies other screens,
     * opens the result page, sends tracking, deletes recordDir and closes.
     */
    private void submitExercise() {
        ArrayList<String> homeworkPhotoUrlList = new ArrayList<>();
        for (KHLXSubmitImageInfo photo : selectedImages) {
            if (photo.getUploadStatus() == 3) {
                homeworkPhotoUrlList.add(photo.getImageUrl());
            }
        }
        ArrayList<VoiceDTO> voiceList = new ArrayList<>();
        for (KHLXSubmitRecordInfo record : recordList) {
            if (record.getUploadStatus() == 3) {
                VoiceDTO dto = new VoiceDTO();
                dto.setVoiceTime(record.getRecordDuration());
                dto.setVoiceUrl(record.getAudioUrl());
                voiceList.add(dto);
            }
        }
        ArrayList<VideoDTO> videoList = new ArrayList<>();
        for (KHLXSubmitVideoInfo video : this.videoList) {
            if (video.getUploadStatus() == 3) {
                VideoDTO dto = new VideoDTO();
                // Milliseconds are cut down to whole seconds: 95400 ms is sent as 95.
                dto.setVideoTime((int) (video.getVideoDuration() / 1000));
                dto.setVideoUrl(video.getVideoUrl());
                videoList.add(dto);
            }
        }
        // Nothing is sent when no finished item exists; only a warning is logged.
        if (homeworkPhotoUrlList.isEmpty() && voiceList.isEmpty() && videoList.isEmpty()) {
            KLog.w("课后练习提交页", "上传答案失败:没有图片、录音和视频");
            return;
        }
        AppTenStudentAfterClsExerciseSubmitDTO dto = new AppTenStudentAfterClsExerciseSubmitDTO();
        dto.setAssignmentId(Integer.valueOf(assignmentId));
        dto.setAnswerPhotoUrlList(homeworkPhotoUrlList);
        dto.setVoiceDtoList(voiceList);
        dto.setAnswerVideoList(videoList);
        showLoadingDialog();
        // The subscriber is stored so that dismissing the loading dialog can unsubscribe it.
        addRetrofitSubscriber(submitSubscriber = KRetrofitHq.subscriberNew(
                KRetrofitHq.getInstance().getHqXiaoHttpsService().getAfterClassApi().submitAfterClassExercise(AccountManager.getInstance().getLoginToken(), dto),
                new BaseNewSubscriber<Boolean>() {
                    @Override
                    public void onNewSuccess(Boolean data) {
                        dismissLoadingDialog();
                        // The success event carries the assignment id so other screens can refresh
                        // that assignment.
                        RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", assignmentId));
                    //启动结果页
                        KHLXResultActivity.start(KHLXSubmitActivity.this, assignmentId, pageFrom);
                    //提交成功埋点
                        trackSubmitSuccess();
                        // Local recordings and photos in recordDir are removed only after the
                        // server accepted the submission.
                        FileUtil.deleteDir(recordDir, false);
                        finish();
                    }

                    @Override
                    public void onNewFailed(int code, String message, Boolean data, boolean isTokenInvalid) {
                        dismissLoadingDialog();
                        // For code 20000000 the page shows an already-submitted toast and then
                        // behaves as on success, minus the tracking and directory cleanup; other
                        // failures show the message unless the token is invalid.
                        if (code == 20000000) {
                            XToast.show(KHLXSubmitActivity.this, "您已提交过了", null, 1, 1);
                            RxBus.getInstance().post(new RxEvents.KHLXSubmitSuccessEvent("shiRenKeTang", assignmentId));
                        //启动结果页
                            KHLXResultActivity.start(KHLXSubmitActivity.this, assignmentId, pageFrom);
                            finish();
                        } else if (!isTokenInvalid) {
                            XToast.show(KHLXSubmitActivity.this, message, null, 1, 1);
                        }
                    }
                }));
    }

    /**
     * Common end of playback: stops the progress ticker and tells the recording adapter nothing is
     * playing.
     */
    private void onPlaybackStopped() {
        cancelPlaybackTimer();
        if (recordAdapter != null) {
            recordAdapter.updatePlayingStatus(false);
        }
    }

    /**
     * Plays a recording from its uploaded URL, so a recording whose upload has not finished has no
     * URL yet to play.
     */
    private void playRecord(int position) {
        if (position >= recordList.size()) {
            return;
        }
        initMediaPlayer();
        KHLXSubmitRecordInfo item = recordList.get(position);
        mediaPlayer.playUrl(item.getAudioUrl());

    }

    /**
     * Disposes the progress ticker when it is still active; safe to call when none exists.
     */
    private void cancelPlaybackTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * 更新图片、录音、视频列表的可见性与顶部间距
     */
    private void updateRecyclerVisibility() {
        //录音列表的顶部间距
        if (recordRv != null) {
            // The recording list gets 20dp of top padding only when it has entries and images are
            // shown above it.
            int paddingTop = 0;
            if (recordList != null && recordList.size() > 0) {
                if (selectedImages != null && selectedImages.size() > 0) {
                    paddingTop = DisplayUtil.dp2px(this, 20);
                } else {
                    paddingTop = DisplayUtil.dp2px(this, 0);
                }
            }
            recordRv.setPadding(recordRv.getPaddingStart(), paddingTop, recordRv.getPaddingRight(), recordRv.getPaddingBottom());
            // 只有在有数据时才显示录音列表
            if (recordList != null && recordList.size() > 0) {
                recordRv.setVisibility(View.VISIBLE);
            } else {
                recordRv.setVisibility(View.GONE);
            }
        }
        //视频列表的顶部间距
        if (videoRv != null) {
            // The video list gets 20dp of top padding when it has entries and either recordings or
            // images are shown above it; otherwise 0.
            int paddingTop = 0;
            if (videoList != null && videoList.size() > 0) {
                if (recordList != null && recordList.size() > 0) {
                    paddingTop = DisplayUtil.dp2px(this, 20);
                } else if (selectedImages != null && selectedImages.size() > 0) {
                    paddingTop = DisplayUtil.dp2px(this, 20);
                } else {
                    paddingTop = DisplayUtil.dp2px(this, 0);
                }
            }
            videoRv.setPadding(videoRv.getPaddingStart(), paddingTop, videoRv.getPaddingRight(), videoRv.getPaddingBottom());
            // 只有在有数据时才显示视频列表
            if (videoList != null && videoList.size() > 0) {
                videoRv.setVisibility(View.VISIBLE);
            } else {
                videoRv.setVisibility(View.GONE);
            }
        }
        //控制图片列表
        if (imageRv != null) {
            // 只有在有数据时才显示图片列表
            if (selectedImages != null && selectedImages.size() > 0) {
                imageRv.setVisibility(View.VISIBLE);
            } else {
                imageRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables the submit button from the current lists. Example: a returned exercise with restored
     * images stays disabled until an add or delete sets modified, while a first submission is
     * enabled as soon as any image, recording or video exists.
     */
    private void updateSubmitButton() {
        AppTenStudentAfterClsExerciseDetailVO vo = exerciseDetail;
        if (vo != null && vo.getReturnBack()) {
            // 重做时：还未有修改内容（modified=false）时，按钮置灰；
            // 修改后（modified=true）且至少有一项内容存在时，按钮可点。
            boolean hasMedia = !SystemUtil.isEmpty(selectedImages) || !SystemUtil.isEmpty(recordList) || !SystemUtil.isEmpty(videoList);
            if (modified && hasMedia) {
                submitButtonTv.setEnabled(true);
            } else {
                submitButtonTv.setEnabled(false);
            }
        } else {
            // 首次提交：至少有一项内容存在时可点
            boolean canSubmit = !(SystemUtil.isEmpty(selectedImages) && SystemUtil.isEmpty(recordList) && SystemUtil.isEmpty(videoList));
            submitButtonTv.setEnabled(canSubmit);
        }
    }

    /**
     * Warns with a toast when the music stream volume is 0, since recordings would otherwise play
     * silently.
     */
    private void checkVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            XToast.show(this, "请打开手机音量", null, 0, 1);
        }
    }

    /**
     * 关闭录音弹窗
     */
    private void dismissRecordDialog() {
        // Closes the record dialog without the cancel path and drops the reference so
        // showRecordDialog can open a new one.
        if (recordDialog != null) {
            recordDialog.dismiss();
            recordDialog = null;
        }
    }

    /**
     * Cancels the record dialog and drops the reference; used for the dialog's own cancel callback
     * and for the back button.
     */
    private void cancelRecordDialog() {
        if (recordDialog != null) {
            recordDialog.cancel();
            recordDialog = null;
        }
    }

    /**
     * Stops recording but keeps the dialog reference, so the dialog stays known to back handling.
     */
    private void stopRecording() {
        if (recordDialog != null) {
            recordDialog.stop();
        }
    }

    /**
     * Stops playback without releasing the player, which is reused later.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideos(ArrayList<HqOssUploadRequestInfo> requests) {
        // Logs details of each request, then starts one upload batch for videos and keeps its
        // helper. Callbacks find their entry in videoList by tag and set status 1 with progress, 3
        // with the URL, or 2 on failure.
        KLog.i("课后练习提交页", "========== uploadVideo 开始上传 ==========",false);
        KLog.i("课后练习提交页", "uploadVideo 待上传视频数量: " + requests.size(),false);
        
        // 打印每个请求信息
        for (int i = 0; i < requests.size(); i++) {
            HqOssUploadRequestInfo info = requests.get(i);
            String inputPath = info.getData();
            KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件路径: " + inputPath,false);
            KLog.i("课后练习提交页", "uploadVideo [" + i + "] Tag: " + info.getTag(),false);
            KLog.i("课后练习提交页", "uploadVideo [" + i + "] isInSandBox: " + info.isInSandBox(),false);
            
            // 检查文件是否存在
            if (UriUtil.isUri(inputPath)) {
                KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件路径是URI格式",false);
                // URI格式，尝试解析并检查
                try {
                    android.net.Uri uri = android.net.Uri.parse(inputPath);
                    // Opening the descriptor only reads the length for logging; it is closed right
                    // away.
                    android.content.res.AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r");
                    if (afd != null) {
                        KLog.i("课后练习提交页", "uploadVideo [" + i + "] URI文件大小: " + afd.getLength() + " bytes",false);
                        afd.close();
                    } else {
                        KLog.e("课后练习提交页", "uploadVideo [" + i + "] URI文件无法打开或不存在",false);
                    }
                } catch (Exception e) {
                    KLog.e("课后练习提交页", "uploadVideo [" + i + "] 检查URI文件时异常: " + e.getMessage(),false);
                    KLog.throwable("课后练习提交页", e,false);
                }
            } else {
                // 普通文件路径
                File file = new File(inputPath);
                KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件是否存在: " + file.exists(),false);
                if (file.exists()) {
                    KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件大小: " + file.length() + " bytes",false);
                    KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件是否可读: " + file.canRead(),false);
                    KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件是否可写: " + file.canWrite(),false);
                    KLog.i("课后练习提交页", "uploadVideo [" + i + "] 文件绝对路径: " + file.getAbsolutePath(),false);
                } else {
                    KLog.e("课后练习提交页", "uploadVideo [" + i + "] 文件不存在！路径: " + inputPath,false);
                }
            }
        }
        KLog.i("课后练习提交页", "========== uploadVideo 文件检查完成 ==========",false);
        
        HqOssHelper helper = new HqOssHelper(3, requests, new HqOssUploadListener() {
            @Override
            public void onEachSuccess(HqOssUploadResponseInfo info) {
                KLog.i("课后练习提交页", "========== uploadVideo onEachSuccess ==========",false);
                KLog.i("课后练习提交页", "uploadVideo 成功文件路径: " + info.getData(),false);
                KLog.i("课后练习提交页", "uploadVideo 成功文件Tag: " + info.getTag(),false);
                KLog.i("课后练习提交页", "uploadVideo 成功文件URL: " + info.getUrl(),false);
                KLog.i("课后练习提交页", "uploadVideo 成功文件TotalSize: " + info.getTotalSize(),false);
                
                if (!isAlive()) {
                    KLog.w("课后练习提交页", "uploadVideo onEachSuccess Activity已销毁，不处理回调");
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        if (info.isDelete()) {
                            KLog.w("课后练习提交页", "uploadVideo onEachSuccess 任务已删除，跳过");
                            return;
                        }
                        for (KHLXSubmitVideoInfo item : videoList) {
                            String tag = item.getTag();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                KLog.i("课后练习提交页", "uploadVideo 更新UI - 视频上传成功: " + item.getVideoPath(),false);
                                item.setUploadStatus(3);
                                item.setUploadProgress(1f);
                                item.setVideoUrl(info.getUrl());
                                videoAdapter.notifyItemChanged(videoList.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onEachProgress(HqOssUploadResponseInfo info) {
                if (!isAlive()) return;
                if (info.isDelete()) return;
                // 只在进度为10%的整数倍时记录日志（避免日志过多）
                float progress = info.getUploadProgress();
                // Progress is logged only at whole tens of percent: 0.437 becomes 43 and is
                // skipped, 0.5 becomes 50 and is logged.
                int progressPercent = (int)(progress * 100);
                if (progressPercent % 10 == 0) { // 每10%记录一次
                    KLog.d("课后练习提交页", "uploadVideo 上传进度 - Tag: " + info.getTag() + ", 进度: " + progressPercent + "%, CurrentSize: " + info.getCurrentSize() + ", TotalSize: " + info.getTotalSize());
                }
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (KHLXSubmitVideoInfo item : videoList) {
                            String tag = item.getTag();
                            if (TextUtils.equals(tag, info.getTag().toString())) {
                                item.setUploadStatus(1);
                                item.setUploadProgress(info.getUploadProgress());
                                videoAdapter.notifyItemChanged(videoList.indexOf(item));
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAllEnd(ArrayList<HqOssUploadResponseInfo> successList, final ArrayList<HqOssUploadResponseInfo> failedList) {
                KLog.i("课后练习提交页", "========== uploadVideo onAllEnd 回调 ==========",false);
                KLog.i("课后练习提交页", "uploadVideo onAllEnd 成功数量: " + (successList != null ? successList.size() : 0),false);
                KLog.i("课后练习提交页", "uploadVideo onAllEnd 失败数量: " + (failedList != null ? failedList.size() : 0),false);
                
                if (!isAlive()) {
                    KLog.w("课后练习提交页", "uploadVideo onAllEnd Activity已销毁，不处理回调");
                    return;
                }
                // All successes were applied one by one already, so nothing remains to update when
                // no video failed.
                if (SystemUtil.isEmpty(failedList)) {
                    KLog.i("课后练习提交页", "uploadVideo onAllEnd 所有视频上传成功",false);
                    return;
                }
                
                // 输出所有失败的详细信息
                for (HqOssUploadResponseInfo info : failedList) {
                    KLog.e("课后练习提交页", "========== uploadVideo 上传失败详情 ==========",false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件路径: " + info.getData(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件Tag: " + info.getTag(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件URL: " + info.getUrl(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件StorageId: " + info.getStorageId(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件CurrentSize: " + info.getCurrentSize(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件TotalSize: " + info.getTotalSize(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件isInSandBox: " + info.isInSandBox(),false);
                    KLog.e("课后练习提交页", "uploadVideo 失败文件isDelete: " + info.isDelete(),false);
                    String filePath = info.getData();
                    if (!UriUtil.isUri(filePath)) {
                        File file = new File(filePath);
                        KLog.e("课后练习提交页", "uploadVideo 失败文件检查 - 是否存在: " + file.exists(),false);
                        if (file.exists()) {
                            KLog.e("课后练习提交页", "uploadVideo 失败文件检查 - 文件大小: " + file.length() + " bytes",false);
                            KLog.e("课后练习提交页", "uploadVideo 失败文件检查 - 是否可读: " + file.canRead(),false);
                        }
                    }
                    KLog.e("课后练习提交页", "========== uploadVideo 失败详情结束 ==========",false);
                }
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        for (HqOssUploadResponseInfo info : failedList) {
                            if (info.isDelete()) continue;
                            for (KHLXSubmitVideoInfo item : videoList) {
                                String tag = item.getTag();
                                if (TextUtils.equals(tag, info.getTag().toString())) {
                                    KLog.e("课后练习提交页", "uploadVideo 更新UI - 视频上传失败: " + item.getVideoPath(),false);
                                    item.setUploadStatus(2);
                                    item.setUploadProgress(0f);
                                    videoAdapter.notifyItemChanged(videoList.indexOf(item));
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
        // The helper is stored after starting so deletes and onDestroy can reach it.
        helper.start();
        videoUploaders.add(helper);
    }

    /**
     * Opens the page for one assignment; the id must later parse as an integer for loading and
     * submitting.
     */
    public static void start(Context context, String assignmentId, String pageFrom) {
        Intent starter = new Intent(context, KHLXSubmitActivity.class);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("pageFrom", pageFrom);
        context.startActivity(starter);
    }

    public static void start(Context context, String assignmentId, String pageFrom, Map<String,String> trackMap) {
        Intent starter = new Intent(context, KHLXSubmitActivity.class);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("pageFrom", pageFrom);
        // The map is passed as a Serializable extra; the tracking methods merge it back only when
        // it arrives as a HashMap.
        starter.putExtra("trackMap", (Serializable) trackMap);
        context.startActivity(starter);
    }

    @Override
    protected String getStatisticTag() {
        return "课后练习提交页";
    }

    /**
     * Content is drawn under the status bar, which is why the status-bar placeholder views are
     * sized by hand in initializeViews.
     */
    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }

    /**
     * Refills the three lists from a returned exercise's earlier answers. Every restored entry is
     * already status 3 and has only a remote URL, no local path or tag, so it can be viewed,
     * played or deleted and is sent again on submit without any upload.
     */
    private void restoreSubmittedMedia() {
        if (exerciseDetail == null) {
            return;
        }
    //恢复已提交的图片
        if (exerciseDetail.getAnswerPhotoUrlList() != null) {
            for (String url : exerciseDetail.getAnswerPhotoUrlList()) {
                if (!TextUtils.isEmpty(url)) {
                    KHLXSubmitImageInfo info = new KHLXSubmitImageInfo();
                    info.setUploadStatus(3);
                    info.setImageUrl(url);
                    selectedImages.add(info);
                }
            }
        }
        // 恢复已提交的录音
        if (exerciseDetail.getAnswerVoiceList() != null) {
            for (VoiceVo voice : exerciseDetail.getAnswerVoiceList()) {
                if (voice != null && !TextUtils.isEmpty(voice.getVoiceUrl())) {
                    KHLXSubmitRecordInfo info = new KHLXSubmitRecordInfo();
                    // Recording durations are copied as the server gives them, the same unit
                    // submitExercise sends back.
                    info.setRecordDuration(voice.getVoiceTime());
                    info.setUploadStatus(3);
                    info.setAudioUrl(voice.getVoiceUrl());
                    recordList.add(info);
                }
            }
        }
        // 恢复已提交的视频
        if (exerciseDetail.getAnswerVideoList() != null) {
            for (VideoVo video : exerciseDetail.getAnswerVideoList()) {
                if (video != null && !TextUtils.isEmpty(video.getVideoUrl())) {
                    KHLXSubmitVideoInfo info = new KHLXSubmitVideoInfo();
                    info.setUploadStatus(3);
                    info.setVideoUrl(video.getVideoUrl());
                    // The server gives seconds, stored here as milliseconds: 12 becomes 12000, and
                    // submitExercise turns it back into 12.
                    info.setVideoDuration(video.getVideoTime() * 1000L); // 秒转毫秒
                    videoList.add(info);
                }
            }
        }
    }

}
