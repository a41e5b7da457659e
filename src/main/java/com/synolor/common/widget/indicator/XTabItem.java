/*
 * Holds tab settings declared in XML: the text, icon and layout resource are read once in the
 * constructor into public final fields.
 */
package com.synolor.common.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.synolor.common.AttrsRes;

/**
 * XTabLayout中的item
 */
public class XTabItem extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public XTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrsRes.XTabItem, 0, 0);
        text = a.getText(AttrsRes.XTabItem_android_text);
        icon = a.getDrawable(AttrsRes.XTabItem_android_icon);
        // The value is 0 when android:layout is absent, and 0 is never a valid resource ID.
        layoutResId = a.getResourceId(AttrsRes.XTabItem_android_layout, 0);
        a.recycle();
    }
}
