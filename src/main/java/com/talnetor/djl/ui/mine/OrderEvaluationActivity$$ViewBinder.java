/*
 * Binds OrderEvaluationActivity's three views by id after the base binder runs, and routes
 * commitBtn clicks through a debouncing listener to doEvaluation, so rapid repeat taps start one
 * evaluation. unbind calls the base first, then nulls the same three fields. A missing
 * evaluate_tip, commitBtn or listView makes findRequiredView fail with a message naming that
 * field.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

public class OrderEvaluationActivity$$ViewBinder<T extends OrderEvaluationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.evaluate_tip, "field 'evaluateTip'");
    target.evaluateTip = finder.castView(view, R.id.evaluate_tip, "field 'evaluateTip'");
    view = (View) finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'doEvaluation'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doEvaluation();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.evaluateTip = null;
    target.commitBtn = null;
    target.listView = null;
  }
}
