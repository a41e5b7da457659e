package com.synolor.common.widget.gf.sticky;

/**
 * ParentRecyclerView 的适配器接口，提供当前显示的子列表。
 */
public interface INestedParentAdapter {

    /**
     * 当前显示的子列表。
     *
     * @return 子列表，内容未绑定时为 null
     */
    ChildRecyclerView getCurrentChildRecyclerView();
}
