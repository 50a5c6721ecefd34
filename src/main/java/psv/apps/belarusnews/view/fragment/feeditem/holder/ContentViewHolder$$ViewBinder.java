/*
 * Binds the content TextView of a ContentViewHolder by id and nulls it on unbind. Binding fails,
 * naming field 'content', if the view is missing or is not a TextView.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.view.View;

import psv.apps.belarusnews.R;

public class ContentViewHolder$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feeditem.holder.ContentViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_content, "field 'content'");
    target.content = finder.castView(view, R.id.news_item_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
