/*
 * RecyclerView adapter showing one row per grade group: a name label above a GridView of that
 * group's grades. Each GroupViewHolder creates its own GradeGridAdapter and GradeItemClickListener
 * once. On every bind it stores the group, finds the selected grade by id and refreshes the grid.
 * Grid taps go through GradeItemClickListener, which reads listener from this adapter.
 */
package com.synolor.common.biz.user.view.grade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.reponse.user.Grade;

import java.util.ArrayList;
import java.util.List;

class GradeGroupAdapter extends RecyclerView.Adapter<GradeGroupAdapter.GroupViewHolder> {

    private List<GradeGroup> grades;
    /**
     * Id of the grade to highlight; null highlights nothing.
     */
    private String selectedId;

    /**
     * Package-visible so that GradeItemClickListener can call it. When it is null, grid taps do
     * nothing.
     */
    OnGradeClickListener listener;

    GradeGroupAdapter(List<GradeGroup> grades, String selectedId, OnGradeClickListener listener) {
        this.grades = grades;
        if (this.grades == null) {
            this.grades = new ArrayList<>();
        }
        this.selectedId = selectedId;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        GradeGroup group = grades.get(position);
        holder.bind(group);
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(LayoutRes.common_dialog_grade_choose_item, parent, false));
    }

    // 创建一个ViewHolder
    class GroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * The group currently bound, which GradeItemClickListener reads to turn a grid position
         * into a Grade.
         */
        GradeGroup group;

        private TextView groupNameView;

        private GridView gridView;

        private GradeGridAdapter gradeAdapter;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupNameView = (TextView) itemView.findViewById(ViewIds.group_name_tv);
            gridView = (GridView) itemView.findViewById(ViewIds.gridView);

            // 为GridView设置监听器
            gridView.setOnItemClickListener(new GradeItemClickListener(this, GradeGroupAdapter.this));

            gradeAdapter = new GradeGridAdapter();
            gridView.setAdapter(gradeAdapter);
        }

        void bind(GradeGroup group) {
            this.group = group;
            groupNameView.setText(group.getName());

            // Stays -1 when selectedId is null or no grade id matches. Every grade is scanned, so
            // if the id matches more than once, the last match wins.
            int selectedIndex = -1;
            if (selectedId != null) {
                for (Grade grade : group.getGrades()) {
                    if (selectedId.equals(grade.getId())) {
                        selectedIndex = group.getGrades().indexOf(grade);
                    }
                }
            }

            // notifyDataSetChanged is needed because a recycled holder's grid would otherwise keep
            // drawing the previously bound group.
            gradeAdapter.setGrades(group.getGrades(), selectedIndex);
            gradeAdapter.notifyDataSetChanged();
        }
    }

    //grade单击事件回调接口
    interface OnGradeClickListener {
        void onGradeClick(Grade grade);
    }
}
