/*
 * Builds the page for one sub-question inside a parent fragment that holds sub-questions. Once the
 * activity reports its data as loaded and the parent supplies both status and question data,
 * readArguments fetches the answer entity, renders the question HTML and rebuilds contentLayout in
 * a fixed order. That order is an optional type hint, the web view, for photo-answer types a
 * take-photo prompt followed by one picture view per answer, and for judgment types a "my answer"
 * row. Upload progress arrives as AnswerRecord events filtered by bigPosition and smallPosition.
 * An UPLOADING event appends a picture view; later events rebind the existing view at
 * answerViewOffset plus the answer index. refreshUploadButton keeps the bottom button and its text
 * in step with whether answers exist.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.LoadingDotsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.AnswerRecord;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.pager.base.TimuTikuCommonSubSubFragment;
import com.syvatro.live.control.timu.tiku.pager.sub.TimuTikuHasSubFragment;

/**
 * 题库作答页中小题的Fragment（选择题、判断题及拍照上传作答的题）
 */
public class TimuTikuDoingSubSubFragment extends TimuTikuCommonSubSubFragment {

    /**
     * The contentLayout child index of the first answer picture. The picture for answer i is
     * expected at answerViewOffset + i.
     */
    private int answerViewOffset;
    /**
     * Stays null for choice and judgment questions, because addUploadViews returns before creating
     * it for those types.
     */
    View takePhotoView;
    /**
     * Loaded from the pager activity in readArguments. The event handler and bindAnswerItem index
     * its answers and statuses in parallel.
     */
    TimuAnswerEntity answerEntity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 底部上传按钮的点击监听
        bottomView.setOnClickListener(uploadClickListener);
        // The upload listener is attached before this check, so an inactive fragment still has a
        // wired bottom view. It just skips building content.
        if (!isActive()) {
            return;
        }
        InputLayoutHost activity = ((InputLayoutHost) getActivity());
        // 数据结构已加载
        if (activity != null && activity.isDataLoaded()) {
            // Assumes the parent fragment is a TimuTikuHasSubFragment. The content is built only
            // when both the status and the sub-question for smallPosition are available.
            TimuTikuHasSubFragment timuTikuHasSubFragment = (TimuTikuHasSubFragment) getParentFragment();
            // 从父Fragment获取小题的状态
            timuStatus = timuTikuHasSubFragment.getTimuStatus(smallPosition);
            // 从父Fragment获取小题的题目数据
            subQuestion = timuTikuHasSubFragment.getSubQuestion(smallPosition);
            // 状态和题目数据都有
            if (timuStatus != null && subQuestion != null) {
                readArguments();
            }
        }
    }

    private void addQuestionContent(Context context, LayoutInflater inflater) {
        // 添加题型提示
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) && !QuestionTypeUtils.isMultipleOrBlank(timuStatus.getQuestionType())) {
            TextView hintView = (TextView) inflater.inflate(R.layout.item_timu_type, contentLayout, false);
            contentLayout.addView(hintView);
            ((LinearLayout.LayoutParams) hintView.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, 20), padding, 0);
            // Setting lastIndex to 5 is what tells the web view below to drop its 20dp top margin
            // when a hint sits directly above it.
            lastIndex = 5;
            hintView.setText(QuestionTypeUtils.getTypeHint(timuStatus.getQuestionType()));
        }
        // 添加题目内容
        webView = new BaseWebView(getContext().getApplicationContext());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) webView.getLayoutParams()).setMargins(0, lastIndex == 5 ? 0 : ScreenUtils.dpToPx(context, 20), 0, 0);
        lastIndex = 4;
        // 加载题目HTML
        webView.setHtml(questionUrl);
        // Only choice questions receive the web listener, so selections from other types are not
        // recorded through it.
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())) {
            webView.setTikuTimuWebListener(webListener);
        }
    }

    private void addUploadViews(Context context, LayoutInflater inflater) {
        // 选择题和判断题不需要上传图片
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) ||
                QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())) {
            return;
        }
        // 添加“拍照上传”TextView
        takePhotoView = inflater.inflate(R.layout.item_timu_take_photo, contentLayout, false);
        contentLayout.addView(takePhotoView);
        ((LinearLayout.LayoutParams) takePhotoView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 20), 0, 0);
        // Each kind of added view sets lastIndex to its own value; readArguments resets it to -1
        // before a rebuild.
        lastIndex = 3;
        // 已有作答，则不显示TextView
        if (answerEntity == null || answerEntity.getAnswers().isEmpty()) {
            takePhotoView.setVisibility(View.VISIBLE);
        } else {
            takePhotoView.setVisibility(View.GONE);
        }
        // 记录第一张答案图片在布局中的位置
        answerViewOffset = contentLayout.getChildCount();
        // 添加答案图片
        for (int i = 0; answerEntity != null && i < answerEntity.getAnswers().size(); i++) {
            View v = inflater.inflate(R.layout.item_timu_subtimu_picture, contentLayout, false);
            contentLayout.addView(v);
            ((LinearLayout.LayoutParams) v.getLayoutParams()).setMargins(padding, i == 0 ? ScreenUtils.dpToPx(context, 20) : ScreenUtils.dpToPx(context, 8), padding, 0);
            lastIndex = 2;
            // 加载图片上传状态的呈现
            bindAnswerItem(v, i, answerEntity.getAnswers().get(i));
        }
    }

    /**
     * 根据题型和作答状态更新底部上传按钮
     */
    final void refreshUploadButton() {
        // not question type for upload
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) ||
                QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())) {
            bottomView.setVisibility(View.GONE);
            return;
        }
        // Upload types reach this point only after addUploadViews, so takePhotoView has already
        // been created.
        bottomView.setVisibility(View.VISIBLE);
        // 根据是否已有答案切换提示文案
        if (answerEntity == null || answerEntity.getAnswers().isEmpty()) {
            messageView.setText("拍照上传作答结果");
            takePhotoView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("继续上传作答结果");
            takePhotoView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getLogTag() {
        return "TimuTikuDoingSubSubFragment";
    }

    // 订阅作答图片上传状态的事件
    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        subscribe(AnswerRecord.class, notification -> {
            // 不是订阅事件对应的题目则不处理
            if (notification.getPageIndex() != bigPosition || notification.getQuestionIndex() != smallPosition) {
                return;
            }
            if (!isActive()) {
                return;
            }
            // 选择题和判断题没有图片，则不处理
            if (timuStatus == null || QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) || QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())) {
                return;
            }
            if (notification.getStatus() == TimuAnswerEntity.UploadStatus.UPLOADING) {
                // 如果没有图片
                if (answerEntity == null || answerEntity.getAnswers().isEmpty()) {
                    return;
                }
                // 按位置寻找答案的顺序
                int index = answerEntity.getAnswers().indexOf(notification.getAnswer());
                if (index < 0) {
                    // 不在答案内
                    return;
                }
                // takePhotoView隐藏
                if (takePhotoView != null) {
                    takePhotoView.setVisibility(View.GONE);
                }
                // 添加上传中的图片答案
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_timu_subtimu_picture, contentLayout, false);
                // The view is appended at the end. That matches answerViewOffset + index only when
                // the answer is the newest entry, since upload types add nothing after the
                // pictures.
                contentLayout.addView(v);
                ((LinearLayout.LayoutParams) v.getLayoutParams()).setMargins(padding, index == 0 ? ScreenUtils.dpToPx(getContext(), 20) : ScreenUtils.dpToPx(getContext(), 8), padding, 0);
                lastIndex = 2;
                bindAnswerItem(v, index, answerEntity.getAnswers().get(index));
                // 刷新布局
                refreshUploadButton();
                // 向下滚动
                scrollView.postDelayed(new ScrollToBottomRunnable(this), 600);
            } else {
                // 上传成功时按submittedAnswer查找，其他按answer查找
                int index = answerEntity.getAnswers().indexOf(notification.getStatus() == TimuAnswerEntity.UploadStatus.SUCCESS ? notification.getSubmittedAnswer() : notification.getAnswer());
                if (index < 0) {
                    return;
                }
                // answerViewOffset为第一张答案图片在布局中的位置，index为答案的序号
                if (answerViewOffset + index < contentLayout.getChildCount()) {
                    bindAnswerItem(contentLayout.getChildAt(answerViewOffset + index), index, answerEntity.getAnswers().get(index));
                }
            }
        });
    }

    protected void readArguments() {
        // 获取本题的作答数据
        answerEntity = ((TimuTikuPagerActivity) getActivity()).getTimuAnswerEntity(bigPosition, smallPosition);
        // 渲染问题
        Context context = getContext();
        // For choice questions, the saved answers are passed as letter indices (for example, "B"
        // as "1") so the rendered HTML can reflect them.
        questionUrl = TimuHtmlRenderer.renderSubQuestion(context, pageType, pageSubType, true,
                timuStatus, subQuestion, QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) ? answerEntity.getOptionLetters() : null);

        loadingView.setVisibility(View.GONE);
        disposeLifecycleTasks();
        // Clearing the views and resetting lastIndex before the add calls keeps child indices and
        // margin decisions from depending on an earlier build.
        contentLayout.removeAllViews();
        lastIndex = -1;
        Context context1 = getContext();
        LayoutInflater inflater = LayoutInflater.from(context1);
        addQuestionContent(context1, inflater);
        addUploadViews(context1, inflater);
        addMyAnswerSection(context1, inflater);
        contentLayout.setPadding(0, 0, 0, ScreenUtils.dpToPx(context1, 36));
        // This runs last because it needs takePhotoView, which addUploadViews creates for upload
        // types.
        refreshUploadButton();
    }

    void bindAnswerItem(View v, int index, final String imgUrl) {
        ImageView imageView = v.findViewById(R.id.img_answer);
        TextView reUploadView = v.findViewById(R.id.tv_reupload);
        LoadingDotsView loadingDotsView = v.findViewById(R.id.ldv_uploading);
        ImageView deleteView = v.findViewById(R.id.img_delete);
        // The listeners are created anew on each bind, capturing this image URL and view, so a
        // rebound view does not keep the previous answer's URL.
        imageView.setOnClickListener(new ImagePreviewClickListener(this, imgUrl));
        reUploadView.setOnClickListener(new ReUploadClickListener(this, imgUrl, v));
        deleteView.setOnClickListener(new DeleteImageClickListener(this, imgUrl, v));
        // Reads the status at index, so the status list needs an entry for every bound answer.
        if (answerEntity.getStatuses().get(index) == TimuAnswerEntity.UploadStatus.UPLOADING) {
            // 上传中
            loadingDotsView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            reUploadView.setVisibility(View.GONE);
        } else if (answerEntity.getStatuses().get(index) == TimuAnswerEntity.UploadStatus.FAILED) {
            // 上传失败
            loadingDotsView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            reUploadView.setVisibility(View.VISIBLE);
        } else {
            // 上传成功
            loadingDotsView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            reUploadView.setVisibility(View.GONE);
            // Only a successful upload loads the image, resized to the screen width.
            GlideLoader.fromFragment(this).displayResized(imgUrl, ScreenUtils.getScreenWidth(getContext()), imageView, GlideLoader.transparentOptions);
        }
    }

    private void addMyAnswerSection(Context context, LayoutInflater inflater) {
        // Only judgment questions get the "my answer" row.
        if (!QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())) {
            return;
        }
        View myAnswerTitle = inflater.inflate(R.layout.item_timu_inputpage_my_answer, contentLayout, false);
        contentLayout.addView(myAnswerTitle);
        ((LinearLayout.LayoutParams) myAnswerTitle.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, 36), padding, 0);
        lastIndex = 1;
        ((TextView) myAnswerTitle.findViewById(R.id.tv_title)).setText("我的答案：");
        View myAnswerConfigView = inflater.inflate(R.layout.item_choice_grid, contentLayout, false);
        contentLayout.addView(myAnswerConfigView);
        ((LinearLayout.LayoutParams) myAnswerConfigView.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, 16), padding, 0);
        lastIndex = 8;
        ImageView deleteView = myAnswerConfigView.findViewById(R.id.img_no_answer);
        TextView contentView = myAnswerConfigView.findViewById(R.id.tv_content);
        myAnswerConfigView.setBackgroundResource(R.drawable.shape_inputpage_answer_item);
        // isAnswerEmpty treats an empty first answer as unanswered, so the no-answer icon shows
        // instead of a blank text.
        if (answerEntity.isAnswerEmpty()) {
            deleteView.setVisibility(View.VISIBLE);
            contentView.setText(null);
        } else {
            deleteView.setVisibility(View.GONE);
            contentView.setText(answerEntity.getAnswers().get(0));
            contentView.setSelected(false);
        }
        myAnswerConfigView.setOnClickListener(choiceClickListener);
    }

    /**
     * 判断题“我的答案”条目的点击监听器
     */
    private DebouncedClickListener choiceClickListener = new SubSubAnswerClickListener(this);

    /**
     * 底部上传按钮的点击监听器
     */
    private View.OnClickListener uploadClickListener = new TakePictureClickListener(this);

    /**
     * 选择题题目WebView的作答监听器
     */
    private BaseWebView.TimuWebListener webListener = new ChoiceAnswerCallback(this);
}
