/*
 * Binds a list of video entries to RecyclerView rows, each showing a thumbnail and, when the entry
 * has a positive time, a duration label. The adapter owns the list and the thumbnail width. Each
 * holder keeps the position and entry from its last bind, so its click handler can report which
 * row was tapped through OnItemClickListener.toWatch. setData swaps the list without notifying the
 * RecyclerView, so a caller that replaces data after attaching must call a notify method itself.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.result;

import android.content.Context;
import android.text.TextPaint;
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

public class JFKHLXResultVideoAdapter extends RecyclerView.Adapter<JFKHLXResultVideoAdapter.VideoViewHolder> {

    /**
     * Never null after construction, because setData replaces a null argument with an empty list.
     */
    private List<VideoVo> videos = new ArrayList<>();
    private OnItemClickListener clickListener;
    private int thumbWidth;

    public JFKHLXResultVideoAdapter(Context context, List<VideoVo> videos, OnItemClickListener clickListener) {
        setData(videos);
        this.clickListener = clickListener;

        // Computed once from the context and passed to Glide as the requested thumbnail width for
        // every row.
        thumbWidth = DisplayUtil.dp2px(context, 100);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A position past the end of the list binds a null entry, which bind renders as a hidden
        // thumbnail with no duration.
        holder.bind(position, position < videos.size() ? videos.get(position) : null);
    }

    @Override
    public int getItemCount() {
        if (SystemUtil.isEmpty(videos)) {
            return 0;
        } else {
            return videos.size();
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_khlx_item_result_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void setData(List<VideoVo> items) {
        this.videos = items;
        if (videos == null) {
            this.videos = new ArrayList<>();
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbIv;
        TextView durationTv;

        int position;
        VideoVo video;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.mVideoThumbIv);
            durationTv = itemView.findViewById(R.id.mDurationTv);

            // Here clickListener is the holder's own field, which hides the adapter's field of the
            // same name; field initializers run before this constructor body, so it is already
            // assigned.
            thumbIv.setOnClickListener(clickListener);
            if (durationTv != null) {
                // The label is drawn in a software layer, and a text shadow with radius 8, offset
                // 2 downward, is set on its paint.
                durationTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextPaint paint = durationTv.getPaint();
                paint.setShadowLayer(8f, 0f, 2f, 0x80000000);
            }
        }

        void bind(int position, VideoVo video) {
            this.position = position;
            this.video = video;

            Context context = itemView.getContext();
            // INVISIBLE keeps the thumbnail's space so an empty row holds its size, while GONE
            // removes the duration label from layout.
            if (this.video == null) {
                thumbIv.setVisibility(View.INVISIBLE);
                durationTv.setVisibility(View.GONE);
            } else {
                if (video.getVideoTime() > 0) {
                    // The time is multiplied by 1000 as a long before formatting, so a value of 75
                    // reaches formatDuration as 75000; a time of zero or less hides the label
                    // instead.
                    long duration = video.getVideoTime() * 1000L;
                    durationTv.setText(CommonUtils.formatDuration(duration));
                    durationTv.setVisibility(View.VISIBLE);
                } else {
                    durationTv.setVisibility(View.GONE);
                }

                thumbIv.setVisibility(View.VISIBLE);
                // A null or empty URL shows a built-in drawable instead of calling Glide.
                if (!TextUtils.isEmpty(video.getVideoUrl())) {
                    GlideLoader.get(context).displayImageWithWidth(video.getVideoUrl(), thumbWidth, thumbIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                } else {
                    thumbIv.setImageResource(R.drawable.icon_practice_options_default);
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the thumbnail carries this listener; taps on a row with no bound entry are
                // ignored, and otherwise the position stored by the last bind is forwarded.
                if (v == thumbIv) {
                    if (video == null) {
                        return;
                    }
                    if (outerAdapter().clickListener != null) {
                        JFKHLXResultVideoAdapter.this.clickListener.toWatch(position);
                    }
                }
            }
        };

        /**
         * Gives access to the adapter's clickListener, which the holder's field of the same name
         * hides.
         */
        private JFKHLXResultVideoAdapter outerAdapter() {
            return JFKHLXResultVideoAdapter.this;
        }
    }

    public interface OnItemClickListener {
        void toWatch(int position);
    }
}
