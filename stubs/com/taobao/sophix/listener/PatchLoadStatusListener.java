package com.taobao.sophix.listener;

/**
 * Stand-in for PatchLoadStatusListener of the Sophix hot-fix SDK (not served by any registry):
 * told the outcome of a patch query.
 */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
