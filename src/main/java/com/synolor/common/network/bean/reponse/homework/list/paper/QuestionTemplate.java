/*
 * Holds the default and full-screen templates read from the "template_default" and "template_full"
 * keys. isWrong flags the object when either is missing, and getTemplateFullString reaches into
 * the full-screen template for its string.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 模板
 */
public class QuestionTemplate implements Marker,ResultCheckable {

    @Override
    public boolean isWrong() {
        if (mDefaultTemplate == null||mTemplateFull == null){
            return true;
        }
        return false;
    }

    @SerializedName("template_default")
    private TemplateEntity mDefaultTemplate;//默认模板

    @SerializedName("template_full")
    private TemplateFull mTemplateFull;//全屏模板
    public TemplateEntity getDefaultTemplate() {
        return mDefaultTemplate;
    }
    public TemplateFull getTemplateFull() {
        return mTemplateFull;
    }

    /**
     * Dereferences the full-screen template directly, so call it only after isWrong has returned
     * false.
     */
    public String getTemplateFullString(){
       return getTemplateFull().getTemplate();
    }
}
