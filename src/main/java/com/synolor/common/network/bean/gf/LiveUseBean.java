/*
 * Tracks the on-screen state of one participant in a live classroom: identity (userId, name,
 * avatar), flags for self and teacher, audio and video mute flags, view flags such as main,
 * current and preview, and a per-type map of whether each stream type has been opened. Most state
 * is plain getter and setter pairs; only the stream map carries logic, turning any type never
 * recorded into false.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.HashMap;
import java.util.Map;

public class LiveUseBean implements IGsonBean {


    /**
     * 头像地址
     */
    private String avatar;

    /**
     * 是否是当前正在操作的人
     */
    private boolean current;

    /**
     * Starts true, as does teacherBigViewShowSub, so a freshly built object reports both as set
     * until a setter clears them.
     */
    private boolean isMain = true;

    private boolean showHandGif;

    /**
     * true 代表这个教室被老师操作中
     */
    private boolean teacherBigViewShowSub = true;

    /**
     * 预览窗口关闭的是自己
     */
    private boolean isPreviewMine = false;

    /**
     * 预览窗口打开的是自己
     */
    private boolean isPreviewOther = false;

    /**
     * true 视频被禁用中
     */
    private boolean muteVideoFlag;
    /**
     * true 音频被禁用中
     */
    private boolean muteAudioFlag;

    /**
     * 昵称
     */
    private String name;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 是否是自己
     */
    private boolean isMine;
    /**
     * 是否是老师
     */
    private boolean isTeacher;

    /**
     * 这个学生是否开过麦流和摄像头流 true 为true代表打开过
     */
    private final Map<Integer, Boolean> streamStatusMap = new HashMap<>();


    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    /**
     * 拿到这个学生流状态是否打开了
     */
    public boolean getStreamStatus(int videoType) {
        // Unboxing a null Boolean would throw, so a missing key is turned into false first; after
        // only setStreamStatus(1, true), getStreamStatus(1) is true and getStreamStatus(2) is
        // false.
        Boolean b = streamStatusMap.get(videoType);
        if (b == null) {
            return false;
        }
        return b;
    }


    public String getUserId() {
        return userId;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isMuteAudioFlag() {
        return muteAudioFlag;
    }

    public boolean isMuteVideoFlag() {
        return muteVideoFlag;
    }

    public boolean isPreviewMine() {
        return isPreviewMine;
    }

    public boolean isPreviewOther() {
        return isPreviewOther;
    }

    public boolean isShowHandGif() {
        return showHandGif;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public boolean isTeacherBigViewShowSub() {
        return teacherBigViewShowSub;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setMuteAudioFlag(boolean muteAudioFlag) {
        this.muteAudioFlag = muteAudioFlag;
    }

    public void setMuteVideoFlag(boolean muteVideoFlag) {
        this.muteVideoFlag = muteVideoFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewMine(boolean previewMine) {
        isPreviewMine = previewMine;
    }

    public void setPreviewOther(boolean previewOther) {
        isPreviewOther = previewOther;
    }

    public void setShowHandGif(boolean showHandGif) {
        this.showHandGif = showHandGif;
    }
    /**
     * 给这个学生打开了摄像头流状态
     *
     * @param videoType
     *            摄像头类型
     * @param status
     *            打开/关闭状态
     */
    public void setStreamStatus(int videoType, boolean status) {
        // Overwrites any earlier value for the same type, so the map holds one status per type and
        // a later false replaces an earlier true; the backing HashMap is not synchronized, so
        // calls from several threads need outside locking.
        streamStatusMap.put(videoType, status);
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setTeacherBigViewShowSub(boolean teacherBigViewShowSub) {
        this.teacherBigViewShowSub = teacherBigViewShowSub;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
