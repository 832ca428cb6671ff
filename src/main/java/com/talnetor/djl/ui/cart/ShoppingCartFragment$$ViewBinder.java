/*
 * Connects the cart fragment's fields to the views of its inflated layout and sends clicks on
 * three buttons to its methods. bind looks each view up by id, casts it to the field's type and
 * stores it. A view missing from the layout makes the lookup fail with a message naming the field.
 * unbind sets the same fields back to null, and the fragment's network callbacks detect this
 * through refreshList.
 */
package com.talnetor.djl.ui.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;

public class ShoppingCartFragment$$ViewBinder<T extends com.talnetor.djl.ui.cart.ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivListEmpty, "field 'ivListEmpty'");
    target.ivListEmpty = finder.castView(view, R.id.ivListEmpty, "field 'ivListEmpty'");
    // This view is stored in a field and also gets a click handler, so the lookup message names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.goShoppingID, "field 'goShoppingID' and method 'sendBroadCast'");
    target.goShoppingID = finder.castView(view, R.id.goShoppingID, "field 'goShoppingID'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast repeat tap does not call sendBroadCast twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view
        ) {
          target.sendBroadCast();
        }
      });
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view
        ) {
          target.doLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.llNoLogin, "field 'llNoLogin'");
    target.llNoLogin = finder.castView(view, R.id.llNoLogin, "field 'llNoLogin'");
    view = finder.findRequiredView(source, R.id.cartList, "field 'cartList'");
    target.cartList = finder.castView(view, R.id.cartList, "field 'cartList'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refreshList, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.btnSelectAll, "field 'btnSelectAll'");
    target.btnSelectAll = finder.castView(view, R.id.btnSelectAll, "field 'btnSelectAll'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'doSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view
        ) {
          target.doSubmit();
        }
      });
    // The view with id toolbar fills the field appBar, so the id and the field name differ here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.toolbar, "field 'appBar'");
  }

  /**
   * Releases only the view references; the click handlers already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.ivListEmpty = null;
    target.goShoppingID = null;
    target.llNoData = null;
    target.btnLogin = null;
    target.llNoLogin = null;
    target.cartList = null;
    target.refreshList = null;
    target.btnSelectAll = null;
    target.tvSum = null;
    target.btnSubmit = null;
    target.appBar = null;
  }
}
