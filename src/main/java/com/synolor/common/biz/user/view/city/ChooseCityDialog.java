/*
 * Shows a bottom-anchored dialog in which the user picks one province and then one city from a
 * list the caller supplies. The selection lives in the checked flags of the province and city
 * objects passed in. Province clicks go through checkProvince, and the city list is rebuilt from
 * collectCheckedCities. City clicks rewrite the city flags. The close and OK buttons store a
 * RequestChangeCityReq in selectedCity and dismiss, so a dismiss listener can read the outcome
 * through getSelectedCity.
 */
package com.synolor.common.biz.user.view.city;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.R;
import com.synolor.common.network.bean.gf.OrgCity;
import com.synolor.common.network.bean.gf.OrgProvinceList;
import com.synolor.common.network.bean.gf.RequestChangeCityReq;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityDialog extends Dialog {
    public RecyclerView provinceRecyclerView;
    public ProvinceAdapter provinceAdapter;
    /**
     * Province list shared with the caller; its checked flags are changed in place, so the same
     * objects carry the selection after the dialog closes.
     */
    public List<OrgProvinceList> provinces;
    public RecyclerView cityRecyclerView;
    public CityAdapter cityAdapter;
    /**
     * Holds the same list reference as provinces, so flag changes show through both.
     */
    public List<OrgProvinceList> originalProvinces;
    /**
     * Result returned by getSelectedCity; it stays null until the close or OK button sets it.
     */
    public RequestChangeCityReq selectedCity;
    /**
     * Handed back as the result when the close button is pressed, so closing keeps the city the
     * dialog opened with.
     */
    public RequestChangeCityReq initialCity;

    public ChooseCityDialog(@NonNull Context context, List<OrgProvinceList> provinces, RequestChangeCityReq initialCity) {
        super(context, R.style.dialog_common_grade_select);
        this.provinces = provinces;
        this.originalProvinces = provinces;
        this.initialCity = initialCity;
    }

    /**
     * Builds and shows the dialog with the wrapped listener; the listener's dismiss callback is
     * the point where getSelectedCity holds the user's choice.
     */
    public static void showCityChooseDialog(Context context, List<OrgProvinceList> cityList, RequestChangeCityReq selectCity, DialogInterface.OnDismissListener listener) {
        ChooseCityDialog dialog = new ChooseCityDialog(context, cityList, selectCity);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(listener));
        dialog.show();
    }

    public RequestChangeCityReq getSelectedCity() {
        return selectedCity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_city);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full-width panel pinned to the bottom of the screen, sized to its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        initViews();
    }

    /**
     * Concatenates the cities of every checked province in list order. The city list shows exactly
     * this list, so a city row position is an index into it. With no province checked it returns
     * an empty list.
     */
    public final List<OrgCity> collectCheckedCities() {
        List<OrgCity> allCities = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).isChecked()) {
                allCities.addAll(provinces.get(i).getList());
            }
        }
        return allCities;
    }

    public final void initViews() {
        provinceRecyclerView = findViewById(R.id.rv_province);
        cityRecyclerView = findViewById(R.id.rv_city);
        provinceAdapter = new ProvinceAdapter(provinces);
        provinceRecyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setOnRvItemClickListener(new OnRvItemClickListener() {
            @Override
            public void onClick(int position) {
                // Leaves only the tapped province checked, so the refreshed city list holds that
                // province's cities alone.
                checkProvince(position);
                provinceAdapter.notifyDataSetChanged();
                // cityAdapter is created further down in initViews; the check guards against it
                // still being null.
                if (cityAdapter != null) {
                    cityAdapter.setList(collectCheckedCities());
                }
            }
        });

        cityAdapter = new CityAdapter();
        cityRecyclerView.setAdapter(cityAdapter);
        // The first city list reflects whichever provinces are already checked in the passed-in
        // data.
        cityAdapter.setList(collectCheckedCities());
        cityAdapter.setOnRvItemClickListener(new OnRvItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the combined list from collectCheckedCities; with one checked
                // province it equals the index inside that province. For example, tapping row 2
                // checks city 2 of the checked province and clears every other city flag,
                // including those in unchecked provinces, so at most one city stays checked.
                for (int i = 0; i < provinces.size(); i++) {
                    List<OrgCity> cityList = provinces.get(i).getList();
                    if (provinces.get(i).isChecked()) {
                        for (int cityIndex = 0; cityIndex < cityList.size(); cityIndex++) {
                            if (cityIndex == position) {
                                cityList.get(cityIndex).setChecked(true);
                            } else {
                                cityList.get(cityIndex).setChecked(false);
                            }
                        }
                    } else {
                        for (OrgCity city : cityList) {
                            city.setChecked(false);
                        }
                    }
                }
                // setList copies the cities again and redraws, so the new check mark appears.
                cityAdapter.setList(collectCheckedCities());
            }
        });

        findViewById(R.id.right_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCity = initialCity;
                dismiss();
            }
        });

        findViewById(R.id.mOkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans checked provinces for checked cities; each match overwrites the request
                // fields, so if several were checked the last one found wins.
                boolean hasCity = false;
                RequestChangeCityReq parmas = new RequestChangeCityReq ();
                for (OrgProvinceList province : provinces) {
                    if (province.isChecked()) {
                        List<OrgCity> cities = province.getList();
                        for (OrgCity city : cities) {
                            if (city.isChecked()) {
                                hasCity = true;
                                parmas.setCityId(city.getId());
                                parmas.setCityName(city.getName());
                                // Falls back to the city name when the city has no region display
                                // name.
                                if (TextUtils.isEmpty(city.getRegionDisplayName())) {
                                    parmas.setRegionDisplayName(city.getName());
                                } else {
                                    parmas.setRegionDisplayName(city.getRegionDisplayName());
                                }
                            }
                        }
                    }
                }
                // Without a checked city the dialog stays open and shows a toast; otherwise the
                // built request becomes the result before dismissing.
                if (!hasCity) {
                    XToast.show(BaseApplication.getApplication(),"请先选择城市",null);
                } else {
                    selectedCity = parmas;
                    dismiss();
                }
            }
        });
    }

    /**
     * Sets the flag of the province at index and clears all others; an index outside the list
     * clears every province.
     */
    public final void checkProvince(int index) {
        for (int i = 0; i < provinces.size(); i++) {
            if (i == index) {
                provinces.get(i).setChecked(true);
            } else {
                provinces.get(i).setChecked(false);
            }
        }
    }
}
