/*
 * Shows the videos of a practice submission as a RecyclerView list, choosing each item's look from
 * its upload status. Waiting or uploading items show a local thumbnail, a spinning loader and
 * delete. Failed items show a retry panel, and finished ones load a thumbnail from the video URL
 * with Glide. Clicks go through one listener per holder to the caller's OnItemClickListener, using
 * the position saved at the last bind. Each holder owns its loader animator: bind or reattachment
 * to the window starts it, and recycling stops it.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.synolor.common.util.KLog;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * <p>
 * 课后练习提交页视频列表适配器
 * </p>
 */
class JFKHLXSubmitVideoAdapter extends RecyclerView.Adapter<JFKHLXSubmitVideoAdapter.VideoViewHolder> {
    
    /**
     * Never null after construction or setData, because both turn a null list into an empty one.
     */
    private ArrayList<JFKHLXSubmitVideoInfo> videoItems = new ArrayList<>();
    /**
     * 100 dp in pixels, passed to Glide as the target width when a thumbnail is loaded from the
     * uploaded video URL.
     */
    private int thumbWidth;
    /**
     * May be null; every click path checks it and only logs when it is missing.
     */
    private OnItemClickListener itemClickListener;
    
    public JFKHLXSubmitVideoAdapter(Context context, ArrayList<JFKHLXSubmitVideoInfo> videoItems, 
                                     OnItemClickListener onItemClickListener) {
        setData(videoItems);
        this.itemClickListener = onItemClickListener;
        thumbWidth = DisplayUtil.dp2px(context, 100.0F);
    }
    
    /**
     * Keeps the caller's list object itself, so later changes to that list appear on the next
     * bind. It calls no notify method, so the caller must refresh the adapter after using it.
     */
    public void setData(ArrayList<JFKHLXSubmitVideoInfo> videoItems) {
        this.videoItems = videoItems;
        if (videoItems == null) {
            this.videoItems = new ArrayList<>();
        }
    }
    
    /**
     * Each position passed here is the one saved by bind, not looked up again when the click
     * happens.
     */
    public interface OnItemClickListener {
        /**
         * 切换到观看界面
         */
        void toWatch(int position);

        /**
         * 重试上传
         */
        void retry(int position);
        /**
         * 删除视频
         */
        void deleteVideo(int position);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hq_khlx_item_submit_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A position past the end of the list binds null, which hides every part of the item
        // instead of throwing.
        JFKHLXSubmitVideoInfo videoInfo = position < videoItems.size() 
                ? videoItems.get(position) 
                : null;
        holder.bind(position, videoInfo);
    }
    
    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        // Restarts the spinner for waiting or uploading items whose animator was cleared or has
        // stopped, so an item scrolled back into view keeps spinning.
        super.onViewAttachedToWindow(holder);
        // 当 ViewHolder 重新附加到窗口时，检查是否需要重新启动动画
        if (holder.videoInfo != null) {
            int status = holder.videoInfo.getUploadStatus();
            if (status == JFKHLXSubmitVideoInfo.UPLOAD_WAIT || status == JFKHLXSubmitVideoInfo.UPLOAD_ING) {
                if (holder.loadingAnimator == null || !holder.loadingAnimator.isRunning()) {
                    holder.startLoadingAnimation();
                }
            }
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        // Dropping the animator and any pending attach listener here keeps a reused holder from
        // spinning for the item it showed before.
        super.onViewRecycled(holder);
        // 在 ViewHolder 被回收时，停止动画
        holder.stopLoadingAnimation();
    }

    @Override
    public int getItemCount() {
        return SystemUtil.isEmpty(videoItems) ? 0 : videoItems.size();
    }
    
    public void release() {

    }
    
    /**
     * Holds the item views, the last bound item and position, the loader animator and a pending
     * attach listener.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbIv; // 图片
        TextView durationTv; // 视频时间
        View ingFL; // 转圈圈布局
        ImageView loadingIv; // 转圈圈
        View failedLL; // 重新上传

        ImageView deleteIv; // 删除

        /**
         * Set by bind and read later by the click listener and by the adapter's
         * onViewAttachedToWindow.
         */
        private JFKHLXSubmitVideoInfo videoInfo;
        private int position;
        private ObjectAnimator loadingAnimator; // 保存动画引用
        /**
         * The listener added when a start had to wait for attachment. The posted Runnable compares
         * against it to tell whether its start request is still the current one.
         */
        private View.OnAttachStateChangeListener attachListener;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbIv = itemView.findViewById(R.id.mVideoThumbIv);
            durationTv = itemView.findViewById(R.id.mVideoDurationTv);
            ingFL = itemView.findViewById(R.id.mIngFL);
            loadingIv = itemView.findViewById(R.id.mLoadingIv);
            failedLL = itemView.findViewById(R.id.mFailedLL);
            deleteIv = itemView.findViewById(R.id.mDeleteIv);

            // clickListener is a field initializer, which Java runs right after super(itemView),
            // so it is already set when these listeners are attached.
            thumbIv.setOnClickListener(clickListener);
            failedLL.setOnClickListener(clickListener);
            deleteIv.setOnClickListener(clickListener);

            if (durationTv != null) {
                // Draws a half-transparent black shadow (radius 8, offset 0,2) behind the duration
                // text, with the view drawn in a software layer.
                durationTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                durationTv.getPaint().setShadowLayer(8, 0, 2, 0x80000000);
            }
            
            KLog.d("图文作业-提交页", "ViewHolder constructor: setOnClickListener for mFailedLL");
        }
        
        /**
         * Dispatches by which view was clicked. On the thumbnail, waiting, uploading and success
         * call toWatch, failure calls retry, and any other status is only logged. The retry panel
         * calls retry only for UPLOAD_FAIL. Delete calls deleteVideo whatever the status, even
         * when no item is bound.
         */
        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KLog.d("图文作业-提交页", "onSingleClick: view=" + view + ", position=" + position);
                if (view == thumbIv) {
                    // 判断要不要去观看页
                    KLog.d("图文作业-提交页", "onSingleClick: mVideoThumbIv clicked, mVideoInfo=" + videoInfo);
                    if (videoInfo == null) {
                        KLog.w("图文作业-提交页", "onSingleClick: mVideoInfo is null, return");
                        return;
                    }
                    int status = videoInfo.getUploadStatus();
                    
                    if (status == JFKHLXSubmitVideoInfo.UPLOAD_WAIT
                            || status == JFKHLXSubmitVideoInfo.UPLOAD_ING) {
                        // 切到观看界面
                        KLog.d("图文作业-提交页", "onSingleClick: toWatch, position=" + position);
                        if (itemClickListener != null) {
                            itemClickListener.toWatch(position);
                        } else {
                            KLog.w("图文作业-提交页", "onSingleClick: mOnItemClickListener is null");
                        }
                    } else if (status == JFKHLXSubmitVideoInfo.UPLOAD_FAIL) {
                        // 重新上传
                        KLog.d("图文作业-提交页", "onSingleClick: UPLOAD_FAIL, call retry, position=" + position);
                        if (itemClickListener != null) {
                            itemClickListener.retry(position);
                        } else {
                            KLog.w("图文作业-提交页", "onSingleClick: mOnItemClickListener is null");
                        }
                    } else if (status == JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS) {
                        // 切到观看界面
                        KLog.d("图文作业-提交页", "onSingleClick: toWatch, position=" + position);
                        if (itemClickListener != null) {
                            itemClickListener.toWatch(position);
                        } else {
                            KLog.w("图文作业-提交页", "onSingleClick: mOnItemClickListener is null");
                        }
                    } else {
                        KLog.w("图文作业-提交页", "onSingleClick: unknown upload status: " + videoInfo.getUploadStatus());
                    }
                } else if (view == failedLL) {
                    // 重新上传
                    KLog.d("图文作业-提交页", "onSingleClick: mFailedLL clicked, position=" + position + ", mVideoInfo=" + videoInfo);
                    if (videoInfo != null && videoInfo.getUploadStatus() == JFKHLXSubmitVideoInfo.UPLOAD_FAIL) {
                        KLog.d("图文作业-提交页", "onSingleClick: mFailedLL UPLOAD_FAIL, call retry, position=" + position);
                        if (itemClickListener != null) {
                            itemClickListener.retry(position);
                        } else {
                            KLog.w("图文作业-提交页", "onSingleClick: mOnItemClickListener is null");
                        }
                    } else {
                        KLog.w("图文作业-提交页", "onSingleClick: mFailedLL clicked but videoInfo is null or status is not UPLOAD_FAIL, videoInfo=" + videoInfo + ", status=" + (videoInfo != null ? videoInfo.getUploadStatus() : "null"));
                    }
                } else if (view == deleteIv) {
                    // 删除视频
                    KLog.d("图文作业-提交页", "onSingleClick: mDeleteIv clicked, position=" + position);
                    if (itemClickListener != null) {
                        itemClickListener.deleteVideo(position);
                    } else {
                        KLog.w("图文作业-提交页", "onSingleClick: mOnItemClickListener is null");
                    }
                } else {
                    KLog.w("图文作业-提交页", "onSingleClick: unknown view clicked: " + view);
                }
            }
        };
        
        /**
         * Grabs the sync frame nearest time 0 from the local file on the calling thread, which is
         * the bind thread. If no frame comes back or anything throws, it shows the default
         * drawable through Glide. An empty path returns at once and leaves the ImageView as it
         * was.
         */
        private void loadThumbnail(Context context, String videoPath, ImageView imageView) {
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                Bitmap bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                retriever.release();
                
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    GlideLoader.get(context)
                            .displayImage(context, R.drawable.icon_practice_options_default, imageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The retriever is released again in its own try, because the earlier release may
                // already have run or setDataSource may have failed.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
                GlideLoader.get(context)
                        .displayImage(context, R.drawable.icon_practice_options_default, imageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
            }
        }
        
        /**
         * Turns the loader one full turn every 3000 ms at a steady speed and repeats forever. Both
         * start paths call it only once loadingIv is attached, and the isRunning guard keeps a
         * second animator from being made.
         */
        private void runLoadingAnimation() {
            if (loadingIv == null) {
                return;
            }
            // 如果已有动画在运行，不重复创建
            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                return;
            }
            loadingAnimator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0f, 360f);
            loadingAnimator.setDuration(3000);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.start();
        }
        
        /**
         * Starts at once if loadingIv is attached. Otherwise it registers an attach listener and
         * also posts a recheck. Whichever of the two runs first with the view attached starts the
         * animator, and the other then sees it running and skips.
         */
        void startLoadingAnimation() {
            if (loadingIv == null) {
                return;
            }
            // 如果已有动画在运行，不重复创建
            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                return;
            }
            // 先清理可能存在的旧动画
            stopLoadingAnimation();
            
            // 确保在 View 附加到窗口后再启动动画
            if (loadingIv.isAttachedToWindow()) {
                runLoadingAnimation();
            } else {
                // 如果 View 还没有附加到窗口，使用 OnAttachStateChangeListener 监听附加事件
                final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                    // The listener removes itself after starting. It leaves the attachListener
                    // field set, and stopLoadingAnimation removes it again later.
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // View 附加到窗口后，启动动画
                        // 确保 loadingIv 不为 null 且就是被附加的 View
                        if (loadingIv != null && loadingIv == v) {
                            runLoadingAnimation();
                            // 移除监听器，避免重复添加
                            loadingIv.removeOnAttachStateChangeListener(this);
                        }
                    }
                    
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // View 从窗口分离时，移除监听器
                        if (loadingIv != null && loadingIv == v) {
                            loadingIv.removeOnAttachStateChangeListener(this);
                        }
                    }
                };
                attachListener = listener;
                loadingIv.addOnAttachStateChangeListener(listener);
                // post 之后再检查一次，若 View 已经附加则启动动画
                loadingIv.post(new Runnable() {
                    @Override
                    public void run() {
                        // 再次检查，确保动画还没启动且 loadingIv 不为 null
                        if (attachListener != listener) {
                            return;
                        }
                        if (loadingAnimator != null && loadingAnimator.isRunning()) {
                            return;
                        }
                        if (loadingIv != null && loadingIv.isAttachedToWindow()) {
                            runLoadingAnimation();
                        }
                    }
                });
            }
        }
        
        /**
         * Works when nothing is running; it then drops a pending attach listener and resets
         * rotation. Setting loadingAnimator to null is what lets the isRunning checks start a new
         * one.
         */
        void stopLoadingAnimation() {
            if (loadingAnimator != null) {
                loadingAnimator.removeAllListeners();
                loadingAnimator.removeAllUpdateListeners();
                loadingAnimator.cancel();
                loadingAnimator = null;
            }
            if (loadingIv != null) {
                if (attachListener != null) {
                    loadingIv.removeOnAttachStateChangeListener(attachListener);
                    attachListener = null;
                }
                loadingIv.clearAnimation();
                loadingIv.setRotation(0);
            }
        }
        
        /**
         * Saves position and item first, because clicks and reattachment read them. For a status
         * outside the four known values, no branch runs and the views keep whatever visibility the
         * previous binding gave them.
         */
        void bind(int position, JFKHLXSubmitVideoInfo videoInfo) {
            this.position = position;
            this.videoInfo = videoInfo;
            Context context = itemView.getContext();
            
            if (this.videoInfo == null) {
                // INVISIBLE rather than GONE keeps the thumbnail's space, so the item keeps its
                // size.
                thumbIv.setVisibility(View.INVISIBLE);
                durationTv.setVisibility(View.GONE);
                ingFL.setVisibility(View.GONE);
                failedLL.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE); // 隐藏删除按钮
                stopLoadingAnimation();
                return;
            }
            
            // 显示视频时长
            if (this.videoInfo.getVideoDuration() > 0) {
                // The duration shows only when it is greater than 0, as text from
                // CommonUtils.formatDuration.
                durationTv.setText(CommonUtils.formatDuration(this.videoInfo.getVideoDuration()));
                durationTv.setVisibility(View.VISIBLE);
            } else {
                durationTv.setVisibility(View.GONE);
            }
            
            int status = this.videoInfo.getUploadStatus();
            
            if (status == JFKHLXSubmitVideoInfo.UPLOAD_WAIT
                    || status == JFKHLXSubmitVideoInfo.UPLOAD_ING) {
                // 正在上传
                thumbIv.setVisibility(View.VISIBLE);
                ingFL.setVisibility(View.VISIBLE);
                failedLL.setVisibility(View.GONE);
                deleteIv.setVisibility(View.VISIBLE); // 上传中可以删除
                if (loadingIv != null) {
                    loadingIv.setVisibility(View.VISIBLE);
                    loadingIv.setImageResource(R.drawable.icon_hw_video_loading_while);
                    // 检查动画是否还在运行，如果已停止则重新启动
                    if (loadingAnimator == null || !loadingAnimator.isRunning()) {
                        startLoadingAnimation();
                    }
                }
                // 从本地获取缩略图
                loadThumbnail(context, this.videoInfo.getVideoPath(), thumbIv);
            } else if (status == JFKHLXSubmitVideoInfo.UPLOAD_FAIL) {
                // 上传失败
                thumbIv.setVisibility(View.INVISIBLE);
                ingFL.setVisibility(View.GONE);
                failedLL.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.VISIBLE); // 上传失败可以删除
                stopLoadingAnimation();
            } else if (status == JFKHLXSubmitVideoInfo.UPLOAD_SUCCESS) {
                // 上传成功，使用视频 URL 加载
                thumbIv.setVisibility(View.VISIBLE);
                ingFL.setVisibility(View.GONE);
                failedLL.setVisibility(View.GONE);
                deleteIv.setVisibility(View.VISIBLE); // 上传成功可以删除
                stopLoadingAnimation();
                // An uploaded item with no URL yet falls back to a frame from the local file.
                if (!TextUtils.isEmpty(this.videoInfo.getVideoUrl())) {
                    // 使用视频 URL 加载缩略图
                    GlideLoader.get(context)
                            .displayImageWithWidth(this.videoInfo.getVideoUrl(), thumbWidth, thumbIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                } else {
                    // 如果还没有 URL，从本地获取
                    loadThumbnail(context, this.videoInfo.getVideoPath(), thumbIv);
                }
            }
        }
    }
}
