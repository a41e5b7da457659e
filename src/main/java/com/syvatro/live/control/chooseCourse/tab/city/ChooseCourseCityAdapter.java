/*
 * Backs a city picker. setData flattens provinces into one list: a header row, then for each
 * province a title row followed by its city cells, padded with blank cells to a multiple of three.
 * A tap on a city marks it selected and redraws the list. If the tapped city matches the one
 * confirmed at setData time, the listener is told at once; otherwise a confirm dialog is shown
 * with the remaining-times count, the listener is told only on confirmation, and a cancel clears
 * the selection. All state lives in adapter fields that the view holders read and write.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * 课程选择城市列表的适配器
 */
public class ChooseCourseCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes stored in each ListItem and returned by getItemViewType; onCreateViewHolder
     * picks a layout from them.
     */
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_PROVINCE = 2;
    public static final int ITEM_TYPE_CITY = 3;

    /**
     * City confirmed when data was last set; tapping it skips the dialog. Only setData changes it.
     */
    @Nullable
    private Integer confirmedCityId;
    /**
     * City currently highlighted; every city cell reads it on bind, so changing it needs
     * notifyDataSetChanged.
     */
    @Nullable
    private Integer selectedCityId;
    @Nullable
    private ChooseCourseCity selectedCity;
    /**
     * Passed to the confirm dialog unchanged; the adapter does no arithmetic on it.
     */
    private int remainTimes;
    private ArrayList<ListItem> items;
    @Nullable
    private ChooseCourseCityRecyclerView.OnCitySelectedListener cityConfirmListener;

    public ChooseCourseCityAdapter(Context context){

    }

    /**
     * Rebuilds the item list from scratch and resets both the selected and confirmed ids to the
     * given one, but does not notify the RecyclerView, so the caller must refresh after calling
     * it.
     */
    public void setData(
            int remainTimes,
            @Nullable ArrayList<ChooseCourseProvince> data,
            @Nullable Integer selectedCityId,
            @Nullable ChooseCourseCityRecyclerView.OnCitySelectedListener cityConfirmListener){
        this.remainTimes = remainTimes;
        this.selectedCityId = this.confirmedCityId = selectedCityId;
        this.cityConfirmListener = cityConfirmListener;
        this.items = new ArrayList<>();
        items.add(new ListItem(ITEM_TYPE_HEADER, null));
        if(data!=null){
            for(ChooseCourseProvince province : data){
                // Provinces without cities get no title row at all.
                if(province.getCityList().isEmpty()){
                    continue;
                }
                // The title row carries the first city because the province name is read from a
                // city object.
                items.add(new ListItem(ITEM_TYPE_PROVINCE, province.getCityList().get(0)));
                for(ChooseCourseCity address : province.getCityList()){
                    items.add(new ListItem(ITEM_TYPE_CITY, address));
                }
                // 补齐空位，使每行三个城市
                if(province.getCityList().size() % 3 == 2){
                    items.add(new ListItem(ITEM_TYPE_CITY, null));
                }else if(province.getCityList().size() % 3 == 1){
                    items.add(new ListItem(ITEM_TYPE_CITY, null));
                    items.add(new ListItem(ITEM_TYPE_CITY, null));
                }
            }
        }

    }

    public void setOnCityConfirmListener(ChooseCourseCityRecyclerView.OnCitySelectedListener cityConfirmListener) {
        this.cityConfirmListener = cityConfirmListener;
    }

    @Override
    public int getItemCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports 0 while items is null, so RecyclerView requests no positions in
        // that state.
        if(items == null){
            return 0;
        }
        return items.get(position).itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding, so only province and city holders are filled.
        if(holder instanceof ProvinceViewHolder){
            ((ProvinceViewHolder) holder).bind(items.get(position).itemData);
        }else if(holder instanceof CityViewHolder){
            ((CityViewHolder) holder).bind(items.get(position).itemData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE_HEADER){
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_course_city_item_header, parent, false));
        }else if(viewType == ITEM_TYPE_PROVINCE){
            return new ProvinceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_course_city_item_province, parent, false));
        }else if(viewType == ITEM_TYPE_CITY){
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_course_city_item_city, parent, false));
        }

        return null;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder{
        TextView provinceTextView;
        ProvinceViewHolder(View itemView) {
            super(itemView);
            provinceTextView = itemView.findViewById(R.id.provinceTextView);
        }
        void bind(ChooseCourseCity address){
            provinceTextView.setText(address.getProvinceName());
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder{
        TextView cityTextView;
        ChooseCourseCity city;
        CityViewHolder(View itemView) {
            super(itemView);
            cityTextView = itemView.findViewById(R.id.cityTextView);
            // clickListener is a field initializer, which Java runs before this constructor body,
            // so it is already set here.
            cityTextView.setOnClickListener(clickListener);
        }
        void bind(ChooseCourseCity address){
            this.city = address;
            // Padding cells use INVISIBLE rather than GONE so they still occupy their slot, and
            // are disabled so they cannot be tapped.
            if(address == null){
                cityTextView.setVisibility(View.INVISIBLE);
                cityTextView.setEnabled(false);
            }else{
                cityTextView.setVisibility(View.VISIBLE);
                cityTextView.setEnabled(true);
                cityTextView.setText(city.getCityName());
                if(selectedCityId != null && selectedCityId.intValue() == city.getCityId()){
                    cityTextView.setSelected(true);
                }else{
                    cityTextView.setSelected(false);
                }
            }
        }

        OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A recycled holder bound to a padding cell keeps city null, so its taps do
                // nothing.
                if(city == null){
                    return;
                }
                selectedCityId = city.getCityId();
                selectedCity = city;
                // Redrawing all rows moves the highlight from the previously selected cell to this
                // one.
                notifyDataSetChanged();//更新ui
                if(confirmedCityId !=null && confirmedCityId.intValue() == selectedCityId.intValue()){
                    //如果之前已经确定过 则不需再次弹出弹窗
                    if(cityConfirmListener!=null){
                        cityConfirmListener.onCitySelected(city);
                    }
                    return;
                }
                ChooseCourseCityConfirmDialog.show(
                        v.getContext(), city.getCityName(),
                        remainTimes,
                        new DialogInterface.OnDismissListener(){
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissal covers both outcomes, and isConfirmed tells them
                                // apart. Confirmation reports selectedCity and leaves
                                // confirmedCityId as it was.
                                if(((ChooseCourseCityConfirmDialog)dialog).isConfirmed()){
                                    if(cityConfirmListener!=null){
                                        cityConfirmListener.onCitySelected(selectedCity);
                                    }
                                }else{
                                    // Cancelling clears the highlight entirely rather than
                                    // restoring the earlier selection.
                                    selectedCityId = null;
                                    selectedCity = null;
                                    notifyDataSetChanged();//更新ui
                                }
                            }
                        }
                );
            }
        };
    }

    public class ListItem{
        int itemType;
        ChooseCourseCity itemData;
        public ListItem(int itemType, ChooseCourseCity itemData) {
            this.itemType = itemType;
            this.itemData = itemData;
        }
    }
}
