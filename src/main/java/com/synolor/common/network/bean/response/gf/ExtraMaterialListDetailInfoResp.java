/*
 * Carries one extra-material entry of a lesson: display name, file and related-file addresses,
 * type codes, duration, sort order, and the access and sharing flags. Each getter returns its
 * field unchanged and each setter stores its argument without checks, so unset int and boolean
 * fields read as 0 and false, and unset strings as null.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 资料
 */
public class ExtraMaterialListDetailInfoResp implements IGsonBean {

	/**
	 * 时长(单位:秒)
	 */
	private int duration;
	/**
	 * 事件类型    1-本地文件，2-链接
	 */
	private String eventType;
	/**
	 * 展示的名称
	 */
	private String name;
	/**
	 * 文件开放权限(true:允许访问;false:禁止访问)
	 */
	private boolean openFlag;
	/**
	 * 理论上非空，用作分享开关标识 1-打开分享","\" 2-关闭分享","\" 不传-默认未设置分享开关"
	 */
	private String openStatus;
	/**
	 * 关联文件URL
	 */
	private String relatedFileUrl;
	/**
	 * 排序序号
	 */
	private int sort;
	/**
	 * 课节资料ID
	 */
	private String textbookContentResourceId;
	/**
	 * 内容资源ID
	 */
	private String textbookExtraResourceId;
	/**
	 * 文件类型
	 */
	private String type;
	/**
	 * 文件地址
	 */
	private String url;

	public int getDuration() {
		return duration;
	}

	public String getEventType() {
		return eventType;
	}

	public String getName() {
		return name;
	}

	/**
	 * A primitive boolean, so a value that was never set reads as false, the same as forbidden
	 * access.
	 */
	public boolean isOpenFlag() {
		return openFlag;
	}

	/**
	 * Null here stands for the unset case, which openFlag cannot express; compare it as a string,
	 * for example "1".
	 */
	public String getOpenStatus() {
		return openStatus;
	}

	public String getRelatedFileUrl() {
		return relatedFileUrl;
	}

	/**
	 * Unset entries read 0, so they sort level with an entry whose sort is explicitly 0.
	 */
	public int getSort() {
		return sort;
	}

	public String getTextbookContentResourceId() {
		return textbookContentResourceId;
	}

	public String getTextbookExtraResourceId() {
		return textbookExtraResourceId;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * There is no range check, so a negative or zero duration is stored as given.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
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

	public void setRelatedFileUrl(String relatedFileUrl) {
		this.relatedFileUrl = relatedFileUrl;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTextbookContentResourceId(String textbookContentResourceId) {
		this.textbookContentResourceId = textbookContentResourceId;
	}

	public void setTextbookExtraResourceId(String textbookExtraResourceId) {
		this.textbookExtraResourceId = textbookExtraResourceId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
