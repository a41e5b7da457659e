/*
 * Two-way message bridge between native code and the page in a WebView. Native-to-page calls go
 * through sendMessage, dispatchMessage and evaluateJs: a Message is serialized with Gson, moved to
 * the main thread if needed and passed to window.XiaoAppJSBridge.postMessage, with any reply
 * callback kept under a generated id. Page-to-native calls enter postMessage, hop to the UI thread
 * and are parsed in receiveJsMessage, which either completes a stored callback by responseId or
 * runs the handler registered for the action. clear drops both maps and the view and activity,
 * after which sends and incoming posts are ignored.
 */
package com.synolor.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bean.Message;
import bean.MessageData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.bean.request.timu.QuestionProblemFeed;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.util.CommonUtils;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class XiaoAppNativeBridge {

    public CommonActivity activity;
    public WebView webView;
    public String tag; //日志输出tag

    //存储js需要通过native使用回调的方法的map
    public Map<String, CallBackFunction> callbacks = new ConcurrentHashMap<>();
    /**
     * Appended to each callback id so two sends for the same handler at the same time reading
     * still get distinct keys.
     */
    private final AtomicLong callbackSeq = new AtomicLong();
    //存储被js需要调到的native方法的map
    public Map<String, BridgeHandler> handlers = new HashMap<>();
    // 没有action时使用的默认处理器
    public BridgeHandler defaultHandler = new DefaultHandler();

    public XiaoAppNativeBridge(CommonActivity activity, WebView webView, String tag){
        this.activity = activity;
        this.webView = webView;
        this.tag = tag;
    }

    public void callHandler(String handlerName, JsonObject data, CallBackFunction callBack) {
        sendMessage(handlerName, data, callBack);
    }

    public void clear(){//清空内存引用，释放内存占用
        callbacks.clear();
        handlers.clear();
        webView = null;
        activity = null;
    }

    public final void sendMessage(String handlerName, JsonObject data, CallBackFunction responseCallback) {

        Message message = new Message();
        if (data != null) {
            message.setData(data);
        }
        if (responseCallback != null) {
            // Id format is handler_time_counter, e.g. getUser_1520_3; currentThreadTimeMillis is
            // the thread's CPU time, not unique by itself, so the counter makes the key unique.
            String callbackStr = String.format(handlerName + "_" + SystemClock.currentThreadTimeMillis() + "_" + callbackSeq.incrementAndGet());
            callbacks.put(callbackStr, responseCallback);
            message.setCallbackId(callbackStr);
        }
        // An empty name leaves the action unset, so the page gets only data and callback id.
        if (!TextUtils.isEmpty(handlerName)) {
            message.setAction(handlerName);
        }
        dispatchMessage(message);
    }

    public final void evaluateJs(String message) {
        if (webView == null) {
            return;
        }
        KLog.i(tag, message, false);
        // Backslashes are escaped before single quotes, since the other order would double the
        // backslashes added before quotes; e.g. a\b'c becomes a\\b\'c inside the quoted JS string.
        // The callback only logs the page's return value.
        webView.evaluateJavascript("javascript:window.XiaoAppJSBridge.postMessage('" + message.replace("\\", "\\\\").replace("'", "\\'") + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                KLog.d("XiaoAppJSBridge", "onReceiveValue " + value);
                //h5返回值接收
            }
        });
    }

    public void dispatchMessage(final Message message) {
        if (webView == null) {
            return;
        }
        // Serialized on the caller's thread, then evaluated on the main looper because WebView
        // calls must run there; a call already on the main thread evaluates at once.
        final String messageJson = new Gson().toJson(message);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJsOnUi(XiaoAppNativeBridge.this, messageJson);
                }
            });
            return;
        }
        evaluateJs(messageJson);
    }

    @JavascriptInterface
    public void postMessage(final String jsonData) {//js调用native
        Log.e("XiaoAppNativeBridge", "postMessage js调用native方法 参数message: " + jsonData);
        // Interface calls may arrive off the UI thread, so the work is posted to it; the activity
        // is checked again inside because it may be cleared or finished before the runnable runs.
        if (!TextUtils.isEmpty(jsonData) && activity != null && activity.isAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity(XiaoAppNativeBridge.this) != null && getActivity(XiaoAppNativeBridge.this).isAlive()) {
                        receiveJsMessageOnUi(XiaoAppNativeBridge.this, jsonData);
                    }
                }
            });
        }
    }

    public final void receiveJsMessage(String message) {
        List<Message> messageList;
        try {
            // A parse failure is printed and the whole post dropped; one post may carry several
            // messages, handled in order.
            messageList = Message.toArrayList(message);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        Log.e("XiaoAppNativeBridge","receiveJsMessage js调用native方法 参数转化为集合list: " + new Gson().toJson(messageList));
        for (int i = 0; i < messageList.size(); i++) {
            Message mMessage = messageList.get(i);
            //reponse 处理，返回数据都是responseData responseCallabackId
            String responseCallbackId = mMessage.getResponseId();
            Log.e("XiaoAppNativeBridge","receiveJsMessage js调用native方法 参数responseId: "+responseCallbackId);
            // 如果有respinseId，则说明是支持js本次调用之前曾经调用过native的方法，并由自己的方法将参数或对象缓存起里，
            // 然后等待js回调，则在回调中找到本地方法的回调对象，进而回调js方法，最后销毁这个内部对象
            if (!TextUtils.isEmpty(responseCallbackId)) {
                Log.e("XiaoAppNativeBridge", "receiveJsMessage js调用native方法 参数responseId不为空: 表示当前场景是native主动调js方法后,js再调用native方法，给native反馈结果");
                CallBackFunction function = callbacks.get(responseCallbackId);
                if (function != null) {
                    function.onCallBack(mMessage.getResponseData(), 0, "");
                }
                callbacks.remove(responseCallbackId);
            } else {
                Log.e("XiaoAppNativeBridge", "receiveJsMessage js调用native方法 参数responseId为空: 表示当前场景是js主动调用native方法");
                CallBackFunction responseFunction = null;
                // 如果有callbackId，则说明是本次js的方法支持回调，添加本地响应js的回调；否则创建空实现，则j默认不回调
                final String callbackId = mMessage.getCallbackId();
                if (!TextUtils.isEmpty(callbackId)) {  //不为空
                    Log.e("XiaoAppNativeBridge", "receiveJsMessage callbackId不为空: js主动调用native方法的时候有传 callbackId，可以回传数据给js");
                    // Sends the handler's result back as a Message whose responseId is the page's
                    // callbackId.
                    responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data, int code, String message) {
                            Message msgResult = new Message();
                            msgResult.setResponseId(callbackId);
                            MessageData messageData = new MessageData();
                            // The default handler's fixed reply maps to code 404. Otherwise only
                            // codes 200, 400, 201 and 300 copy the message and parse data as a
                            // JSON object; other codes send messageData with no field set.
                            if (data.equals("DefaultHandler response data")) {
                                messageData.setCode(404);
                                messageData.setMessage("没有该方法");
                            } else {
                                if (code == 200) {
                                    messageData.setCode(200);
                                    messageData.setMessage(message);
                                    messageData.setData(new Gson().fromJson(data, JsonObject.class));
                                } else if (code == 400) {
                                    messageData.setCode(400);
                                    messageData.setMessage(message);
                                    messageData.setData(new Gson().fromJson(data, JsonObject.class));
                                } else if (code == 201) {
                                    messageData.setCode(201);
                                    messageData.setMessage(message);
                                    messageData.setData(new Gson().fromJson(data, JsonObject.class));
                                } else if (code == 300) {
                                    messageData.setCode(300);
                                    messageData.setMessage(message);
                                    messageData.setData(new Gson().fromJson(data, JsonObject.class));
                                }
                            }
                            msgResult.setResponseData(messageData);
                            dispatchMessage(msgResult);
                        }
                    };
                } else {
                    Log.e("XiaoAppNativeBridge", "receiveJsMessage callbackId为空: js主动调用native方法的时候没有传 callbackId,不可以回传数据给js");
                    // Handlers always receive a callback, so they need no null check, but here
                    // results go nowhere.
                    responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data, int code, String message) {
                        }
                    };
                }

                // 如果有Action属性，则本次为js想调用的native方法的调用，则添加本地方法相应回调；否则，给其添加默认空实现的方法，则defaultHandler
                BridgeHandler handler;
                if (!TextUtils.isEmpty(mMessage.getAction())) {
                    Log.e("XiaoAppNativeBridge", "receiveJsMessage  js调用的natvie方法 action："+mMessage.getAction());
                    // An action with no registered handler yields null, so the message is skipped
                    // below and the page gets no reply.
                    handler = handlers.get(mMessage.getAction());
                } else {
                    Log.e("XiaoAppNativeBridge", "receiveJsMessage  js调用的natvie方法 没有传action：表示js调用没注册或不存在的方法");
                    handler = defaultHandler;
                }
                Log.e("XiaoAppNativeBridge", "receiveJsMessage  handler ："+handler);
                if (handler != null) {
                    Log.e("XiaoAppNativeBridge", "receiveJsMessage  handler 回调到js调用native具体方法的逻辑：");
                    handler.handler(mMessage.getData(), responseFunction);
                }
            }
        }
    }


    public void registerHandler(String action, BridgeHandler handler) {
        // A null handler is ignored, so the map holds no null values.
        if (handler != null) {
            this.handlers.put(action, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void unRegisterHandler(String action) {
        if (action != null)
            this.handlers.remove(action);
    }

    @JavascriptInterface
    public void onFinish(){
        //按钮返回
        activity.finish();
    }

    //问题反馈
    @JavascriptInterface
    public void onQuestionFeedback(String json){
        // Parses the page's JSON into a feedback request, submits it through the network layer and
        // shows a toast on failure or success; nothing is returned to the page.
        final QuestionProblemFeed questionProblemFeed = new Gson().fromJson(json, QuestionProblemFeed.class);
        BaseNewSubscriber<Object> subscriber = new BaseNewSubscriber<Object>() {
            @Override
            public void onNewFailed(int code, @NonNull String msg, @Nullable Object data, boolean isDefaultShow) {
                XToast.show(CommonUtils.getContext(), "提交失败", null, 0, 1);
            }

            @Override
            public void onNewSuccess(@Nullable Object data) {
                XToast.show(CommonUtils.getContext(), "提交成功", null, 0, 1);
            }
        };
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi().commitQuestion(questionProblemFeed),subscriber);
    }

    //客服
    @JavascriptInterface
    public void openKeFu(){

        // Builds a request to open the released mini program at a fixed page path and sends it
        // through the SDK bound to this activity.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pagesMine/CustomerService/index";//跳转小程序界面
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    /**
     * Static relays let the anonymous Runnables above reach this instance.
     */
    public static void receiveJsMessageOnUi(XiaoAppNativeBridge xiaoAppNativeBridge, String jsonData) {
        xiaoAppNativeBridge.receiveJsMessage(jsonData);
    }

    public static void evaluateJsOnUi(XiaoAppNativeBridge mXiaoAppNativeBridge, String messageJson) {
        mXiaoAppNativeBridge.evaluateJs(messageJson);
    }

    public static CommonActivity getActivity(XiaoAppNativeBridge mXiaoAppNativeBridge) {
        return mXiaoAppNativeBridge.activity;
    }
}
