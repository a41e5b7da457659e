/*
 * Shows images being submitted as RecyclerView cells whose look follows each item's upload status.
 * Waiting or uploading shows the local file with a progress arc, failed shows a failure panel, and
 * uploaded shows the remote image. Each holder records the position and item from its last bind.
 * Its single click listener, attached to the whole cell and to the delete icon, uses that state to
 * route taps to toWatch, retry or deletePhoto. The adapter keeps the caller's list reference, so
 * status and progress changes made to those items show once the caller has the affected rows
 * rebound.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.widget.progress.ArcProgressView;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

class JFKHLXSubmitImageAdapter extends RecyclerView.Adapter<JFKHLXSubmitImageAdapter.SubmitImageViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, and is never null after setData.
     */
    private ArrayList<JFKHLXSubmitImageInfo> items = new ArrayList<>();
    private OnItemClickListener clickListener;
    private int imageWidth;

    public JFKHLXSubmitImageAdapter(Context context, ArrayList<JFKHLXSubmitImageInfo> items, OnItemClickListener clickListener) {
        setData(items);
        this.clickListener = clickListener;

        // Computed once from the context and used as the Glide request width for uploaded images;
        // local previews are loaded without it.
        imageWidth = DisplayUtil.dp2px(context, 100);
    }

    @NonNull
    @Override
    public SubmitImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_khlx_item_submit_image, parent, false);
        return new SubmitImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitImageViewHolder holder, int position) {
        // Out-of-range positions bind a null item, which is shown as a gray placeholder with no
        // controls.
        holder.bind(position, position < items.size() ? items.get(position) : null);
    }

    @Override
    public int getItemCount() {
        if (SystemUtil.isEmpty(items)) {
            return 0;
        } else {
            return isDeletable() ? items.size() : items.size();
        }
    }

    /**
     * Stores the given reference; a null argument becomes a fresh empty list. Nothing is notified
     * here, so the caller must trigger a rebind.
     */
    public void setData(ArrayList<JFKHLXSubmitImageInfo> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    private boolean isDeletable() {
        return false;
    }

    class SubmitImageViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbIv;
        View coverView;
        ImageView grayBgIv;

        View uploadingLayout;
        ArcProgressView progressView;

        View failedLayout;

        ImageView addIv;
        ImageView deleteIv;

        int position;
        JFKHLXSubmitImageInfo item;

        SubmitImageViewHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.mThumbIv);
            coverView = itemView.findViewById(R.id.mPicCoverView);
            grayBgIv = itemView.findViewById(R.id.mGrayBgIv);
            uploadingLayout = itemView.findViewById(R.id.mIngFL);
            progressView = itemView.findViewById(R.id.mArcProgressView);
            failedLayout = itemView.findViewById(R.id.mFailedLL);
            addIv = itemView.findViewById(R.id.mAddIv);
            deleteIv = itemView.findViewById(R.id.mDeleteIv);

            // Both views share one listener, which tells them apart by comparing the clicked view.
            itemView.setOnClickListener(clickListener);
            deleteIv.setOnClickListener(clickListener);
        }

        void bind(int position, JFKHLXSubmitImageInfo item) {
            this.position = position;
            this.item = item;

            Context context = itemView.getContext();
            // For a null item only the gray background stays visible, so the cell keeps its frame;
            // the click handler ignores taps on such a cell.
            if (this.item == null) {
                thumbIv.setVisibility(View.INVISIBLE);
                coverView.setVisibility(View.INVISIBLE);

                grayBgIv.setVisibility(View.VISIBLE);
                uploadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                addIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
            } else {
                // Each of the four handled statuses sets every view's visibility, since recycled
                // holders would otherwise keep the visibility left by another item.
                switch (this.item.getStatus()) {
                    case JFKHLXSubmitImageInfo.UPLOAD_WAIT:
                    case JFKHLXSubmitImageInfo.UPLOAD_ING:
                        //待上传/上传中
                        thumbIv.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);

                        grayBgIv.setVisibility(View.GONE);
                        uploadingLayout.setVisibility(View.VISIBLE);
                        failedLayout.setVisibility(View.GONE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);

                        // Progress is applied only during bind, so a caller updating progress must
                        // rebind this position to move the arc; the preview comes from the local
                        // path with the disk-cache-none option.
                        progressView.setProgress(this.item.getProgress());
                        GlideLoader.get(context).displayImage(this.item.getPath(), thumbIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                        break;
                    // A failed upload hides the thumbnail and cover and shows only the failure
                    // panel and the delete icon.
                    case JFKHLXSubmitImageInfo.UPLOAD_FAIL:
                        //上传失败
                        thumbIv.setVisibility(View.INVISIBLE);
                        coverView.setVisibility(View.INVISIBLE);

                        grayBgIv.setVisibility(View.GONE);
                        uploadingLayout.setVisibility(View.GONE);
                        failedLayout.setVisibility(View.VISIBLE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);
                        break;
                    case JFKHLXSubmitImageInfo.UPLOAD_SUCCESS:
                        //已上传
                        thumbIv.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);

                        grayBgIv.setVisibility(View.GONE);
                        uploadingLayout.setVisibility(View.GONE);
                        failedLayout.setVisibility(View.GONE);
                        addIv.setVisibility(View.GONE);
                        deleteIv.setVisibility(View.VISIBLE);
                        // Uploaded items load from the remote URL at imageWidth, not from the
                        // local path used while uploading.
                        GlideLoader.get(context).displayImageWithWidth(this.item.getUrl(), imageWidth, thumbIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                        break;
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A cell tap opens the image for every handled status except failure, where the
                // same tap asks for a retry; a tap on a null item is ignored.
                if (v == itemView) {
                    if (item == null) {
                        return;
                    }
                    switch (item.getStatus()) {
                        case JFKHLXSubmitImageInfo.UPLOAD_WAIT:
                        case JFKHLXSubmitImageInfo.UPLOAD_ING:
                        case JFKHLXSubmitImageInfo.UPLOAD_SUCCESS:
                            //待上传/上传中/已上传
                            if (JFKHLXSubmitImageAdapter.this.clickListener != null) {
                                JFKHLXSubmitImageAdapter.this.clickListener.toWatch(position);
                            }
                            break;
                        case JFKHLXSubmitImageInfo.UPLOAD_FAIL:
                            //上传失败
                            if (JFKHLXSubmitImageAdapter.this.clickListener != null) {
                                JFKHLXSubmitImageAdapter.this.clickListener.retry(position);
                            }
                            break;
                    }
                } else if (v == deleteIv) {
                    if (outerAdapter().clickListener != null) {
                        JFKHLXSubmitImageAdapter.this.clickListener.deletePhoto(position);
                    }
                }
            }
        };

        private JFKHLXSubmitImageAdapter outerAdapter() {
            return JFKHLXSubmitImageAdapter.this;
        }
    }

    public interface OnItemClickListener {
        void addPhoto();

        void retry(int position);

        void deletePhoto(int position);

        void toWatch(int position);
    }
}
