/*
 * Tests framework pieces under Robolectric: RxBus's type filter and dispose, RetrofitBuilder's
 * base URL, FileUtils reading empty and split content, distinct download folders, and a
 * SyncImageView drag sync arriving during a zoom. RxBus is one shared instance; tests relying on
 * the main looper idle it before asserting.
 */
package com.synolor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.synolor.framework.bus.RxBus;
import com.synolor.framework.network.OkHttpBuilder;
import com.synolor.framework.network.RetrofitBuilder;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.widget.touchview.SyncImageData;
import com.synolor.framework.widget.touchview.SyncImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void rxBusDeliversOnlyTheSubscribedTypeOnTheMainThread() {
        List<Integer> received = new ArrayList<>();
        // Subscribes for Integer only, so the String posted next is filtered out by type and never
        // reaches the list.
        Disposable d = RxBus.getInstance().toObservable(Integer.class).subscribe(received::add);
        RxBus.getInstance().post("not an int");
        RxBus.getInstance().post(7);
        // Runs deliveries posted to the main looper; without it the list could still be empty when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        // Posted after dispose: if it arrived, the size check below would read 2, not 1.
        RxBus.getInstance().post(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(7, (int) received.get(0));
    }

    @Test
    public void retrofitTakesTheLastBaseUrlSetBeforeBuild() {
        // The constructor's URL is replaced by the setter below, and build must use the later
        // value.
        RetrofitBuilder builder = new RetrofitBuilder("http://first.test/", new OkHttpBuilder().build());
        builder.setBaseUrl("http://second.test/api/");
        Retrofit retrofit = builder.build();
        assertEquals("http://second.test/api/", retrofit.baseUrl().toString());
    }

    @Test
    public void anEmptyFileReadsAsNoBytes() throws Exception {
        File empty = File.createTempFile("empty", ".bin");
        // The read runs on a daemon thread awaited for at most 10 seconds, so a read that never
        // ends on zero bytes fails the test instead of hanging it.
        FutureTask<byte[]> read = new FutureTask<>(() -> FileUtils.readFileBytes(Uri.fromFile(empty)));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertEquals(0, read.get(10, TimeUnit.SECONDS).length);
    }

    @Test
    public void contentThatArrivesInPartsReadsWhole() {
        Uri uri = Uri.parse("content://files/report.txt");
        // SequenceInputStream serves "ab" and "cd" from separate streams, so one read returns at
        // most "ab"; getting "abcd" needs the reader to loop until end of stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new SequenceInputStream(
                new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("cd".getBytes())));
        assertEquals("abcd", new String(FileUtils.readUriBytes(RuntimeEnvironment.getApplication(), uri)));
    }

    @Test
    public void eachChapterAndLessonGetsItsOwnDownloadFolder() {
        // Chapter "1" with lesson 23 and chapter "12" with lesson 3 would both give "123" if
        // joined with nothing between them, so the paths must differ.
        assertNotEquals(StoragePathUtil.getDownloadFilePath(RuntimeEnvironment.getApplication(), "s1", "1", 23),
                StoragePathUtil.getDownloadFilePath(RuntimeEnvironment.getApplication(), "s1", "12", 3));
    }

    @Test
    public void aDragSyncStopsTheZoomAnimationBeforeIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SyncImageView view = new SyncImageView(activity);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        int scale = SyncImageData.Companion.getACTION_SCALE();
        // Zoom goes to 1, then a sync toward 3 starts; the drag after it carries 2 and must stop
        // that change, so after 100 ms the zoom is exactly 2 (delta 0), not heading toward 3.
        view.syncImage(new SyncImageData(scale, 0.5f, 0.5f, 1f, 0f));
        view.syncImage(new SyncImageData(scale, 0.5f, 0.5f, 3f, 0f));
        view.syncImage(new SyncImageData(SyncImageData.Companion.getACTION_DRAG(), 0.4f, 0.5f, 2f, 0f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2f, view.getCurrentZoom(), 0f);
    }
}
