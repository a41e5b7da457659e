/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given view or for
 * whichever view has focus in an activity.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
	
	public static boolean hideSoftInput(Context context, View view) {
		boolean result = false;
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A view that is not attached to a window has no token; the method then returns false
			// without asking the input manager.
			if (view.getWindowToken() != null) {
				result = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		return result;
	}
 
	public static boolean showSoftInput2(Context context, View view) {
		boolean result = false;
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			result = imm.showSoftInput(view, 0);
		}
		return result;
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideSoftInput(Activity activity){
		if (activity == null)return;
		InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens when no view in the activity has focus, or when the focused view has no
		// window token.
		if (activity.getCurrentFocus() != null){
			IBinder binder = activity.getCurrentFocus().getWindowToken();
			if (binder != null){
				inputMgr.hideSoftInputFromWindow(binder, 0);
			}
		}
	}
}
