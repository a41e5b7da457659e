/*
 * Shows a bottom-anchored dialog that cannot be cancelled, for picking a province and city, and
 * saves the choice on the server itself. Province and city clicks work on the checked flags of the
 * passed-in objects. The OK button builds a RequestChangeCityReq from the student's grade and the
 * checked city. fetchBranchId then asks the Insight API for the city's organisations, copies the
 * first one's boss id into branchId and hands the request to submitCityChange. submitCityChange
 * posts it to the Xhmall API and dismisses on completion. showCityChooseDialog closes any dialog
 * still showing from its previous call before opening a new one.
 */
package com.synolor.common.biz.user.view.city;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synolor.common.R;
import com.synolor.common.network.bean.gf.ListOrgsByCityIdResp;
import com.synolor.common.network.bean.gf.OrgCity;
import com.synolor.common.network.bean.gf.OrgProvinceList;
import com.synolor.common.network.bean.gf.RequestChangeCityReq;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.retrofit.KRetrofitInsight;
import com.synolor.common.network.retrofit.KRetrofitXhmall;
import com.synolor.common.sharedPreferences.login.GradeHelper;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChooseCityHomeDialog extends Dialog {
    public RecyclerView provinceRecyclerView;
    public ProvinceAdapter provinceAdapter;
    public List<OrgProvinceList> provinces;
    public RecyclerView cityRecyclerView;
    public CityAdapter cityAdapter;
    public List<OrgProvinceList> originalProvinces;
    /**
     * Set on OK to the request being saved, before the server calls finish and even when no city
     * is checked.
     */
    public RequestChangeCityReq selectedCity;
    /**
     * Source of the grade sent with the city change; when it or its grade is null the fixed
     * default grade is used.
     */
    public Student student;
    /**
     * Last dialog opened through showCityChooseDialog, kept so the next call can close one that is
     * still showing.
     */
    public static ChooseCityHomeDialog currentDialog;

    public ChooseCityHomeDialog(@NonNull Context context, List<OrgProvinceList> provinces, Student student) {
        super(context, R.style.dialog_common_grade_select);
        this.provinces = provinces;
        this.originalProvinces = provinces;
        this.student = student;
    }

    public static void showCityChooseDialog(Context context, List<OrgProvinceList> cityList, Student student, DialogInterface.OnDismissListener listener) {
        // Dismisses the previous dialog before the reference is replaced, so two of these dialogs
        // do not stack.
        if (null != currentDialog && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        currentDialog = new ChooseCityHomeDialog(context, cityList, student);
        currentDialog.setOnDismissListener(DetachDialogDismissListener.wrap(listener));
        currentDialog.show();
    }

    public RequestChangeCityReq getSelectedCity() {
        return selectedCity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_city_home);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close it; it goes away only through an explicit
        // dismiss, such as the one after a completed save.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        initViews();
    }

    /**
     * Looks up the organisations for the request's city id on an IO thread and handles the reply
     * on the main thread. A 200 code with non-empty data is parsed as a list. The first entry's
     * boss id, or an empty string, becomes branchId, and the request moves on to submitCityChange.
     * An empty list does nothing visible; any other code shows the reply's msg. A null body, a
     * parse failure or a network error shows the save-failed toast. In each of these cases the
     * dialog stays open.
     */
    public final void fetchBranchId(RequestChangeCityReq parmas) {
        KRetrofitInsight.getInstance().getInsightHttpsService().getInsightApi()
                .getListOrgsByCityIdAPI(parmas.getCityId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (null != responseBody) {
                                String str = responseBody.string();
                                JSONObject jsonObject = new JSONObject(str);
                                // optInt gives 0 when code is missing, so such a reply takes the
                                // msg branch; optString returns an array value as its JSON text,
                                // which Gson then parses.
                                int code = jsonObject.optInt("code");
                                String data = jsonObject.optString("data");
                                String msg = jsonObject.optString("msg");
                                if (code == 200 && !TextUtils.isEmpty(data)) {
                                    Gson gson = new Gson();
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // ListOrgsByCityIdResp objects rather than maps.
                                    List<ListOrgsByCityIdResp> respList = gson.fromJson(data, new TypeToken<List<ListOrgsByCityIdResp>>() {
                                    }.getType());
                                    if (respList.size() > 0) {
                                        ListOrgsByCityIdResp resp = respList.get(0);
                                        if (TextUtils.isEmpty(resp.getBossId())) {
                                            // A null or empty boss id is sent as an empty string
                                            // rather than left unset.
                                            parmas.setBranchId("");
                                        } else {
                                            parmas.setBranchId(resp.getBossId());
                                        }
                                        submitCityChange(parmas);
                                    }
                                } else {
                                    XToast.show(BaseApplication.getApplication(), msg, null);
                                }
                            } else {
                                XToast.show(BaseApplication.getApplication(), "保存失败", null);
                            }
                        } catch (Exception e) {
                            XToast.show(BaseApplication.getApplication(), "保存失败", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show(BaseApplication.getApplication(), "保存失败", null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cities of all checked provinces in list order; the city list shows this list, and city row
     * positions index into it.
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
                // Leaves only the tapped province checked, so the city list that follows holds
                // that province's cities alone.
                checkProvince(position);
                provinceAdapter.notifyDataSetChanged();
                if (cityAdapter != null) {
                    cityAdapter.setList(collectCheckedCities());
                }
            }
        });

        cityAdapter = new CityAdapter();
        cityRecyclerView.setAdapter(cityAdapter);
        cityAdapter.setList(collectCheckedCities());
        cityAdapter.setOnRvItemClickListener(new OnRvItemClickListener() {
            @Override
            public void onClick(int position) {
                // Checks the city at position in the checked province and clears every other city
                // flag, unchecked provinces included; tapping row 0, for example, leaves only the
                // first city of that province checked.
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
                cityAdapter.setList(collectCheckedCities());
            }
        });

        findViewById(R.id.mOkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasCity = false;
                RequestChangeCityReq parmas = new RequestChangeCityReq();
                // Logs the student, their grade and the full grade list, tracing the inputs of the
                // grade lookup below.
                Log.e("cityBug", "onClick mStudent: " + student);
                Log.e("cityBug", "onClick mStudent.getGrade(): " + (student != null ? student.getGrade() : null));
                Log.e("cityBug", "onClick getAllGradeList: " +
                        new Gson().toJson(GradeHelper.getInstance().getAllGradeList()));
                // Matches the student's grade id against GradeHelper's full grade list to find the
                // boss grade id and name to send; without a student, a grade or a match, a fixed
                // default grade id and name are used instead.
                if (student != null && student.getGrade() != null) {
                    Grade currentGrade = student.getGrade();
                    List<Grade> gradeList = GradeHelper.getInstance().getAllGradeList();
                    Grade cityGrade = null;
                    // There is no break, so if several grades share the id the last one wins.
                    for (Grade grade : gradeList) {
                        if (grade.getId().equals(currentGrade.getId())) {
                            cityGrade = grade;
                        }
                    }
                    Log.e("cityBug", "onClick currentGrade: " + new Gson().toJson(cityGrade));
                    if (cityGrade != null) {
                        parmas.setBossGradeId(cityGrade.getBossGradeId());
                        parmas.setGradeName(cityGrade.getName());
                    } else {
                        //如果找不到使用默认年级
                        parmas.setBossGradeId("402881e647ce90330147ce94ef900007");
                        parmas.setGradeName("六年级");
                    }
                } else {
                    //如果找不到使用默认年级
                    parmas.setBossGradeId("402881e647ce90330147ce94ef900007");
                    parmas.setGradeName("六年级");
                }

                // Copies the id, name and display name of the checked city; the city click handler
                // leaves at most one checked, and if more were checked the last one wins.
                for (OrgProvinceList province : provinces) {
                    if (province.isChecked()) {
                        List<OrgCity> cities = province.getList();
                        for (OrgCity city : cities) {
                            if (city.isChecked()) {
                                hasCity = true;
                                parmas.setCityId(city.getId());
                                parmas.setCityName(city.getName());
                                if (TextUtils.isEmpty(city.getRegionDisplayName())) {
                                    parmas.setRegionDisplayName(city.getName());
                                } else {
                                    parmas.setRegionDisplayName(city.getRegionDisplayName());
                                }
                            }
                        }
                    }
                }
                // Also catches a matched grade whose boss grade id is empty, so the request never
                // leaves without one.
                if (TextUtils.isEmpty(parmas.getBossGradeId())) {
                    parmas.setBossGradeId("402881e647ce90330147ce94ef900007");
                    parmas.setGradeName("六年级");
                }
                // Stored before the city check, so getSelectedCity returns this request even when
                // no city was chosen.
                selectedCity = parmas;
                Log.e("cityBug", "onClick parmas: " + new Gson().toJson(selectedCity));
                // Without a checked city only a toast appears and nothing is sent; otherwise the
                // branch lookup runs and then the save.
                if (!hasCity) {
                    XToast.show(BaseApplication.getApplication(), "请先选择城市", null);
                } else {
                    fetchBranchId(parmas);
                }
            }
        });
    }

    /**
     * Posts the completed request on an IO thread and reports on the main thread: a 200 code shows
     * the success toast, any other code shows the reply's msg, and a null body or parse failure
     * shows the save-failed toast.
     */
    public final void submitCityChange(RequestChangeCityReq parmas) {
        KRetrofitXhmall.getInstance().getXhmallHttpsService().getXhmallApi()
                .requestChangeCity(parmas)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (null != responseBody) {
                                String str = responseBody.string();
                                JSONObject jsonObject = new JSONObject(str);
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    XToast.show(BaseApplication.getApplication(), "保存成功", null);
                                } else {
                                    XToast.show(BaseApplication.getApplication(), msg, null);
                                }
                            } else {
                                XToast.show(BaseApplication.getApplication(), "保存失败", null);
                            }
                        } catch (Exception e) {
                            XToast.show(BaseApplication.getApplication(), "保存失败", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show(BaseApplication.getApplication(), "保存失败", null);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows a delivered response whatever its code, so the dialog
                        // closes after a success and after a server-side error message, while
                        // onError leaves it open for another try.
                        ChooseCityHomeDialog.this.dismiss();
                    }
                });
    }

    /**
     * Checks the province at index and clears the rest; an out-of-range index clears all of them.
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
