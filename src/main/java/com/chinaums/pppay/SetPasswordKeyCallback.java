/*
 * Completes password setup once the server returns a random key. The key is stored on
 * SetPasswordActivity and used, with the reply's encrypt factor, to encrypt both password inputs.
 * For the "forgetPwd" action the ciphers go to resetPassword; otherwise they are stored on the
 * activity and submitPassword is called. Timeouts and errors show a message.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

final class SetPasswordKeyCallback extends ResponseCallback
{
  final SetPasswordActivity activity;
  
  SetPasswordKeyCallback(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onTimeout(Context context)
  {
    DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context context, BaseResponse baseResponse)
  {
    GetRandomKeyAction.Response response = (GetRandomKeyAction.Response)baseResponse;
    // The key is stored before encrypting, so it is on the activity for whichever step follows.
    activity.randomKey = response.randomKey;
    String encryptFactor = response.encryptFactor;
    String passwordCipher = activity.passwordEdit.getEncryptedText(encryptFactor, activity.randomKey);
    String confirmCipher = activity.confirmEdit.getEncryptedText(encryptFactor, activity.randomKey);
    // activity.action must be non-null, because equals is called on it directly.
    if (activity.action.equals("forgetPwd"))
    {
      activity.resetPassword(passwordCipher, confirmCipher, activity.randomKey);
      return;
    }
    // submitPassword takes no arguments, so the ciphers must be stored on the activity before it
    // is called.
    activity.encryptedPassword = activity.passwordEdit.getEncryptedText(encryptFactor, activity.randomKey);
    activity.encryptedConfirm = activity.confirmEdit.getEncryptedText(encryptFactor, activity.randomKey);
    activity.encryptedPasswordAgain = activity.passwordEdit.getEncryptedText(encryptFactor, activity.randomKey);
    activity.submitPassword();
  }
  
  @Override
  public final void onError(Context context, String code, String message, BaseResponse baseResponse)
  {
    DialogUtil.showMessage(context, message);
  }
}
