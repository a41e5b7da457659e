/*
 * Read-only Gson result with two flags, newUser and hasPassword, each of which is false when its
 * key is missing.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class PhoneStatus implements Marker {

    @SerializedName("newUser")
    private boolean newUser;

    @SerializedName("hasPassword")
    private boolean hasPassword;

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
