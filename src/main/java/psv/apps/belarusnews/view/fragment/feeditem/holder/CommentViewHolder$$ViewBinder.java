/*
 * Fills the four views of a CommentViewHolder (title, date, avatar and content) from its row view,
 * looking each up by id and casting it to the field's type. unbind nulls the same four fields.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.view.View;

import psv.apps.belarusnews.R;

public class CommentViewHolder$$ViewBinder<T extends psv.apps.belarusnews.view.fragment.feeditem.holder.CommentViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail with the quoted field name in
    // the error, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.news_comment_title, "field 'title'");
    target.title = finder.castView(view, R.id.news_comment_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.news_comment_date, "field 'date'");
    target.date = finder.castView(view, R.id.news_comment_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.news_comment_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.news_comment_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.news_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.news_comment_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.avatar = null;
    target.content = null;
  }
}
