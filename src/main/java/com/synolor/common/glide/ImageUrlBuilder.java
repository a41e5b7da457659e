/*
 * Appends an image-resize query parameter to image URLs from known hosts so that the server can
 * return a scaled image. Each buildUrlArgument overload checks the URL against the host prefixes,
 * picks a query separator and appends width/height or long-side limits. The two wrapper methods
 * forward to those overloads. URLs from any other host, and null, come back unchanged.
 */
package com.synolor.common.glide;

import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.util.TimeUtil;

public class ImageUrlBuilder {

    /**
     * URLs starting with one of these three prefixes get the resize parameter unless they are GIFs
     * or already carry one.
     */
    public static final String CAN_CUT_IMAGE_PREIFX = "https://image-cdn.cdn-one.example";
    public static final String CAN_CUT_IMAGE_PREIFX_XIAO = "https://waitress-oss.cdn-two.example";
    public static final String CAN_CUT_IMAGE_PREIFX_NEW = "https://cdn-new.cdn-three.example";


    /**
     * 如果是支持缩放的图片服务地址，则返回加上宽高缩放参数的地址，不处理gif
     */
    public static String buildUrlArgument(String url, int width, int height) {
        // A null URL passes through, so callers can hand in a missing URL without checking it
        // first.
        if (url == null) {
            return null;
        }
        // A time query is added when there is none so that the "&" below has a query to join.
        if (url.startsWith(RootUrls.getXiaoRootUrl() + "tequila") || url.startsWith(RootUrls.getXiaoRootUrl() +
                "tea_api")) {
            StringBuilder stringBuilder = new StringBuilder(url);
            if (!url.contains("?")) {
                stringBuilder.append("?time=" + TimeUtil.getAvatarTimeStamp());
            }

            // If the URL already had a "?", this joins with "&" whatever the URL ends with. Unlike
            // the prefix branch, GIFs and URLs with an existing process parameter are not skipped
            // here.
            stringBuilder.append("&x-oss-process=image/resize");

            // Non-positive sizes are left out: width 200 and height -1 give "resize,w_200", and
            // both non-positive give just "resize".
            if (width > 0) {
                stringBuilder.append(",w_" + width);
            }

            if (height > 0) {
                stringBuilder.append(",h_" + height);
            }

            return stringBuilder.toString();
        } else if (url.startsWith(CAN_CUT_IMAGE_PREIFX) || url.startsWith(CAN_CUT_IMAGE_PREIFX_XIAO) || url
                .startsWith(CAN_CUT_IMAGE_PREIFX_NEW)) {
            if (url.endsWith(".gif")) {
                /**
                 * 若为gif图片，直接返回
                 */
                return url;
            }
            // Returning here keeps a second resize parameter off a URL that already asks for
            // processing.
            if (url.contains("x-oss-process=image")) {
                return url;
            }

            StringBuilder stringBuilder = new StringBuilder(url);
            // For example, "a.jpg" becomes "a.jpg?x-oss-process=…", "a.jpg?v=1" becomes
            // "a.jpg?v=1&x-oss-process=…", and "a.jpg?" gets no extra separator.
            if (!url.contains("?")) {
                stringBuilder.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                stringBuilder.append("&");
            }

            stringBuilder.append("x-oss-process=image/resize");

            if (width > 0) {
                stringBuilder.append(",w_" + width);
            }

            if (height > 0) {
                stringBuilder.append(",h_" + height);
            }
            return stringBuilder.toString();
        } else {
            return url;
        }

    }

    public static String buildUrlWithLongSide(String url, int longSide) {
        // Forwards to the long-side overload without change.
        return buildUrlArgument(url, longSide);

    }

    public static String buildUrlWithWidth(String url, int width) {
        // Passing -1 as the height drops the h_ part, so only the width limits the image.
        return buildUrlArgument(url, width, -1);
    }

    /**
     * 如果是支持缩放的图片服务地址，则返回加上长边缩放参数的地址，不处理gif
     */
    public static String buildUrlArgument(String url, int longSide) {
        if (url == null) {
            return null;
        }
        if (url.startsWith(RootUrls.getXiaoRootUrl() + "tequila") || url.startsWith(RootUrls.getXiaoRootUrl() +
                "tea_api")) {
            StringBuilder stringBuilder = new StringBuilder(url);
            if (!url.contains("?")) {
                stringBuilder.append("?time=" + TimeUtil.getAvatarTimeStamp());
            }

            stringBuilder.append("&x-oss-process=image/resize");

            // For example, longSide 400 gives "resize,l_400", and 0 or less leaves a bare
            // "resize".
            if (longSide > 0) {
                stringBuilder.append(",l_" + longSide);
            }

            return stringBuilder.toString();
        } else if (url.startsWith(CAN_CUT_IMAGE_PREIFX) || url.startsWith(CAN_CUT_IMAGE_PREIFX_XIAO) || url
                .startsWith(CAN_CUT_IMAGE_PREIFX_NEW)) {
            if (url.endsWith(".gif")) {
                /**
                 * 若为gif图片，直接返回
                 */
                return url;
            }
            if (url.contains("x-oss-process=image")) {
                return url;
            }

            StringBuilder stringBuilder = new StringBuilder(url);
            if (!url.contains("?")) {
                stringBuilder.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                stringBuilder.append("&");
            }

            stringBuilder.append("x-oss-process=image/resize");

            if (longSide > 0) {
                stringBuilder.append(",l_" + longSide);
            }
            return stringBuilder.toString();

        } else {

            return url;
        }
    }
}
