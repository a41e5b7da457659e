/*
 * Turns the user's camera-or-gallery choice into an RxBus event. This way the selection view needs
 * no reference to whatever opens the camera or gallery.
 */
package io.agora.extension.impl.blackboard

import com.synolor.framework.bus.RxBus

/**
 * @desc  选择相机或照片监听器
 */
class BlackBoardImageTypeSelectListener : BlackBoardSelectImageView.ImageTypeSelectListener {

    override fun onImageTypeSelect(isCamera: Boolean) {
        if (isCamera) {
            RxBus.getInstance().post(BlackBoardEvents.StartCameraEvent())
        } else {
            RxBus.getInstance().post(BlackBoardEvents.StartGalleryEvent())
        }
    }
}
