/*
 * Grid adapter for the grades of one group, drawing each grade as a text cell and highlighting the
 * cell at selectedIndex. GroupViewHolder owns one instance and, on each bind, calls setGrades
 * followed by notifyDataSetChanged. getView reuses cell views through a GradeCellHolder stored in
 * the view's tag.
 */
package com.synolor.common.biz.user.view.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolor.common.ColorIds;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.reponse.user.Grade;

import java.util.ArrayList;

class GradeGridAdapter extends BaseAdapter {

    private ArrayList<Grade> grades;
    /**
     * Index into grades of the highlighted cell; -1 highlights none.
     */
    private int selectedIndex = -1;

    GradeGridAdapter() {
        setGrades(null, -1);
    }

    /**
     * A null list is replaced by an empty one, so getCount and getView never see null. The list is
     * kept by reference, and callers must call notifyDataSetChanged afterwards.
     */
    public void setGrades(ArrayList<Grade> grades, int selectedIndex) {
        this.grades = grades;
        if (this.grades == null) {
            this.grades = new ArrayList<>();
        }
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a Grade; GradeItemClickListener reads the grade
        // from the bound group instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GradeCellHolder holder;
        // A holder is inflated and cached only for new views; recycled views already carry their
        // holder in the tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.common_dialog_grade_choose_grid_item, parent, false);
            holder = new GradeCellHolder();
            holder.bindView(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GradeCellHolder) view.getTag();
        }
        holder.bind(grades.get(position), position == selectedIndex);
        return view;
    }

    private class GradeCellHolder {

        private TextView textView;

        void bindView(View v) {
            textView = (TextView) v.findViewById(ViewIds.grade_tv);
        }

        void bind(Grade grade, boolean isSelected) {
            Context c = textView.getContext();
            // A disabled grade gets the weak text colour and the disabled background unless it is
            // the selected one. The selected grade is drawn with the normal selectors, so the
            // current choice keeps its selected look.
            if (grade.isDisabled() && !isSelected) {
                textView.setTextColor(c.getResources().getColor(ColorIds.common_weak_text));
                textView.setBackgroundResource(DrawableIds.grade_choose_dialog_selector_bg_text_dis);
            } else {
                textView.setTextColor(c.getResources().getColorStateList(ColorIds.grade_choose_dialog_selector_text));
                textView.setBackgroundResource(DrawableIds.grade_choose_dialog_selector_bg_text);
            }
            textView.setText(grade.getName());
            // The selected state drives the colour-state list and background selector applied
            // above.
            textView.setSelected(isSelected);
        }
    }
}
