/*
 * Runs the first step of the location picker: shows provinces and returns the chosen Location to
 * the caller under request code 1042. On create it either lists provinces from
 * LocationDataManager's cached JSON or, when nothing is cached, shows a loading animation and
 * downloads all locations with ProvinceLoadCallback as the callback. Provinces are built on a new
 * thread and delivered by ProvinceLoadObserver; tapping one with children opens ModifyCityActivity
 * under 1043, whose result, and through it the district screen's, is passed straight back. The
 * noDistrict flag is only forwarded to the city screen.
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
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.Location;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ModifyProvinceActivity extends CommonActivity {

    private ListView listView;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    /**
     * Holds the latest ProvinceLoadObserver; each fetchProvinces call replaces it, and onDestroy
     * passes whichever one it holds to ApiClient.dispose.
     */
    private DisposableObserver observer;
    LImageRImageTitle titleBar;
    /**
     * Package-private so classes in this package can reach it; null until initializeViews runs.
     */
    ProvinceAdapter adapter;
    /**
     * Six-character id chosen earlier, or null; provinces sharing its first two characters may be
     * marked, and it is passed on to the city screen.
     */
    private String selectedId;
    /**
     * Does not change how provinces are listed or picked; it is only forwarded to
     * ModifyCityActivity, where it stops the district step.
     */
    private boolean noDistrict;
    private DebouncedClickListener backListener = new ProvinceBackClickListener(this);

    /**
     * Package-private so classes in this package can start a province load; the lambda parses the
     * cached JSON, so LocationDataManager must already hold data or the list comes back empty.
     */
    final void fetchProvinces() {
        observer = new ProvinceLoadObserver(this);
        Observable.create((ObservableOnSubscribe<ArrayList<LocationItem>>) emitter -> {
            ArrayList<LocationItem> locations = LocationDataManager.getInstance().getProvinces(getApplicationContext());
            emitter.onNext(locations);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Without isNoDistrict, initData reads the default false, so the district step stays on.
     */
    public static void startForResult(Activity act, String provinceId) {
        Intent intent = new Intent(act, ModifyProvinceActivity.class);
        intent.putExtra("srcLocationId", provinceId);
        act.startActivityForResult(intent, 1042);
    }

    public static void startForResult(Activity act, String provinceId, boolean isNoDistrict) {
        Intent intent = new Intent(act, ModifyProvinceActivity.class);
        intent.putExtra("srcLocationId", provinceId);
        intent.putExtra("isNoDistrict", isNoDistrict);
        act.startActivityForResult(intent, 1042);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectedId = getIntent().getStringExtra("srcLocationId");
        // Only six-digit location ids are kept as the current selection
        if (!TextUtils.isEmpty(selectedId) && selectedId.length() != 6) {
            selectedId = null;
        }
        noDistrict = getIntent().getBooleanExtra("isNoDistrict", false);
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(ViewIds.title_view);
        listView = findViewById(ViewIds.listview);
        gifTipsView = findViewById(ViewIds.gifTipsView);
        tipsView = findViewById(ViewIds.common_tips_view);
        titleBar.setTitle(StringResources.select_location);
        adapter = new ProvinceAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a successful city-screen result; since ModifyCityActivity itself forwards the
        // district screen's result, a pick at any level ends here and goes back to the caller.
        if (1043 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                Location location = data.getParcelableExtra("location");
                returnResult(location);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadProvinces();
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
            // A province returned directly carries only its id and province name; no city name is
            // set.
            location.setProvince(item.getName());
            // Unlike the city screen, noDistrict is not checked here: every province with children
            // opens the city screen.
            if (item.hasChildren()) {
                ModifyCityActivity.startForResult(ModifyProvinceActivity.this, selectedId, location, noDistrict);
            } else {
                selectedId = location.getId();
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
        return "ModifyProvinceActivity";
    }

    /**
     * Called both for direct province picks and for results forwarded from the city screen, so
     * either way this screen closes with RESULT_OK.
     */
    private void returnResult(Location location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Package-private so classes in this package can switch to the error view; each call sets a
     * new ProvinceClickListener on the tips button, replacing the previous one.
     */
    final void showError() {
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(DrawableIds.tips_not_net, getString(StringResources.net_error), getString(StringResources.tips_onClick_refresh));
        tipsView.getButtonTextView().setOnClickListener(new ProvinceClickListener(this));
    }

    private void showLoading() {
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        // The animation appears through showGifWithDelay; list and tips stay hidden until showList
        // or showError runs.
        gifTipsView.showGifWithDelay(DrawableIds.tips_timu_gif, null);
    }

    final void showList() {
        gifTipsView.hide();
        listView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(listView, View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
    }

    final void loadProvinces() {
        // Download the location data first when it is not cached yet
        if (LocationDataManager.getInstance().hasData()) {
            // The list is made visible before items arrive, so it shows empty until the background
            // load delivers them.
            showList();
            fetchProvinces();
        } else {
            showLoading();
            // Nothing is stored here; hasData stays false until setLocationJson is called with
            // downloaded text.
            LocationDataManager.getInstance().fetchAllLocations(new ProvinceLoadCallback(this));
        }
    }

    /**
     * Closes without setResult, so the caller receives RESULT_CANCELED and no location.
     */
    final void handleBackClick() {
        finish();
    }

    class ProvinceAdapter extends BaseAdapter {

        ArrayList<LocationItem> items = new ArrayList<>();

        private ProvinceAdapter() {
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
                convertView = LayoutInflater.from(ModifyProvinceActivity.this).inflate(LayoutRes.item_modify_info_list, parent, false);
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
            // The arrow follows hasChildren alone, matching the click rule that ignores
            // noDistrict.
            int arrowVisibility = item.hasChildren() ? View.VISIBLE : View.GONE;
            holder.arrowView.setVisibility(arrowVisibility);
            VdsAgent.onSetViewVisibility(holder.arrowView, arrowVisibility);

            // Mark the entry whose id prefix matches the current selection
            if (!TextUtils.isEmpty(selectedId) && selectedId.substring(0, 2).equals(item.getLocationId().substring(0, 2)) && !item.hasChildren()) {
                // Only childless provinces get the mark; selectedId "123456" marks a childless
                // item "120000" on the shared "12", while a province with children stays grey.
                holder.nameView.setTextColor(Color.parseColor("#00D078"));
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(Color.parseColor("#5A5A5A"));
                holder.checkView.setVisibility(View.GONE);
            }
            // Top padding goes only on the first row and is reset to zero elsewhere because
            // recycled views keep earlier padding.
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
