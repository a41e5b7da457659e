package com.chinaums.pppay.service;

import com.chinaums.pppay.cache.CacheStore;

/**
 * Stand-in for the payment SDK's card service (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls: reset() drops the cached card data.
 */
public final class CardService {

    private CardService() {
    }

    public static void reset() {
        CacheStore.put("bindCardList", null);
    }
}
