/*
 * Shows the districts of one city and returns the chosen district as a Location to
 * ModifyCityActivity under request code 1044. The list is read from LocationDataManager on a new
 * thread and delivered through DistrictLoadObserver on the main thread; taps go to
 * DistrictItemClickListener and back clicks to DistrictBackClickListener. Districts have no deeper
 * level, so no arrow is shown and this screen opens no further picker.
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

public class ModifyDistrictActivity extends CommonActivity {

    private ListView listView;
    /**
     * Holds the DistrictLoadObserver of the load, which onDestroy passes to ApiClient.dispose.
     */
    private DisposableObserver observer;
    LImageRImageTitle titleBar;
    /**
     * adapter, currentLocation and selectedId are package-private, so classes in this package can
     * reach them; adapter is null until initializeViews runs.
     */
    DistrictAdapter adapter;
    /**
     * The city Location from the city screen; its id picks the district list.
     */
    Location currentLocation;
    /**
     * Six-character id chosen earlier, or null; a row is marked only when its whole id equals this
     * value.
     */
    String selectedId;
    private DebouncedClickListener backListener = new DistrictBackClickListener(this);

    /**
     * The background lambda reads currentLocation, so it must be set from the intent before the
     * lambda runs; the observer then fills adapter on the main thread.
     */
    private void initData() {
        observer = new DistrictLoadObserver(this);
        Observable.create((ObservableOnSubscribe<ArrayList<LocationItem>>) emitter -> {
            ArrayList<LocationItem> locations = LocationDataManager.getInstance().getDistricts(getApplicationContext(), currentLocation.getId());
            emitter.onNext(locations);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * districtId is the earlier selection passed on by the city screen, and city is the Location
     * it built with id, province and city name; request code 1044 matches
     * ModifyCityActivity.onActivityResult.
     */
    public static void startForResult(Activity act, String districtId, Location city) {
        Intent intent = new Intent(act, ModifyDistrictActivity.class);
        intent.putExtra("srcLocationId", districtId);
        intent.putExtra("location", city);
        act.startActivityForResult(intent, 1044);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectedId = getIntent().getStringExtra("srcLocationId");
        // Only six-digit location ids are kept as the current selection
        if (!TextUtils.isEmpty(selectedId) && selectedId.length() != 6) {
            selectedId = null;
        }
        currentLocation = getIntent().getParcelableExtra("location");
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(ViewIds.title_view);
        listView = findViewById(ViewIds.listview);
        titleBar.setTitle(StringResources.select_location);
        adapter = new DistrictAdapter();
        listView.setAdapter(adapter);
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
        listView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_info_list;
    }

    @Override
    protected String getLogTag() {
        return "ModifyDistrictActivity";
    }

    /**
     * Closes without calling setResult, so the city screen's onActivityResult sees no RESULT_OK
     * and that screen stays open.
     */
    final void handleBackClick() {
        finish();
    }

    class DistrictAdapter extends BaseAdapter {

        ArrayList<LocationItem> items = new ArrayList<>();

        private DistrictAdapter() {
        }

        /**
         * Replaces the list reference and redraws; getCount, getItem and getView all read from the
         * new list.
         */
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
                convertView = LayoutInflater.from(ModifyDistrictActivity.this).inflate(LayoutRes.item_modify_info_list, parent, false);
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
            // Districts are always leaves, so every row hides the arrow.
            holder.arrowView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.arrowView, View.GONE);

            // Exact id comparison, unlike the prefix checks on the city and province screens:
            // selectedId "123456" marks only the item whose id is "123456".
            if (!TextUtils.isEmpty(selectedId) && selectedId.equals(item.getLocationId())) {
                holder.nameView.setTextColor(Color.parseColor("#00D078"));
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(Color.parseColor("#5A5A5A"));
                holder.checkView.setVisibility(View.GONE);
            }
            // First row gets the extra top padding; others reset it to zero because a recycled
            // first-row view keeps its padding.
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
