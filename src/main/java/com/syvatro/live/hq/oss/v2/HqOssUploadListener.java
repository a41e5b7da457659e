/*
 * Callbacks for a batch upload: progress and success for each item, then one final call with all
 * results split into succeeded and failed lists.
 */
package com.syvatro.live.hq.oss.v2;

import java.util.ArrayList;

public interface HqOssUploadListener {
    void onAllEnd(ArrayList<HqOssUploadResponseInfo> success, ArrayList<HqOssUploadResponseInfo> failed);

    void onEachProgress(HqOssUploadResponseInfo info);

    void onEachSuccess(HqOssUploadResponseInfo info);
}
