package base.common.util.device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts used by layout code.
 */
public class DeviceUtils {

    /**
     * A tablet is a device whose screen layout is large or bigger (about 7 inches and up).
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
