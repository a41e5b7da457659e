package com.chinaums.pppay.transaction;

import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.model.PayCardInfo;

/**
 * Stand-in for the payment SDK's store of the account's secured data (com.chinaums.pppay; the SDK
 * is not served by any registry). Only the members the code calls. It keeps the account id and
 * token in memory through CacheStore; there is no secure storage behind it.
 */
public final class PaySecurity {

    private PaySecurity() {
    }

    public static void save(PayCardInfo info, String ownerId) {
        CacheStore.put("accountId", ownerId);
    }

    public static void saveCard(PayCardInfo info, String cardId) {
        CacheStore.put("cardId", cardId);
    }

    public static void secureSave(PayCardInfo info, String userId) {
        CacheStore.put("accountId", userId);
    }

    public static String getAccountId() {
        return CacheStore.get("accountId");
    }

    public static String getAccountToken() {
        return CacheStore.get("token");
    }

    public static void reset() {
        CacheStore.put("accountId", null);
        CacheStore.put("cardId", null);
    }

    public static void clearSecurityState() {
        reset();
    }
}
