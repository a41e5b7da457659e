/*
 * Builds and drives the learn tab card: bindViews inflates tab_learn_card and wires its views,
 * then showFeed and showCurriculum, the LearnDataView callbacks, switch sections between list,
 * empty image and entry links. The task list is a vertical RecyclerView backed by a lazily created
 * DynamicAdapter that is reused across feeds and dropped when the feed is null. Both entry views
 * share one LearnNavListener, which tells them apart by identity. bindViews must run before any
 * other method, since every view field is null until then.
 */
package com.syvatro.live.control.tab.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

/**
 * 作业卡片view
 *
 */
public class LearnCardView implements LearnDataView {
    private View rootView;
    private View listContainer;
    /**
     * assignmentEntry and curriculumEntry are package-private so LearnNavListener can compare the
     * clicked view against them.
     */
    View assignmentEntry;
    /**
     * Null until the first non-null feed arrives, and reset to null whenever a null feed arrives.
     */
    private DynamicAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private View tipsView;
    View curriculumEntry;
    private ImageView curriculumIcon;
    private TextView curriculumText;

    /**
     * One instance serves both entry views.
     */
    private DebouncedClickListener clickListener = new LearnNavListener(this);

    public void bindViews(Context context, ListView listView) {
        // Passing the ListView as parent with attachToRoot false gives the root layout params from
        // that parent without adding it to it; getView returns this root.
        rootView = LayoutInflater.from(context).inflate(R.layout.tab_learn_card, listView, false);
        listContainer = rootView.findViewById(R.id.layout_content);
        assignmentEntry = rootView.findViewById(R.id.tv_my_assignment);
        emptyImage = (ImageView) rootView.findViewById(R.id.iv_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        tipsView = rootView.findViewById(R.id.layout_tips);
        curriculumEntry = rootView.findViewById(R.id.tv_my_curriculum);
        curriculumIcon = (ImageView) rootView.findViewById(R.id.iv_course_pkg);
        curriculumText = (TextView) rootView.findViewById(R.id.tv_buy_curriculum);

        assignmentEntry.setOnClickListener(clickListener);
        curriculumEntry.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Collapses the list container to zero height or lets it wrap its content; setLayoutParams
     * must be called after changing the height so the view is laid out again.
     */
    public void setListExpanded(boolean expanded) {
        ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();

        if (expanded) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
        }
        listContainer.setLayoutParams(layoutParams);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void showFeed(FeedList feedList) {
        Context context = rootView.getContext();
        // A null feed detaches the adapter and hides the empty image and the assignment entry,
        // while the RecyclerView's own visibility is left as it was.
        if (feedList == null) {
            adapter = null;
            recyclerView.setAdapter(adapter);
            emptyImage.setVisibility(View.GONE);
            assignmentEntry.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(assignmentEntry, View.GONE);
        } else {
            // The adapter is created once and then reused; later feeds replace its items and call
            // notifyDataSetChanged, which setItems does not do by itself.
            if (adapter == null) {
                adapter = new DynamicAdapter(context);
                adapter.setItems(feedList.getTaskList());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(feedList.getTaskList());
                adapter.notifyDataSetChanged();
            }

            // A null task list becomes an empty list inside setItems, so it counts as zero items
            // here.
            if (adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                assignmentEntry.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(assignmentEntry, View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                // With no tasks, getShowAll picks the empty artwork: img_task_paged with the
                // assignment entry visible, otherwise img_task_week with the entry hidden.
                if (feedList.getShowAll()) {
                    GlideLoader.fromContext(context).displayResource(getView().getContext(), R.drawable.img_task_paged, emptyImage, GlideLoader.noCacheOptions);
                    assignmentEntry.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(assignmentEntry, View.VISIBLE);
                } else {
                    GlideLoader.fromContext(context).displayResource(getView().getContext(), R.drawable.img_task_week, emptyImage, GlideLoader.noCacheOptions);
                    assignmentEntry.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(assignmentEntry, View.GONE);
                }
            }
        }
    }

    @Override
    public void showCurriculum(MyCurriculumList curriculumList) {
        Context context = rootView.getContext();
        // Three states: no list hides icon, text and entry; a list with no opening curricula shows
        // all three and loads the course icon; a list with opening curricula shows only the entry.
        if (curriculumList == null) {
            curriculumIcon.setVisibility(View.GONE);
            curriculumText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(curriculumText, View.GONE);
            curriculumEntry.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(curriculumEntry, View.GONE);
        } else if (curriculumList.getOpening() == null || curriculumList.getOpening().isEmpty()) {
            curriculumIcon.setVisibility(View.VISIBLE);
            curriculumText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(curriculumText, View.VISIBLE);
            curriculumEntry.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(curriculumEntry, View.VISIBLE);

            GlideLoader.fromContext(context).displayResource(context,
                    R.drawable.icon_course_info, curriculumIcon,
                    GlideLoader.noCacheOptions);
        } else {
            curriculumIcon.setVisibility(View.GONE);
            curriculumText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(curriculumText, View.GONE);
            curriculumEntry.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(curriculumEntry, View.VISIBLE);
        }
    }
}
