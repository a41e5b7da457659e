/*
 * Gson data object for the responseData part of an answer the app sends to the web page. It holds
 * a result status, tokens, the phone number, location, the student, course flags, device details,
 * a scan result and stored page data. Every field is a reference type (String, boxed number,
 * JsonObject or StudentInfo), so a field that is never set stays null rather than taking a default
 * such as 0. Each handler fills only the fields its answer needs.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class ChooseCourseAppData implements Marker {

    /**
     * Result status fields; their meaning is whatever the page and the handlers agree on, as this
     * class does not check them.
     */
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
     * Boxed so that a reply without a location leaves latitude, longitude and accuracy null
     * instead of 0.0, which would read as a real coordinate.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("accuracy")
    private Float accuracy;

    /**
     * Kept as a raw Gson tree so any JSON shape can pass through without a matching class.
     */
    @SerializedName("resultInfo")
    private JsonObject resultInfo;

    /**
     * Fields of the newer bridge answers (ChooseChooseHandleHelper): share channel, tokens, the
     * student, course flags, device info and the scan and H5-storage results. Unset ones are left
     * out of the JSON.
     */
    @SerializedName("channel")
    private Integer channel;
    @SerializedName("appToken")
    private String appToken;
    @SerializedName("gfToken")
    private String gfToken;
    @SerializedName("branchId")
    private String branchId;
    /**
     * Nested object, serialized as a JSON object inside responseData.
     */
    @SerializedName("studentInfo")
    private StudentInfo studentInfo;
    @SerializedName("ssFlag")
    private String ssFlag;
    @SerializedName("jpktFlag")
    private String jpktFlag;
    @SerializedName("ooFlag")
    private String ooFlag;
    @SerializedName("enrollmentCity")
    private String enrollmentCity;
    @SerializedName("studentGrade")
    private String studentGrade;
    @SerializedName("studentCity")
    private String studentCity;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("system")
    private String system;
    /**
     * Boxed like the coordinates, so that 0 and unset stay distinct.
     */
    @SerializedName("statusBarHeight")
    private Integer statusBarHeight;
    @SerializedName("qrCodeResult")
    private String qrCodeResult;
    /**
     * Raw JSON tree, passed through as is, like resultInfo.
     */
    @SerializedName("h5DataJson")
    private JsonObject h5DataJson;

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

    /**
     * Channel is the only field after the first group that has a getter; the other fields from
     * here on are set and then only read through serialization.
     */
    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setGfToken(String gfToken) {
        this.gfToken = gfToken;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public void setSsFlag(String ssFlag) {
        this.ssFlag = ssFlag;
    }

    public void setJpktFlag(String jpktFlag) {
        this.jpktFlag = jpktFlag;
    }

    public void setOoFlag(String ooFlag) {
        this.ooFlag = ooFlag;
    }

    public void setEnrollmentCity(String enrollmentCity) {
        this.enrollmentCity = enrollmentCity;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentCity(String studentCity) {
        this.studentCity = studentCity;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setStatusBarHeight(Integer statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setQrCodeResult(String qrCodeResult) {
        this.qrCodeResult = qrCodeResult;
    }

    public void setH5DataJson(JsonObject h5DataJson) {
        this.h5DataJson = h5DataJson;
    }
}
