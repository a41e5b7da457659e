package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 按合同查询课程信息的请求。No caller fills a field, so it is sent as "{}".
 */
public class BossCourseInfoReq implements IGsonBean, Serializable {
}
