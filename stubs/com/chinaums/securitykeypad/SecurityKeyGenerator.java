package com.chinaums.securitykeypad;

import java.security.SecureRandom;

/**
 * Stand-in for the security keypad's client key generator (com.chinaums.securitykeypad; not served
 * by any registry). Only the members the code calls: generateKey() gives 16 random bytes as hex.
 */
public class SecurityKeyGenerator {
    public String generateKey() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }
}
