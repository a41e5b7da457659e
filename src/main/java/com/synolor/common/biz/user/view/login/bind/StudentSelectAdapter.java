/*
 * Backs the student picker list, where each row shows an avatar, a name, a grade and a select
 * icon. Selection is kept in a boolean array that runs parallel to the student list. The
 * constructor fills it and StudentItemClickListener flips entries through the row holder. Rows are
 * recycled through a holder stored as the view's tag, and bindData resets every field on each
 * getView call. getSelectedIds turns the flags into the ids to bind, and isAllRelation tells
 * whether every student is already related.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;

import java.util.ArrayList;

/**
 * 绑定时选择学生的列表适配器：显示头像、姓名和年级
 */
public class StudentSelectAdapter extends BaseAdapter
{
    /**
     * The colors are resolved once in the constructor, so bindData does not look them up for each
     * row.
     */
    private int mainTextColor;
    private int descriptionColor;
    private int weakTextColor;
    private int banTextColor;

    /**
     * checked[i] belongs to students.get(i). The array is sized once in the constructor, so the
     * list must not change size afterwards.
     */
    ArrayList<Student> students;
    boolean[] checked;

    public StudentSelectAdapter(Context context, ArrayList<Student> students)
    {
        this.students = students;
        // Already related students start out checked, so their icon appears selected. For example,
        // 3 students with only the middle one related give {false, true, false}. getSelectedIds
        // still leaves related students out.
        checked = new boolean[this.students.size()];
        for (int i = 0; i < checked.length; i++)
        {
            if (this.students.get(i).isRelation())
            {
                checked[i] = true;
            }
            else
            {
                checked[i] = false;
            }
        }
        final Resources res = context.getResources();
        descriptionColor = res.getColor(ColorIds.common_description_text);
        mainTextColor = res.getColor(ColorIds.common_main_text);
        weakTextColor = res.getColor(ColorIds.common_weak_text);
        banTextColor = res.getColor(ColorIds.common_ban_text);
    }

    @Override
    public int getCount()
    {
        return students.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns the position itself, not the Student, so callers must index students
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        StudentItemViewHolder holder;
        // A new row gets a new holder stored as its tag. A recycled row reuses the holder from its
        // tag, together with that holder's click listener.
        if (convertView == null)
        {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.login_bind_student_select_item, parent, false);
            holder = new StudentItemViewHolder();
            holder.initViews(view);
            view.setTag(holder);
            convertView = view;
        }
        else
        {
            holder = (StudentItemViewHolder) convertView.getTag();
        }
        // Binding runs on both paths, so a recycled view does not keep the previous row's mask,
        // colors or selection.
        holder.bindData(parent.getContext(), position);
        return convertView;
    }

    class StudentItemViewHolder
    {
        // 供点击监听访问所属的适配器
        final StudentSelectAdapter adapter = StudentSelectAdapter.this;

        private View itemView;
        ImageView avatarImage;
        View avatarMask;
        TextView nameText;
        TextView gradeText;
        ImageView selectImage;

        int position;

        /**
         * Each holder gets one listener, created with it. The listener reads holder.position at
         * click time instead of a fixed index.
         */
        View.OnClickListener clickListener = new StudentItemClickListener(this);

        void initViews(View view)
        {
            itemView = view;
            avatarImage = view.findViewById(ViewIds.avatarImage);
            avatarMask = view.findViewById(ViewIds.avatarMask);
            nameText = view.findViewById(ViewIds.nameTextView);
            gradeText = view.findViewById(ViewIds.gradeTextView);
            selectImage = view.findViewById(ViewIds.selectImageView);
            itemView.setOnClickListener(clickListener);
        }

        void bindData(Context context, int position)
        {
            this.position = position;
            final Student student = students.get(this.position);
            // A related student gets the avatar mask, the description color for the name and a
            // disabled select icon. Every branch sets all three, so recycled rows are reset.
            if (student.isRelation())
            {
                avatarMask.setVisibility(View.VISIBLE);
                // Each visibility change is also passed to VdsAgent.
                VdsAgent.onSetViewVisibility(avatarMask, View.VISIBLE);
                nameText.setTextColor(descriptionColor);
                selectImage.setEnabled(false);
            }
            else
            {
                avatarMask.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(avatarMask, View.GONE);
                nameText.setTextColor(mainTextColor);
                selectImage.setEnabled(true);
            }
            // The avatar is loaded resized to the avatar dimension, using the shared avatar
            // options.
            GlideLoader.fromContext(context).displayResized(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(CommonResources.image_size_avatar), avatarImage,
                    GlideLoader.avatarOptions);
            nameText.setText(student.getName());
            // A null grade, or a grade with an empty name, shows the fixed placeholder text in the
            // ban color.
            if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName()))
            {
                gradeText.setText("未设置年级");
                gradeText.setTextColor(banTextColor);
            }
            else
            {
                gradeText.setText(student.getGrade().getName());
                gradeText.setTextColor(weakTextColor);
            }
            // The selected state comes from checked rather than from the student, so toggles
            // survive recycling.
            selectImage.setSelected(checked[this.position]);
        }
    }

    /**
     * Returns the ids of rows that are checked and not already related. For example, checked
     * {true, true, false} with row 0 related gives only row 1's id. Returns an empty list when
     * nothing qualifies.
     */
    public ArrayList<String> getSelectedIds()
    {
        final ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < checked.length; i++)
        {
            if (checked[i] && !students.get(i).isRelation())
            {
                ids.add(students.get(i).getId());
            }
        }
        return ids;
    }

    /**
     * Also returns true for an empty list, because the loop finds no unrelated student.
     */
    public boolean isAllRelation()
    {
        for (Student stu : students)
        {
            if (!stu.isRelation())
            {
                return false;
            }
        }
        return true;
    }
}
