package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class ChooseCourseAppData implements Marker {

    @SerializedName("retType")
    private String retType;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;

    @SerializedName("xhmallToken")
    private String xhmallToken;
    @SerializedName("phone")
    private String phone;

    /**
     * Boxed types let unset location fields stay null. By default Gson leaves null fields out of
     * the JSON.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("accuracy")
    private Float accuracy;

    /**
     * Carried as a raw JsonObject, so its contents are embedded without a typed schema.
     */
    @SerializedName("resultInfo")
    private JsonObject resultInfo;

    public Float getAccuracy() {
        return accuracy;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public String getResultCode() {
        return resultCode;
    }

    public JsonObject getResultInfo() {
        return resultInfo;
    }

    public String getRetType() {
        return retType;
    }

    public String getXhmallToken() {
        return xhmallToken;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(JsonObject resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setRetType(String retType) {
        this.retType = retType;
    }

    public void setXhmallToken(String xhmallToken) {
        this.xhmallToken = xhmallToken;
    }
}
