/*
 * Runnable that parses one JSON message from the web page into a ChooseCourseJsMessage and routes
 * it by action name to the matching handler on the fragment reached through the JsBridge holder.
 * The raw JSON is logged first. Any Throwable from parsing or from a handler is caught and logged
 * with its stack, so a bad message does not escape run.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.google.gson.Gson;
import com.synolor.common.util.AppLog;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;

class JsMessageTask implements Runnable {

    final ChooseCourseBaseWebFragment.JsBridge holder;

    final String json;

    JsMessageTask(ChooseCourseBaseWebFragment.JsBridge holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run() {
        // Checked when the task runs, not when it is built, so a fragment that lost its WebView or
        // became inactive in between is left untouched.
        if (holder.fragment.getWebView() == null || !holder.fragment.isActive()) {
            return;
        }
        AppLog.infoIf(holder.fragment.getLogTag(), json, false);
        try {
            // The same Gson instance is handed to whichever handler is chosen.
            Gson gson = new Gson();
            ChooseCourseJsMessage message = gson.fromJson(json, ChooseCourseJsMessage.class);
            // Dispatch the JS action to the matching fragment handler
            switch (message.getAction()) {
                case "getUserInfo":
                    holder.fragment.handleGetUserInfo(message, gson);
                    break;
                case "navigateTo":
                    holder.fragment.handleNavigateTo(message, gson);
                    break;
                case "navigateBack":
                    holder.fragment.handleNavigateBack(message, gson);
                    break;
                case "getLocation":
                    holder.fragment.handleGetLocation(message, gson);
                    break;
                case "requestUPMSUnionPay":
                    holder.fragment.handleRequestPayment(message, gson);
                    break;
                case "downloadImageToPhotosAlbum":
                    holder.fragment.handleDownloadImage(message, gson);
                    break;
                case "shareAppMessage":
                    holder.fragment.handleShareAppMessage(message, gson);
                    break;
                case "contactCustService":
                    holder.fragment.handleManualService(message, gson);
                    break;
                case "switchTab":
                    holder.fragment.handleSwitchTab(message, gson);
                    break;
                case "feedback":
                    // The one action not routed to a fragment handler: it goes to the bridge
                    // singleton with the fragment's activity.
                    ChooseCourseJsBridge.getInstance().openWxPushPage(holder.fragment.getActivity());
                    break;
                // Unknown actions are ignored; only the log line above records them.
                default:
                    break;
            }
        } catch (Throwable t) {
            AppLog.warnWithStack(holder.fragment.getLogTag(), t);
        }
    }
}
