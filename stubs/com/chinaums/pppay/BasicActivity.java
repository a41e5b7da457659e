package com.chinaums.pppay;

import android.app.Activity;
import android.os.Bundle;

import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.CardBindInfo;
import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.transaction.PayManager;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's BasicActivity (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class BasicActivity extends Activity {

    /** Gives touch feedback on the SDK's list rows. */
    public class TouchHandler {
    }

    public static String accessToken = "";
    public static AccountInfo accountInfo;
    public static ArrayList<SeedItemInfo> bankCardList = new ArrayList<>();
    public static boolean bindCardBroadcast;
    public static ArrayList<SeedItemInfo> bindCardList = new ArrayList<>();
    public static boolean bindCardOnly;
    public static ArrayList<SeedItemInfo> bindSeedItems = new ArrayList<>();
    public static String bizType = "";
    public static ArrayList<SeedItemInfo> boundCards = new ArrayList<>();
    public static ArrayList<SeedItemInfo> cachedCardList = new ArrayList<>();
    public static boolean cardChosen;
    public static ArrayList<SeedItemInfo> cardList = new ArrayList<>();
    public static ArrayList cardListCache = new ArrayList();
    public static String cardSelectMode = "";
    public static String cardStrategy = "";
    public static ArrayList<CouponInfo> couponList = new ArrayList<>();
    public static CardBindInfo currentBindInfo;
    public static SeedItemInfo defaultCard;
    public static ArrayList<CouponInfo> disabledCoupons = new ArrayList<>();
    public static ArrayList<CouponInfo> enabledCoupons = new ArrayList<>();
    public static String entryMode = "";
    public static ArrayList<CouponInfo> extraCouponList = new ArrayList<>();
    public static boolean hasCardList;
    public static boolean isBindCardMode;
    public static boolean isQuickMode;
    public static boolean isSeedSaved;
    public static boolean isSilentPay;
    public static boolean loggedIn;
    public static String loginName = "";
    public static String loginToken = "";
    public static ArrayList<CouponInfo> microCoupons = new ArrayList<>();
    public static boolean needBindCard;
    public static ArrayList<CouponInfo> payerCoupons = new ArrayList<>();
    public static String payInfo = "";
    public static String payMode = "";
    public static String payParams = "";
    public static String payType = "";
    public static ArrayList<SeedItemInfo> pendingCardList = new ArrayList<>();
    public static ArrayList<SeedItemInfo> quickPayCardList = new ArrayList<>();
    public static String quickPayFlag = "";
    public static ArrayList<SeedItemInfo> quickPaySeedItems = new ArrayList<>();
    public static ArrayList<CouponInfo> secondCoupons = new ArrayList<>();
    public static ArrayList<SeedItemInfo> seedItemList = new ArrayList<>();
    public static boolean seedSaveDisabled;
    public static CardBindInfo selectedCard;
    public static String sessionId = "";
    public static String sign = "";
    public static boolean skipLocalStore;
    public static ArrayList<SeedItemInfo> strategyCardList = new ArrayList<>();
    public static String subSessionId = "";
    public static ArrayList<SeedItemInfo> targetPage = new ArrayList<>();
    public static ArrayList<CouponInfo> thirdCoupons = new ArrayList<>();
    public static String token = "";
    public static String userId = "";
    public static String userStatus = "";
    public static String userToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        PayManager.getInstance().remove(this);
        super.onDestroy();
    }
}
