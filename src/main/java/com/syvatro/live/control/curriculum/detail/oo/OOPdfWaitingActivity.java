/*
 * Waits for a teach plan PDF to become available by polling for its URL. initData sends the
 * request with a PdfStatusCallback; when that callback gets no URL or an error, it posts message
 * 103 to WaitingHandler three seconds later, whose handler calls initData again, and the loop
 * repeats until a URL arrives. onDestroy breaks the loop by disposing the callback, removing
 * pending messages and clearing the handler field, which the callback checks before scheduling.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.request.curriculum.oo.TeachPlanParams;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class OOPdfWaitingActivity extends CommonActivity {

    String title;
    String teachPlanId;
    private ApiSubscriber pollCallback;
    /**
     * Package-private because PdfStatusCallback schedules polls through it; null after onDestroy.
     */
    WaitingHandler waitingHandler;

    public static void start(Context context, String title, String teachPlanId) {
        Intent intent = new Intent(context, OOPdfWaitingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("teachPlanId", teachPlanId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oo_pdf_waiting_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        teachPlanId = intent.getStringExtra("teachPlanId");
        waitingHandler = new WaitingHandler(this);
    }

    @Override
    public String getLogTag() {
        return "OOPdfWaitingActivity";
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);

        View placeHolder = findViewById(R.id.reserve_layout_place_holder);
        placeHolder.getLayoutParams().height = top > 0 ? top : ScreenUtil.getStatusBarHeight(this);
        placeHolder.requestLayout();
    }

    @Override
    public void initializeViews() {
        LImageRImageTitle titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        // The back arrow just finishes; no result is returned.
        titleBar.getLeftImageView().setOnClickListener(v -> finish());
    }

    @Override
    public void setViewListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Teardown follows the poll loop in order: the pending request, then any queued poll
        // message, then the handler field the callback checks.
        ApiClient.dispose(pollCallback);
        if (waitingHandler != null) {
            // 103: message that triggers the next poll
            waitingHandler.removeMessages(103);
            // With the field null, a late PdfStatusCallback result schedules nothing.
            waitingHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Static with a weak reference, so a queued message does not keep a finished activity
     * reachable.
     */
    static class WaitingHandler extends Handler {
        private WeakReference<OOPdfWaitingActivity> activityRef;

        public WaitingHandler(OOPdfWaitingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Polls again only for message 103 while the activity is still alive and not
            // finishing; anything else goes to the default handling.
            if (msg.what == 103 && activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
                activityRef.get().initData();
            } else {
                super.handleMessage(msg);
            }
        }
    }

    public void initData() {
        // Disposes the previous poll's callback so only one poll callback is held at a time.
        ApiClient.dispose(pollCallback);
        // teachPlanId must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException on null or non-numeric text.
        Observable observable = ApiClient.getInstance().getApiService().classApi().getTeachPlanPdfUrl(new TeachPlanParams(Integer.valueOf(teachPlanId)));
        pollCallback = new PdfStatusCallback(this);
        ApiClient.subscribe(observable, pollCallback);
        addRetrofitSubscriber(pollCallback);
    }
}
