/*
 * Holds process-wide selection mode and the ids chosen for deletion.
 */
package com.syvatro.live.control.studious.collection

import java.util.HashSet

object CollectionGlobalConstant {

    //内容管理状态
    var isSelecting = false

    //被选中的要删除的条目
    var deleteIdList = HashSet<Long>()
}
