package com.synolor.framework.util;

import android.content.res.Configuration;

import com.synolor.framework.BaseApplication;

/**
 * The application's day/night theme.
 */
public class ThemeUtils {

    /**
     * True when the application's configuration is in night mode.
     */
    public static boolean isDarkMode() {
        int uiMode = BaseApplication.getApplication().getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
