/*
 * Gson bean holding one PDF URL, read from the JSON key "pdfUrl" into a field whose name differs
 * from that key.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OOPdfEntity implements Marker {

    @SerializedName("pdfUrl")
    private String mPdfUrl;

    public String getPdfUrl() {
        return mPdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        mPdfUrl = pdfUrl;
    }
}
