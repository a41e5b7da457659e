/*
 * Lays out an answer sheet grid with one numbered cell per question. The nested big-question lists
 * are flattened into one visible list in order. Each cell's padding depends on whether it sits on
 * the grid's outer edge, and its look shows unanswered, answered, uploading or failed. A tap
 * reports the question's big and small position to the listener. isAllEmpty and isAllOk check the
 * whole sheet from the same nested data.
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

import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuTikuAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 列数
    private int columnCount;
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    /**
     * Outer list per big question, inner list per small question; setData flattens it into
     * visibleEntities.
     */
    private ArrayList<ArrayList<TimuTikuAnswerEntity>> data;
    /**
     * Flat copy of every entity in data order; item positions and the 1-based numbers in the cells
     * index into this list.
     */
    private ArrayList<TimuTikuAnswerEntity> visibleEntities;
    private TimuTikuAnswerSheetView.OnAnswerSheetListener listener;

    /**
     * Paddings scale from a 720-pixel-wide design. With a 1080px screen, customPadding is
     * 1080*35/720 = 52; if 37dp comes to 111px, spaceCustom is (195-111)/2 = 42, so top is 21 and
     * bottom 42.
     */
    public TimuTikuAnswerSheetAdapter(Context context, int columnCount) {
        this.columnCount = columnCount;
        int screenWidth = DisplayUtil.getDisplayWidth(context);
        int customPadding = screenWidth*35/720;
        int spaceCustom = ((screenWidth*130/720)-DisplayUtil.dp2px(context,37.0F))/2;
        leftPadding = rightPadding = customPadding;
        topPadding = spaceCustom/2;
        bottomPadding = spaceCustom;
    }

    public ArrayList<ArrayList<TimuTikuAnswerEntity>> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return visibleEntities == null ? 0:visibleEntities.size();
    }

    public int getPaddingTop() {
        return topPadding;
    }

    /**
     * Null data counts as empty; returns false at the first entity whose isAnswerEmpty is false.
     */
    public boolean isAllEmpty(){
        if(data == null){
            return true;
        }
        for(ArrayList<TimuTikuAnswerEntity> answerList:data){
            for (TimuTikuAnswerEntity entity : answerList) {
                if(!entity.isAnswerEmpty()){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null data is not OK. An entity with no entries fails; a choice passes once it has one. A
     * fill-blank fails on an empty first string. Any other type fails while an image is failed or
     * still uploading.
     */
    public boolean isAllOk(){
        if(data == null){
            return false;
        }
        for(ArrayList<TimuTikuAnswerEntity> answerList:data){
            for (TimuTikuAnswerEntity entity : answerList) {
                if(entity.getAnswers().isEmpty()){
                    return false;
                }else {
                    if(TimuTypeUtil.isTypeChoice(entity.getTimuType())){
                        continue;
                    }else if(TimuTypeUtil.isTypeFillBlank(entity.getTimuType())){
                        if(TextUtils.isEmpty(entity.getAnswers().get(0))){
                            return false;
                        }
                    }else if(entity.hasWrong() || entity.hasUploading()){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Compares the index's row with the last row: with 5 columns and 12 items the last row is 11/5
     * = 2, so indexes 10 and 11 get bottom padding.
     */
    public boolean isBottomView(int index){
        return (index/columnCount) == (getItemCount() -1)/columnCount;
    }

    /**
     * The first column is where the index modulo the column count is 0; the last column is where
     * it equals columnCount-1.
     */
    public boolean isLeftView(int index){
        return index%columnCount==0;
    }

    public boolean isRightView(int index){
        return index%columnCount==columnCount-1;
    }

    public boolean isTopView(int index){
        return (index/columnCount) == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only SheetViewHolder is ever created, so this cast holds for every position.
            SheetViewHolder sheetViewHolder = (SheetViewHolder) holder;
            sheetViewHolder.setViewsContent(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timu_answer_sheet_grid,parent,false));
    }

    /**
     * A null list clears the flat list so getItemCount gives 0; otherwise each inner list is added
     * in order. Observers are not notified here, so refreshing the view is left to the caller.
     */
    public void setData(ArrayList<ArrayList<TimuTikuAnswerEntity>> timuAnswerList) {
        this.data = timuAnswerList;
        if(data == null){
            this.visibleEntities = null;
        }else {
            this.visibleEntities = new ArrayList<>();
            for (ArrayList<TimuTikuAnswerEntity> list:data) {
                for(TimuTikuAnswerEntity entity:list){
                    visibleEntities.add(entity);
                }
            }
        }

    }

    public void setTimuAnswerSheetListener(TimuTikuAnswerSheetView.OnAnswerSheetListener listener) {
        this.listener = listener;
    }

    private class SheetViewHolder extends RecyclerView.ViewHolder{
        private TextView numText;
        private ImageView stateImage;

        /**
         * The last bound position, read by the click listener to find which entity was tapped.
         */
        int position;

        SheetViewHolder(View itemView) {
            super(itemView);

            numText = itemView.findViewById(R.id.num_textview);
            stateImage = itemView.findViewById(R.id.state_image);
            // clickListener is a field initializer, so it has been assigned before this
            // constructor line runs and is not null here.
            numText.setOnClickListener(clickListener);
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the position saved at the last bind, so a recycled holder reports the
                // question it currently shows.
                TimuTikuAnswerEntity entity = visibleEntities.get(position);
                if(listener != null){
                    listener.onQuestionClick(entity.getBigPosition(),entity.getSmallPosition());
                }
            }
        };



        void setViewsContent(int position){
            this.position = position;
            TimuTikuAnswerEntity entity = visibleEntities.get(position);
            // Only edges get padding, which keeps outer margins without adding gaps between inner
            // cells.
            itemView.setPadding(isLeftView(position)?leftPadding:0
                    ,isTopView(position)?topPadding:0
                    ,isRightView(position)?rightPadding:0
                    ,isBottomView(position)?bottomPadding:0);
            // Cells are numbered from 1 in flattened order across all big questions.
            numText.setText(String.valueOf(position+1));
            if(entity.isAnswerEmpty()){
                numText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                stateImage.setVisibility(View.GONE);
            }else {
                // Answered choice and fill-blank cells show done with no state icon; image answers
                // are also checked for upload state.
                if(TimuTypeUtil.isTypeChoice(entity.getTimuType()) ||
                        TimuTypeUtil.isTypeFillBlank(entity.getTimuType())){
                    numText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_done);
                    stateImage.setVisibility(View.GONE);
                }else {
                    // A failure wins over uploading: with one failed and one uploading image, the
                    // failed icon is shown.
                    if(entity.hasWrong()){
                        numText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                        stateImage.setVisibility(View.VISIBLE);
                        stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_failed);
                    }else if(entity.hasUploading()){
                        numText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                        stateImage.setVisibility(View.VISIBLE);
                        stateImage.setImageResource(R.drawable.timu_answer_sheet_grid_uploading);
                    }else {
                        numText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_done);
                        stateImage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
