package com.chinaums.pppay.nfc;

/**
 * Stand-in for the payment SDK's NFC card reader (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls: the result a read hands to its listener.
 */
public class NfcCardReader {

    /** What a card read gave: a result code and the data read. */
    public static class ReadResult {
        public String resultCode;
        public String resultData;
    }
}
