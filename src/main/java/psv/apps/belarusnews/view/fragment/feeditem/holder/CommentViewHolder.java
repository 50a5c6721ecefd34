/*
 * Holder for one comment row. It binds title, date, avatar and content and makes the links in
 * content clickable. A long press on the whole row goes to an ItemClickListener along with the
 * row's adapter position.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;

import unnamed.ItemClickListener;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

    @Bind(R.id.news_comment_title) public TextView title;
    @Bind(R.id.news_comment_date) public TextView date;
    @Bind(R.id.news_comment_avatar) public ImageView avatar;
    @Bind(R.id.news_comment_content) public TextView content;

    private final ItemClickListener itemListener;

    public CommentViewHolder(View view, ItemClickListener itemListener) {
        super(view);

        this.itemListener = itemListener;

        ButterKnife.bind(this, view);

        view.setOnLongClickListener(this);

        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener may be null, and then a long press is swallowed with no callback.
        if (itemListener != null) {
            itemListener.onItemClick(this, getAdapterPosition());
        }
        // Returning true consumes the long press, so it is not handled any further.
        return true;
    }
}
