/*
 * Row holder for the author line: it binds the TextView, then makes the links in its text
 * clickable.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;

public class AuthorViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.news_item_author) public TextView author;

    public AuthorViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // This must follow ButterKnife.bind, because author is null until then.
        author.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
