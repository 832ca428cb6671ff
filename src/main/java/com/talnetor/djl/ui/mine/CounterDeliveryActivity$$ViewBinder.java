/*
 * Wires CounterDeliveryActivity's @Bind fields and @OnClick methods: bind looks up each view by id
 * in the source, stores it on the target and attaches click listeners that call selectType and
 * submit. unbind nulls the same fields. In both, the superclass binder runs first, so the base
 * activity's views are handled before these.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

public class CounterDeliveryActivity$$ViewBinder<T extends CounterDeliveryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.return_type, "field 'returnType' and method 'selectType'");
    target.returnType = finder.castView(view, R.id.return_type, "field 'returnType'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectType();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view = (View) finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'submit'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.returnType = null;
    target.remarks = null;
    target.commitBtn = null;
  }
}
