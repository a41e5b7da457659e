/*
 * Tests the time-left label and progress bar of ListControlView. Given a MediaInfo duration and a
 * playback position, the label shows the duration minus the position as mm:ss, and the bar takes
 * the duration as its max and the position as its progress. Without a duration a position changes
 * nothing, and reset hides the label until new media info arrives.
 */
package com.xiao.lib_alivideoview.business.studious.childview.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.MediaInfo;
import com.xiao.lib_alivideoview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list video's overlay counts the remaining time down and moves its progress bar as the video plays. */
@RunWith(RobolectricTestRunner.class)
public class ListControlViewTest {

    /**
     * Builds a MediaInfo that carries only a duration in milliseconds, the one field these tests
     * set.
     */
    private static MediaInfo lasting(int durationMs) {
        MediaInfo info = new MediaInfo();
        info.setDuration(durationMs);
        return info;
    }

    @Test
    public void showsTheTimeLeftAndTheProgressOfThePlayingVideo() {
        ListControlView view = new ListControlView(RuntimeEnvironment.getApplication());
        view.setMediaInfo(lasting(125_000), null);

        view.setVideoPosition(20_000);

        // 125 000 − 20 000 = 105 000 ms, which is 105 s and shows as 01:45.
        assertEquals("01:45", ((TextView) view.findViewById(R.id.mTimeTv)).getText().toString());
        ProgressBar bar = view.findViewById(R.id.mListProgressBar);
        assertEquals(125_000, bar.getMax());
        assertEquals(20_000, bar.getProgress());
    }

    @Test
    public void positionsWithoutAKnownDurationAreIgnoredAndResetHidesTheTimeUntilTheNextVideo() {
        ListControlView view = new ListControlView(RuntimeEnvironment.getApplication());
        TextView time = view.findViewById(R.id.mTimeTv);
        ProgressBar bar = view.findViewById(R.id.mListProgressBar);

        view.setVideoPosition(5_000);
        // No media info has been set yet, so the position leaves the label's text empty.
        assertEquals("", time.getText().toString());

        view.setMediaInfo(lasting(60_000), null);
        view.setVideoPosition(15_000);
        view.reset();
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(0, bar.getProgress());

        // After reset, a position alone does not bring the label back.
        view.setVideoPosition(30_000);
        assertEquals(View.GONE, time.getVisibility());

        view.setMediaInfo(lasting(90_000), null);
        view.setVideoPosition(30_000);
        assertEquals(View.VISIBLE, time.getVisibility());
        // 90 000 − 30 000 = 60 000 ms, which shows as 01:00.
        assertEquals("01:00", time.getText().toString());
    }
}
