/*
 * Binds the seven views of one refund-list row into a RefundListAdapter.ViewHolder through
 * ButterKnife. bind looks up each id in the source, casts the view and stores it in the matching
 * target field. unbind sets those same fields back to null.
 */
package com.talnetor.djl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnetor.djl.R;

public class RefundListFragment$RefundListAdapter$ViewHolder$$ViewBinder<T extends RefundListFragment.RefundListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the row layout. The quoted text names
        // the field so that the error points to it.
        view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
        target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
        target.goodsLl = finder.castView(view, R.id.goods_ll, "field 'goodsLl'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.detailBtn, "field 'detailBtn'");
        target.detailBtn = finder.castView(view, R.id.detailBtn, "field 'detailBtn'");
        view = finder.findRequiredView(source, R.id.sendDetail, "field 'sendDetail'");
        target.sendDetail = finder.castView(view, R.id.sendDetail, "field 'sendDetail'");
    }

    @Override
    public void unbind(T target) {
        // Releases the row's view references so the holder no longer keeps them alive.
        target.storeName = null;
        target.status = null;
        target.goodsLl = null;
        target.time = null;
        target.price = null;
        target.detailBtn = null;
        target.sendDetail = null;
    }
}
