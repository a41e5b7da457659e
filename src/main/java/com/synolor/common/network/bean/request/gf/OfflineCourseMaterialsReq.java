/*
 * Builds the query for offline-course materials: an app token, a contract product id and two lists
 * of event-type strings, one for mini-class course resources and one for textbook content
 * resources.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 线下课查询课件
 */

public class OfflineCourseMaterialsReq implements IGsonBean {
    private String appToken;
    private String contractProductId;
    /**
     * Both lists are stored by reference without copying, so later changes to a list passed in
     * show up in this request. Either list stays null if never set.
     */
    private List<String> miniClassCourseResourceEventTypeList;
    private List<String> textbookContentResourceEventTypeList;

    public String getAppToken() {
        return appToken;
    }

    public String getContractProductId() {
        return contractProductId;
    }

    public List<String> getMiniClassCourseResourceEventTypeList() {
        return miniClassCourseResourceEventTypeList;
    }

    public List<String> getTextbookContentResourceEventTypeList() {
        return textbookContentResourceEventTypeList;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setContractProductId(String contractProductId) {
        this.contractProductId = contractProductId;
    }

    public void setMiniClassCourseResourceEventTypeList(List<String> miniClassCourseResourceEventTypeList) {
        this.miniClassCourseResourceEventTypeList = miniClassCourseResourceEventTypeList;
    }

    public void setTextbookContentResourceEventTypeList(List<String> textbookContentResourceEventTypeList) {
        this.textbookContentResourceEventTypeList = textbookContentResourceEventTypeList;
    }
}
