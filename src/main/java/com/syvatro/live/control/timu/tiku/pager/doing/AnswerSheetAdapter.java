/*
 * Grid adapter for the answer sheet. setGroups flattens the nested answer groups into flatAnswers,
 * which drives the item count and binding. Each cell shows a 1-based number, plus a background and
 * status icon chosen from the answer's emptiness, type and upload statuses. The row and column
 * helpers use spanCount to pad only the outer edges of the grid. isAllAnswered walks the groups to
 * decide whether submitting may go ahead. AnswerItemClickListener reads flatAnswers and listener
 * directly, which is why those fields are package-visible.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

public class AnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int spanCount;
    private int topPadding, bottomPadding, leftPadding, rightPadding;
    private ArrayList<ArrayList<TimuAnswerEntity>> groups;
    /**
     * Built from groups only in setGroups, so later edits to the nested lists are not reflected
     * here. It is null when groups is null, which makes getItemCount return 0.
     */
    ArrayList<TimuAnswerEntity> flatAnswers;
    TimuTikuAnswerSheetView.OnAnswerSheetListener listener;

    public void setListener(TimuTikuAnswerSheetView.OnAnswerSheetListener listener) {
        this.listener = listener;
    }

    public AnswerSheetAdapter(Context context, int spanCount) {
        this.spanCount = spanCount;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Integer arithmetic scaled to a 720-wide layout. At screenWidth 720 with 37dp = 74px,
        // (130 - 74) / 2 = 28, so bottom padding is 28 and top padding is 14. Each side becomes
        // 720 * 35 / 720 = 35.
        int verticalPadding = (screenWidth * 130 / 720 - ScreenUtils.dpToPx(context, 37)) / 2;
        // 左右边距按屏幕宽度比例计算
        rightPadding = screenWidth * 35 / 720;
        leftPadding = rightPadding;
        topPadding = verticalPadding / 2;
        bottomPadding = verticalPadding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerSheetViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_timu_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AnswerSheetViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return flatAnswers == null ? 0 : flatAnswers.size();
    }

    // 最后一列
    public boolean isLastColumn(int position) {
        // With spanCount 5, position 9 gives 9 % 5 = 4, the last column. With spanCount 1, every
        // position is both the first and the last column.
        return position % spanCount == spanCount - 1;
    }

    // 首列
    public boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }

    // 最后一行
    public boolean isLastRow(int position) {
        // Compares the row of position with the row of the final item. With 12 items and spanCount
        // 5, index 11 is in row 2, so positions 10 and 11 form the last row.
        return position / spanCount == (getItemCount() - 1) / spanCount;
    }

    // 首行
    public boolean isFirstRow(int position) {
        return position / spanCount == 0;
    }

    public int getTopPadding() {
        return topPadding;
    }

    /**
     * The RecyclerView is not notified here, so a data-change notification has to follow before
     * the grid redraws.
     */
    public void setGroups(ArrayList<ArrayList<TimuAnswerEntity>> groups) {
        this.groups = groups;
        if (this.groups == null) {
            flatAnswers = null;
        } else {
            flatAnswers = new ArrayList<>();
            for (ArrayList<TimuAnswerEntity> group : groups) {
                for (TimuAnswerEntity answer : group) {
                    flatAnswers.add(answer);
                }
            }
        }
    }

    public ArrayList<ArrayList<TimuAnswerEntity>> getGroups() {
        return groups;
    }

    /**
     * 所有题目作答完成的标志：
     *      1.每道题都有答案；
     *      2.判断题的答案非空；
     *      3.选择题和判断题以外的题没有上传中或上传失败的图片
     *
     * @return 是否所有题目都已完成
     */
    public boolean isAllAnswered() {
        // A null groups counts as unfinished, but an empty groups list returns true. Choice
        // questions only need a non-empty list. Judgment questions also need a non-empty first
        // entry. Every other type fails while any image status is FAILED or UPLOADING.
        if (groups == null) {
            return false;
        }
        for (ArrayList<TimuAnswerEntity> group : groups) {
            for (TimuAnswerEntity question : group) {
                if (question.getAnswers().isEmpty()) {
                    return false;
                }
                if (QuestionTypeUtils.isSingleOrMultiChoice(question.getQuestionType())) {
                    continue;
                }
                if (QuestionTypeUtils.isJudgment(question.getQuestionType())) {
                    if (TextUtils.isEmpty(question.getAnswers().get(0))) {
                        return false;
                    }
                } else {
                    if (question.hasFailed() || question.hasUploading()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    class AnswerSheetViewHolder extends RecyclerView.ViewHolder {
        final AnswerSheetAdapter adapter = AnswerSheetAdapter.this;
        private TextView numberView;
        private ImageView statusIcon;

        public AnswerSheetViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
            statusIcon = itemView.findViewById(R.id.img_status);
            // clickListener is already non-null here, because Java runs field initializers before
            // the constructor body.
            numberView.setOnClickListener(clickListener);
        }

        /**
         * Set by bind and read by AnswerItemClickListener, so a click resolves against the item
         * this holder last showed.
         */
        int position;

        void bind(int position) {
            this.position = position;
            TimuAnswerEntity answer = flatAnswers.get(position);
            // Only the grid's outer edges get padding. With spanCount 5, position 0 gets left and
            // top padding, and position 4 gets right and top padding.
            itemView.setPadding(
                    isFirstColumn(position) ? leftPadding : 0,
                    isFirstRow(position) ? topPadding : 0,
                    isLastColumn(position) ? rightPadding : 0,
                    isLastRow(position) ? bottomPadding : 0
            );
            // The number shown is the flattened index plus one, not the entity's order.
            numberView.setText(String.valueOf(position + 1));
            // The order of checks matters. An empty answer shows the undone background before the
            // type is checked. For upload types, a failed image takes precedence over an uploading
            // one.
            if (answer.isAnswerEmpty()) {
                // 未作答
                numberView.setBackgroundResource(R.drawable.shape_timu_answer_undone);
                statusIcon.setVisibility(View.GONE);
            } else if (QuestionTypeUtils.isSingleOrMultiChoice(answer.getQuestionType()) ||
                    QuestionTypeUtils.isJudgment(answer.getQuestionType())) {
                // 选择题或判断题，答案不为空，无图标
                numberView.setBackgroundResource(R.drawable.shape_timu_answer_done);
                statusIcon.setVisibility(View.GONE);
            } else {
                // 其他题，有上传失败的图片
                if (answer.hasFailed()) {
                    numberView.setBackgroundResource(R.drawable.shape_timu_answer_undone);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_answersheet_failed);
                } else if (answer.hasUploading()) {
                    // 有上传中照片
                    numberView.setBackgroundResource(R.drawable.shape_timu_answer_undone);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.ic_answersheet_uploading);
                } else {
                    // 无失败、无上传中照片，且答案不为空
                    numberView.setBackgroundResource(R.drawable.shape_timu_answer_done);
                    statusIcon.setVisibility(View.GONE);
                }
            }
        }

        private DebouncedClickListener clickListener = new AnswerItemClickListener(this);
    }
}
