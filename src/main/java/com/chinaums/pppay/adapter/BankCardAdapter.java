/*
 * Backs a list of payment options: bank cards, other card-like pay types, and the account-balance
 * row whose payType is "9". getView fills a recycled row from the item's payType, cardType and
 * cardNo plus adapter state: the pay mode captured at construction, the balance amount, the
 * selected payType and card number, and a coupon map keyed by card number. Each row is drawn in
 * two passes. The first sets the logo, name, tail, balance layout and coupon label by pay type,
 * and a selection pass then sets the check icon and overrides the text colours.
 */
package com.chinaums.pppay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.ColorResources;
import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.DrawableIds;
import com.chinaums.pppay.LayoutIds;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.ViewIds;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.model.BankCardInfo;
import com.chinaums.pppay.model.CouponInfo2;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public final class BankCardAdapter extends BaseAdapter {
    private HashMap<String, CouponInfo2> couponMap;
    private Context context;
    private ArrayList<BankCardInfo> cards;
    /**
     * Read from BasicActivity.payMode when the adapter is built; later changes to that static
     * value are not seen by this adapter.
     */
    private String payMode = BasicActivity.payMode;
    private String selectedCardNo = "";
    private String callerName = "";
    /**
     * Account balance text. When PayUtil.isEmpty(amount) is false, getView may parse it with
     * BigDecimal on a "9" row (pay modes 1, 2, 5 or the quick-pay caller), so it must then be a
     * valid decimal string.
     */
    private String amount;
    /**
     * The payType of the selected option; rows with any other payType never get the check icon.
     */
    private String selectedType;

    /**
     * Holds the row's child views, found once when the row is inflated and stored as its tag, so
     * recycled rows skip findViewById.
     */
    final class ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView tailView;
        LinearLayout balanceLayout;
        TextView balanceView;
        ImageView arrowView;
        TextView couponView;
    }

    public BankCardAdapter(Context context, ArrayList<BankCardInfo> cards, String callerName, String selectedCardNo, String amount, String selectedType) {
        this.context = context;
        this.cards = cards;
        this.callerName = callerName;
        this.selectedCardNo = selectedCardNo;
        this.amount = amount;
        this.selectedType = selectedType;
    }

    /**
     * Takes the coupons keyed by card number and redraws the rows with their labels.
     */
    public final void setSalesInfo(HashMap<String, CouponInfo2> salesInfo) {
        this.couponMap = salesInfo;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null or empty card list yields 0 rows, so getView is never called for it.
        return (cards == null || cards.size() <= 0) ? 0 : cards.size();
    }

    @Override
    public final Object getItem(int i) {
        return cards.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        ViewHolder viewHolder;
        BigDecimal balance;
        TextView textView;
        String couponAmount;
        // A null view means there is no row to recycle, so a new one is inflated and its children
        // cached; otherwise the holder stored on the old row is reused.
        if (view == null) {
            itemView = LayoutInflater.from(context).inflate(LayoutIds.adapter_bindcard_item, null);
            viewHolder = new ViewHolder();
            viewHolder.logoView = (ImageView) itemView.findViewById(ViewIds.bindCard_banklogo);
            viewHolder.nameView = (TextView) itemView.findViewById(ViewIds.bindCard_name_and_cardtype_tv);
            viewHolder.tailView = (TextView) itemView.findViewById(ViewIds.bindCard_tail_text);
            viewHolder.balanceLayout = (LinearLayout) itemView.findViewById(ViewIds.bindCard_balance_able_lay);
            viewHolder.balanceView = (TextView) itemView.findViewById(ViewIds.bindCard_balance_able);
            viewHolder.arrowView = (ImageView) itemView.findViewById(ViewIds.bindCard_item_arrow_img);
            viewHolder.couponView = (TextView) itemView.findViewById(ViewIds.bindCard_coupon_tv);
            itemView.setTag(viewHolder);
        } else {
            itemView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        String payType = cards.get(i).payType;
        String cardType = cards.get(i).cardType;
        String bankName = PayUtil.limitLength(cards.get(i).bankName, 4);
        // payType "9" is the account row, handled in the else branch. Each nested test below reads
        // as "payType is not X", so a null or empty payType passes every test and lands in the
        // bank-card branch.
        if (TextUtils.isEmpty(payType) || !payType.equals("9")) {
            // Both texts start in the default gray here; the selection pass at the end may replace
            // them.
            viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
            viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
            if (TextUtils.isEmpty(payType) || !"7".equals(payType)) {
                if (TextUtils.isEmpty(payType) || !"8".equals(payType)) {
                    if (TextUtils.isEmpty(payType) || !"6".equals(payType)) {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        // An empty short bank name falls back to the default logo; otherwise
                        // PayUtil.getBankLogoRes picks the drawable from the name.
                        viewHolder.logoView.setImageResource(TextUtils.isEmpty(bankName) ? DrawableIds.bank_logo_default : PayUtil.getBankLogoRes(bankName));
                        viewHolder.balanceLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                        // The tail is wrapped in parentheses only when PayUtil.getCardTail returns
                        // text: a tail of "6789" gives "(6789)", and an empty one adds nothing.
                        String cardTail = !PayUtil.isEmpty(PayUtil.getCardTail(cards.get(i).cardNo)) ? "(" + PayUtil.getCardTail(cards.get(i).cardNo) + ")" : "";
                        // Card type "1" or "c" is credit, and "0" or "d" is debit. "8" gets a
                        // fixed suffix. Any other type shows the name and tail alone.
                        if (cardType.equals("1") || cardType.equalsIgnoreCase("c")) {
                            viewHolder.nameView.setText(bankName + context.getResources().getString(StringRes.ppplugin_add_card_supportcard_credit) + cardTail);
                        } else if (cardType.equals("0") || cardType.equalsIgnoreCase("d")) {
                            viewHolder.nameView.setText(bankName + context.getResources().getString(StringRes.ppplugin_add_card_supportcard_debit) + cardTail);
                        } else if (cardType.equals("8")) {
                            viewHolder.nameView.setText(bankName + "全民花" + cardTail);
                        } else {
                            viewHolder.nameView.setText(bankName + cardTail);
                        }
                        // Coupons are looked up by this card's number; without a map entry the
                        // label is hidden, so a recycled row drops an old label.
                        if (couponMap == null || !couponMap.containsKey(cards.get(i).cardNo)) {
                            viewHolder.couponView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(viewHolder.couponView, View.GONE);
                        } else {
                            // The label shows the coupon's discountAmount after
                            // PayUtil.formatAmount(..., 1), with fixed text before and after it.
                            couponAmount = PayUtil.formatAmount(couponMap.get(cards.get(i).cardNo).discountAmount, 1);
                            viewHolder.couponView.setText("优惠" + couponAmount + "元");
                            viewHolder.couponView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewHolder.couponView, View.VISIBLE);
                        }
                    } else {
                        // For payType "6" there is no logo, and the name is cut with a limit of 6
                        // instead of 4 before the tail is added.
                        String shortBankName = PayUtil.limitLength(cards.get(i).bankName, 6);
                        viewHolder.logoView.setVisibility(View.GONE);
                        viewHolder.balanceLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                        String cardTail = !PayUtil.isEmpty(PayUtil.getCardTail(cards.get(i).cardNo)) ? "(" + PayUtil.getCardTail(cards.get(i).cardNo) + ")" : "";
                        viewHolder.nameView.setText(shortBankName + cardTail);
                    }
                } else if (bankName.indexOf("全民花") != -1) {
                    viewHolder.logoView.setVisibility(View.VISIBLE);
                    viewHolder.logoView.setImageResource(DrawableIds.bankimg_quanminhua);
                    viewHolder.balanceLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                    viewHolder.nameView.setText(bankName);
                } else {
                    viewHolder.logoView.setVisibility(View.GONE);
                    viewHolder.balanceLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                    viewHolder.nameView.setText(bankName);
                }
            } else {
                // payType "7" shows no logo, only the name plus the bracketed tail.
                viewHolder.logoView.setVisibility(View.GONE);
                viewHolder.balanceLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                String cardTail = !PayUtil.isEmpty(PayUtil.getCardTail(cards.get(i).cardNo)) ? "(" + PayUtil.getCardTail(cards.get(i).cardNo) + ")" : "";
                viewHolder.nameView.setText(bankName + cardTail);
            }
            // Every non-account row clears the tail text, which a recycled "9" row may have filled
            // with a balance.
            viewHolder.tailView.setText("");
        } else {
            // Account row with a fixed icon and prompt; how the balance is shown depends on the
            // pay mode and the caller.
            viewHolder.logoView.setVisibility(View.VISIBLE);
            viewHolder.logoView.setImageResource(DrawableIds.qmf_icon);
            viewHolder.nameView.setText(context.getResources().getString(StringRes.ppplugin_accountpay_prompt));
            // In pay modes 2 and 5, or for the quick-pay dialog, a non-empty balance is compared
            // with WelcomeActivity.payAmount. E.g. amount "10.00" against "25.00" gives compareTo
            // -1, so the row is grayed and the balance layout shown; "25.0" against "25.00" gives
            // 0, and the row stays normal.
            if ((payMode.equals("2") || payMode.equals("5") || callerName.equals(DialogQuickPayActivity.class.getSimpleName()))) {
                // With no usable amount nothing is parsed: DialogPayActivity callers get a blank
                // tail, and others get the formatted amount only if TextUtils still sees text.
                if (PayUtil.isEmpty(amount)) {
                    if (callerName.equals(DialogPayActivity.class.getSimpleName())) {
                        viewHolder.tailView.setText("");
                    } else if (!TextUtils.isEmpty(amount)) {
                        viewHolder.tailView.setText("(¥" + PayUtil.formatAmount(amount, 1) + ")");
                    } else {
                        viewHolder.tailView.setText("");
                    }
                } else {
                    String balanceText = "(¥" + PayUtil.formatAmount(amount, 1) + ")";
                    viewHolder.tailView.setText(balanceText);
                    BigDecimal balanceValue = new BigDecimal(amount);
                    if (balanceValue.compareTo(new BigDecimal(WelcomeActivity.payAmount)) == -1) {
                        viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.gray));
                        viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.gray));
                        viewHolder.balanceLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.VISIBLE);
                    } else {
                        viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
                        viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
                        viewHolder.balanceLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                    }
                    // The account row also shows a coupon when the map has an entry for its
                    // cardNo.
                    if (couponMap == null || !couponMap.containsKey(cards.get(i).cardNo)) {
                        viewHolder.couponView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.couponView, View.GONE);
                    } else {
                        couponAmount = PayUtil.formatAmount(couponMap.get(cards.get(i).cardNo).discountAmount, 1);
                        viewHolder.couponView.setText("优惠" + couponAmount + "元");
                        viewHolder.couponView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.couponView, View.VISIBLE);
                    }
                }
            } else if (PayUtil.isEmpty(amount) || !payMode.equals("1")) {
                if (callerName.equals(DialogPayActivity.class.getSimpleName())) {
                    viewHolder.tailView.setText("");
                } else if (!TextUtils.isEmpty(amount)) {
                    viewHolder.tailView.setText("(¥" + PayUtil.formatAmount(amount, 1) + ")");
                } else {
                    viewHolder.tailView.setText("");
                }
            } else {
                textView = viewHolder.tailView;
                StringBuilder tailBuilder = new StringBuilder();
                tailBuilder.append("(¥");
                tailBuilder.append(PayUtil.formatAmount(amount, 1));
                tailBuilder.append(")");
                textView.setText(tailBuilder.toString());
                // Any positive balance keeps the row normal. Zero or negative grays it and shows
                // the balance layout; e.g. "0.00" compared with 0 returns 0.
                balance = new BigDecimal(amount);
                if (balance.compareTo( new BigDecimal("0")) == 1) {
                    viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
                    viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.public_color_textcolor_gray_one));
                    viewHolder.balanceLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.GONE);
                } else {
                    viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.gray));
                    viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.gray));
                    viewHolder.balanceLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolder.balanceLayout, View.VISIBLE);
                }
            }
        }
        // Selection pass: a row whose payType differs from selectedType, or is empty, loses the
        // check icon and gets black text, which replaces any text colours chosen above for it.
        if (TextUtils.isEmpty(payType) || !payType.equals(selectedType)) {
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.black_282626));
            viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.black_282626));
        } else if (payType.equals("9")) {
            viewHolder.arrowView.setImageResource(DrawableIds.pos_zhifufangshi_choice);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.btn_text_red));
            viewHolder.tailView.setTextColor(context.getResources().getColor(ColorResources.btn_text_red));
        } else if (!cards.get(i).cardNo.equals(selectedCardNo)) {
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.black_282626));
        } else {
            viewHolder.arrowView.setImageResource(DrawableIds.pos_zhifufangshi_choice);
            viewHolder.arrowView.setVisibility(View.VISIBLE);

            viewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.btn_text_red));
        }
        return itemView;
    }
}
