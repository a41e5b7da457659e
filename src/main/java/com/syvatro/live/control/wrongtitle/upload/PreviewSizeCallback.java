/*
 * Reacts to camera fragment state for the camera screen. shouldRotateControls switches between
 * portrait and landscape layouts, and onPreviewSizeSelected sizes the preview, positions the
 * panels and attaches the tap-to-focus listener. The preview size it stores on the activity is
 * read later by PreviewTouchListener. The camera and flash callbacks do nothing.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

class PreviewSizeCallback implements com.github.florent37.camerafragment.listeners.CameraFragmentStateListener {
    final WrongTitleCameraActivity activity;

    PreviewSizeCallback(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shouldRotateControls(int size) {
        // Switch layouts only when the rotation crosses between portrait and landscape
        if (activity.isPortrait) {
            // The size value is a rotation in degrees. In portrait, 90 sets isPortrait to false
            // and runs switchToLandscape, while 0 or 180 returns. In landscape, 90 or 270 returns
            // and 0 or 180 switches back.
            if (size == 0 || size == 180) {
                return;
            }
            activity.isPortrait = false;
        } else {
            if (size == 90 || size == 270) {
                return;
            }
            activity.isPortrait = true;
        }
        if (activity.isPortrait) {
            activity.switchToPortrait();
        } else {
            activity.switchToLandscape();
        }
    }

    @Override
    public void onPreviewSizeSelected(int width, int height) {
        AppLog.info("WrongTitleCameraActivity", new StringBuilder().append("preview: ").append(width).append("  ").append(height).toString());

        final int previewWidth, previewHeight;
        // Uses the container size once it has been laid out; before that its width is 0 and the
        // screen size is used.
        if(activity.cameraContainer.getWidth() > 0){
            previewWidth = activity.cameraContainer.getWidth();
            previewHeight = activity.cameraContainer.getHeight();
        }else{
            previewWidth = ScreenUtils.getScreenWidth(activity);
            previewHeight = ScreenUtils.getScreenHeight(activity);
        }

        int contentWidth;
        int contentHeight;
        contentWidth = previewWidth;
        // The height follows the preview's aspect ratio at full width: a 1080-pixel-wide container
        // with a 1920x1080 preview gives 1080*1080/1920 = 607 after integer division.
        contentHeight = previewWidth * height /  width;
        // Stored for PreviewTouchListener, which passes these values to focusOnTouch.
        activity.previewWidth = contentWidth;
        activity.previewHeight = contentHeight;

        int region = activity.getResources().getDimensionPixelSize(R.dimen.camera_btn_region);

        // Each panel is shifted by half the button region, minus half its own height and one
        // divider thickness.
        activity.previewPanel.setTranslationY(region / 2
                - activity.getResources().getDimensionPixelSize(R.dimen.camera_bar_height) / 2
                - activity.getResources().getDimensionPixelSize(R.dimen.divider_thickness));

        activity.resultPanel.setTranslationY(region / 2
                - activity.getResources().getDimensionPixelSize(R.dimen.bottom_button_size) / 2
                - activity.getResources().getDimensionPixelSize(R.dimen.divider_thickness));

        activity.updateCameraViews(true);
        // The focus touch listener is attached only here, after the preview dimensions it needs
        // have been stored.
        activity.cameraContainer.setOnTouchListener(new PreviewTouchListener(this));
    }

    @Override
    public void onCurrentCameraBack() {
    }

    @Override
    public void onCurrentCameraFront() {
    }

    @Override
    public void onFlashAuto() {
    }

    @Override
    public void onFlashOff() {
    }

    @Override
    public void onFlashOn() {
    }
}
