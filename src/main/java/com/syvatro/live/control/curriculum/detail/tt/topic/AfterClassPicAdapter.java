/*
 * Shows after-class work pictures in a RecyclerView, with one image per item loaded through
 * GlideLoader from that entry's answer picture. The list is held by reference and replaced through
 * setData, which never leaves it null. The caller must call notifyDataSetChanged afterwards. Each
 * bound image gets a PicItemClickListener, which reads itemClickListener when the click arrives
 * and reports the position it was bound with.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.syvatro.live.R;

import java.util.ArrayList;

public class AfterClassPicAdapter extends RecyclerView.Adapter<AfterClassPicAdapter.PicViewHolder> {
    private GlideLoader imageLoader;
    private ArrayList<TTZSGGContent.AfterClassWorkPicVO> pics;
    /**
     * Package-private so PicItemClickListener can read it at click time. While it is null, picture
     * clicks do nothing, and a listener set after binding still takes effect.
     */
    OnPicClickListener itemClickListener;

    public AfterClassPicAdapter(Activity activity, ArrayList<TTZSGGContent.AfterClassWorkPicVO> pics) {
        imageLoader = GlideLoader.fromActivity(activity);
        setData(pics);
    }

    public void setItemClickListener(OnPicClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is swapped for an empty one so getItemCount and onBindViewHolder never
     * dereference null. This only replaces the data and does not refresh the view by itself.
     */
    public void setData(ArrayList<TTZSGGContent.AfterClassWorkPicVO> pics) {
        this.pics = pics;
        if (this.pics == null) {
            this.pics = new ArrayList<>();
        }
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_teacher_topic_result_pic, parent, false));
    }

    @Override
    public int getItemCount() {
        return CollectionsUtil.isEmpty(pics) ? 0 : pics.size();
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        imageLoader.display(pics.get(position).getAnswerPic(),holder.imageView,GlideLoader.imageOptions);
        // A new listener is attached on every bind, so a recycled view reports its current
        // position rather than one from an earlier bind.
        holder.imageView.setOnClickListener(new PicItemClickListener(this,position));
    }

    static class PicViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    public interface OnPicClickListener {
        void onItemClick(int position);
    }
}
