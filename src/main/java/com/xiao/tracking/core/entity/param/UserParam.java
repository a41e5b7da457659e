/*
 * Holds the user identity for events: id, phone, account, gender, age and a JSON object of extra
 * user params. Its setters return this so calls can be chained.
 */
package com.xiao.tracking.core.entity.param;

import com.xiao.tracking.Constants;

import org.json.JSONObject;

public class UserParam {
    /**
     * user_id              ，用户id
     * phone                ，手机号
     * account              ，业务系统账号
     * gender               ，性别
     * age                  ，年龄
     * custom_params        ，其他自定义参数
     */
    public String user_id = "", phone = "";
    /**
     * Has no default and stays null until setAccount is called.
     */
    public String account;
    /**
     * A plain int, so it is 0 until setGender is called.
     */
    @Constants.Gender
    public int gender;
    /**
     * Starts at -1 rather than 0 until setAge is called.
     */
    public int age = -1;
    public JSONObject custom_params;

    /**
     * Replaces the empty-string defaults with the arguments, so passing null leaves user_id or
     * phone null.
     */
    public UserParam(String user_id, String phone) {
        this.user_id = user_id;
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public int getAge() {
        return age;
    }

    public JSONObject getCustom_params() {
        return custom_params;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public UserParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public UserParam setAge(int age) {
        this.age = age;
        return this;
    }

    public UserParam setCustom_params(JSONObject custom_params) {
        this.custom_params = custom_params;
        return this;
    }

    public UserParam setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public UserParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UserParam setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String toString() {
        return "UserParam{" +
                "user_id='" + user_id + '\'' +
                ", phone='" + phone + '\'' +
                ", account='" + account + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", custom_params=" + custom_params +
                '}';
    }
}
