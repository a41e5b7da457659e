/*
 * Shows ContentResourceListBean items as RecyclerView rows and opens the matching viewer when a
 * row is tapped. onBindViewHolder sets the name, an icon chosen by the numeric type code and
 * openFlag, and an open-status label. The click listener hands the item and this adapter to
 * openResource. openResource uses mTabType to choose between textbookContentResourceId and
 * miniClassCourseResourceId, and always forwards miniClassCourseId. previewPdf is called by the
 * file-URL observers; it builds a web preview address from a PDF url and the logged-in phone, then
 * opens it in a web activity.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.databinding.AdapterSupInfo2Binding
import java.net.URLEncoder
import java.util.ArrayList

/**
 * mTabType is only compared with tab_text_book, so any other value takes the non-textbook branches
 * in openResource.
 */
class SupInfoAdapter2(
    val context: Context,
    val dataList: ArrayList<ContentResourceListBean>,
    val mTabType : String, //标签类型 教材tab_text_book  小班课 tab_min_class
    val miniClassCourseId: String
):
    RecyclerView.Adapter<SupInfoAdapter2.ViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = dataList[position]
        holder.binding.mTvFileType.text = itemData.name
        Log.e("xyh","fileType="+itemData.type)

        // A type code not handled here sets no icon, so a recycled row keeps the icon of its
        // previous item.
        when (itemData.type) {
            //图片10 视频20 音频40 PDF文件30
            "10" -> {
                // Both branches set the same image, so openFlag does not change the picture icon.
                if(itemData.isOpenFlag ){
                    holder.binding.mIvFileType.setImageResource(R.drawable.khlx_homework_icon_takepictures)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.khlx_homework_icon_takepictures)
                }

            }

            "40" -> {
                if(itemData.isOpenFlag){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_mp3)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_mp3)
                }

            }

            "20" -> {
                if(itemData.isOpenFlag ){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_mp4)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_mp4)
                }

            }

            "30" -> {
                if(itemData.isOpenFlag){
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_normal_pdf)
                }else{
                    holder.binding.mIvFileType.setImageResource(R.drawable.icon_update_unable_pdf)
                }

            }
        }

        val openStatus: String? = itemData.openStatus
        // Status 1 (before class) and status 2 (after class) show the label, each with its
        // own text and colours. Other values hide the label.
        when(openStatus){
            "1" ->{//课前
                holder.binding.mStvOpenOption.visibility = View.VISIBLE
                holder.binding.mStvOpenOption.text="课前开放"
                // Text colour, solid fill and stroke are all set for each status, so the label
                // follows the current item rather than the recycled one.
                holder.binding.mStvOpenOption.setTextColor(Color.parseColor("#67c23a"))
                holder.binding.mStvOpenOption.solid=Color.parseColor("#f0f9eb")
                holder.binding.mStvOpenOption.strokeColor=Color.parseColor("#e1f3d8")
            }

            "2" ->{//课后
                holder.binding.mStvOpenOption.visibility = View.VISIBLE
                holder.binding.mStvOpenOption.text="课后开放"
                holder.binding.mStvOpenOption.setTextColor(Color.parseColor("#FF6857"))
                holder.binding.mStvOpenOption.solid=Color.parseColor("#fffef6f4")
                holder.binding.mStvOpenOption.strokeColor=Color.parseColor("#fffcdfd9")
            }

            else ->{
                // Only visibility changes here. The old text and colours remain on the view but
                // are not shown.
                holder.binding.mStvOpenOption.visibility = View.GONE
            }

        }


        if (itemData.isOpenFlag){
            //开放的资料

        }else{
            //未开放的资料
        }

        // The listener uses the itemData captured at bind time and passes this adapter, so
        // openResource can read context, mTabType and miniClassCourseId.
        holder.binding.root.setOnClickListener {
            openResource(itemData,this)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflate = DataBindingUtil.inflate<AdapterSupInfo2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_sup_info2,
            parent,
            false
        )

        return ViewHolder(inflate)
    }

    inner class ViewHolder(val binding: AdapterSupInfo2Binding)
        : RecyclerView.ViewHolder(binding.root) {

    }

    companion object{
        /**
         * 打开/预览资料
         * @param itemData 资料信息数据
         */
        private fun openResource(itemData: ContentResourceListBean, adapter:SupInfoAdapter2){
            // A closed item only shows a toast. An open item dispatches on type, and a type code
            // that is not listed does nothing.
            if (itemData.isOpenFlag){
                when (itemData.type) {
                    //图片10 视频20 音频40 PDF文件30
                    "10" -> {

                        // Textbook rows are identified by textbookContentResourceId, and every
                        // other tab value uses miniClassCourseResourceId. The same split repeats
                        // for each type below.
                        if (adapter.mTabType == "tab_text_book"){
                            // The image starter takes one more argument than the audio and video
                            // starters, and it gets an empty string here.
                            SupImageActivity.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.textbookContentResourceId,"")
                        }else{
                            SupImageActivity.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.miniClassCourseResourceId,"")
                        }

                    }

                    "40" -> {
                        if (adapter.mTabType == "tab_text_book"){
                            SupAudioActivity2.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.textbookContentResourceId)
                        }else{
                            SupAudioActivity2.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.miniClassCourseResourceId)
                        }
                    }

                    "20" -> {
                        if (adapter.mTabType == "tab_text_book"){
                            SupJzVideoActivity2.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.textbookContentResourceId)
                        }else{
                            SupJzVideoActivity2.start(adapter.context,adapter.mTabType,itemData.name,
                                adapter.miniClassCourseId,itemData.miniClassCourseResourceId)

                        }
                    }

                    "30" -> {
                        // Unlike the other types, the tab goes in as a literal instead of
                        // mTabType. Any tab value other than tab_text_book is therefore sent as
                        // tab_min_class.
                        if (adapter.mTabType == "tab_text_book"){
                            //预览pdf 需要 课表courseId和resourceId
                            PdfPreviewActivity.start(adapter.context, "补充资料pdf",
                                "tab_text_book",
                                adapter.miniClassCourseId,itemData.textbookContentResourceId)
                        }else{
                            //预览pdf 需要 课表courseId和resourceId
                            PdfPreviewActivity.start(adapter.context, "补充资料pdf",
                                "tab_min_class",
                                adapter.miniClassCourseId,itemData.miniClassCourseResourceId)
                        }


                    }
                }
            }else{
                XToast.show(adapter.context,"暂未开放", null)
            }

        }
    }

    /**
     * The observers call this with the url they fetched. It does not read dataList or any row
     * state.
     */
    internal fun previewPdf(url: String?) {
        Log.e("offline","perviewPdf："+url)
        // TextUtils.isEmpty treats null and an empty string alike, so both end here with a toast
        // and open nothing.
        if (TextUtils.isEmpty(url)) {
            XToast.show(context, "pdf文件url为空", null)
            return
        }

        // The logged-in account's phone goes both into the preview address and, as a separate
        // argument, to the web activity.
        val phone = AccountManager.getInstance().loginPhone
        // The pdf url is encoded because it is a query parameter value. Without encoding, its own
        // characters would split the outer query; for example, a=1&b=2 becomes a%3D1%26b%3D2. The
        // phone is inserted without encoding.
        val pdfUrl = "https://shop.example/mapp/course-registration/app/views/common/PdfPreview/index?pdfUrl=${URLEncoder.encode(url)}&phone=$phone"
        ChooseCourseCommonWebActivity.startWithUrl(context, pdfUrl, false, phone, false)

    }

}
