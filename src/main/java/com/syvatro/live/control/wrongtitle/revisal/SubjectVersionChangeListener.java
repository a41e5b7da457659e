/*
 * Handles a textbook version choice from ModifyMaterailReplaceDialog. If the chosen IDs and names
 * all match the fragment's current subjectVersion, nothing happens. Otherwise it cancels the
 * request held in sharedRequest and sends a save request with one entry for this subject. The
 * PublishVersionCallback for that request becomes the new sharedRequest.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.biz.user.view.userinfo.modify.ModifyMaterailReplaceDialog;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionParam;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;

import java.util.ArrayList;

/**
 * 版本修改回调
 */
class SubjectVersionChangeListener implements ModifyMaterailReplaceDialog.ReplaceSelectListener {
    final ChapterListFragment chapterFragment;

    SubjectVersionChangeListener(ChapterListFragment chapterFragment) {
        this.chapterFragment = chapterFragment;
    }

    @Override
    public void onReplace(String oneId, String oneName, String twoId, String twoName) {
        // All four values must match to skip the save, so a changed name with the same IDs still
        // sends a request.
        if ((chapterFragment.subjectVersion.getPublishVersionID().equals(oneId) &&
                chapterFragment.subjectVersion.getPublishVersionName().equals(oneName)) &&
                (chapterFragment.subjectVersion.getBookVersionID().equals(twoId) &&
                        chapterFragment.subjectVersion.getBookVersionName().equals(twoName))) {
            return;
        }
        // Cancels the earlier request before a new one takes its place in sharedRequest.
        ApiClient.dispose(chapterFragment.sharedRequest);
        SetSubjectVersionsParam param = new SetSubjectVersionsParam();
        SetSubjectVersionParam chooseParam = new SetSubjectVersionParam();
        // The subject ID and name come from the current version; only the publish and book fields
        // come from the dialog.
        chooseParam.setSubjectID(chapterFragment.subjectVersion.getSubjectID());
        chooseParam.setSubjectName(chapterFragment.subjectVersion.getSubjectName());
        chooseParam.setPublishVersionID(oneId);
        chooseParam.setPublishVersionName(oneName);
        chooseParam.setBookVersionID(twoId);
        chooseParam.setBookVersionName(twoName);
        ArrayList<SetSubjectVersionParam> params = new ArrayList<>();
        params.add(chooseParam);
        param.setParams(params);
        // The callback receives this listener and the four chosen values.
        PublishVersionCallback callback = new PublishVersionCallback(this, oneId, oneName, twoId, twoName);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().userApi().saveSubjectVersions(param), callback);
        // Stored so that the next choice can dispose of this request.
        chapterFragment.sharedRequest = callback;
    }
}
