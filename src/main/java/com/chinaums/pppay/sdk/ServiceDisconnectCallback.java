/*
 * Listener the service calls on disconnect: it clears both service and connection on the binder,
 * so the next type "03" launchPay binds again.
 */
package com.chinaums.pppay.sdk;

import com.chinaums.pppay.quickpay.service.QuickPayService;

class ServiceDisconnectCallback implements QuickPayService.Listener {

    final QuickPayServiceConnection connection;

    ServiceDisconnectCallback(final QuickPayServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onDisconnected() {
        connection.owner.service = null;
        connection.owner.connection = null;
    }

}
