/*
 * Binds RefundInfoActivity's listView field through Butter Knife after the base class binding, and
 * clears it again on unbind.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

public class RefundInfoActivity$$ViewBinder<T extends RefundInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the bind when the layout lacks R.id.listView, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
