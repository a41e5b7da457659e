/*
 * Holds a three-tab pager of course lists, one per STARTED, PENDDING_START and CONPELETE status,
 * for a RecyclerView row. bindData builds three ChildRecyclerViews and their adapters on the first
 * call and only refreshes their data on later calls. It then sets a new PagerAdapter over the same
 * views and wires the tab strip to switch pages. filterByTab picks one status, stamps parsed
 * times, sorts, and fills in teacher info. currentRecyclerView tracks the list of the selected
 * tab.
 */
package com.syvatro.live.control.tab.learn.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.common.network.bean.response.gf.TeacherInfoBean;
import com.synolor.common.widget.gf.sticky.ChildRecyclerView;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.CourseTypeTabView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabLearnContentViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    /**
     * These two lists are index-aligned: entry i of each belongs to tab i, from 0 to 2.
     */
    public final List<ChildRecyclerView> childRecyclerViews = new ArrayList<>();
    public final List<TabLearnCouseListRvAdapter> courseAdapters = new ArrayList<>();
    public final CourseTypeTabView courseTypeTabView;
    public final ViewPager viewPager;
    public final LinearLayout rootLayout;
    public ChildRecyclerView currentRecyclerView;

    public TabLearnContentViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        viewPager = itemView.findViewById(R.id.view_pager);
        courseTypeTabView = itemView.findViewById(R.id.course_typ_tab_view);
        rootLayout = itemView.findViewById(R.id.ll_root);
    }

    public void bindData(List<OfflineCourseResp> courseList) {
        // Every bind resets both the tab strip and the pager to the first tab.
        courseTypeTabView.setSelectStudying();
        viewPager.setCurrentItem(0);

        // The list is empty only on the first bind of this holder; the views and adapters are
        // created once and reused on rebinds.
        if (childRecyclerViews.size() == 0) {
            for (int i = 0; i < 3; i++) {
                ChildRecyclerView recyclerView = new ChildRecyclerView(viewPager.getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                List<OfflineCourseResp> tabCourses = filterByTab(courseList, i);
                // The third argument is true when this tab has no courses, and i passes the tab
                // index.
                TabLearnCouseListRvAdapter adapter = new TabLearnCouseListRvAdapter(BaseApplication.getContext(), tabCourses, tabCourses.size() == 0, i);
                recyclerView.setAdapter(adapter);
                courseAdapters.add(adapter);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Outsets are in raw pixels: 10 on each side of every item.
                        outRect.top = 10;
                        outRect.bottom = 10;
                        outRect.right = 10;
                        outRect.left = 10;
                    }
                });
                childRecyclerViews.add(recyclerView);
            }
        } else {
            for (int i = 0; i < courseAdapters.size(); i++) {
                List<OfflineCourseResp> tabCourses = filterByTab(courseList, i);
                courseAdapters.get(i).refreshData(tabCourses, tabCourses.size() == 0);
            }
        }
        // After the reset above, the index is 0, so this is the first tab's list.
        currentRecyclerView = childRecyclerViews.get(viewPager.getCurrentItem());

        // A fresh PagerAdapter is set on every bind over the same three views, so no view is
        // created twice.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ChildRecyclerView view = childRecyclerViews.get(position);
                // If the view is still a child of this container, it is removed first, because
                // adding a view that already has a parent throws.
                if (container == view.getParent()) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                // Fixed at three, matching the three lists built above.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
        viewPager.setCurrentItem(0);
        // The listener captures this bind's courseList, and each tab change re-filters it and
        // refreshes that tab's adapter.
        courseTypeTabView.setOnLearnTabChangeListener(new CourseTypeTabView.OnCourseTypeTabChangeListener() {
            @Override
            public void onTabChange(int tabPosition) {
                viewPager.setCurrentItem(tabPosition);
                currentRecyclerView = childRecyclerViews.get(tabPosition);
                List<OfflineCourseResp> tabCourses = filterByTab(courseList, tabPosition);
                TabLearnCouseListRvAdapter adapter = courseAdapters.get(tabPosition);
                adapter.refreshData(tabCourses, tabCourses.size()==0);
            }
        });
    }

    /**
     * Mutates the items it keeps by setting productVersion2, time and endTime, and it may attach a
     * TeacherInfoBean. The same objects are shared with the other tabs' lists.
     */
    public final List<OfflineCourseResp> filterByTab(List<OfflineCourseResp> courseResps, int tabPosition) {
        List<OfflineCourseResp> filterList = new ArrayList<>();
        // Any tab position other than 0 to 2 keeps STARTED.
        String status = "STARTED";
        if (tabPosition == 0) {
            status = "STARTED";
        } else if (tabPosition == 1) {
            status = "PENDDING_START";
        } else if (tabPosition == 2) {
            status = "CONPELETE";
        }
        for (OfflineCourseResp courseResp : courseResps) {
            // Items with an empty status are skipped, as are items whose status differs from the
            // tab's.
            if (TextUtils.isEmpty(courseResp.getStatus())) {
                continue;
            }
            if (!courseResp.getStatus().equals(status)) {
                continue;
            }
            if (!TextUtils.isEmpty(courseResp.getProductVersion())) {
                // A non-numeric productVersion throws NumberFormatException out of this method,
                // since only ParseException is caught below.
                courseResp.setProductVersion2(Integer.parseInt(courseResp.getProductVersion()));
            }
            // A missing date falls back to a fixed default. The start and end both use the course
            // time, so a start date D with time 19:00 gives "D 19:00"; with no course time, it
            // gives "D 00:00".
            String startDate = TextUtils.isEmpty(courseResp.getStartDate()) ?
                    "2020-08-01" : courseResp.getStartDate();
            String startTime, endTime;
            String endDate = TextUtils.isEmpty(courseResp.getEndDate()) ?
                    "2020-08-10" : courseResp.getEndDate();
            if (!TextUtils.isEmpty(courseResp.getCourseTime())) {
                startTime = startDate + " " + courseResp.getCourseTime();
                endTime = endDate + " " + courseResp.getCourseTime();
            } else {
                startTime = startDate + " " + "00:00";
                endTime = endDate + " " + "00:00";
            }

            // Strings must match "yyyy-MM-dd HH:mm" in the default time zone. The add is inside
            // the try, so an item that fails to parse is dropped rather than ending the filter.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date tDate, tEndTime;
            try {
                tDate = simpleDateFormat.parse(startTime);
                tEndTime = simpleDateFormat.parse(endTime);
                courseResp.setTime(tDate.getTime());
                courseResp.setEndTime(tEndTime.getTime());
                filterList.add(courseResp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The finished tab sorts by productVersion2 descending, then by quarter with D first and A
        // last, then by end time newest first. For example, versions 3 and 2 put 3 first, and
        // equal versions with quarters A and D put D first. Other tabs sort by start time
        // ascending.
        if (tabPosition == 2) {
            Collections.sort(filterList, new Comparator<OfflineCourseResp>() {
                @Override
                public int compare(OfflineCourseResp o1, OfflineCourseResp o2) {
                    int result = Integer.compare(o2.getProductVersion2(), o1.getProductVersion2());
                    if (result != 0) {
                        return result;
                    }
                    Map<String, Integer> termOrder = new HashMap<>();
                    termOrder.put("D", 1);
                    termOrder.put("C", 2);
                    termOrder.put("B", 3);
                    termOrder.put("A", 4);
                    result = Integer.compare(termOrder.get(o1.getProductQuarter()), termOrder.get(o2.getProductQuarter()));
                    if (result != 0) {
                        return result;
                    }
                    return Long.compare(o2.getEndTime(), o1.getEndTime());
                }
            });
        } else {
            Collections.sort(filterList, new Comparator<OfflineCourseResp>() {
                @Override
                public int compare(OfflineCourseResp o1, OfflineCourseResp o2) {
                    return Long.compare(o1.getTime(), o2.getTime());
                }
            });
        }
        // A TeacherInfoBean is built only when none exists and a flat teacher name is present, and
        // sex is copied only when non-empty. With no picture URL set, the row's adapter has a name
        // but no image to load.
        for (OfflineCourseResp resp: filterList) {
            if (resp.getTeacherInfo() == null && !TextUtils.isEmpty(resp.getTeacherName())) {
                TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
                teacherInfoBean.setName(resp.getTeacherName());
                if(!TextUtils.isEmpty(resp.getSex())){
                    teacherInfoBean.setSex(resp.getSex());
                }
                resp.setTeacherInfo(teacherInfoBean);
            }
        }
        return filterList;
    }

    /**
     * Null until bindData has run once.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return currentRecyclerView;
    }
}
