/*
 * Shows per-question results as grid cells. setData stores the list and asks the grid to redraw,
 * getView inflates or reuses each cell, and a view holder caches the cell's two TextViews and
 * styles them. Questions with englishType 4 are styled by rightFlag as right, wrong or not done.
 * Every other type shows its numeric score, marked as passing or failing against 60.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.result;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TikuKQYXResultGridAdapter extends BaseAdapter {

    /**
     * Stays null until setData is called, so getCount reports 0 and the grid asks for no cells
     * before data arrives.
     */
    private ArrayList<EnglishCommonPattern> items;


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only identify a row within the current list and
        // change after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        GridItemHolder gridItemHolder;
        // A null convertView means the grid has no cell to recycle, so a new one is inflated and
        // its holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.kqyx_timu_result_grid_item, group, false);
            gridItemHolder = new GridItemHolder();
            gridItemHolder.initViews(convertView);
            convertView.setTag(gridItemHolder);
        } else {
            gridItemHolder = (GridItemHolder) convertView.getTag();
        }
        // Binding runs for recycled cells too, so bindData must overwrite the text, colours and
        // backgrounds left by whichever row the cell showed before.
        gridItemHolder.bindData(items.get(position));
        return convertView;
    }

    private class GridItemHolder{

        private TextView questionText;
        private TextView tagText;

        void initViews(View view) {
            questionText = view.findViewById(R.id.timu_tv);
            tagText = view.findViewById(R.id.tag_tv);
        }

        public void bindData(EnglishCommonPattern questionModel) {
            questionText.setText(questionModel.questionIndexStr);
            // Type 4 items carry no score, so the tag is cleared and shows only an icon chosen by
            // rightFlag: 1 right, 0 wrong, -1 not done.
            if(questionModel.englishType == 4){
                tagText.setText("");
                if(questionModel.rightFlag==1){
                    questionText.setBackgroundResource(R.drawable.bg_result_right_shape);
                    questionText.setTextColor(Color.parseColor("#ff35d46a"));
                    tagText.setBackground(tagText.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_correct_icon));
                }else if(questionModel.rightFlag==0){
                    questionText.setBackgroundResource(R.drawable.bg_result_error_shape);
                    questionText.setTextColor(Color.parseColor("#fffd6363"));
                    tagText.setBackground(tagText.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_wrong_icon));
                }else if(questionModel.rightFlag==-1){
                    questionText.setBackgroundResource(R.drawable.bg_result_empty_shape);
                    questionText.setTextColor(Color.parseColor("#ff889399"));
                    tagText.setBackground(tagText.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_not_done_icon));
                }
            }else{
                // Concatenating with an empty string turns the numeric score into its text, so a
                // score of 75 shows "75" in the tag.
                tagText.setText(questionModel.score+"");
                // The boundary is inclusive: a score of 60 gets the green styling, while 59 gets
                // the red one.
                if(questionModel.score>=60){
                    questionText.setBackgroundResource(R.drawable.bg_result_right_shape);
                    questionText.setTextColor(Color.parseColor("#ff35d46a"));
                    tagText.setBackground(tagText.getContext().getResources().getDrawable(R.drawable.answer_statistical_english_score_shape));
                }else{
                    questionText.setBackgroundResource(R.drawable.bg_result_error_shape);
                    questionText.setTextColor(Color.parseColor("#fffd6363"));
                    tagText.setBackground(tagText.getContext().getResources().getDrawable(R.drawable.answer_statistical_english_score_low_shape));
                }
            }
        }
    }

    public void setData(ArrayList<EnglishCommonPattern> list) {
        this.items = list;
        // This makes the grid call getCount and getView again, so the new list is drawn.
        notifyDataSetChanged();
    }
}
