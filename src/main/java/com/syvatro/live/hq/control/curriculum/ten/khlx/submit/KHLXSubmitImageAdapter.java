/*
 * Shows the images picked for a submission as thumbnails whose look follows each item's upload
 * status, and turns taps into view, retry or delete calls on an OnItemClickListener with the
 * item's position. The adapter owns the KHLXSubmitImageInfo list and a thumbnail width fixed at
 * construction. Each SubmitViewHolder records the position and item from its latest bind. One
 * click listener, shared by the whole item, the failed area and the delete icon, reads that state
 * to choose the callback. Status codes 0 to 3 mean waiting, uploading, failed and uploaded, the
 * same numbers as the UPLOAD_ constants in KHLXSubmitRecordInfo.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.submit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.progress.ArcProgressView;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * 图文作业提交页图片列表适配器
 */

class KHLXSubmitImageAdapter extends RecyclerView.Adapter<KHLXSubmitImageAdapter.SubmitViewHolder> {

    /**
     * Log tag for every debug and warning line written by the click handling below.
     */
    private static final String TAG = "图文作业-提交页";

    /**
     * Never null after construction, since setData replaces a null argument with an empty list.
     */
    private ArrayList<KHLXSubmitImageInfo> images = new ArrayList<>();
    private OnItemClickListener listener;
    private int thumbWidth;

    public KHLXSubmitImageAdapter(Context context, ArrayList<KHLXSubmitImageInfo> images, OnItemClickListener listener) {
        setData(images);
        this.listener = listener;
        // Width in pixels for loading uploaded images, 100 dp converted once; local previews are
        // loaded without it.
        thumbWidth = DisplayUtil.dp2px(context, 100.0F);
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitViewHolder holder, int position) {
        // Positions past the end bind null, which shows only the gray background.
        holder.bind(position, position < images.size() ? images.get(position) : null);
    }

    @NonNull
    @Override
    public SubmitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_khlx_item_submit_image, parent, false);
        return new SubmitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (SystemUtil.isEmpty(images)) {
            return 0;
        }
        return canAddPhoto() ? images.size() : images.size();
    }

    /**
     * Stores the given list itself, not a copy, and does not notify, so the caller must keep it in
     * step and refresh the RecyclerView.
     */
    public void setData(ArrayList<KHLXSubmitImageInfo> images) {
        this.images = images;
        if (images == null) {
            this.images = new ArrayList<>();
        }
    }

    private boolean canAddPhoto() {
        return false;
    }

    class SubmitViewHolder extends RecyclerView.ViewHolder {
        ImageView picIv;
        ImageView grayBgIv;
        View coverView;
        View ingLayout;
        ArcProgressView progressView;
        View failedLayout;

        ImageView addIv;
        ImageView deleteIv;

        int position;
        KHLXSubmitImageInfo imageInfo;

        /**
         * clickListener is a field initializer, so it is already built when this body runs after
         * super() and can be attached to three views.
         */
        SubmitViewHolder(View itemView) {
            super(itemView);
            picIv = (ImageView) itemView.findViewById(R.id.mPicIv);
            coverView = itemView.findViewById(R.id.mPicCoverView);
            grayBgIv = itemView.findViewById(R.id.mGrayBgIv);

            ingLayout = itemView.findViewById(R.id.mIngFL);
            progressView = (ArcProgressView) itemView.findViewById(R.id.mArcProgressView);
            failedLayout = itemView.findViewById(R.id.mFailedLL);

            addIv = itemView.findViewById(R.id.mAddIv);
            deleteIv = itemView.findViewById(R.id.mDeleteIv);

            // 点击、删除事件
            itemView.setOnClickListener(clickListener);
            // The failed area gets its own listener, so a tap there is handled as a failed-area
            // click rather than an item click.
            failedLayout.setOnClickListener(clickListener);
            // Delete is handled apart from the item, so removing an image never opens it.
            deleteIv.setOnClickListener(clickListener);
            KLog.d(TAG, "ViewHolder constructor: setOnClickListener for mFailedLL");
        }

        void bind(int position, KHLXSubmitImageInfo imageInfo) {
            this.position = position;
            this.imageInfo = imageInfo;
            Context context = itemView.getContext();
            // An empty slot hides every control and shows just the gray background; a tap on the
            // item is then stopped by the null check in the listener.
            if (this.imageInfo == null) {
                picIv.setVisibility(View.INVISIBLE);
                coverView.setVisibility(View.INVISIBLE);
                grayBgIv.setVisibility(View.VISIBLE);
                ingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                addIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
            } else {
                // Each case sets all seven views explicitly because the holder is recycled and
                // would otherwise keep the previous item's states; a status outside 0 to 3 matches
                // no case and leaves them as the last bind set them.
                switch (this.imageInfo.getUploadStatus()) {
                    case 0: // 待上传
                    case 1: { // 上传中
                        picIv.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        grayBgIv.setVisibility(View.GONE);
                        ingLayout.setVisibility(View.VISIBLE);
                        failedLayout.setVisibility(View.GONE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);

                        // While an image is waiting or uploading, the preview comes from the local
                        // path, with the progress layer over it and the arc drawn from
                        // getUploadProgress.
                        progressView.setProgress(this.imageInfo.getUploadProgress());
                        GlideLoader.get(context).displayImage(this.imageInfo.getLocalPath(), picIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                        break;
                    }
                    case 2: { // 上传失败
                        // A failed upload hides the picture and its cover, leaving only the failed
                        // area, which is tappable for retry, and the delete icon.
                        picIv.setVisibility(View.INVISIBLE);
                        coverView.setVisibility(View.INVISIBLE);
                        grayBgIv.setVisibility(View.GONE);
                        ingLayout.setVisibility(View.GONE);
                        failedLayout.setVisibility(View.VISIBLE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 3: { // 上传成功
                        picIv.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        grayBgIv.setVisibility(View.GONE);
                        ingLayout.setVisibility(View.GONE);
                        failedLayout.setVisibility(View.GONE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);

                        // Once uploaded, the picture is loaded from getImageUrl at thumbWidth
                        // instead of from the local path.
                        GlideLoader.get(context).displayImageWithWidth(this.imageInfo.getImageUrl(), thumbWidth, picIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                        break;
                    }
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KLog.d(TAG, "onSingleClick: view=" + view + ", position=" + position);
                // When the whole item is tapped, statuses 0, 1 and 3 open the image, status 2 asks
                // for a retry, and any other value is only logged.
                if (view == itemView) {
                    KLog.d(TAG, "onSingleClick: itemView clicked, mImageInfo=" + imageInfo);
                    if (imageInfo == null) {
                        KLog.w(TAG, "onSingleClick: mImageInfo is null, return");
                        return;
                    }
                    switch (imageInfo.getUploadStatus()) {
                        case 0:
                        case 1:
                        case 3: {
                            // 查看图片
                            KLog.d(TAG, "onSingleClick: toWatch, position=" + position);
                            if (listener != null) {
                                listener.toWatch(position);
                            } else {
                                KLog.w(TAG, "onSingleClick: mOnItemClickListener is null");
                            }
                            break;
                        }
                        case 2: {
                            // 上传失败，重试
                            KLog.d(TAG, "onSingleClick: UPLOAD_FAIL, call retry, position=" + position);
                            if (listener != null) {
                                listener.retry(position);
                            } else {
                                KLog.w(TAG, "onSingleClick: mOnItemClickListener is null");
                            }
                            break;
                        }
                        default:
                            KLog.w(TAG, "onSingleClick: unknown upload status: " + imageInfo.getUploadStatus());
                            break;
                    }
                } else if (view == failedLayout) {
                    KLog.d(TAG, "onSingleClick: mFailedLL clicked, position=" + position + ", mImageInfo=" + imageInfo);
                    // 上传失败区域点击，重试
                    if (imageInfo != null && imageInfo.getUploadStatus() == 2) {
                        KLog.d(TAG, "onSingleClick: mFailedLL UPLOAD_FAIL, call retry, position=" + position);
                        if (listener != null) {
                            listener.retry(position);
                        } else {
                            KLog.w(TAG, "onSingleClick: mOnItemClickListener is null");
                        }
                    } else {
                        KLog.w(TAG, "onSingleClick: mFailedLL clicked but imageInfo is null or status is not UPLOAD_FAIL, imageInfo=" + imageInfo + ", status=" + (imageInfo != null ? imageInfo.getUploadStatus() : "null"));
                    }
                } else if (view == deleteIv) {
                    // 删除
                    KLog.d(TAG, "onSingleClick: mDeleteIv clicked, position=" + position);
                    // Delete is passed on whatever the upload status, including while an upload is
                    // in progress.
                    if (listener != null) {
                        listener.deletePhoto(position);
                    } else {
                        KLog.w(TAG, "onSingleClick: mOnItemClickListener is null");
                    }
                } else {
                    KLog.w(TAG, "onSingleClick: unknown view clicked: " + view);
                }
            }
        };

    }

    /**
     * Receives taps with the position saved at the latest bind, which indexes the list given to
     * setData.
     */
    public interface OnItemClickListener {
        void addPhoto();

        void deletePhoto(int position);

        void toWatch(int position);

        void retry(int position);
    }
}
