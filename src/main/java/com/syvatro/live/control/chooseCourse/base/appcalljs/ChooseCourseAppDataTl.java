/*
 * Holds one flat set of values that Gson binds from and to JSON: device details, a location fix,
 * tokens, city and grade choices, result fields, flags, a scanned code string, a free-form JSON
 * tree and a nested StudentInfo. The class has no logic of its own, so whatever the JSON supplies
 * or a caller sets is returned unchanged by the matching getter. ChooseCourseAppMessageTl carries
 * one instance as its responseData, and StudentInfo is bound as a child object under the
 * studentInfo key.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * Every field is a boxed or reference type, so a key missing from the parsed JSON leaves its field
 * null rather than zero; a caller that unboxes a value, for example assigning getChannel() to an
 * int, must check for null first or it gets a NullPointerException.
 */
public class ChooseCourseAppDataTl implements IGsonBean {
    /**
     * The string in each SerializedName is the key the JSON must use; renaming a Java field keeps
     * the wire format only while its annotation is left unchanged.
     */
    @SerializedName("channel")
    private Integer channel;
    @SerializedName("system")
    private String system;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("appToken")
    private String appToken;
    /**
     * Boxed Double, so JSON without coordinates yields null here and not 0.0, which keeps a
     * missing fix apart from a real point at 0,0.
     */
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("latitude")
    private Double latitude;
    /**
     * Float keeps about seven significant digits, so a value such as 12.3456789 read into this
     * field comes back as 12.345679, unlike the Double coordinates above.
     */
    @SerializedName("accuracy")
    private Float accuracy;
    @SerializedName("statusBarHeight")
    private Integer statusBarHeight;
    @SerializedName("studentGrade")
    private String studentGrade;
    @SerializedName("enrollmentCity")
    private String enrollmentCity;
    @SerializedName("studentCity")
    private String studentCity;
    @SerializedName("phone")
    private String phone;
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultInfo")
    private String resultInfo;
    @SerializedName("retType")
    private String retType;
    /**
     * Kept as a Gson JsonObject rather than a typed class, so the inner keys of this object are
     * not checked at bind time and the caller reads them from the tree; an absent key leaves it
     * null.
     */
    @SerializedName("h5DataJson")
    private JsonObject h5DataJson;
    @SerializedName("xhmallToken")
    private String xhmallToken;
    @SerializedName("ooFlag")
    private String ooFlag;
    @SerializedName("ssFlag")
    private String ssFlag;
    @SerializedName("jpktFlag")
    private String jpktFlag;
    @SerializedName("qrCodeResult")
    private String qrCodeResult;//二维码扫描结果
    /**
     * Bound through StudentInfo's own SerializedName keys; when the studentInfo key is absent the
     * getter returns null, so reads of its fields need a null check first.
     */
    @SerializedName("studentInfo")
    private StudentInfo studentInfo;

    /**
     * Gson fills fields directly by reflection, so code added to these getters or to the setters
     * below would not run during parsing.
     */
    public Float getAccuracy() {
        return accuracy;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    public String getEnrollmentCity() {
        return enrollmentCity;
    }

    /**
     * Returns the stored tree itself, so a change made through the returned object is seen by
     * every later reader of this bean.
     */
    public JsonObject getH5DataJson() {
        return h5DataJson;
    }

    public String getJpktFlag() {
        return jpktFlag;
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

    public String getModel() {
        return model;
    }

    public String getOoFlag() {
        return ooFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getQrCodeResult() {
        return qrCodeResult;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getRetType() {
        return retType;
    }

    public String getSsFlag() {
        return ssFlag;
    }

    public Integer getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getStudentCity() {
        return studentCity;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public String getSystem() {
        return system;
    }

    public String getXhmallToken() {
        return xhmallToken;
    }

    /**
     * Setters store the argument as given, null included, with no range check; for instance, a
     * latitude of 200.0 is kept as is.
     */
    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnrollmentCity(String enrollmentCity) {
        this.enrollmentCity = enrollmentCity;
    }

    public void setH5DataJson(JsonObject h5DataJson) {
        this.h5DataJson = h5DataJson;
    }

    public void setJpktFlag(String jpktFlag) {
        this.jpktFlag = jpktFlag;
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

    public void setModel(String model) {
        this.model = model;
    }

    public void setOoFlag(String ooFlag) {
        this.ooFlag = ooFlag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQrCodeResult(String qrCodeResult) {
        this.qrCodeResult = qrCodeResult;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setRetType(String retType) {
        this.retType = retType;
    }

    public void setSsFlag(String ssFlag) {
        this.ssFlag = ssFlag;
    }

    public void setStatusBarHeight(Integer statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setStudentCity(String studentCity) {
        this.studentCity = studentCity;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setXhmallToken(String xhmallToken) {
        this.xhmallToken = xhmallToken;
    }
}
