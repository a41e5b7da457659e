package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * Body of the 串卡剩余次数 request. No caller fills a field, so it is sent as "{}".
 */
public class SerialCardCountDownResp implements IGsonBean, Serializable {
}
