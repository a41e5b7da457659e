package com.synolor.common.biz.user.view.city;

/**
 * Click callback of the province and city lists; position is the adapter position of the tapped
 * row.
 */
public interface OnRvItemClickListener {
    void onClick(int position);
}
