package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.RevealLayout;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.view.fragment.feeditem.holder.TitleViewHolder;

/**
 * The rows of a feed list: a title row (category, title, date and, when thumbnails are shown,
 * the thumbnail) inside a RevealLayout, which the open-item transition needs. A click on a row
 * and reaching the last row (load the next page) go to the listener.
 */
public class FeedAdapter extends RecyclerView.Adapter<TitleViewHolder> {

    private final boolean showThumbnails;
    private final boolean favourites;
    private final List<FeedEntity> items = new ArrayList<>();
    private FeedPresenterListener listener;
    /**
     * Set when the last data grew the list, so reaching its end may bring more; cleared when the
     * next page is asked for.
     */
    private boolean canLoadMore;

    public FeedAdapter(boolean showThumbnails, boolean favourites) {
        this.showThumbnails = showThumbnails;
        this.favourites = favourites;
    }

    public void setListener(FeedPresenterListener listener) {
        this.listener = listener;
    }

    public boolean shouldShowThumbnails() {
        return showThumbnails;
    }

    public List<FeedEntity> getItems() {
        return items;
    }

    /**
     * The data is the whole list as loaded so far; it replaces the rows.
     */
    public void setItems(FeedEntityList data) {
        canLoadMore = data.size() > items.size();
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        canLoadMore = false;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RevealLayout row = new RevealLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_title_row, row, false));
        // Without an item listener the holder hides its favourite button; the whole row is the
        // click target here.
        TitleViewHolder holder = new TitleViewHolder(row, null);
        row.setOnClickListener(new RowClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        FeedEntity item = items.get(position);
        holder.category.setText(item.category);
        holder.content.setText(item.title);
        holder.date.setText(item.formattedDate);
        // Read items are dimmed, except among favourites, which are kept on purpose.
        holder.content.setAlpha(item.read && !favourites ? 0.5f : 1f);
        if (showThumbnails && !TextUtils.isEmpty(item.thumbnail)) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.with(holder.image.getContext()).load(item.thumbnail).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        if (position == items.size() - 1 && canLoadMore && listener != null) {
            canLoadMore = false;
            listener.onLoadMore();
        }
    }

    private static class RowClickListener implements View.OnClickListener {
        final FeedAdapter adapter;
        final TitleViewHolder holder;

        RowClickListener(FeedAdapter adapter, TitleViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(holder, holder.getAdapterPosition());
            }
        }
    }
}
