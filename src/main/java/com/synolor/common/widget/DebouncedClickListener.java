/*
 * Click listener that reports every click to the analytics agent but forwards it to
 * onDebouncedClick only when at least 400 ms have passed since the last forwarded click.
 */
package com.synolor.common.widget;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class DebouncedClickListener implements View.OnClickListener{
  private long lastClickTime;


  @Override @Instrumented
  public final void onClick(View v) {
    VdsAgent.onClick(this, v);
    long currentTime = System.currentTimeMillis();
    // lastClickTime starts at 0, so the first click passes, and dropped clicks do not restart the
    // window.
    if (currentTime - lastClickTime >= 400) {
      lastClickTime = currentTime;
      onDebouncedClick(v);
    }
  }


  public abstract void onDebouncedClick(View v);
}
