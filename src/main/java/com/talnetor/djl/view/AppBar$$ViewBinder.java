/*
 * Binds the five AppBar child views from a view tree by their ids and clears them again. Butter
 * Knife's bind call on an AppBar uses this class. Each field is found and cast in turn, so every
 * id must exist in the tree that is passed. Unbind sets the same five fields back to null.
 */
package com.talnetor.djl.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnetor.djl.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AppBar$$ViewBinder<T extends AppBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.app_left_img, "field 'appLeftImg'");
    // castView converts the found View to the field's declared type, here an ImageView.
    target.appLeftImg = finder.castView(view, R.id.app_left_img, "field 'appLeftImg'");
    view = finder.findRequiredView(source, R.id.app_left_text, "field 'appLeftText'");
    target.appLeftText = finder.castView(view, R.id.app_left_text, "field 'appLeftText'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'appTitle'");
    target.appTitle = finder.castView(view, R.id.app_title, "field 'appTitle'");
    view = finder.findRequiredView(source, R.id.app_right_img, "field 'appRightImg'");
    target.appRightImg = finder.castView(view, R.id.app_right_img, "field 'appRightImg'");
    view = finder.findRequiredView(source, R.id.app_right_text, "field 'appRightText'");
    target.appRightText = finder.castView(view, R.id.app_right_text, "field 'appRightText'");
  }

  /**
   * Once this runs, any AppBar method that touches these fields would throw until bind runs again.
   */
  @Override public void unbind(T target) {
    target.appLeftImg = null;
    target.appLeftText = null;
    target.appTitle = null;
    target.appRightImg = null;
    target.appRightText = null;
  }
}
