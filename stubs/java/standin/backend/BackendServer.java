package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (the endpoints of com.velbetix.api.IApi under /v1/).
 * Answers are computed from the in-memory {@link Store}, loaded from the seed file named by the
 * system property {@code velbetix.backend.data} (default {@code stubs/backend/data.json}). It also
 * serves the seed's media (GET /files/NAME, from the "files" folder beside the data file) and the
 * files uploaded through the API (GET /uploads/NAME). One line per request goes to stdout.
 *
 * <pre>
 *   BackendServer server = BackendServer.start(0);   // any free port
 *   String url = server.baseUrl();                    // "http://127.0.0.1:PORT/"; the API is url + "v1/"
 *   ...
 *   server.stop();
 * </pre>
 */
public final class BackendServer {

    /** One endpoint: answers the "data" member of the response, or null for a bare BaseModel. */
    private interface Route {
        JsonObject handle(int userId, Payload payload);
    }

    public static final String DATA_PROPERTY = "velbetix.backend.data";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int LOG_SIZE = 1000;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Path filesDir;
    private final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    private final LinkedList<String> log = new LinkedList<>();
    private boolean stopped;

    private BackendServer(HttpServer http, ExecutorService pool, Path dataFile) throws IOException {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(dataFile, baseUrl);
        Path parent = dataFile.toAbsolutePath().normalize().getParent();
        this.filesDir = parent.resolve("files");
        addRoutes();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), loaded with the seed data. */
    public static BackendServer start(int port) throws IOException {
        Path dataFile = Paths.get(System.getProperty(DATA_PROPERTY, "stubs/backend/data.json"));
        if (!Files.isRegularFile(dataFile)) throw new IOException("Seed data not found: " + dataFile.toAbsolutePath());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads never hold the JVM open by themselves.
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        BackendServer server;
        try {
            server = new BackendServer(http, pool, dataFile);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e instanceof IOException ? (IOException) e : new IOException("Cannot load " + dataFile, e);
        }
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the app's API base URL is this plus "v1/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Stops the server; calling it again does nothing. */
    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * How many times something was counted: "news_views", "posts_views", "uploads_views",
     * "technical_pills_view" or "technical_pills_download", for the given id.
     */
    public int counter(String name, int id) {
        return store.counter(name, id);
    }

    /** The request lines logged so far (at most the last 1000), e.g. "POST /v1/news/views/add 200". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Velbetix stand-in backend at " + server.baseUrl() + " (API: " + server.baseUrl() + "v1/)");
    }

    // =========================================================================================

    private void addRoutes() {
        Store s = store;
        post("users/me", (u, p) -> s.me(u));
        routes.put("PUT users/me", (u, p) -> s.updateMe(u, p));
        post("users/me/image", s::updateImage);
        post("instances/add", (u, p) -> { s.addInstance(u, p); return null; });
        post("events/list", (u, p) -> s.events(u));
        post("events/detail", s::eventDetail);
        post("activities/list", s::activities);
        post("activities/detail", s::activityDetail);
        post("invites/detail", s::inviteDetail);
        post("invites/accept", (u, p) -> { s.acceptInvite(u, p); return null; });
        post("notifications/list", (u, p) -> s.notifications(u));
        post("notifications/read", (u, p) -> { s.readNotification(u, p); return null; });
        post("notifications/archive", (u, p) -> { s.archiveNotification(u, p); return null; });
        post("news/list", (u, p) -> s.news());
        post("news/views/add", (u, p) -> { s.newsViewed(p); return null; });
        post("posts/list", (u, p) -> s.posts(u));
        post("posts/to_approve/list", (u, p) -> s.postsToApprove(u));
        post("posts/approve", (u, p) -> { s.approvePost(u, p); return null; });
        post("posts/add", s::addPost);
        post("posts/views/add", (u, p) -> { s.postViewed(p); return null; });
        post("products/list", (u, p) -> s.products());
        post("products/detail", (u, p) -> s.productDetail(p));
        post("products/mrl", (u, p) -> s.productMrl(p));
        post("uploads/view", (u, p) -> { s.uploadViewed(p); return null; });
        post("technical_pills/list", (u, p) -> s.technicalPills(u));
        post("technical_pills/click", (u, p) -> { s.technicalPillClicked(u, p); return null; });
        post("surveys/questions/list", s::surveyQuestions);
        post("surveys/questions/save", (u, p) -> { s.saveSurvey(u, p); return null; });
        post("qr_lists/list", (u, p) -> s.qrLists(u));
        post("qr_lists/detail", s::qrListDetail);
        post("qr_lists/add", s::addQrList);
        post("qr_lists/mod", (u, p) -> { s.renameQrList(u, p); return null; });
        post("qr_lists/del", (u, p) -> { s.deleteQrList(u, p); return null; });
        post("qr_lists/users/detail", s::userDetail);
        post("qr_lists/users/add", (u, p) -> { s.addQrListUser(u, p); return null; });
        post("qr_lists/users/del", (u, p) -> { s.removeQrListUser(u, p); return null; });
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            if (method.equals("GET") || method.equals("HEAD")) {
                status = serveFile(ex, path);
            } else if (path.startsWith("/v1/")) {
                // Drops "/v1/" and any trailing slashes, so "/v1/news/list/" becomes "news/list".
                String endpoint = path.substring(4).replaceAll("/+$", "");
                Payload payload = Payload.parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                JsonObject data;
                if (endpoint.equals("auth/signup") && method.equals("POST")) {
                    data = store.signup(payload);
                } else {
                    Route route = routes.get(method + " " + endpoint);
                    if (route == null) {
                        // An endpoint known under another method answers 405, as DELETE
                        // /v1/users/me does; anything else answers 404.
                        boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + endpoint));
                        throw new ApiException(otherMethod ? 405 : 404, (otherMethod ? "Method not allowed: " : "Unknown endpoint: ") + method + " " + path);
                    }
                    data = route.handle(store.authenticate(ex.getRequestHeaders().getFirst("Authorization")), payload);
                }
                JsonObject body = baseModel(200, "OK");
                if (data != null) body.add("data", data);
                status = sendJson(ex, 200, body);
            } else {
                throw new ApiException(404, "Unknown path: " + path);
            }
        } catch (ApiException e) {
            status = sendJson(ex, e.status, baseModel(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = sendJson(ex, 500, baseModel(500, "Internal error: " + e));
        } finally {
            ex.close();
            String line = method + " " + path + " " + status;
            System.out.println(line + " (" + (System.nanoTime() - started) / 1_000_000 + " ms)");
            synchronized (log) {
                log.add(line);
                if (log.size() > LOG_SIZE) log.removeFirst();
            }
        }
    }

    /** GET /files/NAME (seed media), GET /uploads/NAME (uploaded through the API), GET / (a short notice). */
    private int serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        if (path.equals("/")) {
            bytes = ("Velbetix stand-in backend. API: " + baseUrl + "v1/\n").getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0) {
            Path file = filesDir.resolve(path.substring(7)).normalize();
            // Normalizing before the prefix check keeps reads inside the files folder, so
            // /files/.. answers 404.
            if (!file.startsWith(filesDir) || !Files.isRegularFile(file)) throw ApiException.notFound("No such file: " + path);
            bytes = Files.readAllBytes(file);
            type = Store.contentTypeOf(file.getFileName().toString());
        } else if (path.startsWith("/uploads/") && store.upload(path.substring(9)) != null) {
            Store.Upload upload = store.upload(path.substring(9));
            bytes = upload.data;
            type = upload.contentType;
        } else {
            throw ApiException.notFound("No such file: " + path);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        return 200;
    }

    private static JsonObject baseModel(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static int sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }
}
