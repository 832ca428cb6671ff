/*
 * ButterKnife binding for ACT_XieYi: the constructor finds the back view and wires a debounced
 * click to target.back(). unbind() detaches that listener and drops both references.
 */
package com.galnoto.crm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoto.crm.R;

public class ACT_XieYi_ViewBinding implements Unbinder {
  private ACT_XieYi target;

  private View backView;

  @UiThread
  public ACT_XieYi_ViewBinding(ACT_XieYi target) {
    // Searches from the window's decor view, so R.id.back must already be in the content view when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACT_XieYi_ViewBinding(final ACT_XieYi target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
