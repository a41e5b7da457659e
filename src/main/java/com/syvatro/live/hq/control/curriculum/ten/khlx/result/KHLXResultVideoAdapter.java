/*
 * Shows a list of VideoVo items as thumbnails, each with an optional duration badge, and passes a
 * tap on a thumbnail to an OnItemClickListener with that item's position. The adapter holds the
 * list and a thumbnail width that is computed once from the context. Each VideoViewHolder keeps
 * the position and video from its latest bind, and its click handler reads them later. A tap on a
 * slot bound without a video is ignored.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.hq.network.bean.response.VideoVo;
import com.synolor.common.util.CommonUtils;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文作业结果页视频列表适配器
 */

public class KHLXResultVideoAdapter extends RecyclerView.Adapter<KHLXResultVideoAdapter.VideoViewHolder> {

    /**
     * Never null after construction, because setData swaps a null argument for an empty list, so
     * the size and get calls below need no null check.
     */
    private List<VideoVo> videos = new ArrayList<>();
    private OnItemClickListener listener;
    private int thumbWidth;

    public KHLXResultVideoAdapter(Context context, List<VideoVo> videos, OnItemClickListener listener) {
        setData(videos);
        this.listener = listener;
        // Thumbnail load width: 100 dp converted to pixels once here, which is about 200 px on a
        // screen of density 2.0.
        thumbWidth = DisplayUtil.dp2px(context, 100.0F);
    }

    @Override
    public int getItemCount() {
        return SystemUtil.isEmpty(videos) ? 0 : videos.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not notify the RecyclerView, so
     * callers refresh it after replacing data.
     */
    public void setData(List<VideoVo> videos) {
        this.videos = videos;
        if (videos == null) {
            this.videos = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A position past the end binds null, which the holder draws as an empty slot instead of
        // throwing.
        holder.bind(position, position < videos.size() ? videos.get(position) : null);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_khlx_item_result_video, parent, false);
        return new VideoViewHolder(view);
    }


    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbIv;
        TextView durationTv;
        int position;
        VideoVo video;

        /**
         * The clickListener field initializer runs right after super(), before this body, so the
         * listener attached to the thumbnail is already built.
         */
        VideoViewHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.mVideoThumbIv);
            durationTv = itemView.findViewById(R.id.mDurationTv);

            // 点击事件
            thumbIv.setOnClickListener(clickListener);
        }

        void bind(int position, VideoVo video) {
            this.position = position;
            this.video = video;
            Context context = itemView.getContext();
            // With no video the thumbnail is INVISIBLE, keeping its space, while the duration
            // badge is GONE.
            if (this.video == null) {
                thumbIv.setVisibility(View.INVISIBLE);
                durationTv.setVisibility(View.GONE);
            } else {
                // 显示视频时长
                if (this.video.getVideoTime() > 0) {
                    // The stored time is in seconds and formatDuration takes milliseconds, so 75
                    // becomes 75000; the L suffix makes the product a long.
                    long duration = this.video.getVideoTime() * 1000L; // 秒转毫秒
                    durationTv.setText(CommonUtils.formatDuration(duration));
                    durationTv.setVisibility(View.VISIBLE);
                } else {
                    durationTv.setVisibility(View.GONE);
                }
                thumbIv.setVisibility(View.VISIBLE);
                // An empty URL falls back to a bundled placeholder, so a recycled view never keeps
                // the previous item's thumbnail.
                if (!TextUtils.isEmpty(this.video.getVideoUrl())) {
                    GlideLoader.get(context).displayImageWithWidth(this.video.getVideoUrl(), thumbWidth, thumbIv,
                            GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                } else {
                    thumbIv.setImageResource(R.drawable.icon_practice_options_default);
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (view == thumbIv) {
                    // Uses the position and video saved by the latest bind, so a slot bound with
                    // null never reaches the listener.
                    if (video == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.toWatch(position);
                    }
                }
            }
        };

    }

    public interface OnItemClickListener {
        void toWatch(int position);
    }
}
