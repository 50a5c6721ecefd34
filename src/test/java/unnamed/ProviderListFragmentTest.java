package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;

/**
 * A source's sections list: every section with its check box; a tap toggles a section and a drag
 * by the handle moves it, each saving "order:enabled" per section and telling the app.
 * Touches go in as MotionEvents on the list, as a finger's would.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderListFragmentTest {
    private FragmentActivity activity;
    private DragSortListView list;

    private void show(int provider) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProviderListFragment.newInstance(provider)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = (DragSortListView) activity.findViewById(android.R.id.list);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean checked = ((CheckBox) row.findViewById(R.id.visibility)).isChecked();
            rows.add(((TextView) row.findViewById(R.id.sectionName)).getText() + (checked ? "+" : "-"));
        }
        return rows;
    }

    private void touch(int action, View target, int dy) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f + dy;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        if (action != MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private String pref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString(key, null);
    }

    private int changeBroadcasts(int provider) {
        int count = 0;
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if ("psv.apps.belarusnews.PROVIDER_PREFERENCES_CHANGED".equals(intent.getAction())
                    && intent.getIntExtra("provider_type", -1) == provider) count++;
        }
        return count;
    }

    @Test
    public void tapTogglesASection() {
        show(1);
        assertEquals("[Society+, Economics+, World+, Sport+, Culture+]", rows().toString());

        View economics = list.getChildAt(1).findViewById(R.id.sectionName);
        touch(MotionEvent.ACTION_DOWN, economics, 0);
        touch(MotionEvent.ACTION_UP, economics, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[Society+, Economics-, World+, Sport+, Culture+]", rows().toString());
        assertEquals("1:0", pref("tutbySection:1"));
        assertEquals("2:1", pref("tutbySection:2"));
        assertEquals(1, changeBroadcasts(1));
        assertFalse(TutbySections.getEnabledSections(activity).contains(TutbySections.getSections(activity).get(1)));
    }

    @Test
    public void dragByTheHandleMovesASection() {
        show(0);
        assertEquals("[Technology+, People+, Auto+, Realty+, Money+]", rows().toString());

        // Technology's handle goes down; the finger moves until the float view is over the room
        // opened after Auto (the source slot stays open until the drop) and lifts.
        View handle = list.getChildAt(0).findViewById(R.id.dragicon);
        int rowHeight = list.getChildAt(0).getHeight();
        touch(MotionEvent.ACTION_DOWN, handle, 0);
        for (int dy = rowHeight / 4; dy <= rowHeight * 3 + rowHeight / 4; dy += rowHeight / 4) {
            touch(MotionEvent.ACTION_MOVE, handle, dy);
        }
        touch(MotionEvent.ACTION_UP, handle, rowHeight * 3 + rowHeight / 4);
        // The listener hears the move only once the source slot has closed over several frames.
        assertEquals(0, changeBroadcasts(0));
        List<Integer> slotHeights = new ArrayList<>();
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> slotHeights.add(list.getChildAt(0).getHeight()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0, the source slot, shrinks frame by frame to 1 px; then it holds People.
        int frames = slotHeights.size();
        assertTrue(frames > 4);
        for (int i = 1; i < frames - 1; i++) assertTrue(slotHeights.get(i) <= slotHeights.get(i - 1));
        assertEquals(1, (int) slotHeights.get(frames - 2));

        assertEquals("[People+, Auto+, Technology+, Realty+, Money+]", rows().toString());
        assertEquals("2:1", pref("onlinerSection:0"));
        assertEquals("0:1", pref("onlinerSection:1"));
        assertEquals("1:1", pref("onlinerSection:2"));
        assertEquals("3:1", pref("onlinerSection:3"));
        assertEquals(1, changeBroadcasts(0));
        // The drop has settled: no room or hidden row is left.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(rowHeight, list.getChildAt(i).getHeight());
            assertTrue(list.getChildAt(i).findViewById(R.id.sectionName).isShown());
        }
    }
}
