/*
 * Full-screen dialog anchored at the bottom, holding a two-option switch: not mastered (code 1)
 * and mastered (code 2). The pick is kept in the package-visible revised flag. onCreate sets the
 * content, finds the views, wires the listeners and then fills the switch with the current value
 * preselected.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.network.bean.reponse.learningtree.CodeName;
import com.synolor.common.util.StatusBarUtil;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.learningtree.view.ScrollSwithView;

import java.util.ArrayList;

public class SelectRevisedDialog extends Dialog {
  private ScrollSwithView scrollSwitch;
  /**
   * True when the mastered option is chosen. It defaults to false, so the switch opens on not
   * mastered unless revised is set before onCreate.
   */
  boolean revised;
  
  private TextView confirmText;
  private TextView cancelText;
  private LinearLayout rootLayout;
  // Confirm, cancel and the area around the content all close the dialog; the pick is already in
  // revised.
  private DebouncedClickListener listener = new DebouncedClickListener() {
    @Override
    public void onDebouncedClick(View v) {
      dismiss();
    }
  };
  
  private void bindListeners() {
    rootLayout.setOnClickListener(listener);
    cancelText.setOnClickListener(listener);
    confirmText.setOnClickListener(listener);
    // Each selection goes through DialogSelectListener, which updates revised at once; confirm
    // does nothing more than dismiss.
    scrollSwitch.setOnSelectListener(new DialogSelectListener(this));
  }
  
  private void initViews() {
    rootLayout = findViewById(R.id.root_layout);
    scrollSwitch = findViewById(R.id.choice_view);
    cancelText = findViewById(R.id.cancel);
    confirmText = findViewById(R.id.sure);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_revised);
    Window window = getWindow();
    StatusBarUtil.setStatusBarDarkIcon(window, true);
    // Both sizes are MATCH_PARENT so the window covers the screen and rootLayout
    // receives taps around the content.
    window.setGravity(Gravity.BOTTOM);
    setCanceledOnTouchOutside(true);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(layoutParams);
    // initViews must come after setContentView because it looks the views up in that layout, and
    // bindListeners and loadOptions both use those views.
    initViews();
    bindListeners();
    loadOptions();
  }
  
  private void loadOptions() {
    ArrayList<CodeName> options = new ArrayList<>();
    CodeName unmastered = new CodeName("1", "未掌握");
    CodeName mastered = new CodeName("2", "已掌握");
    options.add(unmastered);
    options.add(mastered);
    // Index 1 is the mastered entry, so revised true preselects it; revised false gives index 0,
    // not mastered.
    scrollSwitch.setItems(options, revised ? 1 : 0);
  }

  protected SelectRevisedDialog(Context context) {
    super(context);
  }
}
