package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.InstallInfo;
import com.chinaums.pppay.model.TerminalInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetInstallInfoAction (com.chinaums.pppay.net.action; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class GetInstallInfoAction {
    public static class Response extends BaseResponse {
        public String defaultTerminal;
        public String installDesc;
        public String installFlag;
        public ArrayList<InstallInfo> installList;
        public String respCode;
        public String resultCode;
        public ArrayList<TerminalInfo> terminalList;
    }
}
