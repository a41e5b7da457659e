/*
 * A bottom-anchored, full-width dialog that hosts a ShareViewLayout and records which channel the
 * user picks. When a channel is chosen, the callback stores the choice and dismisses the dialog,
 * so callers read getSelectedChannel and isSelectedInstall after dismissal, for example in a
 * dismiss listener. A value of -1 means the dialog closed without a choice, such as after a tap
 * outside it.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.synolor.common.R;

import java.util.ArrayList;

public class H5ShareDialog extends Dialog {

    /**
     * The type is passed through to ShareViewLayout unchanged; it defaults to 1 but is always
     * overwritten by the constructor.
     */
    public int shareType = 1;
    public String title, describe, iconUrl, clickUrl, base64ImageUrl;
    public int selectedChannel=-1;//选择的项
    public boolean selectedInstall=false;
    public ShareViewLayout shareLayout;
    public Activity activity;
    public ArrayList<Integer> shareWayList;

    /**
     * The constructor only stores the arguments; the layout receives them in onCreate, when the
     * dialog is first shown.
     */
    public H5ShareDialog(Activity activity, ArrayList<Integer> shareWayList, int type, String title, String describe, String iconUrl, String clickUrl, String base64ImageUrl, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        this.shareWayList = shareWayList;
        this.shareType = type;
        this.title = title;
        this.clickUrl = clickUrl;
        this.describe = describe;
        this.iconUrl = iconUrl;
        this.base64ImageUrl= base64ImageUrl;
    }
    public int getSelectedChannel() {
        return selectedChannel;
    }

    public boolean isSelectedInstall() {
        return selectedInstall;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);

        // The window attributes are set after setContentView so that the dialog spans the full
        // width, wraps its content height and sits at the bottom.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        shareLayout = (ShareViewLayout)findViewById(R.id.mShareLayout);
        // The dialog itself is passed along with the share data, so the layout can reach the
        // dialog it lives in.
        shareLayout.setShareViewData(activity,shareWayList,shareType, title, describe, iconUrl,
                clickUrl,base64ImageUrl, this);
        shareLayout.setChannelClickListenser(new ShareViewLayout.ShareChannelClickListener() {
            @Override
            public void channelChoose(int selectChannel, boolean isInstall) {
                // The choice is stored before dismiss() runs, so dismiss listeners already see the
                // selected channel.
                selectedChannel=selectChannel;
                selectedInstall=isInstall;
                dismiss();
            }
        });
    }
}
