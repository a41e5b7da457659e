/*
 * Request holding a list of contract product ids; the getter returns the stored list itself, so
 * items added through it change the request.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询合同下次上课时间的请求
 */
public class NextTimeParmas implements IGsonBean, Serializable {
    private List<String> contractProductIdList;

    public List<String> getContractProductIdList() {
        return contractProductIdList;
    }

    public void setContractProductIdList(List<String> contractProductIdList) {
        this.contractProductIdList = contractProductIdList;
    }
}
