/*
 * A RecyclerView whose height is capped by maxHeight, read from its layout attributes or set on
 * the public field; onMeasure swaps the parent's height constraint for an at-most limit when that
 * value is positive.
 */
package com.synolor.framework.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.R;

public class MaxHeightRecyclerView extends RecyclerView
{
    public int maxHeight;

    public final void loadStyleAttributes(final Context context, final AttributeSet attrs)
    {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current field value, 0 on construction, is the default, so an absent attribute
        // leaves the cap off; wrap_content or match_parent come back negative and also leave it
        // off.
        maxHeight = styledAttrs.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        styledAttrs.recycle();
    }

    /**
     * This constructor reads no attributes, so the cap stays off until maxHeight is assigned.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyleAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        loadStyleAttributes(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        if(maxHeight > 0){
            // The parent's spec is replaced, not combined: with maxHeight 300, ten 50-pixel rows
            // measure 300 and scroll, two rows measure 100.
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
