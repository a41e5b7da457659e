package com.chinaums.pppay.util;

/**
 * Stand-in for the payment SDK's text formatter (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * Groups the text with the separator: a group of firstGroup characters, then groups of
     * groupSize; blanks already in the text are dropped first. ("13812345678", 3, 4, ' ') gives
     * "138 1234 5678".
     */
    public static String format(String text, int firstGroup, int groupSize, char separator) {
        if (text == null) {
            return null;
        }
        String plain = text.replace(" ", "").replace(String.valueOf(separator), "");
        StringBuilder out = new StringBuilder();
        int next = firstGroup;
        for (int i = 0; i < plain.length(); i++) {
            if (i == next) {
                out.append(separator);
                next += groupSize;
            }
            out.append(plain.charAt(i));
        }
        return out.toString();
    }

    public static String formatWithDivider(String text, int firstGroup, int groupSize, char separator) {
        return format(text, firstGroup, groupSize, separator);
    }

    public static String formatWithSeparator(String text, int firstGroup, int groupSize, char separator) {
        return format(text, firstGroup, groupSize, separator);
    }

    /** Whether the url starts with the given prefix. */
    public static boolean matchesUrl(String url, String prefix) {
        return url != null && prefix != null && url.startsWith(prefix);
    }

    /** Whether the SDK's web page takes the url over itself; none do without the SDK. */
    public static boolean handleUrl(String url) {
        return false;
    }
}
