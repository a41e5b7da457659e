package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

/**
 * Encrypts both password fields with the server's random key and encrypt factor, then either
 * resets or submits.
 */
final class SetPasswordKeyCallback extends ResponseCallback
{
  final SetPasswordActivity activity;
  
  SetPasswordKeyCallback(SetPasswordActivity setpasswordactivity)
  {
    activity = setpasswordactivity;
  }
  
  @Override
  public final void onTimeout(Context paramContext)
  {
    DialogUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
  {
    GetRandomKeyAction.Response localResponse = (GetRandomKeyAction.Response)paramBaseResponse;
    activity.randomKey = localResponse.randomKey;
    String str = localResponse.encryptFactor;
    String str1 = activity.passwordEdit.getEncryptedText(str, activity.randomKey);
    String str2 = activity.confirmEdit.getEncryptedText(str, activity.randomKey);
    // forgetPwd resets using the two ciphertexts just computed. Any other action stores them on
    // the activity and submits.
    if (activity.action.equals("forgetPwd"))
    {
      activity.resetPassword(str1, str2, activity.randomKey);
      return;
    }
    activity.encryptedPassword = activity.passwordEdit.getEncryptedText(str, activity.randomKey);
    activity.encryptedConfirm = activity.confirmEdit.getEncryptedText(str, activity.randomKey);
    // encryptedPasswordAgain is taken from the first password field, not the confirm field.
    activity.encryptedPasswordAgain = activity.passwordEdit.getEncryptedText(str, activity.randomKey);
    activity.submitPassword();
  }
  
  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
  {
    DialogUtil.showMessage(paramContext, paramString2);
  }
}
