/*
 * Exercises the article reader reached from the main screen and from the favourites screen, using
 * TestHost's HTTP-client runner and news server. open stores the default source, starts
 * MainActivity and taps a feed row by title. tapItem then waits until the content fragment is a
 * FeedSectionFragment whose current FeedItemFragment has more than one row. The helpers re-resolve
 * section, presenter, page and rows on every call, because fragments and pages change as the pager
 * moves, and row scrolls a position into view before reading it. State changes such as favourite
 * and read are checked in the item's database row through the content resolver. Every started
 * controller is kept so finish can destroy all of them.
 */
package psv.apps.belarusnews.view.fragment.feedsection;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.Screens;
import psv.apps.belarusnews.TestHost;
import psv.apps.belarusnews.core.accounts.AccountHost;
import psv.apps.belarusnews.core.accounts.onliner.OnlinerAccountService;
import psv.apps.belarusnews.core.accounts.tutby.TutbyAccountService;
import psv.apps.belarusnews.view.activity.FavouritesActivity;
import psv.apps.belarusnews.view.activity.ImageDetailActivity;
import psv.apps.belarusnews.view.activity.MainActivity;
import psv.apps.belarusnews.view.fragment.MainFragment;
import psv.apps.belarusnews.view.fragment.feeditem.FeedItemFragment;
import psv.apps.belarusnews.view.fragment.feedlist.FeedListFragment;

import unnamed.BaseFeedPagerAdapter;
import unnamed.FeedItemPagerPresenter;
import unnamed.MenuAdapter;
import unnamed.OnlinerContract;

/**
 * The reader from the launcher, with the stand-in news server: a tap on a feed item opens the
 * section's articles at that item. Tut.by's section 0 has one article (2 comments), Onliner's
 * two (post 51001 with 2 comments); Onliner has three articles in all.
 */
@RunWith(TestHost.HttpClientRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReaderTest {
    /**
     * Feed titles used both to tap an item and to check the reader's rows.
     */
    private static final String FAIR = "В Минске открылась новогодняя ярмарка";
    private static final String SMARTPHONE = "Неделя со смартфоном: что понравилось и что нет";
    /**
     * Collects every controller started, in order; the activity field always points to the newest
     * activity.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private FragmentActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        TestHost.startNewsServer();
    }

    @Before
    public void bindService() {
        TestHost.bindDataService();
        Screens.stepFrames();
    }

    @After
    public void finish() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        Glide.tearDown();
    }

    /**
     * Runs frames until the condition holds; fails after 60 seconds (the open-item transition and
     * the loads behind it take long on a busy machine).
     */
    private static void await(BooleanSupplier condition) {
        // The timeout uses wall-clock time, while each loop pass advances one frame, so slow
        // frames count against the 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            Screens.frames(1);
        }
    }

    private <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        // A null intent gives a launch like the launcher's; the returned activity also becomes the
        // field every helper reads.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        activity = controller.get();
        Screens.show(activity);
        return controller.get();
    }

    /**
     * Starts the app on this source and taps the item of its first section with this title.
     */
    private void open(int source, String title) {
        // The default source is written before the activity is built, so the first tabs belong to
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("defaultSource", source).commit();
        start(MainActivity.class, null);
        tapItem(title);
    }

    private void tapItem(String title) {
        // Waiting for no pending adapter updates ensures the children match the adapter data
        // before the title is searched for.
        await(() -> feedList() != null && !feedList().hasPendingAdapterUpdates()
                && Screens.first(feedList(), TextView.class, v -> v.getText().toString().equals(title)) != null);
        for (int i = 0; i < feedList().getChildCount(); i++) {
            View item = feedList().getChildAt(i);
            // Clicks every visible child that shows the title; the titles used here are unique in
            // their section.
            if (Screens.first(item, TextView.class, v -> v.getText().toString().equals(title)) != null) item.performClick();
        }
        // The reader counts as open only once its page lists more than one row, meaning the
        // article's body has loaded past the first row.
        await(() -> page() != null && rows().getAdapter().getItemCount() > 1);
    }

    private RecyclerView feedList() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Returns null while the reader is shown, so a later wait on feedList() detects the return
        // to the list.
        if (section() != null || pager == null) return null;
        FeedListFragment list = ((BaseFeedPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        return list != null && list.getView() != null ? (RecyclerView) list.getView().findViewById(R.id.list_view) : null;
    }

    private FeedSectionFragment section() {
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // A content fragment without a view, such as one still being created or removed, counts as
        // no reader.
        return content instanceof FeedSectionFragment && content.getView() != null ? (FeedSectionFragment) content : null;
    }

    private FeedItemPagerPresenter presenter() {
        return section().getPresenter();
    }

    private FeedItemFragment page() {
        if (section() == null) return null;
        // Takes the pager adapter's fragment at the presenter's current position, and treats it as
        // absent until its page view exists.
        FeedItemFragment page = presenter().getPagerAdapter().getFragment(presenter().getCurrentPosition());
        return page != null && page.getPageView() != null ? page : null;
    }

    private RecyclerView rows() {
        return (RecyclerView) page().getPageView();
    }

    /**
     * Scrolls the shown page to this row.
     */
    private View row(int position) {
        rows().scrollToPosition(position);
        // One frame lets the RecyclerView bind the scrolled-to holder; the result is null if the
        // position is still not bound.
        Screens.frames(1);
        RecyclerView.ViewHolder holder = rows().findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    /**
     * The texts of every row of the shown page.
     */
    private List<String> pageTexts() {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position through row(), so rows off screen are scrolled in, at the
        // cost of one frame per row. Only shown, non-empty TextViews are collected, in row order
        // and then view order.
        for (int i = 0; i < rows().getAdapter().getItemCount(); i++) {
            for (TextView view : Screens.all(row(i), TextView.class, v -> v.isShown() && v.getText().length() > 0)) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private View rowWithText(String text) {
        // Returns the first row, top down, with a TextView whose text equals the given one;
        // otherwise it fails the test.
        for (int i = 0; i < rows().getAdapter().getItemCount(); i++) {
            View row = row(i);
            if (Screens.first(row, TextView.class, v -> v.getText().toString().equals(text)) != null) return row;
        }
        throw new AssertionError("No row " + text);
    }

    private void loadComments() {
        // The last row is the "Show comments" row; clicking it loads comments, and the wait ends
        // once the row count grows.
        int count = rows().getAdapter().getItemCount();
        row(count - 1).performClick();
        await(() -> rows().getAdapter().getItemCount() > count);
    }

    private TextView snackbar(String text) {
        return Screens.first(activity.getWindow().getDecorView(), TextView.class,
                v -> v.getId() == android.support.design.R.id.snackbar_text && v.getText().toString().equals(text));
    }

    private int column(String column) {
        // The current item's content URI is queried for the one column. Its first row is read as
        // an int, and try-with-resources closes the cursor.
        Uri item = presenter().getAdapter().getItems().get(presenter().getCurrentPosition()).getContentUri();
        try (Cursor cursor = activity.getContentResolver().query(item, new String[]{column}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private void tapFavourite() {
        // The favourite toggle sits in the page's first row.
        row(0).findViewById(R.id.news_item_favourite).performClick();
    }

    @Test
    public void tutbyArticleShowsItsRowsThenItsCommentsThenNoNewComments() {
        open(1, FAIR);
        assertEquals(asList("Общество", FAIR, "Dec 15, 2026",
                "Новогодняя ярмарка открылась на Октябрьской площади.",
                "На ярмарке работают около 60 торговых домиков, подробнее.",
                "Ярмарка будет открыта до 7 января.",
                "Алеся Рудник\nИсточник: БЕЛТА",
                "Show comments"), pageTexts());
        // Before the load the texts run from index 0 to 7, ending with "Show comments". After it,
        // index 7 is the first comment's author, so that row is replaced by comments of three
        // texts each: 7 to 9, then 10 to 12.
        loadComments();
        List<String> texts = pageTexts();
        // author, date, text
        assertEquals("Minchanin", texts.get(7));
        assertEquals("Цены в этом году выше, чем в прошлом.", texts.get(9));
        assertEquals(asList("Ира К.", "Были вчера, очень атмосферно."), asList(texts.get(10), texts.get(12)));
        // a reload brings none
        rowWithText("Load new comments").performClick();
        await(() -> snackbar("No new comments") != null);
        assertEquals(texts, pageTexts());
    }

    @Test
    public void onlinerArticleWithLinksAndCommentsWhoseActionsReachThePageThenTheNextArticle() {
        open(0, SMARTPHONE);
        List<String> texts = pageTexts();
        assertEquals(asList("Технологии", SMARTPHONE, "Dec 15, 2026",
                "Мы неделю пользовались новым смартфоном вместо основного.",
                "Цены на модель можно посмотреть в каталоге.",
                "Экран яркий, камера хорошо снимает днём, а батареи хватает на два дня.",
                "http://www.youtube.com/embed/onliner51001",
                "Плюсы: экран, автономность.\n\nМинусы: вес, медленная зарядка.",
                "Автор: Иван Ковалёв", "Show comments"), texts);
        // the link in the text opens its page
        TextView text = (TextView) rowWithText("Цены на модель можно посмотреть в каталоге.");
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://catalog.onliner.by/mobile"), link.getData());

        loadComments();
        View comment = rowWithText("Vadim_M");
        // A comment row holds the author, the date and the text, in that order.
        assertEquals(asList("Vadim_M", "15.12.26 10:12", "Батарея на два дня — это серьёзно."), Screens.texts(comment));
        // The avatar loads asynchronously, so the test waits for its drawable before the long
        // press.
        await(() -> ((ImageView) rowWithText("Vadim_M").findViewById(R.id.news_comment_avatar)).getDrawable() != null);
        // a long press offers the comment's actions; the choice comes back to the page
        rowWithText("Vadim_M").performLongClick();
        Screens.frames(2);
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = actions.getListView();
        assertEquals("Copy text", choices.getAdapter().getItem(0));
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Screens.frames(2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Батарея на два дня — это серьёзно.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // paging sideways shows the next article of the section
        int next = 1 - presenter().getCurrentPosition();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(next, true);
        await(() -> presenter().getCurrentPosition() == next && page() != null && rows().getAdapter().getItemCount() > 1);
        assertTrue(pageTexts().containsAll(asList("В Минске включили новогоднюю иллюминацию", "Show comments")));
    }

    @Test
    public void favouriteIsListedOnTheFavouritesScreenAndRemovedThere() {
        open(1, FAIR);
        tapFavourite();
        // The favourite flag is written asynchronously, so the database column is polled.
        await(() -> column("favourite") == 1);

        activity.onBackPressed();
        await(() -> feedList() != null);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        Screens.frames(2);
        ListView menu = (ListView) activity.findViewById(R.id.drawer_list);
        int favourites = 0;
        while (!"Favourites".equals(((MenuAdapter) menu.getAdapter()).getMenuItem(favourites).getTitle())) favourites++;
        menu.setSelection(favourites);
        Screens.frames(2);
        menu.performItemClick(menu.getChildAt(favourites - menu.getFirstVisiblePosition()), favourites, menu.getAdapter().getItemId(favourites));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the source the article came from.
        assertEquals(1, intent.getIntExtra("SOURCE", -1));

        start(FavouritesActivity.class, intent);
        tapItem(FAIR);
        // Text 1 is the title, after the section name at text 0.
        assertEquals(FAIR, pageTexts().get(1));
        tapFavourite();
        await(() -> column("favourite") == 0);
        activity.onBackPressed();
        // Back on the favourites list, the removed item leaves no rows and the empty view shows.
        await(() -> feedList() != null && feedList().getChildCount() == 0 && activity.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void pagingThroughThreeFavouritesLoadsEachArticleWhenItComesNear() {
        String[][] items = {
                {"https://tech.onliner.by/2026/12/15/smartphone-week-test", SMARTPHONE, "2026-12-15 06:30:00"},
                {"https://people.onliner.by/2026/12/14/minsk-winter-lights", "В Минске включили новогоднюю иллюминацию", "2026-12-14 15:05:00"},
                {"https://auto.onliner.by/2026/12/13/winter-tyres-check", "Проверили зимние шины на льду", "2026-12-13 09:00:00"}};
        for (String[] item : items) {
            ContentValues values = new ContentValues();
            values.put("link", item[0]);
            values.put("title", item[1]);
            values.put("pubDate", item[2]);
            values.put("section", 0);
            values.put("favourite", 1);
            // Three favourites of source 0 are written straight into its content provider, so the
            // favourites screen lists them without any feed load.
            RuntimeEnvironment.getApplication().getContentResolver().insert(OnlinerContract.onlinerUri, values);
        }
        start(FavouritesActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavouritesActivity.class).putExtra("SOURCE", 0));
        tapItem(SMARTPHONE);
        for (int position = 1; position < 3; position++) {
            // The lambda needs an effectively final copy of the loop position.
            int next = position;
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(next, true);
            await(() -> presenter().getCurrentPosition() == next && page() != null && rows().getAdapter().getItemCount() > 1);
            // Each page must load its own article when it is reached; its first text is checked
            // against that item's title.
            assertEquals(items[next][1], pageTexts().get(0));
        }
    }

    @Test
    public void scrollingIntoTheArticleMarksItRead() {
        open(1, FAIR);
        assertEquals(0, column("read"));
        // A 200 px scroll into the article must set the read column from 0 to 1.
        rows().scrollBy(0, 200);
        await(() -> column("read") == 1);
    }

    @Test
    public void tappingAnArticleImageShowsItFromTheImageCache() {
        open(1, FAIR);
        // Row 3 is the article's image row; its drawable must load before the tap, so the detail
        // screen can take the image from the cache.
        await(() -> ((ImageView) row(3).findViewById(R.id.news_item_imageview)).getDrawable() != null);
        row(3).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the image URL as a Uri extra.
        assertEquals(Uri.parse("https://img.tyt.by/n/512345-1.png"), detail.getParcelableExtra("EXTRA_IMAGE_URL"));

        ImageDetailActivity image = start(ImageDetailActivity.class, detail);
        await(() -> ((ImageView) image.findViewById(R.id.imageView)).getDrawable() != null);
    }

    /**
     * Opens the comment dialog from the page's menu.
     */
    private AlertDialog commentDialog() {
        // The comment action is triggered through the activity's options menu; the dialog it opens
        // is the latest one shown.
        shadowOf(activity).clickMenuItem(R.id.action_comment);
        Screens.frames(2);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Signs in through the source's sign-in screen, before the frames are stepped by hand.
     */
    private static void signIn(Class<? extends android.app.Service> service, String type, String login, String password)
            throws Exception {
        // The sign-in runs with the choreographer unpaused. Screens.stepFrames is then called
        // again, as in bindService, so later frames are stepped by the test.
        ShadowChoreographer.setPaused(false);
        AccountHost.signIn(service, type, login, password);
        Screens.stepFrames();
    }

    private static EditText commentText(AlertDialog dialog) {
        return (EditText) dialog.findViewById(R.id.news_comment);
    }

    private static void send(AlertDialog dialog, String text) {
        commentText(dialog).setText(text);
        // The positive button submits the text; one frame lets the dialog react before the caller
        // checks it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.frames(1);
    }

    @Test
    public void shortCommentIsRefusedAndACommentPostedToTutbyComesBackInItsComments() throws Exception {
        signIn(TutbyAccountService.class, "by.tut", "alesia", "tutby-2026");
        open(1, FAIR);
        loadComments();
        AlertDialog dialog = commentDialog();
        send(dialog, " ok ");
        // A too-short text is refused with a toast, and the dialog stays open with the text for
        // another try.
        assertEquals(activity.getString(R.string.short_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // nanoTime makes the message unique, so it cannot match a comment from another run.
        String message = "Tut.by comment " + System.nanoTime();
        send(dialog, message);
        await(() -> snackbar(activity.getString(R.string.comment_success)) != null);
        await(() -> pageTexts().contains(message));
    }

    @Test
    public void minimizedDraftIsKeptCancelledOneDroppedAndAnOnlinerCommentPostedThenEditedShowsItsNewText() throws Exception {
        signIn(OnlinerAccountService.class, "by.onliner", "mikhas", "onliner-2026");
        open(0, SMARTPHONE);
        AlertDialog dialog = commentDialog();
        commentText(dialog).setText("draft");
        // The neutral button minimizes the dialog, and reopening shows the kept draft; the
        // negative button cancels, and the next dialog starts empty.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.frames(2);
        dialog = commentDialog();
        assertEquals("draft", commentText(dialog).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.frames(2);
        dialog = commentDialog();
        assertEquals("", commentText(dialog).getText().toString());

        String message = "Onliner comment " + System.nanoTime();
        send(dialog, message);
        await(() -> pageTexts().contains(message));
        // Edit, the third action of an Onliner comment, replaces the shown text in place
        int position = pageTexts().indexOf(message);
        rowWithText(message).performLongClick();
        Screens.frames(2);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The third choice, at index 2, opens the edit dialog with the comment's text.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        Screens.frames(2);
        String edited = message + " (edited)";
        send((AlertDialog) ShadowDialog.getLatestDialog(), edited);
        await(() -> pageTexts().contains(edited) && !pageTexts().contains(message));
        assertEquals(position, pageTexts().indexOf(edited));
    }
}
