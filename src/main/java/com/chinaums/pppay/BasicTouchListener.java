/*
 * Swaps a view's background between two shadow drawables as a finger presses and lifts, giving
 * press feedback. It returns false for every action, so the touch is not consumed and the view's
 * own click handling still runs.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class BasicTouchListener implements View.OnTouchListener
{
  final BasicActivity.TouchHandler listener;
  
  BasicTouchListener(BasicActivity.TouchHandler listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    default: 
      return false;
    // Other actions leave the background unchanged.
    case MotionEvent.ACTION_DOWN: 
      view.setBackgroundResource(DrawableIds.bg_shadow_blur);
      return false;
    case MotionEvent.ACTION_UP: 
      view.setBackgroundResource(DrawableIds.bg_shadow_white);
      return false;
    }
  }
}
