package com.syvatro.live.common.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确认选择的回调
 */
public interface OnTimeSelectListener {

    /**
     * @param date 选中的时间
     * @param v    选择器的内容视图
     */
    void onTimeSelect(Date date, View v);
}
