/*
 * Gives FileDownloader task ids that depend only on the save path. The path, with "@dir" appended
 * when it is a directory, is MD5-hashed and then reduced to an int with hashCode, so the same path
 * always gets the same id whatever the URL.
 */
package com.synolor.common;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

class FileIdGenerator implements FileDownloadHelper.IdGenerator {
    final CommonApplication app;

    FileIdGenerator(CommonApplication application) {
        app = application;
    }

    @Override
    public int generateId(String url, String path, boolean pathAsDirectory) {
        if (pathAsDirectory) {
            return FileDownloadUtils.md5(FileDownloadUtils.formatString("%s@dir", path)).hashCode();
        }
        return FileDownloadUtils.md5(FileDownloadUtils.formatString("%s", path)).hashCode();
    }

    @Override
    public int transOldId(int oldId, String url, String path, boolean pathAsDirectory) {
        // Ids created by an earlier generator are kept unchanged.
        return oldId;
    }
}
