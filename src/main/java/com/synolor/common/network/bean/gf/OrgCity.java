/*
 * Gson bean for one city: the id and name come from the server, while the checked flag is extra
 * state kept on the same object so the list can be shown directly.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 机构所在的城市；checked 为选城市弹窗里的选中状态
 */
public class OrgCity implements IGsonBean {
    private String id;
    private String name;
    /**
     * 展示用的地区名；为空时用 name
     */
    private String regionDisplayName;
    /**
     * Defaults to false; as a plain field, Gson also reads or writes it whenever this bean is
     * parsed or serialized.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionDisplayName() {
        return regionDisplayName;
    }

    public void setRegionDisplayName(String regionDisplayName) {
        this.regionDisplayName = regionDisplayName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
