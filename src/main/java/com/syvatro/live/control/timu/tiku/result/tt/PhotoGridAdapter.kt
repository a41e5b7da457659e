/*
 * Shows each AfterClassWorkPicVO's answerPic in a grid cell through a GlideLoader tied to the
 * given activity, and reports taps by position through OnPhotoClickListener. The click listener
 * reads the adapter's listener at tap time, so the listener can be set after binding. setPhotoList
 * swaps the list without notifying RecyclerView.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.syvatro.live.R

class PhotoGridAdapter(activity: Activity, photoList: ArrayList<TTZSGGContent.AfterClassWorkPicVO>) : RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>() {

    /**
     * Created once from the activity and reused for every bind.
     */
    private val imageLoader: GlideLoader = GlideLoader.fromActivity(activity)
    private var photoList: ArrayList<TTZSGGContent.AfterClassWorkPicVO> = photoList
    private var onItemClickListener: OnPhotoClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnPhotoClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun getOnItemClickListener(): OnPhotoClickListener? = onItemClickListener

    fun setPhotoList(photoList: ArrayList<TTZSGGContent.AfterClassWorkPicVO>) {
        this.photoList = photoList
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): PhotoViewHolder = PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ttzsgg_result_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        imageLoader.display(photoList[position].answerPic, holder.getPhotoView(), GlideLoader.imageOptions)
        // Only the image view is clickable here, unlike the part list, where the whole row takes
        // the click.
        holder.getPhotoView().setOnClickListener(PhotoItemClickListener(this, position))
    }

    /**
     * An empty list counts as 0, so no cells are bound.
     */
    override fun getItemCount(): Int =
            if (CollectionsUtil.isEmpty(photoList)) 0 else photoList.size

    interface OnPhotoClickListener {
        fun onItemClick(position: Int)
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per inflated cell, so rebinding skips findViewById.
         */
        private val photoView: ImageView = itemView.findViewById(R.id.photo_iv)

        fun getPhotoView(): ImageView {
            return photoView
        }
    }
}
