/*
 * Shows a clickable title for each content resource. A click opens type "30" resources in
 * SupPdfActivity, does nothing for types "10", "20" and "40", and shows a toast for any other
 * type.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.SupPdfActivity
import com.syvatro.live.databinding.ItemOfflineCourseMaterialListBinding

/**
 * 离线课程-教材-笔记/补充-列表adapter
 */
class OfflineCourseMaterialListAdapter(
    context: Context,
    dataList: List<ContentResourceListBean>,
    val materialType: String, //tab_text_book 教材
    val miniClassCourseId: String //小班课Id
) :
    CommomRvBindingAdapter<ContentResourceListBean, ItemOfflineCourseMaterialListBinding>(
        context,
        dataList
    ) {
    override fun fillData(
        binding: ItemOfflineCourseMaterialListBinding,
        position: Int,
        itemData: ContentResourceListBean
    ) {
        binding.tvTitle.text = itemData.name

        /*
         * 点击时按资源类型处理，不支持的类型直接提示
         * */
        val resourceId = if (materialType == "tab_text_book") itemData.textbookContentResourceId else itemData.miniClassCourseResourceId
        binding.tvTitle.setOnClickListener {
            openMaterial(itemData, this, resourceId, it)
        }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_offline_course_material_list
    }


    private fun openMaterial(
        itemData: ContentResourceListBean,
        adapter: OfflineCourseMaterialListAdapter,
        resourceId: String?,
        view: View
    ) {
        // The type is compared as a string, so a null type falls through to the toast.
        when (itemData.type) {
            "10", "20", "40" -> {
                //这些类型点击后不做处理
            }
            "30" -> {
                //pdf打开
                SupPdfActivity.start(adapter.context, materialType, miniClassCourseId, resourceId!!, itemData.name)
            }

            else -> {
                XToast.show(adapter.context, "不支持的文件类型", null)
            }
        }
    }
}
