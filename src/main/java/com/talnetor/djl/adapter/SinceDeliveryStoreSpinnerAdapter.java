/*
 * Feeds store entries to a spinner or list, each row showing the store name above its address in
 * the platform's two-line item layout.
 */
package com.talnetor.djl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnetor.djl.bean.SinceDeliveryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提门店选择: 门店名称和地址
 */
public class SinceDeliveryStoreSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the widget shows no rows until setDatas is called.
     */
    private List<SinceDeliveryStore.ChainListEntity> datas = new ArrayList<>();

    public SinceDeliveryStoreSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SinceDeliveryStore.ChainListEntity> datas) {
        // Replaces the list by reference and tells the widget to rebuild its rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SinceDeliveryStore.ChainListEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter builds drop-down rows with getView too, so the opened list looks the same as the
     * closed one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a reused row just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SinceDeliveryStore.ChainListEntity store = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(store.getChain_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(store.getChain_address());
        return convertView;
    }
}
