package com.synolor.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.synolor.framework.bus.RxBus;
import com.synolor.framework.network.OkHttpBuilder;
import com.synolor.framework.network.RetrofitBuilder;
import com.synolor.framework.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        Disposable d = RxBus.getInstance().toObservable(Integer.class).subscribe(received::add);
        RxBus.getInstance().post("not an int");
        RxBus.getInstance().post(7);
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        RxBus.getInstance().post(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(7, (int) received.get(0));
    }

    @Test
    public void retrofitTakesTheLastBaseUrlSetBeforeBuild() {
        RetrofitBuilder builder = new RetrofitBuilder("http://first.test/", new OkHttpBuilder().build());
        builder.setBaseUrl("http://second.test/api/");
        Retrofit retrofit = builder.build();
        assertEquals("http://second.test/api/", retrofit.baseUrl().toString());
    }

    @Test
    public void anEmptyFileReadsAsNoBytes() throws Exception {
        File empty = File.createTempFile("empty", ".bin");
        FutureTask<byte[]> read = new FutureTask<>(() -> FileUtils.readFileBytes(Uri.fromFile(empty)));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertEquals(0, read.get(10, TimeUnit.SECONDS).length);
    }
}
