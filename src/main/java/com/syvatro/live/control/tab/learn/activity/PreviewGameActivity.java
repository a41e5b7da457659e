/*
 * Hosts a web game in a WebView and runs spoken-word evaluation for it. The page calls
 * GameJsBridge to start recording. That can first play a demo clip, and then opens an oral
 * evaluation session whose record callbacks start and stop an MP3 recorder. When the recorder
 * finishes the file, the evaluation JSON stored by the session listener becomes a GameBean. Once
 * the page has asked to stop, the score, phonetic JSON and result JSON are pushed back through
 * JavaScript. Results scoring at least 20 also upload the MP3 to OSS and report its path to the
 * server. Per-attempt state lives in fields that resetState clears, and evaluation credentials are
 * re-fetched when they are missing or older than evaluateTimeout.
 */
package com.syvatro.live.control.tab.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.czt.mp3recorder.DataEncodeThread;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.tencent.cloud.soe.TAIOralController;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.activity.web.CommonWebViewActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.gf.MatchingPhoneInfos;
import com.synolor.common.network.bean.gf.MatchingTextBean;
import com.synolor.common.network.bean.gf.OosResp;
import com.synolor.common.network.bean.gf.OosStsInfo;
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts;
import com.synolor.common.network.bean.gf.SubmitWordFollowReadInfoReq;
import com.synolor.common.network.bean.gf.UpdateWordReadGameInfoReq;
import com.synolor.common.network.bean.gf.soe.SoeResult;
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationPhoneInfo;
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo;
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationWord;
import com.synolor.common.network.bean.response.gf.GameBean;
import com.synolor.common.network.retrofit.BaseGfSubscriber;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.KRetrofitGf;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.FileUrlUtils;
import com.synolor.common.util.KLog;
import com.synolor.common.util.VoiceUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils;
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils;
import com.syvatro.live.control.tab.learn.wordexercise.oos.OssManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewGameActivity extends CommonActivity {

    public WebView webView;
    public boolean hasLoadError = false;
    public CommonTipsView tipsView;
    public boolean isFirstResume = true;
    public String url;
    public String pageFrom;
    public String jsCallbackName;

    public OralEvaluationFollowReadSts oralEvaluationSts;
    public long evaluateStartTime = 0;
    /**
     * 55 * 60 * 1000 = 3,300,000 ms, or 55 minutes. Once evaluation credentials are older than
     * this, startOralEvaluation fetches new ones before evaluating.
     */
    public long evaluateTimeout = 55 * 60 * 1000;
    public TAIOralController oralController;

    /**
     * Set by requestOosSts. It stays null until that request succeeds, and uploadAudioToOss does
     * nothing while it is null.
     */
    public OosStsInfo oosStsInfo = null;
    public long oosStsTime = 0;

    public MediaPlayerProxy mediaPlayer;
    public boolean isPlayingAudio = false;//播放示范音频，播放完成后开始评测
    public boolean isRecording = false;//是否正在录音

    public String word;
    public String detailId;
    public boolean isEmptyWord = false;//回传分数判定
    public String evaluateResult;//评测返回
    /**
     * Set by the session's onFinish or onError, or at once for an empty word. handleStopRecord
     * uses it to choose between answering the page now and stopping the session first.
     */
    public boolean evaluationDone = false;
    public String audioFileName;//音频文件名
    public String audioDir;//音频保存路径
    public MP3Recorder recorder;//mp3录音
    public String gameResultJson;//评测返回结果，回传给游戏

    public DisposableObserver evaluateSubscriber;
    /**
     * Also gates the set*GameBean methods: they send the result to the page only when this is
     * already true.
     */
    public boolean isClickToStop = false;//是否点了停止录音
    public String phonetic = "";
    public int score;
    public Disposable requestDisposable;


    /**
     * Set after the first accepted point report. Nothing in this class clears it, so later reports
     * are dropped.
     */
    public boolean isPointReported = false;//当前最新片段是否已经上报
    /**
     * Score given to all three score fields when evaluation returns nothing usable but is not an
     * error (see setEmptyGameBean).
     */
    public static final int DEFAULT_SCORE = 20;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Puts only the "url" extra, so pageFrom stays null when the activity is opened this way.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PreviewGameActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        KeyBoardUtil.hideKeyboard(this);
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        pageFrom = getIntent().getStringExtra("pageFrom");
        Log.d("PreviewGameActivity", "url " + url);
    }

    @Override
    public void initializeViews() {
        webView = (WebView) findViewById(R.id.xpet_webview);
        tipsView = (CommonTipsView) findViewById(R.id.common_tips_view);
        initWebView();
    }

    @Override
    public void initSystemUI() {

    }

    @Override
    public void setViewListeners() {
    }


    @Override
    public void onCutOutSafeInsetsGot(int leftSafeInset, int topSafeInset, int rightSafeInset, int bottomSafeInset) {
        super.onCutOutSafeInsetsGot(leftSafeInset, topSafeInset, rightSafeInset, bottomSafeInset);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the activity closes before any player, credentials or page are
        // set up.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish();
        } else {
            mediaPlayer = MediaPlayerProxy.newInstance();
            mediaPlayer.setListener(new MeidaListener());
            showLoadingView();
            Log.e("loadH5", "onCreate: " + url);
            // Recordings from earlier launches are deleted here; startRecord recreates the
            // directory for each new file.
            FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this));
            // Both requests are asynchronous. requestOralEvaluationSts(false) only caches
            // credentials; evaluation starts later, when the page asks for it.
            requestOosSts();
            requestOralEvaluationSts(false);
            webView.loadUrl(url);
            webView.requestFocus();
        }
    }

    public final void requestOosSts() {
        addRetrofitSubscriber(KRetrofitGf.subscriber(KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordExerciseApi().getOOSStsAPI(), new BaseSubscriber<OosResp>() {

            @Override
            public void onSuccess(@Nullable OosResp data) {
                Log.e("game", "getOOSSts onNewSuccess：");
                if (data != null) {
                    String encryption = data.getEncryption();
                    // Credentials are parsed only when the response carries an encryption value. A
                    // null parse still overwrites oosStsInfo and oosStsTime, but it leaves the OSS
                    // client uninitialised.
                    if (data.getEncryption() != null) {
                        OosStsInfo temp = FollowKtUtils.paraseStsJson(encryption);
                        oosStsInfo = temp;
                        oosStsTime = System.currentTimeMillis();
                        if (temp != null) {
                            OssManager.getInstance().initOOS(temp.getAccessKeyId(), temp.getAccessKeySecret(), temp.getSecurityToken());
                        }
                    }
                }
            }


            @Override
            public void onFailed(int code, @NonNull String msg, @Nullable String s, boolean needFeedback) {
                Log.e("game", "getOOSSts onFailed：");
            }
        }));
    }

    /**
     * Measures from the last credential fetch. Before any fetch, evaluateStartTime is 0, so the
     * elapsed time is the whole epoch time and the result is true. After a fetch at time t, a call
     * at t + 3,300,001 ms also returns true.
     */
    public final boolean isEvaluateTimeout() {
        long now = System.currentTimeMillis();
        long duration = now - evaluateStartTime;
        if (duration > evaluateTimeout) {
            //说明已经超时了
            return true;
        } else {
            return false;
        }
    }

    /**
     * When needEvaluate is true, a successful fetch re-enters startOralEvaluation with the fresh
     * credentials. A failure is only logged.
     */
    public final void requestOralEvaluationSts(final boolean needEvaluate) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordExerciseApi().getOralEvaluationFollowReadStsAPI(), new BaseGfSubscriber<OralEvaluationFollowReadSts>() {
            @Override
            public void onNewSuccess(@Nullable OralEvaluationFollowReadSts data) {
                Log.e("game", "getOralEvaluationFollowReadSts onNewSuccess：");
                if (data != null) {
                    oralEvaluationSts = data;
                    // Timestamped on receipt; isEvaluateTimeout measures age from here.
                    evaluateStartTime = System.currentTimeMillis();
                    if (needEvaluate) {
                        startOralEvaluation();
                    }

                }
            }

            @Override
            public void onNewFailed(int errCode, @NonNull String msg, @Nullable OralEvaluationFollowReadSts data, boolean hasShowToast) {
                Log.e("game", "getOralEvaluationFollowReadSts onNewFailed：" + msg);
            }
        }));
    }

    public final void startOralEvaluation() {
        Log.e("game", "startOralEvaluation word：" + word);
        // Missing or stale credentials send the attempt through a fetch that calls back into this
        // method. That fetch resets evaluateStartTime, so the second pass goes on to evaluate.
        if (oralEvaluationSts == null || isEvaluateTimeout()) {
            requestOralEvaluationSts(true);
        } else {
            //去评测
            oralController = FollowKtUtils.getFollowReadTAIOralController(true, word, oralEvaluationSts.getAppId(), oralEvaluationSts.getTmpSecretId(), oralEvaluationSts.getTmpSecretKey(), oralEvaluationSts.getToken());
            TAIListener listener = new TAIListener() {
                @Override
                public void onMessage(String s) {

                }

                @Override
                public void onError(OralEvaluationRequest request, ClientException error, ServerException serverError, final String result) {
                    Log.e("game", "onError :" + result);
                    evaluationDone = true;
                    evaluateResult = result;
                }

                @Override
                public void onVolumeDb(float volume) {

                }

                @Override
                public void onFinish(final String result) {
                    Log.e("game", "onFinish 评测返回结果:" + result);
                    evaluateResult = result;
                    evaluationDone = true;

                }

                @Override
                public void onVad() {
                }
            };
            OralEvaluationStateListener stateListener = new OralEvaluationStateListener() {
                @Override
                public void onStartRecord(OralEvaluationRequest oralEvaluationRequest) {
                    Log.e("game", "onStartRecord :");
                    startRecord(word);
                }

                @Override
                public void onStopRecord(OralEvaluationRequest oralEvaluationRequest) {
                    Log.e("game", "onStopRecord :");
                    stopRecord();
                }

                @Override
                public void onAudioData(final short[] shorts, final int size) {
                }
            };
            oralController.startOralEvaluation(listener, stateListener);
        }

    }

    /**
     * Clears per-attempt results and flags. isRecording, recorder and the audio path fields are
     * left alone; startRecord and stopRecord manage them.
     */
    public final void resetState() {
        VoiceUtil.toastSilent(BaseApplication.getContext());
        word = null;
        detailId = null;
        isPlayingAudio = false;
        evaluationDone = false;
        gameResultJson = null;
        isClickToStop = false;
        phonetic = "";
        score = 0;
        isEmptyWord = false;
        evaluateResult = null;
    }

    /**
     * Only onCompleted and onError act, and only while isPlayingAudio is true. That flag is set
     * when handleStartRecord played the demo clip; starPlayAudio clears it, so clips played that
     * way do not start evaluation.
     */
    public class MeidaListener implements MediaPlayerProxy.IMediaPlayerProxyListener {

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onCompleted() {
            if (isPlayingAudio) {
                //播放完成自动开始评测
                Log.e("game", "MeidaListener 播放完成 开始评测");
                startOralEvaluation();
            }
        }

        @Override
        public void onError() {
            // A clip that fails to play still moves on to evaluation, so recording is not blocked
            // by a bad audio URL.
            if (isPlayingAudio) {
                //播放出错，自动开始评测
                Log.e("game", "MeidaListener 播放错误 开始评测");
                startOralEvaluation();
            }
        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onMediaFormatError() {

        }
    }

    /**
     * Handles the page's stop request in one of three ways, depending on whether the word was
     * empty and whether evaluation has finished.
     */
    public final void handleStopRecord() {
        Log.e("game", "handleClicStopRecord 停止录音：");
        isClickToStop = true;
        // For an empty word, handleStartRecord has already built the error result, so it is sent
        // at once.
        if (isEmptyWord) {
            isRecording = false;
            Log.e("game", "stopRecordFromGame 发生错误：如没有单词");
            backScoreToGame();
        } else {
            if (evaluationDone) {
                Log.e("game", "stopRecordFromGame 调用前已经结束评测 返回分数给游戏");
                // Evaluation finished before the stop request, so the current gameResultJson is
                // sent now.
                backScoreToGame();
            } else {
                Log.e("game", "stopRecordFromGame 调用前没有结束评测 先结束评测");
                // Stopping the session triggers onStopRecord, which stops the recorder. When the
                // file completes, the set*GameBean methods see isClickToStop true and send the
                // result. With no controller, nothing happens here.
                if (oralController != null) {
                    oralController.stopOralEvaluation();
                }
            }
        }
    }

    public final void startRecord(String string) {
        Log.e("game", "startRecord : ");
        isRecording = true;
        // The file path is audioDir + separator + generated name + ".mp3". These fields are later
        // reused by the upload code to locate the same file.
        audioDir = WordExerciseUtils.getSaveAudioDirPath(this);
        audioFileName = FollowKtUtils.getAudioFileName() + ".mp3";
        File audioFileDir = new File(audioDir);
        // The directory can be missing because onCreate deletes it.
        if (!audioFileDir.exists()) audioFileDir.mkdirs();
        final String filePath = audioDir + File.separator + audioFileName;
        recorder = new MP3Recorder(new File(filePath));

        try {
            // This listener is the only route into handleEvaluateResult. A missing file or a
            // recorder error produces the error result instead.
            recorder.start(new DataEncodeThread.Listener() {
                @Override
                public void onCompleted() {
                    File file = new File(filePath);
                    Log.e("game", "onCompleted 录制完成 文件是否存在: " + file.exists());
                    if (file.exists()) {
                        //录制完成 文件已存在 去处理评测结果
                        handleEvaluateResult();
                    } else {
                        setErrorGameBean();
                    }

                }

                @Override
                public void onError(String error) {
                    setErrorGameBean();
                }
            });

        } catch (Exception e) {
            // A recorder that cannot start yields the error result. It reaches the page now only
            // if the stop request has already arrived.
            setErrorGameBean();
        }

    }

    public final void stopRecord() {
        Log.e("game", "stopRecord 结束录制: ");
        isRecording = false;
        // Clearing the recorder makes a repeated stop a no-op.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }


    /**
     * Builds a failure result with code -1, score 0 and phonetic "[]". It copies score and
     * phonetic into the fields so backScoreToGame's three calls match the JSON.
     */
    public final void setErrorGameBean() {
        Log.e("game", "setErrorGameBean isClickToStop: " + isClickToStop);
        GameBean errorBean = new GameBean();
        errorBean.setCode(-1);
        errorBean.setMsg("失败");

        SubmitWordFollowReadInfoReq dataBean = new SubmitWordFollowReadInfoReq();
        dataBean.setSuggestedScore(0);
        dataBean.setPhonetic("[]");
        errorBean.setData(dataBean);

        phonetic = errorBean.getData().getPhonetic();
        score = errorBean.getData().getSuggestedScore();

        gameResultJson = new Gson().toJson(errorBean);
        if (isClickToStop) {
            backScoreToGame();
        }
    }

    /**
     * Builds a success result (code 0) scored DEFAULT_SCORE for suggested score, accuracy and
     * fluency, with phonetic "[]". handleEvaluateResult uses it for an empty evaluation string or
     * code 4104. This path never uploads audio.
     */
    public final void setEmptyGameBean() {
        Log.e("game", "setEmptyGameBean isClickToStop: " + isClickToStop);
        GameBean errorBean = new GameBean();
        errorBean.setCode(0);
        errorBean.setMsg("成功");

        SubmitWordFollowReadInfoReq dataBean = new SubmitWordFollowReadInfoReq();
        dataBean.setDetailId(detailId);
        dataBean.setSuggestedScore(DEFAULT_SCORE);
        dataBean.setPronAccuracy(DEFAULT_SCORE);
        dataBean.setPronFluency(DEFAULT_SCORE);
        dataBean.setPhonetic("[]");
        errorBean.setData(dataBean);

        phonetic = errorBean.getData().getPhonetic();
        score = errorBean.getData().getSuggestedScore();

        gameResultJson = new Gson().toJson(errorBean);
        if (isClickToStop) {
            backScoreToGame();
        }
    }


    /**
     * The JSON sent to the game carries phonetic "[]". The phonetic field sent through getPhonetic
     * holds the converted word list instead. All three scores pass through
     * FollowKtUtils.formatScore, and the suggested score also becomes the score field.
     */
    public final void setSuccessGameBean(TAIOralEvaluationSentenceInfo resultBean) {
        Log.e("game", "setSuccessGameBean  isClickToStop: " + isClickToStop);
        GameBean successBean = new GameBean();
        successBean.setCode(0);
        successBean.setMsg("成功");
        SubmitWordFollowReadInfoReq dataBean = new SubmitWordFollowReadInfoReq();
        dataBean.setDetailId(detailId);

        List<MatchingTextBean> list = convertMatchingWords(resultBean);
        String matchingResult = new Gson().toJson(list);
        dataBean.setPhonetic("[]");
        phonetic = matchingResult;

        int suggestedScore = FollowKtUtils.formatScore(resultBean.suggestedScore, true);
        int pronAccuracy = FollowKtUtils.formatScore(resultBean.pronAccuracy, true);
        int pronFluency = FollowKtUtils.formatScore(resultBean.pronFluency, true);

        score = suggestedScore;
        //oos 目录
        String wordOosDirPath = WordExerciseUtils.getWordOosDirName();
        String objectName = wordOosDirPath + audioFileName;
        String audioFilePath = audioDir + File.separator + audioFileName;
        File audioFile = new File(audioFilePath);

        String objName = "/" + objectName;

        dataBean.setSuggestedScore(suggestedScore);
        dataBean.setPronAccuracy(pronAccuracy);
        dataBean.setPronFluency(pronFluency);
        successBean.setData(dataBean);
        gameResultJson = new Gson().toJson(successBean);
        // The result is sent before the upload starts, so the page does not wait for the upload.
        if (isClickToStop) {
            backScoreToGame();
        }
        // Upload threshold on the formatted suggested score: 19 skips the upload, while 20 or more
        // uploads the MP3.
        if (score >= 20) {
            uploadAudioToOss(resultBean);
        }

    }

    /**
     * Copies each evaluated word's text, match tag and phones into MatchingTextBean. For example,
     * a word with two phones becomes one bean holding two MatchingPhoneInfos. Null phoneInfos
     * yields an empty phone list rather than null.
     */
    public final List<MatchingTextBean> convertMatchingWords(TAIOralEvaluationSentenceInfo s) {
        List<MatchingTextBean> matchingTextBeans = new ArrayList<>();
        //测评成功的单词
        for (TAIOralEvaluationWord word : s.words) {
            MatchingTextBean matchingTextBean = new MatchingTextBean();
            matchingTextBean.setWord(word.word);
            matchingTextBean.setMatchTag(word.matchTag);
            List<MatchingPhoneInfos> infosList = new ArrayList<>();
            if (word.phoneInfos != null) {
                for (TAIOralEvaluationPhoneInfo tempInfo : word.phoneInfos) {
                    MatchingPhoneInfos infos = new MatchingPhoneInfos();
                    infos.setPhone(tempInfo.phone);
                    infos.setMatchTag(tempInfo.matchTag);
                    infosList.add(infos);
                }
            }
            matchingTextBean.setPhoneInfos(infosList);
            matchingTextBeans.add(matchingTextBean);
        }

        return matchingTextBeans;
    }

    public final void backScoreToGame() {
        // webView is nulled in onDestroy, so results arriving after destruction are dropped here.
        if (webView == null) return;
        Log.e("game", "mScore: " + score);
        Log.e("game", "mPhonetic: " + phonetic);
        Log.e("game", "backScoreToGame: " + gameResultJson);
        // Runs on the view's queue and calls getScore, getPhonetic and returnScore in that order.
        // Each value is placed between single quotes, so a score of 85 becomes
        // javascript:getScore('85'). The JavaScript return values are ignored.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:getScore('" + score + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("javascript:getPhonetic('" + phonetic + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("javascript:returnScore('" + gameResultJson + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Same shape as setErrorGameBean but with a caller-chosen message. It leaves the activity's
     * fields alone, so the caller sets score, phonetic and JSON itself.
     */
    public final GameBean getErrorGameBean(String errMsg) {
        Log.e("game", "getError isClickToStop: " + isClickToStop);
        GameBean errorBean = new GameBean();
        errorBean.setCode(-1);
        errorBean.setMsg(errMsg);
        SubmitWordFollowReadInfoReq dataBean = new SubmitWordFollowReadInfoReq();
        dataBean.setSuggestedScore(0);
        dataBean.setPhonetic("[]");
        errorBean.setData(dataBean);
        return errorBean;
    }

    /**
     * Rebuilds the path of the latest recording from audioDir and audioFileName. The upload is
     * skipped silently when that file is absent or OSS credentials never arrived.
     */
    public final void uploadAudioToOss(final TAIOralEvaluationSentenceInfo resultBean) {
        Log.e("game", "uploadAudioToOSS:");
        final String wordOosDirPath = WordExerciseUtils.getWordOosDirName();
        final String objectName = wordOosDirPath + audioFileName;
        final String audioFilePath = audioDir + File.separator + audioFileName;
        final File audioFile = new File(audioFilePath);
        if (!audioFile.exists() || oosStsInfo == null) {
            return;
        }

        PutObjectRequest request = FollowKtUtils.getOosPutRequest(oosStsInfo.getBucketName(), objectName, audioFilePath);
        // The put is asynchronous. OssUploadCallback keeps the result, object name and file so the
        // success path can report them.
        OssManager.getInstance().getOSS().asyncPutObject(request, new OssUploadCallback(this, resultBean, objectName, audioFile));
    }

    public final void updateWordFollowRead(TAIOralEvaluationSentenceInfo resultBean, String objectName, File audioFile) {
        Log.e("game", "updateWordFollowRead:");
        UpdateWordReadGameInfoReq searchPraiseCheckReq = new UpdateWordReadGameInfoReq();
        searchPraiseCheckReq.setDetailId(detailId);
        // The server receives the object name with a leading "/" as the audio URL. The response is
        // only logged.
        String objPath = "/" + objectName;
        searchPraiseCheckReq.setAudioUrl(objPath);
        searchPraiseCheckReq.setAudioDto(FollowKtUtils.getAudioDtoInfo(objectName, audioFile));
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordExerciseApi().updateWordFollowReadInfoAPI(searchPraiseCheckReq), new BaseGfSubscriber<Boolean>() {
            @Override
            public void onNewSuccess(@Nullable Boolean data) {
                Log.e("game", "updateWordFollowRead 提交成功:");
            }

            @Override
            public void onNewFailed(int code, @NonNull String msg, @Nullable Boolean data, boolean needFeedback) {
                Log.e("game", "updateWordFollowRead 提交失败:");
            }
        }));

    }

    public final void showNetworkError() {
        // The check matters after onDestroy, when webView is null.
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setData(R.drawable.tips_not_net, getString(R.string.tips_no_network), getString(R.string.tips_onClick_refresh));
        tipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The flag is cleared before the reload so the next onPageFinished reveals the
                // page instead of keeping the error view.
                hasLoadError = false;
                showLoadingView();
                webView.reload();
            }
        });
    }

    /**
     * The loading state hides both the page and the tips view.
     */
    public final void showLoadingView() {
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
    }

    public final void showWebView() {
        if (webView == null) return;
        webView.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
    }

    /**
     * Maps the stored result to a GameBean. An empty string or code 4104 gives the default-score
     * result. Code 0 with a non-null result gives the scored result. Any other code, a null result
     * or a null parse gives the error result.
     */
    public final void handleEvaluateResult() {
        Log.e("game", "handleEvaluateResult : ");
        if (TextUtils.isEmpty(evaluateResult)) {
            setEmptyGameBean();
        } else {
            SoeResult soeResult = new Gson().fromJson(evaluateResult, SoeResult.class);
            if (soeResult != null) {
                if (soeResult.getCode() == 0) {
                    TAIOralEvaluationSentenceInfo result = soeResult.getResult();
                    if (result != null) {
                        setSuccessGameBean(result);
                    } else {
                        setErrorGameBean();
                    }
                } else {
                    if (soeResult.getCode() == 4104) {
                        setEmptyGameBean();
                    } else {
                        setErrorGameBean();
                    }

                }
            } else {
                setErrorGameBean();

            }
        }
    }

    public final void initWebView() {

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PreviewWebViewClient());
        // Exposes GameJsBridge to page JavaScript under the name XiaoAppNativeBridgeNew; those
        // methods are the page's only way to drive recording.
        webView.addJavascriptInterface(new GameJsBridge(), "XiaoAppNativeBridgeNew");

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        // The app's own agent string is appended to the WebView default rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + CommonWebViewActivity.getUserAgentString(this));
        settings.setGeolocationEnabled(false);
    }

    public class PreviewWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also fires after a load error, so the flag keeps the error view in
            // place.
            if (!hasLoadError) {
                showWebView();
                int codeStatusHeight = 0;
                // Uses the top safe inset when it is positive, otherwise the status bar height.
                // The value is injected as a global JavaScript function. For an inset of 0 and a
                // status bar of 63 px, the URL is javascript:(appStatusBarHeight = function () {
                // return 63 })().
                int statusNotchHeight = getSafeInsetTop();
                if (statusNotchHeight > 0) {
                    codeStatusHeight = statusNotchHeight;
                } else {
                    codeStatusHeight = DisplayUtil.getStatusBarHeight(PreviewGameActivity.this);
                }
                Log.d("PreviewGameActivity", "statusHeight=" + codeStatusHeight);
                String codeStatusFunc = String.format("appStatusBarHeight = function () { return %d }", codeStatusHeight);
                webView.loadUrl(String.format("javascript:(%s)()", codeStatusFunc));
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is set before the error view appears, so the following onPageFinished does
            // not reveal the page.
            hasLoadError = true;
            showNetworkError();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError
        ) {
            // Logs the failing URL and then applies the superclass handling. Anything thrown by
            // logging or the superclass is swallowed.
            try {
                KLog.e(getStatisticTag(), "onReceivedSslError " + (sslError == null ? "" : sslError.getUrl()), true);
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            } catch (Throwable tr) {
            }
        }
    }

    /**
     * Writes page console messages to logcat with their level, message and source position, and
     * keeps the default handling.
     */
    public class ActivityWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.i("console",
                    "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
                            + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }


    }

    public final void handleStartRecord(final String word, String url, String detailId) {
        //开始录音时
        Log.e("game", "handleClicStartRecord 开始录音 isRecording：" + isRecording);

        //每次录音清除上次录音的东西
        if (!isRecording) {
            //变量初始化
            resetState();
            if (!TextUtils.isEmpty(word)) {
                this.word = word;
                this.detailId = detailId;
                if (!TextUtils.isEmpty(url)) {
                    // With a demo URL, evaluation waits for MeidaListener to report completion or
                    // error; without one, it starts immediately.
                    isPlayingAudio = true;
                    mediaPlayer.playUrl(FileUrlUtils.getFileUrl(url));
                    Log.e("game", "startRecordFromGame 播放音频");
                } else {
                    //没有url的话直接评测
                    Log.e("game", "startRecordFromGame 开始评测");
                    startOralEvaluation();
                }
            } else {
                //单词为空
                XToast.show(this, "单词为空", null);
                // An empty word never reaches the evaluator. The error result is prepared and
                // evaluationDone is set, so the next stop request answers at once through the
                // isEmptyWord branch.
                GameBean errorBean = getErrorGameBean("单词为空");
                isEmptyWord = true;
                score = 0;
                phonetic = "[]";
                gameResultJson = new Gson().toJson(errorBean);
                evaluationDone = true;
            }
        }

    }

    public class GameJsBridge {

        @JavascriptInterface
        public void starPlayAudio(String url) {
            Log.e("game", "starPlayAudio url: " + url);
            if (!TextUtils.isEmpty(url)) {
                isPlayingAudio = false;
                mediaPlayer.playUrl(com.synolor.common.util.FileUrlUtils.getFileUrl(url));
            } else {
                XToast.show(PreviewGameActivity.this, "暂无音频", null);
            }
        }

        @JavascriptInterface
        public void startRecordFromGame(String word, String url, String detailId) {
            Log.e("game", "startRecordFromGame word：" + word + ",url=" + url + ",isRecording=" + isRecording + ",detailId=" + detailId);
            handleStartRecord(word, url, detailId);
        }

        @JavascriptInterface
        public void stopRecordFromGame() {
            Log.e("game", "stopRecordFromGame");
            //停止录音时
            handleStopRecord();
        }

        @JavascriptInterface
        public void closeGame(String game) {
            // 当页面需要关闭回到原生页面时调用
            Log.e("game", "closeGame result: " + game);
            finish();
        }

        @JavascriptInterface
        public void setPointToApp(String point) {
            if (TextUtils.isEmpty(point)) {
                return;
            }

            if (isPointReported) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(point);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    int score = data.optInt("point");
                    int totalScore = data.optInt("totalPoint");
                    boolean publicNeedToast = data.optBoolean("pointStatus");
                    String tips = data.optString("errMsg");
                    int errorCode = data.optInt("errCode");
                    boolean pointIsOriginSentence = data.optBoolean("originalStatus");
                    int continuousDays = data.optInt("continuousDays");
                    boolean contentPointStatus = data.optBoolean("continuousPointStatus");
                    RxEvents.SentencePointEvent oneSentencePointEvent = new RxEvents.SentencePointEvent(score, totalScore, publicNeedToast, tips, errorCode, pointIsOriginSentence, continuousDays, contentPointStatus);
                    RxBus.getInstance().post(oneSentencePointEvent);
                    isPointReported = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Keeps the page paused along with the activity; onResume resumes it.
            webView.onPause();
        }

    }

    @Override
    public void onDestroy() {
        Log.e("game", "onDestroy: ");
        // The WebView is destroyed and nulled before anything else, so later callbacks such as
        // backScoreToGame and the show* methods return early.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Stops and releases the player, cancels tracked subscriptions and releases the last
        // evaluation controller.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        KRetrofit.unsubscriber(evaluateSubscriber);
        evaluateSubscriber = null;
        if (requestDisposable != null) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
        if (oralController != null) {
            oralController.release();
        }

    }

    @Override
    public void onBackPressed() {
        // A pending JavaScript callback name takes priority over navigation. It is invoked once
        // and cleared, so the next back press navigates normally.
        if (!TextUtils.isEmpty(jsCallbackName)) {
            if (webView != null) {
                String jsURL = "javascript:" + jsCallbackName + "()";
                webView.loadUrl(jsURL);
                jsCallbackName = null;
                return;
            }
        }
        // Goes back in web history first and closes the activity only when the WebView has no
        // history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_preview_game;
    }

    @Override
    public String getStatisticTag() {
        return PreviewGameActivity.class.getSimpleName();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads the new URL into the same WebView with load-error and callback state reset.
        // isFirstResume is set back to true so the following onResume does not notify the page.
        url = intent.getStringExtra("url");
        pageFrom = intent.getStringExtra("pageFrom");
        hasLoadError = false;
        jsCallbackName = null;
        isFirstResume = true;
        showLoadingView();
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

        // The first resume follows creation or a new intent and is skipped. Later resumes call the
        // page's Utils.NativeHelper.onAppResume hook.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (webView != null) {
                String mUrlStr = "javascript:Utils.NativeHelper.onAppResume()";
                webView.loadUrl(mUrlStr);
            }
        }
    }
}
