/*
 * Row of five dots that animates a loading wave by cycling a fixed set of alpha levels across
 * them. index holds the current shift; startDotAnimation paints the dots and posts a DotsTicker,
 * which keeps moving index and reposting itself every 350 ms while running is true. Visibility
 * changes and detaching from the window start or stop that loop. useWhiteDots swaps every dot's
 * background.
 */
package com.synolor.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

public class LoadingDotsView extends FrameLayout {

  /**
   * One alpha per dot; the length of this array fixes the dot count and the range of index.
   */
  static final float[] ALPHA = new float[]{0.2f, 0.4f, 0.6f, 0.8f, 1.0f};

  private View[] dots = new View[ALPHA.length];

  /**
   * Package-private so that DotsTicker can step it; it stays within 0..ALPHA.length-1.
   */
  int index = 0;

  /**
   * DotsTicker checks this before each step, so clearing it ends the loop even when a post is
   * already queued.
   */
  boolean running = false;

  Runnable ticker = new DotsTicker(this);

  public LoadingDotsView(Context context) {
    this(context, null);
  }

  public LoadingDotsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public LoadingDotsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context, attrs, defStyleAttr);
  }

  private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(LayoutRes.dots_layout, this, true);
    dots[0] = findViewById(ViewIds.dot1);
    dots[1] = findViewById(ViewIds.dot2);
    dots[2] = findViewById(ViewIds.dot3);
    dots[3] = findViewById(ViewIds.dot4);
    dots[4] = findViewById(ViewIds.dot5);
    index = 0;
    updateAlphas();
  }

  private void startDotAnimation() {
    // Stopping first removes any queued ticker, so repeated starts never run two loops at once.
    stopDotAnimation();
    running = true;
    updateAlphas();
    postDelayed(ticker, 350);
  }

  private void stopDotAnimation() {
    running = false;
    removeCallbacks(ticker);
  }

  public void useWhiteDots() {
    dots[0].setBackgroundResource(DrawableIds.bg_loading_dot_white);
    dots[1].setBackgroundResource(DrawableIds.bg_loading_dot_white);
    dots[2].setBackgroundResource(DrawableIds.bg_loading_dot_white);
    dots[3].setBackgroundResource(DrawableIds.bg_loading_dot_white);
    dots[4].setBackgroundResource(DrawableIds.bg_loading_dot_white);
  }

  // Each dot takes the alpha shifted by the current animation step
  final void updateAlphas() {
    for (int i = 0; i < dots.length; i++) {
      // With index 1, dots 0..4 get 0.4, 0.6, 0.8, 1.0 and 0.2; the ticker lowers index, so the
      // brightest dot moves one place to the right on each step.
      dots[i].setAlpha(ALPHA[(index + i) % ALPHA.length]);
    }
  }

  @Override protected void onDetachedFromWindow() {
    stopDotAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Reads this view's own visibility flag, not changedView's, so a change on an ancestor
    // restarts the loop whenever this view itself is VISIBLE.
    if (getVisibility() == VISIBLE) {
      startDotAnimation();
    } else {
      stopDotAnimation();
    }
  }

  @Override public void setVisibility(int visibility) {

    // Returning early on an unchanged value keeps the running loop from being restarted and its
    // pending delay from being reset.
    if (getVisibility() == visibility) {
      return;
    }

    super.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(this, visibility);
    if (getVisibility() == VISIBLE) {
      startDotAnimation();
    } else {
      stopDotAnimation();
    }
  }

}
