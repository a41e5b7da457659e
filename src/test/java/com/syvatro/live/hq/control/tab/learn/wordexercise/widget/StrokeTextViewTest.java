/*
 * Checks that StrokeTextView draws its text in two passes, first an outline in the stroke colour
 * at the stroke width and then a fill in the text colour, and that the view's paint ends
 * unstroked. A recording Canvas turns each text-drawing call into a note of the view paint's
 * style, width and colour at that moment, so the notes keep the draw order.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The word-exercise outline text draws its text twice: a stroked outline, then the normal fill on top. */
@RunWith(RobolectricTestRunner.class)
public class StrokeTextViewTest {

    /**
     * Notes the view's own text paint each time text is drawn (read from the view, as Robolectric's
     * legacy graphics do not carry it over to the copy the layout draws with).
     */
    private static final class TextPasses extends Canvas {
        final List<String> passes = new ArrayList<>();
        final List<Integer> colours = new ArrayList<>();
        private final Paint viewPaint;

        TextPasses(StrokeTextView view) {
            // A real bitmap backs the canvas so the Canvas constructor has a target; 300 by 80
            // matches the limits that wordView measures against.
            super(Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888));
            viewPaint = view.getPaint();
        }

        private void note(Paint ignored) {
            // Joins the Paint.Style name and the float width, so a 3f stroke reads "STROKE 3.0"
            // and an unstroked fill reads "FILL 0.0", the forms the assertions compare.
            passes.add(viewPaint.getStyle() + " " + viewPaint.getStrokeWidth());
            colours.add(viewPaint.getColor());
        }

        /**
         * Each drawText and drawTextRun overload is overridden, so whichever one the layout uses
         * records a pass and nothing is painted.
         */
        @Override public void drawText(char[] text, int index, int count, float x, float y, Paint paint) { note(paint); }
        @Override public void drawText(String text, float x, float y, Paint paint) { note(paint); }
        @Override public void drawText(String text, int start, int end, float x, float y, Paint paint) { note(paint); }
        @Override public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) { note(paint); }
        @Override public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
                float x, float y, boolean isRtl, Paint paint) { note(paint); }
        @Override public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                float x, float y, boolean isRtl, Paint paint) { note(paint); }
    }

    private static StrokeTextView wordView() {
        StrokeTextView view = new StrokeTextView(RuntimeEnvironment.getApplication());
        view.setText("apple");
        view.setTextColor(0xFF112233);
        view.setStrokeColor(0xFFFF0000);
        view.setStrokeWidth(3f);
        // AT_MOST specs let the view take its wrapped size within 300 by 80, and layout then gives
        // it those bounds before draw is called.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Test
    public void theOutlineIsStrokedAtTheSetWidthAndColourAndTheFillIsNotWidened() {
        StrokeTextView view = wordView();
        TextPasses canvas = new TextPasses(view);
        view.draw(canvas);

        // Exactly two passes, in order: the outline first, then the fill drawn over it.
        assertEquals(2, canvas.passes.size());
        assertEquals("STROKE 3.0", canvas.passes.get(0));
        assertEquals(0xFFFF0000, (int) canvas.colours.get(0));
        assertEquals("FILL 0.0", canvas.passes.get(1));
        assertEquals(0xFF112233, (int) canvas.colours.get(1));
        // The stroke width must be back to 0 after drawing, so the outline's width is not left on
        // the paint that the fill and later draws use.
        assertEquals(0f, view.getPaint().getStrokeWidth(), 0f);
    }
}
