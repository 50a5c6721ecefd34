/*
 * Holder for a feed item's header row with a darkened header image. With a TitleItemListener, taps
 * on the image and the favourite button go to that listener and the button pops in. Without a
 * listener the button is hidden and no view is clickable.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;

import unnamed.TitleItemListener;

public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * One filter is shared by every instance. MULTIPLY scales each colour channel by 160/255, so a
     * white pixel becomes (160,160,160), about 63% brightness.
     */
    private static final PorterDuffColorFilter highlightFilter = new PorterDuffColorFilter(Color.argb(255, 160, 160, 160), PorterDuff.Mode.MULTIPLY);

    @Bind(R.id.news_item_title) public TextView content;
    @Bind(R.id.news_header_imageview) public ImageView image;
    @Bind(R.id.news_item_date) public TextView date;
    @Bind(R.id.news_item_category) public TextView category;
    @Bind(R.id.news_item_favourite) public FloatingActionButton favourite;

    private final TitleItemListener itemListener;

    public TitleViewHolder(View view, TitleItemListener itemListener) {
        super(view);

        this.itemListener = itemListener;

        ButterKnife.bind(this, view);

        image.setColorFilter(highlightFilter);

        if (itemListener != null) {
            image.setOnClickListener(this);
            favourite.setOnClickListener(this);
            // Starting at scale 0 makes the button grow to full size; the property animator starts
            // by itself.
            favourite.setScaleX(0);
            favourite.setScaleY(0);
            favourite.animate()
                    .scaleX(1)
                    .scaleY(1);
        } else {
            favourite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            // Only the favourite button is a FloatingActionButton here, so this type test tells
            // the two registered views apart. Image taps report the adapter position.
            if (v instanceof FloatingActionButton) {
                itemListener.onFavouriteClick();
            } else {
                itemListener.onItemClick(this, getAdapterPosition());
            }
        }
    }
}
