/*
 * Shows one numbered cell for each question in a single part and colours it by grading state and
 * answer result. The view holder records the position it was last bound to. Its
 * QuestionNumberClickListener reads that position when tapped and passes it, with the question at
 * that index, to the optional OnItemClickListener.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.syvatro.live.R;

public class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.QuestionNumberViewHolder> {
    /**
     * Supplies the question list that is counted, bound and looked up on click; a null part, or a
     * part whose list is null, shows no cells.
     */
    TenKHZYPartInfo partInfo;
    /**
     * Optional receiver for taps; with none set, clicks are ignored.
     */
    OnItemClickListener listener;

    public QuestionNumberAdapter(TenKHZYPartInfo partInfo) {
        this.partInfo = partInfo;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a missing part or list means bind never reads from a null list.
        return partInfo == null || partInfo.getWorkQuestionList() == null ? 0 : partInfo.getWorkQuestionList().size();
    }

    @Override
    public void onBindViewHolder(QuestionNumberViewHolder v, int i) {
        v.bind(i);
    }

    @Override
    public QuestionNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionNumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_number_item, parent, false));
    }

    /**
     * 题目编号
     */
    class QuestionNumberViewHolder extends RecyclerView.ViewHolder {
        private View clickArea;
        private ImageView statusIcon;
        private TextView numberText;
        /**
         * Written by bind on every rebind, so a recycled holder reports the row it currently
         * shows, not the row it was created for.
         */
        int position;

        QuestionNumberViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.question_number_item_click);
            numberText = (TextView) itemView.findViewById(R.id.text_number);
            statusIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            // One click listener is made per holder, not per bind, and reads position at click
            // time.
            clickArea.setOnClickListener(new QuestionNumberClickListener(this, QuestionNumberAdapter.this));
        }

        void bind(int position) {
            this.position = position;
            TenTitleInfo titleInfo = partInfo.getWorkQuestionList().get(position);
            // Numbers are 1-based for display, so position 0 shows "1".
            numberText.setText(String.valueOf(position + 1));
            // Ungraded question: both branches use the same grey background and text colour. Only
            // the icon differs, showing "wait correct" once the part is answered and "wait commit"
            // before that.
            if (titleInfo.getCorrectFlag() != TenTitleInfo.HASCORRECT) {
                if (partInfo.isFinishAnswer()) {
                    numberText.setBackgroundResource(R.drawable.question_number_finished_bg);
                    numberText.setTextColor(Color.parseColor("#889399"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_wait_correct);
                } else {
                    numberText.setBackgroundResource(R.drawable.question_number_finished_bg);
                    numberText.setTextColor(Color.parseColor("#889399"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_wait_commit);
                }
                return;
            }
            // Graded question: 0 shows red wrong, 2 shows orange half-right and 1 shows green
            // right. Any other value, for example 3, falls to default and gets the same red style
            // as 0.
            switch (titleInfo.getRightFlag()) {
                case 0://错误
                    numberText.setBackgroundResource(R.drawable.question_number_wrong_bg);
                    numberText.setTextColor(Color.parseColor("#FD6363"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_correct_icon_error);
                    break;
                case 2:
                    numberText.setBackgroundResource(R.drawable.question_number_answer_half_right_icon);
                    numberText.setTextColor(Color.parseColor("#FF9D2B"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_correct_icon_half_right);
                    break;
                case 1://正确
                    numberText.setBackgroundResource(R.drawable.question_number_answer_right_bg);
                    numberText.setTextColor(Color.parseColor("#35D46A"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_correct_icon_right);
                    break;
                default:
                    numberText.setBackgroundResource(R.drawable.question_number_wrong_bg);
                    numberText.setTextColor(Color.parseColor("#FD6363"));
                    statusIcon.setBackgroundResource(R.drawable.ten_question_correct_icon_error);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TenTitleInfo titleInfo);
    }
}
