/*
 * An ActionCallback for AddCardActivity whose onAction does nothing, so invoking it has no effect.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class AddCardFinishCallback implements ActionCallback
{
  final AddCardActivity activity;
  
  AddCardFinishCallback(AddCardActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAction() {}
}
