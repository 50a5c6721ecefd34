/*
 * Binds the author TextView of an AuthorViewHolder from its row view and nulls it on unbind.
 * Binding fails with field 'author' in the error if the id is missing or the view is not a
 * TextView.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.view.View;

import psv.apps.belarusnews.R;

public class AuthorViewHolder$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feeditem.holder.AuthorViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_author, "field 'author'");
    target.author = finder.castView(view, R.id.news_item_author, "field 'author'");
  }

  @Override public void unbind(T target) {
    target.author = null;
  }
}
