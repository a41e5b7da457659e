/*
 * Lists pre-class tasks in a ListView, one row per TTKQYXPartInfo, showing each as a video task,
 * an exercise task, or an empty row when it has neither. getView reuses a KQYXPartViewHolder kept
 * in the row tag, sets its position and then binds it. The holder keeps that position and an
 * exerciseUnlocked flag, which its click handlers read later. An exercise is locked while any
 * video since the previous exercise is unwatched. Clicks go to an OnItemClickListener set by the
 * host, with the item and its position.
 */
package com.syvatro.live.control.curriculum.detail.tt.part;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.common.util.StringUtil;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.widget.TouchScaleTextView;

import java.util.ArrayList;

/**
 * 课前预习listview 适配器
 */

public class TwoTeacherKQYXAdapter extends BaseAdapter {

    /**
     * Callbacks for the three row actions, each given the item and its list position;
     * toAnswerStatistics replaces toExercise once the item's answers are finished.
     */
    public interface OnItemClickListener{
        void toWatchVideo(TTKQYXPartInfo taskInfo, int position);
        void toExercise(TTKQYXPartInfo taskInfo, int position);
        void toAnswerStatistics(TTKQYXPartInfo taskInfo, int position);
    }
    private GlideLoader glideLoader;
    /**
     * Held by reference from setData, not copied.
     */
    private ArrayList<TTKQYXPartInfo> partList;
    /**
     * When null, row clicks do nothing except show the locked-exercise toast.
     */
    private OnItemClickListener itemClickListener;


    public TwoTeacherKQYXAdapter(Activity activity) {
        glideLoader = GlideLoader.get(activity);
    }

    /**
     * Replaces the list and redraws the rows; because the list is not copied, later edits to it
     * appear only after another refresh.
     */
    public void setData(ArrayList<TTKQYXPartInfo> taskList){
        partList = taskList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
    @Override
    public int getCount() {
        return SystemUtil.isEmpty(partList) ? 0 : partList.size();
    }

    @Override
    public Object getItem(int position) {
        return partList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KQYXPartViewHolder holder;
        // A row is inflated and its holder stored in the tag only when no recycled view is
        // offered; otherwise the tagged holder is reused, so each bind must reset every view it
        // changes.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_two_teacher_kqyx_part, parent, false);
            holder = new KQYXPartViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (KQYXPartViewHolder) convertView.getTag();
        }
        // bindPosition must run before bindItem, which reads the position to pick the item, number
        // the title and compute the lock.
        holder.bindPosition(position);
        holder.bindItem();
        return convertView;
    }

    /**
     * Holds one row's views and the state the click handlers read; position is rewritten on every
     * bind, exerciseUnlocked whenever an exercise row is bound.
     */
    public class KQYXPartViewHolder{
        View topMarginView;
        View rootLayout;
        View videoLayout;
        TextView videoTitleText;
        View videoFinishIcon;
        ScaleHeightImageView videoThumbnailView;
        TextView videoDurationText;
        ImageView videoPauseIcon;
        View exerciseLayout;
        TextView exerciseTitleText;
        TextView exerciseTotalText;
        TouchScaleTextView toExerciseButton;
        View exerciseFinishView;
        int position;
        boolean exerciseUnlocked;
        KQYXPartViewHolder(View convertView){
            topMarginView = convertView.findViewById(R.id.top_margin_view);
            rootLayout = convertView.findViewById(R.id.root_layout);
            videoLayout = convertView.findViewById(R.id.video_layout);
            videoTitleText = convertView.findViewById(R.id.video_title_tv);
            videoFinishIcon = convertView.findViewById(R.id.video_finish_icon);
            videoThumbnailView = convertView.findViewById(R.id.video_thumbnail_shiv);
            videoDurationText = convertView.findViewById(R.id.video_thumbnail_duration_tv);
            videoPauseIcon = convertView.findViewById(R.id.video_thumbnail_pause_icon);
            exerciseLayout = convertView.findViewById(R.id.exercise_layout);
            exerciseTitleText = convertView.findViewById(R.id.exercise_title_tv);
            exerciseTotalText = convertView.findViewById(R.id.exercise_total_tv);
            toExerciseButton = convertView.findViewById(R.id.to_exercise_btn);
            exerciseFinishView = convertView.findViewById(R.id.exercise_finish_view);

        }
        private void bindPosition(int position){
            this.position = position;
        }
        private void bindItem(){
            // Only the first row shows the top spacer.
            topMarginView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The same clickListener serves all three views and tells them apart by comparing the
            // clicked view.
            videoLayout.setOnClickListener(clickListener);
            exerciseLayout.setOnClickListener(clickListener);
            toExerciseButton.setOnClickListener(clickListener);
            // Forwards the card's touch events to the button so it reacts as pressed when any part
            // of the card is touched; returning false leaves the card's own click handling in
            // place.
            exerciseLayout.setOnTouchListener((v, event) -> {
                toExerciseButton.onTouchEvent(event);
                return false;
            });
            TTKQYXPartInfo taskInfo = partList.get(position);
            // A video takes priority, so an item with both a video and questions is shown as a
            // video task.
            if(taskInfo.getTpcWorkVideo() != null){
                exerciseLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                // The task number is position + 1, so the first row is task 1.
                videoTitleText.setText("任务" + StringUtil.formatInteger(position + 1) + "：观看视频");
                // Hidden until the cover loads, so a recycled row never keeps the play overlay
                // from a previous item while loading or after a failure.
                videoPauseIcon.setVisibility(View.GONE);
                glideLoader.displayWithCallback(taskInfo.getTpcWorkVideo().getVideoCoverUrl(), videoThumbnailView,
                        GlideLoader.imageOptions, new ImageLoadListener() {
                            @Override
                            public boolean onResourceReady(Drawable resource, String imageUrl) {
                                videoPauseIcon.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(Exception e, String imageUrl) {
                                videoPauseIcon.setVisibility(View.GONE);
                                return false;
                            }
                        });
                videoDurationText.setText(taskInfo.getTpcWorkVideo().getVideoTimeLengthString()
                        + "/" + taskInfo.getTpcWorkVideo().getVideoSizeString(videoDurationText.getContext()));
                videoFinishIcon.setVisibility(taskInfo.isFinishWatch() ? View.VISIBLE : View.GONE);
            }else if(!SystemUtil.isEmpty(taskInfo.getWorkQuestionList())){
                videoLayout.setVisibility(View.GONE);
                exerciseLayout.setVisibility(View.VISIBLE);
                exerciseTitleText.setText("任务" + StringUtil.formatInteger(position + 1) + "：练一练");
                exerciseTotalText.setText("共" + taskInfo.getWorkQuestionList().size() + "道题");
                // A finished exercise is always unlocked and shows the finished mark; the button
                // becomes INVISIBLE rather than GONE, so it still takes up its space.
                if(taskInfo.isFinishAnswer()){
                    exerciseUnlocked = true;
                    exerciseFinishView.setVisibility(View.VISIBLE);
                    toExerciseButton.setVisibility(View.INVISIBLE);
                }else{
                    exerciseFinishView.setVisibility(View.GONE);
                    toExerciseButton.setVisibility(View.VISIBLE);
                    // Later rows scan backward to the nearest earlier exercise, and any unwatched
                    // video in that span locks this one. Example: for [video watched, video
                    // unwatched, exercise] at position 2, index 1 is the unwatched video, so the
                    // exercise is locked. For [exercise, video watched, exercise], the scan passes
                    // index 1 and stops at index 0, so it stays unlocked. Items with neither are
                    // skipped.
                    if(position != 0){
                        exerciseUnlocked = true;
                        for(int i = position - 1; i >= 0; i--){
                            TTKQYXPartInfo currentTaskInfo = partList.get(i);
                            if(!SystemUtil.isEmpty(currentTaskInfo.getWorkQuestionList())){
                                break;
                            }else {
                                //视频
                                if(currentTaskInfo.getTpcWorkVideo() != null){
                                    if(!currentTaskInfo.isFinishWatch()){
                                        exerciseUnlocked = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // The button image only reflects the lock; a click still reaches
                        // startExercise, which shows a toast instead of opening a locked exercise.
                        toExerciseButton.setBackgroundResource(exerciseUnlocked ?
                                R.drawable.two_teacher_kqyx_part_to_exercise_icon_nor :
                                R.drawable.two_teacher_kqyx_part_to_exercise_icon_dis);

                    }else{
                        // The first row has no earlier tasks to wait for.
                        exerciseUnlocked = true;
                        toExerciseButton.setBackgroundResource(R.drawable.two_teacher_kqyx_part_to_exercise_icon_nor);
                    }
                }
            }else{
                // Items with neither a video nor questions leave both layouts hidden.
                videoLayout.setVisibility(View.GONE);
                exerciseLayout.setVisibility(View.GONE);
            }

        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(view == videoLayout){
                    onVideoClick();
                }else if(view == exerciseLayout || view == toExerciseButton){
                    onExerciseClick();
                }
            }
        };

        private void onVideoClick(){
            watchVideo();
        }
        private void onExerciseClick(){
            startExercise();
        }

        /**
         * Reads the item at click time from the current list and bound position. A locked exercise
         * only shows a toast; an unlocked one opens statistics when already answered, and the
         * exercise otherwise.
         */
        private void startExercise(){
            TTKQYXPartInfo taskInfo = partList.get(position);
            if(!exerciseUnlocked){
                XToast.show(exerciseLayout.getContext(), "请先观看完视频再做题哦~", null, 0, 1);
            }else{
                if(itemClickListener != null){
                    if(taskInfo.isFinishAnswer()){
                        itemClickListener.toAnswerStatistics(taskInfo, position);
                    }else{
                        itemClickListener.toExercise(taskInfo, position);
                    }
                }
            }
        }

        /**
         * Videos have no lock, so the click is passed on whenever a listener is set.
         */
        private void watchVideo(){
            TTKQYXPartInfo taskInfo = partList.get(position);
            if(itemClickListener != null){
                itemClickListener.toWatchVideo(taskInfo, position);
            }
        }
    }

}
