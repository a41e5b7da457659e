/*
 * Relays activity-start requests received through the ITsmActivityCallback stub to a callback kept
 * by the addon, removing that entry after a successful call.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityCallbackRelay extends ITsmActivityCallback.Stub {
  final UPTsmAddon addon;

  /**
   * Never reassigned, so lookup and removal pass the same key to access$4300.
   */
  private int callbackKey = 1000;

  public ActivityCallbackRelay(UPTsmAddon addon) {
    this.addon = addon;
  }

  // Forwards the request to the registered callback, then unregisters it.
  @Override
  public final void startActivity(String packageName, String className, int flags, Bundle extras) {
    ITsmActivityCallback callback = (ITsmActivityCallback)UPTsmAddon.access$4300(this.addon, this.callbackKey).get(UPTsmAddon.access$4500(this.addon));
    UPTsmAddon.access$4000(callback, packageName, className, flags, extras);
    // Skipped if the forwarded call throws, leaving the entry in place.
    UPTsmAddon.access$4300(this.addon, this.callbackKey).remove(UPTsmAddon.access$4500(this.addon));
  }
}
