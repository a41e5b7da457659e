/*
 * Marker event types for a camera request, a gallery request, and a taken image's file path.
 */
package io.agora.extension.impl.blackboard

class BlackBoardEvents {

    class StartCameraEvent

    class StartGalleryEvent

    class TakeImageSuccessEvent(val filePath: String)
}
