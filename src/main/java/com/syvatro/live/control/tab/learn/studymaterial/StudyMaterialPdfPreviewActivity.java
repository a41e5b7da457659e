/*
 * Shows a study-material PDF streamed from a URL, with an optional audio track, a rotate control
 * and a page counter that fades out. Launch data arrives through intent extras read in initData,
 * and initializeViews uses them to set up the screen and start a PdfStreamLoadTask. The task opens
 * the stream in the background and hands it to PDFView on the main thread. The view callbacks then
 * move the screen between its loading, failed-download, failed-open and content states. The
 * MeidaListener callbacks keep the isPlaying flag and the play icons in step, and the click
 * handlers read that flag to decide between playing and stopping.
 */
package com.syvatro.live.control.tab.learn.studymaterial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.util.SpDurationUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import pl.droidsonroids.gif.GifImageView;

public class StudyMaterialPdfPreviewActivity extends CommonActivity {

    /**
     * Set only from intent extras in initData; initializeViews uses it as the title text.
     */
    public String pdfName;
    public String pdfUrl;
    public String localPdfPath;
    public String filePath;
    public PDFView pdfView;
    public View loadingLayout;
    public TextView loadingDocumentName;
    public ProgressBar loadingProgressBar;
    public LinearLayout progressLayout;
    public TextView loadingProgressText;
    public FrameLayout contentLayout;
    public LinearLayout openFailedLayout;
    /**
     * Checked and cleared by releasedownloadtask.
     */
    public BaseDownloadTask downloadTask;
    public TextView pageNumText;
    /**
     * Holds the pending fade-out of the page label, so a newer call or onDestroy can cancel it
     * before it runs.
     */
    public Runnable hidePageNumTask;
    public RelativeLayout titleBarLayout;
    public TextView titleText;
    public ImageView backButton;

    public String mp3Url;
    public ImageView playIcon;
    public GifImageView playingGif;
    public ImageView rotateButton;
    public String informationId;
    public String informationNumId;
    public View spaceView;

    /**
     * The extra keys written here must match the ones initData reads; any argument may be null,
     * and initData then gets null for it.
     */
    public static void start(Context context, String pdfName, String pdfUrl,String mp3Url,String informationId,String informationNumId) {
        Intent intent = new Intent(context, StudyMaterialPdfPreviewActivity.class);
        intent.putExtra("pdfName", pdfName);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("mp3Url", mp3Url);
        intent.putExtra("informationId", informationId);
        intent.putExtra("informationNumId", informationNumId);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pdfName = getIntent().getStringExtra("pdfName");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        mp3Url = getIntent().getStringExtra("mp3Url");
        informationId = getIntent().getStringExtra("informationId");
        informationNumId = getIntent().getStringExtra("informationNumId");
    }

    /**
     * Created only when mp3Url is non-empty, which is why onPause and onDestroy check it for null.
     */
    public MediaPlayerProxy mediaPlayer;
    /**
     * Written only by the MeidaListener callbacks; the play and stop click handlers read it.
     */
    public boolean isPlaying = false;
    @Override
    public void initializeViews() {
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        titleText = (TextView) findViewById(R.id.title_title_text);
        backButton = (ImageView) findViewById(R.id.title_back_image);
        playIcon = findViewById(R.id.iv_no_play);
        playingGif = findViewById(R.id.iv_play);
        rotateButton = findViewById(R.id.iv_rote_sp);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        openFailedLayout = (LinearLayout) findViewById(R.id.open_failed_layout);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        spaceView = findViewById(R.id.view_space);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingDocumentName = (TextView) findViewById(R.id.loading_document_name);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        loadingProgressText = (TextView) findViewById(R.id.loading_progress_text);
        pageNumText = (TextView) findViewById(R.id.page_current_num_textview);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

        titleText.setText(pdfName);
        showLoadingView();
        if (progressLayout.getVisibility() == View.GONE){
            progressLayout.setVisibility(View.VISIBLE);
        }
        loadingProgressText.setText("正在加载...");
        // With no audio URL the play icon stays hidden, so its click handler, which calls
        // mediaPlayer without a null check, is unreachable.
        if (TextUtils.isEmpty(mp3Url)){
            playIcon.setVisibility(View.GONE);
        }else{
            playIcon.setVisibility(View.VISIBLE);
            mediaPlayer = MediaPlayerProxy.newInstance();
            mediaPlayer.setListener(new MeidaListener());
        }
        //通过流加载 PDF，链接没有后缀时按加载失败处理
        String nameSuffix = FileUtil.getSuffix(pdfUrl);
        // For example, a link that ends in a path segment without a suffix goes straight to the
        // failed-download view and no network request is made.
        if (TextUtils.isEmpty(nameSuffix)) {
            //文件链接已失效
            showDownloadFailedView();
        } else {
            new PdfStreamLoadTask().execute(pdfUrl);
        }
        // Called unconditionally, so it runs even when the link is rejected here or the later load
        // fails.
        SpDurationUtils.saveStudyMaterialNumComplete(this, informationId, informationNumId);
    }
    /**
     * Mirrors player state into isPlaying and the icons: onStarted shows the animated GIF, while
     * stop, pause, completion and error all show the static icon again; the empty callbacks leave
     * both unchanged.
     */
    public class MeidaListener implements MediaPlayerProxy.IMediaPlayerProxyListener {

        @Override
        public void onMediaFormatError() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onStarted() {
            isPlaying = true;
            playIcon.setVisibility(View.GONE);
            playingGif.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopped() {
            isPlaying = false;
            playIcon.setVisibility(View.VISIBLE);
            playingGif.setVisibility(View.GONE);
        }

        @Override
        public void onError() {
            isPlaying = false;
            playIcon.setVisibility(View.VISIBLE);
            playingGif.setVisibility(View.GONE);
        }

        @Override
        public void onCompleted() {
            isPlaying = false;
            playIcon.setVisibility(View.VISIBLE);
            playingGif.setVisibility(View.GONE);
        }

        @Override
        public void onPaused() {
            isPlaying = false;
            playIcon.setVisibility(View.VISIBLE);
            playingGif.setVisibility(View.GONE);
        }

        @Override
        public void onSeekCompleted() {

        }
    }

    /**
     * Reuses the loading layout as the error screen by swapping the progress drawable and text.
     * The isDestroyed guard covers calls from onPostExecute after the activity has gone, while the
     * task release and file deletion still run.
     */
    public final void showDownloadFailedView() {
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.VISIBLE);
            openFailedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            loadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloaderr_progress_bar));
            loadingProgressText.setText("加载失败");
            loadingProgressText.setTextColor(Color.parseColor("#FD6363"));
        }
        releasedownloadtask();
        FileUtil.deleteFile(filePath);
    }

    /**
     * Deletes the file first, then switches to the separate open-failed layout; PDFView's onError
     * callback reaches this through onLoadError.
     */
    public final void showOpenFailedView() {
        FileUtil.deleteFile(filePath);
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            openFailedLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    //显示当前页码
    public final void showPageNumThenHide() {
        AnimationUtil.fadeIn(StudyMaterialPdfPreviewActivity.this, pageNumText);

        if (hidePageNumTask != null){
            pageNumText.removeCallbacks(hidePageNumTask);
            hidePageNumTask = null;
        }
        hidePageNumTask = new Runnable() {
            @Override
            public void run() {
                AnimationUtil.fadeOut(StudyMaterialPdfPreviewActivity.this, pageNumText);
                // The runnable clears the field itself, so a later call or onDestroy does not try
                // to remove a task that has already run.
                pageNumText.removeCallbacks(hidePageNumTask);
                hidePageNumTask = null;
            }
        };
        pageNumText.postDelayed(hidePageNumTask, 2000);
    }

    @Override
    public void onDestroy() {
        releasedownloadtask();
        if (hidePageNumTask != null) {
            pageNumText.removeCallbacks(hidePageNumTask);
            hidePageNumTask = null;
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    /**
     * Called synchronously from initializeViews, and unlike the other state methods it has no
     * isDestroyed guard.
     */
    public final void showLoadingView() {
        //显示加载页面
        Log.e("pdf", "showLoadingView: " );
        loadingLayout.setVisibility(View.VISIBLE);
        openFailedLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the first page-change callback, which is what finally reveals contentLayout
     * after onPostExecute made it INVISIBLE.
     */
    public final void showSuccessView() {
        releasedownloadtask();
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            openFailedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network I/O runs in doInBackground; the result comes back in onPostExecute on the main
     * thread, where the view state is changed.
     */
    public class PdfStreamLoadTask extends AsyncTask<String, Void, InputStream> {

        @Override
        public InputStream doInBackground(String... strings) {
            String url = strings[0];
            try {
                URL urlObj = new URL(url);
                URLConnection urlConnection = urlObj.openConnection();
                urlConnection.connect();
                InputStream inputStream = new BufferedInputStream(
                        urlConnection.getInputStream());
                return inputStream;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
            if (inputStream != null) {
                // INVISIBLE rather than GONE keeps the layout in place while hidden; content stays
                // invisible until a page change calls showSuccessView.
                contentLayout.setVisibility(View.INVISIBLE);
                pdfView.fromStream(inputStream)
                        .onPageChange((page, pageCount) -> {
                            showPageNumber(page, pageCount);
                        })
                        .onPageScroll((page, positionOffset) -> {
                            onPageScrollUpdate(page, positionOffset);
                        })
                        .onLoad(nbPages -> {
                            postOpenPdfEvent(nbPages);
                        })                        //完成pdf加载
                        .onError(t -> {
                            //加載失敗
                            onLoadError(t);
                        })
                        .enableDoubletap(true)
                        .spacing(8)
                        .load();
            } else {
                showDownloadFailedView();
            }
        }

        //当前页面下标发生改变时调用
        private void showPageNumber(int page, int pageCount) {
            if (pageNumText.getVisibility() == View.GONE) {
                showPageNumThenHide();
            }
            showSuccessView();
            pageNumText.setText((page + 1) + "/" + pageCount);
        }

        //页面滚动时调用
        private void onPageScrollUpdate(int page, float positionOffset) {
            if (pageNumText.getVisibility() == View.INVISIBLE) {
                showPageNumThenHide();
            }
        }

        //在PDF文件加载完成后调用
        private void postOpenPdfEvent(int nbPages) {
            RxBus.getInstance().post(new RxEvents.OpenPDFEvent(localPdfPath));
        }

        private void onLoadError(Throwable t) {
            showOpenFailedView();
        }
    }

    /**
     * Pauses a task that is still running and deletes its partial file, then drops the reference,
     * so later calls do nothing.
     */
    public void releasedownloadtask() {
        if (downloadTask != null) {
            if (downloadTask.isRunning()) {
                downloadTask.pause();
                FileUtil.deleteFile(filePath);
            }
            downloadTask = null;
        }
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pdf_preview_study_material;
    }

    @Override
    public void setViewListeners() {
        // Back works in two steps in landscape: the first press only returns to portrait and
        // restores the rotate icon and spacer. In portrait, or in any other requested orientation,
        // it finishes the activity.
        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    rotateButton.setImageResource(R.drawable.icon_rote_screen);
                    spaceView.setVisibility(View.VISIBLE);
                }
                else if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    StudyMaterialPdfPreviewActivity.this.finish();
                }
                else {
                    StudyMaterialPdfPreviewActivity.this.finish();
                }
            }
        });
        // Play starts only when nothing is playing, so repeated taps do not restart the same URL.
        playIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!isPlaying){
                    mediaPlayer.playUrl(mp3Url);
                }
            }
        });
        playingGif.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isPlaying){
                    mediaPlayer.stop();
                }
            }
        });
        // Toggles between the two requested orientations and swaps the icon and spacer to match.
        // Any other requested value, such as the unspecified default, is only logged and nothing
        // changes.
        rotateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    Log.e("studymaterial", "ivRoteScreen orientation:当前是横屏，切换到竖屏 ");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    titleBarLayout.setVisibility(View.VISIBLE);
                    rotateButton.setImageResource(R.drawable.icon_rote_screen);
                    spaceView.setVisibility(View.VISIBLE);
                }
                else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    Log.e("studymaterial", "ivRoteScreen orientation: 当前是竖屏，切换到横屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    rotateButton.setImageResource(R.drawable.icon_rote_screen2);
                    spaceView.setVisibility(View.GONE);
                }
                else {
                    Log.e("studymaterial", "ivRoteScreen orientation: 其他");
                }
            }
        });
        // Taps toggle the title bar only in landscape, animating it in when it is hidden and out
        // when it is shown; in portrait a tap only logs.
        pdfView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.e("studymaterial", "mPDFView click ");
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //横屏时切换标题栏的显示
                    if (titleBarLayout.getVisibility() != View.VISIBLE) {
                        AnimationUtil.in2(StudyMaterialPdfPreviewActivity.this, titleBarLayout, R.anim.tab_learn_msg_notice_in);
                    } else {
                        AnimationUtil.out2(StudyMaterialPdfPreviewActivity.this, titleBarLayout, R.anim.tab_learn_msg_notice_out2);
                    }
                }
            }
        });
    }

    @Override
    public String getStatisticTag() {
        return "PdfPreviewActivity";
    }
}
