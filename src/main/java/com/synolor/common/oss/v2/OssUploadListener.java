package com.synolor.common.oss.v2;

import java.util.ArrayList;

/**
 * Callbacks of an {@link OssHelper} upload run.
 */
public interface OssUploadListener {
    /**
     * Called once at the end with the responses split into succeeded and failed lists.
     */
    void onAllEnd(ArrayList<OssUploadResponseInfo> success, ArrayList<OssUploadResponseInfo> failed);

    void onEachProgress(OssUploadResponseInfo info);

    void onEachSuccess(OssUploadResponseInfo info);
}
