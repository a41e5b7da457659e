/*
 * Backs the photo grid of the image picker. Each cell is one AlbumImage from images. A tap on the
 * toggle adds that image to selectedImages or removes it, up to maxCount, and the done button's
 * text and enabled state follow the selection size. A tap elsewhere on the cell opens
 * PreviewActivity with every path and the selected paths. Holders keep only a position and read
 * both shared lists through it, so setData must run before binding.
 */
package com.synolor.common.biz.imageselector;

import android.app.Activity;
import android.content.res.Resources;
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
import com.synolor.common.biz.imageselector.entity.AlbumImage;
import com.synolor.common.biz.imageselector.preview.PreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表的Adapter
 */
public class AlbumAdapter extends ItemAdapter<AlbumAdapter.AlbumImageViewHolder> {

    /**
     * setData replaces both lists without copying them, so the holders and getSelectedImages work
     * on the caller's own list objects.
     */
    private List<AlbumImage> images = new ArrayList<>();
    private List<AlbumImage> selectedImages = new ArrayList<>();

    private TextView doneButton;
    private String finishFormat;
    private String finishText;
    private int maxCount;
    private GlideOptions glideOptions;
    private GlideLoader imageLoader;
    private boolean alwaysEnabled;

    public AlbumAdapter(Activity context, TextView doneButton, int maxCount, boolean alwaysEnabled) {
        GlideOptions options = new GlideOptions();
        options.setPlaceholderRes(DrawableIds.image_selector_loading);
        options.setErrorRes(DrawableIds.image_selector_loading);
        options.setFallbackRes(DrawableIds.image_selector_loading);
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        glideOptions = options;
        imageLoader = GlideLoader.fromActivity(context);
        this.doneButton = doneButton;
        this.maxCount = maxCount;
        this.alwaysEnabled = alwaysEnabled;
        Resources resources = context.getResources();
        this.finishFormat = resources.getString(StringResources.album_finish);
        this.finishText = resources.getString(StringResources.finish_select_photo);
    }

    /**
     * Refreshes the done button from the selection size: with 3 selected, finishFormat is filled
     * with 3, and with 0 the plain finishText is shown. Unless alwaysEnabled is set, the button is
     * enabled only while at least one image is selected.
     */
    private void updateFinishButton() {
        int selectCount = selectedImages.size();
        if (selectCount > 0) {
            doneButton.setText(String.format(finishFormat, selectCount));
        } else {
            doneButton.setText(finishText);
        }
        if (alwaysEnabled) {
            doneButton.setEnabled(true);
        } else {
            doneButton.setEnabled(selectCount > 0);
        }
    }

    /**
     * Null arguments become empty lists so getItemCount and isSelected never meet null. The lists
     * are kept as given, and the button is refreshed at once to match the new selection.
     */
    public void setData(List<AlbumImage> images, List<AlbumImage> selectedImages) {
        images = images == null ? new ArrayList<AlbumImage>() : images;
        selectedImages = selectedImages == null
                ? new ArrayList<AlbumImage>()
                : selectedImages;
        this.images = images;
        this.selectedImages = selectedImages;
        updateFinishButton();
    }

    @Override
    public void onViewRecycled(AlbumImageViewHolder holder) {
        super.onViewRecycled(holder);
        imageLoader.clear(holder.imageView);
        holder.imageView.setImageDrawable(null);
    }


    public List<AlbumImage> getImages() {
        return images;
    }

    public List<AlbumImage> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public AlbumImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutRes.item_album_grid, parent, false);

        return new AlbumImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumImageViewHolder holder, int position) {
        holder.setPosition(position);
        holder.updateSelectionView();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    protected void bindItem(AlbumImageViewHolder holder, int position) {
        holder.bindImage(false);
    }

    public class AlbumImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private ImageView imageView;
        private View foregroundView;
        private ImageView toggleView;

        public AlbumImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.imageview);
            foregroundView = itemView.findViewById(ViewIds.foreground_view);
            toggleView = (ImageView) itemView.findViewById(ViewIds.toggle_imageview);
            toggleView.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
        }

        /**
         * Selection is tested with List.indexOf, so it depends on AlbumImage equality rather than
         * identity and scans selectedImages on each call.
         */
        boolean isSelected() {
            AlbumImage image = images.get(position);
            return selectedImages.indexOf(image) >= 0;
        }

        /**
         * Shows the overlay and the checked toggle for a selected image and hides the overlay
         * otherwise, then binds the image using the adapter's isScrollIdle flag.
         */
        void updateSelectionView() {
            if (isSelected()) {
                foregroundView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(foregroundView, View.VISIBLE);
                toggleView.setImageResource(DrawableIds.album_toggle_s);
            } else {
                foregroundView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(foregroundView, View.GONE);
                toggleView.setImageResource(DrawableIds.album_toggle);
            }
            bindImage(isScrollIdle());
        }

        /**
         * A true flag only sets the loading drawable. False loads the image path with the shared
         * options, whose placeholder, error and fallback are that same drawable.
         */
        void bindImage(boolean isScrollIdle) {
            if (isScrollIdle) {
                imageView.setImageResource(DrawableIds.image_selector_loading);
            } else {
                AlbumImage image = images.get(position);
                imageLoader.display(image.getPath(), imageView, glideOptions);
            }
        }

        void setPosition(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v == toggleView) { // select or unselect
                if (isSelected()) {
                    // Removal also goes by equality, so it deletes the first selected entry equal
                    // to this image.
                    selectedImages.remove(images.get(position));
                    foregroundView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(foregroundView, View.GONE);
                    toggleView.setImageResource(DrawableIds.album_toggle);
                    updateFinishButton();
                } else {
                    // Adding is refused once the selection has reached maxCount: with maxCount 9
                    // and 9 already chosen, a tenth tap shows the limit toast and changes nothing.
                    if (selectedImages.size() >= maxCount) {
                        ToastUtils.showToastWithDefaultOffset(v.getContext(), String.format(v.getContext().getString(StringResources.album_select_max_count_tips), maxCount), null, 0, 1);
                        return;
                    }

                    selectedImages.add(images.get(position));
                    foregroundView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(foregroundView, View.VISIBLE);
                    toggleView.setImageResource(DrawableIds.album_toggle_s);
                    updateFinishButton();
                }
            } else if (v == itemView) { // start preview activity
                // The cell's context must be an Activity, or this cast throws.
                Activity context = (Activity) itemView.getContext();
                ArrayList<String> previewImages = new ArrayList<>();
                for (AlbumImage item : images) {
                    previewImages.add(item.getPath());
                }
                ArrayList<String> previewSelectedImages = new ArrayList<>();
                for (AlbumImage item : selectedImages) {
                    previewSelectedImages.add(item.getPath());
                }
                // The preview receives fresh lists of path strings rather than the adapter's
                // lists, along with the tapped position and 1004 as the request code.
                PreviewActivity.startForResult(context, 1004,
                        previewImages, previewSelectedImages, maxCount, position, alwaysEnabled);
            }
        }
    }
}
