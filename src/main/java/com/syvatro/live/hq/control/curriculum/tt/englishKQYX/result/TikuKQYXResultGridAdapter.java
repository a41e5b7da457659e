/*
 * Fills a grid of per-question result cells from the same item beans, and getView reuses a
 * recycled cell through the holder stored in its tag. Each cell shows the question index and a
 * tag. For englishType 4 the tag is an icon chosen by rightFlag; for every other type it is the
 * numeric score, styled against a pass mark of 60. setData swaps the list and calls
 * notifyDataSetChanged.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.result;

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
    private ArrayList<EnglishCommonPattern> items;

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing before setData is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; no ids are taken from the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        // A holder is inflated and cached only for new cells; recycled cells reuse the holder
        // found in their tag, so bindData must set every view it touches.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_kqyx_timu_result_grid_item,
                    parent, false);
            holder = new GridItemHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        holder.bindData(items.get(position));
        return convertView;
    }

    public void setData(ArrayList<EnglishCommonPattern> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private class GridItemHolder {
        private TextView questionTv;
        private TextView tagTv;

        void bindViews(View itemView) {
            questionTv = itemView.findViewById(R.id.timu_tv);
            tagTv = itemView.findViewById(R.id.tag_tv);
        }

        public void bindData(EnglishCommonPattern data) {
            questionTv.setText(data.questionIndexStr);

            if (data.englishType == 4) {//音形选择
                // The tag shows only its background icon here, so any score text left from a
                // previous binding is cleared.
                tagTv.setText("");
                // A rightFlag other than 1, 0 or -1 matches no branch and leaves the cell's
                // earlier colors and icon in place.
                if (data.rightFlag == 1) {//对
                    questionTv.setBackgroundResource(R.drawable.bg_result_right_shape);
                    questionTv.setTextColor(Color.parseColor("#ff35d46a"));
                    tagTv.setBackground(tagTv.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_correct_icon));
                } else if (data.rightFlag == 0) {//错
                    questionTv.setBackgroundResource(R.drawable.bg_result_error_shape);
                    questionTv.setTextColor(Color.parseColor("#fffd6363"));
                    tagTv.setBackground(tagTv.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_wrong_icon));
                } else if (data.rightFlag == -1) {//-1，未做
                    questionTv.setBackgroundResource(R.drawable.bg_result_empty_shape);
                    questionTv.setTextColor(Color.parseColor("#ff889399"));
                    tagTv.setBackground(tagTv.getContext().getResources().getDrawable(R.drawable.answer_statistical_page_praxis_not_done_icon));
                }
            } else {
                // Other types show the score in the tag; for example, 60 gets the right-answer
                // styling and 59 gets the error styling.
                tagTv.setText(data.score + "");
                if (data.score >= 60) {//60分及以上
                    questionTv.setBackgroundResource(R.drawable.bg_result_right_shape);
                    questionTv.setTextColor(Color.parseColor("#ff35d46a"));
                    tagTv.setBackground(tagTv.getContext().getResources().getDrawable(R.drawable.answer_statistical_english_score_shape));
                } else {//低于60分
                    questionTv.setBackgroundResource(R.drawable.bg_result_error_shape);
                    questionTv.setTextColor(Color.parseColor("#fffd6363"));
                    tagTv.setBackground(tagTv.getContext().getResources().getDrawable(R.drawable.answer_statistical_english_score_low_shape));
                }
            }
        }
    }
}
