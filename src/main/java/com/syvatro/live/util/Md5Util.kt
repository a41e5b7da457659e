/*
 * Hashes a string with MD5 into lowercase hex, returning an empty string if hashing throws.
 */
package com.syvatro.live.util

import java.math.BigInteger
import java.security.MessageDigest

object Md5Util {
    /**
     * 返回字符串的MD5值
     * @param input 需要计算MD5的字符串
     * @return 小写十六进制字符串，出错时为空字符串
     */
    fun toMD5String(input: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(input.toByteArray())
            // Signum 1 reads the digest as unsigned, so no minus sign appears.
            val BigInt = BigInteger(1, md.digest())
            BigInt.toString(16)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
