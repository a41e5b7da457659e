/*
 * Passes a question chosen inside a grid's TimuItemAdapter up to the enclosing TimuGroupAdapter's
 * listener, read at click time. The question is dropped if no listener is set.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;

class ItemSelectForwarder implements TimuItemAdapter.OnTimuItemSelectListener {
    final TimuGroupAdapter adapter;

    ItemSelectForwarder(TimuGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(TimuStatusEntity entity) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(entity);
        }
    }
}
