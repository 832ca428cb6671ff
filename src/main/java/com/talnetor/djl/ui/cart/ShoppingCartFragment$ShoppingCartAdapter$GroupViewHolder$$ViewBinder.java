/*
 * Fills the seven view fields of the store header holder from its inflated layout. Each view is
 * found by id, cast to its field type and stored, and a view missing from the layout makes the
 * lookup fail with a message naming the field. No click handlers are set here, because the adapter
 * adds them on each bind. unbind sets the same seven fields to null.
 */
package com.talnetor.djl.ui.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.talnetor.djl.R;

public class ShoppingCartFragment$ShoppingCartAdapter$GroupViewHolder$$ViewBinder<T extends com.talnetor.djl.ui.cart.ShoppingCartFragment.ShoppingCartAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnSelectStore is cast to CheckImageButton, the type its field declares.
    view = finder.findRequiredView(source, R.id.btnSelectStore, "field 'btnSelectStore'");
    target.btnSelectStore = finder.castView(view, R.id.btnSelectStore, "field 'btnSelectStore'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.llVoucher, "field 'llVoucher'");
    target.llVoucher = finder.castView(view, R.id.llVoucher, "field 'llVoucher'");
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.llFreight, "field 'llFreight'");
    target.llFreight = finder.castView(view, R.id.llFreight, "field 'llFreight'");
    view = finder.findRequiredView(source, R.id.llMansongList, "field 'llMansongList'");
    target.llMansongList = finder.castView(view, R.id.llMansongList, "field 'llMansongList'");
    view = finder.findRequiredView(source, R.id.llMansong, "field 'llMansong'");
    target.llMansong = finder.castView(view, R.id.llMansong, "field 'llMansong'");
  }

  @Override public void unbind(T target) {
    target.btnSelectStore = null;
    target.tvStoreName = null;
    target.llVoucher = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.llMansongList = null;
    target.llMansong = null;
  }
}
