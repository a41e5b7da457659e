/*
 * Final step of the story card share. It snapshots the dialog's scroll view, saves it as story.jpg
 * in the pet cache directory and records the path in dialog.imagePath. On success it hides the
 * scroll view, shows the content, sizes cardImage to the bitmap's aspect ratio and loads the saved
 * file with noCacheOptions. A failed capture or an empty path shows a toast and dismisses the
 * dialog.
 */
package com.syvatro.live.control.xpet.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;

class XPetStoryCardImageTask implements Runnable {

    final XPetStoryCardCoverListener listener;

    XPetStoryCardImageTask(XPetStoryCardCoverListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The task runs later from the view's queue, so a dialog dismissed in the meantime is
        // skipped; the dialog is reached through the cover listener and then its image listener.
        if (!listener.listener.dialog.isShowing()) return;
        Bitmap cardBitmap = XPetStoryCardShareDialog.captureScrollView(listener.listener.dialog.scrollView,true);
        if (cardBitmap == null) {
            ToastUtils.showToastWithDefaultOffset(listener.listener.dialog.getContext(), "生成图片失败", null, 0, 1);
            listener.listener.dialog.dismiss();
        } else {
            listener.listener.dialog.imagePath = FileUtils.saveBitmap(cardBitmap, CacheDirs.getPetDir(listener.listener.dialog.getContext()), "story.jpg");
            if (!TextUtils.isEmpty(listener.listener.dialog.imagePath)) {
                // 隐藏内容展示截图
                ScrollView scrollView = listener.listener.dialog.scrollView;
                // INVISIBLE keeps the scroll view's layout space, unlike GONE; the next call
                // reports the change to the GrowingIO agent.
                scrollView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(scrollView, View.INVISIBLE);
                listener.listener.dialog.showContent();
                // For a 1080x1920 snapshot the ratio is 0.5625; the 1f keeps this from being
                // integer division, which would give 0.
                listener.listener.dialog.cardImage.setWidthDHeight(cardBitmap.getWidth()*1f/cardBitmap.getHeight());
                cardBitmap.recycle();
                GlideLoader.fromContext(listener.listener.dialog.getContext()).display(listener.listener.dialog.imagePath,listener.listener.dialog.cardImage,GlideLoader.noCacheOptions);
            } else {
                ToastUtils.showToastWithDefaultOffset(listener.listener.dialog.getContext(), "保存图片失败", null, 0, 1);
                listener.listener.dialog.dismiss();
            }
        }
    }
}
