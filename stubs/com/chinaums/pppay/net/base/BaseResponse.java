package com.chinaums.pppay.net.base;

/**
 * Stand-in for the payment SDK's base class of its request replies (com.chinaums.pppay; the SDK is
 * not served by any registry). The replies carry their own fields.
 */
public class BaseResponse {
}
