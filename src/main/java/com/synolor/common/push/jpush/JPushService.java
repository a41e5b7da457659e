/*
 * Declares an empty subclass of the JPush common service, inheriting its behaviour.
 */
package com.synolor.common.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService{
}
