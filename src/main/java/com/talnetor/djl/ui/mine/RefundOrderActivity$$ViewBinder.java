/*
 * Connects RefundOrderActivity's annotated fields and click handlers to the views of its layout
 * through ButterKnife. bind runs the base binding first. Then, for each view id, it looks up the
 * view, casts it to the field's type and stores it in the target. The commit button and the three
 * image slots also get listeners that call the target's matching method, and unbind clears the
 * same fields after the base unbind.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;
import com.talnetor.djl.custom.MyListView;

/**
 * T is bounded by RefundOrderActivity so the binder can write that activity's package-private
 * fields directly.
 */
public class RefundOrderActivity$$ViewBinder<T extends RefundOrderActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that error; castView uses it likewise when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.evaluate_tip, "field 'evaluateTip'");
    target.evaluateTip = finder.castView(view, R.id.evaluate_tip, "field 'evaluateTip'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'commitRefund'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    // DebouncingOnClickListener drops taps that arrive before the previous bound click's frame has
    // finished, so a rapid double tap calls commitRefund once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.commitRefund();
          }
        });
    view = finder.findRequiredView(source, R.id.StoreName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.StoreName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // Each slot's listener forwards to a no-argument method, so the clicked view p0 is not passed
    // on.
    view = finder.findRequiredView(source, R.id.pick1, "field 'pick1' and method 'pick1'");
    target.pick1 = finder.castView(view, R.id.pick1, "field 'pick1'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.pick1();
          }
        });
    view = finder.findRequiredView(source, R.id.pick2, "field 'pick2' and method 'pick2'");
    target.pick2 = finder.castView(view, R.id.pick2, "field 'pick2'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.pick2();
          }
        });
    view = finder.findRequiredView(source, R.id.pick3, "field 'pick3' and method 'pick3'");
    target.pick3 = finder.castView(view, R.id.pick3, "field 'pick3'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.pick3();
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Once the fields are cleared, code in the activity that touches these views after unbind sees
    // null.
    super.unbind(target);

    target.evaluateTip = null;
    target.commitBtn = null;
    target.storeName = null;
    target.listView = null;
    target.reason = null;
    target.amount = null;
    target.content = null;
    target.pick1 = null;
    target.pick2 = null;
    target.pick3 = null;
  }
}
