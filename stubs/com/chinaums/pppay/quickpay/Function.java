package com.chinaums.pppay.quickpay;

/**
 * Stand-in for the payment SDK's JavaScript callback holder (com.chinaums.pppay; the SDK is not
 * served by any registry): the name of the page's function that receives the pay result.
 */
public class Function {

    private String callbackName;

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
