/*
 * Lays out a fixed two-row list for the learning tab. Row 0 is a header with a live-course banner,
 * a calendar-driven list of the day's courses and a schedule link. Row 1 is a content holder that
 * receives the offline course list and supplies the child RecyclerView used for nested scrolling.
 * setLiveData replaces liveCourseList and rebinds both rows. The header then keeps courses with
 * status 20, 25 or 30 that start within thirty minutes of now and picks one for the banner. The
 * calendar callback matches each offline course to a live course through findLiveCourseResp, using
 * the mini-class course id.
 */
package com.syvatro.live.control.tab.learn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.gf.StudentLiveCourseResp;
import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.common.widget.gf.sticky.ChildRecyclerView;
import com.synolor.common.widget.gf.sticky.INestedParentAdapter;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.activity.CurriculumScheduleActivity;
import com.syvatro.live.control.tab.learn.live.LiveCourseActivity;
import com.syvatro.live.control.tab.learn.widget.LearnCalendarView;
import com.syvatro.live.control.tab.learn.widget.TodayCourseItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TabLearnRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements INestedParentAdapter {
    public Context context;
    /**
     * Starts empty, and setLiveData clears and refills this same list instead of replacing it.
     */
    public List<StudentLiveCourseResp> liveCourseList = new ArrayList<>();
    /**
     * The adapter never copies this list; the same reference goes to the content holder and to
     * every TodayCourseItemView.
     */
    public List<OfflineCourseResp> offlineCourseList;
    /**
     * Holds the holder from the most recent header bind, so it is null until row 0 has been bound
     * once.
     */
    public TabLearnHeadViewHolder headViewHolder;
    /**
     * Holds the holder from the most recent content bind; getCurrentChildRecyclerView relies on it
     * being null before that first bind.
     */
    public TabLearnContentViewHolder contentViewHolder;
    public TabLearnRvAdapter.OnIsClickListener clickListener;

    public TabLearnRvAdapter(Context context, List<OfflineCourseResp> offlineCourseList) {
        this.context = context;
        this.offlineCourseList = offlineCourseList;
    }

    @Override
    public int getItemCount() {
        // The count is always two, whatever the data, so the content row is created even when the
        // offline list is empty.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to header type 0 and every other position maps to content type 1, which
        // onCreateViewHolder and onBindViewHolder both branch on.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_learn_top_view, parent, false);
            return new TabLearnHeadViewHolder(itemView);
        } else {
            return new TabLearnContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itab_learn_content_view, parent, false), context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            headViewHolder = (TabLearnHeadViewHolder) holder;
            // With no live data, the banner is hidden by the else branch further down.
            if (liveCourseList != null && liveCourseList.size() > 0) {
                List<StudentLiveCourseResp> criculumdevelopList = new ArrayList<>();
                List<StudentLiveCourseResp> learningList = new ArrayList<>();
                List<StudentLiveCourseResp> willLearningList = new ArrayList<>();
                for (int i = 0; i < liveCourseList.size(); i++) {
                    StudentLiveCourseResp resp = liveCourseList.get(i);
                    String courseDate = resp.getCourseDate() + " " + resp.getCourseTime();
                    // The pattern expects the course date and time joined by a space, such as
                    // yyyy-MM-dd HH:mm. If the pair cannot be parsed, the ParseException is
                    // printed and that course is skipped.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    if (resp.getStatus() == 20 || resp.getStatus() == 25 || resp.getStatus() == 30) {
                        try {
                            Date date = sdf.parse(courseDate);
                            long times = date.getTime();
                            // only courses starting within half an hour of now
                            if ((System.currentTimeMillis() + (60 * 1000 * 30) >= times) && (System.currentTimeMillis() - (60 * 1000 * 30) <= times)) {
                                if (resp.getStatus() == 20) {
                                    criculumdevelopList.add(resp);
                                }
                                if (resp.getStatus() == 25) {
                                    learningList.add(resp);
                                }
                                if (resp.getStatus() == 30) {
                                    willLearningList.add(resp);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Status 20 takes priority over 25, and 25 over 30; within a bucket, the first
                // match in liveCourseList order wins. data is never null past this check, because
                // at least one bucket is non-empty.
                if (criculumdevelopList.size() > 0 || learningList.size() > 0 || willLearningList.size() > 0) {
                    headViewHolder.mLlive.setVisibility(View.VISIBLE);
                    StudentLiveCourseResp data = null;
                    if (criculumdevelopList.size() > 0) {
                        data = criculumdevelopList.get(0);
                    } else if (learningList.size() > 0) {
                        data = learningList.get(0);
                    } else if (willLearningList.size() > 0) {
                        data = willLearningList.get(0);
                    }

                    StringBuilder sb = new StringBuilder("直播课【");
                    sb.append(data.getMiniClassName() + "】");
                    sb.append("在 ");
                    sb.append(data.getCourseDate() + " " + data.getCourseTime());
                    sb.append(" 开始，请立即前往  ");
                    SpannableString spannableString = new SpannableString(sb.toString());
                    int color1 = Color.parseColor("#232533");
                    int color2 = Color.parseColor("#FF3232");
                    int length1 = 0;
                    int length2 = length1;
                    // Span offsets track the text exactly: 4 characters for the opening bracket
                    // part, then the name, then 3 for the closing part. For the name AB, the first
                    // span covers [0,9); a 16-character date-time gives [9,25), " 开始，请" gives
                    // [25,30) and "立即前往  " gives [30,36). 36 is the full text length.
                    // String.valueOf turns a null name into "null", the same text that sb.append
                    // produced.
                    length1 = length1 + "直播课【".length() + String.valueOf(data.getMiniClassName()).length() + "】在 ".length();
                    setSpan(spannableString, color1, length2, length1);
                    length2 = length1;
                    length1 = length1 + (data.getCourseDate() + " " + data.getCourseTime()).length();
                    setSpan(spannableString, color2, length2, length1);
                    length2 = length1;
                    length1 = length1 + " 开始，请".length();
                    setSpan(spannableString, color1, length2, length1);
                    length2 = length1;
                    length1 = length1 + "立即前往  ".length();
                    setSpan(spannableString, color2, length2, length1);
                    Drawable mDrawable = context.getResources().getDrawable(R.drawable.icon_arrow_to_live_course);
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());// 必须设置图片大小，否则不显示
                    // The image covers only the last character, the second trailing space, so the
                    // arrow icon ends the banner and overlaps the end of the last coloured span.
                    spannableString.setSpan(new ImageSpan(mDrawable, ImageSpan.ALIGN_CENTER), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                    headViewHolder.mTvLiveDesc.setText(spannableString);
                    // data is reassigned above, so the lambda needs this effectively-final copy.
                    StudentLiveCourseResp finalData = data;
                    headViewHolder.mTvLiveDesc.setOnClickListener((view) -> startLiveCourse(finalData, view));

                } else {
                    headViewHolder.mLlive.setVisibility(View.GONE);
                }
            } else {
                headViewHolder.mLlive.setVisibility(View.GONE);
            }

            // The refresh listener is attached again each time the header is bound.
            headViewHolder.mLearnCalendarView.setData(true);
            headViewHolder.mLearnCalendarView.setOnCalendarViewRefreshListener(new LearnCalendarView.OnCalendarViewRefreshListener() {
                @Override
                public void onListener(@Nullable List<? extends OfflineCourseResp> courseRespList) {

                    // A null or empty result shows the tips view and hides the course rows.
                    if (courseRespList != null && courseRespList.size() > 0) {
                        headViewHolder.mCommonTipsView.setVisibility(View.GONE);
                        headViewHolder.mLlContent.setVisibility(View.VISIBLE);
                        // Clears the rows from the previous callback so repeated refreshes do not
                        // stack duplicate items.
                        headViewHolder.mLlContent.removeAllViews();

                        for (OfflineCourseResp bean : courseRespList) {
                            // Turns HH:mm into a sortable integer by dropping the colon: 09:30
                            // becomes 930 and 14:05 becomes 1405. A missing time becomes 0, and
                            // any other non-digit character makes parseInt throw
                            // NumberFormatException.
                            String replace = TextUtils.isEmpty(bean.getCourseTime()) ? "00:00" : bean.getCourseTime();
                            replace = replace.replace(":", "");
                            int integer = Integer.parseInt(replace);
                            bean.setCourseTime2(integer);
                        }

                        // Sorts the callback's own list in place in ascending order. For
                        // zero-padded times this numeric order matches clock order, and the stable
                        // sort keeps equal times in their incoming order.
                        Collections.sort(courseRespList, new Comparator<OfflineCourseResp>() {
                            @Override
                            public int compare(@NonNull OfflineCourseResp t0, @NonNull OfflineCourseResp t1) {
                                return Integer.compare(t0.getCourseTime2(), t1.getCourseTime2());
                            }
                        });


                        for (int j = 0; j < courseRespList.size(); j++) {
                            TodayCourseItemView todayCourseItemView = new TodayCourseItemView(context);
                            // Every item view receives the full offline list, not just its own
                            // course.
                            todayCourseItemView.setCourseList(offlineCourseList);

                            StudentLiveCourseResp studentLiveCourseResp = null;
                            // The live counterpart is looked up only when live data exists;
                            // otherwise setData receives null.
                            if (liveCourseList != null && liveCourseList.size() > 0) {
                                studentLiveCourseResp = findLiveCourseResp(courseRespList.get(j).getMiniClassCourseId());
                            }
                            todayCourseItemView.setData(courseRespList.get(j), studentLiveCourseResp);
                            headViewHolder.mLlContent.addView(todayCourseItemView);
                            todayCourseItemView.setOnTodayCourseItemViewClickListener(() -> RxBus.getInstance().post(new RxEvents.ClickMsgEvent()));
                        }
                    } else {
                        headViewHolder.mCommonTipsView.setVisibility(View.VISIBLE);
                        headViewHolder.mLlContent.setVisibility(View.GONE);
                    }
                }
            });

            // Posts the click event before opening the schedule screen, the same event that
            // today's course items post.
            headViewHolder.mllSchedule.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    RxBus.getInstance().post(new RxEvents.ClickMsgEvent());
                    CurriculumScheduleActivity.start(context);
                }
            });
        } else {
            contentViewHolder = (TabLearnContentViewHolder) holder;
            // The content row just forwards the shared offline list, which is rebound whenever
            // notifyDataSetChanged runs.
            contentViewHolder.bindData(offlineCourseList);
        }
    }

    /**
     * Builds the title from the class name and lesson number: name AB with number 3 gives AB第3讲.
     * The title goes to LiveCourseActivity along with the course id.
     */
    private void startLiveCourse(StudentLiveCourseResp liveCourseItemBean, View v) {
        StringBuilder sb = new StringBuilder();
        sb.append(liveCourseItemBean.getMiniClassName());
        sb.append("第").append(liveCourseItemBean.getCourseNum()).append("讲");
        LiveCourseActivity.start(context, liveCourseItemBean.getMiniClassCourseId(), sb.toString());
    }

    /**
     * Colours the half-open range [length1, length2). The exclusive flags keep text inserted at
     * either edge uncoloured.
     */
    public final void setSpan(SpannableString s, int color, int length1, int length2) {
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        s.setSpan(redSpan, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * data must not be null, because addAll throws NullPointerException on null.
     * notifyDataSetChanged rebinds both rows, so the banner and the calendar matching are
     * recomputed.
     */
    public void setLiveData(List<StudentLiveCourseResp> data) {
        this.liveCourseList.clear();
        this.liveCourseList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null until the content row has been bound; after that it delegates to that
        // holder.
        return contentViewHolder == null ? null : contentViewHolder.getCurrentChildRecyclerView();
    }

    public void setOnIsClickListener(TabLearnRvAdapter.OnIsClickListener onIsClickListener) {
        this.clickListener = onIsClickListener;
    }

    /**
     * Each lookup is logged at error level. The method scans liveCourseList in order and returns
     * the first course whose id equals the argument, or null if none does. A live course with a
     * null id throws during the scan.
     */
    public final StudentLiveCourseResp findLiveCourseResp(String miniClassCourseId) {
        Log.e("tablearn", "onListener getLiveCourseResp miniClassCourseId: " + miniClassCourseId);
        if (liveCourseList != null && liveCourseList.size() > 0) {
            for (int j = 0; j < liveCourseList.size(); j++) {
                StudentLiveCourseResp bean = liveCourseList.get(j);
                if (bean.getMiniClassCourseId().equals(miniClassCourseId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public interface OnIsClickListener{
        void onClick();
    }
}
