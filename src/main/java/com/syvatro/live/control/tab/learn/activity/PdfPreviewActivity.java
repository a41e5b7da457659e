/*
 * Full-screen PDF viewer that first resolves a document URL through one of four server calls and
 * then streams that URL into a PDFView. initializeViews picks the call from isOnline and tabType.
 * The online call decrypts a JSON payload to get the URL, while the other three read it directly
 * from the response, and every path ends in loadPdfFromUrl. Three views are toggled to show
 * progress, result or failure. A page indicator fades in on page change or scroll and fades out
 * two seconds after the last one. The window is marked secure while resumed, and each pause
 * reports preview completion when the preview-detail call supplied a textbook resource id.
 */
package com.syvatro.live.control.tab.learn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq;
import com.synolor.common.network.bean.response.gf.FileUrlResp;
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp;
import com.synolor.common.network.bean.response.gf.PreviewDetailResp;
import com.synolor.common.network.bean.response.gf.PreviewStatusReq;
import com.synolor.common.network.retrofit.BaseGfSubscriber;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofitGf;
import com.synolor.common.network.retrofit.gf.ErrorObserver;
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.util.CommonUtils;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfPreviewActivity extends CommonActivity {
    public String title; // 文档标题
    public String localFilePath;
    public String pdfUrl;
    public BaseDownloadTask downloadTask;
    public LImageRImageTitle titleView;

    public FrameLayout contentLayout;
    public LinearLayout openFailedLayout;
    public PDFView pdfView;

    public View loadingLayout;
    public TextView documentNameText;

    public LinearLayout progressLayout;
    public ProgressBar loadingProgressBar;
    public TextView loadingProgressText;
    public TextView pageNumText;
    public Runnable hidePageNumRunnable;

    // activity参数
    public String tabType;
    public String miniClassCourseId;
    public String resourceId;
    public String eventId;
    public String contractProductId;

    public boolean isOnline = false;
    public String courseId;
    public String textbookContentResourceId;

    /**
     * Launch for offline material; tabType selects the loader, and resourceId is sent as either
     * the mini-class or textbook resource id.
     */
    public static void start(Context context, String title, String tabType,
                             String miniClassCourseId, String resourceId) {
        Intent activityIntent = new Intent(context, PdfPreviewActivity.class);
        activityIntent.putExtra("title", title);
        activityIntent.putExtra("tabType", tabType);
        activityIntent.putExtra("miniClassCourseId", miniClassCourseId);
        activityIntent.putExtra("resourceId", resourceId);
        context.startActivity(activityIntent);
    }

    /**
     * Launch for online course resources; with isOnline true, tabType stays null and is never
     * read.
     */
    public static void start(Context context, String title, String courseId, String eventId, String contractProductId, boolean isOnline) {
        Intent activityIntent = new Intent(context, PdfPreviewActivity.class);
        activityIntent.putExtra("title", title);
        activityIntent.putExtra("courseId", courseId);
        activityIntent.putExtra("eventId", eventId);
        activityIntent.putExtra("contractProductId", contractProductId);
        activityIntent.putExtra("isOnline", isOnline);
        context.startActivity(activityIntent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    public String getStatisticTag() {
        return "PdfPreviewActivity";
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    /**
     * Reads every extra whatever overload started the activity; missing strings come back null and
     * isOnline defaults to false.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        tabType = getIntent().getStringExtra("tabType");
        miniClassCourseId = getIntent().getStringExtra("miniClassCourseId");
        resourceId = getIntent().getStringExtra("resourceId");

        courseId = getIntent().getStringExtra("courseId");
        eventId = getIntent().getStringExtra("eventId");
        contractProductId = getIntent().getStringExtra("contractProductId");
        isOnline = getIntent().getBooleanExtra("isOnline", false);
    }

    @Override
    public void initializeViews() {
        titleView =  findViewById(cn.jzvd.R.id.title_view);
        contentLayout = findViewById(R.id.content_layout);
        openFailedLayout = findViewById(R.id.open_failed_layout);
        pdfView = findViewById(R.id.pdfView);
        loadingLayout = findViewById(R.id.loading_layout);
        documentNameText = findViewById(R.id.loading_document_name);
        loadingProgressBar = findViewById(R.id.loading_progress_bar);
        loadingProgressText = findViewById(R.id.loading_progress_text);
        pageNumText = findViewById(R.id.page_current_num_textview);
        progressLayout = findViewById(R.id.progress_layout);
        titleView.setTitle(title);
        documentNameText.setText(title);

        // Starts in the loading state with a neutral progress text; the failure handlers later
        // replace that text and the bar drawable.
        showLoadingView();
        if (progressLayout.getVisibility() == View.GONE)
            progressLayout.setVisibility(View.VISIBLE);
        loadingProgressText.setText("正在加载...");

        // Chooses exactly one URL loader. On the offline branch tabType must be non-null, and any
        // value other than the two named tabs goes to the preview-detail call.
        if(isOnline){
            loadResourceFile();
        }else{
            if (tabType.equals("tab_text_book")) {
                loadTextBookFile();
            } else if (tabType.equals("tab_min_class")) {
                loadMiniClassFile();
            }else {
                loadPreviewDetail();
            }
        }
    }

    @Override
    public void setViewListeners() {
        titleView.getLeftImageView().setOnClickListener(backClickListener);
    }

    /**
     * Requests the course resource URL by courseId and eventId. The response carries only an
     * encrypted string, which is decrypted and parsed as JSON for data.url.
     */
    public final void loadResourceFile() {
        KRetrofitGf.subscriber(KRetrofitGf.getInstance().getGfXiaoHttpsService().getCourseApi().getResourcesFileUrl(courseId,eventId)
                , new BaseSubscriber<FileUrlResp>() {
                    @Override
                    public void onFailed(int errCode, @NonNull String errTipsMsg, @Nullable String httpResponse, boolean hasShowToast) {
                        showLoadFailedView();
                    }

                    @Override
                    public void onSuccess(@Nullable FileUrlResp response) {
                        // A null response or a missing encrypted field is shown as an empty
                        // address toast plus the load-failure state.
                        if (response == null || response.getEncryption() == null) {
                            XToast.show(PdfPreviewActivity.this, "PDF文件地址为空", null);
                            showLoadFailedView();
                            return;
                        }
                        // A decrypted string that lacks data or url throws JSONException, which
                        // ends in the same load-failure state as a network error.
                        String json=CommonUtils.decrypt(response.getEncryption());
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            JSONObject data = jsonObj.getJSONObject("data");
                            String url = data.getString("url");
                            loadPdfFromUrl(url);
                        }catch (JSONException e){
                            showLoadFailedView();
                        }

                    }
                });
    }

    /**
     * Mini-class material: the login token and mini-class ids go in a request object, and the
     * returned URL is used directly.
     */
    public final void loadMiniClassFile() {
        MaterialFileUrlReq materialFileUrlReq = new MaterialFileUrlReq();
        materialFileUrlReq.setAppToken(LoginPreferences.getLoginToken(this));
        materialFileUrlReq.setMiniClassCourseId(miniClassCourseId);
        // This differs from loadTextBookFile only here, where resourceId fills the mini-class
        // resource field, and in the endpoint called.
        materialFileUrlReq.setMiniClassCourseResourceId(resourceId);
        KRetrofitGf.getInstance().getGfXiaoHttpsService().getOfflineCourseApi().getMiniClassFileUrl(materialFileUrlReq)
                .compose(RxHttpReponseCompat.applySchedulersT())
                .subscribe(new ErrorObserver<MaterialFileUrlResp>(){

                    @Override
                    public void onFailed(int errCode, String errTipsMsg) {
                        showLoadFailedView();
                    }

                    @Override
                    public void onSuccess(MaterialFileUrlResp response) {
                        if (response == null || TextUtils.isEmpty(response.getUrl())) {
                            XToast.show(PdfPreviewActivity.this, "PDF文件地址为空", null);
                            showLoadFailedView();
                            return;
                        }
                        String url = response.getUrl();
                        loadPdfFromUrl(url);
                    }
                });
    }

    public final void loadTextBookFile() {
        MaterialFileUrlReq materialFileUrlReq = new MaterialFileUrlReq();
        materialFileUrlReq.setAppToken(LoginPreferences.getLoginToken(this));
        materialFileUrlReq.setMiniClassCourseId(miniClassCourseId);
        // The same resourceId is sent as the textbook content resource id instead.
        materialFileUrlReq.setTextbookContentResourceId(resourceId);
        KRetrofitGf.getInstance().getGfXiaoHttpsService().getOfflineCourseApi().getTextBookFileUrl(materialFileUrlReq)
                .compose(RxHttpReponseCompat.applySchedulersT())
                .subscribe(new ErrorObserver<MaterialFileUrlResp>(){

                    @Override
                    public void onFailed(int errCode, String errTipsMsg) {
                        showLoadFailedView();
                    }

                    @Override
                    public void onSuccess(MaterialFileUrlResp response) {
                        if (response == null || TextUtils.isEmpty(response.getUrl())) {
                            XToast.show(PdfPreviewActivity.this, "PDF文件地址为空", null);
                            showLoadFailedView();
                            return;
                        }
                        String url = response.getUrl();
                        loadPdfFromUrl(url);
                    }
                });
    }

    /**
     * Loading layout with progress is shown while the error state and content are hidden.
     */
    public final void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
        openFailedLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from every page-change callback, not once, so the content is revealed on the first
     * page event PDFView reports.
     */
    public final void showSuccessView() {
        releasedownloadtask();
        // Network and loading callbacks can arrive after the activity is destroyed, so view
        // changes are skipped then.
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            openFailedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when the stream opened but PDFView could not render it: shows the dedicated failure
     * layout instead of the loading bar.
     */
    public final void showOpenFailedView() {
        FileUtil.deleteFile(localFilePath);
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.GONE);
            openFailedLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used when no stream or URL was obtained: keeps the loading layout up but swaps in an error
     * progress drawable and an error text color.
     */
    public final void showLoadFailedView() {
        if (!isDestroyed()) {
            loadingLayout.setVisibility(View.VISIBLE);
            openFailedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            loadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloaderr_progress_bar));
            loadingProgressText.setText("加载失败");
            loadingProgressText.setTextColor(Color.parseColor("#FD6363"));
        }

        // 释放下载任务并删除本地文件
        releasedownloadtask();
        FileUtil.deleteFile(localFilePath);
    }

    /**
     * Only rejects URLs with no suffix; any suffix passes, and PDFView's onError handles non-PDF
     * content.
     */
    public final void loadPdfFromUrl(String url) {
        String suffix = FileUtil.getSuffix(url);
        if (TextUtils.isEmpty(suffix)) {
            showLoadFailedView();
        } else {
            // A one-slot array lets the background task hand the stream to onPostExecute, since
            // captured locals must be effectively final.
            final InputStream[] is = new InputStream[1];
            pdfUrl = url;
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                public Void doInBackground(Void... voids) {
                    try {
                        // Opens the connection off the main thread; on IOException the slot stays
                        // null and onPostExecute treats that as a load failure.
                        is[0] = new URL(url).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (is[0] == null) {
                        showLoadFailedView();
                        return;
                    }
                    // INVISIBLE rather than GONE keeps the container in layout so the PDF view has
                    // a size while still hidden; showSuccessView later makes it VISIBLE.
                    contentLayout.setVisibility(View.INVISIBLE);
                    // The stream stays open while PDFView reads it and is closed in either onLoad
                    // or onError.
                    pdfView.fromStream(is[0])
                            .onPageChange((page, pageCount) -> {
                                // 如果当前页码没显示了，则显示
                                if (pageNumText.getVisibility() == View.GONE) {
                                    onShowPageNum();
                                }
                                showSuccessView();
                                // The page index is zero-based, so page 0 of 12 shows "1/12".
                                pageNumText.setText(page + 1 + "/" + pageCount);
                            }) //切换页面监听
                            .onPageScroll((page, positionOffset) -> {
                                // Scrolling also restarts the indicator, but only when it is
                                // INVISIBLE, while page change checks for GONE.
                                if (pageNumText.getVisibility() == View.INVISIBLE) {
                                    onShowPageNum();
                                }
                            }) //滚动 监听
                            .onLoad(nbPages -> {
                                // After a successful load, announces the opened URL on the app's
                                // event bus so other components can react.
                                closeStream(is[0]);
                                RxBus.getInstance().post(new RxEvents.OpenPDFEvent(pdfUrl));
                            }) //加载完毕监听
                            .onError(throwable -> {
                                // A render failure deletes localFilePath and shows the open-failed
                                // layout.
                                closeStream(is[0]);
                                showOpenFailedView();
                            }) //加载pdf失败监听
                            .enableDoubletap(true).spacing(8).load();

                }
            };

            task.execute();
        }
    }

    /**
     * Close errors are only logged, so a failing close never changes what the user sees.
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

    @Override
    public void onDestroy() {
        // Drops any pending hide runnable so it cannot fade the indicator after the activity is
        // gone.
        releasedownloadtask();
        // 移除隐藏页面runnable
        if (hidePageNumRunnable != null) {
            pageNumText.removeCallbacks(hidePageNumRunnable);
            hidePageNumRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Pauses only a task that is still running and deletes its partial file; the reference is
     * cleared in every case.
     */
    public void releasedownloadtask() {
        if (downloadTask != null) {
            if (downloadTask.isRunning()) {
                downloadTask.pause();
                FileUtil.deleteFile(localFilePath);
            }
            downloadTask = null;
        }
    }

    /**
     * Each call cancels the pending hide and posts a new one, so repeated page changes keep the
     * indicator up until two seconds pass with no page change or scroll.
     */
    public final void onShowPageNum() {
        // 显示当前页码
        AnimationUtil.fadeIn(this, pageNumText);
        // 如果已有计时器，则删掉
        if (hidePageNumRunnable != null) {
            pageNumText.removeCallbacks(hidePageNumRunnable);
            hidePageNumRunnable = null;
        }
        hidePageNumRunnable = new Runnable() {
            @Override
            public void run() {
                AnimationUtil.fadeOut(PdfPreviewActivity.this, pageNumText);
                // The runnable clears its own reference so the next call sees no pending hide.
                pageNumText.removeCallbacks(hidePageNumRunnable);
                hidePageNumRunnable = null;
            }
        };
        // 2s后如果上方页码没有变化，则消失
        pageNumText.postDelayed(hidePageNumRunnable, 2000);
    }

    public OnSingleClickListener backClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Acts only when the click came from the title bar's left image.
            if (v == titleView.getLeftImageView()) {
                handleBackClick();
            }
        }
    };
    public final void handleBackClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FLAG_SECURE blocks screenshots and recording while the document is on screen. It is set
        // on resume and cleared on pause, so it covers only the foreground period.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reporting runs on every pause, so leaving and returning to the viewer reports again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        reportPreviewComplete();
    }

    /**
     * 上报文档预览浏览结束
     */
    public final void reportPreviewComplete() {
        // textbookContentResourceId is set only by loadPreviewDetail, so the other three load
        // paths never report.
        if (TextUtils.isEmpty(textbookContentResourceId)) {
            return;
        }
        // Success and failure responses are both ignored; the report never affects the UI.
        PreviewStatusReq previewStatusReq = new PreviewStatusReq(resourceId, textbookContentResourceId, miniClassCourseId);
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance()
                        .getGfXiaoHttpsService().getWordBankApi().addPreviewComplete(previewStatusReq),
                new BaseGfSubscriber<Boolean>() {
                    @Override
                    public void onNewSuccess(@Nullable Boolean data) {

                    }

                    @Override
                    public void onNewFailed(int errCode, @NonNull String msg, @Nullable Boolean data, boolean hasShowToast) {

                    }
                });
    }

    /**
     * Default offline loader. Besides the URL, it stores the textbook content resource id that
     * later enables reportPreviewComplete.
     */
    public final void loadPreviewDetail() {
        KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordBankApi().getPreviewDetailAPI(resourceId, miniClassCourseId),
                new BaseGfSubscriber<PreviewDetailResp>() {
            @Override
            public void onNewSuccess(@Nullable PreviewDetailResp data) {
                if (data == null || TextUtils.isEmpty(data.getUrl())) {
                    XToast.show(PdfPreviewActivity.this, "PDF文件地址为空", null);
                    showLoadFailedView();
                    return;
                }
                // Stored before loading starts, so a pause during loading already reports
                // completion.
                textbookContentResourceId = data.getTextbookContentResourceId();
                String url = data.getUrl();
                loadPdfFromUrl(url);
            }

            @Override
            public void onNewFailed(int errCode, @NonNull String msg, @Nullable PreviewDetailResp data, boolean hasShowToast) {
                showLoadFailedView();
            }
        });
    }
}
