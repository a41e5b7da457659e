/*
 * Drives a RecyclerView of photo tiles with upload status, plus an optional trailing add tile.
 * getItemCount decides whether the add tile exists: when the list is empty, or when no photo is
 * waiting or uploading and fewer than 18 photos are present. onBindViewHolder picks the add tile
 * or a photo tile for each position, and setUpdateStatusView maps a photo's status to visible
 * views. Taps go to an OnItemClickListener with the bound position; the adapter never changes the
 * list itself.
 */
package com.syvatro.live.control.curriculum.detail.tt.part;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.widget.progress.ArcProgressView;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartPhotoData;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * 知识改革反馈滑动列表Adapter
 */
public class TwoTeacherZSGGPartAdapter extends RecyclerView.Adapter<TwoTeacherZSGGPartAdapter.PhotoViewHolder>{

    /**
     * addPhoto comes only from the add tile, reload and toWatch from tiles with status 2 and 3,
     * and deletePhoto from the delete icon, which only status 2 and 3 show.
     */
    public interface OnItemClickListener{
        void addPhoto();
        void deletePhoto(int position);
        void reload(int position);
        void toWatch(int position);
    }

    /**
     * Never null after construction, since setPhotoList swaps null for an empty list; otherwise
     * the given list is held by reference.
     */
    private ArrayList<TwoTeacherZSGGPartPhotoData> photoList;

    private OnItemClickListener itemClickListener;

    public TwoTeacherZSGGPartAdapter(ArrayList<TwoTeacherZSGGPartPhotoData> list){
        setPhotoList(list);
    }
    @Override
    public int getItemCount() {
        // An empty list still yields one item, the add tile.
        if(SystemUtil.isEmpty(photoList)){
            return 1;
        }
        // Examples: 5 photos all with status 2 or 3 give 6 items; 5 photos with one uploading give
        // 5; 18 finished photos give 18, because the limit removes the add tile.
        if(isAllPhotosFinished()){
            return photoList.size() < 18 ? photoList.size() + 1 : photoList.size();
        }
        return photoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * Does not notify observers, so callers must refresh the adapter after replacing the list.
     */
    public void setPhotoList(ArrayList<TwoTeacherZSGGPartPhotoData> list){
        photoList = list;
        if(photoList == null){
            photoList = new ArrayList<>();
        }
    }
    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_teacher_zsgg_part, parent, false));
    }

    /**
     * Hides the add icon first, because a recycled add tile may be rebound as a photo; each branch
     * then sets every other view, so nothing carries over from the previous bind. Status 1 shows
     * progress, 2 the failed layout with delete on a transparent background, 3 the image with
     * delete, and any other value the waiting text.
     */
    public void setUpdateStatusView(@NonNull PhotoViewHolder holder, TwoTeacherZSGGPartPhotoData photoData){
        holder.addImageView.setVisibility(View.GONE);
        switch (photoData.getStatus()){
            default:
                holder.photoImageView.setVisibility(View.GONE);
                holder.deleteImageView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
                holder.failedLayout.setVisibility(View.GONE);
                holder.photoLayout.setBackgroundResource(R.drawable.two_teacher_zsgg_part_add_photo_bg);
                holder.waitText.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.photoImageView.setVisibility(View.GONE);
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.waitText.setVisibility(View.GONE);
                holder.photoLayout.setBackgroundResource(R.color.transparent);
                holder.failedLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.progressView.setVisibility(View.GONE);
                holder.waitText.setVisibility(View.GONE);
                holder.failedLayout.setVisibility(View.GONE);
                holder.photoLayout.setBackgroundResource(R.drawable.two_teacher_zsgg_part_add_photo_bg);
                holder.photoImageView.setVisibility(View.VISIBLE);
                //显示图片
                if(!TextUtils.isEmpty(photoData.getUploadAddress())){
                    GlideLoader.get(holder.photoImageView.getContext()).displayImage(photoData.getUploadAddress(), holder.photoImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
                }else{
                    GlideLoader.get(holder.photoImageView.getContext()).displayImage(photoData.getSelectAddress(), holder.photoImageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                }
                holder.deleteImageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.waitText.setVisibility(View.GONE);
                holder.failedLayout.setVisibility(View.GONE);
                holder.photoImageView.setVisibility(View.GONE);
                holder.deleteImageView.setVisibility(View.GONE);
                holder.photoLayout.setBackgroundResource(R.drawable.two_teacher_zsgg_part_add_photo_bg);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(photoData.getProgress());
                break;
        }
    }

    /**
     * True when no photo has status 0 or 1, including for an empty list; returns false at the
     * first such photo.
     */
    private boolean isAllPhotosFinished(){
        boolean ret = false;
        for(int i = 0; i < photoList.size(); i++){
            if(photoList.get(i).getStatus() == 1
            || photoList.get(i).getStatus() == 0){
                return ret;
            }
        }
        ret = true;
        return ret;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // At 18 or more photos there is no add tile, so the last position is a real photo.
        if(position == getItemCount() - 1 && photoList.size() >= 18){
            setUpdateStatusView(holder, photoList.get(position));
        }else{
            // Below the limit, the last position is the add tile only when the count included it;
            // otherwise it is the last photo. For an empty list, position 0 takes the add branch,
            // so photoList is never indexed.
            if(position == getItemCount() - 1){
                if(isAllPhotosFinished()){
                    holder.photoImageView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.waitText.setVisibility(View.GONE);
                    holder.failedLayout.setVisibility(View.GONE);
                    holder.deleteImageView.setVisibility(View.GONE);
                    holder.photoLayout.setBackgroundResource(R.drawable.two_teacher_zsgg_part_add_photo_bg);
                    holder.addImageView.setVisibility(View.VISIBLE);
                }else{
                    setUpdateStatusView(holder, photoList.get(position));
                }
            } else {
                setUpdateStatusView(holder, photoList.get(position));
            }
        }
        // Listeners are recreated on every bind and capture the position of that bind.
        holder.photoLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(itemClickListener != null){
                    // The add icon's visibility tells an add tile from a photo tile; canAddPhoto
                    // rechecks that no photo is still waiting or uploading.
                    if(holder.addImageView.getVisibility() == View.VISIBLE){
                        if(canAddPhoto()){
                            itemClickListener.addPhoto();
                        }
                    }else {
                        // Guards against the add tile's position, which is one past the last
                        // photo; taps on tiles with status 0 or 1 are ignored.
                        if(position >= 0 && position < photoList.size()){
                            switch (photoList.get(position).getStatus()){
                                case 2:
                                    itemClickListener.reload(position);
                                    break;
                                case 3:
                                    itemClickListener.toWatch(position);
                                    break;
                            }
                        }
                    }
                }
            }
        });
        holder.deleteImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.deletePhoto(position);
                }
            }
        });
    }


    /**
     * Uses the same rule that decides whether the add tile is shown.
     */
    private boolean canAddPhoto(){
        return isAllPhotosFinished();
    }

    /**
     * The same layout serves both photo tiles and the add tile.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        View rootLayout;
        View photoLayout;
        ImageView photoImageView;
        ImageView addImageView;
        ArcProgressView progressView;
        TextView waitText;
        View failedLayout;
        ImageView deleteImageView;
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            photoLayout = itemView.findViewById(R.id.photo_layout);
            photoImageView = itemView.findViewById(R.id.photo_iv);
            addImageView = itemView.findViewById(R.id.add_iv);
            progressView = itemView.findViewById(R.id.progress_view);
            waitText = itemView.findViewById(R.id.wait_tv);
            failedLayout = itemView.findViewById(R.id.failed_layout);
            deleteImageView = itemView.findViewById(R.id.delete_iv);
        }
    }
}
