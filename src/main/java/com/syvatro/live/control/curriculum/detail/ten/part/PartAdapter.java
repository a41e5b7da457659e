/*
 * Supplies one row per part record to a list, and each row can show a video task and a question
 * task. Whenever a list is set, the adapter computes unlockedPosition, the index of the first part
 * with work still to do. Rows at or before that index get unlocked styling, and rows after it get
 * locked styling. Row views are reused through a PartViewHolder kept in the view tag. Each holder
 * owns a PartRowClickListener that passes taps to the OnPartItemListener given to setListener.
 * Most visibility changes are also passed to VdsAgent right after setVisibility.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class PartAdapter extends BaseAdapter {

    Context context;
    ArrayList<TenKHZYPartInfo> parts;
    /**
     * When every part is finished, this equals parts.size(), so every row counts as unlocked.
     */
    int unlockedPosition; // 最后一个已解锁的关卡index

    /**
     * This stays null until setListener is called, and PartRowClickListener ignores every tap
     * while it is null.
     */
    OnPartItemListener listener;

    /**
     * A null list skips the scan, so unlockedPosition stays 0 and getCount returns 0.
     */
    public PartAdapter(Context context, ArrayList<TenKHZYPartInfo> parts) {
        this.context = context;
        this.parts = parts;
        if (this.parts != null) {
            findUnlockedPosition();
        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash.
        return parts == null ? 0 : parts.size();
    }

    @Override
    public Object getItem(int i) {
        // This expects parts to be non-null and i to be inside its range.
        return parts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Each row's id is just its position, so ids follow the order of the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartViewHolder holder;
        // A new view is inflated only when there is nothing to recycle, and the holder rides along
        // in the tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ten_cj_part_level, parent, false);
            holder = new PartViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PartViewHolder) convertView.getTag();
        }
        // The position must be set before bindItem, because every bind step reads parts at that
        // index and compares it with unlockedPosition.
        holder.setPosition(position);
        holder.bindItem();
        return convertView;
    }

    /**
     * Caches one row's views and rebinds them for whichever position the row currently shows; the
     * click listener also reads its fields.
     */
    class PartViewHolder {

        /**
         * This gives PartRowClickListener, which lives in another class, a way to reach the
         * listener, the list, the context and unlockedPosition.
         */
        final PartAdapter adapter = PartAdapter.this;

        /**
         * This changes on every getView, because a recycled row can show a different level each
         * time.
         */
        int position;

        private View topLine;
        private ImageView indexIcon;
        private TextView indexText;

        View videoLayout;
        private ImageView videoIcon;
        private TextView videoTitle;
        private TextView videoName;
        private ImageView videoStatusIcon;
        TextView watchStatusText;

        private View connector;

        View questionLayout;
        private ImageView questionIcon;
        private TextView questionTitle;
        private TextView questionCountText;
        private ImageView questionArrow;
        TextView answerPromptText;
        private View accuracyLayout;
        private TextView accuracyText;

        PartViewHolder(View itemView) {
            topLine = itemView.findViewById(R.id.top_line);
            indexIcon = itemView.findViewById(R.id.index_icon);
            indexText = itemView.findViewById(R.id.index_title);
            videoLayout = itemView.findViewById(R.id.video_layout);
            videoIcon = itemView.findViewById(R.id.video_icon);
            videoTitle = itemView.findViewById(R.id.video_title);
            videoName = itemView.findViewById(R.id.video_name);
            videoStatusIcon = itemView.findViewById(R.id.status_icon);
            watchStatusText = itemView.findViewById(R.id.watch_status);
            connector = itemView.findViewById(R.id.connector);
            questionLayout = itemView.findViewById(R.id.question_layout);
            questionIcon = itemView.findViewById(R.id.question_icon);
            questionTitle = itemView.findViewById(R.id.question_title);
            questionCountText = itemView.findViewById(R.id.question_count);
            questionArrow = itemView.findViewById(R.id.arrow);
            answerPromptText = itemView.findViewById(R.id.answer_status);
            accuracyLayout = itemView.findViewById(R.id.accuracy_layout);
            accuracyText = itemView.findViewById(R.id.accuracy_text);
        }

        private void bindItem() {
            // The first row has nothing above it, so its top line is hidden.
            int topLineVisibility = this.position == 0 ? View.GONE : View.VISIBLE;
            topLine.setVisibility(topLineVisibility);
            VdsAgent.onSetViewVisibility(topLine, topLineVisibility);
            // The label is one-based, so position 2 shows "第3关".
            indexText.setText("第" + (this.position + 1) + "关");
            indexText.getPaint().setFakeBoldText(true);
            // All four tappable views share one listener, which tells them apart by comparing view
            // identity.
            videoLayout.setOnClickListener(clickListener);
            watchStatusText.setOnClickListener(clickListener);
            questionLayout.setOnClickListener(clickListener);
            answerPromptText.setOnClickListener(clickListener);

            // For example, with unlockedPosition 2, rows 0 to 2 are bound as unlocked and row 3
            // onward as locked.
            if (this.position <= unlockedPosition) {
                bindUnlockedItem();
            } else {
                bindLockedItem();
            }

            // This has to run after the bind methods, because it reads the visibility they just
            // set; the connector shows only when both the video block and the question block are
            // visible.
            int connectorVisibility = videoLayout.getVisibility() == View.VISIBLE && questionLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
            connector.setVisibility(connectorVisibility);
            VdsAgent.onSetViewVisibility(connector, connectorVisibility);
        }

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * It is created once per holder and keeps a reference to the holder, so a click reads the
         * position the row shows at click time.
         */
        private DebouncedClickListener clickListener = new PartRowClickListener(this);

        /**
         * Styles a reachable level: the video shows its watch state, and the question block
         * depends on whether the row is before unlockedPosition or at it.
         */
        private void bindUnlockedItem() {
            TenKHZYPartInfo part = parts.get(this.position);
            indexIcon.setImageResource(getStatusIconRes(this.position, true));
            indexText.setTextColor(Color.parseColor("#00D078"));

            if (part.getTpcWorkVideo() == null) {
                // 没有视频
                videoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoLayout, View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoLayout, View.VISIBLE);
                videoName.setText(part.getTpcWorkVideo().getVideoName());
                videoIcon.setImageResource(R.drawable.svg_video_purple);
                videoTitle.setTextColor(Color.parseColor("#5A5A5A"));
                // A watched video swaps the watch prompt for the finish icon; an unwatched one
                // shows the prompt and hides the icon.
                if (part.isFinishWatch()) {
                    // 已完成
                    watchStatusText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(watchStatusText, View.GONE);
                    videoStatusIcon.setVisibility(View.VISIBLE);
                    videoStatusIcon.setImageResource(R.drawable.svg_cj_stage_finish);
                } else {
                    // 未完成
                    watchStatusText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(watchStatusText, View.VISIBLE);
                    videoStatusIcon.setVisibility(View.GONE);
                }
            }

            // A null or empty question list hides the whole question block, which also hides the
            // connector later.
            if (part.getWorkQuestionList() == null || part.getWorkQuestionList().isEmpty()) {
                // 没有题目
                questionLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(questionLayout, View.GONE);
            } else {
                questionLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(questionLayout, View.VISIBLE);
                questionCountText.setText("共 " + part.getWorkQuestionList().size() + " 题");
                // Rows before unlockedPosition are fully done and show their accuracy; the row at
                // unlockedPosition takes the in-progress branch.
                if (this.position < unlockedPosition) {
                    // 已完成
                    questionIcon.setImageResource(R.drawable.svg_question_purple);
                    questionTitle.setTextColor(Color.parseColor("#5A5A5A"));
                    questionArrow.setVisibility(View.GONE);
                    answerPromptText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(answerPromptText, View.GONE);
                    accuracyLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(accuracyLayout, View.VISIBLE);
                    // The accuracy is scaled by 100 and rounded. For example, 0.876 shows as
                    // "88%".
                    accuracyText.setText(Math.round(part.getCorrectResult().getRightAccuary() * 100.0) + "%");
                } else {
                    // 进行中
                    if (part.isFinishWatch() || part.getTpcWorkVideo() == null) {
                        // 已完成视频任务
                        questionIcon.setImageResource(R.drawable.svg_question_purple);
                        questionTitle.setTextColor(Color.parseColor("#5A5A5A"));
                        questionArrow.setVisibility(View.GONE);
                        // Finished answers show the accuracy in the same way as finished rows;
                        // otherwise the answer prompt invites the user to start.
                        if (part.isFinishAnswer()) {
                            answerPromptText.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(answerPromptText, View.GONE);
                            accuracyLayout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(accuracyLayout, View.VISIBLE);
                            accuracyText.setText(Math.round(part.getCorrectResult().getRightAccuary() * 100.0) + "%");
                        } else {
                            answerPromptText.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(answerPromptText, View.VISIBLE);
                            accuracyLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(accuracyLayout, View.GONE);
                        }
                    } else {
                        // 未完成视频任务 -无法进入答题
                        questionIcon.setImageResource(R.drawable.svg_cj_lock_question);
                        // The questions stay styled as locked until the video of this same level
                        // has been watched.
                        questionTitle.setTextColor(Color.parseColor("#ABB1B4"));
                        questionArrow.setVisibility(View.VISIBLE);
                        answerPromptText.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(answerPromptText, View.GONE);
                        accuracyLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(accuracyLayout, View.GONE);
                    }
                }
            }
        }

        /**
         * Styles a level past unlockedPosition: both tasks get lock icons, and no watch prompt,
         * answer prompt or accuracy is shown, whatever the part's own flags say.
         */
        private void bindLockedItem() {
            TenKHZYPartInfo part = parts.get(this.position);
            indexIcon.setImageResource(getStatusIconRes(this.position, false));
            indexText.setTextColor(Color.parseColor("#889399"));

            // The locked icon and title color are set before the null check, so they are in place
            // even when the video block ends up hidden.
            videoIcon.setImageResource(R.drawable.svg_cj_video);
            videoTitle.setTextColor(Color.parseColor("#ABB1B4"));
            if (part.getTpcWorkVideo() == null) {
                // 没有视频
                videoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoLayout, View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoLayout, View.VISIBLE);
                videoName.setText(part.getTpcWorkVideo().getVideoName());
                watchStatusText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(watchStatusText, View.GONE);
                // The video status icon here is always the lock icon, never the finish icon.
                videoStatusIcon.setImageResource(R.drawable.svg_cj_lock_video);
                videoStatusIcon.setVisibility(View.VISIBLE);
            }

            if (part.getWorkQuestionList() == null || part.getWorkQuestionList().isEmpty()) {
                // 没有题目
                questionLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(questionLayout, View.GONE);
            } else {
                questionLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(questionLayout, View.VISIBLE);
                questionCountText.setText("共 " + part.getWorkQuestionList().size() + " 题");

                // 未完成
                questionIcon.setImageResource(R.drawable.svg_cj_lock_question);
                questionTitle.setTextColor(Color.parseColor("#889399"));
                questionArrow.setVisibility(View.VISIBLE);
                answerPromptText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(answerPromptText, View.GONE);
                accuracyLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(accuracyLayout, View.GONE);
            }
        }
    }

    /**
     * Only positions 0 to 3 have icons, and position 0 maps to the _10 pair; any higher position
     * returns 0 instead of a drawable id.
     */
    private int getStatusIconRes(int position, boolean unlocked) {
        switch (position) {
            case 0:
                return unlocked ? R.drawable.svg_cj_part_selected_10 : R.drawable.svg_cj_part_unselected_10;
            case 1:
                return unlocked ? R.drawable.svg_cj_part_selected_1 : R.drawable.svg_cj_part_unselected_1;
            case 2:
                return unlocked ? R.drawable.svg_cj_part_selected_2 : R.drawable.svg_cj_part_unselected_2;
            case 3:
                return unlocked ? R.drawable.svg_cj_part_selected_3 : R.drawable.svg_cj_part_unselected_3;
            default:
                return 0;
        }
    }

    /**
     * Finds the first part that still has work to do: a video that has not been watched, or a
     * non-empty question list that has not been answered. For example, with parts [all done,
     * unwatched video, …], step 0 raises the value to 1 and step 1 stops there, giving 1. With
     * three finished parts the result is 3.
     */
    private void findUnlockedPosition() {
        unlockedPosition = 0;
        for (int i = 0; i < parts.size(); i++) {
            TenKHZYPartInfo part = parts.get(i);
            if (part.getTpcWorkVideo() != null && !part.isFinishWatch()) {
                unlockedPosition = i;
                break;
            }
            if (part.getWorkQuestionList() != null && !part.getWorkQuestionList().isEmpty() && !part.isFinishAnswer()) {
                unlockedPosition = i;
                break;
            }
            // After each finished part, this keeps the value equal to the next index, so the value
            // set before each break matches it anyway.
            unlockedPosition++;
        }
    }

    /**
     * This only recomputes unlockedPosition; the caller still has to call notifyDataSetChanged for
     * the rows to redraw. A null list keeps the earlier unlockedPosition while getCount drops to
     * 0.
     */
    public void setParts(ArrayList<TenKHZYPartInfo> parts) {
        this.parts = parts;
        if (this.parts != null) {
            findUnlockedPosition();
        }
    }

    /**
     * Positions are adapter positions. Calls come only for levels that PartRowClickListener lets
     * through.
     */
    public interface OnPartItemListener {
        /**
         * Called for taps on the video block or its watch prompt, once the level is unlocked.
         */
        void onVideoClick(int position);
        /**
         * Called for question taps on unlocked levels that either have no video or have a watched
         * video.
         */
        void onQuestionClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns off all row actions.
     */
    public void setListener(OnPartItemListener listener) {
        this.listener = listener;
    }
}
