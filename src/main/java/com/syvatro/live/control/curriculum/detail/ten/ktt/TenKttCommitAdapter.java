/*
 * Shows a list of TimuStatusEntity items as rows, merging each run of consecutive items that share
 * a title prefix into one row. groupItems splits data into groups once at construction and again
 * in setData, and every adapter position indexes groups, not data. A one-item group is drawn as a
 * single selectable cell, and a larger group is drawn as a title above a nested two-column grid
 * backed by TenKttCommitContentAdapter. Clicks from either kind of row reach the one
 * OnClickListener set with setListener, which receives the tapped entity.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.ViewUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TenKttCommitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<TimuStatusEntity> data;
    /**
     * Runs built by groupItems from data, in order. Each inner list holds consecutive entities
     * with equal getTitleNamePrefix values, and the adapter's positions index this list.
     */
    public ArrayList<ArrayList<TimuStatusEntity>> groups;
    public OnClickListener listener;

    /**
     * A null list becomes an empty one. Groups are built right away, so getItemCount and
     * getItemViewType can be used as soon as the adapter exists.
     */
    public TenKttCommitAdapter(Context context, ArrayList<TimuStatusEntity> data) {
        if (data == null){
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
        groupItems();
    }

    //把连续的同名称的数组分到一个单元
    public final void groupItems(){
        // Rebuilt from scratch on every call. For example, prefixes A, A, B, A give the groups [A,
        // A], [B] and [A]: only adjacent equal prefixes merge. An empty data list skips both
        // branches and leaves groups empty.
        groups = new ArrayList<>();
        // With one element the loop below would reach data.get(i-1) at i = 0 and throw, so the
        // whole data list becomes the only group instead.
        if (data.size() == 1){
            groups.add(data);
        }else {
            ArrayList<TimuStatusEntity> list = new ArrayList<>();
            for(int i = 0 ; i < data.size(); i++){
                //到了最后一个
                if(i == data.size() - 1){
                    // The last element joins the open run when its prefix matches the one before
                    // it. Otherwise it gets its own group, because the earlier run was already
                    // added when the loop looked ahead from i-1.
                    if(!data.get(i).getTitleNamePrefix().equals(data.get(i-1).getTitleNamePrefix())){
                        list = new ArrayList<>();
                    }
                    list.add(data.get(i));
                    groups.add(list);
                }else {
                    list.add(data.get(i));
                    // Looks one element ahead: a prefix change closes the current run, adds it to
                    // groups and starts a fresh list for the next element.
                    if(!data.get(i).getTitleNamePrefix().equals(data.get(i+1).getTitleNamePrefix())){
                        groups.add(list);
                        list = new ArrayList<>();
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return groups == null? 0 : groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, position * 2 plus 1 for a multi-item group, so
        // onCreateViewHolder can tell the holder class and the position from viewType. As a
        // result, holders are never shared between positions or between holder classes.
        return position * 2 + (groups.get(position).size() <= 1 ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //单个
        if(groups.get(position).size() <= 1){
            // A single group must have been created from an even viewType, so this cast matches
            // the holder that onCreateViewHolder built for the same position.
            SingleTitleHolder singleTitleHolder = (SingleTitleHolder)holder;
            singleTitleHolder.contentText.setText(groups.get(position).get(0).getTitleNamePrefix());
            // Green text and the selected background when the entity reports isSelected, and grey
            // text with the normal background otherwise. The state is read only at bind time.
            singleTitleHolder.contentText.setTextColor(Color.parseColor(groups.get(position).get(0).isSelected()? "#00D078":"#5A5A5A"));
            singleTitleHolder.contentLayout.setBackgroundResource(groups.get(position).get(0).isSelected()? R.drawable.ten_ktt_commit_content_sel:R.drawable.ten_ktt_commit_content_nor);
            singleTitleHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // position is the bind-time value captured by this click handler, so the
                        // click reports the entity that was at that position when the row was last
                        // bound.
                        listener.onClick(groups.get(position).get(0));
                    }

                }
            });
        }else {
            GroupTitleHolder groupTitleHolder = (GroupTitleHolder)holder;
            groupTitleHolder.titleView.setText(groups.get(position).get(0).getTitleNamePrefix());
            // Every bind creates a new two-column manager and a new content adapter over the same
            // group list. The nested grid therefore always reflects the group's current contents
            // and selection flags at bind time.
            GridLayoutManager manager = new GridLayoutManager(context ,2);
            manager.setAutoMeasureEnabled(true);
            groupTitleHolder.contentRecyclerView.setLayoutManager(manager);
            TenKttCommitContentAdapter adapter = new TenKttCommitContentAdapter(context ,groups.get(position));
            // Inner cell clicks go to this adapter's listener, so callers handle single cells and
            // grouped cells through the same callback.
            adapter.setListener(new TenKttCommitContentAdapter.OnClickListener() {
                @Override
                public void onClick(TimuStatusEntity entity) {
                    if(listener != null){
                        listener.onClick(entity);
                    }
                }
            });
            groupTitleHolder.contentRecyclerView.setAdapter(adapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        //如果单个时
        if(viewType % 2 == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_ten_ktt_commit_content_rv, parent,false);
            holder = new SingleTitleHolder(view);
            //若果是第一个就隐藏点线
            view.findViewById(R.id.segmentation_view).setVisibility(viewType / 2 > 0? View.VISIBLE : View.GONE);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ten_ktt_commit_rv, parent,false);
            holder = new GroupTitleHolder(view);
            //若果是第一个就隐藏点线
            view.findViewById(R.id.segmentation_view).setVisibility(viewType / 2 > 0? View.VISIBLE : View.GONE);
        }
        return holder;
    }


    public static class SingleTitleHolder extends RecyclerView.ViewHolder{
        public View contentLayout;
        public TextView contentText;

        public SingleTitleHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            contentText = itemView.findViewById(R.id.content_text);

            // The cell width is the screen width minus 218dp, set once when the holder is created
            // rather than on each bind.
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = ViewUtil.getScreenWidth(itemView.getContext()) - ViewUtil.dp2px(itemView.getContext(), 218);
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    public static class GroupTitleHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public RecyclerView contentRecyclerView;
        public GroupTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            contentRecyclerView = itemView.findViewById(R.id.content_recycler_view);
        }
    }

    public interface OnClickListener{
        void onClick(TimuStatusEntity entity);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null becomes an empty list. Groups are rebuilt before notifyDataSetChanged so the counts and
     * view types the RecyclerView reads next match the new data.
     */
    public void setData(ArrayList<TimuStatusEntity> data) {
        if (data == null){
            data = new ArrayList<>();
        }
        this.data = data;
        groupItems();
        notifyDataSetChanged();
    }
}
