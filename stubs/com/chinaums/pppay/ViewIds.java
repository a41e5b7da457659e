package com.chinaums.pppay;

import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's ViewIds holder (com.chinaums.pppay; the SDK is not served by any
 * registry): the view resource ids the code uses, taken from the app's R.
 */
public final class ViewIds {
    public static final int bindCard_balance_able = R.id.bindCard_balance_able;
    public static final int bindCard_balance_able_lay = R.id.bindCard_balance_able_lay;
    public static final int bindCard_banklogo = R.id.bindCard_banklogo;
    public static final int bindCard_coupon_tv = R.id.bindCard_coupon_tv;
    public static final int bindCard_item_arrow_img = R.id.bindCard_item_arrow_img;
    public static final int bindCard_name_and_cardtype_tv = R.id.bindCard_name_and_cardtype_tv;
    public static final int bindCard_tail_text = R.id.bindCard_tail_text;
}
