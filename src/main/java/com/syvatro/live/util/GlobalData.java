/*
 * Holds the product year and quarter in one lazily created shared instance and derives from them
 * whether the English points-reward entry is shown.
 */
package com.syvatro.live.util;

import android.text.TextUtils;

public class GlobalData {

    public static GlobalData instance;

    public String productVersion;
    public String productQuarter;

    /**
     * Synchronized so that concurrent first calls through this method create only one instance.
     */
    public static synchronized GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    public String getProductQuarter() {
        return productQuarter;
    }

    public String getProductVersion() {
        return productVersion;
    }

    /**
     * 英语拿分领奖入口开关控制
     * - 2025年C、D版对外
     * - 2026年起全年度对外
     */
    public boolean isShowEnGetPointIcon() {
        if (TextUtils.isEmpty(productVersion)) {
            return false;
        }

        // productVersion must be a plain year number, and any other non-empty text throws
        // NumberFormatException here. Example: "2025" with "C" gives true, "2025" with "c" or "B"
        // gives false, and "2026" gives true whatever the quarter.
        int year = Integer.parseInt(productVersion);
        if (year < 2025) {
            return false;
        } else if (year == 2025) {
            if (TextUtils.isEmpty(productQuarter)) {
                return false;
            } else if (productQuarter.equals("C") || productQuarter.equals("D")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void setProductQuarter(String productQuarter) {
        this.productQuarter = productQuarter;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

}
