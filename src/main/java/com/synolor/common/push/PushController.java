/*
 * Turns push payloads into app actions. showPushNotification parses JSON with Gson into a
 * PushEntity and posts a delayed course event on the RxBus for live and report types. Then, based
 * on the type string and only for a logged-in user, it shows a system notification through
 * PushNotificationManager. The other two public methods post bus events for an opened push and for
 * an update package path. All methods are static and keep no state.
 */
package com.synolor.common.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.constants.CourseTypes;
import com.synolor.common.model.CoursePushEvent;
import com.synolor.common.model.UpdateInstallEvent;
import com.synolor.common.model.PushOpenEvent;
import com.synolor.common.network.bean.response.push.PushEntity;
import com.synolor.common.network.bean.reponse.push.UpdateNotifiEntity;
import com.synolor.common.push.notification.PushNotificationManager;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.AppLog;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.MainHandler;

public class PushController {

    public static void showPushNotification(Context context, String payload) {

        // A null context or an empty payload is dropped without logging.
        if (context == null || TextUtils.isEmpty(payload)) {
            return;
        }

        PushEntity entity = parsePushEntity(payload);

        // Null here means the JSON could not be parsed; isWrong is PushEntity's own check.
        if (entity == null || entity.isWrong()) {
            AppLog.error("PushController", "entity null");
            return;
        }

        // The course event is posted 1500 ms later on the main handler. This happens whether or
        // not the user is logged in and whether or not a notification follows.
        if (CourseTypes.isLiveType(entity.getType()) || CourseTypes.isReportType(entity.getType())) {
            MainHandler.getInstance().postDelayed(() -> {
                RxBus.getInstance().post(new CoursePushEvent(entity.getType()));
            }, 1500L);
        }

        // Types not listed fall to default and show nothing, and the type string must match
        // exactly, case included.
        switch (entity.getType()) {

            case "TestPush":
                if (!isLoggedIn()) {
                    return;
                }
                // The notification id is the hash of the current time in milliseconds as a string.
                // Pushes a millisecond apart get different ids, but two in the same millisecond
                // share one.
                PushNotificationManager.sendNotify(context, (String.valueOf(System.currentTimeMillis())).hashCode(), entity.getType(), AppInfoUtil.getAppName(context), entity.getAlert(), entity, false);
                break;

            case "JDXXBG":
            case "CSFX":
                // A missing curriculum or curriculum type ends handling before the login check.
                if (entity.getCurriculum() == null || TextUtils.isEmpty(entity.getCurriculum().getCurriculumType())) {
                    return;
                }
                if (!isLoggedIn()) {
                    return;
                }

                // Only these two curriculum types produce a notification; any other is dropped
                // silently.
                if (entity.getCurriculum().getCurriculumType().equals("xhOneOnOne") || entity.getCurriculum().getCurriculumType().equals("shiRenKeTang")) {
                    PushNotificationManager.sendNotify(context, (String.valueOf(System.currentTimeMillis())).hashCode(), entity.getType(), AppInfoUtil.getAppName(context), entity.getAlert(), entity, false);
                }
                break;

            case "KHZY":
            case "KHZYNew":
            case "KQYX":
            case "KTBG":
            case "FDFA":
            case "KTFX":
            case "MTSK":
            case "IBXLC":
            case "DCDZZ":
            case "TLJJC":
            case "SSDCCG":
            case "SSZRPD":
            case "OOOCTFX":
            case "SSKQBG":
            case "KHZYBGNew":
            case "SSKHZYBG":
            case "RMCPG":
            case "CMCPG":
            case "KTFK":
            case "SSJDBG":
                if (!isLoggedIn()) {
                    return;
                }
                PushNotificationManager.sendNotify(context, (String.valueOf(System.currentTimeMillis())).hashCode(), entity.getType(), AppInfoUtil.getAppName(context), entity.getAlert(), entity, false);
                break;
            default:
                break;
        }

    }

    /**
     * The context only gates the call, and the event carries the entity alone.
     */
    public static void postPushEvent(Context context, PushEntity entity) {
        if (context == null || entity == null) return;
        PushOpenEvent holder = new PushOpenEvent(entity);
        RxBus.getInstance().post(holder);
    }

    public static void postUpdateEvent(Context context, UpdateNotifiEntity notifiEntity) {
        if (context == null || notifiEntity == null) return;
        String path = notifiEntity.getPath();
        // An empty path posts nothing.
        if (TextUtils.isEmpty(path)) return;
        RxBus.getInstance().post(new UpdateInstallEvent(path));
    }

    private static PushEntity parsePushEntity(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        PushEntity entity = null;
        // Any parse exception, such as one from malformed JSON, is printed and null is returned.
        // Valid JSON of another shape can still produce an entity with null fields.
        try {
            entity = new Gson().fromJson(payload, PushEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    private static boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

}
