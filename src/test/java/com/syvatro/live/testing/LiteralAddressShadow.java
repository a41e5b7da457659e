package com.syvatro.live.testing;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric's InetAddresses.isNumericAddress resolves any name, so the OSS client
 * would take this machine's name for a literal address and send the upload without a Host; a
 * device takes only a literal one.
 */
@Implements(InetAddresses.class)
public class LiteralAddressShadow {
    @Implementation
    public static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
