/*
 * Binds the five views of a TitleViewHolder by id: title text, header image, date, category and
 * favourite button. unbind nulls all five.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.view.View;

import psv.apps.belarusnews.R;

public class TitleViewHolder$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feeditem.holder.TitleViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The news_item_title view is stored in the field named content; there is no field named
    // title.
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'content'");
    target.content = finder.castView(view, R.id.news_item_title, "field 'content'");
    view = finder.findRequiredView(source, R.id.news_header_imageview, "field 'image'");
    target.image = finder.castView(view, R.id.news_header_imageview, "field 'image'");
    view = finder.findRequiredView(source, R.id.news_item_date, "field 'date'");
    target.date = finder.castView(view, R.id.news_item_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.news_item_category, "field 'category'");
    target.category = finder.castView(view, R.id.news_item_category, "field 'category'");
    // This view is cast to the field's FloatingActionButton type. A missing or mistyped view among
    // the five makes bind fail.
    view = finder.findRequiredView(source, R.id.news_item_favourite, "field 'favourite'");
    target.favourite = finder.castView(view, R.id.news_item_favourite, "field 'favourite'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.image = null;
    target.date = null;
    target.category = null;
    target.favourite = null;
  }
}
