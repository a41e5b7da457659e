/*
 * Shows a course document by downloading it into a per-student lesson cache, or reusing a cached
 * copy, then rendering it with a PDF viewer. initializeViews starts the flow: loadFile either
 * calls showPdf at once or starts a download whose DocumentDownloadListener drives the progress,
 * error and completion states. For flags other than FLAG_XHOO_XSJA, it also sends a mark-read
 * request whose MarkReadSubscriber posts a bus event on success. Helper classes reach into
 * package-private fields (views, filePath, hideIndicatorTask), so these are shared state. Failed
 * downloads and failed renders delete the cached file, so loadFile's exists check never reopens a
 * broken copy.
 */
package com.syvatro.live.control.curriculum.detail.courseware;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.synolor.common.account.UserSession;
import com.synolor.common.analytics.LogEventTracker;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.DocumentLoadedEvent;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.ImageTypeUtil;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

public class DocumentViewActivity extends CommonActivity {
    public static final String READ_TYPE_GFFA = "NoticeFDFA";
    public static final String READ_TYPE_JCFX = "NoticeCSFX";
    public static final String READ_TYPE_KTFK = "NoticeKTFK";

    public static final int FLAG_XHOO_GFFA = 4;
    public static final int FLAG_XHOO_JCFX = 5;
    public static final int FLAG_XHOO_XSJA = 6;

    private FrameLayout pdfContainer;
    private PDFView pdfView;
    LImageRImageTitle titleBar;
    private TextView fileNameView;
    ProgressBar progressBar;
    TextView progressText;
    LinearLayout downloadLayout;
    private LinearLayout failedLayout;
    private View loadingLayout;
    Runnable hideIndicatorTask;
    TextView pageIndicator;

    String filePath;
    private String localFileName;
    private BaseDownloadTask downloadTask;
    private String url;
    private int flag;
    private String reportId;
    private String docTitle;

    /**
     * One listener instance is reused; it reacts only to the title bar's left image.
     */
    private DebouncedClickListener backClickListener = new BackClickListener(this);

    final void handleBackClick() {
        finish();
    }

    /**
     * Marks the report read on the server, using READ_TYPE_JCFX for FLAG_XHOO_JCFX and
     * READ_TYPE_GFFA for any other flag.
     */
    private void requestDocument() {
        Observable observable = ApiClient.getInstance().getAppService()
                .getOOCurriculum()
                .updateReadByReportId(flag == FLAG_XHOO_JCFX ? READ_TYPE_JCFX : READ_TYPE_GFFA,
                        reportId);
        MarkReadSubscriber callback = new MarkReadSubscriber(this);
        ApiClient.subscribe(observable, callback);
        // Registers the subscriber with the CommonActivity base as well as subscribing it.
        addRetrofitSubscriber(callback);
    }

    /**
     * 跳转显示文档
     *
     * @param context 上下文
     * @param url     文档地址
     * @param title   文档标题
     */
    public static void start(Context context, String url, String title, int flag, String reportId) {
        // Extra keys must match those read in initData; note the report id goes under "reportID".
        Intent intent = new Intent(context, DocumentViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        intent.putExtra("reportID", reportId);
        context.startActivity(intent);

        // An analytics event is recorded only for the three known flags, with report_type picked
        // from the flag; any other flag launches the screen without logging.
        if (flag == FLAG_XHOO_GFFA || flag == FLAG_XHOO_JCFX || flag == FLAG_XHOO_XSJA) {

            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("report_id", reportId);

            if (flag == FLAG_XHOO_GFFA) logParams.put("report_type", "xhOneOnOneGFFA");
            else if (flag == FLAG_XHOO_JCFX) logParams.put("report_type", "xhOneOnOneJCFX");
            else logParams.put("report_type", "xhOneOnOneXSJA");
            LogEventTracker.getInstance().track("report", logParams);
        }
    }

    /**
     * Shows the failed state inside the download panel, then stops any download and deletes the
     * target file so a partial file is not taken as cached next time.
     */
    final void showDownloadError() {
        // View changes are skipped once destroyed, but cleanup below still runs.
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.GONE);
            pdfContainer.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_download_failed));
            progressText.setText("下载失败");
            progressText.setTextColor(Color.parseColor("#FD6363"));
        }
        releasedownloadtask();
        FileUtils.deleteFile(filePath);
    }

    private void showDownloading() {
        loadingLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        pdfContainer.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Render failure: the cached file is deleted first so the next visit downloads it again
     * instead of reusing an unreadable copy.
     */
    private void showLoadError() {
        FileUtils.deleteFile(filePath);
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            failedLayout.setVisibility(View.VISIBLE);
            pdfContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the 2-second auto-hide: any pending hide task is cancelled before a new one is
     * posted, so the indicator hides 2 seconds after the latest call.
     */
    private void showPageIndicator() {
        ViewAnimUtils.fadeIn(this, pageIndicator);
        if (hideIndicatorTask != null) {
            pageIndicator.removeCallbacks(hideIndicatorTask);
            hideIndicatorTask = null;
        }
        hideIndicatorTask = new HideIndicatorTask(this);
        pageIndicator.postDelayed(hideIndicatorTask, 2000);
    }

    private void showPdfLayout() {
        releasedownloadtask();
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
            pdfContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        docTitle = getIntent().getStringExtra("title");
        // A missing flag defaults to FLAG_XHOO_XSJA, which also means no mark-read request is
        // sent.
        flag = getIntent().getIntExtra("flag", FLAG_XHOO_XSJA);
        reportId = getIntent().getStringExtra("reportID");
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(R.id.doc_title);
        pdfContainer = findViewById(R.id.pdf_layout);
        failedLayout = findViewById(R.id.load_failed_layout);
        pdfView = findViewById(R.id.pdf_view);
        loadingLayout = findViewById(R.id.loading_layout);
        fileNameView = findViewById(R.id.file_name_view);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        pageIndicator = findViewById(R.id.page_indicator);
        downloadLayout = findViewById(R.id.download_layout);
        if (!TextUtils.isEmpty(docTitle)) {
            titleBar.setTitle(docTitle);
            // Titles of up to 16 characters use the normal size; a 20-character title falls back
            // to the long-title dimension.
            if (titleBar.getTitle().length() <= 16) {
                titleBar.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_textsize));
            } else {
                titleBar.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_textsize_long));
            }
            // The file name label is set only when a title exists.
            fileNameView.setText(docTitle + ".pdf");
        }
        // The downloading state is shown before loadFile, which may replace it at once with the
        // PDF or an error.
        showDownloading();
        loadFile(url);

        /*
         * 学生解答不需要进行文件读取打标，直接返回。
         */
        if (flag == FLAG_XHOO_XSJA)
            return;

        //设置已读
        requestDocument();
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int leftInset, int topInset, int rightInset, int bottomInset) {
        super.reportCutoutInsets(leftInset, topInset, rightInset, bottomInset);
        View titleHeight = findViewById(R.id.title_height);
        // A spacer under the title bar takes the top cutout inset when there is one, otherwise the
        // status bar height, so the title clears the status bar area.
        int titleBarHeight = topInset > 0 ? topInset : ScreenUtil.getStatusBarHeight(this);
        titleHeight.getLayoutParams().height = titleBarHeight;
        titleHeight.requestLayout();
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops an unfinished download and cancels a pending hide task so neither touches the
        // views after destruction.
        releasedownloadtask();
        if (hideIndicatorTask != null) {
            pageIndicator.removeCallbacks(hideIndicatorTask);
            hideIndicatorTask = null;
        }
        super.onDestroy();
    }

    /**
     * Pauses a running task and deletes its partial file; a finished or stopped task is just
     * dropped. Called from success, error and destroy paths, so it must tolerate a null task.
     */
    public void releasedownloadtask() {
        BaseDownloadTask task = downloadTask;
        if (task != null) {
            if (task.isRunning()) {
                downloadTask.pause();
                FileUtils.deleteFile(filePath);
            }
            downloadTask = null;
        }
    }

    @Override
    public String getLogTag() {
        return "DocumentViewActivity";
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
    }

    private void loadFile(String url) {
        // A URL without an extension cannot name the cache file, so it is treated as a download
        // failure.
        String fileExt = FileUtils.getExtension(url);
        if (TextUtils.isEmpty(fileExt)) {
            showDownloadError();
            return;
        }
        // Cache name is title plus extension, e.g. title "Lesson1" with a .pdf URL gives
        // "Lesson1.pdf" inside a folder derived from the student id and URL.
        localFileName = docTitle + "." + fileExt;
        filePath = CacheDirs.getLessonDir(BaseApplication.getApplication(),
                UserSession.getInstance().getStudentId(),
                url,
                localFileName);
        File pdfFile = new File(filePath);
        // An existing file is trusted as complete; partial files are removed on every failure
        // path, which keeps this check valid.
        if (pdfFile.exists()) {
            showPdf(filePath);
        } else {
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            // false means filePath is the full file path rather than a directory.
            task.setPath(filePath, false);
            // Progress callbacks are throttled to at most one per 60 ms.
            task.setCallbackProgressMinInterval(60);
            task.setListener(new DocumentDownloadListener(this));
            downloadTask = task;
            downloadTask.start();
        }
    }

    final void showPdf(String path) {
        pdfContainer.setVisibility(View.INVISIBLE);
        showPdfLayout();

        File file = new File(path);
        // Rendering also requires ImageTypeUtil.isFileValid to accept the file; otherwise it is
        // deleted via showLoadError.
        if (file.exists() && ImageTypeUtil.isFileValid(this, path)) {
            try {
                PDFView.Configurator configurator = pdfView.fromFile(file);
                configurator.onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int currentPage, int pageCount) {
                        // Page changes re-show the indicator only from GONE, while scrolling below
                        // re-shows it only from INVISIBLE; the text is updated either way, with
                        // the zero-based page shown one-based, e.g. page 0 of 12 as "1/12".
                        if (pageIndicator.getVisibility() == View.GONE) {
                            showPageIndicator();
                        }
                        pageIndicator.setText((currentPage + 1) + "/" + pageCount);
                    }
                });
                configurator.onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        if (pageIndicator.getVisibility() == View.INVISIBLE) {
                            showPageIndicator();
                        }
                    }
                });
                configurator.onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Announces on the bus which URL finished loading.
                        RxBus.getInstance().post(new DocumentLoadedEvent(url));
                    }
                });
                configurator.onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        showLoadError();
                    }
                });
                configurator.enableAntialiasing(true);
                configurator.spacing(8);
                configurator.load();
            } catch (Exception e) {
                showLoadError();
            }
        } else {
            showLoadError();
        }
    }
}
