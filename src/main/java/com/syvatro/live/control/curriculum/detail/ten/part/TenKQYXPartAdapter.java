/*
 * Lists the parts of a lesson as numbered levels, each with an optional video row and an optional
 * exercise row, and enforces a play order. updateUnlockedIndex finds the first part that still has
 * an unwatched video or unanswered questions, and unlockedIndex decides which parts bind as
 * available and which bind as grey and locked. getView reuses PartItemHolder instances through the
 * convert view's tag, sets the position and then binds. Taps on a part's video or exercise call
 * OnItemClickListener with the position only when the ordering rules allow it; otherwise a toast
 * is shown.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.util.XToast;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TenKQYXPartAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<TenKHZYPartInfo> parts;
    /**
     * Index of the first incomplete part. Parts at or before it are bound as available and parts
     * after it as locked. It equals parts.size() when every part is complete, and 0 when the list
     * is empty.
     */
    public int unlockedIndex;
    public OnItemClickListener listener;

    public interface OnItemClickListener{
        void toWatchVideo(int position);
        void toDoExercise(int position);
    }

    /**
     * unlockedIndex is computed only for a non-null list, because updateUnlockedIndex reads
     * parts.size().
     */
    public TenKQYXPartAdapter(Context context,ArrayList<TenKHZYPartInfo> parts) {
        this.context = context;
        this.parts = parts;
        if(parts != null){
            updateUnlockedIndex();
        }
    }

    /**
     * Walks parts in order and stops at the first incomplete one. For example, with parts [video
     * watched and answered, video not watched, ...], index 0 passes both checks and is counted,
     * then index 1 fails the video check, giving 1. A part with no video and no questions counts
     * as complete. The parts list must be non-null.
     */
    public final void updateUnlockedIndex(){
        unlockedIndex = 0;
        for(int i = 0; i < parts.size(); i++){
            TenKHZYPartInfo item = parts.get(i);

            if(item.getTpcWorkVideo() != null && !item.isFinishWatch()){
                unlockedIndex = i;
                break;
            }
            // The exercise check only applies when the part has at least one question. A part
            // whose video is watched but whose questions are unanswered still stops the walk here.
            if(item.getWorkQuestionList() != null && !item.getWorkQuestionList().isEmpty() && !item.isFinishAnswer()){
                unlockedIndex = i;
                break;
            }

            //上面两个都不成立就解锁下一个
            unlockedIndex++;
        }

    }

    /**
     * Maps a level index of 0 to 3 to its coloured or grey icon. Any other index returns 0, so
     * parts from the fifth onward get no level icon resource.
     */
    public final int resolveLevelDrawable(int index, boolean unlocked){
        switch (index){
            case 0:
                return unlocked ? R.drawable.ten_preview_detail_level_one_nor : R.drawable.ten_preview_detail_level_one_gray;
            case 1:
                return unlocked ? R.drawable.ten_preview_detail_level_two_nor : R.drawable.ten_preview_detail_level_two_gray;
            case 2:
                return unlocked ? R.drawable.ten_preview_detail_level_three_nor : R.drawable.ten_preview_detail_level_three_gray;
            case 3:
                return unlocked ? R.drawable.ten_preview_detail_level_four_nor : R.drawable.ten_preview_detail_level_four_gray;
        }
        return 0;
    }

    /**
     * Non-static, so every bind and click reads the adapter's current parts, unlockedIndex,
     * listener and context.
     */
    public class PartItemHolder{
        public View bigDividingLine; //大的分割线
        public ImageView titleLevelIcon;//关卡头
        public TextView titleLevelText;//关卡头
        public View videoLayout; //视频布局
        public ImageView videoIcon; //视频icon
        public TextView videoTitle; //视频标题
        public TextView videoSummary; //视频名字
        public ImageView videoFinishIcon; //视频完成状态 or 视频解锁状态
        public TextView videoToStudyButton; //去学习按钮
        public View shortDividingLine; //小的分割线
        public View exerciseLayout; //练习题布局
        public ImageView exerciseIcon; //练习题icon
        public TextView exerciseTitle; //练习题标题
        public TextView exerciseSummary;//练习题条数
        public ImageView exerciseLockIcon; //练习题解锁icon
        public TextView exerciseToStudyButton; //去学习按钮
        public View exerciseFinishProgressLayout; //练习题正确率布局
        public TextView exerciseFinishProgressText; //练习题正确率
        /**
         * Index of the part this recycled view currently shows. getView updates it before binding,
         * and the click handler reads it when the tap happens.
         */
        public int position;
        public PartItemHolder(View converView){
            bigDividingLine = converView.findViewById(R.id.big_dividing_line);
            titleLevelIcon = converView.findViewById(R.id.title_level_iv);
            titleLevelText = converView.findViewById(R.id.title_level_tv);
            videoLayout = converView.findViewById(R.id.video_layout);
            videoIcon = converView.findViewById(R.id.video_icon);
            videoTitle = converView.findViewById(R.id.video_title_tv);
            videoSummary = converView.findViewById(R.id.video_summary_tv);
            videoFinishIcon = converView.findViewById(R.id.video_finish_state_iv);
            videoToStudyButton = converView.findViewById(R.id.video_to_study_btn);
            shortDividingLine = converView.findViewById(R.id.short_dividing_line);
            exerciseLayout = converView.findViewById(R.id.exercise_layout);
            exerciseIcon = converView.findViewById(R.id.exercise_icon);
            exerciseTitle = converView.findViewById(R.id.exercise_title_tv);
            exerciseSummary = converView.findViewById(R.id.exercise_summary_tv);
            exerciseLockIcon = converView.findViewById(R.id.exercise_lock_iv);
            exerciseToStudyButton = converView.findViewById(R.id.exercise_to_study_btn);
            exerciseFinishProgressLayout = converView.findViewById(R.id.exercise_finish_progress_layout);
            exerciseFinishProgressText = converView.findViewById(R.id.exercise_finish_progress_tv);
        }

        public final void setPosition(int position){
            this.position = position;
        }

        /**
         * Used for parts after unlockedIndex. Everything is grey, the video row shows a lock icon
         * instead of a button, and the exercise row shows its lock with no button or accuracy.
         */
        public final void bindLockedState(){
            TenKHZYPartInfo itemInfo = parts.get(position);

            titleLevelIcon.setImageResource(resolveLevelDrawable(position, false));
            titleLevelText.setTextColor(Color.parseColor("#889399"));

            videoIcon.setImageResource(R.drawable.ten_preview_detail_video_gray);
            videoTitle.setTextColor(Color.parseColor("#ABB1B4"));
            // Each row is hidden when its part has no video or no questions, so a part can show
            // only one row, or neither.
            if(itemInfo.getTpcWorkVideo() == null){
                videoLayout.setVisibility(View.GONE);
            }else {
                videoLayout.setVisibility(View.VISIBLE);
                videoSummary.setText(itemInfo.getTpcWorkVideo().getVideoName());
                videoToStudyButton.setVisibility(View.GONE);

                videoFinishIcon.setImageResource(R.drawable.ten_preview_detail_lock);
                videoFinishIcon.setVisibility(View.VISIBLE);
            }

            if(itemInfo.getWorkQuestionList() == null || itemInfo.getWorkQuestionList().isEmpty()){
                exerciseLayout.setVisibility(View.GONE);
            }else {
                exerciseLayout.setVisibility(View.VISIBLE);
                // The summary shows the question count, for example 5 questions gives the count 5
                // between the fixed labels.
                exerciseSummary.setText("共 " + itemInfo.getWorkQuestionList().size() + " 题");

                exerciseIcon.setImageResource(R.drawable.ten_preview_detail_exercise_gray);
                exerciseTitle.setTextColor(Color.parseColor("#889399"));
                exerciseLockIcon.setVisibility(View.VISIBLE);
                exerciseToStudyButton.setVisibility(View.GONE);
                exerciseFinishProgressLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Used for parts at or before unlockedIndex. A watched video shows the complete icon, and
         * an unwatched one shows the study button.
         */
        public final void bindAvailableState(){
            TenKHZYPartInfo itemInfo = parts.get(position);

            titleLevelIcon.setImageResource(resolveLevelDrawable(position, true));
            titleLevelText.setTextColor(Color.parseColor("#00D078"));

            if(itemInfo.getTpcWorkVideo() == null){
                videoLayout.setVisibility(View.GONE);
            }else {
                videoLayout.setVisibility(View.VISIBLE);
                videoSummary.setText(itemInfo.getTpcWorkVideo().getVideoName());
                videoIcon.setImageResource(R.drawable.ten_preview_detail_video_nor);
                videoTitle.setTextColor(Color.parseColor("#5A5A5A"));
                if(itemInfo.isFinishWatch()){
                    videoToStudyButton.setVisibility(View.GONE);
                    videoFinishIcon.setVisibility(View.VISIBLE);
                    videoFinishIcon.setImageResource(R.drawable.ten_preview_detail_video_complete);
                }else {
                    videoToStudyButton.setVisibility(View.VISIBLE);
                    videoFinishIcon.setVisibility(View.GONE);

                }
            }
            if(itemInfo.getWorkQuestionList() == null || itemInfo.getWorkQuestionList().isEmpty()){
                exerciseLayout.setVisibility(View.GONE);
            }else {
                exerciseLayout.setVisibility(View.VISIBLE);
                exerciseSummary.setText("共 " + itemInfo.getWorkQuestionList().size() + " 题");

                //是否已做完练习题
                if(position < unlockedIndex){
                    // Reached only for parts before unlockedIndex. With a non-empty question list,
                    // updateUnlockedIndex passed such a part only if isFinishAnswer was true, so
                    // the accuracy is shown instead of a button.
                    exerciseIcon.setImageResource(R.drawable.ten_preview_detail_exercise_nor);
                    exerciseTitle.setTextColor(Color.parseColor("#5A5A5A"));
                    exerciseLockIcon.setVisibility(View.GONE);
                    exerciseToStudyButton.setVisibility(View.GONE);
                    exerciseFinishProgressLayout.setVisibility(View.VISIBLE);
                    // Accuracy is rounded to a whole percent, so 0.876 gives "88%".
                    // getCorrectResult must be non-null here.
                    exerciseFinishProgressText.setText(Math.round(itemInfo.getCorrectResult().getRightAccuary() * 100.0) + "%");
                }else {
                    //判断是否解锁
                    if(itemInfo.isFinishWatch() || itemInfo.getTpcWorkVideo() == null){
                        // At the unlocked part itself, the exercise opens once its video is
                        // watched or when the part has no video. Otherwise it keeps the locked
                        // look.
                        exerciseIcon.setImageResource(R.drawable.ten_preview_detail_exercise_nor);
                        exerciseTitle.setTextColor(Color.parseColor("#5A5A5A"));
                        exerciseLockIcon.setVisibility(View.GONE);

                        //是否已做答
                        if(itemInfo.isFinishAnswer()){
                            exerciseToStudyButton.setVisibility(View.GONE);
                            exerciseFinishProgressLayout.setVisibility(View.VISIBLE);
                            exerciseFinishProgressText.setText(Math.round(itemInfo.getCorrectResult().getRightAccuary() * 100.0) + "%");
                        }else {
                            exerciseToStudyButton.setVisibility(View.VISIBLE);
                            exerciseFinishProgressLayout.setVisibility(View.GONE);
                        }

                    }else {
                        // The video of this part is still unwatched, so the exercise stays locked
                        // even though the level itself is available.
                        exerciseIcon.setImageResource(R.drawable.ten_preview_detail_exercise_gray);
                        exerciseTitle.setTextColor(Color.parseColor("#ABB1B4"));
                        exerciseLockIcon.setVisibility(View.VISIBLE);
                        exerciseToStudyButton.setVisibility(View.GONE);
                        exerciseFinishProgressLayout.setVisibility(View.GONE);
                    }

                }

            }

        }

        /**
         * Binds the shared parts of a row, then chooses the available or locked state from
         * unlockedIndex. The small divider is decided last because it reads the row visibilities
         * that the state binding has just set.
         */
        public final void bindViews(){
            //首个视频的上面分割线不显示
            bigDividingLine.setVisibility(position == 0 ? View.GONE: View.VISIBLE);
            // Levels are shown one-based, so position 0 is labelled level 1.
            titleLevelText.setText("第"+(position+1)+"关");
            TextPaint tp = titleLevelText.getPaint();
            tp.setFakeBoldText(true);

            // The same holder-owned listener is attached to all four views on each bind, and it
            // tells the source apart by comparing the clicked view.
            videoLayout.setOnClickListener(clickListener);
            videoToStudyButton.setOnClickListener(clickListener);
            exerciseLayout.setOnClickListener(clickListener);
            exerciseToStudyButton.setOnClickListener(clickListener);

            //解冻视频和练习题
            if(position <= unlockedIndex){
                bindAvailableState();
            }else {
                bindLockedState();
            }
            //视频和练习题都显示时才显示小分割线
            shortDividingLine.setVisibility(videoLayout.getVisibility() == View.VISIBLE && exerciseLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        /**
         * Re-checks the ordering rules on each tap using the holder's current position and the
         * adapter's current unlockedIndex. Nothing happens at all while no listener is set.
         */
        public OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(listener != null){
                    //去学习
                    if(view == videoLayout || view == videoToStudyButton){
                        // A video can be opened for any part at or before unlockedIndex, including
                        // parts already finished.
                        if(position <= unlockedIndex){
                            listener.toWatchVideo(position);
                        }else {
                            XToast.show(context, "按顺序解锁关卡哦", null, 0, 1);
                        }

                    }else if(view == exerciseLayout || view == exerciseToStudyButton){ //做练习题
                        //是否解锁
                        if(position <= unlockedIndex) {
                            // An unlocked exercise opens directly when its part has no video.
                            // Otherwise its video must be watched first, matching the unlocked
                            // look chosen in bindAvailableState.
                            if (parts.get(position).getTpcWorkVideo() == null) {
                                listener.toDoExercise(position);
                            } else {
                                //有视频的情况, 视频已判断是否能解锁
                                if (parts.get(position).isFinishWatch()) {
                                    listener.toDoExercise(position);
                                } else {
                                    XToast.show(context, "按顺序解锁关卡哦", null, 0, 1);
                                }
                            }
                        }else {
                            XToast.show(context, "按顺序解锁关卡哦", null, 0, 1);
                        }
                    }
                }
            }
        };
    }


    @Override
    public int getCount() {
        // A null parts list shows as an empty list, so getItem is never reached with parts null.
        return parts==null?0:parts.size();
    }

    @Override
    public Object getItem(int position) {
        return parts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row view is inflated only when no convert view is given. Its holder is stored as the
     * tag so later reuse skips the findViewById lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartItemHolder holder ;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ten_kqyx_part_list,parent,false);
            holder = new PartItemHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (PartItemHolder) convertView.getTag();
        }
        // The position must be set before bindViews, because the binding and the holder's click
        // handler all read it.
        holder.setPosition(position);
        holder.bindViews();
        return convertView;
    }

    /**
     * Replaces the list and recomputes unlockedIndex. A null list leaves unlockedIndex at its
     * previous value while getCount returns 0.
     */
    public void setData(ArrayList<TenKHZYPartInfo> parts) {
        this.parts = parts;
        if(parts != null){
            updateUnlockedIndex();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
