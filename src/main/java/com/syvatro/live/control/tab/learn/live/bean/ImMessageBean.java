/*
 * Holds one chat message's sender, group, timing and content fields as public mutable fields with
 * no logic, so callers set and read them directly.
 */
package com.syvatro.live.control.tab.learn.live.bean;

public class ImMessageBean {
    public String msgID;
    public boolean isSelf;
    public int elemType;
    public String groupID;
    public String sender;
    public long timestamp;
    public String nickName;
    public String faceUrl;
    public String userID;
    public CustomDataMsg customData;
    public String textMsg;
    public int faceIndex;
    public String imageUrl;
}
