/*
 * Adapter for an article page's list. Position 0 is the entity's title row, positions 1 to
 * rows.size() map to rows, and one trailing row follows when rows is not empty. addPage merges
 * loaded pages into rows, saveState and restoreState keep only the comments, and getLastId tells
 * where newer comments start. Clicks from holders, link spans and the trailing row come back here
 * and go on to the CommentActionListener; nothing is passed on while no listener is set.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.network.FeedItemRow;
import psv.apps.belarusnews.view.fragment.feeditem.holder.AuthorViewHolder;
import psv.apps.belarusnews.view.fragment.feeditem.holder.CommentViewHolder;
import psv.apps.belarusnews.view.fragment.feeditem.holder.ContentViewHolder;
import psv.apps.belarusnews.view.fragment.feeditem.holder.ImageViewHolder;
import psv.apps.belarusnews.view.fragment.feeditem.holder.TitleViewHolder;

/**
 * The rows of one article page: the item's title row, the article's rows (1 text, 2 image,
 * 3 iframe, 4 author), its comments (6) and, once the article is there, a row that loads the
 * comments. Links in the texts and taps on the images go to the action listener.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TitleItemListener, FeedItemListener {

    /**
     * Row view types come straight from FeedItemRow.type; these two are the adapter's own rows.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MORE = 7;

    private final FeedEntity entity;
    private final int quoteColor;
    /**
     * setShowImages changes this and rebinds; when false, every thumbnail, image row and avatar is
     * hidden.
     */
    private boolean showImages;
    /**
     * The article's rows, then its comments.
     */
    private final ArrayList<FeedItemRow> rows = new ArrayList<>();
    /**
     * Measured image heights by position, so a re-bound image row keeps its height while the
     * image loads again.
     */
    private final SparseIntArray imageHeights = new SparseIntArray();
    /**
     * May be null; each method that passes something on checks it first.
     */
    private CommentActionListener actionListener;

    public CommentsAdapter(FeedEntity entity, int quoteColor, boolean showImages) {
        this.entity = entity;
        this.quoteColor = quoteColor;
        this.showImages = showImages;
    }

    public void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    public List<FeedItemRow> getRows() {
        return rows;
    }

    /**
     * The page's rows replace the article's rows; its comments are added after the shown ones,
     * and one already shown (same id) replaces that row in place, so an edit shows.
     */
    public void addPage(FeedPage page) {
        // A page without items leaves the article rows as they are, so a comments-only page just
        // merges. Example: rows [a1, a2, c1, c2] and a page with items [b1] and comments [c2', c3]
        // give [b1, c1, c2', c3], with c2' taking c2's place.
        if (!page.items.isEmpty()) {
            ArrayList<FeedItemRow> posts = posts();
            rows.clear();
            rows.addAll(page.items);
            rows.addAll(posts);
        }
        for (FeedItemRow row : page.comments) {
            // Only type 6 rows are taken from page.comments; any other row there is skipped.
            if (row.type == 6) {
                int index = indexOfComment(row.id);
                if (index < 0) {
                    rows.add(row);
                } else {
                    rows.set(index, row);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan, so merging n comments into m rows costs about n times m comparisons;
     * TextUtils.equals also matches two null ids.
     */
    private int indexOfComment(String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type == 6 && TextUtils.equals(rows.get(i).id, id)) return i;
        }
        return -1;
    }

    /**
     * The id of the last comment shown, or null before there is one.
     */
    public String getLastId() {
        // Walks backwards so the newest comment shown is returned; the trailing row's label
        // depends on whether there is one.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).type == 6) return rows.get(i).id;
        }
        return null;
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the comments shown: the article's rows come back from the caches, the comments do
     * not (the disk cache stores no comments).
     */
    public void saveState(Bundle state) {
        // Only type 6 rows are saved, under the key COMMENTS.
        state.putParcelableArrayList("COMMENTS", posts());
    }

    /**
     * The comments shown, without the article's rows.
     */
    private ArrayList<FeedItemRow> posts() {
        ArrayList<FeedItemRow> posts = new ArrayList<>();
        for (FeedItemRow row : rows) {
            if (row.type == 6) posts.add(row);
        }
        return posts;
    }

    public void restoreState(Bundle state) {
        // Without the key nothing changes. Otherwise rows holds only the saved comments, and the
        // article rows come back with a later addPage, which keeps these comments and puts the
        // items before them.
        if (state != null && state.containsKey("COMMENTS")) {
            ArrayList<FeedItemRow> posts = state.getParcelableArrayList("COMMENTS");
            rows.clear();
            rows.addAll(posts);
            notifyDataSetChanged();
        }
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 article rows and 2 comments give 1 + 5 + 1 = 7 positions: 0 is the title, 1
        // to 5 are rows, 6 is the trailing row. An empty rows list gives the title alone.
        return 1 + rows.size() + (rows.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TITLE;
        // Positions past the rows are the trailing row; any other position uses its row's own
        // type, shifted by one for the title.
        if (position > rows.size()) return TYPE_MORE;
        return rows.get(position - 1).type;
    }

    /**
     * Null for the title and trailing positions.
     */
    private FeedItemRow rowAt(int position) {
        return position > 0 && position <= rows.size() ? rows.get(position - 1) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 2, 4 and 6 have their own holders. Types 1 and 3, and any other row type, fall to
        // ContentViewHolder, which renders type 3 as a link and the rest as text.
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.news_item_title_row, parent, false), this);
            case 2:
                return new ImageViewHolder(inflater.inflate(R.layout.news_item_image_row, parent, false), this);
            case 4:
                return new AuthorViewHolder(inflater.inflate(R.layout.news_item_author_row, parent, false));
            case 6:
                return new CommentViewHolder(inflater.inflate(R.layout.news_comment_row, parent, false), this);
            case TYPE_MORE:
                return new MoreViewHolder(inflater.inflate(R.layout.news_item_more_row, parent, false), this);
            default:
                return new ContentViewHolder(inflater.inflate(R.layout.news_item_content_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // row is null for the title and trailing holders; only the branches for row positions read
        // it.
        FeedItemRow row = rowAt(position);
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder title = (TitleViewHolder) holder;
            title.category.setText(entity.category);
            title.content.setText(entity.title);
            title.date.setText(entity.formattedDate);
            title.favourite.setImageResource(entity.favourite ? R.drawable.ic_action_star : R.drawable.ic_action_star_outline);
            if (showImages && !TextUtils.isEmpty(entity.thumbnail)) {
                title.image.setVisibility(View.VISIBLE);
                ImageLoader.with(title.image.getContext()).load(entity.thumbnail).into(title.image);
            } else {
                title.image.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder image = (ImageViewHolder) holder;
            if (showImages && row.uri != null) {
                image.image.setVisibility(View.VISIBLE);
                ImageLoader.with(image.image.getContext()).load(row.uri.toString()).into(image.image);
                // A height measured earlier for this position is applied while the image loads
                // again; SparseIntArray gives 0 when no height is known, and 0 is skipped.
                if (imageHeights.get(position) > 0) {
                    image.image.setFixedHeight(imageHeights.get(position));
                }
            } else {
                image.image.setVisibility(View.GONE);
            }
        } else if (holder instanceof AuthorViewHolder) {
            ((AuthorViewHolder) holder).author.setText(fromHtml(row.text));
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder comment = (CommentViewHolder) holder;
            comment.title.setText(row.author);
            comment.date.setText(row.date);
            comment.content.setText(fromHtml(row.text));
            if (showImages && row.uri != null) {
                comment.avatar.setVisibility(View.VISIBLE);
                ImageLoader.with(comment.avatar.getContext()).load(row.uri.toString()).into(comment.avatar);
            } else {
                comment.avatar.setVisibility(View.GONE);
            }
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).text.setText(getLastId() == null ? R.string.show_comments : R.string.load_new_comments);
        } else if (holder instanceof ContentViewHolder) {
            // An iframe is shown as a link to what it embeds.
            String html = row.type == 3 ? "<a href=\"" + row.uri + "\">" + row.uri + "</a>" : row.text;
            ((ContentViewHolder) holder).content.setText(fromHtml(html));
        }
    }

    /**
     * The text with its links going to the action listener and its quotes in the theme's colour.
     */
    private CharSequence fromHtml(String html) {
        // Null or empty html gives an empty text without calling Html.fromHtml.
        if (TextUtils.isEmpty(html)) return "";
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // The URLSpans made by Html.fromHtml are swapped for LinkSpans with the same range and
        // flags, so a tapped link goes to the listener's openLink instead of the span's default
        // handling.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, span, new LinkSpan(this, span.getURL()));
        }
        // Quote spans are rebuilt with quoteColor.
        for (QuoteSpan span : text.getSpans(0, text.length(), QuoteSpan.class)) {
            replace(text, span, new QuoteSpan(quoteColor));
        }
        // paragraphs end in blank lines
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        // Cuts the whitespace left at the end; text that is all whitespace comes back empty.
        return text.subSequence(0, end);
    }

    private static void replace(SpannableStringBuilder text, Object span, Object with) {
        // Start, end and flags are read before removeSpan, after which the span has no range.
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int flags = text.getSpanFlags(span);
        text.removeSpan(span);
        text.setSpan(with, start, end, flags);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Taps before a listener is set, or on a holder no longer bound to a position, are
        // dropped. The title row opens the entity's thumbnail, image rows open their own uri and
        // comment rows pass the whole row; other holders do nothing.
        if (actionListener == null || position == RecyclerView.NO_POSITION) return;
        if (viewHolder instanceof TitleViewHolder) {
            if (!TextUtils.isEmpty(entity.thumbnail)) {
                actionListener.openImage(((TitleViewHolder) viewHolder).image, Uri.parse(entity.thumbnail));
            }
        } else if (viewHolder instanceof ImageViewHolder) {
            FeedItemRow row = rowAt(position);
            if (row != null && row.uri != null) {
                actionListener.openImage(((ImageViewHolder) viewHolder).image, row.uri);
            }
        } else if (viewHolder instanceof CommentViewHolder) {
            FeedItemRow row = rowAt(position);
            if (row != null) {
                actionListener.openRow(row);
            }
        }
    }

    @Override
    public void onFavouriteClick() {
        if (actionListener != null) {
            actionListener.onFavouriteClicked();
        }
    }

    /**
     * An image row measured its image (width, height).
     */
    @Override
    public void onDrawableMeasured(int position, int width, int height) {
        // Only the height is kept; a measure reported for NO_POSITION is dropped.
        if (position != RecyclerView.NO_POSITION) {
            imageHeights.put(position, height);
        }
    }

    /**
     * Called when the trailing row is clicked.
     */
    void loadComments() {
        if (actionListener != null) {
            actionListener.refreshAfterPost();
        }
    }

    void openLink(String url) {
        if (actionListener != null) {
            actionListener.openLink(Uri.parse(url));
        }
    }

    /**
     * Holds the adapter rather than the listener, so a listener set after the text was built still
     * gets the click.
     */
    static class LinkSpan extends ClickableSpan {
        final CommentsAdapter adapter;
        final String url;

        LinkSpan(CommentsAdapter adapter, String url) {
            this.adapter = adapter;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            adapter.openLink(url);
        }
    }

    /**
     * The row after the article and comments: it loads the comments, or the newer ones.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CommentsAdapter adapter;
        final TextView text;

        MoreViewHolder(View view, CommentsAdapter adapter) {
            super(view);
            this.adapter = adapter;
            this.text = (TextView) view.findViewById(R.id.news_item_more);
            view.setOnClickListener(this);
        }

        /**
         * The label is chosen in onBindViewHolder from getLastId; the click calls loadComments in
         * both cases.
         */
        @Override
        public void onClick(View v) {
            adapter.loadComments();
        }
    }
}
