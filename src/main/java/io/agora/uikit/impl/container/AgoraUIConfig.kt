/*
 * Singleton of layout settings for the UI container: compile-time constants plus mutable fields,
 * such as the screen-size flag and per-class video sizes, that other code may overwrite at
 * runtime.
 */
package io.agora.uikit.impl.container

object AgoraUIConfig {
    /**
     * Starts false; one shared value for all readers.
     */
    var isLargeScreen = false
    const val clickInterval: Long = 500

    const val videoOptionIconSizePercent = 0.14F
    /**
     * Float division: 9F / 16F gives 0.5625.
     */
    const val videoRatio1: Float = 9F / 16F
    /**
     * 3F / 4F gives 0.75.
     */
    const val videoRatio2 : Float = 3F / 4F
    const val videoPlaceHolderImgSizePercent = 0.5F
    const val videoOptionIconSizeMax = 54
    const val videoOptionIconSizeMaxWithLargeScreen = 36
    const val videoWidthMaxRatio = 0.312F
    const val chatHeightLargeScreenRatio = 0.7F
    const val carouselMaxItem = 7

    object OneToOneClass {
        var teacherVideoWidth = 600
    }

    object SmallClass {
        var teacherVideoWidth = 600
        var teacherVideoHeight = 336
        var studentVideoHeightLargeScreen = 336
        /**
         * A fraction, unlike the absolute var heights around it.
         */
        const val studentVideoHeightRationSmallScreen = 0.24F
        var studentVideoHeightSmallScreen = 261
        const val chatWidthMaxRatio = 0.2463F
    }

    object LargeClass {
        var teacherVideoWidth = 600
        var teacherVideoHeight = 336
        var studentVideoHeightLargeScreen = 336
        const val studentVideoHeightRationSmallScreen = 0.24F
        var studentVideoHeightSmallScreen = 261
    }
}
