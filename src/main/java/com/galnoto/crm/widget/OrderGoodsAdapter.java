/*
 * Binds a list of goods to RecyclerView rows, each showing the product image and name; setList
 * swaps in a new list and redraws all rows.
 */
package com.galnoto.crm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoto.crm.R;
import com.galnoto.crm.bean.Goods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的商品, 横向排列: 图片和名称
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setList is called.
     */
    private List<Goods> list = new ArrayList<>();

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Goods> list) {
        // The list is kept by reference, so later changes to it show only after another notify
        // call.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Goods goods = list.get(position);
        holder.text_name.setText(goods.getName());
        Picasso.with(context).load(goods.getBig_image()).placeholder(R.drawable.icon_default_image).error(R.drawable.icon_default_image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text_name;

        /**
         * Looks each child up once, when the row is created; rebinding to a new position only sets
         * the text and image.
         */
        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
        }
    }
}
