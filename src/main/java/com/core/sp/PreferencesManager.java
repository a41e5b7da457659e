/*
 * Stores and reads three string values, a user id, a JSON of basic URLs and a JSON of usable IPs,
 * in the "singsound_sdk" preference group through one shared SharedPreferencesManager. Each reader
 * returns "" when its key was never written.
 */
package com.core.sp;

import android.content.Context;

public class PreferencesManager {
    public SharedPreferencesManager sharedPrefsManager;
    public static PreferencesManager mLoginUtil;

    public PreferencesManager(Context context){
        if(sharedPrefsManager == null){
            sharedPrefsManager = SharedPreferencesManager.getInstance(context.getApplicationContext(),"singsound_sdk_ps");
        }
    }

    /**
     * Lazily creates the process-wide instance, so the context passed on the first call decides
     * the store and later contexts are ignored. There is no locking, so the first calls should
     * come from one thread.
     */
    public static PreferencesManager getInstance(Context context){
        if(mLoginUtil == null){
            mLoginUtil = new PreferencesManager(context);
        }
        return mLoginUtil;
    }

    public void writeUid(String uid) {
        sharedPrefsManager.setParam("singsound_sdk", "uid", uid);
    }

    public String readUid() {
        String param = "";
        // The "" default selects the String branch of getParam, which makes the cast to String
        // hold.
        return (String) sharedPrefsManager.getParam("singsound_sdk", "uid", param);
    }
    public String readBasicUrlsJson(){
        String param = "";
        return (String) sharedPrefsManager.getParam("singsound_sdk","basic_urls",param);
    }
    public void writeBasicUrlsJson(String basicUrls){
        sharedPrefsManager.setParam("singsound_sdk","basic_urls",basicUrls);
    }

    public String readUsableIpJson(){
        String param = "";
        return (String) sharedPrefsManager.getParam("singsound_sdk","usable_ip",param);
    }
    public void writeUsableIpJson(String usableIp){
        sharedPrefsManager.setParam("singsound_sdk","usable_ip",usableIp);
    }

    public void clearUsableIpJson(){
        // Writing "" instead of removing the key makes readUsableIpJson return the same value as
        // when nothing was ever stored.
        sharedPrefsManager.setParam("singsound_sdk","usable_ip","");
    }
}
