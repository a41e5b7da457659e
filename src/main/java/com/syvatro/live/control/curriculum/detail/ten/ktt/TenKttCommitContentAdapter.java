/*
 * Fills the two-column grid inside a grouped row of TenKttCommitAdapter, drawing one cell per
 * TimuStatusEntity with its title suffix and its selected or normal look. Each bind reads the
 * entity's isSelected flag, and a tap hands the entity to the listener set with setListener.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.ViewUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TenKttCommitContentAdapter extends RecyclerView.Adapter<TenKttCommitContentAdapter.ContentItemHolder>{

    public Context context;
    public ArrayList<TimuStatusEntity> items;
    public OnClickListener listener;

    /**
     * Holds the given list itself; TenKttCommitAdapter passes one of its group lists. A null
     * argument becomes an empty list.
     */
    public TenKttCommitContentAdapter(Context context, ArrayList<TimuStatusEntity> items) {
        if(items == null){
            items = new ArrayList<>();
        }
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentItemHolder holder, int position) {
        // The cast requires content_layout's parent to be a LinearLayout. Even positions get a 6dp
        // right margin and odd positions a 6dp left margin, so in the two-column grid cells 0 and
        // 1 are 12dp apart, with no extra space at the outer edges.
        LinearLayout.LayoutParams linearLayoutParams = ((LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams());
        //设置间距
        linearLayoutParams.setMargins(position%2 != 0 ? ViewUtil.dp2px(context, 6) : ViewUtil.dp2px(context, 0), ViewUtil.dp2px(context, 0), position%2 == 0 ? ViewUtil.dp2px(context, 6) : ViewUtil.dp2px(context, 0), ViewUtil.dp2px(context, 0)) ;
        holder.contentLayout.setLayoutParams(linearLayoutParams);

        // Cells show the suffix part of the title, while the enclosing grouped row shows the
        // shared prefix.
        holder.contentText.setText(items.get(position).getTitleNameSuffix());
        holder.contentText.setTextColor(Color.parseColor(items.get(position).isSelected()? "#00D078":"#5A5A5A" ));
        holder.contentLayout.setBackgroundResource(items.get(position).isSelected()? R.drawable.ten_ktt_commit_content_sel:R.drawable.ten_ktt_commit_content_nor);

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Uses the position captured at bind time, so the tapped cell reports the
                    // entity that was bound there.
                    listener.onClick(items.get(position));
                }
            }
        });
    }



    @NonNull
    @Override
    public ContentItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the holder reads content_layout and content_text from this
        // item layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ten_ktt_commit_content_rv, null,false);
        return new ContentItemHolder(view);
    }

    public static class ContentItemHolder extends RecyclerView.ViewHolder{
        public View contentLayout;
        public TextView contentText;
        public ContentItemHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    public interface OnClickListener{
        void onClick(TimuStatusEntity entity);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
