package com.chinaums.pppay;

import android.widget.BaseAdapter;

import com.chinaums.pppay.model.InstallInfo;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's ActivitySelectInstall (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class ActivitySelectInstall extends BasicActivity {
    public BaseAdapter installAdapter;
    public String installDesc;
    public ArrayList<InstallInfo> installList = new ArrayList<>();
}
