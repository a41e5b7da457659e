/*
 * Binds StudyMaterialResourceList items into RecyclerView rows. Each row shows the resource name,
 * an introduction, a type icon, and either a check action or an opening-time label.
 * onCreateViewHolder inflates the data-bound row layout, and onBindViewHolder fills it from
 * dataList at the given position. A tap on a row opens the pdf, mp3 or mp4 viewer activity, but
 * only when openFlag is true. dataList is read on every bind and item count, so the caller must
 * notify the adapter after changing the list.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.ten.supinfo.StudyMaterialResourceList
import com.syvatro.live.R
import com.syvatro.live.databinding.AdapterSupInfoBinding
import java.util.ArrayList

class SupInfoAdapter(val context:Context,val dataList: ArrayList<StudyMaterialResourceList>)
    : RecyclerView.Adapter<SupInfoAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = dataList[position]
        holder.binding.mTvFileType.text = itemData.resourceName
        // Only an exact empty string gets the placeholder text asking the user to open the file. A
        // null introduce falls to the else branch and is assigned as it is.
        if (itemData.introduce == ""){
            holder.binding.mStvPdfDesc.text = "当前无说明文字，请点开文件进行查看。"
        }else{
            holder.binding.mStvPdfDesc.text = itemData.introduce
        }

        Log.e("xyh","fileType="+itemData.fileType)
        // A fileType outside pdf, mp3 and mp4 sets neither the icon nor the action text, so a
        // recycled row keeps what its previous item showed.
        when (itemData.fileType) {
            //pdf文件
            "pdf" -> {
                // openFlag picks between the normal and the disabled icon of the same file type.
                if(itemData.openFlag ){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_pdf)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_pdf)
                }
                holder.binding.mTvGoCheck.text = "去查看"
            }

            "mp3" -> {
                if(itemData.openFlag){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_mp3)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_mp3)
                }
                holder.binding.mTvGoCheck.text = "去播放"
            }

            "mp4" -> {
                if(itemData.openFlag ){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_mp4)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_mp4)
                }
                holder.binding.mTvGoCheck.text = "去播放"
            }
        }

        // Both branches set the same four view properties (two visibilities, two text colours), so
        // a recycled row does not carry the previous item's open or closed look.
        if (itemData.openFlag){
            //开放文件
            holder.binding.mLlCheck.visibility = View.VISIBLE
            holder.binding.mStvOpenOption.visibility = View.GONE
            holder.binding.mTvFileType.setTextColor(Color.parseColor("#ff232533"))
            holder.binding.mStvPdfDesc.setTextColor(Color.parseColor("#FF7C7F8D"))
        }else{
            //未开放文件
            holder.binding.mLlCheck.visibility = View.GONE
            holder.binding.mStvOpenOption.visibility = View.VISIBLE
            holder.binding.mTvFileType.setTextColor(Color.parseColor("#FF8E919E"))
            holder.binding.mStvPdfDesc.setTextColor(Color.parseColor("#FFAAACB6"))

            val openOption = itemData.openOption
            // An openOption other than 0 or 1 leaves the label text unchanged from whatever the
            // row showed before.
            when(openOption){
                0->{
                    holder.binding.mStvOpenOption.text = "课前开放"
                }

                1->{
                    holder.binding.mStvOpenOption.text = "课后开放"
                }
            }
        }

        // The listener keeps the itemData of this bind. A tap on a closed item does nothing, and
        // so does a tap on an unknown fileType. An open item passes resourceUrl, resourceName and
        // introduce to the activity for its type.
        holder.binding.root.setOnClickListener {
            if (itemData.openFlag){
                when (itemData.fileType) {
                    "pdf" -> {
                        SupPdfActivity.start(context,itemData.resourceUrl,itemData.resourceName,itemData.introduce)
                    }

                    "mp3" -> {
                        SupAudioActivity.start(context,itemData.resourceUrl,itemData.resourceName,itemData.introduce)
                    }

                    "mp4" -> {
                        SupJzVideoActivity.start(context,itemData.resourceUrl,itemData.resourceName,itemData.introduce)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row's layout params resolve against it.
        val inflate = DataBindingUtil.inflate<AdapterSupInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_sup_info,
            parent,
            false
        )

        return ViewHolder(inflate)
    }

    /**
     * Keeps the generated binding so binding code reaches row views directly.
     */
    inner class ViewHolder(val binding: AdapterSupInfoBinding)
        : RecyclerView.ViewHolder(binding.root) {

    }
}
