/*
 * Turns a list of after-class part entities into display rows and binds each row to a recycled
 * list item view. The constructor and updateData both store the lesson fields and then rebuild
 * displayItems through buildItems, so the rows follow the latest entity list. getView reuses the
 * ItemViewHolder kept in a recycled view's tag. ItemViewHolder.bindItem reads the adapter's
 * displayItems to inspect the previous row, which decides title visibility and numbering. Each
 * bind attaches an ItemClickListener that carries the row, the lesson fields and the entity list.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TwoTeacherPartAdapter extends BaseAdapter {
    private int gradeType;
    private int sectionType;
    private String courseName;
    private String unitName;
    /**
     * Flattened rows built from afterClassEntities. They are rebuilt only when the entity list is
     * replaced, and bindItem reads them by position to look at the row before the current one.
     */
    private ArrayList<PartItem2> displayItems;
    /**
     * Source list exactly as the caller supplied it. It is also passed to every click listener, so
     * the listeners see the same list the rows were built from.
     */
    private ArrayList<TwoTeacherAfterClassEntity> afterClassEntities;

    /**
     * buildItems must run after afterClassEntities is assigned because it reads that field. The
     * list must be non-null, since buildItems iterates it directly.
     */
    public TwoTeacherPartAdapter(int gradeType, int sectionType, String courseName, String unitName,ArrayList<TwoTeacherAfterClassEntity> afterClassEntities) {
        this.gradeType = gradeType;
        this.sectionType = sectionType;
        this.courseName = courseName;
        this.unitName = unitName;
        this.afterClassEntities=afterClassEntities;
        displayItems = buildItems();
    }

    @Override
    public int getCount() {
        // The null check covers any call made before displayItems is assigned; in that case the
        // list shows no rows.
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;

        // A view is inflated only when there is none to recycle. Because a recycled view carries
        // its holder in its tag, findViewById runs once per inflated view rather than on every
        // bind.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_two_teacher_part_task_2, null);
            holder = new ItemViewHolder(view,viewGroup.getContext());
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        // The adapter's current fields are passed on every bind. A recycled holder therefore never
        // keeps lesson values from before the last updateData.
        holder.bindItem(gradeType, sectionType, courseName, unitName, displayItems.get(i), i,afterClassEntities);
        return view;
    }

    /**
     * Replaces every lesson field and rebuilds the rows the same way the constructor does. The old
     * displayItems list is discarded.
     */
    public void updateData(int gradeType, int sectionType, String courseName, String unitName, ArrayList<TwoTeacherAfterClassEntity> afterClassEntities) {
        this.gradeType = gradeType;
        this.sectionType = sectionType;
        this.courseName = courseName;
        this.unitName = unitName;
        this.afterClassEntities=afterClassEntities;
        displayItems = buildItems();
    }

    // Part type 1 yields one row per video; types 2 and 3 yield a single row each
    private ArrayList<PartItem2> buildItems() {
        ArrayList<PartItem2> items = new ArrayList<>();
        ArrayList<TwoTeacherAfterClassEntity> entities = this.afterClassEntities;
        // Entities whose part type is not 1, 2 or 3 produce no row. Example: entities [type 1 with
        // 3 videos, type 2, type 3] give five rows: three type-1 rows with subIndex 0, 1 and 2,
        // then one type-2 row and one type-3 row.
        for (int i = 0; i < entities.size(); i++) {
            TwoTeacherAfterClassEntity entity = entities.get(i);
            if (entity.getPartType() == 1) {
                // A type-1 entity with an empty video list adds no row at all.
                ArrayList<TimuVideoEntity> videos = entity.getVideoList();
                for (int v = 0; v < videos.size(); v++) {
                    PartItem2 item = new PartItem2();
                    item.itemType = 1;
                    item.sourceEntity = entity;
                    // Records which video of the shared entity this row shows. For types 2 and 3
                    // it stays at the default 0 and is never read.
                    item.subIndex = v;
                    items.add(item);
                }
            } else if (entity.getPartType() == 2) {
                PartItem2 item = new PartItem2();
                item.itemType = 2;
                item.sourceEntity = entity;
                items.add(item);
            } else if (entity.getPartType() == 3) {
                PartItem2 item = new PartItem2();
                item.itemType = 3;
                item.sourceEntity = entity;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * One display row. itemType copies the entity's part type, and sourceEntity is the same object
     * for every row built from that entity.
     */
    class PartItem2 {
        int itemType;
        TwoTeacherAfterClassEntity sourceEntity;
        int subIndex;

        /**
         * The constructor is private but still reachable from the enclosing adapter, which is
         * where buildItems calls it.
         */
        private PartItem2() {}
    }


    /**
     * Non-static inner class, so bindItem can read the adapter's displayItems to decide titles
     * from the neighbouring row.
     */
    class ItemViewHolder {

        private View itemView;
        Context context;

        private final TextView titleText;
        private RelativeLayout itemContainer;
        private final TextView descText;
        private final FrameLayout progressLayout;
        private final ImageView statusIcon;
        private final ImageView checkIcon;
        private final TextView percentText;
        private final TextView progressLabel;
        private final TextView countText;
        private final TextView subtitleText;
        /**
         * Looks up every child view once; later binds only change their state.
         */
        public ItemViewHolder(View itemView, Context context) {
            this.itemView=itemView;
            this.context=context;
            titleText = itemView.findViewById(R.id.tv_title);
            itemContainer = itemView.findViewById(R.id.item_container);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            statusIcon = itemView.findViewById(R.id.icon_status);
            percentText = itemView.findViewById(R.id.tv_percent);
            progressLabel = itemView.findViewById(R.id.tv_progress_label);
            countText = itemView.findViewById(R.id.tv_count);
            checkIcon = itemView.findViewById(R.id.icon_check);
            descText = itemView.findViewById(R.id.tv_desc);
        }

        /**
         * Every branch sets visibility, colours and icons explicitly because one holder is reused
         * for rows of any type. Any state a branch skipped would carry over from whatever row the
         * view showed before.
         */
        public void bindItem(int gradeType, int sectionType, String courseName, String unitName, PartItem2 item, int position, ArrayList<TwoTeacherAfterClassEntity> afterClassEntities
        ) {
            // Title visibility: consecutive video rows share one title
            if (item.itemType == 1 && position >= 1) {
                // Only the first row in a run of video rows shows the title. For rows [1, 1, 2],
                // the title shows at positions 0 and 2 and is hidden at position 1.
                PartItem2 prevItem = displayItems.get(position - 1);
                if (prevItem.itemType == 1) {
                    titleText.setVisibility(View.GONE);
                    // Each visibility change is also reported to VdsAgent with the same value as
                    // the call just before it.
                    VdsAgent.onSetViewVisibility(titleText, View.GONE);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(titleText, View.VISIBLE);
                }
            } else {
                titleText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleText, View.VISIBLE);
            }

            if (item.itemType == 1) {
                // Video rows always use this one title literal, whatever their position.
                titleText.setText("任务一：看一看");

                subtitleText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(subtitleText, View.GONE);
                countText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(countText, View.GONE);
                progressLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descText, View.VISIBLE);
               // subIndex picks this row's video from the shared entity. It was set within the
               // bounds of the video list that buildItems saw.
               TimuVideoEntity entity= item.sourceEntity.getVideoList().get(item.subIndex);
                    descText.setText(entity.getVideoName());
                    // Undone and finished videos share the orange background and text colour; only
                    // finished videos show the check icon. Every other status greys out the row.
                    if(entity.getStatus()==TimuVideoEntity.STATUS_UNDO){
                        itemContainer.setBackgroundResource(R.drawable.bg_bottom_orange_radius6);
                        descText.setTextColor(Color.parseColor("#FF7F1C"));
                        statusIcon.setBackgroundResource(R.drawable.class_icon_show);
                        checkIcon.setVisibility(View.GONE);
                    }else if(entity.getStatus()==TimuVideoEntity.STATUS_FINISH){
                        itemContainer.setBackgroundResource(R.drawable.bg_bottom_orange_radius6);
                        descText.setTextColor(Color.parseColor("#FF7F1C"));
                        statusIcon.setBackgroundResource(R.drawable.class_icon_show);
                        checkIcon.setVisibility(View.VISIBLE);
                        checkIcon.setBackgroundResource(R.drawable.class_icon_task_finished);
                    }else{
                        itemContainer.setBackgroundResource(R.drawable.bg_bottom_g50_radius6);
                        descText.setTextColor(Color.parseColor("#ffaaacb6"));
                        statusIcon.setBackgroundResource(R.drawable.class_icon_show_gray);
                        checkIcon.setVisibility(View.GONE);
                    }
            } else if (item.itemType == 2) {

                // The practice title depends only on position: position 0 uses the first literal,
                // and any later position uses the second.
                titleText.setText(position >= 1 ? "任务二：练一练" : "任务一：练一练");
                descText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(descText, View.GONE);
                subtitleText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(subtitleText, View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(countText, View.VISIBLE);
                // The count comes from getWorkQuestionSize and is wrapped in fixed literal text.
                countText.setText("共" + item.sourceEntity.getWorkQuestionSize() + "题");

                // Statuses 2, 3 and 4 all get the completed look with an accuracy percentage.
                // Status 1 shows the answering icon with green styling. Any other status gets grey
                // styling.
                if (item.sourceEntity.getNewStatus() == 2 || item.sourceEntity.getNewStatus() == 3 || item.sourceEntity.getNewStatus() == 4) {
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_green_radius6);
                    subtitleText.setTextColor(Color.parseColor("#ff5bc31a"));
                    countText.setTextColor(Color.parseColor("#ff5bc31a"));
                    checkIcon.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);

                    // Accuracy is scaled and truncated toward zero: 0.876 becomes 87.6, then 87,
                    // and is shown as 87%.
                    int rate = (int) (item.sourceEntity.getRightAccuracy() * 100.0);
                    percentText.setText(rate + "%");
                    percentText.setTextColor(Color.parseColor("#ff5bc31a"));
                    progressLabel.setTextColor(Color.parseColor("#ff5bc31a"));
                    checkIcon.setBackgroundResource(R.drawable.class_icon_task_finished);
                } else if(item.sourceEntity.getNewStatus()==1){
                    progressLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    checkIcon.setVisibility(View.GONE);
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_green_radius6);
                    subtitleText.setTextColor(Color.parseColor("#ff5bc31a"));
                    countText.setTextColor(Color.parseColor("#ff5bc31a"));
                    statusIcon.setBackgroundResource(R.drawable.ic_exam_anwsering);
                }  else {
                    progressLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_g50_radius6);
                    subtitleText.setTextColor(Color.parseColor("#ffaaacb6"));
                    countText.setTextColor(Color.parseColor("#ffaaacb6"));
                    checkIcon.setVisibility(View.GONE);
                    statusIcon.setBackgroundResource(R.drawable.class_icon_show_gray);
                }
            } else if (item.itemType == 3) {
                // Photo rows take the first literal at position 0 and the second at position 1.
                // Further down, they take the second when the previous row is a video and the
                // third otherwise. Example: rows [1, 1, 3] put the second title at position 2,
                // while rows [1, 2, 3] put the third.
                if (position == 0) {
                    titleText.setText("任务一：拍一拍");
                } else if (position == 1) {
                    titleText.setText("任务二：拍一拍");
                } else {
                    PartItem2 prevItem = displayItems.get(position - 1);
                    if (prevItem.itemType == 1) {
                        titleText.setText("任务二：拍一拍");
                    } else {
                        titleText.setText("任务三：拍一拍");
                    }
                }

                descText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descText, View.VISIBLE);
                // The description is a fixed literal, unlike video rows, which show the video
                // name.
                descText.setText("将书本上的作业拍照上传");
                subtitleText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(subtitleText, View.GONE);
                countText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(countText, View.GONE);

                // Statuses 4 and 2 show the blue completed look with the percentage. Status 3
                // shows a grey check and a photo icon with no percentage. Status 1 shows the blue
                // background with no check. Any other status is greyed out.
                if (item.sourceEntity.getNewStatus() == 4 || item.sourceEntity.getNewStatus() == 2) {
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_blue_radius6);
                    checkIcon.setVisibility(View.VISIBLE);
                    checkIcon.setBackgroundResource(R.drawable.class_icon_task_finished_blue);
                    progressLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    descText.setTextColor(Color.parseColor("#ff3fc4eb"));
                    // Uses the same truncating conversion as practice rows, so 0.5 shows as 50%.
                    int rate = (int) (item.sourceEntity.getRightAccuracy() * 100.0);
                    percentText.setText(rate + "%");
                    percentText.setTextColor(Color.parseColor("#ff3fc4eb"));
                    progressLabel.setTextColor(Color.parseColor("#ff3fc4eb"));
                } else if (item.sourceEntity.getNewStatus() == 3) {
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_blue_radius6);
                    checkIcon.setVisibility(View.VISIBLE);
                    checkIcon.setBackgroundResource(R.drawable.class_icon_task_finished_gray);
                    progressLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.class_icon_photo_gray);
                    descText.setTextColor(Color.parseColor("#ff3fc4eb"));
                }   else  if (item.sourceEntity.getNewStatus()==1){
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_blue_radius6);
                    checkIcon.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.class_icon_photo_gray);
                    descText.setTextColor(Color.parseColor("#ff3fc4eb"));
                }
                else {
                    itemContainer.setBackgroundResource(R.drawable.bg_bottom_g50_radius6);
                    checkIcon.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.class_icon_show_gray);
                    descText.setTextColor(Color.parseColor("#ffaaacb6"));
                }
            }

            // A new listener is attached on every bind, so a recycled container always acts on the
            // row it currently shows.
            itemContainer.setOnClickListener(new ItemClickListener(this,item,gradeType,courseName,unitName,afterClassEntities,sectionType));
        }
    }
}
