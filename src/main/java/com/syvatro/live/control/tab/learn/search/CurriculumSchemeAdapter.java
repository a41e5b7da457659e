/*
 * Lists the students tied to the logged-in account between a header row and a footer row, so the
 * user can switch to one of them. The header inflated here shows the account's name and how many
 * students are listed. The footer wraps whatever view was given to setFooterView. Each middle row
 * shows one student with a switch button that passes the student and its list index to the
 * registered OnItemClickListener. Position 0 is the header, the last position is the footer, and
 * position p shows student index p - 1. setData only swaps the list and sends no change
 * notification.
 */
package com.syvatro.live.control.tab.learn.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class CurriculumSchemeAdapter extends RecyclerView.Adapter {

    public final int headerType = 1;

    public final int footerType = 2;

    public final int contentType = 3;

    public ArrayList<Student> students = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    public View footerView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.curriculum_scheme_header_view, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            return headerViewHolder;
        } else if (viewType == footerType) {
            // Wraps the single footerView instance, which must be set through setFooterView before
            // this row is created, because a ViewHolder needs a non-null item view.
            FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
            return footerViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_curriculum_scheme_item, parent, false);
            StudentViewHolder contentViewHolder = new StudentViewHolder(view);
            return contentViewHolder;
        }
    }

    //告诉recyclerview每一个item是什么类型
    @Override
    public int getItemViewType(int position) {
        if(isHeader(position))return headerType;
        else if (isFooter(position)) return footerType;
        else return contentType;
    }

    //告诉recyclerview一共有多少条数据
    @Override
    public int getItemCount() {
        // Two fixed rows plus one per student; with a null list only the header and footer remain.
        // For example, three students give five positions.
        if (students != null) {
            return 2 + students.size();
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 如果头部 或者尾部的 不需要绑定
        if (!isHeader(position) && !isFooter(position)){
            // The header at 0 shifts every student down by one, so position p binds students index
            // p - 1.
            if (holder instanceof StudentViewHolder) {
                ((StudentViewHolder) holder).setViewsContent(position-1);
            }
        }

    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so rows already shown are
     * not redrawn by this call.
     */
    public void setData(ArrayList<Student> students) {
        this.students = students;
    }

    /**
     * 判断是否头部
     */
    public final boolean isHeader(int position) {
        if (position < 1) return true;
        return false;
    }

    /**
     * 判断是否尾部
     */
    public final boolean isFooter(int position) {
        // True only for the last position, getItemCount() - 1; with five positions, position 4 is
        // the footer. getItemViewType checks the header first, so with no students position 0 is
        // the header and position 1 the footer.
        if (getItemCount() - position <= 1) return true;
        return false;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView mInClassNum;
        public TextView mLoginNameTv;
        public View mWhiteLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mInClassNum = itemView.findViewById(R.id.mInClassNum);
            mLoginNameTv = itemView.findViewById(R.id.login_name_tv);
            mWhiteLayout = itemView.findViewById(R.id.rl_white_style);
            // The name line is filled only while a user is logged in; header text is set only in
            // this constructor and never rebound, so it reflects the login state when the holder
            // was created.
            if (AccountManager.getInstance().hasUserLogined()){
                mLoginNameTv.setText(AccountManager.getInstance().getLoginStudent() != null
                        && !TextUtils.isEmpty(AccountManager.getInstance().getLoginStudent().getName()) ?
                        AccountManager.getInstance().getLoginStudent().getName()+"(暂无在读课程)"
                        : "");
            }
            // The count is read once, when the header holder is created, so a later setData does
            // not change this text unless a new header holder is built.
            mInClassNum.setText("你当前登录的手机号码名下有" + students.size() + "位学生有在读课程,可选择切换学生登录");
        }
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder{

        public ImageView photoIv;
        public TextView nameTv;
        public TextView gradeTv;
        public TextView switchBtn;
        public StudentViewHolder(View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.user_photo_iv);
            nameTv = itemView.findViewById(R.id.user_name_tv);
            gradeTv = itemView.findViewById(R.id.user_grade_tv);
            switchBtn = itemView.findViewById(R.id.switchBtnTextView);
        }

        public void setViewsContent(int position) {
            final Student student = students.get(position);
            // A new listener is attached on every bind, so a recycled row reports its current
            // student and index.
            switchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(student, position);
                    }

                }
            });
            Context context = itemView.getContext();
            // The last student row gets bottom padding and the rounded-bottom background that
            // close the block. Every other row resets the bottom padding to 0 and uses the plain
            // background, because a recycled holder keeps whatever its previous bind set.
            if (position == students.size() -1) {
                //如果是最后一个设置底部
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), DisplayUtil.dp2px(context, 16.5f));
                itemView.setBackgroundResource(R.drawable.bg_bottom_gray_circle_shape);
            } else {
                //如果不是最后一个设置中间
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), 0);
                itemView.setBackgroundResource(R.color.bg_scheme_bg_default);
            }

            nameTv.setText(student.getName());
            // Shows an empty grade when the student has no grade or the grade's name is empty.
            gradeTv.setText(student.getGrade() != null && !TextUtils.isEmpty(student.getGrade().getName()) ? student.getGrade().getName() : "");

            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), photoIv,
                    GlideLoader.DEFAULT_OPTIONS_AVATAR);
        }
    }

    /**
     * Callback for the switch button; position is the index in the student list, not the adapter
     * position.
     */
    public interface OnItemClickListener{

        void onItemClick(Student student, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
