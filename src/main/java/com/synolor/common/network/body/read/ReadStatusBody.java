/*
 * Request body holding one flag, which Gson writes under the key hasRead.
 */
package com.synolor.common.network.body.read;

import com.google.gson.annotations.SerializedName;

/**
 * @Des：请求体
 */

public class ReadStatusBody {
    @SerializedName("hasRead")
    private boolean hasRead;

    public ReadStatusBody(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
