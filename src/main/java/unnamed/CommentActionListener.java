package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import psv.apps.belarusnews.model.network.FeedItemRow;

/**
 * What an article's rows (CommentsAdapter) ask of their presenter.
 */
public interface CommentActionListener {
    /**
     * Loads the comments: the first ones, or those newer than the shown ones.
     */
    void refreshAfterPost();

    void openRow(FeedItemRow row);

    void openImage(ImageView imageView, Uri imageUri);

    void onFavouriteClicked();

    void openLink(Uri href);
}
