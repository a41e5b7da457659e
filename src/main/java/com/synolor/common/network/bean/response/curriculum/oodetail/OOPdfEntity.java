/*
 * Holds the address of a PDF read from the "pdfUrl" key of a JSON response; the value is stored
 * and returned unchanged.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class OOPdfEntity implements IGsonBean {

    @SerializedName("pdfUrl")
    private String mPdfUrl;

    public String getPdfUrl() {
        return mPdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        mPdfUrl = pdfUrl;
    }

}
