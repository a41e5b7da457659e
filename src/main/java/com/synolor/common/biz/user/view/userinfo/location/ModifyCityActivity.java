/*
 * Shows the cities of one province and returns the chosen Location to the caller. The city list is
 * read from LocationDataManager on a new thread and handed to CityAdapter through CityListObserver
 * on the main thread. Tapping a city that has districts, unless the caller asked for no districts,
 * opens ModifyDistrictActivity under request code 1044, and that screen's result is passed
 * straight back; otherwise the city itself is returned. The returned Location carries the city id,
 * the province name from the incoming Location and the city name.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.CommonResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.Location;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ModifyCityActivity extends CommonActivity {

    private ListView listView;
    /**
     * Holds the observer of the city load, which onDestroy passes to ApiClient.dispose.
     */
    private DisposableObserver observer;
    LImageRImageTitle titleBar;
    /**
     * Package-private so CityListObserver can push loaded items into it; null until
     * initializeViews runs.
     */
    CityAdapter adapter;
    private Location currentLocation;
    /**
     * Six-character id chosen earlier, or null; rows sharing its first four characters may get the
     * check mark, and it is passed on to the district screen.
     */
    private String selectedId;
    /**
     * When true, every city is returned directly and no row shows an arrow, even for cities that
     * have districts.
     */
    private boolean noDistrict;
    private DebouncedClickListener backListener = new CityBackClickListener(this);

    /**
     * The background lambda reads currentLocation and onNext writes into adapter, so both fields
     * must already be set when those run.
     */
    private void initData() {
        observer = new CityListObserver(this);
        Observable.create((ObservableOnSubscribe<ArrayList<LocationItem>>) emitter -> {
            ArrayList<LocationItem> locations = LocationDataManager.getInstance().getCities(getApplicationContext(), currentLocation.getId());
            emitter.onNext(locations);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * cityId is the earlier selection, kept only if it has six characters; province must carry the
     * province id and name; request code 1043 is the one ModifyProvinceActivity.onActivityResult
     * checks.
     */
    public static void startForResult(Activity act, String cityId, Location province, boolean isNoDistrict) {
        Intent intent = new Intent(act, ModifyCityActivity.class);
        intent.putExtra("srcLocationId", cityId);
        intent.putExtra("location", province);
        intent.putExtra("isNoDistrict", isNoDistrict);
        act.startActivityForResult(intent, 1043);
    }

    /**
     * Sends the Location back under the "location" extra with RESULT_OK and closes this screen, so
     * the caller's onActivityResult receives it.
     */
    private void returnResult(Location location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectedId = getIntent().getStringExtra("srcLocationId");
        // Only six-digit location ids are kept as the current selection
        if (!TextUtils.isEmpty(selectedId) && selectedId.length() != 6) {
            selectedId = null;
        }
        // The province Location whose id selects the city list and whose province name is copied
        // into each result.
        currentLocation = getIntent().getParcelableExtra("location");
        noDistrict = getIntent().getBooleanExtra("isNoDistrict", false);
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(ViewIds.title_view);
        listView = findViewById(ViewIds.listview);
        titleBar.setTitle(StringResources.select_location);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the district screen is forwarded; a cancelled district
        // pick leaves this screen open.
        if (1044 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                Location location = data.getParcelableExtra("location");
                returnResult(location);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.dispose(observer);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backListener);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            VdsAgent.lambdaOnItemClick(parent, view, position, id);
            LocationItem item = (LocationItem) adapter.getItem(position);
            Location location = new Location();
            location.setId(item.getLocationId());
            location.setProvince(currentLocation.getProvince());
            location.setCity(item.getName());
            // Cities with children open the district picker, passing the old selection so it can
            // be marked there; with noDistrict set, every city is returned here instead.
            if (item.hasChildren() && !noDistrict) {
                ModifyDistrictActivity.startForResult(ModifyCityActivity.this, selectedId, location);
            } else {
                selectedId = location.getId();
                // Redraws the rows so the new selection is marked before the screen finishes.
                adapter.notifyDataSetChanged();
                returnResult(location);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_info_list;
    }

    @Override
    protected String getLogTag() {
        return "ModifyCityActivity";
    }

    final void handleBackClick() {
        finish();
    }

    class CityAdapter extends BaseAdapter {

        ArrayList<LocationItem> items = new ArrayList<>();

        private CityAdapter() {
        }

        public void setItems(ArrayList<LocationItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ModifyCityActivity.this).inflate(LayoutRes.item_modify_info_list, parent, false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(ViewIds.textview);
                holder.arrowView = convertView.findViewById(ViewIds.arrow_image);
                holder.checkView = convertView.findViewById(ViewIds.select_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LocationItem item = items.get(position);
            holder.nameView.setText(item.getName());
            // Uses the same test as the click handler, so the arrow appears only on rows that open
            // the district screen.
            int arrowVisibility = item.hasChildren() && !noDistrict ? View.VISIBLE : View.GONE;
            holder.arrowView.setVisibility(arrowVisibility);
            VdsAgent.onSetViewVisibility(holder.arrowView, arrowVisibility);
            // Mark the entry whose id prefix matches the current selection
            if (!TextUtils.isEmpty(selectedId) && selectedId.substring(0, 4).equals(item.getLocationId().substring(0, 4))) {
                // A prefix match is marked green only when the city itself would be returned;
                // selectedId "123456" matches item "123400" on "1234", but if that city opens
                // districts it stays grey.
                if (!item.hasChildren() || noDistrict) {
                    holder.nameView.setTextColor(Color.parseColor("#00D078"));
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#5A5A5A"));
                    holder.checkView.setVisibility(View.GONE);
                }
            } else {
                holder.nameView.setTextColor(Color.parseColor("#5A5A5A"));
                holder.checkView.setVisibility(View.GONE);
            }
            // Only the first row gets the extra top padding; other rows reset it to zero because a
            // recycled first-row view still carries that padding.
            if (position == 0) {
                convertView.setPadding(convertView.getPaddingLeft(), getResources().getDimensionPixelSize(CommonResources.modify_info_list_padding_top), convertView.getPaddingRight(), convertView.getPaddingBottom());
            } else {
                convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());
            }
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            View arrowView;
            ImageView checkView;
        }
    }

}
