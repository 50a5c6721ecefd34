/*
 * Shows one article page as a RecyclerView with pull-to-refresh, and forwards the refresh, scroll
 * and post-comment requests to a PostCommentsPresenter. The presenter owns the list adapter and
 * its saved state. The page's position, FeedEntity and favourites flag travel in the arguments and
 * feed the dependency component built in createComponent. The comment dialog's draft text lives in
 * savedComment between dialogs.
 */
package psv.apps.belarusnews.view.fragment.feeditem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.ContentLoadingSwipeRefreshLayout;
import psv.apps.belarusnews.model.entity.FeedEntity;
import psv.apps.belarusnews.model.network.FeedItemRow;

import unnamed.ActionListener;
import unnamed.ActionsDialogFragment;
import unnamed.ActivityComponent;
import unnamed.CommentDialogFragment;
import unnamed.CommentDialogListener;
import unnamed.CommentsView;
import unnamed.FeedComponent;
import unnamed.FeedComponentImpl;
import unnamed.FeedModule;
import unnamed.MvpFragment;
import unnamed.PostCommentsPresenter;
import unnamed.ReaderComponent;

/**
 * One article page of a section: its title row, rows and comments. A long press on a comment
 * offers its actions (ActionsDialogFragment), whose choice comes back to onActionSelected. The
 * page's "comment" menu item, and "edit" on an Onliner comment, open CommentDialogFragment, whose
 * text comes back to onCommentSubmitted; a minimized comment is kept for the next dialog, a
 * cancelled one is dropped.
 */
public class FeedItemFragment extends MvpFragment<CommentsView, PostCommentsPresenter, FeedComponent>
        implements CommentsView, ActionListener, CommentDialogListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * All three view fields exist only between onCreateView and onDestroyView.
     */
    private ContentLoadingSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The draft handed to the next CommentDialogFragment; set by onCommentEntered, cleared on
     * submit or dismissal.
     */
    private String savedComment;

    /**
     * position is the page's position in the section's pager.
     */
    public static FeedItemFragment newInstance(int position, FeedEntity entity, boolean favourites) {
        // The three argument keys must match those read back in createComponent, showCommentDialog
        // and openRow.
        FeedItemFragment fragment = new FeedItemFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("POSITION", position);
        arguments.putParcelable("ENTITY", entity);
        arguments.putBoolean("FAVOURITES", favourites);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected FeedComponent createComponent(ActivityComponent activityComponent) {
        Bundle arguments = getArguments();
        // Combines a FeedModule built from the arguments with the enclosing ReaderComponent found
        // by findParentComponent.
        return FeedComponentImpl.builder()
                .setModule(new FeedModule(this, arguments.getInt("POSITION"),
                        (FeedEntity) arguments.getParcelable("ENTITY"), arguments.getBoolean("FAVOURITES")))
                .setComponent(findParentComponent(ReaderComponent.class))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the comment item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_comment, Menu.NONE, R.string.comment)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_comment) {
            // null means a new comment rather than an edit.
            showCommentDialog(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * commentId is null for a new comment, else the id of the comment to edit.
     */
    private void showCommentDialog(String commentId) {
        // With no post id loaded yet, only a message is shown and no dialog opens.
        if (!getPresenter().hasPostId()) {
            showMessage(getString(R.string.post_is_not_loaded));
            return;
        }
        // The saved draft, if any, is passed so the dialog can start with it.
        CommentDialogFragment dialog = CommentDialogFragment.newInstance(
                (FeedEntity) getArguments().getParcelable("ENTITY"), commentId, savedComment);
        // Makes this fragment the target, the one that receives onCommentSubmitted and the other
        // listener calls.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), CommentDialogFragment.CLASS_NAME);
    }

    @Override
    public void onCommentSubmitted(String commentId, String text) {
        // The draft is dropped before posting so the next dialog starts empty.
        savedComment = null;
        getPresenter().postComment(commentId, text);
    }

    @Override
    public void onCommentDismissed() {
        savedComment = null;
    }

    @Override
    public void onCommentEntered(String text) {
        savedComment = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_feed_item, container, false);
        swipeRefreshLayout = (ContentLoadingSwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter owns the adapter; it is detached in onDestroyView.
        recyclerView.setAdapter(getPresenter().getAdapter());
        // The listener holds the presenter rather than the fragment.
        recyclerView.addOnScrollListener(new ArticleScrollListener(getPresenter()));

        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.light_blue_color, R.color.primary, R.color.accent, R.color.teal_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        // The presenter's adapter outlives this view, so detaching it and the listeners releases
        // the old RecyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its own state into the same bundle.
        getPresenter().getAdapter().saveState(outState);
    }

    /**
     * The view the section screen follows for this page: the list of its rows.
     */
    public View getPageView() {
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshFeed();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.show();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.hide();
    }

    @Override
    public void showMessage(String message) {
        // Requires the view: recyclerView is null before onCreateView.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void scrollTo(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void resetList() {
        // Stops any fling before the list reloads.
        recyclerView.stopScroll();
        showLoading();
    }

    @Override
    public void openRow(FeedItemRow row) {
        // Entities with sourceId 0 are offered a third action, editing the comment.
        if (((FeedEntity) getArguments().getParcelable("ENTITY")).sourceId == 0) {
            ActionsDialogFragment.show(this, row, R.string.copy_text, R.string.share, R.string.edit_comment);
        } else {
            ActionsDialogFragment.show(this, row, R.string.copy_text, R.string.share);
        }
    }

    @Override
    public void onActionSelected(FeedItemRow row, int action) {
        // Flattens the row's HTML to plain trimmed text for copy and share, e.g. "<p> Hi </p>"
        // becomes "Hi".
        String text = Html.fromHtml(row.text).toString().trim();
        if (action == R.string.edit_comment) {
            showCommentDialog(row.id);
        } else if (action == R.string.copy_text) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the row's author.
            clipboard.setPrimaryClip(ClipData.newPlainText(row.author, text));
            showMessage(getString(R.string.copied));
        } else if (action == R.string.share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // Shared text has the form "author: text".
            send.putExtra(Intent.EXTRA_TEXT, row.author + ": " + text);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        }
    }

    /**
     * Reports each scroll of the rows to the presenter; up is the content moving up (reading on).
     */
    private static class ArticleScrollListener extends RecyclerView.OnScrollListener {
        final PostCommentsPresenter presenter;

        ArticleScrollListener(PostCommentsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A zero dy, for example from a layout pass, is not reported; dy > 0 means the content
            // moved up.
            if (dy != 0) {
                presenter.onListScrolled(recyclerView, dy > 0);
            }
        }
    }
}
