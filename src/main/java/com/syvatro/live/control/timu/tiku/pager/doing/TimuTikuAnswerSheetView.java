/*
 * Shows the answer sheet: a grid of every question across all groups, a close button and a submit
 * area whose status line summarises progress. setData hands the grouped answer entities to the
 * adapter, recounts the status and reveals the submit area, which stays hidden from construction
 * until then. Clicks on the close button, submit area and submit button all go to one debounced
 * listener, and question taps reach the OnAnswerSheetListener through the adapter.
 * updateAnsweredCount redraws one cell and recounts, while updateUploadState reacts to the result
 * of a submit.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuTikuAnswerSheetView extends FrameLayout {

    ImageView closeButton;
    AnswerSheetAdapter answerSheetAdapter;
    private RecyclerView recyclerView;
    View submitContainer;
    private TextView statusText;
    private ImageView statusIcon;
    TextView submitButton;

    /**
     * Set through setTimuAnswerSheetListener, which also passes it to the adapter, so grid taps
     * and button clicks reach the same listener.
     */
    OnAnswerSheetListener answerSheetListener;
    private int pageType;
    /**
     * One debounced listener shared by the close button, the submit container and the submit
     * button.
     */
    private DebouncedClickListener clickListener = new AnswerSheetClickListener(this);

    public TimuTikuAnswerSheetView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Takes a list of groups, each a list of answer entities; the flat order of groups, then
     * entities, is what updateAnsweredCount indexes into.
     */
    public void setData(ArrayList<ArrayList<TimuAnswerEntity>> groups){
        answerSheetAdapter.setGroups(groups);
        answerSheetAdapter.notifyDataSetChanged();
        updateStatus();
        showSubmitButton();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTimuAnswerSheetListener(OnAnswerSheetListener listener){
        this.answerSheetListener = listener;
        answerSheetAdapter.setListener(listener);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_timu_timu_tiku_doing_answer_sheet, this, true);
        closeButton = (ImageView) findViewById(R.id.tiku_doing_answer_sheet_close_btn);
        recyclerView = (RecyclerView) findViewById(R.id.tiku_doing_answer_sheet_rv);
        submitContainer = findViewById(R.id.tiku_doing_answer_sheet_submit_container);
        statusText = (TextView) findViewById(R.id.tiku_doing_answer_sheet_text_status);
        statusIcon = (ImageView) findViewById(R.id.tiku_doing_answer_sheet_img_status_icon);
        submitButton = (TextView) findViewById(R.id.tiku_doing_answer_sheet_submit_btn);
        bindListeners();
        setupRecyclerView();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        submitContainer.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        recyclerView.addOnScrollListener(new AnswerSheetScrollListener(this));
    }

    /**
     * Counts unanswered, failed and uploading questions over every group and picks one status
     * message from the counts. It returns without any change if setData has not supplied groups
     * yet.
     */
    private void updateStatus() {
        if(answerSheetAdapter.getGroups() == null){
            return;
        }
        int unanswered = 0;
        int failed = 0;
        int uploading = 0;
        // Each entity counts at most once as unanswered; an answered one can count as both failed
        // and uploading when hasFailed and hasUploading both report true.
        for (ArrayList<TimuAnswerEntity> group : answerSheetAdapter.getGroups()) {
            for (TimuAnswerEntity entity : group) {
                if(entity.isAnswerEmpty()){
                    unanswered ++;
                } else {
                    // 单多选题和判断题不考虑上传失败和进行中
                    if(QuestionTypeUtils.isSingleOrMultiChoice(entity.getQuestionType()) || QuestionTypeUtils.isJudgment(entity.getQuestionType())){
                        continue;
                    }
                    if(entity.hasFailed()){
                        failed ++;
                    }
                    if(entity.hasUploading()){
                        uploading ++;
                    }
                }
            }
        }
        answerSheetAdapter.getItemCount();

        // The checks run in priority order: any unanswered question hides failures and uploads,
        // and any failure hides uploads. For example, 0 unanswered, 2 failed and 1 uploading shows
        // the failed message with 2.
        if (unanswered > 0) {
            statusText.setBackgroundResource(R.drawable.bg_timu_tiku_doing_answer_status_uncompleted);
            statusText.setTextColor(Color.parseColor("#FF9703"));
            statusText.setText("还有 " + unanswered + "题 没有做完哦!!");
            statusIcon.setImageResource(R.drawable.ic_timu_tiku_doing_status_uncompleted);
            submitButton.setBackgroundResource(R.drawable.selector_timu_tiku_doing_submit_btn);
            submitButton.setText("交 卷");
        } else if(failed > 0){
            statusText.setBackgroundResource(R.drawable.bg_timu_tiku_doing_answer_status_uncompleted);
            statusText.setTextColor(Color.parseColor("#FF9703"));
            statusText.setText("有 " + failed + "题 答案上传失败，\n再检查一下哦~");
            statusIcon.setImageResource(R.drawable.ic_timu_tiku_doing_status_uncompleted);
            submitButton.setBackgroundResource(R.drawable.selector_timu_tiku_doing_submit_btn);
            submitButton.setText("交 卷");
        } else if(uploading > 0){
            statusText.setBackgroundResource(R.drawable.bg_timu_tiku_doing_answer_status_uncompleted);
            statusText.setTextColor(Color.parseColor("#FF9703"));
            statusText.setText("答案正在上传，请稍候…");
            statusIcon.setImageResource(R.drawable.ic_timu_tiku_doing_status_uncompleted);
            submitButton.setBackgroundResource(R.drawable.selector_timu_tiku_doing_submit_btn);
            submitButton.setText("交 卷");
        } else {
            // Reached only when all three counts are zero, which includes the case of groups
            // holding no entities at all.
            statusText.setBackgroundResource(R.drawable.bg_timu_tiku_doing_answer_status_completed);
            statusText.setTextColor(Color.parseColor("#00D078"));
            statusText.setText("好棒！全部答完啦!");
            statusIcon.setImageResource(R.drawable.ic_timu_tiku_doing_status_completed);
            submitButton.setBackgroundResource(R.drawable.btn_green_selector);
            submitButton.setText("交 卷");
        }
    }

    private void setupRecyclerView() {
        // A 720-span grid; how many spans each cell takes is decided by AnswerSheetSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 720);
        layoutManager.setSpanSizeLookup(new AnswerSheetSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration stops the item animator's change animation when notifyItemChanged
        // redraws a single cell.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        answerSheetAdapter = new AnswerSheetAdapter(getContext(), 5);
        LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        // The list's top margin is taken from the adapter's getTopPadding.
        layoutParams.topMargin = answerSheetAdapter.getTopPadding();
        recyclerView.setAdapter(answerSheetAdapter);
        // The submit area starts hidden and is shown by setData or showSubmitButton.
        submitContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(submitContainer, View.GONE);
    }

    public TimuTikuAnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimuTikuAnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public TimuTikuAnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Converts a group index and an in-group position into the adapter's flat position by adding
     * the sizes of all earlier groups. With groups of sizes 3 and 4, groupPosition 1 and position
     * 2 give 3 + 2 = 5. setData must have run first, since getGroups is read here without a null
     * check.
     */
    public void updateAnsweredCount(int groupPosition, int position) {
        int offset = 0;
        for (int i=0; i<groupPosition; i++) {
            offset += answerSheetAdapter.getGroups().get(i).size();
        }
        offset += position;
        answerSheetAdapter.notifyItemChanged(offset);
        updateStatus();
    }

    public void showSubmitButton() {
        submitContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(submitContainer, View.VISIBLE);
    }

    /**
     * Applies the result of a submit. On full success it hides the whole submit area for judgment
     * or choice questions, or, for other types, only the status line while the area is showing. On
     * failure it shows a retry message and relabels the button. With neither flag set, including
     * when only uploading is true, nothing changes.
     */
    public void updateUploadState(boolean allUploadSuccess, boolean hasUploadFailed, boolean uploading, boolean isJudgmentOrChoice) {
        if(allUploadSuccess){
            if(isJudgmentOrChoice){
                submitContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(submitContainer, View.GONE);
            } else if(submitContainer.getVisibility() == View.VISIBLE) {
                statusText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(statusText, View.GONE);
            }
        } else if(hasUploadFailed){
            statusText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(statusText, View.VISIBLE);
            statusText.setBackgroundResource(R.drawable.bg_timu_tiku_doing_answer_status_uncompleted);
            statusText.setTextColor(Color.parseColor("#FF9703"));
            statusText.setText("出了点小问题，提交失败!");
            statusIcon.setImageResource(R.drawable.ic_timu_tiku_doing_status_fail);
            submitButton.setBackgroundResource(R.drawable.btn_green_selector);
            submitButton.setText("重 新 交 卷");
            showSubmitButton();
        }
    }

    /**
     * Callbacks for a question tap (by group and position within the group), for submit and for
     * re-upload.
     */
    public interface OnAnswerSheetListener {
        void onQuestionClick(int position, int childPosition);

        void onSubmitClick();

        void onReUploadClick();
    }
}
