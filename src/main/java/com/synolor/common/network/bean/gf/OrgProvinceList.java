/*
 * Gson bean grouping one province with its cities; the selection flag sits beside the data so the
 * grouped list can be bound as is. Province is a nested bean holding only the province name.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 一个省份及其下有机构的城市；checked 为选城市弹窗里的选中状态
 */
public class OrgProvinceList implements IGsonBean {
    private Province province;
    /**
     * Null when the JSON has no such key, so check before iterating; each OrgCity carries its own
     * checked flag, separate from this one.
     */
    private List<OrgCity> list;
    private boolean checked;

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public List<OrgCity> getList() {
        return list;
    }

    public void setList(List<OrgCity> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 省份
     */
    public static class Province implements IGsonBean {
        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
