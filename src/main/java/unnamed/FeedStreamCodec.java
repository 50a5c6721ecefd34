/*
 * Serialises a FeedPage as length-delimited messages and reads that layout back: one
 * FeedSyncMessage header with the post id and comment count, then one FeedRowMessage per row. Rows
 * of type 1 and 4 carry text, and types 2 and 3 carry a URI string. openStream drops rows of any
 * other type or with an empty value, while readData keeps unknown types with no value. merge and
 * combine join a stored page with a fetched one, sharing sync objects rather than copying them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.model.network.FeedItemRow;

public class FeedStreamCodec implements StreamOperations {
    @Override
    public <T> T readData(InputStream in) {
        // Stays null unless a header and at least one row were read, so a stream whose rows were
        // all dropped on writing reads back as null.
        FeedPage feed = null;
        List<FeedItemRow> items = new ArrayList<>();

        try {
            FeedSyncMessage header = FeedSyncMessage.parseDelimitedFrom(in);

            if (header != null) {
                while (true) {
                    FeedRowMessage row = FeedRowMessage.parseDelimitedFrom(in);
                    // parseDelimitedFrom returns null at end of stream, which ends the row list.
                    if (row == null) break;

                    FeedItemRow item = new FeedItemRow();
                    item.type = row.getType();

                    switch (row.getType()) {
                        case 1:
                        case 4:
                            item.text = row.getValue();
                            break;
                        case 2:
                        case 3:
                            item.uri = Uri.parse(row.getValue());
                            break;
                    }

                    items.add(item);
                }

                if (!items.isEmpty()) {
                    feed = new FeedPage();
                    feed.sync.postId = header.getPostId();
                    feed.sync.commentsCount = header.getCommentsCount();
                    feed.items.addAll(items);
                }
            }
        } catch (IOException e) {
            // A read error discards everything and returns null; the stream is closed either way.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }

        return (T) feed;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public <T> InputStream openStream(T data) {
        ByteArrayInputStream is = null;
        FeedPage page = (FeedPage) data;

        // Returns null when the page has no rows or writing fails.
        if (!page.items.isEmpty()) {
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();

                FeedSyncMessage.newBuilder()
                        .setPostId(page.sync.postId)
                        .setCommentsCount(page.sync.commentsCount)
                        .build()
                        .writeDelimitedTo(os);

                for (FeedItemRow item : page.items) {
                    FeedRowMessageBuilder row = FeedRowMessage.newBuilder();

                    switch (item.type) {
                        case 1:
                        case 4:
                            if (!TextUtils.isEmpty(item.text)) {
                                row.setValue(item.text);
                            } else {
                                continue;
                            }
                            break;
                        case 2:
                        case 3:
                            if (item.uri != null) {
                                row.setValue(item.uri.toString());
                            } else {
                                continue;
                            }
                            break;
                        default:
                            continue;
                    }

                    row.setType(item.type);
                    row.build().writeDelimitedTo(os);
                }

                is = new ByteArrayInputStream(os.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return is;
    }

    @Override
    public <DATA> DATA merge(DATA local, DATA remote) {
        FeedPage pages = (FeedPage) local;
        // Clears the local page's comments first, so combine's direction 1 ends up holding only
        // the fetched comments; hasMore then compares their count with the old one, e.g. 20 stored
        // and 25 fetched gives true, 20 and 20 gives false.
        int commentCount = pages.comments.size();
        pages.comments.clear();

        FeedPage page = (FeedPage) combine(local, remote, 1);
        page.hasMore = page.comments.size() > commentCount;
        // A reload that brings no comments leaves the page up to date.
        page.sync.upToDate = ((FeedPage) remote).comments.isEmpty();

        return (DATA) page;
    }

    @Override
    public <DATA> DATA combine(DATA local, DATA remote, int direction) {
        FeedPage localPage = (FeedPage) local, remotePage = (FeedPage) remote;
        FeedPage pages = new FeedPage();

        // Direction 0 takes the fetched rows but keeps local comments; direction 1 keeps local
        // rows and appends fetched comments. Any other direction returns an empty page with a
        // fresh sync.
        switch (direction) {
            case 0:
                pages.items.addAll(remotePage.items);
                pages.comments.addAll(localPage.comments);
                // The sync object is shared with the source page, not copied, so setting
                // commentsOnly changes that page too.
                pages.sync = remotePage.sync;
                pages.sync.commentsOnly = false;
                break;
            case 1:
                pages.items.addAll(localPage.items);
                pages.comments.addAll(localPage.comments);
                pages.comments.addAll(remotePage.comments);
                // As in direction 0, the sync is shared, here with the local page, so commentsOnly
                // is set on it too.
                pages.sync = localPage.sync;
                pages.sync.commentsOnly = true;
                // merge overwrites this hasMore with its own count comparison.
                pages.hasMore = remotePage.comments.size() > 0;
                break;
        }

        return (DATA) pages;
    }

    @Override
    public <DATA> void notifyChange(DATA data, int changeSource) {
        if (data != null) {
            ((FeedPage) data).changeSource = changeSource;
        }
    }
}
