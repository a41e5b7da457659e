/*
 * Backs the folder list of the image picker. Each row shows one AlbumFolder's folderPath, its
 * formatted image count and a cover image, plus a flag when the folder equals currentFolder.
 * Folders and currentFolder are fixed at construction, and a null list becomes empty. Tapping a
 * row passes that folder to setResultOKAndFinish on the hosting AlbumFolderActivity.
 */
package com.synolor.common.biz.imageselector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.biz.imageselector.entity.AlbumFolder;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.framework.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表的Adapter
 */
public class AlbumFolderAdapter extends ItemAdapter<AlbumFolderAdapter.AlbumFolderViewHolder> {

    private List<AlbumFolder> folders;
    private AlbumFolder currentFolder;
    private GlideLoader imageLoader;
    private GlideOptions imageOptions;
    private String countFormat;

    /**
     * Cover images use the same loading drawable for placeholder, error and fallback, and only the
     * decoded resource is cached on disk.
     */
    public AlbumFolderAdapter(Activity context, List<AlbumFolder> folders, AlbumFolder currentFolder) {
        GlideOptions options = new GlideOptions();
        options.setPlaceholderRes(DrawableIds.image_selector_loading);
        options.setErrorRes(DrawableIds.image_selector_loading);
        options.setFallbackRes(DrawableIds.image_selector_loading);
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageOptions = options;
        imageLoader = GlideLoader.fromActivity(context);
        this.folders = folders;
        if (this.folders == null) {
            this.folders = new ArrayList<AlbumFolder>();
        }
        this.currentFolder = currentFolder;
        countFormat = context.getResources().getString(StringResources.album_folder_item_count_text);
    }

    @Override
    protected void bindItem(AlbumFolderViewHolder holder, int position) {
        holder.loadCover(false);
    }

    @Override
    public void onViewRecycled(AlbumFolderViewHolder holder) {
        super.onViewRecycled(holder);
        imageLoader.clear(holder.coverView);
        holder.coverView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public AlbumFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
            .from(parent.getContext())
            .inflate(LayoutRes.item_album_folder, parent, false);

        return new AlbumFolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumFolderViewHolder holder, int position) {
        holder.setPosition(position);
        holder.bindFolder();
    }

    public class AlbumFolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView coverView;
        private TextView nameView;
        private TextView countView;
        private View currentFlagView;
        private int position;

        public AlbumFolderViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(ViewIds.cover_imageview);
            nameView = itemView.findViewById(ViewIds.name_textview);
            countView = itemView.findViewById(ViewIds.count_textview);
            currentFlagView = itemView.findViewById(ViewIds.current_flag_imageview);
            this.itemView.setOnClickListener(this);
        }

        /**
         * The name line shows folderPath, which the loader callbacks fill with the directory's
         * short name, while folderName holds the absolute path. The count fills countFormat with
         * getImageCount, so a folder reporting 12 is formatted with 12. The flag relies on
         * AlbumFolder.equals against currentFolder.
         */
        void bindFolder() {
            AlbumFolder folder = folders.get(position);
            nameView.setText(folder.getFolderPath());
            countView.setText(String.format(countFormat, folder.getImageCount()));
            if (folder.equals(currentFolder)) {
                currentFlagView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(currentFlagView, View.VISIBLE);
            } else {
                currentFlagView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(currentFlagView, View.GONE);
            }
            loadCover(isScrollIdle());
        }

        /**
         * With a true flag, only the loading drawable is shown. Otherwise, a folder with a
         * positive count loads its cover path, and one with a zero count clears any pending load
         * and shows the loading drawable, so getCover is not read.
         */
        void loadCover(boolean isScrollIdle) {
            if (isScrollIdle) {
                coverView.setImageResource(DrawableIds.image_selector_loading);
            } else {
                AlbumFolder folder = folders.get(position);
                if (folder.getImageCount() > 0) {
                    imageLoader.display(folder.getCover().getPath(), coverView, imageOptions);
                } else {
                    imageLoader.clear(coverView);
                    coverView.setImageResource(DrawableIds.image_selector_loading);
                }
            }
        }

        void setPosition(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v == itemView) {
                // The row's context must be an AlbumFolderActivity, or this cast throws.
                AlbumFolderActivity context = (AlbumFolderActivity) itemView.getContext();
                context.setResultOKAndFinish(folders.get(position));
            }
        }
    }
}
