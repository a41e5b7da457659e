/*
 * Passes an identity-verification result to IdentityVerifyActivity on the handler's thread. Only
 * messages whose what is 0 are handled, and their obj must be an IdentityVerifyAction.Response.
 * Loading UI is hidden, and a visible loading dialog dismissed, before the seed list and user id
 * go to handleVerifyResponse.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.IdentityVerifyAction;

import java.util.ArrayList;

final class IdentityVerifyHandler extends Handler
{
  final IdentityVerifyActivity activity;
  
  IdentityVerifyHandler(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 0)
    {
      IdentityVerifyAction.Response response = (IdentityVerifyAction.Response)msg.obj;
      ArrayList<SeedItemInfo> seedList = response.seedList;
      String userId = response.userId;
      activity.hideLoading();
      // The null check skips dismiss when no loading dialog was ever created.
      if ((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
        activity.loadingDialog.dismiss();
      }
      activity.handleVerifyResponse(response, seedList, userId);
    }
  }
}
