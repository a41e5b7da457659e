/*
 * Adapter that fills a student-switch list, binding each row's avatar, name, grade and
 * current-student marker. The constructor reads colors and dp-based paddings once. getView
 * inflates a row or reuses one, keeping a StudentViewHolder in the view's tag, binds the student,
 * then gives the first and last rows extra padding. The row whose student id equals the logged-in
 * session's student id gets the highlighted background, white text and a flag in place of the
 * switch label. setStudents swaps the list and turns null into an empty list.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutIds;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.util.ScreenUtils;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {
    private int selectedNameColor;
    private int mainTextColor;

    private int selectedGradeColor;
    private int weakTextColor;

    private int banTextColor;

    private ArrayList<Student> students;

    /**
     * Pixel sizes converted from dp in the constructor and shared by every row.
     */
    private int itemPadding;
    private int firstItemTopPadding;
    private int itemBottomPadding;
    private int lastItemBottomPadding;


    /**
     * setStudents runs first so students is never null. Colors and paddings are read only here, so
     * a density or theme change needs a new adapter.
     */
    public StudentAdapter(Context context, ArrayList<Student> students_) {
        setStudents(students_);

        Resources r = context.getResources();
        selectedNameColor = 0xFFFFFFFF;
        mainTextColor = r.getColor(ColorIds.common_main_text);

        selectedGradeColor = 0xFFFFFFFF;
        weakTextColor = r.getColor(ColorIds.common_weak_text);
        banTextColor = r.getColor(ColorIds.common_ban_text);

        itemPadding = ScreenUtils.dpToPx(context, 2f);
        firstItemTopPadding = ScreenUtils.dpToPx(context, 11f);
        itemBottomPadding = ScreenUtils.dpToPx(context, 2f);
        lastItemBottomPadding = ScreenUtils.dpToPx(context, 24f);
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the Student; use getStudent for the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.user_switch_student_item, parent, false);
            viewHolder = new StudentViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already holds its holder in the tag, so findViewById runs once per
            // inflated row, not once per bind.
            viewHolder = (StudentViewHolder) convertView.getTag();
        }
        Student student = students.get(position);
        viewHolder.bindData(parent.getContext(), student, position);

        // Top padding is 11dp for row 0 and 2dp elsewhere; bottom padding is 24dp for the last row
        // and 2dp elsewhere. With a single student, row 0 gets 11dp top and 24dp bottom. Left and
        // right padding keep the layout's values.
        convertView.setPadding(convertView.getPaddingLeft(), position == 0 ? firstItemTopPadding : itemPadding, convertView.getPaddingRight(), getCount() - 1 == position ? lastItemBottomPadding : itemBottomPadding);
        return convertView;
    }

    /**
     * Keeps the given list by reference and does not call notifyDataSetChanged, so the caller must
     * do that to redraw.
     */
    public void setStudents(ArrayList<Student> students_) {
        students = students_;
        if (students == null)
            students = new ArrayList<>();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public Student getStudent(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class StudentViewHolder {
        View itemView;
        ImageView avatarImage;
        TextView nameText;
        TextView gradeText;
        ImageView currentFlagImage;
        TextView switchText;

        void bindViews(View v) {
            // itemView is the bgLayout child, so background changes land on it while getView pads
            // the row root.
            itemView = v.findViewById(ViewIds.bgLayout);
            avatarImage = (ImageView) v.findViewById(ViewIds.avatarImage);
            nameText = (TextView) v.findViewById(ViewIds.nameTextView);
            gradeText = (TextView) v.findViewById(ViewIds.gradeTextView);
            currentFlagImage = (ImageView) v.findViewById(ViewIds.currentFlagImageView);
            switchText = (TextView) v.findViewById(ViewIds.switchBtnTextView);
        }

        void bindData(Context context, Student student, int position) {
            boolean isCurrentStudent = isCurrentStudent(student);
            GlideLoader.fromContext(context).displayResized(student.getPortraitUrl(), context.getResources().getDimensionPixelSize(CommonResources.image_size_avatar), avatarImage, GlideLoader.avatarOptions);
            nameText.setText(student.getName());

            // A null grade or an empty grade name shows the fixed label; the same test picks the
            // grade color for non-current rows.
            if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName()))
                gradeText.setText("未设置年级");
            else
                gradeText.setText(student.getGrade().getName());

            // Both branches set the background, flag and switch visibility, and both text colors,
            // because a recycled row may still show the other state.
            if (isCurrentStudent) {
                itemView.setBackgroundResource(DrawableIds.switch_studnet_current_bg);
                currentFlagImage.setVisibility(View.VISIBLE);
                switchText.setVisibility(View.GONE);
                // Reports the same visibility change to VdsAgent right after it is applied.
                VdsAgent.onSetViewVisibility(switchText, View.GONE);

                nameText.setTextColor(selectedNameColor);
                gradeText.setTextColor(selectedGradeColor);
            } else {
                itemView.setBackgroundResource(DrawableIds.switch_studnet_other_bg);
                currentFlagImage.setVisibility(View.GONE);
                switchText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(switchText, View.VISIBLE);

                nameText.setTextColor(mainTextColor);
                // An unset grade is drawn in banTextColor and a set grade in weakTextColor; the
                // current row uses white either way.
                if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName()))
                    gradeText.setTextColor(banTextColor);
                else
                    gradeText.setTextColor(weakTextColor);
            }
        }
    }

    /**
     * Returns false when no one is logged in, so no row is marked. Otherwise it compares with
     * equals on the student's id, which throws if that id is null.
     */
    private boolean isCurrentStudent(Student student) {
        if (!UserSession.getInstance().isLoggedIn())
            return false;
        return student.getId().equals(UserSession.getInstance().getStudentId());
    }
}
