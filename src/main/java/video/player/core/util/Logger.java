package video.player.core.util;

import com.synolor.common.util.AppLog;

/**
 * Log calls of the player module, written through the app's AppLog.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLog.error(tag, msg);
    }
}
