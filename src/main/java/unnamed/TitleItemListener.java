package unnamed;

/**
 * Clicks on a title row: the image opens the item, the favourite button toggles it.
 */
public interface TitleItemListener extends ItemClickListener {
    void onFavouriteClick();
}
