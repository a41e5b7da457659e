/*
 * Many differently named helpers here share a few bodies: saveAccount, toJson and showButtons,
 * plus the shared in-memory CacheStore. saveAccount writes the "usrsysid" key that isFirstVisit
 * reads, so isFirstVisit turns false once a PayCardInfo with a non-empty userSysId has been saved;
 * resetPayState and clearPayCache call CacheStore.clear(). toJson keeps only the bank name, the
 * card type and the last four digits of each card, and gives "" for a null or empty list.
 * showButtons ties the first action to the positive button, and adds the second action on the
 * negative button only when secondText is non-null.
 */
package com.chinaums.pppay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SavedCard;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.BindCardRequestAction;
import com.chinaums.pppay.net.action.GetStrCodeAndTokenAction;
import com.chinaums.pppay.net.action.IdentityVerifyAction;
import com.chinaums.pppay.net.action.RegisterVerifyTokenAction;
import com.chinaums.pppay.transaction.PayManager;
import com.syvatro.live.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment SDK's helper functions (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls. Text checks, amounts, card tails, the network check
 * and the dialogs do their work; what the SDK would store is kept in memory through CacheStore, and
 * the checks of the SDK's own account state (registered, real name, trusted device ...) answer no.
 */
public final class PayUtil {

    /** The SDK's environment; compared with EnvironmentConfig's names. */
    public static String environment = "PROD";

    private PayUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * An amount in fen (the code passes mode 1) as yuan with two decimals; text that is no number
     * comes back as it is.
     */
    public static String formatAmount(String amount, int mode) {
        try {
            return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /** The last four digits of a card number. */
    public static String getCardTail(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }

    public static String formatCardNumber(String cardNo) {
        return getCardTail(cardNo);
    }

    public static String limitLength(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    public static int getBankIcon(String bankName) {
        return R.drawable.bank_logo_default;
    }

    public static int getBankLogoRes(String bankName) {
        return R.drawable.bank_logo_default;
    }

    public static boolean isNetworkAvailable(Context context, boolean showPrompt) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkNetwork(Context context, boolean showPrompt) {
        return isNetworkAvailable(context, showPrompt);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isActivityOnTop(Context context, String className) {
        return false;
    }

    public static void finishPay(Context context) {
        PayManager.getInstance().finishAll();
    }

    public static void handleLocationFailure(Context context) {
        CacheStore.put("location", null);
    }

    // The SDK's account state: none without the SDK.

    public static boolean isFirstVisit(Context context) {
        return TextUtils.isEmpty(CacheStore.get("usrsysid"));
    }

    public static boolean isRealNameVerified() {
        return false;
    }

    public static boolean isRegistered() {
        return false;
    }

    public static boolean isSupported(Context context, boolean showPrompt) {
        return false;
    }

    public static boolean isTempTrustDevice(Context context) {
        return false;
    }

    public static boolean isHceMode(Context context) {
        return false;
    }

    public static boolean isCacheDisabled(Context context) {
        return false;
    }

    public static boolean isSaveUserInfoOn(Context context) {
        return false;
    }

    public static boolean supportsRwn(List<SeedItemInfo> items) {
        return false;
    }

    public static boolean hasUsableCard(List<SeedItemInfo> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isCardListValid(List<?> cards) {
        return cards != null && !cards.isEmpty();
    }

    public static boolean shouldBindCard(List<?> cards) {
        return cards == null || cards.isEmpty();
    }

    public static boolean hasPayCodeData(IdentityVerifyAction.Response response) {
        return !TextUtils.isEmpty(response.payToken) && !TextUtils.isEmpty(response.paySn);
    }

    public static boolean hasPayToken(BindCardRequestAction.Response response) {
        return !TextUtils.isEmpty(response.payToken) && !TextUtils.isEmpty(response.paySn);
    }

    public static boolean hasValidPayToken(RegisterVerifyTokenAction.Response response) {
        return !TextUtils.isEmpty(response.payToken) && !TextUtils.isEmpty(response.paySn);
    }

    public static boolean canUseParamCode(GetStrCodeAndTokenAction.Response response) {
        return !TextUtils.isEmpty(response.payToken) && !TextUtils.isEmpty(response.paySn);
    }

    // Stored values: kept in memory through CacheStore.

    public static String getPreference(Context context, String key) {
        return CacheStore.get(key);
    }

    public static String getSavedString(Context context, String key) {
        return CacheStore.get(key);
    }

    public static String getSavedValue(Context context, String key) {
        return CacheStore.get(key);
    }

    public static String readPreference(Context context, String key) {
        String value = CacheStore.get(key);
        return value == null ? "" : value;
    }

    public static void resetPayState(Context context) {
        CacheStore.clear();
    }

    public static void clearPayCache(Context context) {
        CacheStore.clear();
    }

    public static String encodeCardNum(String cardNum) {
        return cardNum;
    }

    public static String encodeSeed(String seed) {
        return seed;
    }

    public static String encryptSeed(String seed) {
        return seed;
    }

    public static void saveUserId(String userId) {
        CacheStore.put("userId", userId);
    }

    public static void saveToken(String token) {
        CacheStore.put("token", token);
    }

    public static void saveDynamicKey(Context context, String key) {
        CacheStore.put("dynamicKey", key);
    }

    public static void saveExtraInfo(Context context, String extraInfo) {
        CacheStore.put("extraInfo", extraInfo);
    }

    public static void savePayConfig(Context context, String payConfig) {
        CacheStore.put("payConfig", payConfig);
    }

    public static void saveCardNo(Context context, String cardNo) {
        CacheStore.put("cardNo", cardNo);
    }

    public static void saveUserInfo(Context context, String userId, String userName, String certNo) {
        CacheStore.put("userId", userId);
        CacheStore.put("userName", userName);
    }

    public static void saveUserInfo(PayCardInfo info) {
        saveAccount(info);
    }

    public static void savePayCardInfo(PayCardInfo info) {
        saveAccount(info);
    }

    public static void saveCurrentCard(PayCardInfo info) {
        saveAccount(info);
    }

    public static void saveCardList(Context context, PayCardInfo info, List<SeedItemInfo> items, String flag) {
        saveAccount(info);
        CacheStore.put("seedList", toJson(items));
    }

    public static void saveCardInfo(Context context, PayCardInfo info, List<SeedItemInfo> items, String extra) {
        saveCardList(context, info, items, extra);
    }

    public static void saveDefaultCard(Context context, PayCardInfo info, List<SeedItemInfo> items, String defaultCardId) {
        saveCardList(context, info, items, defaultCardId);
    }

    public static void saveSeedItems(Context context, PayCardInfo info, List<SeedItemInfo> items, String extra) {
        saveCardList(context, info, items, extra);
    }

    public static void saveSeedItems(Context context, List<SeedItemInfo> items, String seedKey) {
        CacheStore.put("seedList", toJson(items));
    }

    public static void saveSeedList(Context context, List<SeedItemInfo> items, String tag) {
        CacheStore.put("seedList", toJson(items));
    }

    public static void saveSeedInfo(Context context, PayCardInfo info, List<SeedItemInfo> items, AccountInfo account) {
        saveCardList(context, info, items, null);
    }

    public static void updateBindCards(Context context, PayCardInfo info, List<SeedItemInfo> items, String paramCode) {
        saveCardList(context, info, items, paramCode);
    }

    public static void saveCards(Context context, String userId, List<?> cards, String cardInfo) {
        CacheStore.put("userId", userId);
        CacheStore.put("cardInfo", cardInfo);
    }

    public static ArrayList<SavedCard> loadSavedCards(Context context) {
        return new ArrayList<>();
    }

    private static void saveAccount(PayCardInfo info) {
        if (info != null) {
            CacheStore.put("accountNo", info.accountNo);
            CacheStore.put("usrsysid", info.userSysId);
        }
    }

    // Card lists.

    public static ArrayList<SeedItemInfo> buildBindCardList(Context context, PayCardInfo info, List<SeedItemInfo> items, String flag) {
        return items == null ? new ArrayList<SeedItemInfo>() : new ArrayList<>(items);
    }

    public static ArrayList<SeedItemInfo> buildQuickPayCardList(Context context, PayCardInfo info, List<SeedItemInfo> items, String flag) {
        return items == null ? new ArrayList<SeedItemInfo>() : new ArrayList<>(items);
    }

    public static ArrayList<SeedItemInfo> buildCardList(Context context, PayCardInfo info, List<SeedItemInfo> items, String flag) {
        return buildQuickPayCardList(context, info, items, flag);
    }

    public static ArrayList<SeedItemInfo> filterCards(Context context, List<SeedItemInfo> items, String filter) {
        return buildQuickPayCardList(context, null, items, filter);
    }

    public static SeedItemInfo getDefaultCard(Context context, PayCardInfo info, List<SeedItemInfo> items, String flag) {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public static PayCardInfo buildCardSelection(Context context, PayCardInfo info, List<?> cards, String cardNumber) {
        return info;
    }

    public static String buildPayInfo(Context context, PayCardInfo info, List<SeedItemInfo> items, String paramCode) {
        return toJson(items);
    }

    public static String buildCardInfo(List<SeedItemInfo> items) {
        return toJson(items);
    }

    public static String buildSupportBankInfo(List<SeedItemInfo> items) {
        return toJson(items);
    }

    public static String summarizeCards(List<SeedItemInfo> items) {
        return toJson(items);
    }

    public static String toSeedData(List<SeedItemInfo> items) {
        return toJson(items);
    }

    public static String convertCardList(List<?> cards) {
        return cards == null ? "" : new JSONArray(cards).toString();
    }

    public static String extractSeed(List<SeedItemInfo> items) {
        return items == null || items.isEmpty() ? "" : items.get(0).seed;
    }

    private static String toJson(List<SeedItemInfo> items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            try {
                for (SeedItemInfo item : items) {
                    JSONObject card = new JSONObject();
                    card.put("bankName", item.bankName);
                    card.put("cardType", item.cardType);
                    card.put("cardTail", getCardTail(item.cardNo != null ? item.cardNo : item.cardNum));
                    array.put(card);
                }
            } catch (JSONException e) {
                return "";
            }
        }
        return array.length() == 0 ? "" : array.toString();
    }

    // Dialogs: the first action goes with the first button.

    public static void showError(Context context, String message) {
        DialogUtil.showMessage(context, message);
    }

    public static void showErrorDialog(Context context, String message) {
        DialogUtil.showMessage(context, message);
    }

    public static void showErrorMessage(Context context, String message) {
        DialogUtil.showMessage(context, message);
    }

    public static void showConfirmDialog(Context context, String message, String confirmText, int gravity,
                                         float textSize, boolean cancelable, ActionCallback confirm) {
        showButtons(context, message, confirmText, null, cancelable, confirm, null);
    }

    public static void showOneButtonDialog(Context context, String message, String confirmText, int gravity,
                                           float textSize, boolean cancelable, ActionCallback confirm) {
        showButtons(context, message, confirmText, null, cancelable, confirm, null);
    }

    public static void showTwoButtonDialog(Context context, String message, String firstText, String secondText,
                                           int gravity, float textSize, boolean cancelable,
                                           ActionCallback first, ActionCallback second) {
        showButtons(context, message, firstText, secondText, cancelable, first, second);
    }

    public static void showTwoButtonDialog(Context context, String message, String firstText, String secondText,
                                           int firstColor, int secondColor, int gravity, float textSize,
                                           boolean cancelable, ActionCallback first, ActionCallback second) {
        showButtons(context, message, firstText, secondText, cancelable, first, second);
    }

    public static void showColoredTwoButtonDialog(Context context, String message, String firstText, String secondText,
                                                  int firstColor, int secondColor, int gravity, float textSize,
                                                  boolean cancelable, ActionCallback first, ActionCallback second) {
        showButtons(context, message, firstText, secondText, cancelable, first, second);
    }

    private static void showButtons(Context context, String message, String firstText, String secondText,
                                    boolean cancelable, final ActionCallback first, final ActionCallback second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        builder.setPositiveButton(firstText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (first != null) {
                    first.execute();
                }
            }
        });
        if (secondText != null) {
            builder.setNegativeButton(secondText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (second != null) {
                        second.execute();
                    }
                }
            });
        }
        builder.show();
    }
}
