/*
 * Backs the student list with one row per student and tracks a single selected row. Each row shows
 * an avatar, a name, a grade and a check image, and the check's selected state mirrors the
 * adapter's selected position. Changing that position redraws the rows. getSelectedStudent returns
 * the chosen student, or null when nothing valid is selected.
 */
package com.synolor.common.biz.user.view.login.choose;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {
    private ArrayList<Student> students;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private int weakTextColor;
    private int banTextColor;

    /**
     * A null list is replaced by an empty one, so getCount and get never see null.
     */
    public StudentAdapter(Context context, ArrayList<Student> list) {
        students = list;
        if (students == null) {
            students = new ArrayList<>();
        }
        selectedPosition = -1;

        Resources resources = context.getResources();
        weakTextColor = resources.getColor(ColorIds.common_weak_text);
        banTextColor = resources.getColor(ColorIds.common_ban_text);
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StudentViewHolder holder;
        // Rows are recycled. A new row is inflated only when none is passed in, and its holder is
        // kept in the view's tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.login_item_choose_student, viewGroup, false);
            holder = new StudentViewHolder();
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (StudentViewHolder) view.getTag();
        }

        // Every bind resets all fields, so a recycled row never keeps the previous student's data
        // or check state.
        holder.bindStudent(viewGroup.getContext(), students.get(i), selectedPosition == i);
        return view;
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, which clears the old check and
     * sets the new one.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * The range check covers both the unset -1 and a stale index. For example, with three
     * students, positions 0 to 2 return a student and position 3 returns null.
     */
    public Student getSelectedStudent() {
        if (selectedPosition >= 0 && selectedPosition < students.size()) {
            return students.get(selectedPosition);
        } else {
            return null;
        }
    }

    private class StudentViewHolder {
        ImageView avatarImage;
        TextView nameView;
        TextView gradeView;
        ImageView selectImage;

        void bindViews(View view) {
            avatarImage = view.findViewById(ViewIds.avatarImage);
            nameView = view.findViewById(ViewIds.nameTextView);
            gradeView = view.findViewById(ViewIds.gradeTextView);
            selectImage = view.findViewById(ViewIds.selectImageView);
        }

        void bindStudent(Context context, Student student, boolean selected) {
            GlideLoader.fromContext(context).displayResized(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(CommonResources.image_size_avatar),
                    avatarImage, GlideLoader.avatarOptions);
            nameView.setText(student.getName());
            // A missing grade, or one with an empty name, shows a placeholder label in the ban
            // color. Otherwise the grade name is shown in the weak text color.
            if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName())) {
                gradeView.setText("未设置年级");
                gradeView.setTextColor(banTextColor);
            } else {
                gradeView.setText(student.getGrade().getName());
                gradeView.setTextColor(weakTextColor);
            }
            selectImage.setSelected(selected);
        }
    }
}
