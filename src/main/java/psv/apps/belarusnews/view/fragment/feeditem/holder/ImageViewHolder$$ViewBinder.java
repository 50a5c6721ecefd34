/*
 * Binds the DynamicImageView of an ImageViewHolder by id into field 'image' and nulls it on
 * unbind. A missing or mistyped view makes binding fail.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.view.View;

import psv.apps.belarusnews.R;

public class ImageViewHolder$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feeditem.holder.ImageViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_imageview, "field 'image'");
    target.image = finder.castView(view, R.id.news_item_imageview, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
