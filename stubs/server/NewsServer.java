// Stand-in for the news sites the app reads (Onliner and Tut.by), used by the tests and the
// start command: section feeds, Onliner article pages with comments, the Tut.by JSON API,
// logins, comment posts and images, all from a data folder, on 127.0.0.1 only. Posted comments
// and sessions are kept in memory until the process ends. See stubs/server/README.md.
//
// java [-Dnewsserver.verbose=true] stubs/server/NewsServer.java <dataDir> <keystore.p12> <storepass> [httpPort] [httpsPort]
// (defaults 80 and 443). Prints "NewsServer ready" on stdout once both ports listen.

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * All mutable state lives in static maps that load() fills and the POST handlers change. route()
 * is static synchronized, so only one request at a time reads or changes that state, while
 * handle() writes the replies outside that lock.
 */
public class NewsServer {
    static final ZoneId ZONE = ZoneId.of("Europe/Minsk");
    static final DateTimeFormatter ONLINER_DATE = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm");
    /**
     * withZone(UTC) is required because an Instant carries no date fields until it has a zone, and
     * it also makes the literal GMT true.
     */
    static final DateTimeFormatter COOKIE_DATE = DateTimeFormatter
            .ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    /**
     * Thirty days: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, which needs the long literal because
     * it exceeds the int maximum of about 2.147 billion.
     */
    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    static final String LOGIN_FAILED = "Неверный логин или пароль";
    static final SecureRandom RANDOM = new SecureRandom();

    static Path data;
    /**
     * Keyed by source name; each value is a list of user objects with login, password, name and,
     * for "onliner", avatar.
     */
    static Map<String, Object> users;
    /**
     * Holds the same article maps as onlinerByPost, so a comment posted by post id shows on the
     * page found by URL.
     */
    static final Map<String, Map<String, Object>> onlinerByUrl = new HashMap<>();  // "host/path"
    static final Map<String, Map<String, Object>> onlinerByPost = new HashMap<>(); // post id
    static final Map<String, Map<String, Object>> tutby = new HashMap<>();         // news id
    /**
     * sessionUser treats an entry past its expiry as absent.
     */
    static final Map<String, Session> sessions = new HashMap<>(); // "source:cookie value"
    /**
     * Starts at the highest comment id in each source's files and is raised by nextCommentId, so
     * new ids follow the loaded ones; a source with no loaded comments starts at 1.
     */
    static final Map<String, Long> lastCommentId = new HashMap<>(); // per source

    /**
     * expires is in epoch milliseconds.
     */
    record Session(Map<String, Object> user, long expires) {}

    /**
     * A null cookies list means no Set-Cookie headers; an empty body is sent with no content.
     */
    record Reply(int code, String type, byte[] body, List<String> cookies) {}

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: java NewsServer.java <dataDir> <keystore.p12> <storepass> [httpPort] [httpsPort]");
            System.exit(2);
        }
        data = Path.of(args[0]);
        load();
        // A port argument that is not a number throws out of main before anything listens.
        int httpPort = args.length > 3 ? Integer.parseInt(args[3]) : 80;
        int httpsPort = args.length > 4 ? Integer.parseInt(args[4]) : 443;

        // The same password opens the keystore and, through kmf.init, the key inside it, so both
        // must share it.
        char[] pass = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random select the defaults; only the key managers matter for
        // serving.
        ssl.init(kmf.getKeyManagers(), null, null);

        // Both servers bind only the loopback address, with a backlog of 50 pending connections.
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(local, httpPort), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Both ports share one handler, so a request is routed by its Host header and path, not by
        // port; only sessionUser checks which port it came on.
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", NewsServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        // Printed only after both start() calls, so a launcher can wait for this line before
        // sending requests.
        System.out.println("NewsServer ready");
        System.out.flush();
    }

    /** Reads users.json, onliner/<postId>.json + .html and tutby/<newsId>.json + .html. */
    static void load() throws IOException {
        users = obj(Json.parse(Files.readString(data.resolve("users.json"), UTF_8)));
        for (String source : List.of("onliner", "tutby")) {
            List<Path> files;
            try (Stream<Path> list = Files.list(data.resolve(source))) {
                // sorted() fixes the load order: if two onliner files name the same url, the file
                // later in name order replaces the earlier one in onlinerByUrl.
                files = list.filter(p -> p.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                // The id is the file name without .json, so 512345.json gives 512345, which
                // becomes the key in onlinerByPost or tutby and names the sibling .html file.
                String id = file.getFileName().toString().replace(".json", "");
                Map<String, Object> article = obj(Json.parse(Files.readString(file, UTF_8)));
                // A .json file without its .html makes readString throw, which ends load() and
                // main, so the server does not start.
                String html = Files.readString(file.resolveSibling(id + ".html"), UTF_8);
                // Parsed arrays are ArrayLists, and a missing comments array gets an empty one, so
                // posting can always add to it.
                article.putIfAbsent("comments", new ArrayList<>());
                // merge with max keeps the highest id whatever the file order; ids must be JSON
                // integers, which parse as Long.
                for (Object c : list(article.get("comments")))
                    lastCommentId.merge(source, ((Number) obj(c).get("id")).longValue(), Math::max);
                if (source.equals("onliner")) {
                    article.put("body", html);
                    URI url = URI.create((String) article.get("url"));
                    // route() strips one trailing slash from the request path before this lookup,
                    // so an article stored under /news/a matches both /news/a and /news/a/.
                    onlinerByUrl.put(url.getHost() + url.getPath(), article);
                    onlinerByPost.put(id, article);
                } else {
                    // Lines are trimmed and joined, so the file may be laid out freely.
                    article.put("htmlText", html.lines().map(String::trim).collect(Collectors.joining()));
                    tutby.put(id, article);
                }
            }
        }
    }

    /**
     * Turns route()'s Reply, or an exception, into the HTTP response: the listed runtime
     * exceptions from malformed input become 400, and anything else becomes 500 with the stack
     * trace on stderr.
     */
    static void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            reply = route(x);
        } catch (IllegalArgumentException | ClassCastException | IndexOutOfBoundsException e) {
            reply = text(400, "bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = text(500, "error: " + e);
        }
        if (Boolean.getBoolean("newsserver.verbose"))
            System.err.println(x.getRequestMethod() + " " + host(x) + x.getRequestURI() + " -> " + reply.code());
        if (reply.cookies() != null)
            reply.cookies().forEach(c -> x.getResponseHeaders().add("Set-Cookie", c));
        x.getResponseHeaders().set("Content-Type", reply.type());
        // sendResponseHeaders takes -1 for no body, while 0 would mean a chunked body of unknown
        // length, so an empty body must be sent as -1.
        x.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /**
     * Reads the whole request body before dispatching; the static synchronized lock covers every
     * read and change of sessions, users and comments, including those made by login and
     * sessionUser.
     */
    static synchronized Reply route(HttpExchange x) throws IOException {
        String host = host(x);
        String path = x.getRequestURI().getPath();
        byte[] in = x.getRequestBody().readAllBytes();
        // Any host ending in the onliner domain counts for comment posts and article pages; login,
        // by contrast, needs the exact www host.
        boolean onliner = host.endsWith(".onliner.by");
        // The first matching rule wins; a POST never falls through to the GET routes, so an
        // unmatched POST gets 404, not 405.
        if (x.getRequestMethod().equals("POST")) {
            if (host.equals("www.onliner.by") && path.equals("/login"))
                return login("onliner", form(in));
            if (host.equals("profile.tut.by") && path.equals("/login"))
                return login("tutby", form(in));
            if (onliner && path.equals("/comments/add"))
                return onlinerPost(x, form(in), null);
            if (onliner && path.startsWith("/comments/edit/"))
                return onlinerPost(x, form(in), path.substring("/comments/edit/".length()));
            if (host.equals("news.tut.by") && path.equals("/exports/android.php"))
                return tutbyApi(obj(Json.parse(new String(in, UTF_8))));
            if (host.equals("news.tut.by") && path.equals("/forum/callback.php4"))
                return tutbyPost(x, form(in));
            return text(404, "not found");
        }
        // Only GET reaches the routes below; HEAD and every other method get 405.
        if (!x.getRequestMethod().equals("GET"))
            return text(405, "method not allowed");
        // Only digits are allowed in the two folder parts, so /feeds/0/3.xml on any host reads
        // feeds/0/3.xml under the data folder.
        if (path.matches("/feeds/\\d+/\\d+\\.xml"))
            return file(data.resolve("feeds" + path.substring("/feeds".length())), "application/rss+xml; charset=utf-8");
        // Article pages are checked before images, and only on onliner hosts.
        Map<String, Object> article = onliner ? onlinerByUrl.get(host + path.replaceFirst("/$", "")) : null;
        if (article != null)
            return new Reply(200, "text/html; charset=utf-8", onlinerPage(article).getBytes(UTF_8), null);
        // Serves images/<host><path> under the data folder: path segments may hold only word
        // characters, dots and dashes, and ".." is refused. For example, host h with /a/1.png
        // reads images/h/a/1.png and is sent as image/png.
        if (path.matches("(/[\\w.-]+)+\\.(png|jpg|gif)") && !path.contains("..") && host.matches("[a-z0-9.-]+"))
            return file(data.resolve("images").resolve(host + path), "image/" + path.substring(path.lastIndexOf('.') + 1));
        return text(404, "not found");
    }

    // ---- logins and sessions

    static Reply login(String source, Map<String, String> form) {
        // Scans the source's users and the first one whose login and password both match wins. A
        // missing form field is null, which never equals the stored string, so it falls through to
        // 401.
        for (Object o : list(users.get(source))) {
            Map<String, Object> user = obj(o);
            if (!user.get("login").equals(form.get("login")) || !user.get("password").equals(form.get("password")))
                continue;
            // Each successful login creates a new session; the user's earlier sessions stay valid
            // until they expire.
            long expires = System.currentTimeMillis() + SESSION_MILLIS;
            byte[] random = new byte[16];
            RANDOM.nextBytes(random);
            // 16 random bytes give a 32-character lowercase hex id.
            String session = HexFormat.of().formatHex(random);
            sessions.put(source + ":" + session, new Session(user, expires));
            // Secure asks clients to send the cookie only over TLS, and sessionUser also refuses
            // sessions that arrive on the plain port.
            String attrs = "; Domain=" + (source.equals("onliner") ? ".onliner.by" : ".tut.by") + "; Path=/; Secure";
            String expiry = "; Expires=" + COOKIE_DATE.format(Instant.ofEpochMilli(expires));
            // Tut.by's session cookie is a browser-session one (no Expires); the server still ends it.
            List<String> cookies = source.equals("onliner")
                    ? List.of("onl_session=" + session + attrs + expiry)
                    : List.of("tutby_session=" + session + attrs,
                              "tutby_user=" + URLEncoder.encode((String) user.get("login"), UTF_8) + attrs + expiry);
            return new Reply(200, "application/json; charset=utf-8",
                    Json.write(map("name", user.get("name"))).getBytes(UTF_8), cookies);
        }
        // No matching user, or no users at all for the source, gives 401 with the fixed failure
        // message.
        return json(401, map("message", LOGIN_FAILED));
    }

    /** The user of a live session this server handed out, or null. */
    static Map<String, Object> sessionUser(HttpExchange x, String source, String cookie) {
        // The session cookies are Secure: a session counts only on the TLS port.
        if (!(x instanceof HttpsExchange))
            return null;
        // Splits every Cookie header on ';' and keeps the first value of each name, with quotes
        // removed, so onl_session="ab12" gives ab12. Parts with no '=' or an empty name are
        // skipped.
        Map<String, String> cookies = new HashMap<>();
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0)
                    cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
            }
        // A missing cookie looks up "source:null", which no login ever stores, so it counts as no
        // session.
        Session session = sessions.get(source + ":" + cookies.get(cookie));
        // Expiry is checked against this server's clock, whatever the cookie's Expires says.
        if (session == null || session.expires() < System.currentTimeMillis())
            return null;
        // A tutby session also needs a tutby_user cookie that names its own login; a session
        // cookie paired with another login's tutby_user gives null.
        if (source.equals("tutby") && !URLEncoder.encode((String) session.user().get("login"), UTF_8)
                .equals(cookies.get("tutby_user")))
            return null;
        return session.user();
    }

    // ---- Onliner

    static Reply onlinerPost(HttpExchange x, Map<String, String> form, String editId) {
        // Checks run in order: no session gives 403, an empty message 400, and an unknown post or
        // comment 404. Both add and edit answer 200 with the comment id as JSON.
        Map<String, Object> user = sessionUser(x, "onliner", "onl_session");
        if (user == null)
            return json(403, map("message", "Войдите, чтобы комментировать"));
        // A message of only white space counts as empty after trim.
        String message = form.getOrDefault("message", "").trim();
        if (message.isEmpty())
            return json(400, map("message", "Пустой комментарий"));
        if (editId == null) {
            // The article is chosen by the postId form field, which is its file name, not its URL.
            Map<String, Object> article = onlinerByPost.get(form.get("postId"));
            if (article == null)
                return json(404, map("message", "Новость не найдена"));
            // A new comment gets the next onliner id, the user's name and avatar, the current
            // time, and the message escaped and wrapped in one paragraph: "a<b\nc" becomes
            // <p>a&lt;b<br/>c</p>.
            Map<String, Object> comment = map("id", nextCommentId("onliner"), "author", user.get("name"),
                    "avatar", user.get("avatar"), "date", now(), "html", "<p>" + escapeMessage(message) + "</p>");
            list(article.get("comments")).add(comment);
            return json(200, map("id", comment.get("id")));
        }
        // Edits search every article for an id whose string form matches, so a stored Long 17
        // matches the edit id "17".
        for (Map<String, Object> article : onlinerByPost.values())
            for (Object o : list(article.get("comments"))) {
                Map<String, Object> comment = obj(o);
                if (!String.valueOf(comment.get("id")).equals(editId))
                    continue;
                // Ownership is checked by display name, not by login.
                if (!comment.get("author").equals(user.get("name")))
                    return json(403, map("message", "Чужой комментарий"));
                // An edit replaces only the html; the id, author and date stay as they were.
                comment.put("html", "<p>" + escapeMessage(message) + "</p>");
                return json(200, map("id", comment.get("id")));
            }
        return json(404, map("message", "Комментарий не найден"));
    }

    /** The page HtmlFeedSource reads: body inside news-text, then news-reference, then comments. */
    static String onlinerPage(Map<String, Object> article) {
        // The title is escaped for both the title element and the h1, while the body and each
        // comment's html are inserted as stored, and the url and avatar go into attributes as
        // stored.
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n");
        b.append("<title>").append(escape((String) article.get("title"))).append("</title>\n</head>\n<body>\n");
        b.append("<h1>").append(escape((String) article.get("title"))).append("</h1>\n");
        b.append("<div class=\"news-text\">\n").append(((String) article.get("body")).strip()).append("\n</div>\n");
        b.append("<div class=\"news-reference\"><a href=\"").append(article.get("url")).append("\">")
                .append(article.get("url")).append("</a></div>\n");
        b.append("<div class=\"b-comments-1\">\n<ul class=\"b-comments-1__list\">\n");
        // Comments appear in list order, which is the loaded order followed by the posting order.
        for (Object o : list(article.get("comments"))) {
            Map<String, Object> c = obj(o);
            String author = escape((String) c.get("author"));
            b.append("<li id=\"comment_").append(c.get("id")).append("\" class=\"b-comments-1__item\">\n")
                    .append("<div class=\"comment-info\">\n")
                    .append("<img src=\"").append(c.get("avatar")).append("\" alt=\"").append(author).append("\"/>\n")
                    .append("<strong>").append(author).append("</strong>\n")
                    .append("<span>").append(ONLINER_DATE.format(date(c).atZoneSameInstant(ZONE))).append("</span>\n")
                    .append("</div>\n<div class=\"comment-content\">\n").append(c.get("html")).append("\n</div>\n</li>\n");
        }
        return b.append("</ul>\n</div>\n</body>\n</html>\n").toString();
    }

    // ---- Tut.by

    static Reply tutbyApi(Map<String, Object> request) {
        // Two actions are served: the article, looked up by id, and its comments, looked up by
        // newsId. Anything else gives 400 and an unknown article gives 404. String.valueOf lets an
        // id arrive as a JSON number or a string, so 42 and "42" both find tutby/42.json.
        String action = String.valueOf(request.get("action"));
        boolean comments = action.equals("/tutby/news/comments");
        if (!comments && !action.equals("/tutby/news/article"))
            return json(400, map("message", "unknown action " + action));
        Map<String, Object> article = tutby.get(String.valueOf(request.get(comments ? "newsId" : "id")));
        if (article == null)
            return json(404, map("message", "Новость не найдена"));
        List<Object> all = list(article.get("comments"));
        if (!comments) {
            String html = (String) article.get("htmlText");
            // removeImages must be the JSON literal true, because the string "true" leaves the
            // images in; the regex then removes every img tag.
            if (Boolean.TRUE.equals(request.get("removeImages")))
                html = html.replaceAll("<img[^>]*>", "");
            // commentCount counts all stored comments, not just the ones a comments request with
            // startFrom would return.
            return json(200, map("htmlText", html, "author", article.getOrDefault("author", ""),
                    "source", article.getOrDefault("source", ""), "commentCount", all.size()));
        }
        // Comments in posting order; startFrom (a comment id) returns only the later ones.
        long after = request.get("startFrom") == null ? Long.MIN_VALUE : Long.parseLong(String.valueOf(request.get("startFrom")));
        // maxResults must be a JSON number, otherwise 25 applies; 10.5 is cut to 10, and zero or a
        // negative value returns no items.
        int max = request.get("maxResults") instanceof Number n ? n.intValue() : 25;
        List<Object> items = new ArrayList<>();
        for (Object o : all) {
            Map<String, Object> c = obj(o);
            // Comments are taken in list order, not sorted by id: with ids 3, 5 and 8, startFrom 3
            // and maxResults 1, 3 is skipped, 5 is added, and 8 is refused because the list is
            // full. Dates go out as epoch milliseconds.
            if (((Number) c.get("id")).longValue() > after && items.size() < max)
                items.add(map("id", c.get("id"), "text", c.get("text"), "author", c.get("author"),
                        "date", date(c).toInstant().toEpochMilli()));
        }
        return json(200, map("items", items));
    }

    /**
     * Errors come back with status 200 and a JSON field a of ERROR, checked in this order: no
     * session, unknown nid, then empty Body. Success is {"a":"OK"}.
     */
    static Reply tutbyPost(HttpExchange x, Map<String, String> form) {
        Map<String, Object> user = sessionUser(x, "tutby", "tutby_session");
        Map<String, Object> article = tutby.get(form.get("nid"));
        String message = form.getOrDefault("Body", "").trim();
        String error = user == null ? "Требуется авторизация" : article == null ? "Новость не найдена"
                : message.isEmpty() ? "Пустое сообщение" : null;
        if (error != null)
            return json(200, map("a", "ERROR", "message", error));
        // Unlike onliner comments, the text is stored escaped but without a paragraph wrapper and
        // without an avatar.
        list(article.get("comments")).add(map("id", nextCommentId("tutby"), "author", user.get("name"),
                "date", now(), "text", escapeMessage(message)));
        return json(200, map("a", "OK"));
    }

    // ---- helpers

    static String host(HttpExchange x) {
        // Lower-cases the host and drops a trailing port, so "A.B:8443" gives "a.b". A missing
        // Host gives "", which only the feed route still answers.
        String host = x.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
    }

    /**
     * Splits a urlencoded body on '&'. Pairs without '=' or with an empty name are dropped, a
     * repeated name keeps its last value, and + decodes to a space. A bad % escape throws
     * IllegalArgumentException, which handle() answers with 400.
     */
    static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return form;
    }

    static Reply file(Path file, String type) throws IOException {
        // A directory and a missing file both give 404.
        return Files.isRegularFile(file) ? new Reply(200, type, Files.readAllBytes(file), null) : text(404, "not found");
    }

    static Reply text(int code, String text) {
        // Every plain-text reply ends with an added newline.
        return new Reply(code, "text/plain; charset=utf-8", (text + "\n").getBytes(UTF_8), null);
    }

    static Reply json(int code, Object value) {
        return new Reply(code, "application/json; charset=utf-8", Json.write(value).getBytes(UTF_8), null);
    }

    static long nextCommentId(String source) {
        // merge adds 1 to the source's last id, or stores 1 if there is none yet, and returns the
        // new value, so a last id of 41 gives 42.
        return lastCommentId.merge(source, 1L, Long::sum);
    }

    static String now() {
        // Gives the ISO form with an offset that date() parses back; withNano(0) drops fractional
        // seconds, and toString also leaves out seconds when they are zero, which parse still
        // accepts.
        return OffsetDateTime.now(ZONE).withNano(0).toString();
    }

    static OffsetDateTime date(Map<String, Object> comment) {
        // Stored dates must be ISO date-times with an offset; a bad one throws
        // DateTimeParseException, which is not among handle()'s 400 cases and so gives 500.
        return OffsetDateTime.parse((String) comment.get("date"));
    }

    static String escape(String s) {
        // Used for attribute values and titles, so double quotes are escaped as well.
        return escapeText(s).replace("\"", "&quot;");
    }

    static String escapeText(String s) {
        // & is replaced first so the entities added after it are not escaped again: "<" gives
        // "&lt;", not "&amp;lt;".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A posted message as HTML: escaped, line breaks as <br/>. */
    static String escapeMessage(String s) {
        // \r\n and \n each become one <br/>, while a lone \r is left as it is.
        return escapeText(s).replaceAll("\r?\n", "<br/>");
    }

    /**
     * Keys and values alternate, and LinkedHashMap keeps their order in the JSON output. An odd
     * number of arguments throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        // null becomes a fresh empty list, so loops over a missing field do nothing, but additions
        // to that list are kept nowhere.
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    /** Just enough JSON: objects, arrays, strings, numbers (Long or Double), true/false/null. */
    static final class Json {
        private final String s;
        /**
         * i is the read position shared by every parse method; each one consumes from it and
         * leaves it just past what it read.
         */
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json json = new Json(s);
            Object value = json.value();
            // Only white space may follow the value, so "{} x" fails.
            if (json.i < s.length() && !s.substring(json.i).isBlank())
                throw json.error();
            return value;
        }

        static String write(Object o) {
            // Map keys are written as strings through String.valueOf. Numbers, booleans and null
            // fall to String.valueOf, so a Long 7 gives 7 and null gives null.
            if (o instanceof Map<?, ?> m)
                return m.entrySet().stream().map(e -> write(String.valueOf(e.getKey())) + ":" + write(e.getValue()))
                        .collect(Collectors.joining(",", "{", "}"));
            if (o instanceof List<?> l)
                return l.stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            if (!(o instanceof String str))
                return String.valueOf(o);
            StringBuilder b = new StringBuilder("\"");
            for (char c : str.toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        /** Skips white space and returns the next character, which it does not consume. */
        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i)))
                i++;
            if (i >= s.length())
                throw error();
            return s.charAt(i);
        }

        private Object value() {
            char c = peek();
            // Objects and arrays share one loop; c remembers which one is open, and only the
            // matching collection is filled and returned.
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                i++;
                if (peek() == close) {
                    i++;
                } else {
                    // Each pass reads one element, skips white space, then consumes the next
                    // character as d: a ',' continues the loop and anything else ends it. So [1,2]
                    // reads 1, consumes ',', reads 2, consumes ']' and stops.
                    for (char d = ','; d == ','; d = s.charAt(i++)) {
                        if (c == '[') {
                            list.add(value());
                        } else {
                            // Keys must be strings, and a missing colon after one is an error.
                            String key = peek() == '"' ? string() : null;
                            if (key == null || peek() != ':')
                                throw error();
                            i++;
                            map.put(key, value());
                        }
                        peek();
                    }
                    // s.charAt(i - 1) is the character the loop consumed last, which must be the
                    // closer.
                    if (s.charAt(i - 1) != close)
                        throw error();
                }
                return c == '{' ? map : list;
            }
            if (c == '"')
                return string();
            // Literals match by prefix, so "trueish" reads true and leaves "ish" to fail at the
            // next separator or trailing-text check.
            for (String word : List.of("true", "false", "null"))
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = i;
            // Scans any run of sign, digit, dot or exponent characters, then parses it. Plain
            // integers become Long, so 12 gives 12, and the rest become Double, so 1e3 gives
            // 1000.0 and +5 gives 5.0. A run such as 1-2, or an integer beyond the range of long,
            // throws NumberFormatException.
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
                i++;
            String number = s.substring(start, i);
            if (number.isEmpty())
                throw error();
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            // Starts on the opening quote and stops at the next unescaped quote; an unterminated
            // string runs off the end with StringIndexOutOfBoundsException, which handle() answers
            // with 400.
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    c = s.charAt(++i);
                    int at = "bfnrt".indexOf(c);
                    if (at >= 0) {
                        c = "\b\f\n\r\t".charAt(at);
                    } else if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    }
                }
                b.append(c);
            }
            // Consumes the closing quote.
            i++;
            return b.toString();
        }
    }
}
