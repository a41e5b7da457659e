/*
 * Closes IdentityVerifyActivity and, when its startMode is 256, shows a long seed-download-success
 * toast and passes it to VdsAgent.showToast. The toast is built on the application context, so it
 * can still show after the activity finishes.
 */
package com.chinaums.pppay;

import android.widget.Toast;

import com.chinaums.pppay.util.ActionCallback;
import com.growingio.android.sdk.autoburry.VdsAgent;

final class IdentityFinishCallback
  implements ActionCallback
{
  final IdentityVerifyActivity activity;
  
  IdentityFinishCallback(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAction()
  {
    this.activity.finish();
    if (this.activity.startMode == 256)
    {
      Toast toast = Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(StringRes.text_download_seed_success), Toast.LENGTH_LONG);
      toast.show();
      VdsAgent.showToast(toast);
    }
  }
}
