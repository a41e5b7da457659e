/*
 * Wraps one AAIClient built from a TAIConfig so callers can start, stop and cancel oral evaluation
 * sessions and release SDK resources. Starting a session builds an OralEvaluationRequest from the
 * config's data source and API parameters, then hands it, the listeners and the config to the
 * client.
 */
package com.tencent.cloud.soe;

import com.tencent.cloud.soe.entity.AAIClient;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

/**
 * 口语评测接口类
 */
public class TAIOralController {
    private TAIConfig taiConfig;
    private AAIClient client;
    
    public TAIOralController(TAIConfig config){
        this.taiConfig = config;
        // The client is created once per controller, and every other method except getVersion
        // delegates to it.
        client = new AAIClient(taiConfig);
    }
    
    /**
     * 取消口语评测
     */
    public boolean cancelOralEvaluation() {
        return client.cancelOralEvaluation();
    }
    
    /**
     * 释放SDK资源。
     */
    public void release() {
        client.release();
    }
    
    /**
     * 启动口语评测会话，以异步形式返回识别结果
     * @param taiListener 识别结果回调
     */
    public void startOralEvaluation(TAIListener taiListener) {
        // Passes null for the state listener, so only result callbacks are supplied.
        startOralEvaluation(taiListener, null);
    }
    
    /**
     * 停止口语评测
     */
    public void stopOralEvaluation() {
        client.stopOralEvaluation();
    }
    
    /**
     * 启动口语评测会话
     * @param taiListener 识别结果回调
     * @param stateListeners 识别开始和结束的状态回调
     */
    public void startOralEvaluation(TAIListener taiListener,
                                    OralEvaluationStateListener stateListeners) {
        OralEvaluationRequest.Builder builder = new OralEvaluationRequest.Builder();
        // A new request is built on each start, reading the config's current data source and API
        // parameters at that moment.
        OralEvaluationRequest oralEvaluationRequest = builder.pcmAudioDataSource(
                taiConfig.getDataSource()).setApiParams(taiConfig.getApiParams()).build();
        
        client.startOralEvaluation(oralEvaluationRequest, taiListener, stateListeners,taiConfig);
    }
    
    /**
     * 获取版本号
     */
    public String getVersion() {
        // Returns a fixed literal rather than asking the client.
        return "v2.0.2_a37ab9a";
    }
}
