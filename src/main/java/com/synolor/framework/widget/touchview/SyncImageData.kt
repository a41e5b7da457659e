package com.synolor.framework.widget.touchview

data class SyncImageData(
    val action: Int,    //操作
    val centerXRatio: Float, //中点 x 比例
    val centerYRatio: Float, //中点 y 比例
    val scale: Float, //放大比例
    val angle: Float //旋转角度
) {
    companion object {
        /**
         * These codes pick how syncImage applies the data. Other codes apply nothing once earlier
         * sync data exists.
         */
        val ACTION_DRAG: Int = 1
        val ACTION_SCALE: Int = 2
        val ACTION_ROTATE: Int = 3
        val ACTION_RESET: Int = 4
    }
}
