/*
 * Opens the host's text input when a judgment question's blank is tapped. The blank is cleared
 * into an 18 dip editing look and disabled. The input layout is then shown with listeners for
 * typed text, the confirmed result and keyboard height.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

class BlankClickListener extends DebouncedClickListener {
    final FinalExamTimuFragment fragment;

    BlankClickListener(FinalExamTimuFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDebouncedClick(View v) {
        InputLayoutHost host = (InputLayoutHost) fragment.getActivity();
        // Without an attached activity the tap changes nothing.
        if (host == null) {
            return;
        }
        ImageView iv = v.findViewById(R.id.feeb_edit_image);
        TextView tv = v.findViewById(R.id.feeb_blank);
        iv.setVisibility(View.GONE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tv.setHint(null);
        tv.setText(null);
        // Disabling the blank makes it ignore further taps until InputResultCallback enables it
        // again.
        v.setEnabled(false);
        host.showInputLayout("", new InputTextListener(this, tv), new InputResultCallback(this, iv, tv, v), new KeyboardHeightListener(this));
    }
}
