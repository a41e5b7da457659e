/*
 * Holds one page of a report listing, read from JSON by Gson: the outer object carries paging
 * fields, a name and a total count, and its list holds nested ReportBO entries. Every constructor
 * parameter has a default, so Kotlin also creates a no-argument constructor, and keys missing from
 * the JSON keep those defaults.
 */
package com.synolor.common.network.bean.response.report

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only pageNum is a var, so callers can change it after parsing; the other fields cannot be
 * reassigned.
 */
data class ReportListBO(
    /**
     * "list":报告列表
     */
    @SerializedName("list")
    val list: ArrayList<ReportBO> = arrayListOf(),
    /**
     * "pageNum":页码
     */
    @SerializedName("pageNum")
    var pageNum: Int = 0,
    /**
     * "pageSize":页长
     */
    @SerializedName("pageSize")
    val pageSize: Int = 0,
    /**
     "reportName":专题名称
     */
    @SerializedName("reportName")
    val reportName: String = "",

    /*
    * 总记录
    * */
    @SerializedName("totalCount")
    val totalCount: Long = 0,

) : IGsonBean {

    /**
     * Each entry keeps readFlag and reportType as raw integers and date, month and year as
     * strings, with no parsing or checking here.
     */
    data class ReportBO(
        /**
         * "date": 报告日期
         */
        @SerializedName("date")
        val date: String = "",
        /**
         * "readFlag": 阅读标记
         */
        @SerializedName("readFlag")
        val readFlag: Int = 0,
        /**
         * "reportId": 报告id
         */
        @SerializedName("reportId")
        val reportId: String = "",
        /**
         * "reportType": 报告格式
         */
        @SerializedName("reportType")
        val reportType: Int = 0,
        /**
         * "reportUrl": 报告路径
         */
        @SerializedName("reportUrl")
        val reportUrl: String = "",
        /**
         * "subTitle":"子标题",
         */
        @SerializedName("subTitle")
        val subTitle: String = "",
        /**
         * "subjectName": "话题名称",
         */
        @SerializedName("subjectName")
        val subjectName: String = "",
        /**
         * "month":"月份",
         */
        @SerializedName("month")
        val month: String = "",
        /**
         * "year":"年份",
         */
        @SerializedName("year")
        val year: String = "",
        /**
         * "title": "标题内容",
         */
        @SerializedName("title")
        val title: String = "",
        /**
         *"shareContent": "报告分享内容"
         */
        @SerializedName("shareContent")
        val shareContent: String = "",

        ) : IGsonBean
}
