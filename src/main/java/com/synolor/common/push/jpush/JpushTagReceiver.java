/*
 * Forwards JPush tag, alias, tag-check and mobile-number operation results to the shared
 * JPushManager instance, then lets the base receiver handle them as well. When the connection
 * comes up, the manager's resendOnConnect is called before the base handler runs.
 */
package com.synolor.common.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JpushTagReceiver extends JPushMessageReceiver{
    //tag alias别名etc.
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The manager sees each result before the base implementation runs.
        JPushManager.getInstance().handleAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushManager.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        // A lost connection skips the resend and only reaches the base implementation.
        if (connected) {
            JPushManager.getInstance().resendOnConnect();
        }
        super.onConnected(context, connected);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    // Mobile-number results follow the same forward-then-super order.
    JPushManager.getInstance().handleMobileNumberResult(context, jPushMessage);
    super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushManager.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
