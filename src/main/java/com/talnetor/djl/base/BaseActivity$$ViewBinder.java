/*
 * ButterKnife calls bind after the layout is set and unbind to drop the toolbar reference.
 */
package com.talnetor.djl.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talnetor.djl.R;

/**
 * Binds the base activity's own view: the AppBar at R.id.toolbar.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks R.id.toolbar, so every screen using this base
    // needs one.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.toolbar, "field 'appBar'");
  }

  @Override public void unbind(T target) {
    target.appBar = null;
  }
}
