/*
 * A scrolling web view that clips its drawing to a rounded rectangle with a separate radius for
 * each corner. Construction reads the four radii from XML into the cornerRadii array, configures
 * JavaScript and other settings, swallows long presses and installs a chrome client that shows
 * page alerts as native dialogs. onMeasure caches the view size. onDraw builds the rounded path
 * from that size and the current scroll offset, clips to it, and lets the web view draw inside.
 * VdsAgent is notified of the dialog, its click, page progress and the chrome client.
 */
package com.syvatro.live.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.widget.webView.ScrollWebView;
import com.syvatro.live.R;

public class RoundCornerWebView extends ScrollWebView {
    private float topLeftRadius=0;
    private float topRightRadius=0;
    private float bottomLeftRadius=0;
    private float bottomRightRadius=0;
    /**
     * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; filled by setCornerRadii.
     */
    private float[] cornerRadii = {0, 0, 0, 0, 0, 0, 0, 0};
    private int viewWidth;
    private int viewHeight;
    private int scrollX;
    private int scrollY;
    private Paint clearPaint;
    private Paint layerPaint;

    public RoundCornerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RoundCornerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
        // Styleable index 0 is read as bottom-left, 1 as bottom-right, 2 as top-left and 3 as
        // top-right. A missing attribute falls back to 15, which getDimension returns as given, in
        // pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cornersWebView);
        topLeftRadius = a.getDimension(2, 15);
        topRightRadius = a.getDimension(3, 15);
        bottomLeftRadius = a.getDimension(0, 15);
        bottomRightRadius = a.getDimension(1, 15);
        // Arguments follow the clockwise order of setCornerRadii, so bottom-right comes before
        // bottom-left.
        setCornerRadii(topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // 0：始终允许混合内容
            settings.setMixedContentMode(0);
        }

        // Returning true consumes every long press, so the web view's own long-press handling does
        // not run.
        setOnLongClickListener(view -> true);

        WebChromeClient webChromeClient = new WebChromeClient(){

            // Shows the page's alert text in a native dialog and returns true so the engine does
            // not show its own. The dialog cannot be cancelled by back or outside taps, so only OK
            // reaches result.confirm and lets the page continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RoundCornerWebView.this.getContext());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener(){
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog=builder.create();
                dialog.show();
                VdsAgent.showDialog(dialog);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Brackets the default progress handling with VdsAgent start and end callbacks.
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };

        setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(this,webChromeClient);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which sizes the clip path from these values.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setCornerRadii(float topLeftRadius,float topRightRadius,float bottomRightRadius,float bottomLeftRadius) {
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;

        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;

        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;

        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;
    }
    @Override
    public void onDraw(Canvas canvas){
        // View scrolling translates the canvas, so the clip rectangle is shifted by the scroll
        // offset to stay over the visible area: scrolled to y 500 in a 1080 × 800 view, it spans
        // 0,500 to 1080,1300.
        scrollX = getScrollX();
        scrollY = getScrollY();
        Path path = new Path();
        RectF rect = new RectF(scrollX,scrollY,scrollX+viewWidth,scrollY+viewHeight);
        path.addRoundRect(rect,cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw keeps the page content inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
