/*
 * Plain campus bean: four text fields with getter and setter pairs, each null when missing from
 * the reply.
 */
package com.synolor.common.network.bean.response.user;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 报名校区：名称、地址与两套校区 id
 */
public class EnrollCampus implements IGsonBean {
    private String name;
    private String address;
    /**
     * Two separate campus ids are kept and neither is derived from the other here, so one may be
     * null while the other is set.
     */
    private String ssCampusId;
    private String xhCampusId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSsCampusId() {
        return ssCampusId;
    }

    public void setSsCampusId(String ssCampusId) {
        this.ssCampusId = ssCampusId;
    }

    public String getXhCampusId() {
        return xhCampusId;
    }

    public void setXhCampusId(String xhCampusId) {
        this.xhCampusId = xhCampusId;
    }
}
