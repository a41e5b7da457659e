/*
 * Shows one row per upload image item, choosing each row's visible views from the item's upload
 * status. Finished images load from their remote URL. Waiting or uploading ones load from the
 * local path with an arc progress. Failed ones show a failure panel. Row taps and delete taps go
 * back to the owner through OnItemClickListener, together with the row position. The list given to
 * setData is kept by reference, so the caller and the adapter share it.
 */
package com.syvatro.live.control.curriculum.ten.khlx.submit;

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

import com.syvatro.live.control.curriculum.ten.khlx.upload.UploadImageItem;

import java.util.ArrayList;

public class KHLXSubmitImageAdapter extends RecyclerView.Adapter<KHLXSubmitImageAdapter.SubmitImageViewHolder> {
    /**
     * May be null; each click path checks it before calling.
     */
    private OnItemClickListener listener;
    /**
     * Decode width for remote images, converted once from 100 dp to pixels; on a density-3 screen
     * this is 300 px.
     */
    private int imageWidth = 0;
    /**
     * Never null after construction, because setData replaces null with an empty list.
     */
    private ArrayList<UploadImageItem> items = new ArrayList<>();

    public KHLXSubmitImageAdapter(Context context, ArrayList<UploadImageItem> items, OnItemClickListener listener) {
        setData(items);
        this.listener = listener;
        imageWidth = DisplayUtil.dp2px(context, 100);
    }

    /**
     * Keeps the caller's list itself rather than a copy. It does not notify the RecyclerView, so
     * after replacing data a notify call is needed before the rows change.
     */
    public void setData(ArrayList<UploadImageItem> items){
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    private boolean isShowingAddButton(){
        return false;
    }

    @Override
    public int getItemCount() {
        if(SystemUtil.isEmpty(items)) return 0;
        return isShowingAddButton() ? items.size() : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitImageViewHolder holder, int position) {
        // A position past the list end binds a null item, which bind draws as a gray placeholder.
        holder.bind(position, position < items.size() ? items.get(position) : null);
    }

    @NonNull
    @Override
    public SubmitImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.khlx_item_submit_image, parent, false);
        return new SubmitImageViewHolder(view);
    }

    /**
     * Holds one row's views plus the position and item from the latest bind, which the shared
     * click listener reads at tap time.
     */
    public class SubmitImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Position as of the last bind; this is the value the listener callbacks receive.
         */
        private int position;

        private ImageView picImage;
        private View picCoverView;
        private ImageView grayBgImage;
        private View uploadingLayout;
        private ArcProgressView progressView;
        private View failedLayout;
        private ImageView addImage;
        private ImageView deleteImage;

        private UploadImageItem imageInfo;

        // Status: 0 waiting, 1 uploading, 2 failed, 3 uploaded
        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            // One listener serves both the whole row and the delete icon, and tells them apart by
            // the tapped view.
            @Override
            public void onSingleClick(View view) {
                if(view == itemView){
                    if(imageInfo != null){
                        // Waiting, uploading and finished items all open the viewer, only a failed
                        // item asks for a retry, and a row with no item ignores the tap.
                        switch (imageInfo.getStatus()){
                        case 3:
                            if (listener != null) {
                                listener.toWatch(position);
                            }
                            break;
                        case 0:
                        case 1:
                            if (listener != null) {
                                listener.toWatch(position);
                            }
                            break;
                        case 2:
                            if (listener != null) {
                                listener.retry(position);
                            }
                            break;
                        }
                    }
                }else if (view == deleteImage) {
                    // Delete is offered in every status, including during an upload, because bind
                    // shows the delete icon for every non-null item.
                    if (getOuterAdapter().listener != null) {
                        getOuterAdapter().listener.deletePhoto(position);
                    }
                }
            }
        };

        /**
         * Both click targets are wired once here, so a rebind only swaps the item and position
         * that the listener reads.
         */
        public SubmitImageViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.mPicIv);
            picCoverView = itemView.findViewById(R.id.mPicCoverView);
            grayBgImage = itemView.findViewById(R.id.mGrayBgIv);
            uploadingLayout = itemView.findViewById(R.id.mIngFL);
            progressView = itemView.findViewById(R.id.mArcProgressView);
            failedLayout = itemView.findViewById(R.id.mFailedLL);
            addImage = itemView.findViewById(R.id.mAddIv);
            deleteImage = itemView.findViewById(R.id.deleteImage);
            itemView.setOnClickListener(clickListener);
            deleteImage.setOnClickListener(clickListener);
        }

        /**
         * Each branch sets the visibility of every view, because a recycled holder keeps whatever
         * state its previous row left behind.
         */
        public void bind(int position, UploadImageItem imageInfo){
            this.position = position;
            this.imageInfo = imageInfo;
            Context context = itemView.getContext();

            // A row with no item shows only the gray background, with no delete icon.
            if(this.imageInfo == null){
                picImage.setVisibility(View.INVISIBLE);
                picCoverView.setVisibility(View.INVISIBLE);
                grayBgImage.setVisibility(View.VISIBLE);
                uploadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                addImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.GONE);
            }else{
                switch (this.imageInfo.getStatus()){
                case 3:
                    picImage.setVisibility(View.VISIBLE);
                    picCoverView.setVisibility(View.VISIBLE);
                    grayBgImage.setVisibility(View.GONE);
                    uploadingLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.GONE);
                    addImage.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    // A finished upload loads from its remote URL, decoded to the imageWidth
                    // computed in the constructor.
                    GlideLoader.get(context).displayImageWithWidth(this.imageInfo.getImageUrl(), imageWidth, picImage, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
                    break;
                case 0:
                case 1:
                    picImage.setVisibility(View.VISIBLE);
                    picCoverView.setVisibility(View.VISIBLE);
                    grayBgImage.setVisibility(View.GONE);
                    uploadingLayout.setVisibility(View.VISIBLE);
                    failedLayout.setVisibility(View.GONE);
                    addImage.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    // Waiting and uploading items share this layout. The preview comes from the
                    // local file because the remote copy is not yet complete, and the arc shows
                    // whatever progress the item holds.
                    progressView.setProgress(this.imageInfo.getProgress());
                    GlideLoader.get(context).displayImage(this.imageInfo.getLocalPath(), picImage, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                    break;
                case 2:
                    // A failed item hides its picture and shows the failure panel; a row tap then
                    // leads to retry.
                    picImage.setVisibility(View.INVISIBLE);
                    picCoverView.setVisibility(View.INVISIBLE);
                    grayBgImage.setVisibility(View.GONE);
                    uploadingLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.VISIBLE);
                    addImage.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        /**
         * Returns the enclosing adapter; the delete path reaches the listener through it, while
         * the row path reads the same field directly.
         */
        final KHLXSubmitImageAdapter getOuterAdapter() {
            return KHLXSubmitImageAdapter.this;
        }
    }

    /**
     * Row callbacks; each receives the bound adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void addPhoto();
        void toWatch(int position);
        void retry(int position);
        void deletePhoto(int position);
    }
}
