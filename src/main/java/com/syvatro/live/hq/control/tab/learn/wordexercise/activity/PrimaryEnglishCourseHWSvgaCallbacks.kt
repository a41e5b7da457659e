package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.opensource.svgaplayer.SVGACallback

/**
 * 课后 HW 入口页的角色 SVGA 动画回调：循环播放，无需额外处理
 */
class CharacterSvgaCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}

/**
 * 课后 HW 入口页的光晕 SVGA 动画回调：循环播放，无需额外处理
 */
class HaloSvgaCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}

/**
 * 课后 HW 入口页的奖项 SVGA 动画回调：播放一次并停在最后一帧，无需额外处理
 */
class AwardSvgaCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}

/**
 * 课后 HW 完成页的 Well Done SVGA 动画回调：播放一次并停在最后一帧，无需额外处理
 */
class WellDoneSvgaCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
