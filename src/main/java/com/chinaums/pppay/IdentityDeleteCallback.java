/*
 * Handles the reply to a delete-trusted-device request made from IdentityVerifyActivity. A
 * failure, timeout or error shows a message and re-enables the submit button. On code "0000" in
 * entry mode "1", the activity finishes and then either shows a seed-download toast (startMode
 * 256) or launches BasicActivity.targetPage. In other modes it moves on to SelectBankCardActivity.
 */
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

final class IdentityDeleteCallback extends ResponseCallback
{
  final IdentityVerifyActivity activity;
  
  IdentityDeleteCallback(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onTimeout(Context context)
  {
    DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    activity.enableSubmitButton();
  }
  
  @Override
  public final void onSuccess(Context context, BaseResponse baseResponse)
  {
	    DeleteTrustDeviceAction.Response response = (DeleteTrustDeviceAction.Response)baseResponse;
	    // A null or empty respCode counts as failure, because TextUtils.isEmpty accepts null and
	    // returns before equals is reached.
	    if ((TextUtils.isEmpty(response.respCode)) || (!response.respCode.equals("0000")))
	    {
	      DialogUtil.showMessage(context, response.errInfo);
	      activity.enableSubmitButton();
	      return;
	    }
	    // entryMode must be non-null, because equals is called on it directly.
	    if (BasicActivity.entryMode.equals("1"))
	    {
	      // finish() runs before the toast or launch; those calls still use the activity and its
	      // application context afterwards.
	      this.activity.finish();
	      if (this.activity.startMode == 256)
	      {
	        Toast toast = Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(StringRes.text_download_seed_success), Toast.LENGTH_LONG);
	        toast.show();
	        VdsAgent.showToast(toast);
	        return;
	      }
	      ActivityLauncher.launch(activity, BasicActivity.targetPage, null);
	      return;
	    }
	    activity.navigateTo(SelectBankCardActivity.class, WelcomeActivity.class
	        .getSimpleName(), "");
  }
  
  @Override
  public final void onError(Context context, String code, String message, BaseResponse baseResponse)
  {
    DialogUtil.showMessage(context, message);
    activity.enableSubmitButton();
  }
}
