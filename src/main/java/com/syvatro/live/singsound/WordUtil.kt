/*
 * Converts a list of phonetic symbols, given as JSON-like array text, into a space-separated
 * string of phone codes. It also tests whether text looks like a sentence rather than a single
 * word. Both functions are stateless apart from reading the fixed phonicsMap.
 */
package com.syvatro.live.singsound

import android.text.TextUtils

object WordUtil {

    /**
     * Keys are matched against whole split tokens. A multi-symbol key such as "eɪ" is used only
     * when a token is exactly that sequence, never by scanning characters.
     */
    private val phonicsMap = mapOf(
        "ɪ" to "ih",
        "ɪʃ" to "ih",
        "ə" to "ax",
        "ɒ" to "oo",
        "ʊ" to "uh",
        "ʌ" to "ah",
        "e" to "eh",
        "æ" to "ae",
        "iː" to "iy",
        "ɜː" to "er",
        "ɔː" to "ao",
        "uː" to "uw",
        "juː" to "y uw",
        "ɑː" to "aa",
        "eɪ" to "ey",
        "aɪ" to "ay",
        "ɔɪ" to "oy",
        "aʊ" to "aw",
        "əʊ" to "ow",
        "ɪə" to "ir",
        "eə" to "ar",
        "ʊə" to "ur",
        "p" to "p",
        "k" to "k",
        "m" to "m",
        "s" to "s",
        "f" to "f",
        "ʃ" to "sh",
        "ts" to "ts",
        "b" to "b",
        "\u0261" to "g",
        "n" to "n",
        "z" to "z",
        "v" to "v",
        "ʒ" to "zh",
        "dz" to "dz",
        "t" to "t",
        "l" to "l",
        "ŋ" to "ng",
        "θ" to "th",
        "w" to "w",
        "tʃ" to "ch",
        "tr" to "tr",
        "d" to "d",
        "r" to "r",
        "h" to "hh",
        "ð" to "dh",
        "j" to "y",
        "dʒ" to "jh",
        "dr" to "dr"
    )

    /**
     * 单词音标转换
     */
    fun getPhonicsRefText(symbolSpliteJson: String): String {
        return if (TextUtils.isEmpty(symbolSpliteJson)) {
            ""
        } else {
            var refText = symbolSpliteJson
            // Only the text after the first "[" and before the next "]" is kept, and then quotes
            // are removed. Example: ["p","æ","n"] becomes p,æ,n and then "p ae n".
            if (refText.contains("[")) {
                refText = refText.subSequence(refText.indexOf("[") + 1, refText.length).toString()
            }
            if (refText.contains("]")) {
                refText = refText.subSequence(0, refText.indexOf("]")).toString()
            }
            refText = refText.replace("\"", "")
            // Tokens are not trimmed, so " æ" with a leading space does not match a key.
            val splitData = refText.split(",")
            if (splitData.isNotEmpty()) {
                refText = ""
                for ((index, i) in splitData.withIndex()) {
                    if (phonicsMap.containsKey(i)) {
                        refText = refText + phonicsMap[i]
                        if (index != splitData.size - 1) {
                            refText = "$refText "
                        }
                    } else {
                        // Unknown tokens are copied unchanged, so the output still has one
                        // space-separated entry per token.
                        refText += i
                        if (index != splitData.size - 1) {
                            refText = "$refText "
                        }
                    }
                }
            }
            // This is empty only when every token is empty. Example: "[]" leaves "", which splits
            // to [""], so the original "[]" is returned.
            if (refText.isEmpty()) {
                symbolSpliteJson
            } else {
                refText
            }
        }
    }

    /**
     * Text counts as a sentence if, after trimming, it still has an inner space or any of ' . , ?
     * !. Example: "don't" gives true, while " cat " gives false because trim removes the outer
     * spaces.
     */
    fun isSent(value: String): Boolean {
        if (TextUtils.isEmpty(value)) {
            return false
        }
        val trimText = value.trim()
        return trimText.lastIndexOf(" ") != -1 || trimText.contains("'")
                || trimText.contains(".")
                || trimText.contains(",")
                || trimText.contains("?")
                || trimText.contains("!")
    }
}
