/*
 * Backs a list of phone numbers found by a search. Each row shows the number, an action button
 * and, on the last row only, a bottom tip. The constructor passes the list through setPhoneBeans.
 * That method swaps a null list for an empty one, and when a user is logged in and more than one
 * entry exists it drops the logged-in account's entry. It then sets singleLoginFlag if only that
 * account remains. getView reuses rows through ViewHolder, whose button click hands the row's
 * bound bean to the listener given at construction.
 */
package com.syvatro.live.control.tab.learn.search.result;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.response.user.search.SearchPhoneBean;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Holds the caller's list object itself, not a copy, so the removal in setPhoneBeans also
     * changes the list the caller passed in.
     */
    private ArrayList<SearchPhoneBean> phoneBeans;

    private OnItemBtnClickListener itemBtnClickListener;
    private int minorButtonTextColor;
    private int selectedPosition;
    /**
     * 18.5dp converted to pixels, applied as top padding to the row at position 0 only.
     */
    private int topPadding;
    /** 是否单账号登录标记：列表只剩一个且为当前登录账号 */
    private boolean singleLoginFlag;


    public SearchResultAdapter(Context context, ArrayList<SearchPhoneBean> phoneBeans, OnItemBtnClickListener itemBtnClickListener) {
        setPhoneBeans(phoneBeans);
        this.itemBtnClickListener = itemBtnClickListener;
        Resources res = context.getResources();
        selectedPosition = -1;
        minorButtonTextColor = res.getColor(R.color.common_minor_button_text);
        topPadding = DisplayUtil.dp2px(context, 18.5f);
    }

    private void setPhoneBeans(ArrayList<SearchPhoneBean> phoneBeans) {
        this.phoneBeans = phoneBeans;
        if (this.phoneBeans == null) {
            this.phoneBeans = new ArrayList<>();
        }
        // 存在多账号登陆后要移除自身
        if (AccountManager.getInstance().hasUserLogined() && this.phoneBeans.size() > 1) {
            for (SearchPhoneBean bean : phoneBeans) {
                if (bean.isLoginFlag()) {
                    phoneBeans.remove(bean);
                    break;
                }
            }
        }
        // Checked after any removal. For example, a single logged-in entry is never removed
        // (removal needs size > 1), so the flag is set. Two entries, one logged-in, shrink to one
        // non-login entry and leave the flag false.
        if (this.phoneBeans.size() == 1 && this.phoneBeans.get(0).isLoginFlag()) {
            singleLoginFlag = true;
        } else {
            singleLoginFlag = false;
        }
    }

    public interface OnItemBtnClickListener {
        void onItemClick(SearchPhoneBean phoneBean);
    }

    @Override
    public int getCount() {
        return phoneBeans == null ? 0 : phoneBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself; the row's bean is read through getPhoneBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表的实体数据
     */
    public SearchPhoneBean getPhoneBean(int position) {
        return phoneBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_search_item_result_phone, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bindData runs for new and reused rows alike, so it sets button state and tip visibility
        // on every path.
        viewHolder.bindData(parent.getContext(), phoneBeans.get(position), position);
        // Padding is set on every bind so a recycled first row does not keep its extra top padding
        // at other positions.
        convertView.setPadding(convertView.getPaddingLeft(), position == 0 ? topPadding : 0, convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    /**
     * Kept as the row view's tag; as an inner class it reads the adapter's flags, colour and
     * listener directly.
     */
    class ViewHolder {
        /**
         * Replaced on each bind, so the click listener, created once per holder, reports the bean
         * of the row's current position.
         */
        SearchPhoneBean phoneBean;
        TextView phoneTv;// 手机号
        TextView btnTv;// 按钮
        TextView bottomTipsTv;// 底部固定提示

        void bindViews(View root) {
            phoneTv = root.findViewById(R.id.mPhoneTv);
            btnTv = root.findViewById(R.id.mBtnTv);
            bottomTipsTv = root.findViewById(R.id.mBottomTipsTv);
            btnTv.setOnClickListener(clickListener);
        }

        void bindData(Context ctx, SearchPhoneBean phoneBean, int position) {
            this.phoneBean = phoneBean;

            phoneTv.setText(phoneBean.getPhone());

            // With only the logged-in account left, the button is disabled and labelled as the
            // current login; otherwise it is enabled and labelled to go and verify.
            if (singleLoginFlag) {
                btnTv.setEnabled(false);
                btnTv.setText("当前登录");
                btnTv.setTextColor(minorButtonTextColor);
            } else {
                btnTv.setEnabled(true);
                btnTv.setText("前去验证");
                btnTv.setTextColor(selectedPosition);
            }

            // The tip appears only on the last row, and never in the single-login case.
            if (singleLoginFlag) {
                bottomTipsTv.setVisibility(View.GONE);
            } else if (position == getCount() - 1) {
                bottomTipsTv.setVisibility(View.VISIBLE);
            } else {
                bottomTipsTv.setVisibility(View.GONE);
            }
        }

        OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.onItemClick(phoneBean);
                }
            }
        };
    }
}
