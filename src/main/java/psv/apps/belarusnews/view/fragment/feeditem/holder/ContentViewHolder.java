/*
 * Holder for a body-text row: it binds the content TextView and makes the links inside it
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

public class ContentViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.news_item_content) public TextView content;

    public ContentViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // This runs after binding, since content is only set by ButterKnife.bind.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
