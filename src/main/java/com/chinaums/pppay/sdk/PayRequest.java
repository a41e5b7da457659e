/*
 * Payment request: type, which defaults to "01", picks the channel, and data carries the JSON
 * order.
 */
package com.chinaums.pppay.sdk;

public class PayRequest {

    public String type;

    public String data;

    public PayRequest() {
        this.type = "01";
    }
}
