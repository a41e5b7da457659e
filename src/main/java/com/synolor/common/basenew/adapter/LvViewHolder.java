/*
 * Row holder for ListView adapters that ties a holder object to each row view and caches that
 * row's child views by id. getHolder either inflates a new row and builds a holder that stores
 * itself as the row's tag, or, for a recycled row, reads the holder back from the tag and updates
 * its position. getView looks children up lazily and keeps them in a SparseArray, and each setter
 * uses it and returns this so calls can be chained.
 */
package com.synolor.common.basenew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class LvViewHolder {

    public SparseArray<View> views;
    public final View convertView;
    public int mPosition;
    public int mLayoutId;
    public Context context;

    public LvViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.context = context;
        this.mPosition = position;
        this.convertView = itemView;
        views = new SparseArray<View>();
        // Storing the holder as the tag is what lets getHolder find it again when this row view is
        // recycled.
        convertView.setTag(this);
    }

    public static LvViewHolder getHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView1 = LayoutInflater.from(context).inflate(layoutId, parent, false);
            LvViewHolder holder1 = new LvViewHolder(context, itemView1, parent, position);
            holder1.mLayoutId = layoutId;
            return holder1;
        } else {
            // Requires the recycled view to have come from getHolder; any other tag fails the cast
            // or yields null.
            LvViewHolder holder1 = (LvViewHolder) convertView.getTag();
            // Only the position is refreshed here; mLayoutId keeps the value set when the row was
            // first inflated.
            holder1.mPosition = position;
            return holder1;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }


    public int getPosition() {
        return mPosition;
    }


    public void updatePosition(int position) {
        this.mPosition = position;
    }

    /**
     * The first call for an id runs findViewById and caches the result, and later calls read the
     * cache; the unchecked cast means asking for the wrong type fails where the caller assigns the
     * result.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.append(viewId, view);
        }
        return (T) view;
    }

    public LvViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public LvViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public LvViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    public LvViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }


    public LvViewHolder setVisible(int viewId, boolean value) {
        View view = getView(viewId);
        // False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(value ? View.VISIBLE : View.GONE);
        return this;
    }

    public LvViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public LvViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Despite the parameter name, this expects a resolved color value; setTextColorRes below takes
     * a resource id.
     */
    public LvViewHolder setTextColor(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(colorRes);
        return this;
    }

    public LvViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // The resource id is resolved through the holder's context before being applied.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public LvViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Like setTextColor, this takes a color value, not a resource id.
     */
    public LvViewHolder setBackgroundColor(int viewId, int colorRes) {
        View view = getView(viewId);
        view.setBackgroundColor(colorRes);
        return this;
    }

    public LvViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public LvViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide is started with the holder's context, so loading follows that context's lifecycle.
        Glide.with(context).load(url).into(view);
        return this;
    }


}
