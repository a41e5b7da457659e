package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK's JLibrary (device-identifier vendor library, not served by any
 * registry). InitEntry loads the vendor's native part; there is none here, so it does nothing.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
