/*
 * Full-screen dialog for practising a question similar to one under review. onCreate binds views,
 * shows a loading tip and requests the detail by timuId through SimilarDetailCallback. The user's
 * choice arrives through WebViewAnswerListener, which stores a comma-joined answer on detailInfo.
 * submitAnswer grades that answer locally and uploads a record through SimilarMarkCallback.
 * showAnswerMode and showViewMode rebuild the question view for answering or reviewing, and
 * dismiss disposes both requests.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.request.wrongtitle.WrongTitleRecordParams;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.wrongquestionreview.bean.WQRListParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 同类题练习弹窗 Dialog
 * <p>
 * 功能：
 * 1. 加载并展示同类题详情
 * 2. 记录用户在 WebView 中选择的答案
 * 3. 比较用户答案与正确答案，并提交作答记录
 * 4. 支持查看题目关联的视频讲解
 * </p>
 */
public class WQRTimuSimilarDialog extends Dialog {

    /**
     * Passed unchanged into every submitted record.
     */
    private String sourceTag;      // 来源标识
    /**
     * Given to each QuestionDetailView built here and returned by getPageKey.
     */
    String pageKey;                // 页面标识
    /**
     * Used both to fetch the detail and as the first field of the submitted record.
     */
    private int timuId;            // 题目ID
    private int pageIndex;         // 页面索引
    private int mode;              // 模式（1时提交课次ID，否则提交章节ID）
    /**
     * Only its lessonId or its chapterId is read, chosen by mode.
     */
    private WQRListParams listParams;  // 列表参数（lessonId/chapterId等）

    TextView answerView;                   // 提交答案按钮
    private View answerHintLayout;         // 答案提示区域
    private QuestionDetailView imageAnswerView;  // 题目详情View
    ScrollView scrollView;                 // 内容滚动区域
    private ImageView expandIcon;          // 展开/折叠图标
    private View bottomLayout;             // 底部区域
    private View resultLayout;             // 结果区域
    View videoButton;                      // 视频讲解按钮
    private View loadingView;              // 状态布局
    private ImageView backButton;          // 返回（关闭）按钮
    private GifTipsView tipsView;          // 提示视图（加载中/失败）
    LinearLayout contentLayout;            // 题目内容容器（QuestionDetailView的宿主）
    /**
     * Not assigned in this class. submitAnswer, updateVideoEntry, the mode methods and both
     * listeners read it, so they run only after the detail has loaded.
     */
    WtTimuDetailInfo detailInfo;           // 题目详情数据模型
    boolean expanded = false;              // 是否展开
    /**
     * Set by submitAnswer and cleared by WebViewAnswerListener when the selection changes.
     */
    boolean submitting = false;            // 是否正在提交（防重复提交）
    private ApiSubscriber detailCall;      // 详情请求回调引用（用于dismiss时取消）
    /**
     * Disposed on dismiss and whenever a new option is selected, so a change of answer cancels a
     * pending upload.
     */
    ApiSubscriber answerCall;              // 答案提交请求回调引用
    /**
     * Created with the field so the same instance is bound to every QuestionDetailView this dialog
     * builds.
     */
    private BaseWebView.TimuWebListener answerListener = new WebViewAnswerListener(this);  // 答案选择回调
    private View.OnClickListener videoClickListener = new DialogVideoClickListener(this);  // 视频按钮点击监听

    /**
     * 构造函数
     * <p>
     * 可传入上下文、来源标识、题目ID、页面索引、页面KEY、模式、列表参数
     * </p>
     */
    public WQRTimuSimilarDialog(Context context, String sourceTag, int timuId, int pageIndex, String pageKey, int mode, WQRListParams listParams) {
        super(context, R.style.QuesReviewAddDialogTheme);
        this.sourceTag = sourceTag;
        this.timuId = timuId;
        this.pageIndex = pageIndex;
        this.pageKey = pageKey;
        this.mode = mode;
        this.listParams = listParams;
    }

    @Override
    public void dismiss() {
        // 关闭弹窗，取消所有异步请求，释放资源
        AppLog.debug("WQRTimuSimilarDialog", "dismiss");
        // The window closes before the requests are disposed and the views released.
        // imageAnswerView and tipsView are nulled, so a second dismiss skips them.
        super.dismiss();
        ApiClient.dispose(detailCall);
        ApiClient.dispose(answerCall);
        if (imageAnswerView != null) {
            imageAnswerView.clearViews();
            imageAnswerView = null;
        }
        if (tipsView != null) {
            tipsView.hide();
            tipsView = null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 初始化流程
        super.onCreate(bundle);
        setContentView(R.layout.dialog_similar_timu);
        setCanceledOnTouchOutside(false);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A plain ColorDrawable replaces the theme's window background, and MATCH_PARENT width and
        // height make the dialog fill the screen.
        win.setBackgroundDrawable(new ColorDrawable());
        win.setAttributes(params);
        win.setWindowAnimations(R.style.QuesReviewDialog);

        // bindViews must come first because showLoadingTips uses tipsView. loadDetail comes last,
        // so the tip is already showing while the request runs.
        bindViews();
        showLoadingTips();
        loadDetail();
    }

    /**
     * 绑定控件和事件
     * <p>
     * 绑定所有UI控件，设置各控件的点击事件监听器
     * </p>
     */
    private void bindViews() {
        backButton = findViewById(R.id.imgv_back);
        tipsView = findViewById(R.id.tv_status_view);
        loadingView = findViewById(R.id.fl_status_layout);
        resultLayout = findViewById(R.id.ll_bottom_answer);
        expandIcon = findViewById(R.id.imgv_expand);
        videoButton = findViewById(R.id.ll_bottom_video);
        answerHintLayout = findViewById(R.id.layout_bottom_answer_hint);
        answerView = findViewById(R.id.tv_answer);
        scrollView = findViewById(R.id.scroll_content);
        contentLayout = findViewById(R.id.ll_content);
        bottomLayout = findViewById(R.id.layout_bottom);
        // 返回按钮（关闭弹窗）
        backButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });
        // 视频按钮（播放或定位题目关联视频）
        videoButton.setOnClickListener(videoClickListener);
        // 提交按钮（提交答案判题）
        answerView.setOnClickListener(new SubmitClickListener(this));
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.layout_header).getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight(getContext());
    }

    /**
     * 加载同类题详情
     * <p>
     * 从服务器获取题目数据。
     * </p>
     */
    final void loadDetail() {
        // Each call subscribes a new SimilarDetailCallback and stores it in detailCall, so a later
        // call replaces the reference that dismiss disposes.
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().fetchRelevantDetail(timuId);
        SimilarDetailCallback detailCallback = new SimilarDetailCallback(this);
        ApiClient.subscribe(observable, detailCallback);
        detailCall = detailCallback;
    }

    /**
     * 提交答案
     * <p>
     * 比较用户答案与正确答案，并将作答记录提交到服务器。
     * </p>
     */
    final void submitAnswer() {
        // The empty check comes before the submitting check, so the toast still shows while a
        // submission is pending.
        if (TextUtils.isEmpty(detailInfo.getStudentAnswer())) {
            ToastUtils.showToastWithDefaultOffset(getContext(), "选择后才能对答案", null, Gravity.NO_GRAVITY, 1);
            return;
        }
        if (submitting) {
            return;
        }
        // Set before the request so a second tap returns early until WebViewAnswerListener clears
        // it.
        submitting = true;
        // 取翻译后的正确答案列表中的第一项与用户答案比较
        String correctAnswers = detailInfo.getWtTkInfo().getAnswerTranslateList()[0];
        String answergiven = detailInfo.getStudentAnswer();
        // The joined answer must equal the first translated answer exactly, including order and
        // commas: "A,C" matches "A,C" but not "C,A".
        boolean isRight = answergiven != null && answergiven.equals(correctAnswers);
        WrongTitleRecordParams recordParams;
        // Mode 1 sends the lesson id with a null chapter; any other mode sends a null lesson with
        // the chapter id. A right answer is recorded as 2 and a wrong one as 0.
        if (mode == 1) {
            recordParams = new WrongTitleRecordParams(timuId, pageIndex, detailInfo.getTypeID(), isRight ? 2 : 0, answergiven, sourceTag, listParams.getLessonId(), null);
        } else {
            recordParams = new WrongTitleRecordParams(timuId, pageIndex, detailInfo.getTypeID(), isRight ? 2 : 0, answergiven, sourceTag, null, listParams.getChapterId());
        }
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().uploadRelevantQuestion(recordParams);
        SimilarMarkCallback markCallback = new SimilarMarkCallback(this, isRight, answergiven);
        ApiClient.subscribe(observable, markCallback);
        // Kept so a new selection or dismiss can dispose the pending upload.
        answerCall = markCallback;
    }

    /**
     * 显示答题模式
     * <p>
     * 隐藏结果区域，显示答案区域，并以可作答方式重新展示题目。
     * </p>
     */
    final void showAnswerMode() {
        // Shows the answer hint and bottom bar, hides the result area, and rebuilds the question
        // view for answering.
        resultLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultLayout, View.GONE);
        answerHintLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(answerHintLayout, View.VISIBLE);
        // Opened only with no answer yet, so the submit button starts faded.
        answerView.setBackgroundResource(R.drawable.cornerrect_ff4665_alpha40);
        bottomLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
        // 清除之前的题目View
        if (imageAnswerView != null) {
            // The old view is cleared and dropped before a new one is built on the same
            // contentLayout.
            imageAnswerView.clearViews();
            imageAnswerView = null;
        }
        // 重新构建QuestionDetailView并绑定数据
        QuestionDetailView detailView = new QuestionDetailView(contentLayout, pageKey);
        imageAnswerView = detailView;
        // Bound with the shared answerListener, so selections made in the rebuilt view reach
        // WebViewAnswerListener; the second argument is true here and false in showViewMode.
        imageAnswerView.bind(detailInfo, true, false, answerListener, null, null);
    }

    /**
     * 显示结果模式
     * <p>
     * 显示结果区域，隐藏答案交互区域，并以查看方式重新展示题目。
     * </p>
     */
    final void showViewMode() {
        resultLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultLayout, View.VISIBLE);
        // Also shows resultLayout and picks the expand icon from expanded.
        updateVideoEntry();
        answerHintLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(answerHintLayout, View.GONE);
        bottomLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
        // 清除之前的题目View
        if (imageAnswerView != null) {
            imageAnswerView.clearViews();
            imageAnswerView = null;
        }
        // 重新构建QuestionDetailView并绑定数据
        QuestionDetailView detailView = new QuestionDetailView(contentLayout, pageKey);
        imageAnswerView = detailView;
        imageAnswerView.bind(detailInfo, false, false, answerListener, null, null);
    }

    /**
     * 更新视频入口可见性
     * <p>
     * 根据题目是否来自题库（fromTiku）和视频列表是否为空，决定是否显示视频按钮。
     * 同时根据展开状态设置展开/折叠图标。
     * </p>
     */
    private void updateVideoEntry() {
        resultLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultLayout, View.VISIBLE);
        // The button shows only when isFromTiku is true and the video list has at least one entry.
        if (!detailInfo.isFromTiku() || detailInfo.getVideoList().isEmpty()) {
            videoButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoButton, View.GONE);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoButton, View.VISIBLE);
        }
        // When expanded is true the icon is the down arrow; otherwise it is the up arrow.
        if (expanded) {
            expandIcon.setImageResource(R.drawable.icon_expand_down);
        } else {
            expandIcon.setImageResource(R.drawable.icon_expand_up);
        }
    }

    /**
     * 显示加载失败UI
     */
    final void showRetryTips() {
        // loadingView hides whenever tipsView shows something; showContent is the only method here
        // that makes it visible.
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        // The failure tip carries SimilarDialogReloadListener, which receives this dialog.
        tipsView.showFailed(getContext().getString(R.string.wqc_toast_nonet), new SimilarDialogReloadListener(this));
    }

    /**
     * 显示加载中UI
     */
    final void showLoadingTips() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        // The tip text comes from the loading string resource, next to the loading gif.
        tipsView.showGifWithDelay(R.drawable.video_loading, getContext().getString(R.string.brvah_loading));
    }

    /**
     * 隐藏提示并显示内容
     */
    final void showContent() {
        // Reverses showLoadingTips and showRetryTips: the tip goes away and loadingView becomes
        // visible.
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * 显示类型不支持提示，点击后关闭弹窗
     */
    final void showUnsupportedTips() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        // The tip text is fixed in code rather than taken from a string resource.
        tipsView.showFailed("不支持的题目类型，点击关闭", new SimilarDialogDismissListener(this));
    }

    /**
     * 拼接答案列表为逗号分隔的字符串
     * <p>
     * 用于将WebView传回的 List&lt;String&gt; 转换为字符串答案。
     * </p>
     */
    final String joinAnswers(ArrayList<String> answers) {
        // Null input gives an empty string.
        if (answers == null) {
            return "";
        }
        String result = "";
        for (String str : answers) {
            // Each item is prefixed with a comma, so [A, C] builds ",A,C"; a null item is appended
            // as the text "null".
            result = result + "," + str;
        }
        // The check keeps substring(1) away from an empty result. An empty list stays empty, and
        // [""] builds "," and is cut to an empty string.
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(1);
        }
        return result;
    }

    public String getPageKey() {
        return pageKey;
    }
}
