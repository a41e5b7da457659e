package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * Does nothing when invoked. The dialog action has no side effect here.
 */
final class AddCardFinishCallback implements ActionCallback
{
  final AddCardActivity activity;
  
  AddCardFinishCallback(AddCardActivity addcardactivity)
  {
    activity = addcardactivity;
  }
  
  @Override
  public final void onAction() {}
}
