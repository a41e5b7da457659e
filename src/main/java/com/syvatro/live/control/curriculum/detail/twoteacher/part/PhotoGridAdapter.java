/*
 * Feeds a RecyclerView grid of photo tiles and, when room allows, one trailing add tile. Item
 * count and binding both depend on isAllUploaded and a cap of 18: while any photo is pending or
 * uploading the add tile is left out, and once 18 photos exist it is dropped. Each bound tile gets
 * fresh click and delete listeners carrying its position, and these call back through the callback
 * field set by the owning screen. Every binding branch sets each overlay view's visibility itself,
 * because holders are recycled between tiles in different states.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.glide.GlideLoader;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.widget.ArcProgressView;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    /**
     * Never null after setPhotos; the list is held by reference, so changes its owner makes show
     * up at the next notify.
     */
    ArrayList<TwoTeacherZSGGPartPhotoData> photos;
    /**
     * Null until setCallback; both click listeners check it and ignore taps while it is unset.
     */
    PhotoGridCallback callback;

    public interface PhotoGridCallback {
        void onAddPhoto();
        void onPreviewPhoto(int position);
        void onRetryPhoto(int position);
        void onRemovePhoto(int position);
    }

    public PhotoGridAdapter(ArrayList<TwoTeacherZSGGPartPhotoData> photos) {
        setPhotos(photos);
    }

    public void setCallback(PhotoGridCallback callback) {
        this.callback = callback;
    }

    /**
     * A null argument is replaced by an empty list, so getItemCount and the binders never see
     * null.
     */
    public void setPhotos(ArrayList<TwoTeacherZSGGPartPhotoData> photos) {
        this.photos = photos;
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_two_teacher_zsgg_photo, parent, false));
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one slot, which onBindViewHolder fills with the add tile.
        if (CollectionsUtil.isEmpty(photos)) {
            return 1;
        }
        // While anything is pending or uploading the add tile is withheld, so the count is just
        // the photo count.
        if (!isAllUploaded()) {
            return photos.size();
        }
        // Example: 5 finished photos give 6 items, the sixth being the add tile; 18 finished
        // photos give 18 items and no add tile.
        return photos.size() < 18 ? photos.size() + 1 : photos.size();
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // These three photo branches mirror getItemCount. The last slot holds a photo when 18 or
        // more photos exist or when the add tile was withheld; otherwise it is the add tile. With
        // an empty list the single slot falls through to the add tile.
        if (position == getItemCount() - 1 && photos.size() >= 18) {
            bindPhoto(holder, photos.get(position));
        } else if (position != getItemCount() - 1) {
            bindPhoto(holder, photos.get(position));
        } else if (!isAllUploaded()) {
            bindPhoto(holder, photos.get(position));
        } else {
            // The add tile hides every photo overlay and shows only the add icon;
            // PhotoItemClickListener relies on that visible icon to tell this tile apart.
            holder.photoImage.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.progressView, View.GONE);
            holder.statusText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.statusText, View.GONE);
            holder.retryOverlay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.retryOverlay, View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.itemContainer.setBackgroundResource(R.drawable.two_teacher_zsgg_photo_item_bg);
            holder.addIcon.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on each bind so the captured position matches the slot this holder
        // now shows.
        holder.itemContainer.setOnClickListener(new PhotoItemClickListener(this, holder, position));
        holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
    }

    /**
     * True when no photo is STATUS_PENDING or STATUS_UPLOADING. An empty list counts as all uploaded.
     */
    final boolean isAllUploaded() {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getStatus() == TwoTeacherZSGGPartPhotoData.STATUS_UPLOADING || photos.get(i).getStatus() == TwoTeacherZSGGPartPhotoData.STATUS_PENDING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the add icon first, since a recycled holder may last have shown the add tile, then
     * lays out the tile by status: 1 shows only the progress arc set to the photo's progress, 2
     * shows the retry overlay and delete button on a transparent background, 3 shows the image and
     * delete button, and any other status shows only the status text.
     */
    public void bindPhoto(PhotoViewHolder holder, TwoTeacherZSGGPartPhotoData photo) {
        holder.addIcon.setVisibility(View.GONE);
        switch (photo.getStatus()) {
            case 1:
                holder.statusText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.statusText, View.GONE);
                holder.retryOverlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.retryOverlay, View.GONE);
                holder.photoImage.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.itemContainer.setBackgroundResource(R.drawable.two_teacher_zsgg_photo_item_bg);
                holder.progressView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.progressView, View.VISIBLE);
                holder.progressView.setProgress(photo.getProgress());
                break;
            case 2:
                holder.photoImage.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.progressView, View.GONE);
                holder.statusText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.statusText, View.GONE);
                holder.itemContainer.setBackgroundResource(R.color.transparent);
                holder.retryOverlay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.retryOverlay, View.VISIBLE);
                break;
            case 3:
                holder.progressView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.progressView, View.GONE);
                holder.statusText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.statusText, View.GONE);
                holder.retryOverlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.retryOverlay, View.GONE);
                holder.itemContainer.setBackgroundResource(R.drawable.two_teacher_zsgg_photo_item_bg);
                holder.photoImage.setVisibility(View.VISIBLE);
                // A photo with an upload address is loaded from that address with the cache
                // options; otherwise its selected path is loaded with no caching.
                if (!TextUtils.isEmpty(photo.getUploadAddress())) {
                    GlideLoader.fromContext(holder.photoImage.getContext())
                            .display(photo.getUploadAddress(), holder.photoImage, GlideLoader.imageCacheOptions);
                } else {
                    GlideLoader.fromContext(holder.photoImage.getContext())
                            .display(photo.getSelectAddress(), holder.photoImage, GlideLoader.noCacheOptions);
                }
                holder.deleteButton.setVisibility(View.VISIBLE);
                break;
            default:
                holder.photoImage.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.progressView, View.GONE);
                holder.retryOverlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.retryOverlay, View.GONE);
                holder.itemContainer.setBackgroundResource(R.drawable.two_teacher_zsgg_photo_item_bg);
                holder.statusText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.statusText, View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up each tile view once, when the item layout is inflated, so binding needs no further
     * lookups.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        View cover;
        View itemContainer;
        ImageView photoImage;
        ImageView addIcon;
        ArcProgressView progressView;
        TextView statusText;
        View retryOverlay;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_cover);
            itemContainer = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_container);
            photoImage = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_image);
            addIcon = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_add_icon);
            progressView = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_progress);
            statusText = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_status);
            retryOverlay = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_retry_overlay);
            deleteButton = itemView.findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_delete);
        }
    }
}
