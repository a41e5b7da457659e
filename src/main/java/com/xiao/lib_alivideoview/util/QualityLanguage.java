/*
 * Turns a video definition code into a localized label read from the app's string resources.
 * getMtsLanguage matches loosely, by substring on the upper-cased code, and keeps a suffix after
 * an underscore. getSaasLanguage matches exact codes and falls back to the OD label. Both are
 * static and use the Context only to resolve strings.
 */
package com.xiao.lib_alivideoview.util;

import android.content.Context;
import android.text.TextUtils;

import com.xiao.lib_alivideoview.R;

public class QualityLanguage {
    public QualityLanguage() {
    }

    /**
     * Checks run in a fixed order and the first hit wins. XLD is tested before LD, and FHD before
     * HD, because each longer code contains the shorter one, so "fhd_h265" gets the FHD label
     * rather than HD. Null or empty input, or a code with none of the five markers, returns null.
     */
    public static String getMtsLanguage(Context context, String def) {
        if (TextUtils.isEmpty(def)) {
            return null;
        } else if (def.toUpperCase().contains("XLD")) {
            String md = context.getString(R.string.alivc_mts_xld_definition);
            if (def.contains("_")) {
                String[] spl = def.split("_");
                // Only the second underscore-separated part is kept: "LD_H264" becomes the LD
                // label plus "_H264", while "LD_A_B" becomes the label plus "_A".
                md = md + "_" + spl[1];
            }

            return md;
        } else if (def.toUpperCase().contains("LD")) {
            String md = context.getString(R.string.alivc_mts_ld_definition);
            if (def.contains("_")) {
                String[] spl = def.split("_");
                md = md + "_" + spl[1];
            }

            return md;
        } else if (def.toUpperCase().contains("SD")) {
            String md = context.getString(R.string.alivc_mts_sd_definition);
            if (def.contains("_")) {
                String[] spl = def.split("_");
                md = md + "_" + spl[1];
            }

            return md;
        } else if (def.toUpperCase().contains("FHD")) {
            String md = context.getString(R.string.alivc_mts_fhd_definition);
            if (def.contains("_")) {
                String[] spl = def.split("_");
                md = md + "_" + spl[1];
            }

            return md;
        } else if (def.toUpperCase().contains("HD")) {
            String md = context.getString(R.string.alivc_mts_hd_definition);
            if (def.contains("_")) {
                String[] spl = def.split("_");
                md = md + "_" + spl[1];
            }

            return md;
        } else {
            return null;
        }
    }

    public static String getSaasLanguage(Context context, String def) {
        // Matching is exact and case-sensitive, so "hd" is not recognized here, unlike in
        // getMtsLanguage.
        if ("FD".equals(def)) {
            return context.getString(R.string.alivc_fd_definition);
        } else if ("LD".equals(def)) {
            return context.getString(R.string.alivc_ld_definition);
        } else if ("SD".equals(def)) {
            return context.getString(R.string.alivc_sd_definition);
        } else if ("HD".equals(def)) {
            return context.getString(R.string.alivc_hd_definition);
        } else if ("2K".equals(def)) {
            return context.getString(R.string.alivc_k2_definition);
        } else if ("4K".equals(def)) {
            return context.getString(R.string.alivc_k4_definition);
        } else if ("SQ".equals(def)) {
            return context.getString(R.string.alivc_sq_definition);
        } else if ("HQ".equals(def)) {
            return context.getString(R.string.alivc_hq_definition);
        } else {
            // Both branches of this conditional give the OD label, so every unmatched code, null
            // included, is shown as OD.
            return "OD".equals(def) ? context.getString(R.string.alivc_od_definition) : context.getString(R.string.alivc_od_definition);
        }
    }
}
