/*
 * Shows a list of feedback options, each as a text cell whose background marks whether that option
 * is selected. setData swaps in a new list and redraws; getFeedBackList hands back that same list
 * object. Each cell comes from a reused, tagged view holder, so one row view can show different
 * entries over time.
 */
package com.syvatro.live.control.timu.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolor.common.network.bean.request.timu.TimuFeedBackEntity;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.List;

public class TimuFeedBackAdapter extends BaseAdapter {
    /**
     * Starts as an empty list and setData replaces null with a new empty list, so in practice
     * getView never reads a null list.
     */
    private List<TimuFeedBackEntity> feedBackList = new ArrayList<>();

    @Override
    public int getCount() {
        // The null check is a fallback only; setData never leaves the field null.
        return feedBackList == null ? 0 : feedBackList.size();
    }

    public List<TimuFeedBackEntity> getFeedBackList() {
        return feedBackList;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeViewHolder holder;
        if (convertView == null) {
            // The view is inflated with attachToRoot false because the list view adds the returned
            // row to the parent itself.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_dialog_grade_choose_grid_item, parent, false);
            holder = new GradeViewHolder();
            holder.bindView(convertView);
            // The holder is stored in the view's tag so a recycled view can skip findViewById; the
            // else branch depends on every view made here having that tag.
            convertView.setTag(holder);
        } else {
            holder = (GradeViewHolder) convertView.getTag();
        }
        // Binding runs on every call, new or recycled, so a reused view never keeps an earlier
        // entry's text or background.
        holder.bindData(feedBackList.get(position));
        return convertView;
    }

    /**
     * A null argument becomes a new empty list, and notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void setData(List<TimuFeedBackEntity> feedBackList) {
        this.feedBackList = feedBackList;
        if (feedBackList == null) {
            this.feedBackList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    private class GradeViewHolder {
        private TextView gradeText;

        void bindView(View itemView) {
            gradeText = itemView.findViewById(R.id.grade_tv);
        }

        void bindData(TimuFeedBackEntity gradeBean) {
            Context context = gradeText.getContext();
            // The text colour comes from the same selector in both branches; only the background
            // drawable shows selected versus normal.
            if (gradeBean.isSelected) {
                gradeText.setTextColor(context.getResources().getColorStateList(R.color.grade_choose_dialog_selector_text));
                gradeText.setBackgroundResource(R.drawable.bg_feed_selected_shape);
            } else {
                gradeText.setTextColor(context.getResources().getColorStateList(R.color.grade_choose_dialog_selector_text));
                gradeText.setBackgroundResource(R.drawable.bg_feed_normal_shape);
            }
            gradeText.setText(gradeBean.name);
        }
    }
}
