package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 最近一次单词跟读记录。No caller reads a field yet.
 */
public class WordFollowReadRecentRecordResp implements IGsonBean {
}
