/*
 * Fills each row of an offline-class list from an OfflineCourseResp: a group·subject title with
 * the class name, the start date, the class time, attendance progress, the teacher name and
 * picture, and a coloured status label with a dot. Text fields fall back to fixed placeholder
 * strings when their source is empty or null. Tapping a row starts OfflineCourseDetailActivity
 * with the whole item under the "classData" extra.
 */
package com.syvatro.live.control.tab.learn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synolor.common.basenew.adapter.CommomLvAdapter;
import com.synolor.common.basenew.adapter.LvViewHolder;
import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.common.network.bean.response.gf.TeacherInfoBean;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.mine.widget.MyCurriculumTitleView;
import com.syvatro.live.control.tab.learn.activity.OfflineCourseDetailActivity;

import java.util.List;

public class OfflineCourseAdapter extends CommomLvAdapter<OfflineCourseResp> {

    public OfflineCourseAdapter(Context context, List<OfflineCourseResp> datas,
                                int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(LvViewHolder holder, OfflineCourseResp item, int position) {
        MyCurriculumTitleView myCurriculumTitleView = holder.getView(R.id.subjectNameAndCurriculumNameView);
        myCurriculumTitleView.setSubjectName(item.getProductGroupName() + "·" + item.getSubjectName());
        myCurriculumTitleView.setCurriculumName(item.getMiniClassName());
        // Only the last row shows the no-more footer.
        if (position == mDataList.size() - 1) {
            holder.setVisible(R.id.tv_noMoreTv, true);
        } else {
            holder.setVisible(R.id.tv_noMoreTv, false);
        }

        // A non-empty value S is shown as "开课日: " followed by S; an empty or null value shows the
        // unscheduled text instead.
        String startDate = !TextUtils.isEmpty(item.getStartDate()) ?
                ("开课日: " + item.getStartDate()) : "开课日: 未排课";
        holder.setText(R.id.tv_startDate, startDate);

        // The range is shown only when both the start and end times are present; if either is
        // missing, the whole range becomes the placeholder.
        String courseTime =
                (!TextUtils.isEmpty(item.getCourseTime()) && !TextUtils.isEmpty(item.getCourseEndTime())) ?
                        (" | 上课时间: " + item.getCourseTime() + "-" + item.getCourseEndTime()) : " | 上课时间: 未安排";
        holder.setText(R.id.tv_course_date, courseTime);

        // Progress is gated by the same time check as the class-time line, not by the counts: with
        // 3 attended of 10 but an empty end time, the row still shows 0/0.
        String progress =
                (!TextUtils.isEmpty(item.getCourseTime()) && !TextUtils.isEmpty(item.getCourseEndTime())) ?
                        ("课程进度: " + item.getAttendanceCourseNumber() + "/" + item.getTotalCourseNumber()) : "课程进度: 0/0";
        holder.setText(R.id.tv_course_progress, progress);

        // The teacher name falls back to the placeholder when the info is missing or its name is
        // empty. The picture is set only when a URL is present, and cleared otherwise.
        ImageView teacherIv = holder.getView(R.id.iv_teacher);
        if (item.getTeacherInfo() != null) {
            TeacherInfoBean teacherInfoBean = item.getTeacherInfo();
            if (!TextUtils.isEmpty(teacherInfoBean.getName())) {
                holder.setText(R.id.tv_teacher, teacherInfoBean.getName());
            } else {
                holder.setText(R.id.tv_teacher, "暂未安排老师");
            }
            if (!TextUtils.isEmpty(teacherInfoBean.getPicUrl())) {
                holder.setImageByUrl(R.id.iv_teacher, teacherInfoBean.getPicUrl());
            } else {
                // Rows are recycled, so the pending Glide request is cleared before the drawable
                // is nulled; otherwise a load started for an earlier row could finish and put that
                // row's picture here.
                Glide.with(mContext).clear(teacherIv);
                teacherIv.setImageDrawable(null);
            }
        } else {
            holder.setText(R.id.tv_teacher, "暂未安排老师");
            Glide.with(mContext).clear(teacherIv);
            teacherIv.setImageDrawable(null);
        }

        // NORMAL students get a label from the class status: STARTED is green, PENDDING_START is
        // yellow and CONPELETE is gray. An empty student status and PREPARE_DROP are both gray.
        // Any other value leaves the label, colour and dot as they were last set on the recycled
        // view.
        String studentStatus = item.getStudentStatus();
        if (studentStatus.equals("NORMAL")) {
            String statusStr = item.getStatus();
            if (statusStr.equals("STARTED")) {
                holder.setText(R.id.tv_course_status, "上课中");
                holder.setTextColor(R.id.tv_course_status, Color.parseColor("#21CC93"));
                holder.setBackgroundRes(R.id.view_status_dot, R.drawable.bg_shape_dot_green);
            } else if (statusStr.equals("PENDDING_START")) {
                holder.setText(R.id.tv_course_status, "待开课");
                holder.setTextColor(R.id.tv_course_status, Color.parseColor("#FFB20D"));
                holder.setBackgroundRes(R.id.view_status_dot, R.drawable.bg_shape_dot_yellow);
            } else if (statusStr.equals("CONPELETE")) {
                holder.setTextColor(R.id.tv_course_status, Color.parseColor("#AAACB6"));
                holder.setText(R.id.tv_course_status, "已结课");
                holder.setBackgroundRes(R.id.view_status_dot, R.drawable.bg_shape_dot_gray);
            }
        } else if (studentStatus.equals("")) {
            holder.setText(R.id.tv_course_status, "已退班");
            holder.setTextColor(R.id.tv_course_status, Color.parseColor("#AAACB6"));
            holder.setBackgroundRes(R.id.view_status_dot, R.drawable.bg_shape_dot_gray);
        } else if (studentStatus.equals("PREPARE_DROP")) {
            holder.setText(R.id.tv_course_status, "预退班");
            holder.setTextColor(R.id.tv_course_status, Color.parseColor("#AAACB6"));
            holder.setBackgroundRes(R.id.view_status_dot, R.drawable.bg_shape_dot_gray);
        }

        // A new listener is set on every bind so the captured item is always the row now shown.
        // putExtra needs OfflineCourseResp to be Serializable or Parcelable.
        holder.getConvertView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(mContext, OfflineCourseDetailActivity.class);
                intent.putExtra("classData", item);
                mContext.startActivity(intent);
            }
        });
    }
}
