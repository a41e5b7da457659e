/*
 * Gson-bound log record that pairs a url and a tag with an ordered list of request strings
 * gathered through addInnerRequest.
 */
package com.syvatro.live.control.chooseCourse.base.log;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class H5RequestLogBean implements IGsonBean {
    @SerializedName("url")
    private String url;
    @SerializedName("tag")
    private String tag;
    @SerializedName("innerList")
    private ArrayList<String> innerList;

    /**
     * Synchronized so concurrent callers do not race on creating or appending to the list. Null
     * requests are ignored, the list is created on first use, and a request equal to the last
     * entry is dropped, so adding A, A, B, A stores A, B, A.
     */
    public synchronized void addInnerRequest(String request){
        if(request == null){
            return;
        }
        if(innerList == null){
            innerList = new ArrayList<>();
        }
        if(innerList.isEmpty()){
            innerList.add(request);
            return;
        }
        // 与上一条相同的请求不重复记录
        if(innerList.get(innerList.size() -1).equals(request)){
            return;
        }
        innerList.add(request);
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
