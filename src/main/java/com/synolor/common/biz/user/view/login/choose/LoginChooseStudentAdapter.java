/*
 * Backs a single-choice student list in which at most one row shows as selected. The chosen index
 * lives in selectedPosition, with -1 meaning none. changeSelected stores a new index and asks the
 * list to rebind, and getView marks only the row whose index matches. getSelectedStudent turns the
 * index back into a Student, returning null when no valid row is chosen.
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

import com.synolor.common.R;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;

import java.util.ArrayList;

/**
 * 选择学生Adapter
 */
public class LoginChooseStudentAdapter extends BaseAdapter {

    private ArrayList<Student> students;
    private int selectedPosition = -1;

    private int weakTextColor;
    private int banTextColor;

    public LoginChooseStudentAdapter(Context context, ArrayList<Student> students) {
        this.students = students;
        // A null list is replaced with an empty one, so getCount and getView never dereference
        // null.
        if (this.students == null) {
            this.students = new ArrayList<>();
        }
        this.selectedPosition = -1;

        Resources resources = context.getResources();
        weakTextColor = resources.getColor(R.color.common_weak_text);
        banTextColor = resources.getColor(R.color.common_ban_text);
    }

    /**
     * 修改选中项
     */
    public void changeSelected(int selectedIndex) {
        // notifyDataSetChanged makes every visible row rebind, clearing the old tick and setting
        // the new one; any index is accepted, and one outside the list leaves no row ticked.
        selectedPosition = selectedIndex;
        notifyDataSetChanged();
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

    /**
     * 获取当前选中的学生
     */
    public Student getSelectedStudent() {
        // Covers both the initial -1 and an index past the end; e.g. 5 in a 3-item list gives
        // null.
        if (selectedPosition >= 0 && selectedPosition < students.size()) {
            return students.get(selectedPosition);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.login_item_choose_student, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Selection is passed as a boolean computed on each call, so recycled rows never keep a
        // stale tick.
        viewHolder.bindData(viewGroup.getContext(), students.get(i), selectedPosition == i);
        return view;
    }

    public class ViewHolder {
        ImageView avatarImage;
        TextView nameTextView;
        TextView gradeTextView;
        ImageView selectImageView;
        TextView statusTextView;

        public void bindViews(View myView) {
            avatarImage = (ImageView) myView.findViewById(R.id.avatarImage);
            nameTextView = (TextView) myView.findViewById(R.id.nameTextView);
            gradeTextView = (TextView) myView.findViewById(R.id.gradeTextView);
            selectImageView = (ImageView) myView.findViewById(R.id.selectImageView);
            statusTextView = (TextView) myView.findViewById(R.id.statusTextView);
        }

        public void bindData(Context context, Student student, boolean isSelected) {
            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar),
                    avatarImage, GlideLoader.DEFAULT_OPTIONS_AVATAR);
            nameTextView.setText(student.getName());
            // A null grade or an empty display name shows a placeholder in the banned-text colour
            // instead.
            if (student.getGrade() != null && !TextUtils.isEmpty(student.getGrade().getDisplayName())) {
                gradeTextView.setText(student.getGrade().getDisplayName());
                gradeTextView.setTextColor(weakTextColor);
            } else {
                gradeTextView.setText("未设置年级");
                gradeTextView.setTextColor(banTextColor);
            }
            selectImageView.setSelected(isSelected);

            student.setCurriculumStatusUIInList(statusTextView);
        }
    }

}
