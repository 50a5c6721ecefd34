package psv.apps.belarusnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import psv.apps.belarusnews.core.service.DataService;

/**
 * What the tests need of the host: the stand-in news server running (on ports 80 and 443, as
 * the app's URLs name no port), DataService bound the way Android binds it, and a wait that
 * lets the main looper run while background work finishes.
 */
public final class TestHost {
    private static Process server;

    private TestHost() {
    }

    /** DefaultHttpClient over https needs org.apache.http from its own jar, not android-all's copy. */
    public static class HttpClientRunner extends RobolectricTestRunner {
        public HttpClientRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    public static synchronized void startNewsServer() throws IOException, InterruptedException {
        if (server != null || listening(443)) return;
        String keystore = System.getProperty("news.server.keystore", "target/tls/server.p12");
        String data = System.getProperty("news.server.data", "stubs/data");
        ProcessBuilder builder = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/NewsServer.java", data, keystore, "changeit");
        builder.redirectErrorStream(true);
        server = builder.start();
        // The next test JVM starts its own server: this one's ports must be free when the JVM ends.
        Process started = server;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            started.destroy();
            try {
                started.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.contains("NewsServer ready")) {
            System.out.println(line);
        }
        if (line == null) throw new IOException("News server did not start");
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Android's part of bindService: create the service and hand its binder to whoever binds.
     */
    public static DataService bindDataService() {
        Application app = RuntimeEnvironment.getApplication();
        DataService service = Robolectric.buildService(DataService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataService.class),
                service.onBind(new Intent(app, DataService.class)));
        return service;
    }

    /**
     * Runs the main looper until the condition holds; fails after 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
