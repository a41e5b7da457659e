/*
 * Plain data holder for a custom message: a name, an integer type and a string payload, each kept
 * in a public field with a getter and setter that read or overwrite it directly.
 */
package com.syvatro.live.control.tab.learn.live.bean;

public class CustomDataMsg {
    public String customName;
    public int customType;
    public String data;

    public String getCustomName() {
        return customName;
    }

    public int getCustomType() {
        return customType;
    }

    public String getData() {
        return data;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setData(String data) {
        this.data = data;
    }
}
