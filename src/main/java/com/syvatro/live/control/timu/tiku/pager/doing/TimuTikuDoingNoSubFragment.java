/*
 * Builds and updates the answering page for a question without sub-questions.
 * disposeLifecycleTasks fetches the answer entity from the pager activity, renders the question
 * HTML and rebuilds contentLayout in order: an optional type title, the web view, photo upload
 * views with one item per answer image, and the judgment answer box. For types that take photos,
 * AnswerRecord events for this page append or redraw image items as uploads start, succeed or
 * fail. refreshUploadPanel keeps the bottom prompt and the camera view matched to whether any
 * image exists. Choice and judgment questions get no image items and no bottom panel.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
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
import com.syvatro.live.control.timu.tiku.pager.base.TimuTikuCommonNoSubFragment;

public class TimuTikuDoingNoSubFragment extends TimuTikuCommonNoSubFragment {

    /**
     * Answer data for question 0 of this page, fetched from the pager activity; its answers and
     * statuses lists are indexed in parallel, one entry per image.
     */
    TimuAnswerEntity answerEntity;
    /**
     * Child index in contentLayout of the first image item, so image i sits at firstItemOffset +
     * i.
     */
    private int firstItemOffset;
    /**
     * Prompt shown while no image has been uploaded; it is only created for types that are neither
     * choice nor judgment.
     */
    View cameraView;

    private View.OnClickListener emptyAreaClickListener = new TakePhotoClickListener(this);
    private BaseWebView.TimuWebListener webListener = new ChoiceWebListener(this);
    private DebouncedClickListener answerClickListener = new NoSubAnswerClickListener(this);

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Only records for this page's position with question index 0 are handled, and only while
        // the fragment is active.
        subscribe(AnswerRecord.class, record -> {
            if (!(record.getPageIndex() == position && record.getQuestionIndex() == 0)) {
                return;
            }
            if (!isActive()) {
                return;
            }
            if(timuStatus == null || QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())
                    || QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())){
                return;
            }
            // An uploading record appends a new image item at the end of contentLayout, hides the
            // camera prompt and scrolls down after 600 ms so the new item comes into view.
            if (record.getStatus() == TimuAnswerEntity.UploadStatus.UPLOADING) {
                if(answerEntity == null || answerEntity.getAnswers().isEmpty()){
                    return;
                }
                int index = answerEntity.getAnswers().indexOf(record.getAnswer());
                // A path that is not in the answers list is ignored.
                if (index < 0) {
                    return;
                }
                if (cameraView != null) {
                    cameraView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(cameraView, View.GONE);
                }
                View child = LayoutInflater.from(getContext()).inflate(R.layout.inflater_timu_tiku_upload_image_loading, contentLayout, false);
                contentLayout.addView(child);
                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                // The first image gets a 20 dp top gap and later ones 8 dp, the same as in
                // addUploadViews.
                childParams.setMargins(padding, index == 0 ? ScreenUtils.dpToPx(getContext(), 20.0F) : ScreenUtils.dpToPx(getContext(), 8.0F), padding, 0);
                // lastIndex records which kind of view was added last: 5 for the title, 4 for the
                // web view, 3 for the camera, 2 for an image, 1 for the info title and 8 for the
                // answer box.
                lastIndex = 2;
                bindImageItem(child, index, answerEntity.getAnswers().get(index));
                refreshUploadPanel();
                scrollView.postDelayed(new NoSubScrollToBottomTask(this), 600);
            } else {
                if (answerEntity == null) {
                    return;
                }
                // After a successful upload the entry is matched by the submitted answer,
                // otherwise by the local answer path; the existing item at that index is then
                // redrawn in place.
                int index = answerEntity.getAnswers().indexOf(record.getStatus() == TimuAnswerEntity.UploadStatus.SUCCESS ?
                        record.getSubmittedAnswer() : record.getAnswer());
                if (index < 0) {
                    return;
                }
                // The bounds check stops a record from touching a child view that does not exist.
                if (firstItemOffset + index < contentLayout.getChildCount()) {
                    bindImageItem(contentLayout.getChildAt(firstItemOffset + index), index, answerEntity.getAnswers().get(index));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taps on the bottom panel go to the take-photo listener, and this is wired even before
        // the data is ready.
        bottomView.setOnClickListener(emptyAreaClickListener);
        InputLayoutHost activity = (InputLayoutHost) getActivity();
        // Nothing is built until the host reports its data as loaded. If the question info is
        // missing, it shows empty tips and loads it; otherwise it rebuilds the content.
        if(activity == null || !activity.isDataLoaded()){
            return;
        }
        if(infoEntity == null){
            showEmptyTips();
            loadQuestion();
        } else {
            disposeLifecycleTasks();
        }
    }

    /**
     * 根据作答数据重建题目内容
     */
    @Override
    protected void disposeLifecycleTasks() {
        // answerEntity is fetched first because choice questions pass its option letters to the
        // renderer.
        answerEntity = ((TimuTikuPagerActivity) getActivity()).getTimuAnswerEntity(position, 0);
        ossUrl = TimuHtmlRenderer.renderTimu(getContext(), pageType, pageSubType, true, timuStatus, infoEntity,
                QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) ? answerEntity.getOptionLetters() : null);
        tipsIcon.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsIcon, View.GONE);
        readArguments();
        // Clearing all views and resetting lastIndex lets this method run again and rebuild from
        // scratch, with no view left over from an earlier pass.
        contentLayout.removeAllViews();
        lastIndex = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        addQuestionViews(context, inflater);
        addUploadViews(context, inflater);
        // 我的作答
        addMyAnswerViews(context, inflater);
        contentLayout.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 36.0F));
        refreshUploadPanel();
    }

    /**
     * A type-hint title goes above the question only for choice types that isMultipleOrBlank
     * rejects. When present, it sets lastIndex to 5, which drops the web view's top margin so the
     * title sits directly above it.
     */
    private void addQuestionViews(Context context, LayoutInflater inflater) {
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())
                && !QuestionTypeUtils.isMultipleOrBlank(timuStatus.getQuestionType())){
            TextView titleView = (TextView) inflater.inflate(R.layout.inflater_timu_tiku_question_title, contentLayout, false);
            contentLayout.addView(titleView);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.setMargins(padding, ScreenUtils.dpToPx(context, 20.0F), padding, 0);
            lastIndex = 5;
            titleView.setText(QuestionTypeUtils.getTypeHint(timuStatus.getQuestionType()));
        }
        webView = new BaseWebView(getContext().getApplicationContext());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.setMargins(0, lastIndex == 5 ? 0 : ScreenUtils.dpToPx(context, 20.0F), 0, 0);
        lastIndex = 4;
        webView.setHtml(ossUrl);
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())){
            webView.setTikuTimuWebListener(webListener);
        }
    }

    private void addUploadViews(Context context, LayoutInflater inflater) {
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) || QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())){
            return;
        }
        // The camera prompt comes first and is visible only while there are no answer images.
        cameraView = inflater.inflate(R.layout.inflater_timu_tiku_take_photo_second_level, contentLayout, false);
        contentLayout.addView(cameraView);
        LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) cameraView.getLayoutParams();
        photoParams.setMargins(0, ScreenUtils.dpToPx(context, 20.0F), 0, 0);
        lastIndex = 3;
        if(answerEntity == null || answerEntity.getAnswers().isEmpty()){
            cameraView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cameraView, View.VISIBLE);
        } else {
            cameraView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cameraView, View.GONE);
        }
        // Read after the camera view is added, so with no title the children are the web view at
        // 0, the camera at 1 and the first image at 2.
        firstItemOffset = contentLayout.getChildCount();
        // The null check in the loop condition means no image items are added when there is no
        // answer entity.
        for (int i=0; answerEntity != null && i<answerEntity.getAnswers().size(); i++) {
            View child = inflater.inflate(R.layout.inflater_timu_tiku_upload_image_loading, contentLayout, false);
            contentLayout.addView(child);
            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            childParams.setMargins(padding, i == 0 ? ScreenUtils.dpToPx(context, 20.0F) : ScreenUtils.dpToPx(context, 8.0F), padding, 0);
            lastIndex = 2;
            bindImageItem(child, i, answerEntity.getAnswers().get(i));
        }
    }

    /**
     * Wires preview, re-upload and delete on the item and shows one of three states from the
     * status at position. Uploading shows loading dots, failed shows the re-upload button, and any
     * other status shows the image loaded at screen width. position must be a valid index into the
     * statuses list.
     */
    void bindImageItem(View itemView, int position, String imagePath) {
        final ImageView image = (ImageView) itemView.findViewById(R.id.inflater_timu_tiku_upload_image_img_content);
        final TextView reupload = (TextView) itemView.findViewById(R.id.inflater_timu_tiku_upload_image_btn_reupload);
        final LoadingDotsView loadingDotsView = (LoadingDotsView) itemView.findViewById(R.id.inflater_timu_tiku_upload_image_loading);
        final ImageView delete = (ImageView) itemView.findViewById(R.id.inflater_timu_tiku_upload_image_btn_delete);
        // The listeners are replaced on every bind so they always carry the current path and view.
        image.setOnClickListener(new PreviewImageClickListener(this, imagePath));
        reupload.setOnClickListener(new ReuploadImageClickListener(this, imagePath, itemView));
        delete.setOnClickListener(new NoSubDeleteImageClickListener(this, imagePath, itemView));
        if (answerEntity.getStatuses().get(position) == TimuAnswerEntity.UploadStatus.UPLOADING) {
            image.setVisibility(View.GONE);
            reupload.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(reupload, View.GONE);
            loadingDotsView.setVisibility(View.VISIBLE);
        } else if (answerEntity.getStatuses().get(position) == TimuAnswerEntity.UploadStatus.FAILED) {
            image.setVisibility(View.GONE);
            reupload.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(reupload, View.VISIBLE);
            loadingDotsView.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            reupload.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(reupload, View.GONE);
            loadingDotsView.setVisibility(View.GONE);
            GlideLoader.fromFragment(this).displayResized(imagePath, ScreenUtils.getScreenWidth(getContext()), image, GlideLoader.transparentOptions);
        }
    }

    /**
     * Only judgment questions get the "my answer" section. It shows the first answer as text, or
     * the empty icon when unanswered, and a tap on it goes to answerClickListener.
     */
    private void addMyAnswerViews(Context context, LayoutInflater inflater) {
        if(!QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())){
            return;
        }
        // 我的作答
        View titleView = inflater.inflate(R.layout.inflater_timu_tiku_info_title, contentLayout, false);
        contentLayout.addView(titleView);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.setMargins(padding, ScreenUtils.dpToPx(context, 36.0F), padding, 0);
        lastIndex = 1;
        TextView titleText = (TextView) titleView.findViewById(R.id.inflater_timu_tiku_info_title_text);
        titleText.setText("我的答案：");
        View childView = inflater.inflate(R.layout.inflater_timu_tiku_fill_blank_answer, contentLayout, false);
        contentLayout.addView(childView);
        LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
        childParams.setMargins(padding, ScreenUtils.dpToPx(context, 16.0F), padding, 0);
        lastIndex = 8;
        ImageView icon = (ImageView) childView.findViewById(R.id.inflater_timu_tiku_fill_blank_answer_text_empty);
        TextView text = (TextView) childView.findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text);
        childView.setBackgroundResource(R.drawable.shape_light_gray_grid_bg);
        if(answerEntity.isAnswerEmpty()){
            icon.setVisibility(View.VISIBLE);
            text.setText(null);
        } else {
            icon.setVisibility(View.GONE);
            text.setText(answerEntity.getAnswers().get(0));
            text.setSelected(false);
        }
        childView.setOnClickListener(answerClickListener);
    }

    /**
     * Hides the bottom panel for choice and judgment types. For other types it shows the panel and
     * switches the prompt text and the camera view by whether any image exists. For those types,
     * cameraView must already have been created by addUploadViews.
     */
    final void refreshUploadPanel(){
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType()) || QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())){
            bottomView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomView, View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomView, View.VISIBLE);
            if(answerEntity == null || answerEntity.getAnswers().isEmpty()){
                messageView.setText("拍照上传作答结果");
                cameraView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(cameraView, View.VISIBLE);
            } else {
                messageView.setText("继续上传作答结果");
                cameraView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cameraView, View.GONE);
            }
        }
    }

    @Override
    public String getLogTag() {
        return "TimuTikuDoingNoSubFragment";
    }
}
