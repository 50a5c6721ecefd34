package psv.apps.belarusnews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import psv.apps.belarusnews.view.activity.MainActivity;

/**
 * Starts the app in its host, Robolectric, the way a user starts it from the launcher: the
 * stand-in news server with the sample data, the application (Robolectric creates BNApp),
 * DataService bound as Android binds it, then MainActivity. Once the shown section has loaded
 * (rows and thumbnails) it writes a screenshot to target/screenshots/main.png and prints the
 * texts on the screen.
 *
 * Not a test: the normal test run excludes it. Run it with
 * {@code mvn -B -ntp -o test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.startNewsServer();
        TestHost.bindDataService();
        Screens.stepFrames();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        try {
            Screens.waitFor(() -> {
                RecyclerView list = Screens.first(screen, RecyclerView.class, Screens::onScreen);
                return list != null && list.getChildCount() > 0
                        && Screens.all(list, ImageView.class, v -> v.isShown() && v.getDrawable() == null).isEmpty();
            });
        } catch (AssertionError e) {
            System.out.println("The shown section did not finish loading in 20 s");
        }
        Screens.frames(30);
        System.out.println("Screenshot: " + Screens.screenshot(screen, "main").getAbsolutePath());
        System.out.println("Texts on the screen:");
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
    }
}
