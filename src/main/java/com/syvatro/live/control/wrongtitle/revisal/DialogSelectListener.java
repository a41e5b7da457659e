/*
 * Writes the switch's choice back into the dialog: id "2" sets revised to true, and any other id,
 * including null, sets it false.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.syvatro.live.control.learningtree.view.ScrollSwithView;

class DialogSelectListener
    implements ScrollSwithView.SelectListener
  {
    final SelectRevisedDialog dialog;

    DialogSelectListener(SelectRevisedDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public void onSelect(String id)
    {
      this.dialog.revised = "2".equals(id);
    }
  }
