package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.DynamicImageView;

import unnamed.FeedItemListener;
import unnamed.TabChangeListener;

/**
 * Clicks and image measurements are both reported with this holder's adapter position.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TabChangeListener {

    @Bind(R.id.news_item_imageview) public DynamicImageView image;

    private final FeedItemListener itemListener;

    public ImageViewHolder(View view, FeedItemListener itemListener) {
        super(view);

        ButterKnife.bind(this, view);

        this.itemListener = itemListener;

        // The holder registers itself with the image. onTabChanged below forwards height and tab
        // with the position.
        image.setOnDrawableMeasureListener(this);

        view.setOnClickListener(this);
    }

    @Override
    public void onTabChanged(int height, int tab) {
        // With a null listener, measurements and clicks are dropped silently.
        if (itemListener != null) {
            itemListener.onTabChanged(getAdapterPosition(), height, tab);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(this, getAdapterPosition());
        }
    }
}
