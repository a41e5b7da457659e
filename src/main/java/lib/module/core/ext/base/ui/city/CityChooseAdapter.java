/*
 * Flattens a list of provinces into one RecyclerView list of province title rows followed by their
 * city rows, and keeps the chosen city id as text. Binding colours each city row by comparing its
 * id with that text, and a tap stores the new id, rebinds every row so only one row stays
 * highlighted, and then tells the listener. Each row is a TextView built in code and styled by row
 * type.
 */
package lib.module.core.ext.base.ui.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择列表：每个省份一行标题，其后是它的城市；点击城市即选中并通知监听器。
 * 行是纯文本控件，适配器不需要自己的布局。
 */
public class CityChooseAdapter extends RecyclerView.Adapter<CityChooseAdapter.RowHolder> {

    /**
     * Called with the tapped city after the adapter has already marked it as chosen.
     */
    public interface OnCityChooseListener {
        void onCityChoose(ChooseCourseCity chooseCourseCity);
    }

    /**
     * Row types keep province and city rows in separate holder pools with their own styling.
     */
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;

    /**
     * Holds String province names and ChooseCourseCity objects side by side; their type decides
     * the row kind.
     */
    private final List<Object> rows = new ArrayList<>();
    private final OnCityChooseListener listener;
    /**
     * Id of the chosen city as text, or null while none is chosen.
     */
    private String selectedCityId;

    /**
     * The initial id is compared as text, so it must use the same form String.valueOf gives for a
     * city id.
     */
    public CityChooseAdapter(String selectedCityId, OnCityChooseListener listener) {
        this.selectedCityId = selectedCityId;
        this.listener = listener;
    }

    /**
     * Replaces every row. A null list empties the adapter; provinces without cities still get
     * their title row.
     */
    public void setProvinceList(List<ChooseCourseProvince> provinces) {
        // Clears first, so calling again replaces rather than appends.
        rows.clear();
        if (provinces != null) {
            for (ChooseCourseProvince province : provinces) {
                List<ChooseCourseCity> cities = province.getCityList();
                // A province with a null or empty city list is skipped and gets no title row.
                if (cities == null || cities.isEmpty()) {
                    continue;
                }
                // The province name is read from its first city.
                rows.add(cities.get(0).getProvinceName());
                // Cities follow their title in list order, e.g. a province with 3 cities adds 4
                // rows.
                rows.addAll(cities);
            }
        }
        // A full refresh, since the row count and order can change completely.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not a city, including a province name or null, is treated as a title row.
        return rows.get(position) instanceof ChooseCourseCity ? TYPE_CITY : TYPE_PROVINCE;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        float density = parent.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at density 2 that is 32 px on the sides and 16 px above and below.
        int padding = (int) (16 * density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (viewType == TYPE_PROVINCE) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.GRAY);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A 44 dp minimum height keeps city rows tall enough to tap.
            textView.setMinHeight((int) (44 * density));
        }
        return new RowHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof ChooseCourseCity) {
            ChooseCourseCity city = (ChooseCourseCity) row;
            holder.textView.setText(city.getCityName());
            // Both sides are compared as text; while nothing is chosen selectedCityId is null and
            // no row matches.
            boolean chosen = String.valueOf(city.getCityId()).equals(selectedCityId);
            // Chosen rows are purple, the others dark grey; the colour is set on every bind
            // because holders are reused.
            holder.textView.setTextColor(chosen ? Color.rgb(0x7B, 0x4D, 0xFF) : Color.rgb(0x33, 0x33, 0x33));
            holder.textView.setOnClickListener(v -> {
                // The id is stored before rebinding, so the rebind already shows the new choice
                // and clears the old highlight.
                selectedCityId = String.valueOf(city.getCityId());
                notifyDataSetChanged();
                // The listener runs after the state change, so it sees the adapter with this city
                // chosen.
                if (listener != null) {
                    listener.onCityChoose(city);
                }
            });
        } else {
            // A null title row shows no text rather than the word null.
            holder.textView.setText(row == null ? null : String.valueOf(row));
            // Clears any click handler so a title row never reacts to taps.
            holder.textView.setOnClickListener(null);
        }
    }

    /**
     * Holds the row's TextView, which is also the item view.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
