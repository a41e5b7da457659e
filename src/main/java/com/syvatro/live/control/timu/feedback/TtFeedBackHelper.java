/*
 * Keeps a single, process-wide copy of the question-type feedback list loaded from the network.
 * getFeedBackFromHttps requests the list, stores the result on success and passes both success and
 * failure on to an optional caller callback. getTimuFeedBackList and hasQuestionTypeData read the
 * stored list, so they see data only after a request has succeeded.
 */
package com.syvatro.live.control.timu.feedback;

import com.synolor.common.network.bean.request.timu.TimuFeedBackEntity;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;

import java.util.ArrayList;
import java.util.List;

public class TtFeedBackHelper {
    private List<TimuFeedBackEntity> feedBackList = new ArrayList<>();

    /**
     * The nested holder class is loaded the first time getInstance runs, so INSTANCE is created
     * then and shared by every caller afterwards.
     */
    private static class InstanceHolder {
        private static final TtFeedBackHelper INSTANCE = new TtFeedBackHelper();

        public static TtFeedBackHelper getHelper() {
            return INSTANCE;
        }
    }

    public static TtFeedBackHelper getInstance(){
        return InstanceHolder.getHelper();
    }

    public void getFeedBackFromHttps(BaseNewSubscriber<List<TimuFeedBackEntity>> callback){
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService()
                .getTimuApi().getQuestionTypeList(), new BaseNewSubscriber<List<TimuFeedBackEntity>>() {
            @Override
            public void onNewFailed(int errCode, String msg, List<TimuFeedBackEntity> data, boolean showToast) {
                // On failure the stored list is left as it was; a null callback just means nobody
                // is told.
                if (callback != null){
                    callback.onNewFailed(errCode, msg, data, showToast);
                }
            }

            @Override
            public void onNewSuccess(List<TimuFeedBackEntity> data) {
                // The stored reference is replaced even if data is null or empty, and this happens
                // before the caller's callback runs, so the callback already sees the new list
                // through getTimuFeedBackList.
                feedBackList = data;
                if (callback != null){
                    callback.onNewSuccess(data);
                }
            }
        });
    }

    public List<TimuFeedBackEntity> getTimuFeedBackList(){
        return feedBackList;
    }

    public boolean hasQuestionTypeData(){
        // True only after a successful load that gave at least one item; a null or empty result
        // gives false.
        return  feedBackList != null && feedBackList.size() > 0;
    }
}
