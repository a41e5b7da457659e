package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.IdentityVerifyAction;

import java.util.ArrayList;

/**
 * Only message what 0 is handled, and its obj must be an IdentityVerifyAction.Response. Other
 * codes are ignored.
 */
final class IdentityVerifyHandler extends Handler
{
  final IdentityVerifyActivity activity;
  
  IdentityVerifyHandler(IdentityVerifyActivity identityverifyactivity)
  {
    activity = identityverifyactivity;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      IdentityVerifyAction.Response localResponse = (IdentityVerifyAction.Response)paramMessage.obj;
      ArrayList<SeedItemInfo> localArrayList = localResponse.seedList;
      String str = localResponse.userId;
      // Both loading indicators are closed before the result is handed on.
      activity.hideLoading();
      if ((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
        activity.loadingDialog.dismiss();
      }
      activity.handleVerifyResponse(localResponse, localArrayList, str);
    }
  }
}
