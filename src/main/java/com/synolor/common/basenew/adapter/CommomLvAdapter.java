/*
 * Base ListView adapter that holds a data list and one row layout id, and leaves row binding to
 * subclasses through convert. getView obtains a recycled or freshly inflated LvViewHolder, passes
 * it the item at that position and returns its root view.
 */
package com.synolor.common.basenew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommomLvAdapter<T> extends BaseAdapter {


    public Context mContext;
    public int layoutId;
    public List<T> mDataList;

    public CommomLvAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDataList = datas;
        this.layoutId = layoutId;
    }


    public abstract void convert(LvViewHolder holder, T item, int position);

    public void deleteList(int position){
        mDataList.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list is shown as zero rows instead of throwing.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so after deleteList the remaining items take new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvViewHolder viewHolder = LvViewHolder.getHolder(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, mDataList.get(position),position);
        return viewHolder.getConvertView();
    }


    /**
     * 刷新列表数据
     * @param dataList
     */
    public void refreshData(List<T> dataList){
        // The given list replaces the old one by reference, so later changes the caller makes to
        // it show on the next notify.
        mDataList = dataList;
        notifyDataSetChanged();
    }
}
