/*
 * Turns the server's list of class-type tags for the logged-in student into three booleans and
 * hands them to GrowingIOSdk. refreshCurriculumTag fetches the list asynchronously. On success it
 * applies the list and caches it in LoginPreferences, and on failure it falls back to the cached
 * list.
 */
package com.synolor.common.biz.user;

import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.statistics.GrowingIOSdk;
import com.synolor.framework.BaseApplication;

public class CurriculumTagHelper {

    public static void applyCurriculumTags(String[] tags) {
        setCurriculumFlags(tags);
    }

    /**
     * Each known tag sets its flag and any other value is ignored, so {"shuangshi","other"} gives
     * (false, true, false). A null array still pushes all three flags as false, clearing any
     * earlier ones.
     */
    public static void setCurriculumFlags(String[] tags){
        boolean shiRenKeTang = false;
        boolean shuangShi = false;
        boolean xhOneOnOne = false;
        if (tags != null) {
            for (String flag : tags) {
                switch (flag) {
                    case "shiRenKeTang":
                        shiRenKeTang = true;
                        break;
                    case "shuangshi":
                        shuangShi = true;
                        break;
                    case "xhOneOnOne":
                        xhOneOnOne = true;
                    default:
                        break;
                }
            }
        }
        GrowingIOSdk.setGlobalCurriculumFlag(shiRenKeTang, shuangShi,xhOneOnOne);
    }

    public static void refreshCurriculumTag() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // Both callbacks recheck hasUserLogined because the user may log out before the response
        // arrives, and applying tags then would mark the signed-out session.
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().getCurriculumTagList(), new BaseNewSubscriber<String[]>() {
            @Override
            public void onNewFailed(int errCode, String msg, String[] data, boolean hasShowToast) {

                /**已退出登录则不处理*/
                if (!AccountManager.getInstance().hasUserLogined()) {
                    return;
                }
                /**请求失败时读取一次本地的标记*/

                applyCurriculumTags(LoginPreferences.getCurriculumTag(BaseApplication.getApplication()));
            }

            @Override
            public void onNewSuccess(String[] data) {

                /**已退出登录则不处理*/
                if (!AccountManager.getInstance().hasUserLogined()) {
                    return;
                }

                applyCurriculumTags(data);
                // 存储在本地
                LoginPreferences.setCurriculumTag(BaseApplication.getApplication(), data);
            }
        });
    }
}
