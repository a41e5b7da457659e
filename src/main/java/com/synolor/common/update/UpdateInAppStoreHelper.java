/*
 * Prompts the user to update the app. It first asks DialogUtil whether a dialog may be shown at
 * all. A context that is not a FragmentActivity gets the message as a toast instead. Otherwise it
 * shows a two-button dialog whose positive button opens the download page through an app chooser.
 * The one-argument overload supplies a default out-of-date message.
 */
package com.synolor.common.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.synolor.common.base.dialog.common.CommonDialog;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.DialogUtil;

import org.jetbrains.annotations.Nullable;

public class UpdateInAppStoreHelper{

    public static void showDialog(final Context context){
        String tips = "您当前的版本过低，请更新至最新版本";
        showDialog(context,tips);
    }

    public static void showDialog(final Context context,String tips){

        // Returns silently when DialogUtil refuses, so neither a toast nor a dialog appears.
        if (!DialogUtil.canShowDialog(context)) {
            return;
        }
        // showDialog needs a FragmentManager, which here only a FragmentActivity provides.
        if (!(context instanceof FragmentActivity)){
            XToast.show(context,tips, null, 1, 1);
            return;
        }
        FragmentActivity activity= (FragmentActivity) context;

        new CommonDialog.Builder(context)
                .setMessage(tips)
                .setPositiveButton("更新")
                .setNegativeButton("取消")
                .setButtonCallback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(@Nullable DialogInterface dialog) {
                        // Wrapping the VIEW intent in a chooser makes the system ask which app
                        // should open the page instead of silently using a default.
                        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.syvatro.live")),"请选择浏览器");
                        context.startActivity(intent);
                    }
                })
                .showDialog(activity.getSupportFragmentManager(), "UpdateInAppStoreHelper");
    }
}
