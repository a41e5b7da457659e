package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.net.action.DeleteTrustDeviceAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.ActivityLauncher;
import com.chinaums.pppay.util.DialogUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Handles the delete-trusted-device response. Every failure path re-enables the submit button so
 * the form can be sent again.
 */
final class IdentityDeleteCallback extends ResponseCallback
{
  final IdentityVerifyActivity activity;
  
  IdentityDeleteCallback(IdentityVerifyActivity identityverifyactivity)
  {
    activity = identityverifyactivity;
  }
  
  @Override
  public final void onTimeout(Context paramContext)
  {
    DialogUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    activity.enableSubmitButton();
  }
  
  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
  {
	    DeleteTrustDeviceAction.Response localResponse = (DeleteTrustDeviceAction.Response)paramBaseResponse;
	    // A null or empty respCode counts as failure before it is compared with "0000".
	    if ((TextUtils.isEmpty(localResponse.respCode)) || (!localResponse.respCode.equals("0000")))
	    {
	      DialogUtil.showMessage(paramContext, localResponse.errInfo);
	      activity.enableSubmitButton();
	      return;
	    }
	    // Entry mode "1" finishes this screen, then either shows a toast (start mode 256) or
	    // launches the configured target page. Other modes go to bank card selection.
	    if (BasicActivity.entryMode.equals("1"))
	    {
	      this.activity.finish();
	      if (this.activity.startMode == 256)
	      {
	        Toast localToast = Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(StringRes.text_download_seed_success), 1);
	        localToast.show();
	        VdsAgent.showToast(localToast);
	        return;
	      }
	      ActivityLauncher.launch(activity, BasicActivity.targetPage, null);
	      return;
	    }
	    activity.navigateTo(SelectBankCardActivity.class, WelcomeActivity.class
	        .getSimpleName(), "");
  }
  
  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
  {
    DialogUtil.showMessage(paramContext, paramString2);
    activity.enableSubmitButton();
  }
}
