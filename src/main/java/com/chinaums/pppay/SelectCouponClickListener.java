package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Click handler bound to one coupon row. It forwards its fixed position to the enclosing
 * activity's selectCoupon.
 */
final class SelectCouponClickListener implements View.OnClickListener
{
  final SelectCouponActivity.CouponItemHolder outer;
  final int position;
  
  SelectCouponClickListener(SelectCouponActivity.CouponItemHolder couponitemholder, int paramInt)
  {
    outer = couponitemholder;
    position = paramInt;
  }
  
  @Override
  @Instrumented
  public final void onClick(View paramView)
  {
    VdsAgent.onClick(this, paramView);
    outer.outer.selectCoupon(position);
  }
}
