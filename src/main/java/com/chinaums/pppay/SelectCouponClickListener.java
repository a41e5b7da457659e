/*
 * Forwards a click on one coupon row to the owning SelectCouponActivity through
 * holder.outer.selectCoupon, after reporting the click to VdsAgent.onClick. The position is fixed
 * at construction, so a holder reused for another row needs a new listener.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SelectCouponClickListener implements View.OnClickListener
{
  final SelectCouponActivity.CouponItemHolder holder;
  final int position;
  
  SelectCouponClickListener(SelectCouponActivity.CouponItemHolder holder, int position)
  {
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  @Instrumented
  public final void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    holder.outer.selectCoupon(position);
  }
}
