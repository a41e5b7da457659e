/*
 * Renders a switch-student list in which the logged-in student's row uses its own layout and every
 * other student uses a shared one. getItemViewType asks AccountManager whether a row's student is
 * the logged-in one. getView then inflates or recycles the matching layout and hands the Student
 * to that layout's holder. The two inner holders cache their child views in the row's tag and fill
 * them from the Student, reading the adapter's colors and count as they do. setData is the single
 * entry for the list and turns null into an empty list.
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

import com.synolor.common.R;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.util.DisplayUtil;

import java.util.ArrayList;

public class SwitchStudentAdapter extends BaseAdapter {

    /**
     * Holds the rows in display order. setData never leaves it null, so getView and getStudent can
     * index it directly, but the field is public and a direct assignment skips that replacement.
     */
    public ArrayList<Student> students;

    /**
     * Both colors are resolved once in the constructor: the weak color for a set grade and the ban
     * color for the "grade not set" text.
     */
    public final int weakTextColor;
    public final int banTextColor;

    /**
     * 15 dp converted to pixels once for this context's density, then used only as the bottom
     * padding of the final ordinary row.
     */
    public final int lastItemBottomPadding;

    public SwitchStudentAdapter(Context context, ArrayList<Student> students) {
        setData(students);
        Resources resources = context.getResources();
        weakTextColor = resources.getColor(R.color.common_weak_text);
        banTextColor = resources.getColor(R.color.common_ban_text);

        lastItemBottomPadding = DisplayUtil.dp2px(context, 15);
    }

    /**
     * Returns false whenever no user is logged in. Otherwise it compares ids with equals against
     * the current account's student id, so a row's type follows the account state at the moment
     * the row is bound.
     */
    public final boolean isLoginStudent(Student student) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return false;
        }
        return student.getId().equals(AccountManager.getInstance().getLoginStudentId());
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Student; callers that need the Student use
        // getStudent.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the logged-in student's row and type 0 marks all others. The list recycles
        // a convertView only into a row of the same type, which keeps the holder casts in getView
        // matching their layouts.
        if (isLoginStudent(students.get(position))) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType, 0 and 1, so each type gets its own
        // pool of recycled views.
        return 2;
    }

    /**
     * A null argument becomes a fresh empty list, so getCount returns 0 and no row is built.
     */
    public void setData(ArrayList<Student> students) {
        this.students = students;
        if (students == null) {
            this.students = new ArrayList<>();
        }
    }

    public Student getStudent(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            StudentItemHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_switch_student_item, parent, false);
                viewHolder = new StudentItemHolder();
                viewHolder.bindViews(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (StudentItemHolder) convertView.getTag();
            }
            viewHolder.bindData(parent.getContext(), students.get(position));

            // Every ordinary row sets its bottom padding, including back to 0, because a recycled
            // view may still carry the extra padding from an earlier time as the last row. With 4
            // students, position 3 gets lastItemBottomPadding and positions 0 to 2 get 0. If the
            // last row is the logged-in student's, no row gets the extra padding.
            int bottomPadding = 0;
            if (getCount() - 1 == position) {
                bottomPadding = lastItemBottomPadding;
            }
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), bottomPadding);
        } else {
            CurrentItemHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_switch_current_item, parent, false);
                viewHolder = new CurrentItemHolder();
                viewHolder.bindViews(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CurrentItemHolder) convertView.getTag();
            }
            viewHolder.bindData(parent.getContext(), students.get(position));
        }
        return convertView;
    }

    /**
     * Inner, not static, so bindData can read the adapter's colors.
     */
    public class StudentItemHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView statusView;
        public TextView gradeView;

        public void bindViews(View convertView) {
            avatarView = convertView.findViewById(R.id.mStudentAvatarIv);
            nameView = convertView.findViewById(R.id.mStudentNameTv);
            statusView = convertView.findViewById(R.id.mStudentCurriculumStatusTv);
            gradeView = convertView.findViewById(R.id.mStudentOtherInfoTv);
        }

        public void bindData(Context context, Student student) {
            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), avatarView, GlideLoader.DEFAULT_OPTIONS_AVATAR);
            nameView.setText(student.getName());

            // The Student sets the status view's text and look itself.
            student.setCurriculumStatusUIInList(statusView);

            // The test reads getName but the display uses getDisplayName. A null grade or empty
            // name shows "未设置年级" (grade not set) in the ban color. Both branches set the color so
            // a recycled view never keeps the other branch's color.
            if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName())) {
                gradeView.setText("未设置年级");
                gradeView.setTextColor(banTextColor);
            } else {
                gradeView.setText(student.getGrade().getDisplayName());
                gradeView.setTextColor(weakTextColor);
            }
        }
    }


    /**
     * Holds the logged-in student's row, which adds a combined grade and city line and a tips
     * view.
     */
    public class CurrentItemHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView statusView;
        public TextView infoView;
        public TextView tipsView;

        public void bindViews(View convertView) {
            avatarView = convertView.findViewById(R.id.mStudentAvatarIv);
            nameView = convertView.findViewById(R.id.mStudentNameTv);
            statusView = convertView.findViewById(R.id.mStudentCurriculumStatusTv);
            infoView = convertView.findViewById(R.id.mStudentOtherInfoTv);
            tipsView = convertView.findViewById(R.id.mOtherStudentTipsTv);
        }

        public void bindData(Context context, Student student) {
            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), avatarView, GlideLoader.DEFAULT_OPTIONS_AVATAR);
            nameView.setText(student.getName());

            // 在课堂状态
            String curriculumStatus = student.getXhStatusString();
            // TextUtils.isEmpty treats null like an empty string, so both hide the status.
            // Visibility is set in both branches because the view may be recycled.
            if (TextUtils.isEmpty(curriculumStatus)){
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(curriculumStatus);
            }

            // Grade text comes first and the city is appended after " | ". Grade display "G" with
            // city "C" gives "G | C". No city gives just "G". No grade gives "未设置年级 | C".
            String otherInfo;
            if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName())){
                otherInfo = "未设置年级";
            } else {
                otherInfo = student.getGrade().getDisplayName();
            }
            if (student.getEnrollCity() != null && !TextUtils.isEmpty(student.getEnrollCity().getCityName())){
                otherInfo += " | " + student.getEnrollCity().getCityName();
            }
            infoView.setText(otherInfo);

            // The tips show only when the list holds more than this one student, that is, when
            // there is someone else to switch to.
            tipsView.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }
}
