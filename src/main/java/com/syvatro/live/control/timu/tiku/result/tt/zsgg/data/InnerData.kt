package com.syvatro.live.control.timu.tiku.result.tt.zsgg.data

import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGPartInfo

/**
 * 列表项数据
 * @param mItemType 数据类型
 * @param mItemData 分项信息
 * @param title 标题
 */
class InnerData(
    var mItemType: Int,
    var mItemData: TTZSGGPartInfo?,
    var title: String?
)
