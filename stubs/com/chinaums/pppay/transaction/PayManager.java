package com.chinaums.pppay.transaction;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment SDK's pay flow manager (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls. It keeps the open pay screens (BasicActivity adds and
 * removes itself); the calls that end the flow finish them all.
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private final List<Activity> activities = new ArrayList<>();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishPay() {
        finishAll();
    }

    public void exitPay() {
        finishAll();
    }

    public void exitQuickPay() {
        finishAll();
    }

    public void cancelPay() {
        finishAll();
    }

    public void abort() {
        finishAll();
    }

    public void stop() {
        finishAll();
    }

    public void reset() {
    }

    public void release() {
    }

    public void refresh() {
    }
}
