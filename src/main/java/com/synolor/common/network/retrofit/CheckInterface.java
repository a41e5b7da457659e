package com.synolor.common.network.retrofit;

import com.synolor.common.network.ResultCheckable;

/**
 * Result data that can tell by itself that it is wrong, though the envelope reports success.
 * BaseSubscriber, BaseNewSubscriber, BaseGfSubscriber and BaseXhmallSubscriber send such data to
 * their failure callbacks when isWrong returns true.
 */
public interface CheckInterface extends ResultCheckable {
}
