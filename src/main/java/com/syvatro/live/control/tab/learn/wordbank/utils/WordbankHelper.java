/*
 * Supplies two kinds of temporary credentials, one for object storage and one for oral evaluation,
 * through callbacks. Each request first checks the copy cached by WordBankUtils and, if it is
 * present and no more than 55 minutes old, hands it back synchronously. Otherwise it calls the
 * matching network API, saves the new credential to the cache, and then reports success. Network
 * failures and empty responses are passed to the callback's onFailed with a message. Callers
 * usually reach the helper through getInstance().
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.network.bean.gf.OosResp;
import com.synolor.common.network.bean.gf.OosStsInfo;
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts;
import com.synolor.common.network.retrofit.BaseGfSubscriber;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofitGf;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils;

public class WordbankHelper {

    /**
     * 获取OOS的Sts认证信息
     */
    public void getOosSts(final GetOosStsCallback callback) {
        OosStsInfo oosSTS = WordBankUtils.getOosSTS(BaseApplication.getApplication());
        boolean oosSTSIsExpired = WordBankUtils.getOosSTSIsExpired(BaseApplication.getApplication());

        // A fetch is triggered if the cache is either missing or expired. getOosSTSIsExpired also
        // returns true when nothing is cached.
        if (oosSTS == null || oosSTSIsExpired) {
            KRetrofitGf.subscriber(KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordExerciseApi().getOOSStsAPI(),
                    new BaseSubscriber<OosResp>() {
                        @Override
                        public void onFailed(int errCode, @NonNull String errTipsMsg, @Nullable String httpResponse, boolean hasShowToast) {
                            callback.onFailed(errTipsMsg);
                        }

                        @Override
                        public void onSuccess(@Nullable OosResp response) {
                            if (response != null && response.getEncryption() != null) {
                                String encryption = response.getEncryption();
                                // The response carries the credential as an encryption string,
                                // which FollowKtUtils.paraseStsJson turns into an OosStsInfo.
                                OosStsInfo ossSts = FollowKtUtils.paraseStsJson(encryption);
                                // The credential is cached before the callback runs, so later
                                // calls within 55 minutes skip the network request.
                                WordBankUtils.setOosSTS(BaseApplication.getApplication(), ossSts);
                                callback.onSuccess(ossSts);
                            } else {
                                callback.onFailed("Empty STS response");
                            }
                        }
                    });
        } else {
            // When the credential is served from the cache, the callback runs before getOosSts
            // returns.
            callback.onSuccess(oosSTS);
        }
    }

    /**
     * 获取语音评测的Sts认证
     */
    public void getOralEvaluationFollowReadSts(final GetOralStsCallback callback) {
        OralEvaluationFollowReadSts oralEvaluationSTSBean = WordBankUtils.getOralEvaluationSTS(BaseApplication.getApplication());
        boolean oralEvaluationSTS = WordBankUtils.getOralEvaluationSTSIsExpired(BaseApplication.getApplication());
        if (oralEvaluationSTSBean == null || oralEvaluationSTS) {
            // This API goes through subscriberGf with a BaseGfSubscriber, whose onNewSuccess
            // receives the credential object directly instead of an encrypted string.
            KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordBankApi().getOralEvaluationFollowReadStsAPI(),
                    new BaseGfSubscriber<OralEvaluationFollowReadSts>() {

                        @Override
                        public void onNewFailed(int errCode, @NonNull String msg, @Nullable OralEvaluationFollowReadSts data, boolean hasShowToast) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onNewSuccess(@Nullable OralEvaluationFollowReadSts data) {
                            if (data != null) {
                                // The credential is stored with the save time as its stamp before
                                // the caller is told of success.
                                WordBankUtils.setOralEvaluationSTS(BaseApplication.getApplication(), data);
                                callback.onSuccess(data);
                            } else {
                                callback.onFailed("Empty STS response");
                            }
                        }
                    });
        } else {
            callback.onSuccess(oralEvaluationSTSBean);
        }
    }

    public static WordbankHelper getInstance() {
        // Holder pattern: INSTANCE is created when SingletonHolder is first initialized, and every
        // getInstance call returns that same object.
        return WordbankHelper.SingletonHolder.instance();
    }

    public static class SingletonHolder {
        public static final WordbankHelper INSTANCE = new WordbankHelper();

        public static WordbankHelper instance() {
            return INSTANCE;
        }
    }

}
