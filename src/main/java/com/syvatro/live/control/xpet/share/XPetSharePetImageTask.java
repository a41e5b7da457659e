/*
 * Turns the laid-out pet card into a saved image. It captures the dialog's scroll view as a
 * bitmap, writes it as pet.jpg in the pet cache directory and stores the path in dialog.imagePath.
 * It then sizes cardImage to the bitmap's ratio and loads the file into it. A failed capture or
 * save shows a toast and dismisses the dialog.
 */
package com.syvatro.live.control.xpet.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;

class XPetSharePetImageTask implements Runnable {

    final XPetSharePetImageListener listener;

    XPetSharePetImageTask(XPetSharePetImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The task runs later from the view's queue, so the dialog may have been dismissed in
        // between.
        if (!listener.dialog.isShowing()) return;
        Bitmap cardBitmap = XPetShareDialog.captureScrollView(listener.dialog.scrollView,true);
        if (cardBitmap == null) {
            ToastUtils.showToastWithDefaultOffset(listener.dialog.getContext(), "生成图片失败", null, 0, 1);
            listener.dialog.dismiss();
            return;
        }
        // An empty path counts as a failed save; the fixed file name means each run writes the
        // same file, and the load below uses noCacheOptions.
        listener.dialog.imagePath = FileUtils.saveBitmap(cardBitmap, CacheDirs.getPetDir(listener.dialog.getContext()), "pet.jpg");
        if (TextUtils.isEmpty(listener.dialog.imagePath)) {
            ToastUtils.showToastWithDefaultOffset(listener.dialog.getContext(), "保存图片失败", null, 0, 1);
            listener.dialog.dismiss();
            return;
        }
        listener.dialog.showContent();
        // The 1f forces float division: a 1080x1920 bitmap gives 0.5625, where integer division
        // would give 0.
        listener.dialog.cardImage.setWidthDHeight(cardBitmap.getWidth()*1f/cardBitmap.getHeight());
        cardBitmap.recycle();
        GlideLoader.fromContext(listener.dialog.getContext()).display(listener.dialog.imagePath,listener.dialog.cardImage,GlideLoader.noCacheOptions);
    }
}
