/*
 * Backs a list where the user ticks which students to bind, keeping one selection flag per student
 * in an array that runs in step with the student list. Students that already have a relation start
 * flagged and greyed out and cannot be toggled. Clicking any other row flips its flag and that
 * row's select icon in place. Callers read the outcome through getToNeedBindStudent or
 * getToNeedBindStudentIds, which both skip already-related students, so pre-flagged rows never
 * come back as work to do. getView reuses row views through a holder kept in the view tag and
 * trims the bottom padding of the last row.
 */
package com.synolor.common.biz.user.view.login.bind;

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
import com.synolor.common.util.XToast;
import com.synolor.framework.util.DisplayUtil;

import java.util.ArrayList;

public class BindStudentSelectAdapter extends BaseAdapter {

    private ArrayList<Student> students;
    /**
     * Indexed in step with students and sized once from the list given to the constructor; true
     * means ticked, which includes rows that are already related.
     */
    private boolean[] selectedFlags;

    private int descriptionColor;
    private int mainTextColor;
    private int banTextColor;
    private int weakTextColor;

    private int itemPadding;

    public BindStudentSelectAdapter(Context context, ArrayList<Student> students) {
        this.students = students;
        selectedFlags = new boolean[students.size()];
        for (int i = 0; i < selectedFlags.length; i++) {
            // 已有绑定关系的直接设置为选中，置灰
            if (this.students.get(i).isRelation()) {
                selectedFlags[i] = true;
            } else {
                selectedFlags[i] = false;
            }
        }

        // Colours and padding are resolved once here, so each row bind only applies cached ints.
        Resources resources = context.getResources();
        descriptionColor = resources.getColor(R.color.common_description_text);
        mainTextColor = resources.getColor(R.color.common_main_text);
        weakTextColor = resources.getColor(R.color.common_weak_text);
        banTextColor = resources.getColor(R.color.common_ban_text);

        // Six density-independent pixels converted for this context; used as top padding on every
        // row and as bottom padding on all rows but the last.
        itemPadding = DisplayUtil.dp2px(context, 6);
    }

    /**
     * 是否都是已绑定的
     */
    public boolean isAllBind() {
        // An empty list yields true, since no student fails the check.
        for (Student student : students) {
            if (!student.isRelation()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    public ArrayList<Student> getToNeedBindStudent() {
        ArrayList<Student> result = new ArrayList<>();
        // Only rows that are ticked and not already related are returned; e.g. with A related, B
        // ticked and C unticked, the result is just B.
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i] && !students.get(i).isRelation()) {
                result.add(students.get(i));
            }
        }
        return result;
    }

    /**
     * Same filter as getToNeedBindStudent, returning the ids in list order.
     */
    public ArrayList<String> getToNeedBindStudentIds() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i] && !students.get(i).isRelation()) {
                result.add(students.get(i).getId());
            }
        }
        return result;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and given a holder only when no recycled view is offered;
        // recycled rows reuse the holder from their tag and are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.login_bind_student_select_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(viewGroup.getContext(), i);

        // With 3 rows, row 2 gets top padding only and rows 0 and 1 get both, so the list ends
        // without an extra gap.
        if (i == getCount() - 1) {
            convertView.setPadding(convertView.getPaddingLeft(), itemPadding, convertView.getPaddingRight(), 0);
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), itemPadding, convertView.getPaddingRight(), itemPadding);
        }

        return convertView;
    }

    /**
     * One holder per row view; its position field is reset on every bind, so the click listener
     * acts on whatever student the recycled view currently shows.
     */
    public class ViewHolder {
        ImageView avatarImage;
        View avatarMask;
        TextView nameTextView;
        TextView gradeTextView;
        ImageView selectImageView;
        TextView statusTextView;

        int position;

        public void bindViews(View myView) {
            itemView = myView;
            avatarImage = (ImageView) myView.findViewById(R.id.avatarImage);
            avatarMask = myView.findViewById(R.id.avatarMask);
            nameTextView = (TextView) myView.findViewById(R.id.nameTextView);
            gradeTextView = (TextView) myView.findViewById(R.id.gradeTextView);
            selectImageView = (ImageView) myView.findViewById(R.id.selectImageView);
            statusTextView = (TextView) myView.findViewById(R.id.statusTextView);

            // The listener is attached once at inflation; it reads position at click time rather
            // than capturing it.
            itemView.setOnClickListener(clickListener);
        }

        View itemView;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index set by the latest bindData call, so a recycled row toggles
                // the student it now shows.
                Student targetStudent = students.get(position);
                // 已有绑定关系，点击后提示已绑定
                if (targetStudent.isRelation()) {
                    XToast.show(view.getContext(), R.string.login_bind_tips_already_bind, null, 1, 1);
                    return;
                }
                // 更新选中信息
                selectedFlags[position] = !selectedFlags[position];
                // Only this row's icon is updated, with no notifyDataSetChanged, since the flag
                // change affects this row alone.
                selectImageView.setSelected(selectedFlags[position]);
            }
        };

        /**
         * meiId is the adapter position; it must be stored first, because the click listener and
         * the lines below read students and selectedFlags through it.
         */
        public void bindData(Context context, int meiId) {
            position = meiId;
            Student student = students.get(position);
            // Already-related students get the avatar mask, a dimmed name and a disabled select
            // icon, matching their permanent flagged state.
            if (student.isRelation()) {
                avatarMask.setVisibility(View.VISIBLE);
                nameTextView.setTextColor(descriptionColor);
                selectImageView.setEnabled(false);
            } else {
                avatarMask.setVisibility(View.GONE);
                nameTextView.setTextColor(mainTextColor);
                selectImageView.setEnabled(true);
            }
            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar),
                    avatarImage, GlideLoader.DEFAULT_OPTIONS_AVATAR);
            nameTextView.setText(student.getName());
            // A missing grade or an empty grade name falls back to a fixed placeholder in the
            // banned-text colour.
            if (student.getGrade() != null && !TextUtils.isEmpty(student.getGrade().getName())) {
                gradeTextView.setText(student.getGrade().getDisplayName());
                gradeTextView.setTextColor(weakTextColor);
            } else {
                gradeTextView.setText("未设置年级");
                gradeTextView.setTextColor(banTextColor);
            }
            // Restores the tick from the flag array, since a recycled view may still show another
            // row's state.
            selectImageView.setSelected(selectedFlags[position]);

            student.setCurriculumStatusUIInList(statusTextView);
        }
    }
}
