/*
 * Keeps pet point info and two seen-once flags in the private "xjy_sp" SharedPreferences file,
 * separately for each logged-in account. Every method follows the same steps: fall back to the
 * application context when given null, stop when no user is logged in, then read or write one key
 * built by passing a fixed base name through UserScopedKeys.appendAccountSuffix. A writer and its
 * reader must use the same base string, or the read finds nothing and returns its default.
 */
package com.syvatro.live.answerstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.personalmenu.UserScopedKeys;

public class XPetPointStore {
    /**
     * Stores info as JSON via Gson. A null info or a logged-out session writes nothing and leaves
     * any earlier value in place.
     */
    public static void savePointInfo(Context context,XPetPointInfo info){
        if (context == null) {
            context = BaseApplication.getApplication();
            if (context == null)
                return;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if(info == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(UserScopedKeys.appendAccountSuffix("xpet_point_info_3_1"),new Gson().toJson(info));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadPointInfo right after this call already sees the new value.
        edit.apply();
    }

    /**
     * Returns null when no context is available, when no user is logged in, or when the key is
     * absent or empty. Malformed stored JSON makes Gson throw rather than return null.
     */
    public static XPetPointInfo loadPointInfo(Context context){
        if (context == null) {
            context = BaseApplication.getApplication();
            if (context == null)
                return null;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String pointInfo = preferences.getString(UserScopedKeys.appendAccountSuffix("xpet_point_info_3_1"),null);
        if(!TextUtils.isEmpty(pointInfo)){
            return new Gson().fromJson(pointInfo,XPetPointInfo.class);
        }
        return null;
    }

    /**
     * Only ever writes true. hasCheckedIntroduce reads the same key and treats a missing key as
     * false.
     */
    public static void markIntroduceChecked(Context context)
    {
        if (context == null)
        {
            context = BaseApplication.getApplication();
            if (context == null)
                return;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(UserScopedKeys.appendAccountSuffix("xpet_had_check_introduce"), true);
        edit.apply();
    }

    /**
     * Returns false when no context is available, when no user is logged in, or when the flag was
     * never set for this account.
     */
    public static boolean hasCheckedIntroduce(Context context)
    {
        if (context == null)
        {
            context = BaseApplication.getApplication();
            if (context == null)
                return false;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        return preferences.getBoolean(UserScopedKeys.appendAccountSuffix("xpet_had_check_introduce"), false);

    }

    /**
     * Works like markIntroduceChecked but under its own key, so the two flags are set
     * independently.
     */
    public static void markPetGuideChecked(Context context)
    {
        if (context == null)
        {
            context = BaseApplication.getApplication();
            if (context == null)
                return;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(UserScopedKeys.appendAccountSuffix("xpet_had_check_pet_guide"), true);
        edit.apply();
    }

    /**
     * Returns false under the same conditions as hasCheckedIntroduce, reading the pet guide key
     * instead.
     */
    public static boolean hasCheckedPetGuide(Context context)
    {
        if (context == null)
        {
            context = BaseApplication.getApplication();
            if (context == null)
                return false;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        return preferences.getBoolean(UserScopedKeys.appendAccountSuffix("xpet_had_check_pet_guide"), false);
    }
}
