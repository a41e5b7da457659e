/*
 * Entry point an app uses to start a payment. A lazily created singleton keeps the application
 * context and binds the quick pay service. launchPay parses request.data as JSON and, by
 * request.type, does one of three things: "01" opens a WeChat mini program, "02" hands a QR code
 * to an installed client, and "03" sends a Bundle to the bound service. Results reach the app's
 * PayResultCallback, either directly for local failures or through PayResultAdapter for service
 * results.
 */
package com.chinaums.pppay.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.quickpay.service.PayResultListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSdkManager {

    private static Object lock = new Object();

    private static volatile PaymentSdkManager instance;

    /**
     * Static, and set from the context passed to the first getInstance call; later contexts are
     * ignored.
     */
    private static Context appContext;

    /**
     * Created with a null app id; launchPay builds its own API object per request from the order's
     * appid.
     */
    private static IWXAPI wxApi;

    private ResultNotifier notifier;

    private PayResultCallback resultCallback;

    private PaymentSdkManager(Context context) {
        appContext = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(appContext, null);
        notifier = new ResultNotifier(context.getApplicationContext());
        // Binding completes asynchronously, so service may still be null right after construction.
        if (QuickPayServiceBinder.getInstance().service == null) {
            QuickPayServiceBinder.getInstance().bindService(appContext);
        }
    }

    /**
     * Double-checked locking. The volatile instance lets the unlocked first check see a fully
     * built object, and the second check under lock stops two threads from each building one.
     */
    public static PaymentSdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PaymentSdkManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Maps a status code to a fixed Chinese message. Any unlisted code, including null, yields the
     * unknown-error text; for example "1003" gives the text the "02" branch reports when no client
     * is installed.
     */
    public static String getResultMessage(String status) {
        if ("0000".equals(status)) {
            return "支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果";
        } else if ("9999".equals(status)) {
            return "其他支付错误";
        } else if ("1001".equals(status)) {
            return "参数错误";
        } else if ("1003".equals(status)) {
            return "支付客户端未安装";
        } else if ("2001".equals(status)) {
            return "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态";
        } else if ("2002".equals(status)) {
            return "订单号重复";
        } else if ("2003".equals(status)) {
            return "订单支付失败";
        } else if ("005".equals(status)) {
            return "认证被否决";
        } else if ("1000".equals(status)) {
            return "用户取消支付";
        } else if ("1002".equals(status)) {
            return "网络连接错误";
        } else if ("006".equals(status)) {
            return "不支持错误";
        } else if ("007".equals(status)) {
            return "被屏蔽所有操作，可能由于签名不正确或无权限";
        } else {
            return "未知错误";
        }
    }

    /**
     * Stores the callback in both the notifier and this object, and returns this so the call can
     * be chained after getInstance.
     */
    public PaymentSdkManager setResultCallback(PayResultCallback callback) {
        this.notifier.setCallback(callback);
        this.resultCallback = callback;
        return this;
    }

    /**
     * Returns "" for null or empty input and also when encoding fails. URLEncoder uses form
     * encoding, so "a b&c" becomes "a+b%26c".
     */
    String urlEncode(final String src) {
        if (TextUtils.isEmpty(src)) {
            Log.e("SdkManager", "URLEncoded Empty error:" + src);
            return "";
        }

        String dest = "";
        try {
            String tmp = new String(src.getBytes(), "UTF-8");
            dest = URLEncoder.encode(tmp, "UTF-8");
        } catch (final Exception e) {
            Log.e("SdkManager", "URLEncoded error:" + src, e);
        }
        return dest;
    }

    public void launchPay(PayRequest request) {
        try {
            // A malformed data string throws JSONException here; it is only logged at the bottom
            // and no result is reported.
            JSONObject jsonObject = new JSONObject(request.data);
            // request.type is dereferenced directly, so it must be non-null; PayRequest sets "01"
            // by default.
            if (request.type.equals("01")) {
                // WeChat mini program payment
                String appId = "";
                String miniUser = "YOUR_MINIPROGRAM_USERNAME";
                String miniPath = "miniPay/pages/appPay/index?appPayRequest=";
                try {
                    // appid is required. When it is missing, getString throws before the optional
                    // keys are read, so appId stays "" and the default user and path are kept.
                    appId = jsonObject.getString("appid");
                    String initMiniUser = jsonObject.optString("miniuser");
                    String initPath = jsonObject.optString("minipath");
                    if (!TextUtils.isEmpty(initMiniUser)) {
                        miniUser = initMiniUser;
                    }
                    if (!TextUtils.isEmpty(initPath)) {
                        // A custom path gets the query key appended: "pages/pay" becomes
                        // "pages/pay?appPayRequest=" followed by the encoded data.
                        miniPath = initPath + "?appPayRequest=";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(appContext, appId);
                String path = miniPath + urlEncode(request.data);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniUser;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            } else if ("02".equals(request.type)) {
                // QR code payment: the last path segment of the code is handed over
                String qrCode = jsonObject.getString("qrCode");
                // Only the last "/"-separated segment is passed on, so "a/b/XYZ" gives "XYZ"; a
                // code with no "/" is passed whole.
                String[] temp = qrCode.split("/");
                if (QrCodePayClient.isInstalled(appContext)) {
                    String payload = temp[temp.length - 1];
                    QrCodePayClient.openQrCode(appContext, payload);
                } else {
                    // Without an installed client, code "1003" is reported, but only when a
                    // callback is set.
                    if (resultCallback != null) {
                        String message = QrCodePayClient.buildMessage(PaymentSdkManager.getResultMessage("1003"), null, null);
                        resultCallback.onResult("1003", message);
                    }
                }
            } else if ("03".equals(request.type)) {
                // quick pay through the bound service
                Bundle bundle = new Bundle();
                // Each getString key is required, and a missing one aborts through the outer catch
                // before anything is sent; only agentMerchantId is optional.
                bundle.putString("merchantId", jsonObject.getString("merchantId"));
                bundle.putString("merchantUserId", jsonObject.getString("merchantUserId"));
                bundle.putString("merOrderId", jsonObject.getString("merOrderId"));
                bundle.putString("amount", jsonObject.getString("amount"));
                bundle.putString("mobile", jsonObject.getString("mobile"));
                bundle.putString("sign", jsonObject.getString("sign"));
                bundle.putString("mode", jsonObject.getString("mode"));
                bundle.putString("notifyUrl", jsonObject.getString("notifyUrl"));
                bundle.putBoolean("isProductEnv", false);
                bundle.putString("payChannel", "2");
                bundle.putString("orderId", jsonObject.getString("orderId"));
                if (jsonObject.has("agentMerchantId")) {
                    bundle.putString("agentMerchantId", jsonObject.getString("agentMerchantId"));
                }
                bundle.putString("signType", jsonObject.getString("signType"));
                try {
                    // If no service is connected yet, this call only starts binding and the
                    // payment is not sent; a later launchPay after the connection is made sends
                    // it.
                    if (QuickPayServiceBinder.getInstance().service == null) {
                        QuickPayServiceBinder.getInstance().bindService(appContext);
                    } else {
                        QuickPayServiceBinder.getInstance().service.getPayService().pay(bundle, new PayResultAdapter());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onResult("9999", PaymentSdkManager.getResultMessage("9999"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads the manager's current resultCallback when the service answers; a
     * null callback drops the result.
     */
    class PayResultAdapter implements PayResultListener {
        @Override
        public void onResult(Bundle data) {
            String resultStatus = data.getString("resultStatus");
            String resultInfo = data.getString("resultInfo");
            if (resultCallback != null) {
                resultCallback.onResult(resultStatus, resultInfo);
            }
        }
    }

}
