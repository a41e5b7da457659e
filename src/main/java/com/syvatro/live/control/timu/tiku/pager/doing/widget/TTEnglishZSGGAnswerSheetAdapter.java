/*
 * Flattens a list of answer groups into one list of entries and draws each entry as a numbered
 * grid cell. Each cell's text colour, background and status icon show whether the answer is empty,
 * done, failed or still uploading. setData must run before binding, because getItemCount and every
 * holder read the flattened entities list, while isAllOk reads the grouped dataList. Tapping a
 * cell sends that entry's big and small positions to the listener. The row helpers set padding so
 * the first and last rows get no outer vertical gap.
 */
package com.syvatro.live.control.timu.tiku.pager.doing.widget;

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

    public int columnCount;
    public int itemSpacing;
    public ArrayList<AnswerEntity> entities;
    public ArrayList<AnswerEntityList> dataList;
    public TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener sheetListener;

    public TTEnglishZSGGAnswerSheetAdapter(Context context, int columnCount) {
        this.columnCount = columnCount;
        int dimenInScreen = 144;
        int designWidth = 720;        //设计图宽
        // Scales 144 units of a 720-wide design to the real screen width and subtracts 56dp.
        // Multiplying before dividing keeps integer precision. For example, a 1080px screen at
        // density 3 gives 1080*144/720 = 216, minus 168 = 48.
        itemSpacing = DisplayUtil.getDisplayWidth(context) * dimenInScreen / designWidth - DisplayUtil.dp2px(context,56.0F);
        // Halves what is left, because each cell pads both of its sides, then removes another 6dp.
        // Continuing the example: 48/2 - 18 = 6px per side.
        itemSpacing = itemSpacing / 2 - DisplayUtil.dp2px(context,6.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tt_item_english_timu_answer_sheets_grid, parent, false);
        return new AnswerSheetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AnswerSheetViewHolder)holder).setViewsContent(position);
    }

    @Override
    public int getItemCount() {
        // Before setData runs, or after it is given null, entities is null and the grid is empty.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Positions run row by row with columnCount cells per row. With 5 columns, position 7 is in
     * row 1, column 2, so it is neither a left nor a right cell.
     */
    public boolean isLeftView(int position){
        return position % columnCount == 0;
    }

    public boolean isRightView(int position){
        return position % columnCount == columnCount -1;
    }

    public boolean isTopView(int position){
        return position/columnCount == 0;
    }

    /**
     * A cell is in the bottom row when its row index matches the last item's row. With 12 items
     * and 5 columns, positions 10 and 11 are the bottom row.
     */
    public boolean isBottomView(int position){
        return position/columnCount == (getItemCount()-1)/columnCount;
    }

    public class AnswerSheetViewHolder extends RecyclerView.ViewHolder{

        public TextView numTextView;
        public ImageView stateImage;

        public int position;
        public AnswerSheetViewHolder(View itemView) {
            super(itemView);
            numTextView = itemView.findViewById(R.id.num_textview);
            stateImage = itemView.findViewById(R.id.state_image);
            // clickListener is a field initializer, so it is already assigned once super() returns
            // and before this line runs.
            numTextView.setOnClickListener(clickListener);
        }

        public void setViewsContent(int position){
            // Kept so the click listener reads the entry bound most recently; a recycled holder
            // overwrites it on every bind.
            this.position = position;
            AnswerEntity answerEntity = entities.get(position);
            // Horizontal padding is always applied; vertical padding is dropped only on the outer
            // edge of the top and bottom rows.
            itemView.setPadding(itemSpacing, isTopView(position) ? 0 : itemSpacing,
                    itemSpacing, isBottomView(position) ? 0 : itemSpacing);

            numTextView.setText(answerEntity.getQuestionIndexSrc());
            // The order of checks decides the cell state. Empty wins first. Choice, single-blank
            // and match entries count as done without looking at upload flags. A failed entry
            // shows the failed icon even if it is also uploading.
            if(answerEntity.isAnswerEmpty()){
                // 没做
                numTextView.setTextColor(Color.parseColor("#AAACB6"));
                numTextView.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.GONE);
            } else if(AnswerType.isTypeChoice(answerEntity.getAnswerType())
                    || AnswerType.isTypeSingleBlank(answerEntity.getAnswerType())
                    || AnswerType.isTypeMatch(answerEntity.getAnswerType())) {
                // 选择题、单空题、匹配题 都是只要做了就显示
                numTextView.setTextColor(Color.parseColor("#FFAF00"));
                numTextView.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_done);
                stateImage.setVisibility(View.GONE);
            } else if(answerEntity.hasWrong()) {
                numTextView.setTextColor(Color.parseColor("#AAACB6"));
                numTextView.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_failed);
            } else if (answerEntity.hasUploading()) {
                numTextView.setTextColor(Color.parseColor("#AAACB6"));
                numTextView.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_undone);
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_uploading);
            }else{
                // 做了
                numTextView.setTextColor(Color.parseColor("#FFAF00"));
                numTextView.setBackgroundResource(R.drawable.tt_bg_english_timu_answer_sheet_grid_done);
                stateImage.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up the entry by the holder's stored position and reports its group index and index
         * within the group.
         */
        public OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AnswerEntity answerEntity = entities.get(position);
                if(sheetListener != null){
                    sheetListener.onGridItemClick(answerEntity.getBigPosition(), answerEntity.getSmallPosition());
                }
            }
        };
    }

    public ArrayList<AnswerEntityList> getData() {
        return dataList;
    }

    /**
     * Returns false when there is no data. Otherwise it needs isAnswerOk on every entry in every
     * group; empty groups add nothing.
     */
    public boolean isAllOk(){
        if(dataList == null || dataList.size() == 0) {
            return false;
        }
        for (AnswerEntityList answerEntityList : dataList) {
            for(AnswerEntity answerEntity : answerEntityList.getAnswerEntityList()) {
                if(!answerEntity.isAnswerOk()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps the grouped list for isAllOk and getData, and rebuilds the flat list in group order so
     * adapter positions follow it. The caller must notify the adapter afterwards.
     */
    public void setData(ArrayList<AnswerEntityList> data) {
        this.dataList = data;
        if(data == null) {
            entities = null;
            return;
        }
        entities = new ArrayList<>();
        for (AnswerEntityList answerEntityList : dataList) {
            for(AnswerEntity answerEntity : answerEntityList.getAnswerEntityList()) {
                entities.add(answerEntity);
            }
        }
    }

    public void setTimuAnswerSheetListener(TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener sheetListener) {
        this.sheetListener = sheetListener;
    }
}
