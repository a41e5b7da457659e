/*
 * Presents a bottom sheet for picking a city and reports the choice through getSelectedCity once
 * it is dismissed. The constructor's city fills all three city fields. List taps only move
 * pendingCity, the confirm button copies it into selectedCity, and the close button puts the
 * starting city back. showCityChooseDialog builds and shows the dialog with the caller's dismiss
 * listener wrapped, so that listener is where the result is read. Province data comes from
 * CityHelper's cache when present, and from a network request otherwise.
 */
package com.synolor.common.biz.user.view.city;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.R;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.login.CityHelper;
import com.synolor.common.util.DetachDialogDismissListener;

import lib.module.core.ext.base.ui.city.CityChooseAdapter;

import java.util.List;

/*************************************************
 * 公共的选择城市组件
 *************************************************/

public class CommonCityChooseDialog extends Dialog {
    /**
     * Created in setupViews; it receives the province list either at once or when the request
     * succeeds.
     */
    private CityChooseAdapter adapter;
    /**
     * Value handed back to the caller. It only changes on confirm or close, so a back-key dismiss
     * leaves the constructor's city in place.
     */
    private ChooseCourseCity selectedCity;
    private ChooseCourseCity initialCity;
    /**
     * Latest city tapped in the list, not yet confirmed. It starts as the initial city, so
     * confirming without a tap keeps that city.
     */
    private ChooseCourseCity pendingCity;

    public CommonCityChooseDialog(Context context, ChooseCourseCity chooseCourseCity) {
        super(context, R.style.dialog_common_grade_select);
        this.selectedCity = chooseCourseCity;
        this.initialCity = chooseCourseCity;
        this.pendingCity = chooseCourseCity;
    }

    public static void showCityChooseDialog(Context context, ChooseCourseCity chooseCourseCity, DialogInterface.OnDismissListener onDismissListener) {
        CommonCityChooseDialog dialog = new CommonCityChooseDialog(context, chooseCourseCity);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(onDismissListener));
        dialog.show();
    }

    private void setupViews() {
        // Closing discards any tap by restoring the city the dialog opened with.
        findViewById(R.id.right_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCity = initialCity;
                dismiss();
            }
        });
        // Confirming commits the last tapped city; dismiss then triggers the listener set in
        // showCityChooseDialog.
        findViewById(R.id.mOkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCity = pendingCity;
                dismiss();
            }
        });

        TextView tvMsg = (TextView) findViewById(R.id.title_tv);
        tvMsg.setText("选择城市");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the starting city's id as a string to mark it, or null when the dialog
        // opened with no city.
        recyclerView.setAdapter(adapter = new CityChooseAdapter(initialCity == null ? null : String.valueOf(initialCity.getCityId()), new CityChooseAdapter.OnCityChooseListener() {
            @Override
            public void onCityChoose(ChooseCourseCity chooseCourseCity) {
                // Every pick, whether or not it matches the starting city, is held in pendingCity
                // until confirm.
                if (initialCity != null && chooseCourseCity != null && initialCity.getCityId() == chooseCourseCity.getCityId()) {
                    pendingCity = chooseCourseCity;
                } else {
                    pendingCity = chooseCourseCity;
                }
            }
        }));

        // Cached provinces are shown at once. Otherwise they are fetched, and on failure the list
        // stays empty with no retry.
        if (!CityHelper.getInstance().hasProvinceData()) {
            CityHelper.getInstance().getCityFromHttps(new BaseNewSubscriber<List<ChooseCourseProvince>>() {
                @Override
                public void onNewSuccess(List<ChooseCourseProvince> resObj) {
                    if (adapter != null) {
                        adapter.setProvinceList(resObj);
                    }
                }
                @Override
                public void onNewFailed(int reqRetVal, String msg, List<ChooseCourseProvince> resObj, boolean isHandledByBase) {
                }
            });
        } else {
            if (adapter != null) {
                adapter.setProvinceList(CityHelper.getInstance().getChooseProvinceList());
            }
        }

    }

    public ChooseCourseCity getSelectedCity(){
        return selectedCity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before setupViews, since every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.common_dialog_city_choose);
        // Outside taps can't dismiss the dialog. The window is then pinned full-width to the
        // bottom, with its height following the content.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = (Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        setupViews();
    }
}
