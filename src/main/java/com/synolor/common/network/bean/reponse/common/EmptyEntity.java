package com.synolor.common.network.bean.reponse.common;

import com.synolor.framework.marker.Marker;

/**
 * 用于返回值，请求结果只有接口code，没有data结构
 */
public class EmptyEntity implements Marker {

}
