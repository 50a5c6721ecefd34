package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import psv.apps.belarusnews.core.accounts.onliner.OnlinerAccountService;
import psv.apps.belarusnews.core.accounts.onliner.OnlinerAuthenticatorActivity;

/**
 * Signs in with the source's login form and turns the cookies it sets into an auth token
 * "expiryMillis=!@!=payload", as CommentPoster reads it: for Onliner the payload is the
 * onl_session value, for Tut.by a JSON array of {name, value, expire} of its cookies (no expire for
 * a browser-session cookie). The expiry is the earliest cookie expiry. The source is that of the
 * asking screen or account service. A refused login throws with the server's message.
 */
public class LoginClient {
    private static final String SPLITTER = "=!@!=";

    public String requestAuthToken(Context context, String login, String password, String authTokenType)
            throws IOException, JSONException {
        final boolean onliner = context instanceof OnlinerAuthenticatorActivity || context instanceof OnlinerAccountService;
        final URL url = new URL(onliner ? "https://www.onliner.by/login" : "https://profile.tut.by/login");
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            final OutputStream out = connection.getOutputStream();
            out.write(("login=" + URLEncoder.encode(login, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                final InputStream error = connection.getErrorStream();
                final String message = error != null ? new JSONObject(read(error)).optString("message") : "";
                throw new IOException(message.length() > 0 ? message : connection.getResponseMessage());
            }
            long expiry = Long.MAX_VALUE;
            String session = null;
            final JSONArray cookies = new JSONArray();
            // The header name may come in any case (Set-Cookie, Set-cookie).
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
                for (String value : header.getValue()) {
                    for (HttpCookie cookie : HttpCookie.parse(value)) {
                        if ("onl_session".equals(cookie.getName())) session = cookie.getValue();
                        final JSONObject json = new JSONObject().put("name", cookie.getName())
                                .put("value", cookie.getValue());
                        // A browser-session cookie (max age -1) gets no expire and does not bound
                        // the token.
                        if (cookie.getMaxAge() >= 0) {
                            final long expire = System.currentTimeMillis() + cookie.getMaxAge() * 1000L;
                            expiry = Math.min(expiry, expire);
                            json.put("expire", expire);
                        }
                        cookies.put(json);
                    }
                }
            }
            final String payload = onliner ? session : cookies.length() > 0 ? cookies.toString() : null;
            if (payload == null) throw new IOException("No session cookie");
            return expiry + SPLITTER + payload;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }
}
