/*
 * Posts a new comment, or edits an existing one, on a feed entry from source 0 or 1 through an
 * authenticated HTTP form post. post() takes the first account of the entity's account type,
 * blocks for its auth token, splits the token on a fixed separator and turns its second part into
 * cookies, while buildPostUrl picks the endpoint. Source 0 counts any 200 response as success;
 * source 1 also reads the body as JSON and needs field a to be OK. No account or an empty token
 * gives false, and every thrown error is rethrown unchanged.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.core.utils.Utils;
import psv.apps.belarusnews.model.entity.FeedEntity;

public class CommentPoster extends DataTask {
    private final FeedEntity entity;
    /**
     * Sent as postId only when source 0 adds a new comment, and always sent as nid for source 1.
     */
    private final String postId;
    /**
     * Null or empty means a new comment; otherwise it is the id of the comment to edit, which for
     * source 0 changes both the URL and the headers.
     */
    private final String commentId;
    private final String message;

    public CommentPoster(FeedEntity entity, String postId, String commentId, String message) {
        super(Boolean.class);
        this.entity = entity;
        this.postId = postId;
        this.commentId = commentId;
        this.message = message;
    }

    @Override
    public Object load() {
        return post();
    }

    private static String buildPostUrl(FeedEntity entity, String commentId) throws MalformedURLException {
        String url;
        switch (entity.sourceId) {
            case 0: {
                URL feedUrl = new URL(entity.link);
                StringBuilder sb = new StringBuilder();
                sb.append(feedUrl.getProtocol());
                sb.append("://");
                sb.append(feedUrl.getHost());
                if (TextUtils.isEmpty(commentId)) {
                    sb.append("/comments/add");
                } else {
                    sb.append("/comments/edit/");
                    sb.append(commentId);
                }
                url = sb.toString();
                break;
            }
            case 1:
                url = "https://news.tut.by/forum/callback.php4";
                break;
            default:
                throw new IllegalStateException("Unknown entity type");
        }
        return url;
    }

    public Boolean post() {
        try {
            boolean posted = false;
            final AccountManager accountManager = AccountManager.get(BNApp.instance);

            // Only the first account is used; with none, post returns false without any network
            // call.
            final Account[] accounts = accountManager.getAccountsByType(entity.getAccountType());
            if (accounts.length > 0) {
                final AccountManagerFuture<Bundle> future = accountManager.getAuthToken(accounts[0],
                        entity.getAuthTokenType(), null, null, null, null);
                // getResult blocks until the account manager answers, so post must not run on the
                // main thread.
                final Bundle result = future.getResult();
                String cookieStr = result.getString(AccountManager.KEY_AUTHTOKEN);
                if (!TextUtils.isEmpty(cookieStr)) {
                    // Only arr[1] is used, so a token without the separator throws
                    // ArrayIndexOutOfBoundsException, which the catch below rethrows.
                    String[] arr = cookieStr.split("=!@!=");
                    // Called only after the token check, so an unknown source fails only once a
                    // usable token exists.
                    String postUrl = buildPostUrl(entity, commentId);
                    DefaultHttpClient client = new DefaultHttpClient();
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    HttpPost post = new HttpPost(postUrl);
                    // Advertises gzip alone. Only the source-1 branch reads the body, and it unwraps
                    // gzip itself.
                    post.setHeader("Accept-Encoding", "gzip");
                    switch (entity.sourceId) {
                        case 0: {
                            // A single session cookie, scoped to the domain and all paths, carries
                            // the second token part.
                            BasicClientCookie sessionCookie = new BasicClientCookie("onl_session", arr[1]);
                            sessionCookie.setPath("/");
                            sessionCookie.setDomain(".onliner.by");
                            sessionCookie.setAttribute(ClientCookie.DOMAIN_ATTR, ".onliner.by");
                            cookieStore.addCookie(sessionCookie);
                            client.setCookieStore(cookieStore);
                            params.add(new BasicNameValuePair("message", message));
                            // Adding a comment needs the post id in the form; editing carries the
                            // id in the URL instead and marks the request as XMLHttpRequest.
                            if (TextUtils.isEmpty(commentId)) {
                                params.add(new BasicNameValuePair("postId", postId));
                            } else {
                                post.setHeader("X-Requested-With", "XMLHttpRequest");
                            }

                            params.trimToSize();
                            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                            HttpResponse response = client.execute(post);
                            // Success depends on the status code alone; the response body is never
                            // read on this branch.
                            posted = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
                            break;
                        }
                        case 1: {
                            // On this branch the second token part is a JSON array of cookie
                            // objects; invalid JSON throws JSONException.
                            JSONArray array = new JSONArray(arr[1]);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // A missing name or value becomes an empty string. expire is read
                                // as epoch milliseconds; without it the cookie is a session cookie.
                                BasicClientCookie cookie = new BasicClientCookie(obj.optString("name"), obj.optString("value"));
                                cookie.setPath("/");
                                cookie.setDomain(".tut.by");
                                cookie.setAttribute(ClientCookie.DOMAIN_ATTR, ".tut.by");
                                if (obj.has("expire"))
                                    cookie.setExpiryDate(new Date(obj.optLong("expire")));
                                cookieStore.addCookie(cookie);
                            }
                            client.setCookieStore(cookieStore);
                            params.add(new BasicNameValuePair("nid", postId));
                            params.add(new BasicNameValuePair("Body", message));
                            params.trimToSize();

                            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                            HttpResponse response = client.execute(post);
                            // A status other than 200 leaves posted false without reading the
                            // body.
                            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                InputStream in;
                                Header contentEncoding = response.getEntity().getContentEncoding();
                                if (contentEncoding != null && "gzip".equals(contentEncoding.getValue())) {
                                    in = new GZIPInputStream(response.getEntity().getContent());
                                } else {
                                    in = response.getEntity().getContent();
                                }

                                String resp;
                                try {
                                    resp = Utils.readStream(in);
                                } finally {
                                    in.close();
                                }
                                JSONObject json = new JSONObject(resp);
                                // The JSON field a must equal OK exactly; a missing field reads as
                                // an empty string and so gives false.
                                posted = "OK".equals(json.optString("a"));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Closes the connection, whether or not the response body was read.
                    client.getConnectionManager().shutdown();
                }
            }
            return posted;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
