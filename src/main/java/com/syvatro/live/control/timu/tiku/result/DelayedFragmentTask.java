/*
 * Runnable that captures a tag and string values together with the score bridge, and when run
 * later forwards them to a method of the bridge's fragment, read from the owner at run time.
 */
package com.syvatro.live.control.timu.tiku.result;

// 仅在fragment仍可用时执行延迟调用
class DelayedFragmentTask implements Runnable {
    final TenTimuTikuClassScoreFragment.ScoreJsBridge owner;
    final String tag;
    /**
     * Passed through as the same array reference that was given to the constructor.
     */
    final String[] values;

    DelayedFragmentTask(TenTimuTikuClassScoreFragment.ScoreJsBridge scoreJsBridge, String str, String[] strArr) {
        owner = scoreJsBridge;
        tag = str;
        values = strArr;
    }

    @Override
    public void run() {
        if (!owner.fragment.isActive()) {
            return;
        }
        TenTimuTikuClassScoreFragment.access$3200(owner.fragment, tag, values);
    }
}
