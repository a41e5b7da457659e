/*
 * Feeds a RecyclerView of a student's point records. Row 0 is a summary header, row 1 is a
 * date-filter row that can stay pinned, and each later row shows one flow record, taken from
 * dataList at position minus two. The setters for points, expiring points, cards and the selected
 * date store the value and call notifyDataSetChanged, so all rows rebind from these fields;
 * refreshData replaces the records in place. The StickyIntegralAdapter methods tell
 * StickyIntegralItemDecoration which row is pinned and which layout to draw for it. Only
 * setSelectDate also calls the OnDataChangedListener, which that decoration installs to drop its
 * cached pinned view.
 */
package com.syvatro.live.control.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.gf.CardsBean;
import com.synolor.common.network.bean.gf.StudentFlowListBeanResp;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.mine.widget.MyCurriculumTitleView2;
import com.syvatro.live.control.me.activity.IntegralDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements StickyIntegralAdapter {
    public Context context;
    public List<StudentFlowListBeanResp> dataList;
    public List<CardsBean> cardList=new ArrayList<>();
    /**
     * These start at 0, 0 and 全部 until the setters run. They are read only while binding, so
     * writing these public fields directly shows nothing until the next rebind.
     */
    public int point=0;
    public int expirePoint=0;
    public String selectDate="全部";
    public OnDataChangedListener dataChangedListener;


    public IntegralDetailAdapter(Context context, List<StudentFlowListBeanResp> list) {
        this.context = context;
        this.dataList = list;

    }
    @Override
    public int getItemCount() {
        // Two fixed rows come before the records. With 3 records the count is 5, and positions 2,
        // 3 and 4 bind records 0, 1 and 2.
        return dataList.size()+2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType values come from getItemViewType: 0 is the header, 1 is the date row, and
        // anything else is a record row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_detail_top_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_detail_sticky_layout, parent, false);
            return new DateViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_detail_list_layout, parent, false);
            return new ListViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder){
            final HeaderViewHolder headHolder=(HeaderViewHolder) holder;
            headHolder.pointText.setText(point+"");

            // Zero or a negative value hides the warning line. A value such as 20 shows the line
            // with that number in it.
            if(expirePoint>0){
                headHolder.expirePointText.setVisibility(View.VISIBLE);
                headHolder.expirePointText.setText("您有"+expirePoint+"积分即将失效，请尽快使用。");
            }else{
                headHolder.expirePointText.setVisibility(View.GONE);
            }

            // The name and avatar come from the logged-in student at bind time, not from adapter
            // fields.
            Student student = AccountManager.getInstance().getLoginStudent();
            headHolder.nameText.setText(student.getName()+"的积分");
            GlideLoader.get(context).displayImageWithWidth(student.getPortraitUrl(), context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), headHolder.avatarView, student.getDisplayImageOptions());
            // A null or empty card list shows the no-card text instead of the horizontal strip. A
            // non-empty list gets a new adapter and a new layout manager on every header bind.
            if(cardList==null||cardList.size()==0){
                headHolder.cardRecyclerView.setVisibility(View.GONE);
                headHolder.noCardText.setVisibility(View.VISIBLE);
            }else{
                headHolder.cardRecyclerView.setVisibility(View.VISIBLE);
                headHolder.noCardText.setVisibility(View.GONE);
                IntegralTopImgAdapter adapter=new IntegralTopImgAdapter(context,cardList);
                LinearLayoutManager manager=new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
                headHolder.cardRecyclerView.setLayoutManager(manager);
                headHolder.cardRecyclerView.setAdapter(adapter);
            }
        }else if(holder instanceof DateViewHolder){
            final DateViewHolder stickyHolder=(DateViewHolder) holder;
            // The cast requires the adapter's context to be an IntegralDetailActivity; binding the
            // date row with any other context throws ClassCastException. A click on the date area
            // hands control to that activity's handleSelectDateClick.
            final IntegralDetailActivity activity= (IntegralDetailActivity) context;
            stickyHolder.dateText.setText(selectDate);
            stickyHolder.selectDateLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Log.e("point", "onSingleClick: " );
                    activity.handleSelectDateClick();
                }
            });
        }else if(holder instanceof ListViewHolder){
            // Record rows start at position 2, so the list index is position minus two.
            StudentFlowListBeanResp bean=dataList.get(position-2);
            ListViewHolder listHolder = (ListViewHolder) holder;
            listHolder.sourceText.setText(bean.getSource());
            listHolder.timeText.setText("时间："+bean.getFlowTime());
            listHolder.curriculumTitleView.setSubjectName(bean.getCategory());
            listHolder.curriculumTitleView.setCurriculumName(bean.getTitle());
            // The category code both labels the subject in the title view and picks the sign and
            // colour. Codes 0 to 2 show + with the first colour, codes 3 to 5 show - with the
            // second, and any other code shows the bare number in the second colour. Codes 1, 3
            // and 5 always hide the course line; the others show it only when getMiniClassName is
            // not empty.
            if(bean.getCategory()==0){  //获得
                listHolder.pointText.setText("+"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#A35EFF"));
                if(TextUtils.isEmpty(bean.getMiniClassName())){
                    listHolder.miniClassNameText.setVisibility(View.GONE);
                }else{
                    listHolder.miniClassNameText.setVisibility(View.VISIBLE);
                    listHolder.miniClassNameText.setText("课程："+bean.getMiniClassName());
                }
            }else if(bean.getCategory()==1){  //获得
                listHolder.pointText.setText("+"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#A35EFF"));
                listHolder.miniClassNameText.setVisibility(View.GONE);
            }else if(bean.getCategory()==2){  //获得
                listHolder.pointText.setText("+"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#A35EFF"));
                if(TextUtils.isEmpty(bean.getMiniClassName())){
                    listHolder.miniClassNameText.setVisibility(View.GONE);
                }else{
                    listHolder.miniClassNameText.setVisibility(View.VISIBLE);
                    listHolder.miniClassNameText.setText("课程："+bean.getMiniClassName());
                }
            }
            else if(bean.getCategory()==3){  //消耗
                listHolder.pointText.setText("-"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#7C7F8D"));
                listHolder.miniClassNameText.setVisibility(View.GONE);
            }else if(bean.getCategory()==4){  //消耗
                listHolder.pointText.setText("-"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#7C7F8D"));

                if(TextUtils.isEmpty(bean.getMiniClassName())){
                    listHolder.miniClassNameText.setVisibility(View.GONE);
                }else{
                    listHolder.miniClassNameText.setVisibility(View.VISIBLE);
                    listHolder.miniClassNameText.setText("课程："+bean.getMiniClassName());
                }
            }
            else if(bean.getCategory()==5){  //消耗
                listHolder.pointText.setText("-"+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#7C7F8D"));
                listHolder.miniClassNameText.setVisibility(View.GONE);
            } else {
                listHolder.pointText.setText(""+bean.getPoint());
                listHolder.pointText.setTextColor(Color.parseColor("#7C7F8D"));
                if(TextUtils.isEmpty(bean.getMiniClassName())){
                    listHolder.miniClassNameText.setVisibility(View.GONE);
                }else{
                    listHolder.miniClassNameText.setVisibility(View.VISIBLE);
                    listHolder.miniClassNameText.setText("课程："+bean.getMiniClassName());
                }

            }
        }

    }

    @Override
    public boolean isSticky(int position) {
        // Only the date row at position 1 is reported as sticky, and the decoration gives it no
        // top offset.
        if (position == 1) {
            return true;
        }
        return false;
    }
    /**
     * A null dataList is replaced by a new list. Otherwise the existing list object, the one
     * passed to the constructor, is cleared and refilled, so anyone holding that list sees the
     * change too.
     */
    public void refreshData(List<StudentFlowListBeanResp> list){
        if(dataList==null){
            dataList=new ArrayList<>();
            dataList.addAll(list);
        }else{
            dataList.clear();
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps positions to the viewTypes that onCreateViewHolder branches on.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }
    /*
    * 传入卡信息
    * */
    public void setCardList(List<CardsBean> list){
        // The cards are copied into the adapter's own cardList, and passing null throws from
        // addAll.
        cardList.clear();
        cardList.addAll(list);
        notifyDataSetChanged();
    }
    /*
    * 传入即将失效积分
    * */
    public void setExiprePoint(int expirePoint){
        // Like setPoint, this rebinds every row but does not call the data-changed listener.
        this.expirePoint=expirePoint;
        notifyDataSetChanged();
    }
    /*
     * 传入当前积分
     * */
    public void setPoint(int point){
        this.point=point;
        notifyDataSetChanged();
    }
    /*
    * 头布局holder
    * */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView cardRecyclerView;
        public RoundedImageView avatarView;
        public TextView nameText;
        public TextView pointText;
        public TextView noCardText;
        public TextView expirePointText;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            cardRecyclerView = itemView.findViewById(R.id.mRvImage);
            avatarView=itemView.findViewById(R.id.ivAvatar);
            nameText=itemView.findViewById(R.id.tvStudentName);
            pointText=itemView.findViewById(R.id.tvPoint);
            noCardText=itemView.findViewById(R.id.tvNOCard);
            expirePointText=itemView.findViewById(R.id.tvExpirePoint);
        }
    }
    /*
    * 固定布局holder
    * */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout selectDateLayout;
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            selectDateLayout = itemView.findViewById(R.id.llSelectDate);
            dateText=itemView.findViewById(R.id.tvDate);

        }
    }
    /*
    * 列表布局holder
    * */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView sourceText;
        public TextView timeText;
        public TextView pointText;
        public MyCurriculumTitleView2 curriculumTitleView;
        public TextView miniClassNameText;




        public ListViewHolder(View itemView) {
            super(itemView);

            sourceText=itemView.findViewById(R.id.tvTeacher);
            curriculumTitleView = itemView.findViewById(R.id.mMcTitleView);
            timeText=itemView.findViewById(R.id.tvTime);
            pointText = itemView.findViewById(R.id.tv_integral);
            miniClassNameText = itemView.findViewById(R.id.tvMiniClassName);


        }
    }

    @Override
    public void onBindStickyViewHolder(View view, int headerPosition) {
    }

    @Override
    public int getStickyLayout(int position) {
        return R.layout.item_integral_detail_sticky_layout;
    }

    @Override
    public int getStickyPositionForItem(int itemPosition) {
        // 如果是第一个Item，且是Header部分，不展示Sticky部分
        if (itemPosition >=1) {
            return 1;
        }else{
            return -1;
        }

    }

    public void setOnDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public interface OnDataChangedListener{
        void onDataChanged();
    }
    /**
     * Stores the label, rebinds all rows, then tells the listener. The decoration registers itself
     * as that listener, so its cached pinned view is cleared and the list is redrawn.
     */
    public void setSelectDate(String selectDate){
        this.selectDate=selectDate;
        notifyDataSetChanged();
        if(dataChangedListener!=null){
            dataChangedListener.onDataChanged();
        }
    }
}
