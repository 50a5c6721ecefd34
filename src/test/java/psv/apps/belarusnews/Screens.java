package psv.apps.belarusnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's clock and display for screens. The header's slideshow animates for ever, so frames
 * are not left to run on their own (they would move the clock and never let the looper go idle);
 * instead each frame moves the clock by 16 ms and draws the shown screen, as a display would
 * (scrolls and the drawer settle while drawn). Plus view look-ups, the texts on the screen and a
 * screenshot.
 */
public final class Screens {
    private static View shown;
    private static Canvas canvas;

    private Screens() {
    }

    /**
     * Call before the activity starts.
     */
    public static void stepFrames() {
        ShadowChoreographer.setPaused(true);
        shown = null;
        canvas = null;
    }

    /**
     * The screen that frames draw.
     */
    public static void show(Activity activity) {
        shown = activity.getWindow().getDecorView();
        canvas = null;
    }

    /**
     * Runs frames until the condition holds; fails after 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            frames(1);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        frames(1);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (shown != null && shown.getWidth() > 0) {
                if (canvas == null) {
                    canvas = new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888));
                }
                shown.draw(canvas);
            }
        }
    }

    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The views under root that pass the test, in drawing order.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && test.test((T) root)) found.add((T) root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(all(group.getChildAt(i), type, test));
        }
        return found;
    }

    public static <T extends View> T first(View root, Class<T> type, Predicate<T> test) {
        List<T> found = all(root, type, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The non-empty texts of the text views on the screen.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class, v -> onScreen(v) && v.getText().length() > 0)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    public static File screenshot(View root, String name) throws IOException {
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
