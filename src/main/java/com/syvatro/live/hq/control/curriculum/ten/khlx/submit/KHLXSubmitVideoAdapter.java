/*
 * Shows a list of practice videos and the upload state of each, one row per KHLXSubmitVideoInfo.
 * While a video waits or uploads, its row shows a spinning loader over a first frame taken from
 * the local file. A failed upload shows a failure panel, and a finished one shows a thumbnail from
 * the remote URL, or from the local path if there is no URL. The holder's bind picks which views
 * to show for the status. A rotation animator is started from bind or on attach to the window, and
 * stopped on recycle or when the status leaves the uploading states. Taps on the thumbnail or the
 * delete icon go to OnItemClickListener with the position from the last bind.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.submit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.CommonUtils;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * 课后练习上传视频列表
 */
class KHLXSubmitVideoAdapter extends RecyclerView.Adapter<KHLXSubmitVideoAdapter.VideoViewHolder> {

    /**
     * Never null once built, because setData replaces a null argument with an empty list.
     */
    private ArrayList<KHLXSubmitVideoInfo> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Pixel width from DisplayUtil.dp2px for 100 with the constructor's context, computed once and
     * passed to Glide as the width for remote thumbnails.
     */
    private int thumbWidth;

    public KHLXSubmitVideoAdapter(Context context, ArrayList<KHLXSubmitVideoInfo> mItems, OnItemClickListener clickListener) {
        // Runs before any binding so that a null list has already become empty.
        setData(mItems);
        this.itemClickListener = clickListener;
        thumbWidth = DisplayUtil.dp2px(context, 100);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A position past the end of the list binds null, which bind treats as an empty slot with
        // every overlay hidden and the animation stopped.
        holder.bind(position, position < items.size() ? items.get(position) : null);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_khlx_item_submit_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        // A waiting or uploading row that comes back on screen gets its spinner restarted; the
        // running check stops a second animator from being built over one that is already turning.
        super.onViewAttachedToWindow(holder);
        KHLXSubmitVideoInfo item = holder.videoInfo;
        if (item != null) {
            int uploadStatus = item.getUploadStatus();
            if ((uploadStatus == KHLXSubmitVideoInfo.UPLOAD_ING
                    || uploadStatus == KHLXSubmitVideoInfo.UPLOAD_WAIT)) {
                if (holder.rotationAnimator == null || !holder.rotationAnimator.isRunning()) {
                    holder.startLoadingAnimation();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        // Cancels the endless animator and drops any pending attach listener, so a reused holder
        // starts at rotation 0 with no leftover callbacks.
        super.onViewRecycled(holder);
        // 释放动画
        holder.stopLoadingAnimation();
    }


    @Override
    public int getItemCount() {
        if (SystemUtil.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    /**
     * Keeps the caller's list itself, so later edits to it show up once the caller notifies the
     * adapter; this method does not notify.
     */
    public void setData(ArrayList<KHLXSubmitVideoInfo> mItems) {
        this.items = mItems;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public void release() {
    }


    /**
     * Inner, not static, so it can read the adapter's itemClickListener and thumbWidth.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbIv;
        TextView durationTv;
        View ingLayout;
        ImageView loadingIv;
        View failedLayout;
        ImageView deleteIv;

        /**
         * Set by bind and read later by the click listener and by onViewAttachedToWindow; position
         * is the adapter position at the last bind.
         */
        KHLXSubmitVideoInfo videoInfo;
        int position;
        /**
         * Null whenever no rotation has been built, and stopLoadingAnimation sets it back to null.
         */
        private ObjectAnimator rotationAnimator;
        /**
         * The listener startLoadingAnimation registers while loadingIv is detached. The posted
         * check compares against it to see whether it is still the current request.
         */
        private View.OnAttachStateChangeListener attachListener;

        /**
         * One instance serves both the thumbnail and the delete icon, which it tells apart by view
         * identity.
         */
        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (v == thumbIv) {
                    if (videoInfo == null) {
                        return;
                    }
                    int uploadStatus = videoInfo.getUploadStatus();
                    // Failed leads to retry, while success, waiting or uploading leads to watch;
                    // any other status value does nothing.
                    if (uploadStatus == KHLXSubmitVideoInfo.UPLOAD_FAIL) {
                        if (itemClickListener != null) {
                            itemClickListener.retry(position);
                        }
                    } else if (uploadStatus == KHLXSubmitVideoInfo.UPLOAD_SUCCESS
                            || uploadStatus == KHLXSubmitVideoInfo.UPLOAD_WAIT
                            || uploadStatus == KHLXSubmitVideoInfo.UPLOAD_ING) {
                        if (itemClickListener != null) {
                            itemClickListener.toWatch(position);
                        }
                    }
                } else if (v == deleteIv) {
                    // Deleting does not depend on the status, or on whether an item is bound.
                    if (outerAdapter().itemClickListener != null)
                        itemClickListener.deleteVideo(position);
                }
            }
        };

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.mVideoThumbIv);
            durationTv = itemView.findViewById(R.id.mDurationTv);
            ingLayout = itemView.findViewById(R.id.mIngFL);
            loadingIv = itemView.findViewById(R.id.mLoadingIv);
            failedLayout = itemView.findViewById(R.id.mFailedLL);
            deleteIv = itemView.findViewById(R.id.mDeleteIv);

            thumbIv.setOnClickListener(clickListener);
            deleteIv.setOnClickListener(clickListener);
        }

        /**
         * Decodes the sync frame closest to time 0 on the calling thread. A null frame or any
         * exception shows the default drawable through Glide with no disk cache. An empty path
         * returns early and leaves whatever image the view already holds.
         */
        private void loadThumbnail(Context context, String videoPath, final ImageView imageView) {
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoPath);
                Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Released as soon as the frame is out. The catch path releases again in its own
                // try, because the failure may have come before or after this call.
                mmr.release();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    GlideLoader.get(context).displayImage(context,
                            R.drawable.icon_practice_options_default, imageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
                GlideLoader.get(context).displayImage(context,
                        R.drawable.icon_practice_options_default, imageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            }
        }

        /**
         * Stores position and item first so the click and attach callbacks see the new item; the
         * rest only switches visibility and images by status.
         */
        void bind(int position, KHLXSubmitVideoInfo item) {
            this.position = position;
            this.videoInfo = item;
            Context context = itemView.getContext();
            if (videoInfo == null) {
                thumbIv.setVisibility(View.INVISIBLE);
                durationTv.setVisibility(View.GONE);
                ingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                stopLoadingAnimation();
            } else {
                // Duration is shown only when positive; zero or negative hides the label.
                if (videoInfo.getVideoDuration() > 0) {
                    durationTv.setText(CommonUtils.formatDuration(videoInfo.getVideoDuration()));
                    durationTv.setVisibility(View.VISIBLE);
                } else {
                    durationTv.setVisibility(View.GONE);
                }
                int uploadStatus = videoInfo.getUploadStatus();
                if (uploadStatus == KHLXSubmitVideoInfo.UPLOAD_WAIT
                        || uploadStatus == KHLXSubmitVideoInfo.UPLOAD_ING) {   // 上传中
                    thumbIv.setVisibility(View.VISIBLE);
                    ingLayout.setVisibility(View.VISIBLE);
                    failedLayout.setVisibility(View.GONE);
                    deleteIv.setVisibility(View.VISIBLE);
                    // The spinner only turns when the layout has a loadingIv; the thumbnail still
                    // loads either way.
                    if (loadingIv != null) {
                        loadingIv.setVisibility(View.VISIBLE);
                        loadingIv.setImageResource(R.drawable.icon_hw_video_loading_while);
                        // 只有在当前没有动画运行时才启动
                        if (rotationAnimator == null || !rotationAnimator.isRunning()) {
                            startLoadingAnimation();
                        }
                    }
                    loadThumbnail(context, videoInfo.getVideoPath(), thumbIv);
                } else if (uploadStatus == KHLXSubmitVideoInfo.UPLOAD_FAIL) {  // 上传失败
                    // INVISIBLE rather than GONE keeps the thumbnail's space in the layout behind
                    // the failure panel.
                    thumbIv.setVisibility(View.INVISIBLE);
                    ingLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.VISIBLE);
                    deleteIv.setVisibility(View.VISIBLE);
                    stopLoadingAnimation();
                } else if (uploadStatus == KHLXSubmitVideoInfo.UPLOAD_SUCCESS) {   // 上传成功
                    thumbIv.setVisibility(View.VISIBLE);
                    ingLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.GONE);
                    deleteIv.setVisibility(View.VISIBLE);
                    stopLoadingAnimation();
                    // A remote URL takes priority; without one, the first frame of the local file
                    // is used.
                    if (!TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                        // 网络图片按宽度加载，本地路径取视频首帧
                        GlideLoader.get(context).displayImageWithWidth(videoInfo.getVideoUrl(), thumbWidth,
                                thumbIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                    } else {
                        loadThumbnail(context, videoInfo.getVideoPath(), thumbIv);
                    }
                }
            }
        }

        /**
         * Does nothing if a rotation is already running. Otherwise it clears old state, then
         * starts at once if loadingIv is attached, or waits for attachment through a listener plus
         * a posted check.
         */
        void startLoadingAnimation() {
            if (loadingIv == null) {
                return;
            }
            ObjectAnimator existingAnimator = rotationAnimator;
            if (existingAnimator != null && existingAnimator.isRunning()) {
                return;
            }

            // 停止同一 ViewHolder 上的旧动画
            stopLoadingAnimation();
            // 情况1：视图已附加，直接启动动画
            if (loadingIv.isAttachedToWindow()) {
                startRotation();
                return;
            }
            // 情况2：视图未附加，添加监听器等待附加
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // 确保视图与当前ViewHolder匹配
                    if (loadingIv != null && loadingIv == v) {
                        startRotation();
                        // Removes itself after starting, so each registration starts the rotation
                        // at most once.
                        loadingIv.removeOnAttachStateChangeListener(this);
                    }
                }
                @Override
                public void onViewDetachedFromWindow(View v) {
                    // 视图脱离时，安全移除监听器
                    if (loadingIv != null && loadingIv == v) {
                        // Detaching before any attach removes the listener, so the rotation starts
                        // only from the posted check or a later start call.
                        loadingIv.removeOnAttachStateChangeListener(this);
                    }
                }
            };
            // Kept so stopLoadingAnimation can unregister it, and as the token the posted check
            // compares against.
            attachListener = listener;
            loadingIv.addOnAttachStateChangeListener(listener);

            // 使用post()再检查一次，视图已附加则启动动画
            loadingIv.post(() -> {
                // 检查是否已由上面的listener启动动画
                if (attachListener != listener) {
                    // A later stop or start has cleared or replaced attachListener, so this check
                    // is stale.
                    return;
                }
                // The attach callback may already have started the rotation before this runnable
                // ran.
                if (rotationAnimator != null && rotationAnimator.isRunning()) {
                    return;
                }
                if (loadingIv != null && loadingIv.isAttachedToWindow()) {
                    startRotation();
                }
            });
        }

        /**
         * 实际启动旋转动画
         */
        private void startRotation() {
            if (loadingIv == null) return;
            // 再次检查，避免重复启动
            if (rotationAnimator != null && rotationAnimator.isRunning()) {
                return;
            }

            // 创建动画
            rotationAnimator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0f, 360f);
            // One full turn every 3000 ms, with a linear interpolator for even speed; it repeats
            // forever, so only a cancel in stopLoadingAnimation ends it.
            rotationAnimator.setDuration(3000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.start();
        }

        // 停止并清除动画
        void stopLoadingAnimation() {
            if (rotationAnimator != null) {
                // Listeners are removed before cancel, so none of them fire during the cancel.
                rotationAnimator.removeAllListeners();
                rotationAnimator.removeAllUpdateListeners();
                rotationAnimator.cancel();
                rotationAnimator = null;   // 清空引用
            }
            if (loadingIv != null) {
                if (attachListener != null) {
                    loadingIv.removeOnAttachStateChangeListener(attachListener);
                    attachListener = null;
                }
                // Cancel leaves the view at whatever angle it had reached, so rotation is set back
                // to 0 for the next bind.
                loadingIv.clearAnimation();
                loadingIv.setRotation(0f);  // 重置旋转角度
            }
        }

        /**
         * Gives the inner holder an explicit reference to the adapter that owns it.
         */
        final KHLXSubmitVideoAdapter outerAdapter() {
            return KHLXSubmitVideoAdapter.this;
        }
    }

    /**
     * Each callback gets the position saved at the holder's last bind.
     */
    public interface OnItemClickListener {
        // 播放
        void toWatch(int position);

        // 重新上传
        void retry(int position);

        // 删除
        void deleteVideo(int position);
    }
}
