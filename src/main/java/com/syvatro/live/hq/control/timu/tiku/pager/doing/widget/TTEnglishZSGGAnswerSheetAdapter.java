/*
 * Backs a fixed-column answer-sheet grid: setData flattens grouped answers into one list whose
 * indices are the adapter positions, and each cell shows an answer's question label styled by its
 * answered, failed or uploading state. Cell padding is computed once from the screen width and
 * dropped on the outer top and bottom edges. A cell click reports the answer's two stored
 * positions to the shared sheet listener. setData does not notify the RecyclerView, so callers
 * must do that after it.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiao.question.constant.AnswerType;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.AnswerEntityList;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TTEnglishZSGGAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the sheet view; while it is null, cell clicks do nothing.
     */
    private TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener listener;

    private int columnCount;

    /**
     * answerLists keeps the caller's grouped data for isAllOk and getData, while answers is the
     * flattened list built by setData that every position lookup reads.
     */
    private ArrayList<AnswerEntityList> answerLists;
    private ArrayList<AnswerEntity> answers;

    private int itemPadding;

    public TTEnglishZSGGAnswerSheetAdapter(Context context, int column) {
        columnCount = column;

        // Example: a 1080 px wide screen at density 3 gives 56 dp = 168 px and a column width of
        // 1080 * 144 / 720 = 216 px, so horizontalPadding is (216 - 168) / 2 = 24 and itemPadding
        // is 24 - 18 = 6 px.
        int itemWidth56Dp = DisplayUtil.dp2px(context, 56.0F);
        int columnWidth = DisplayUtil.getDisplayWidth(context) * 144 / 720;
        int horizontalPadding = (columnWidth - itemWidth56Dp) / 2;
        itemPadding = horizontalPadding - DisplayUtil.dp2px(context, 6.0F);
    }

    public ArrayList<AnswerEntityList> getData() {
        return answerLists;
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    /**
     * False when there is no data at all, otherwise true only if every answer in every group
     * reports isAnswerOk; groups with no answers add nothing.
     */
    public boolean isAllOk() {
        if (answerLists == null || answerLists.size() == 0) return false;
        for (AnswerEntityList answerList : answerLists) {
            for (AnswerEntity answer : answerList.getAnswerEntityList()) {
                if (!answer.isAnswerOk()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * lastRowBeginPos holds the row index of the last item, and columnCount must be above zero.
     * Example with 5 columns and 12 items: (12 - 1) / 5 = 2, so positions 10 and 11 (row 2) are
     * bottom views.
     */
    public boolean isBottomView(int position) {
        int lastRowBeginPos = (getItemCount() - 1) / columnCount;
        int currentRowPos = position / columnCount;
        return currentRowPos == lastRowBeginPos;
    }

    public boolean isLeftView(int position) {
        return position % columnCount == 0;
    }

    public boolean isRightView(int position) {
        return position % columnCount == (columnCount - 1);
    }

    public boolean isTopView(int position) {
        return position / columnCount == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GridItemViewHolder instances.
        GridItemViewHolder itemHolder = (GridItemViewHolder) holder;
        itemHolder.setViewsContent(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_tt_item_english_timu_answer_sheets_grid, parent, false));
    }

    /**
     * Keeps the given list by reference and rebuilds the flattened answers in group order; later
     * edits to the groups are not seen by positions until setData runs again.
     */
    public void setData(ArrayList<AnswerEntityList> data) {
        answerLists = data;
        if (answerLists == null) {
            answers = null;
        } else {
            answers = new ArrayList<>();
            for (AnswerEntityList answerList : answerLists) {
                for (AnswerEntity answer : answerList.getAnswerEntityList()) {
                    answers.add(answer);
                }
            }
        }
    }

    public void setTimuAnswerSheetListener(TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener listener) {
        this.listener = listener;
    }

    private class GridItemViewHolder extends RecyclerView.ViewHolder {

        private TextView numberText;
        private ImageView stateImage;

        /**
         * Position of the last bind, read by the click listener so a recycled holder reports the
         * answer it currently shows.
         */
        private int position;

        public GridItemViewHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.num_textview);
            stateImage = view.findViewById(R.id.state_image);
            numberText.setOnClickListener(clickListener);
        }

        /**
         * As an instance field initializer this runs before the constructor body, so it is already
         * set when the constructor attaches it.
         */
        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                AnswerEntity answerEntity = answers.get(position);
                if (listener != null) {
                    listener.onGridItemClick(answerEntity.getBigPosition(), answerEntity.getSmallPosition());
                }
            }
        };

        void setViewsContent(int position) {
            this.position = position;
            AnswerEntity answer = answers.get(this.position);
            // Top-row cells get no top padding and bottom-row cells no bottom padding, so the grid
            // has no extra gap at its outer edges.
            itemView.setPadding(itemPadding,
                    isTopView(this.position) ? 0 : itemPadding,
                    itemPadding,
                    isBottomView(this.position) ? 0 : itemPadding);
            numberText.setText(answer.getQuestionIndexSrc());

            // Branch order sets priority: an empty answer shows the undone style; choice,
            // single-blank and match answers show the done style with no icon whatever their
            // flags; for other types a wrong flag wins over uploading, and only with neither is
            // the done style shown.
            if (answer.isAnswerEmpty()) {
                numberText.setTextColor(Color.parseColor("#AAACB6"));
                numberText.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.GONE);
            } else if (AnswerType.isTypeChoice(answer.getAnswerType()) || AnswerType.isTypeSingleBlank(answer.getAnswerType())
                    || AnswerType.isTypeMatch(answer.getAnswerType())) {
                numberText.setTextColor(Color.parseColor("#FFAF00"));
                numberText.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_done);
                stateImage.setVisibility(View.GONE);
            } else if (answer.hasWrong()) {
                numberText.setTextColor(Color.parseColor("#AAACB6"));
                numberText.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_failed);
            } else if(answer.hasUploading()){
                numberText.setTextColor(Color.parseColor("#AAACB6"));
                numberText.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_uploading);
            }else {
                numberText.setTextColor(Color.parseColor("#FFAF00"));
                numberText.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_done);
                stateImage.setVisibility(View.GONE);
            }
        }
    }
}
