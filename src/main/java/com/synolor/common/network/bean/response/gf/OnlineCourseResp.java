/*
 * Paged reply pairing an int total, 0 when missing, with the list records of
 * OnlineCourseRecordsResp. records may be null, so check it before reading its size.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 线上课分页列表
 */
public class OnlineCourseResp implements IGsonBean, Serializable {
    private int total;
    private List<OnlineCourseRecordsResp> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OnlineCourseRecordsResp> getRecords() {
        return records;
    }

    public void setRecords(List<OnlineCourseRecordsResp> records) {
        this.records = records;
    }
}
