/*
 * Connection callback that stores the bound binder on the owning QuickPayServiceBinder and
 * registers a disconnect listener on it. An Android disconnect sets service back to null.
 */
package com.chinaums.pppay.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.chinaums.pppay.quickpay.service.QuickPayService;

class QuickPayServiceConnection implements ServiceConnection {

    final QuickPayServiceBinder owner;

    QuickPayServiceConnection(QuickPayServiceBinder binder) {
        this.owner = binder;
    }

    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // The cast requires the binder to implement QuickPayService.Api; otherwise it throws
        // ClassCastException.
        owner.service = (QuickPayService.Api) service;
        owner.service.register(new ServiceDisconnectCallback(this));
    }

    public void onServiceDisconnected(final ComponentName name) {
        owner.service = null;
    }

}
