/*
 * Holds one phone match result: a phone string, the reference phone it is paired with and an
 * integer match tag, with capitalized field names read and written through standard getters and
 * setters.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 文字匹配PhoneConInfos
 */
public class MatchingPhoneInfos implements IGsonBean {
    private int MatchTag;
    private String Phone;
    private String ReferencePhone;

    public int getMatchTag() {
        return MatchTag;
    }

    public String getPhone() {
        return Phone;
    }

    public String getReferencePhone() {
        return ReferencePhone;
    }

    public void setMatchTag(int matchTag) {
        MatchTag = matchTag;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setReferencePhone(String referencePhone) {
        ReferencePhone = referencePhone;
    }
}
