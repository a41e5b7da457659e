package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's TerminalInfo (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class TerminalInfo {
    public String terminalCode;
    public String terminalId;
    public String terminalKey;

    public String getTerminalCode() {
        return terminalCode;
    }
}
