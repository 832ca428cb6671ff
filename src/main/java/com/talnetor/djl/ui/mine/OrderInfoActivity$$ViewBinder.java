/*
 * Connects OrderInfoActivity's view fields to the inflated layout, wires two click handlers, and
 * later releases the fields. bind runs the base class binding first, then looks up each id in
 * source, casts the view to the field's type and stores it on target. unbind does the base cleanup
 * and then sets the same fields to null. Each field written here must exist in OrderInfoActivity
 * with a matching type, and unbind must clear the same set that bind fills.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly; the
 * super calls cover the base class's own bindings.
 */
public class OrderInfoActivity$$ViewBinder<T extends com.talnetor.djl.ui.mine.OrderInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base class's views are bound before this class's; unbind keeps the same
    // base-first order.
    super.bind(finder, target, source);

    // One local is reused for every lookup. findRequiredView fails when an id is absent from
    // source, and the quoted text names the field (and method) for that error, so a layout missing
    // any of these ids stops binding outright.
    View view;
    view = finder.findRequiredView(source, R.id.tvStateDesc, "field 'tvStateDesc'");
    target.tvStateDesc = finder.castView(view, R.id.tvStateDesc, "field 'tvStateDesc'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.receiver_address_label, "field 'receiverAddressLabel'");
    target.receiverAddressLabel = finder.castView(view, R.id.receiver_address_label, "field 'receiverAddressLabel'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.llCodeList, "field 'llCodeList'");
    target.llCodeList = finder.castView(view, R.id.llCodeList, "field 'llCodeList'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.shipment_label, "field 'shipmentLabel'");
    target.shipmentLabel = finder.castView(view, R.id.shipment_label, "field 'shipmentLabel'");
    view = finder.findRequiredView(source, R.id.shipment, "field 'shipment'");
    target.shipment = finder.castView(view, R.id.shipment, "field 'shipment'");
    view = finder.findRequiredView(source, R.id.true_fee_label, "field 'trueFeeLabel'");
    target.trueFeeLabel = finder.castView(view, R.id.true_fee_label, "field 'trueFeeLabel'");
    view = finder.findRequiredView(source, R.id.true_fee, "field 'trueFee'");
    target.trueFee = finder.castView(view, R.id.true_fee, "field 'trueFee'");
    // This view also gets a listener, so the description names both the field and customService
    // and a missing view reports both.
    view = finder.findRequiredView(source, R.id.contact_custom_service, "field 'contactCustomService' and method 'customService'");
    target.contactCustomService = finder.castView(view, R.id.contact_custom_service, "field 'contactCustomService'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one, so a
    // double tap yields a single call; the clicked view p0 is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.customService();
        }
      });
    // Same pattern as the customer-service view, routed to contactStore.
    view = finder.findRequiredView(source, R.id.contact_store, "field 'contactStore' and method 'contactStore'");
    target.contactStore = finder.castView(view, R.id.contact_store, "field 'contactStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.contactStore();
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.since_delivery_code, "field 'sinceDeliveryCode'");
    target.sinceDeliveryCode = finder.castView(view, R.id.since_delivery_code, "field 'sinceDeliveryCode'");
    view = finder.findRequiredView(source, R.id.delivery_time, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.delivery_time, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.complete_time, "field 'completeTime'");
    target.completeTime = finder.castView(view, R.id.complete_time, "field 'completeTime'");
    // operation_btn is bound without a listener; the activity sets its click behaviour itself once
    // order data arrives.
    view = finder.findRequiredView(source, R.id.operation_btn, "field 'operation_btn'");
    target.operation_btn = finder.castView(view, R.id.operation_btn, "field 'operation_btn'");
    view = finder.findRequiredView(source, R.id.operation_btn_rl, "field 'operationRl'");
    target.operationRl = finder.castView(view, R.id.operation_btn_rl, "field 'operationRl'");
    view = finder.findRequiredView(source, R.id.delivery_ll, "field 'delivery_ll'");
    target.delivery_ll = finder.castView(view, R.id.delivery_ll, "field 'delivery_ll'");
    view = finder.findRequiredView(source, R.id.delivery_code, "field 'deliveryCode'");
    target.deliveryCode = finder.castView(view, R.id.delivery_code, "field 'deliveryCode'");
    view = finder.findRequiredView(source, R.id.delivery_code_ll, "field 'delivery_code_ll'");
    target.delivery_code_ll = finder.castView(view, R.id.delivery_code_ll, "field 'delivery_code_ll'");
    view = finder.findRequiredView(source, R.id.ext_good, "field 'ext_good'");
    target.ext_good = finder.castView(view, R.id.ext_good, "field 'ext_good'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity stops holding the views; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvStateDesc = null;
    target.userName = null;
    target.userPhone = null;
    target.receiverAddressLabel = null;
    target.payType = null;
    target.llCodeList = null;
    target.storeName = null;
    target.listView = null;
    target.shipmentLabel = null;
    target.shipment = null;
    target.trueFeeLabel = null;
    target.trueFee = null;
    target.contactCustomService = null;
    target.contactStore = null;
    target.tvOrderSn = null;
    target.tvAddTime = null;
    target.tvPayTime = null;
    target.sinceDeliveryCode = null;
    target.deliveryTime = null;
    target.completeTime = null;
    target.operation_btn = null;
    target.operationRl = null;
    target.delivery_ll = null;
    target.deliveryCode = null;
    target.delivery_code_ll = null;
    target.ext_good = null;
  }
}
