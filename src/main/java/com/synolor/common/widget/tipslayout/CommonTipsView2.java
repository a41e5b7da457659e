/*
 * Inflates a tips layout made of an image, two lines of text and a button, and lets callers fill
 * or hide each part through setData. Every constructor runs initView, which inflates the layout
 * into this frame and caches the four child views in public fields. setData then shows each child
 * only when its argument is non-null or non-empty, so one call fully resets the view's state.
 */
package com.synolor.common.widget.tipslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.R;

/**
 * 带图片的提示文字{以及按钮}layout(两行文字)；
 *
 */
public class CommonTipsView2 extends FrameLayout{

    public ImageView imageView;
    public TextView textView;
    public TextView subTextView;
    public SuperTextView buttonView;

    public CommonTipsView2(Context context) {
        super(context);
        initView(context, null, 0);
    }
    
    /**
     * Must run before any getter, hideBtn or setData, because the fields stay null until the
     * layout is inflated here; every constructor calls it once.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated children directly to the frame, which is
        // what lets the findViewById calls below resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_image_text_text_tips2, this);        

        imageView = (ImageView) findViewById(R.id.tips_image);
        textView = (TextView) findViewById(R.id.tips_text0);
        subTextView = (TextView) findViewById(R.id.tips_text1);
        buttonView = (SuperTextView) findViewById(R.id.stv_btn);

        // attrs is null when the view is built from code through the one-argument constructor, so
        // the styled-attribute lookup is skipped in that case.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.CommonTipsView, defStyleAttr, 0);
            typedArray.recycle();
        }
        // Setting the background after inflation makes this selector drawable take effect over
        // whatever background the layout gives the button.
        buttonView.setBackground(getResources().getDrawable(R.drawable.common_sel_btn));
    }

    /**
     * 返回文本按钮
     */
    public TextView getButtonTextView()
    {
        // SuperTextView is returned as a plain TextView, so callers can set text and listeners
        // without depending on that library type.
        return buttonView;
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    public void hideBtn(){
        // INVISIBLE, not GONE, keeps the button's space in the layout so the rest of the content
        // does not shift.
        buttonView.setVisibility(View.INVISIBLE);
    }

    public void setData( Integer imageResId,
                        String text0,
                        String text1,
                        String textButton) {

        // A null resource id collapses the image entirely. For example, setData(null, "No data",
        // "", "Retry") hides the image and the second line but shows the first line and the
        // button.
        if (imageResId == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        }

        if (TextUtils.isEmpty(text0)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text0);
        }

        if (TextUtils.isEmpty(text1)) {
            subTextView.setVisibility(View.GONE);
        } else {
            subTextView.setVisibility(View.VISIBLE);
            subTextView.setText(text1);
        }

        // The button is hidden with INVISIBLE rather than GONE, so an empty label still reserves
        // its space, matching hideBtn.
        if (TextUtils.isEmpty(textButton)) {
            buttonView.setVisibility(View.INVISIBLE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(textButton);
        }
    }


    public void setData(Integer imageResId,
                         String text0,
                         String textButton) {
        // Passing null for the second line always hides subTextView in this two-text variant.
        setData(imageResId, text0, null, textButton);
    }


    public CommonTipsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CommonTipsView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonTipsView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }
}
