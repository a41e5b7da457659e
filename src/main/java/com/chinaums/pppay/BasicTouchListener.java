package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives touch feedback by swapping backgrounds. Returning false lets clicks still fire.
 */
final class BasicTouchListener implements View.OnTouchListener
{
  final BasicActivity.TouchHandler listener;
  
  BasicTouchListener(BasicActivity.TouchHandler touchhandler)
  {
    listener = touchhandler;
  }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    default: 
      return false;
    // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Other actions leave the background
    // unchanged.
    case 0: 
      paramView.setBackgroundResource(DrawableIds.bg_shadow_blur);
      return false;
    case 1: 
      paramView.setBackgroundResource(DrawableIds.bg_shadow_white);
      return false;
    }
  }
}
