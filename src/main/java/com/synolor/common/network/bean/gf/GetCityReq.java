package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * Body of the city list request (XhmallApi.getListCityAPI). No caller fills a field yet, so it is sent as "{}".
 */
public class GetCityReq implements IGsonBean {
}
