/*
 * Gson target for a response that carries only a "token" string, exposed read-only through
 * getToken.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class Token implements Marker {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
