package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's quick pay service (com.chinaums.pppay.quickpay.service; the SDK is
 * not served by any registry). Only the members the code calls. There is no payment engine behind
 * it: every pay request is answered at once with a failure ("fail"), never with success.
 */
public class QuickPayService extends Service {

    /** Told when the service side goes away. */
    public interface Listener {
        void onDisconnected();
    }

    /** Takes a pay request and reports its outcome to the listener. */
    public interface PayService {
        void pay(Bundle params, PayResultListener listener) throws RemoteException;
    }

    /** The binder handed to clients. */
    public class Api extends Binder {
        private Listener listener;

        public void register(Listener listener) {
            this.listener = listener;
        }

        public PayService getPayService() {
            return payService;
        }
    }

    private final PayService payService = new PayService() {
        @Override
        public void pay(Bundle params, PayResultListener listener) throws RemoteException {
            Bundle result = new Bundle();
            result.putString("resultStatus", "fail");
            result.putString("resultInfo", getString(R.string.pos_pay_status_1011));
            listener.onResult(result);
        }
    };

    private final Api api = new Api();

    @Override
    public IBinder onBind(Intent intent) {
        return api;
    }

    @Override
    public void onDestroy() {
        if (api.listener != null) {
            api.listener.onDisconnected();
        }
        super.onDestroy();
    }
}
