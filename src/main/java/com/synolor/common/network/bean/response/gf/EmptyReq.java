package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * Empty request body: it is sent as "{}" where an endpoint takes a body but needs no value.
 */
public class EmptyReq implements IGsonBean, Serializable {
}
