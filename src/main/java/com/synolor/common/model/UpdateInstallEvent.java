package com.synolor.common.model;

/**
 * RxBus 事件: 安装已下载的更新, 带 APK 路径.
 * The text field is public and mutable, so any holder can replace it.
 */
public class UpdateInstallEvent {

    public String text;

    public UpdateInstallEvent(String text){
        this.text = text;
    }
}
