/*
 * Each solid, stroke or corner setter rebuilds one shared GradientDrawable as the background, and
 * an image from a resource, bitmap or Glide URL load is stretched over the view in onDraw before
 * the text.
 */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for SuperTextView (com.coorchice.library, not served by any registry): a TextView whose
 * background is a rounded shape with a solid fill and a stroke. Only the members the app calls.
 */
public class SuperTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private float corner;
    private Drawable drawable;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSolid() {
        return solid;
    }

    public void setSolid(int solid) {
        this.solid = solid;
        updateShape();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateShape();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateShape();
    }

    public float getCorner() {
        return corner;
    }

    public void setCorner(float corner) {
        this.corner = corner;
        updateShape();
    }

    /** Shows the image over the whole view, under the text. */
    public void setDrawable(int resId) {
        setDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setDrawable(Bitmap bitmap) {
        setDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    /** Loads the image at url and shows it as with setDrawable; asBackground keeps it under the text. */
    public void setUrlImage(String url, boolean asBackground) {
        // This stub ignores asBackground and always draws the image over the whole view, unlike
        // SuperTextView, where false shows it as its positioned state drawable.
        Glide.with(this).load(url).into(new CustomViewTarget<SuperTextView, Drawable>(this) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    private void updateShape() {
        shape.setColor(solid);
        shape.setStroke(Math.round(strokeWidth), strokeColor);
        shape.setCornerRadius(corner);
        setBackground(shape);
    }
}
