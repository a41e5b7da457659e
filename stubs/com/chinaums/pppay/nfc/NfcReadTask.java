package com.chinaums.pppay.nfc;

/**
 * Stand-in for the payment SDK's NFC read task (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls: the listener told of each read.
 */
public class NfcReadTask {

    /** Told of a read; the event is an NfcCardReader.ReadResult. */
    public interface EventListener {
        void onEvent(Object result);
    }
}
