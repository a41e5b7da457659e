/*
 * Shows student answer pictures in a RecyclerView, one image per AfterClassWorkPicVO, loading each
 * picture URL through GlideLoader with its default options. The adapter keeps the caller's list by
 * reference and never holds null, because setPhotoList swaps a null list for an empty one. Tapping
 * an image passes its adapter position to an optional OnItemClickListener through toWatch, and
 * nothing happens when no listener is set.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TwoTeacherZSGGTopicResultAdapter extends RecyclerView.Adapter<TwoTeacherZSGGTopicResultAdapter.PhotoViewHolder> {
    private GlideLoader glideLoader;
    private ArrayList<TTZSGGContent.AfterClassWorkPicVO> photoList;
    private OnItemClickListener onItemClickListener;

    public TwoTeacherZSGGTopicResultAdapter(Activity activity, ArrayList<TTZSGGContent.AfterClassWorkPicVO> photoList) {
        this.glideLoader = GlideLoader.get(activity);
        this.setPhotoList(photoList);
    }

    @Override
    public int getItemCount() {
        return SystemUtil.isEmpty(photoList) ? 0 : photoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so a caller that changes data after
     * the adapter is attached has to call notifyDataSetChanged itself. A null argument becomes an
     * empty list, which keeps getItemCount at 0 and keeps onBindViewHolder from reading a null
     * list.
     */
    public void setPhotoList(ArrayList<TTZSGGContent.AfterClassWorkPicVO> photoList) {
        this.photoList = photoList;
        if (photoList == null) {
            this.photoList = new ArrayList<TTZSGGContent.AfterClassWorkPicVO>();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        glideLoader.displayImage(photoList.get(position).getStuAnswerPic(), holder.imageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        // The click listener is set again on every bind, so a recycled view reports the position
        // of the item it now shows.
        holder.imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.toWatch(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_teacher_zsgg_topic_result, parent, false));
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photo_iv);
        }
    }

    /**
     * Callback for image taps; the position indexes into the list last given to setPhotoList.
     */
    public interface OnItemClickListener{
        void toWatch(int position);

    }

}
