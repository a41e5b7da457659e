package video.player.core.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device state the player module reads.
 */
public class DeviceUtils {

    /**
     * Whether the screen is in portrait now. Anything that is not landscape, an undefined
     * orientation included, counts as portrait.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
