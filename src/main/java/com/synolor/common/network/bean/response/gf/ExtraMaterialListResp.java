/*
 * Holds one entry of a lesson's content-material list: identifiers for the content resource, the
 * extra resource, its related file and its file, plus name, type code, duration, and the access
 * and sharing flags. Unlike the detail entry, it has no address field, and its accessors only read
 * and write fields. Numeric-looking codes such as type are kept as strings.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 内容资料地址
 */
public class ExtraMaterialListResp implements IGsonBean {

	/**
	 * 课节资料ID
	 */
	private String textbookContentResourceId;
	/**
	 * 文件类型(1:电子课本;2:PPT课程;3:挑战答疑;4:课后练习;5:资料)
	 */
	private String type;
	/**
	 * 课程资料名称
	 */
	private String name;
	/**
	 * 内容资源ID
	 */
	private String textbookExtraResourceId;
	/**
	 * 关联课程资料Id
	 */
	private String textbookExtraResourceRelatedFileId;
	/**
	 * 时长(单位:秒)
	 */
	private int duration;
	/**
	 * 文件开放权限(true:允许访问;false:禁止访问),
	 */
	private boolean openFlag;
	/**
	 * 理论上非空，用作分享开关标识 1-打开分享",\" 2-关闭分享",\" 不传-默认未设置分享开关"
	 */
	private String openStatus;

	/**
	 * 文件ID
	 */
	private String fileId;

	public int getDuration() {
		return duration;
	}

	public String getFileId() {
		return fileId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads false both when access is forbidden and when the flag was never set.
	 */
	public boolean isOpenFlag() {
		return openFlag;
	}

	public String getOpenStatus() {
		return openStatus;
	}

	public String getTextbookContentResourceId() {
		return textbookContentResourceId;
	}

	public String getTextbookExtraResourceId() {
		return textbookExtraResourceId;
	}

	public String getTextbookExtraResourceRelatedFileId() {
		return textbookExtraResourceRelatedFileId;
	}

	/**
	 * Returned as the raw string, so a check for PPT courses compares against "2", not the number
	 * 2.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Duration is in seconds and accepts any int, zero included.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenFlag(boolean openFlag) {
		this.openFlag = openFlag;
	}

	public void setOpenStatus(String openStatus) {
		this.openStatus = openStatus;
	}

	public void setTextbookContentResourceId(String textbookContentResourceId) {
		this.textbookContentResourceId = textbookContentResourceId;
	}

	public void setTextbookExtraResourceId(String textbookExtraResourceId) {
		this.textbookExtraResourceId = textbookExtraResourceId;
	}

	public void setTextbookExtraResourceRelatedFileId(String textbookExtraResourceRelatedFileId) {
		this.textbookExtraResourceRelatedFileId = textbookExtraResourceRelatedFileId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
