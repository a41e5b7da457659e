/*
 * Shows a PDF document fetched by resource id and can play an audio track attached to it. The
 * intent extras give the ids for loadResourceInfo, whose success callback decides whether audio is
 * offered, creates the audio player and passes the document URL to loadPdf. loadPdf opens the URL
 * on a background thread and feeds the stream to PDFView, whose callbacks switch between the
 * loading, success, open-failed and download-failed views and drive a page counter that fades out
 * on a timer. isAudioPlaying is changed only by MeidaListener's callbacks, and the play and
 * playing icons are swapped from those callbacks rather than from the clicks. The window is marked
 * secure only while resumed, and the back and rotate buttons both act on the requested
 * orientation.
 */
package com.syvatro.live.control.tab.learn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.response.gf.ExtraMaterialListDetailInfoResp;
import com.synolor.common.network.retrofit.BaseGfSubscriber;
import com.synolor.common.network.retrofit.KRetrofitGf;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.XToast;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import pl.droidsonroids.gif.GifImageView;

/**
 * 预览pdf,有音频的
 */
public class PdfPreviewHasAudioActivity extends CommonActivity {
    public PDFView pdfView;
    public ImageView backImageView;
    public TextView titleText;
    public LinearLayout openFailedLayout;
    public FrameLayout contentLayout;
    public LinearLayout progressLayout;
    public TextView pageNumText;
    public String pdfName;
    public String textbookExtraResourceId;
    public String miniClassCourseId;
    /**
     * URL of the attached audio, set only when the resource response has one; it stays null
     * otherwise.
     */
    public String relatedFileUrl;
    /**
     * Pending fade-out of the page counter; showPageNum cancels any earlier one before posting a
     * new one, so at most one is queued.
     */
    public Runnable hidePageNumTask;
    public String pdfUrl;
    public View loadingLayout;
    public TextView loadingDocumentNameText;
    public ProgressBar loadingProgressBar;
    public TextView loadingProgressText;
    public String downloadFilePath;
    public BaseDownloadTask downloadTask;
    /**
     * Written only by MeidaListener, so it follows what the player reports, not what the user
     * tapped.
     */
    public boolean isAudioPlaying = false;
    public RelativeLayout titleBarLayout;//标题view
    public ImageView playImageView;
    public GifImageView playingGifView;
    public ImageView rotateImageView;
    public View viewSpace;

    /**
     * Created only in onNewSuccess when the resource has related audio; it stays null otherwise,
     * which is why the lifecycle methods check it.
     */
    public MediaPlayerProxy audioPlayer;

    /**
     * Puts the three values under the same keys that initData reads back.
     */
    public static void start(Context context, String pdfName, String textbookExtraResourceId, String miniClassCourseId) {
        Intent intent = new Intent(context, PdfPreviewHasAudioActivity.class);
        intent.putExtra("pdfName", pdfName);
        intent.putExtra("textbookExtraResourceId", textbookExtraResourceId);
        intent.putExtra("miniClassCourseId", miniClassCourseId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pdf_preview_study_material;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each extra is null if the caller left it out; the ids are passed to the request
        // unchanged.
        pdfName = getIntent().getStringExtra("pdfName");
        textbookExtraResourceId = getIntent().getStringExtra("textbookExtraResourceId");
        miniClassCourseId = getIntent().getStringExtra("miniClassCourseId");
    }

    @Override
    public void initializeViews() {
        titleBarLayout = findViewById(R.id.title_bar_layout);
        titleText = findViewById(R.id.title_title_text);
        backImageView = findViewById(R.id.title_back_image);
        playImageView = findViewById(R.id.iv_no_play);
        playingGifView = findViewById(R.id.iv_play);
        rotateImageView = findViewById(R.id.iv_rote_sp);

        contentLayout = findViewById(R.id.content_layout);
        openFailedLayout = findViewById(R.id.open_failed_layout);
        pdfView = findViewById(R.id.pdfView);
        viewSpace = findViewById(R.id.view_space);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingDocumentNameText = findViewById(R.id.loading_document_name);
        loadingProgressBar = findViewById(R.id.loading_progress_bar);
        loadingProgressText = findViewById(R.id.loading_progress_text);
        pageNumText = findViewById(R.id.page_current_num_textview);
        progressLayout = findViewById(R.id.progress_layout);

        titleText.setText(pdfName);
        showLoadingView();

        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // This status text stays until a page change calls showSuccessView or one of the failure
        // views replaces it.
        loadingProgressText.setText("正在加载...");
        //从接口获取地址
        loadResourceInfo();
    }

    /**
     * 通过接口获取获取地址
     */
    public final void loadResourceInfo() {
        // On failure only a toast is shown, so the screen keeps its loading view.
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().getOfflineCourseApi().getTextbookExtraResourceInfoAPI(textbookExtraResourceId, miniClassCourseId),
                new BaseGfSubscriber<ExtraMaterialListDetailInfoResp>() {
                    @Override
                    public void onNewFailed(int code, @NonNull String msg, @Nullable ExtraMaterialListDetailInfoResp data, boolean toastShown) {
                        XToast.show(PdfPreviewHasAudioActivity.this, msg, null);
                    }

                    @Override
                    public void onNewSuccess(@Nullable ExtraMaterialListDetailInfoResp detailInfoResp) {
                        // Both the response and its document URL are required; without them a
                        // toast is shown and the loading view stays.
                        if (detailInfoResp != null && !TextUtils.isEmpty(detailInfoResp.getUrl())) {
                            // The play button appears only when audio exists, and the player gets
                            // its listener here so its callbacks can update isAudioPlaying and the
                            // icons.
                            if (TextUtils.isEmpty(detailInfoResp.getRelatedFileUrl())) {
                                playImageView.setVisibility(View.GONE);
                            } else {
                                relatedFileUrl = detailInfoResp.getRelatedFileUrl();
                                playImageView.setVisibility(View.VISIBLE);
                                audioPlayer = MediaPlayerProxy.newInstance();
                                audioPlayer.setListener(new MeidaListener());
                            }
                            // The document loads whether or not audio was found.
                            loadPdf(detailInfoResp.getUrl());
                        } else {
                            XToast.show(PdfPreviewHasAudioActivity.this, "图片地址为空", null);
                        }

                    }
                });
    }

    /**
     * 根据地址直接获取
     */
    public final void loadPdf(final String url) {
        // Kept so the onLoad callback can post it in the OpenPDFEvent.
        pdfUrl = url;
        String suffix = FileUtil.getSuffix(url);
        // An empty suffix from FileUtil.getSuffix counts as a download failure, and no network
        // request is made.
        if (TextUtils.isEmpty(suffix)) {
            showDownloadFailedView();
        } else {
            // A one-element array lets doInBackground store the stream and onPostExecute read it,
            // because the anonymous class can only capture effectively final locals.
            final InputStream[] inputStreams = new InputStream[1];
            new AsyncTask<Void, Void, Void>() {

                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                public Void doInBackground(Void... params) {
                    try {
                        // Opened off the main thread, since Android rejects network access there;
                        // an IOException leaves the slot null.
                        inputStreams[0] = new URL(url).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Null means openStream threw, which is reported as a download failure.
                    if (inputStreams[0] == null) {
                        showDownloadFailedView();
                        return;
                    }
                    // The content stays invisible until the first page change calls
                    // showSuccessView.
                    contentLayout.setVisibility(View.INVISIBLE);

                    pdfView.fromStream(inputStreams[0])
                            .onPageChange((pageIndex, pageCount) -> {
                                // The first page change shows the counter if it is GONE, and every
                                // page change re-runs showSuccessView.
                                if (PdfPreviewHasAudioActivity.this.pageNumText.getVisibility() == View.GONE) {
                                    showPageNum();
                                }
                                showSuccessView();
                                // pageIndex is zero-based, so index 0 of 12 pages shows "1/12".
                                PdfPreviewHasAudioActivity.this.pageNumText.setText(((pageIndex + 1) + "/" + pageCount));
                            })
                            .onPageScroll((page, positionOffset) -> {
                                // Scrolling brings the counter back only when it is INVISIBLE,
                                // which restarts its hide timer.
                                if (PdfPreviewHasAudioActivity.this.pageNumText.getVisibility() == View.INVISIBLE) {
                                    showPageNum();
                                }
                            })
                            .onLoad(pages -> {
                                // The stream is closed once the document has loaded, and other
                                // listeners are told which URL was opened.
                                closeStream(inputStreams[0]);
                                RxBus.getInstance().post(new RxEvents.OpenPDFEvent(pdfUrl));
                            })
                            .onError(error -> {
                                // On a render error the stream is closed and the open-failed view
                                // replaces the loading view.
                                closeStream(inputStreams[0]);
                                showOpenFailedView();
                            })
                            .enableDoubletap(true)
                            .spacing(8)
                            .load();
                }
            }.execute();
        }
    }

    /**
     * Accepts null so callers need not check first; a close failure is printed, not rethrown.
     */
    private void closeStream(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void showDownloadFailedView() {
        // View updates are skipped after destroy, but the task release and file deletion below
        // still run.
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.VISIBLE);
            openFailedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            // Replaces the progress bar drawable with the error one and turns the status text red.
            loadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloaderr_progress_bar));
            loadingProgressText.setText("加载失败");
            loadingProgressText.setTextColor(Color.parseColor("#FD6363"));
        }
        releasedownloadtask();
        FileUtil.deleteFile(downloadFilePath);
    }

    public final void showOpenFailedView() {
        // The file is deleted before the destroyed check, so cleanup happens even when the views
        // are no longer updated.
        FileUtil.deleteFile(downloadFilePath);
        if (isDestroyed())
            return;
        loadingLayout.setVisibility(View.GONE);
        openFailedLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        releasedownloadtask();
        // Removes the queued fade-out so it cannot run against a destroyed activity.
        if (hidePageNumTask != null) {
            pageNumText.removeCallbacks(hidePageNumTask);
            hidePageNumTask = null;
        }
        // The player exists only when the resource had audio.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer.stop();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so screen capture is blocked only while the
        // activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);//控制录屏的方法
        if (audioPlayer != null) {
            // The player reports this pause through onPaused, which resets the play icon.
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//控制录屏的方法
    }

    /**
     * Fades the counter in and schedules its fade-out 2000 ms later; each call restarts the delay,
     * so page changes at 0 s and 1.5 s hide it at 3.5 s.
     */
    public final void showPageNum() {
        AnimationUtil.fadeIn(this, pageNumText);
        if (hidePageNumTask != null) {
            pageNumText.removeCallbacks(hidePageNumTask);
            hidePageNumTask = null;
        }
        hidePageNumTask = new Runnable() {
            public void run() {
                AnimationUtil.fadeOut(PdfPreviewHasAudioActivity.this, pageNumText);
                // The task clears its own reference so a later showPageNum or onDestroy sees
                // nothing pending.
                pageNumText.removeCallbacks(hidePageNumTask);
                hidePageNumTask = null;
            }
        };
        pageNumText.postDelayed(hidePageNumTask, 2000);
    }

    @Override
    public void setViewListeners() {
        backImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // In landscape, back returns to portrait and shows the spacer instead of leaving;
                // in any other orientation it finishes the activity.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    viewSpace.setVisibility(View.VISIBLE);
                } else {
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        playImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Relies on audioPlayer having been created in onNewSuccess; the icons change when
                // onStarted fires, not on this tap.
                if (!isAudioPlaying) {
                    audioPlayer.playUrl(relatedFileUrl);
                }
            }
        });
        playingGifView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The stop is reported through onStopped, which swaps back to the play icon.
                if (isAudioPlaying) {
                    audioPlayer.stop();

                }
            }
        });
        rotateImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Landscape goes to portrait with the title bar shown; portrait goes to landscape
                // with the spacer hidden; any other requested orientation is only logged.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    Log.e("studymaterial", "ivRoteScreen orientation:当前是横屏，切换到竖屏 ");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    titleBarLayout.setVisibility(View.VISIBLE);
                    rotateImageView.setImageResource(R.drawable.icon_rote_screen);
                    viewSpace.setVisibility(View.VISIBLE);
                } else {
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        Log.e("studymaterial", "ivRoteScreen orientation: 当前是竖屏，切换到横屏");
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        rotateImageView.setImageResource(R.drawable.icon_rote_screen2);
                        viewSpace.setVisibility(View.GONE);
                    } else {
                        Log.e("studymaterial", "ivRoteScreen orientation: 其他");
                    }
                }
            }
        });
        pdfView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.e("studymaterial", "mPDFView click ");

                // The title bar is toggled with an animation only in landscape; in portrait a tap
                // does nothing beyond the log.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (titleBarLayout.getVisibility() == View.VISIBLE) {
                        AnimationUtil.out2(PdfPreviewHasAudioActivity.this, titleBarLayout, R.anim.tab_learn_msg_notice_out2);
                    } else {
                        AnimationUtil.in2(PdfPreviewHasAudioActivity.this, titleBarLayout, R.anim.tab_learn_msg_notice_in);
                    }
                }
            }
        });
    }

    /**
     * A running task is paused and its file deleted; the reference is dropped whether or not it
     * was running.
     */
    public void releasedownloadtask() {
        if (downloadTask != null) {
            if (downloadTask.isRunning()) {
                downloadTask.pause();
                FileUtil.deleteFile(downloadFilePath);
            }
            downloadTask = null;
        }
    }

    public final void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
        openFailedLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // The same visibility set as the failure view, minus the error styling, so the progress
        // row shows while the address and stream load.
        progressLayout.setVisibility(View.VISIBLE);
    }

    public final void showSuccessView() {
        // Called on every page change; it releases any download task before showing the content.
        releasedownloadtask();
        if (isDestroyed())
            return;
        loadingLayout.setVisibility(View.GONE);
        openFailedLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public String getStatisticTag() {
        return "PdfPreviewActivity";
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    public OnSingleClickListener noOpClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

        }
    };

    /**
     * Maps player callbacks onto isAudioPlaying and the two icons: onStarted shows the playing
     * animation, and onPaused, onStopped, onError and onCompleted all return to the play icon.
     */
    public class MeidaListener implements MediaPlayerProxy.IMediaPlayerProxyListener {

        @Override
        public void onPrepared() {

        }

        @Override
        public void onMediaFormatError() {

        }

        @Override
        public void onStarted() {
            isAudioPlaying = true;
            playImageView.setVisibility(View.GONE);
            playingGifView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPaused() {
            isAudioPlaying = false;
            playImageView.setVisibility(View.VISIBLE);
            playingGifView.setVisibility(View.GONE);

        }

        @Override
        public void onStopped() {
            isAudioPlaying = false;
            playImageView.setVisibility(View.VISIBLE);
            playingGifView.setVisibility(View.GONE);

        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onError() {
            isAudioPlaying = false;
            playImageView.setVisibility(View.VISIBLE);
            playingGifView.setVisibility(View.GONE);
        }

        @Override
        public void onCompleted() {
            isAudioPlaying = false;
            playImageView.setVisibility(View.VISIBLE);
            playingGifView.setVisibility(View.GONE);
        }
    }
}
