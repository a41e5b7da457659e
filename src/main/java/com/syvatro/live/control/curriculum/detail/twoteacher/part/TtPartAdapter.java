/*
 * Lists preview task parts, one row per TTKQYXPartInfo, each row showing either a video task or an
 * exercise task. getView recycles rows through a PartViewHolder kept as the view's tag and rebinds
 * it from partInfoList at its position. Clicks go through one ViewHolderClickListener per holder
 * back into the holder. The holder checks the exercise lock flag and forwards to the
 * PartClickListener given to setListener.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.common.util.FormatUtils;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.widget.TouchScaleTextView;

import java.util.ArrayList;

public class TtPartAdapter extends BaseAdapter{

    /**
     * Held by reference, not copied. getCount treats null or empty as zero rows, while getItem and
     * bindView index it directly.
     */
    private ArrayList<TTKQYXPartInfo> partInfoList;
    private PartClickListener partClickListener;
    /**
     * Created from the activity passed to the constructor and shared by every row for cover
     * images.
     */
    private GlideLoader imageLoader;

    public TtPartAdapter(Activity activity){
        imageLoader = GlideLoader.fromActivity(activity);
    }

    @Override
    public int getCount() {
        return CollectionsUtil.isEmpty(partInfoList) ? 0 : partInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return partInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartViewHolder holder;
        // A fresh row view gets a new holder stored as its tag; a recycled view reuses the holder
        // it already carries. As a result, findViewById runs once per row view.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tt_part,parent,false);
            holder = new PartViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PartViewHolder)convertView.getTag();
        }
        // The position is set before bindView because bindView and the later click handlers both
        // read it to index partInfoList.
        holder.setPosition(position);
        holder.bindView();
        return convertView;
    }

    public void setListener(PartClickListener partClickListener) {
        this.partClickListener = partClickListener;
    }

    public void setData(ArrayList<TTKQYXPartInfo> partInfoList) {
        // notifyDataSetChanged makes the list call getView again for visible rows, rebinding them
        // from the new list.
        this.partInfoList = partInfoList;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views and carries the row's position and lock flag, which the click methods
     * read after binding.
     */
    class PartViewHolder {
        /**
         * One listener per holder serves the video row, the exercise row and the start button,
         * telling them apart by view identity.
         */
        private DebouncedClickListener onClickListener = new ViewHolderClickListener(this);

        /**
         * Set by bindView for exercise parts. True means the exercise can be opened; false makes
         * onExerciseClick show a toast instead.
         */
        boolean isLocked;
        int position;
        View headerView;
        ScaleHeightImageView coverImage;
        TextView durationText;
        TextView titleText;
        ImageView coverPlaceholder;
        View watchedMark;
        View videoTaskView;

        View contentView;
        View exerciseTaskView;
        TextView exerciseTitleText;
        TextView questionCountText;
        TouchScaleTextView startButton;
        View completedMark;

        public PartViewHolder(View convertView) {
            headerView = convertView.findViewById(R.id.tt_header);
            contentView = convertView.findViewById(R.id.layout_tt_part_content);

            videoTaskView = convertView.findViewById(R.id.video_task);
            titleText = (TextView) convertView.findViewById(R.id.tv_video_title);
            watchedMark = convertView.findViewById(R.id.iv_seen_mark);
            coverImage = (ScaleHeightImageView) convertView.findViewById(R.id.iv_cover);
            durationText = (TextView) convertView.findViewById(R.id.tv_duration);
            coverPlaceholder = (ImageView) convertView.findViewById(R.id.iv_cover_placeholder);

            exerciseTaskView = convertView.findViewById(R.id.exercise_task);
            exerciseTitleText = (TextView) convertView.findViewById(R.id.tv_exercise_title);
            questionCountText = (TextView) convertView.findViewById(R.id.tv_exercise_count);
            startButton = (TouchScaleTextView) convertView.findViewById(R.id.tv_exercise_start);
            completedMark = convertView.findViewById(R.id.iv_exercise_complete);
        }

        private void setPosition(int position) {
            this.position = position;
        }

        private void bindView(){
            // Only the first row shows the header.
            int headerVisibility = position == 0 ? View.VISIBLE : View.GONE;
            headerView.setVisibility(headerVisibility);
            VdsAgent.onSetViewVisibility(headerView, headerVisibility);
            videoTaskView.setOnClickListener(onClickListener);
            exerciseTaskView.setOnClickListener(onClickListener);
            startButton.setOnClickListener(onClickListener);

            // Every touch on the exercise row is forwarded to the start button. Returning false
            // leaves the row's own touch handling, and so its click listener, to run as well.
            exerciseTaskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    startButton.onTouchEvent(event);
                    return false;
                }
            });

            TTKQYXPartInfo partInfo = partInfoList.get(position);
            // A part with a video is shown as a video task even if it also has questions. Only
            // parts without a video but with a non-empty question list become exercise tasks.
            if (partInfo.getTpcWorkVideo() != null) {
                videoTaskView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoTaskView, View.VISIBLE);
                exerciseTaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(exerciseTaskView, View.GONE);

                // The task number is position + 1, formatted by FormatUtils.toChineseDigits.
                titleText.setText("任务" + FormatUtils.toChineseDigits(position + 1) + "：观看预习视频");
                // The placeholder is hidden before the load starts. CoverLoadListener then shows
                // it on success or keeps it hidden on failure.
                coverPlaceholder.setVisibility(View.GONE);

                // 视频封面图
                imageLoader.displayWithCallback(partInfo.getTpcWorkVideo()
                        .getVideoCoverUrl(), coverImage, GlideLoader.imageOptions, new CoverLoadListener(this));

                durationText.setText(partInfo.getTpcWorkVideo().getVideoTimeLengthString()
                    + "/" + partInfo.getTpcWorkVideo().getVideoSizeString(durationText.getContext()));

                int watchedVisibility = partInfo.isFinishWatch() ? View.VISIBLE : View.GONE;
                watchedMark.setVisibility(watchedVisibility);
                VdsAgent.onSetViewVisibility(watchedMark, watchedVisibility);
            } else if(!CollectionsUtil.isEmpty(partInfo.getWorkQuestionList())) {
                videoTaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoTaskView, View.GONE);
                exerciseTaskView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(exerciseTaskView, View.VISIBLE);

                exerciseTitleText.setText("任务" + FormatUtils.toChineseDigits(position + 1) + "：练一练");
                questionCountText.setText("共"+partInfo.getWorkQuestionList().size()+"道题");

                // A finished exercise hides the start button as INVISIBLE, so the button still
                // takes its space. The exercise stays openable and leads to the answer result.
                if(partInfo.isFinishAnswer()){
                    completedMark.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(completedMark, View.VISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(startButton, View.INVISIBLE);
                    isLocked = true;
                } else{
                    completedMark.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(completedMark, View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(startButton, View.VISIBLE);
                    // The first row has no earlier part to wait for, so its exercise is always
                    // openable.
                    if(position == 0){
                        isLocked = true;
                        startButton.setBackgroundResource(R.drawable.btn_tt_kqyx_start);
                    } else{
                        boolean isL = true;
                        // 向前查找到上一个练一练为止
                        for(int lastIndex = position-1;lastIndex >= 0;lastIndex --){
                            TTKQYXPartInfo lastPartInfo = partInfoList.get(lastIndex);
                            if(!CollectionsUtil.isEmpty(lastPartInfo.getWorkQuestionList())){
                                break;
                            }
                            if(lastPartInfo.getTpcWorkVideo() != null && !lastPartInfo.isFinishWatch()){
                                // 前面的视频还没看完，不能做题
                                isL = false;
                                break;
                            }
                        }
                        // When the scan finds an unwatched video, the button gets the disabled
                        // background. Clicks still reach onExerciseClick, which then shows the
                        // toast.
                        isLocked = isL;
                        startButton.setBackgroundResource(isL ? R.drawable.btn_tt_kqyx_start : R.drawable.btn_tt_kqyx_disabled_start);
                    }
                }
            }
        }

        final void onVideoClick(){
            TTKQYXPartInfo partInfo = partInfoList.get(position);
            if(partClickListener != null){
                partClickListener.onVideoClick(partInfo,position);
            }
        }

        final void onExerciseClick() {
            TTKQYXPartInfo partInfo = partInfoList.get(position);
            // A false flag stops here with a long toast, so the listener is never reached.
            if(!isLocked){
                ToastUtils.showToastWithDefaultOffset(exerciseTaskView.getContext(), "请先观看完视频再做题哦~", null, 0, Toast.LENGTH_LONG);
                return;
            }
            if(partClickListener != null){
                // A finished exercise opens its answer result; an unfinished one opens practice.
                if(partInfo.isFinishAnswer()){
                    partClickListener.onAnswerResultClick(partInfo,position);
                } else {
                    partClickListener.onPracticeClick(partInfo,position);
                }
            }
        }
    }

    /**
     * Implemented by the hosting screen to launch the video, answer-result or practice page for
     * the clicked part and its position.
     */
    public interface PartClickListener{
        void onVideoClick(TTKQYXPartInfo partInfo, int position);
        void onAnswerResultClick(TTKQYXPartInfo partInfo, int position);
        void onPracticeClick(TTKQYXPartInfo partInfo, int position);
    }
}
