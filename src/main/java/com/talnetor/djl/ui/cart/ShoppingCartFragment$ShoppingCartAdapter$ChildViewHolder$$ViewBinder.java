/*
 * Fills the fields of the cart's item-row holder from that row's inflated layout. bind runs when
 * ChildViewHolder's constructor calls ButterKnife.bind, which happens once for each newly inflated
 * row view. Each required view is found by id, cast to the field's type and stored, and a missing
 * view fails with a message naming the field. No click handlers are set here, because the adapter
 * attaches its own listeners every time it binds a row.
 */
package com.talnetor.djl.ui.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.talnetor.djl.R;

public class ShoppingCartFragment$ShoppingCartAdapter$ChildViewHolder$$ViewBinder<T extends com.talnetor.djl.ui.cart.ShoppingCartFragment.ShoppingCartAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnSelect is cast to ImageButton, the type its holder field declares, so a view of another
    // type in the layout makes castView fail.
    view = finder.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btnSelect, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.ivGoodsImage, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.ivGoodsImage, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.btnDel, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btnDel, "field 'btnDel'");
    view = finder.findRequiredView(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'");
    target.tvGoodsSpec = finder.castView(view, R.id.tvGoodsSpec, "field 'tvGoodsSpec'");
    view = finder.findRequiredView(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tvGoodsPrice, "field 'tvGoodsPrice'");
    // The id status_and_price fills the field statusAndPrice.
    view = finder.findRequiredView(source, R.id.status_and_price, "field 'statusAndPrice'");
    target.statusAndPrice = finder.castView(view, R.id.status_and_price, "field 'statusAndPrice'");
    view = finder.findRequiredView(source, R.id.btnAppCommonMinus, "field 'btnAppCommonMinus'");
    target.btnAppCommonMinus = finder.castView(view, R.id.btnAppCommonMinus, "field 'btnAppCommonMinus'");
    view = finder.findRequiredView(source, R.id.tvAppCommonCount, "field 'tvAppCommonCount'");
    target.tvAppCommonCount = finder.castView(view, R.id.tvAppCommonCount, "field 'tvAppCommonCount'");
    view = finder.findRequiredView(source, R.id.btnAppCommonAdd, "field 'btnAppCommonAdd'");
    target.btnAppCommonAdd = finder.castView(view, R.id.btnAppCommonAdd, "field 'btnAppCommonAdd'");
    view = finder.findRequiredView(source, R.id.llGiftList, "field 'llGiftList'");
    target.llGiftList = finder.castView(view, R.id.llGiftList, "field 'llGiftList'");
    view = finder.findRequiredView(source, R.id.llGift, "field 'llGift'");
    target.llGift = finder.castView(view, R.id.llGift, "field 'llGift'");
    view = finder.findRequiredView(source, R.id.tvLine, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tvLine, "field 'tvLine'");
  }

  /**
   * Clears the same thirteen view references that bind fills.
   */
  @Override public void unbind(T target) {
    target.btnSelect = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.btnDel = null;
    target.tvGoodsSpec = null;
    target.tvGoodsPrice = null;
    target.statusAndPrice = null;
    target.btnAppCommonMinus = null;
    target.tvAppCommonCount = null;
    target.btnAppCommonAdd = null;
    target.llGiftList = null;
    target.llGift = null;
    target.tvLine = null;
  }
}
