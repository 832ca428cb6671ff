/*
 * Binds the order re-evaluation screen's views once the base binder has run. It finds three
 * required views by id and casts each into the matching field of the target. The commit button
 * also gets a debouncing click listener that calls doEvaluation. unbind runs the base unbind first
 * and then clears the same three fields.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

public class OrderEvaluationAgainActivity$$ViewBinder<T extends OrderEvaluationAgainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.evaluate_tip, "field 'evaluateTip'");
    target.evaluateTip = finder.castView(view, R.id.evaluate_tip, "field 'evaluateTip'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'doEvaluation'");
    target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
    // Repeat taps that the debouncing listener filters out never reach doEvaluation, so one quick
    // double tap cannot send a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doEvaluation();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.evaluateTip = null;
    target.commitBtn = null;
    target.listView = null;
  }
}
