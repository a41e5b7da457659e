/*
 * Converts a bracketed, quoted, comma-separated list of IPA phoneme symbols into a space-separated
 * string of ASCII phoneme codes through a fixed lookup table, and separately checks text for
 * word-separating punctuation. splitSymbolsToPhonetic cuts the text down to what lies between the
 * first "[" and the next "]", removes double quotes, splits on commas and maps each piece that
 * exactly matches a table key. Pieces with no table entry are dropped without notice. Both
 * functions keep no state and only read the immutable table.
 */
package com.syvatro.live.singsound

import android.text.TextUtils

object PhoneticSymbolConverter {

    /**
     * 每音素对应的音标符号
     */
    private val phonemeMap = mapOf(
        "ɪ" to "ih", "ə" to "ax", "ɒ" to "oo", "ʊ" to "uh", "ʌ" to "ah",
        "e" to "eh", "æ" to "ae", "iː" to "iy", "ɜː" to "er", "ɔː" to "ao",
        "uː" to "uw", "juː" to "y uw", "ɑː" to "aa", "eɪ" to "ey", "aɪ" to "ay",
        "ɔɪ" to "oy", "aʊ" to "aw", "əʊ" to "ow", "ɪə" to "ir", "eə" to "ar",
        "ʊə" to "ur", "p" to "p", "k" to "k", "m" to "m", "s" to "s",
        "f" to "f", "ʃ" to "sh", "ts" to "ts", "b" to "b", "\u0261" to "g",
        "n" to "n", "z" to "z", "v" to "v", "ʒ" to "zh", "dz" to "dz",
        "t" to "t", "l" to "l", "ŋ" to "ng", "θ" to "th", "w" to "w",
        "tʃ" to "ch", "tr" to "tr", "d" to "d", "r" to "r", "h" to "hh",
        "ð" to "dh", "j" to "y", "dʒ" to "jh", "dr" to "dr"
    )

    /**
     * 归一化音标符号
     */
    fun splitSymbolsToPhonetic(symbolSpliteJson: String): String {
        if (!TextUtils.isEmpty(symbolSpliteJson)) {
            var symbolSplite = symbolSpliteJson
            if (symbolSplite.contains("[")) {
                // Example: ["ɪ","ə"] becomes "ɪ","ə" here, then ɪ,ə after the quotes are removed,
                // which splits into ɪ and ə and yields "ih ax".
                symbolSplite = symbolSplite.substring(symbolSplite.indexOf("[") + 1)
            }
            if (symbolSplite.contains("]")) {
                symbolSplite = symbolSplite.substring(0, symbolSplite.indexOf("]"))
            }
            symbolSplite = symbolSplite.replace("\"", "")
            // Pieces are not trimmed, so an input like "ɪ", "ə" with a space after the comma gives
            // " ə", which misses the table.
            val symbols = symbolSplite.split(",").toTypedArray()
            val symbolsList = mutableListOf<String>()
            for (value in symbols) {
                symbolsList.add(value)
            }
            var tempPhonetic = ""
            if (symbolsList.isNotEmpty()) {
                for ((index, symbolTemp) in symbolsList.withIndex()) {
                    // Some keys expand to two codes, e.g. "juː" gives "y uw". Unknown pieces are
                    // skipped, so ["x","ɪ"] yields just "ih".
                    if (phonemeMap.containsKey(symbolTemp)) {
                        if (tempPhonetic.isNotEmpty()) {
                            tempPhonetic += " "
                        }
                        tempPhonetic += phonemeMap[symbolTemp]
                    }
                }
            } else {
                tempPhonetic = symbolSplite
            }
            // nothing could be converted: hand back the original input
            if (tempPhonetic.isEmpty()) {
                tempPhonetic = symbolSpliteJson
            }
            return tempPhonetic
        }
        return ""
    }

    /**
     * Returns true if the text contains a space, apostrophe, period, comma, question mark or
     * exclamation mark. Empty text returns false.
     */
    fun hasWordSeparator(value:String):Boolean{
        if (TextUtils.isEmpty(value)) return false
        return value.contains(" ")
                ||value.contains("'")
                ||value.contains(".")
                ||value.contains(",")
                ||value.contains("?")
                ||value.contains("!")
    }

}
