/*
 * Process-wide holder for the connection to QuickPayService. The service field is filled in and
 * cleared by the connection callbacks, not by bindService.
 */
package com.chinaums.pppay.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.chinaums.pppay.quickpay.service.QuickPayService;

public class QuickPayServiceBinder {

    private static QuickPayServiceBinder instance;

    public static synchronized QuickPayServiceBinder getInstance() {
        if (instance == null) {
            instance = new QuickPayServiceBinder();
        }
        return instance;
    }

    public QuickPayService.Api service;
    ServiceConnection connection;
    private Context boundContext;
    private ServiceConnection boundConnection;

    /**
     * Any earlier connection is unbound first, using the context it was bound with, so at most one
     * binding stays open. boundConnection is kept apart from connection, which the disconnect
     * callback clears, so a rebind still finds the old connection.
     */
    public void bindService(Context appContext) {
        final Intent intent = new Intent(appContext, QuickPayService.class);
        if (boundConnection != null) {
            boundContext.unbindService(boundConnection);
            boundConnection = null;
        }
        connection = new QuickPayServiceConnection(this);
        boundConnection = connection;
        boundContext = appContext;
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

}
