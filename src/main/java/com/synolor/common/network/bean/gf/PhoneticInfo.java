package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * The capitalised fields match the keys "Phone" and "ReferencePhone" shown in the phoneticInfoList
 * sample of DetailListInfo.
 */
public class PhoneticInfo implements IGsonBean {
    private String Phone;
    private String ReferencePhone;

    public String getPhone() {
        return Phone;
    }

    public String getReferencePhone() {
        return ReferencePhone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setReferencePhone(String referencePhone) {
        ReferencePhone = referencePhone;
    }
}
