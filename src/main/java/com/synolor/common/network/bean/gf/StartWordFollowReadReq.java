package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * Body of the word follow-read list and recent-record requests. No caller fills a field yet, so it is sent as "{}".
 */
public class StartWordFollowReadReq implements IGsonBean {
}
