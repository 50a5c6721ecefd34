/*
 * Implements ButterKnife's binder for ImageDetailActivity: bind looks up R.id.imageView in the
 * source and fails if it is missing, while unbind sets the field back to null.
 */
package psv.apps.belarusnews.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import psv.apps.belarusnews.R;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    // The description string names the field in the error raised if the view is absent or of the
    // wrong type.
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
