/*
 * Holder for an image row that passes two events to a FeedItemListener, each tagged with the row's
 * adapter position. One is a tap on the row; the other is the image reporting the measured width
 * and height of its drawable.
 */
package psv.apps.belarusnews.view.fragment.feeditem.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.DynamicImageView;

import unnamed.FeedItemListener;
import unnamed.OnDrawableMeasureListener;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnDrawableMeasureListener {

    @Bind(R.id.news_item_imageview) public DynamicImageView image;

    private final FeedItemListener itemListener;

    public ImageViewHolder(View view, FeedItemListener itemListener) {
        super(view);

        // Binding comes first because the registration below needs image to be non-null.
        ButterKnife.bind(this, view);

        this.itemListener = itemListener;

        // The holder registers itself with the image. onDrawableMeasured below forwards the width and
        // height with the position.
        image.setOnDrawableMeasureListener(this);

        view.setOnClickListener(this);
    }

    @Override
    public void onDrawableMeasured(int width, int height) {
        if (itemListener != null) {
            // getAdapterPosition() gives -1 (NO_POSITION) once the holder has lost its item, and
            // that value is passed on unchanged.
            itemListener.onDrawableMeasured(getAdapterPosition(), width, height);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(this, getAdapterPosition());
        }
    }
}
