/*
 * Connects the return-goods screen's views to the ReturnGoodActivity fields and routes clicks to
 * its handlers. bind runs the base binder first. It then looks up each view id in source through
 * the finder and casts the view into the matching field. For the submit button, the reason row and
 * the three picture slots, it also attaches a click listener that calls the activity method.
 * unbind reverses this by running the base unbind and then clearing every field that bind set, and
 * bind must have run before any of those fields is read.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

/**
 * T is bound to ReturnGoodActivity so each castView result can be stored in a field of that class,
 * while the parent binder handles whatever the base activity binds.
 */
public class ReturnGoodActivity$$ViewBinder<T extends ReturnGoodActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so its bindings exist before this screen's views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field in that error; every lookup below follows this pattern, so one id missing from the
    // layout stops binding at that point.
    view = finder.findRequiredView(source, R.id.evaluate_tip, "field 'evaluateTip'");
    target.evaluateTip = finder.castView(view, R.id.evaluate_tip, "field 'evaluateTip'");
    // The same view fills the commitBtn field and triggers commitRefund, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'commitRefund'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap on submit calls commitRefund once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commitRefund();
      }
    });
    view = finder.findRequiredView(source, R.id.StoreName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.StoreName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.ivGoodsImage, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.ivGoodsImage, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tvGoodsPrice, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.return_goods, "field 'returnGoods'");
    target.returnGoods = finder.castView(view, R.id.return_goods, "field 'returnGoods'");
    view = finder.findRequiredView(source, R.id.refund, "field 'refund'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'");
    view = finder.findRequiredView(source, R.id.reason_label, "field 'reasonLabel'");
    target.reasonLabel = finder.castView(view, R.id.reason_label, "field 'reasonLabel'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    // The whole reason row, not just the reason text, is clickable and opens the picker through
    // selectReason.
    view = finder.findRequiredView(source, R.id.reason_rl, "field 'reasonRl' and method 'selectReason'");
    target.reasonRl = finder.castView(view, R.id.reason_rl, "field 'reasonRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectReason();
      }
    });
    view = finder.findRequiredView(source, R.id.amount_label, "field 'amountLabel'");
    target.amountLabel = finder.castView(view, R.id.amount_label, "field 'amountLabel'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.refund_max_count, "field 'refundMaxCount'");
    target.refundMaxCount = finder.castView(view, R.id.refund_max_count, "field 'refundMaxCount'");
    view = finder.findRequiredView(source, R.id.max_amount, "field 'maxAmount'");
    target.maxAmount = finder.castView(view, R.id.max_amount, "field 'maxAmount'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // Each picture slot gets its own listener; pick1, pick2 and pick3 differ only in the slot
    // number they pass on.
    view = finder.findRequiredView(source, R.id.pick1, "field 'pick1' and method 'pick1'");
    target.pick1 = finder.castView(view, R.id.pick1, "field 'pick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick1();
      }
    });
    view = finder.findRequiredView(source, R.id.pick2, "field 'pick2' and method 'pick2'");
    target.pick2 = finder.castView(view, R.id.pick2, "field 'pick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick2();
      }
    });
    view = finder.findRequiredView(source, R.id.pick3, "field 'pick3' and method 'pick3'");
    target.pick3 = finder.castView(view, R.id.pick3, "field 'pick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pick3();
      }
    });
  }

  /**
   * The parent state is released first, then each of the fields set in bind is nulled, so the
   * activity holds no views through them after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.evaluateTip = null;
    target.commitBtn = null;
    target.storeName = null;
    target.ivGoodsImage = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvGoodsName = null;
    target.returnGoods = null;
    target.refund = null;
    target.reasonLabel = null;
    target.reason = null;
    target.reasonRl = null;
    target.amountLabel = null;
    target.amount = null;
    target.refundMaxCount = null;
    target.maxAmount = null;
    target.count = null;
    target.content = null;
    target.pick1 = null;
    target.pick2 = null;
    target.pick3 = null;
  }
}
