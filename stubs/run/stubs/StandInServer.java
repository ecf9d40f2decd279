package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app calls, chosen by Host header (the app reaches it as its http proxy):
 * content-service.example (pages and actions from stubs/content, movie search), images.example
 * (solid-colour PNGs) and parse.example (installations kept in memory).
 */
public class StandInServer {

    public static final File CONTENT = new File("stubs/content");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private HttpServer mServer;
    private ExecutorService mExecutor;
    private volatile boolean mContentDown;
    private volatile File mContent = CONTENT;
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> mInstallations = new ConcurrentHashMap<>();

    public StandInServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** Points this JVM's http proxy at the stand-in. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", mServer.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** While down, the content service answers 503. */
    public void setContentDown(boolean down) {
        mContentDown = down;
    }

    /** From now on pages, actions and search come from this folder (CONTENT at the start). */
    public void setContent(File folder) {
        mContent = folder;
    }

    /** "METHOD host/path?query" of each request so far. */
    public List<String> requests() {
        return mRequests;
    }

    public Map<String, JsonObject> installations() {
        return mInstallations;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestURI().getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            mRequests.add(ex.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query));

            if (host.equals("content-service.example")) {
                content(ex, path);
            } else if (host.equals("images.example") && path.startsWith("/imageserver")) {
                image(ex, query);
            } else if (host.equals("parse.example") && path.startsWith("/parse/")) {
                parse(ex, path.substring("/parse/".length()));
            } else {
                send(ex, 404, "text/plain", "unknown".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void content(HttpExchange ex, String path) throws IOException {
        if (mContentDown) {
            send(ex, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = path.substring(1);
        if (id.startsWith("views/movie/search/")) {
            String q = URLDecoder.decode(id.substring("views/movie/search/".length()), StandardCharsets.UTF_8);
            sendJson(ex, 200, search(q));
            return;
        }
        File file = new File(mContent, id + ".json");
        if (id.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
        }
    }

    /** A list page with one row per stored movie whose header title or subtitle contains the query. */
    private JsonObject search(String query) throws IOException {
        JsonArray items = new JsonArray();
        String q = query.trim().toLowerCase();
        File[] files = new File(mContent, "views/movie").listFiles();
        if (files != null && !q.isEmpty()) {
            Arrays.sort(files);
            for (File f : files) {
                if (!f.isFile() || f.getName().equals("home.json")) {
                    continue;
                }
                JsonObject header = header(read(f));
                if (header == null) {
                    continue;
                }
                String title = header.get("title").getAsString();
                String subtitle = header.has("subtitle") ? header.get("subtitle").getAsString() : "";
                if (!(title + "\n" + subtitle).toLowerCase().contains(q)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", header.get("id").getAsString());
                item.addProperty("title", title);
                item.addProperty("subtitle", subtitle);
                JsonObject image = new JsonObject();
                image.addProperty("url", header.get("poster").getAsString());
                image.addProperty("aspectRatio", 0.67);
                JsonArray images = new JsonArray();
                images.add(image);
                item.add("images", images);
                JsonObject action = new JsonObject();
                action.addProperty("type", "openView");
                action.addProperty("layout", "list");
                action.addProperty("data", "views/movie/" + f.getName().replace(".json", ""));
                JsonArray actions = new JsonArray();
                actions.add(action);
                item.add("actions", actions);
                items.add(item);
            }
        }
        JsonObject section = new JsonObject();
        section.add("items", items);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject page = new JsonObject();
        page.addProperty("id", "views/movie/search/" + query);
        page.addProperty("title", query);
        page.addProperty("layout", "list");
        page.add("sections", sections);
        return page;
    }

    private static JsonObject header(JsonObject page) {
        for (JsonElement section : page.getAsJsonArray("sections")) {
            for (JsonElement item : section.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("layout") && o.get("layout").getAsString().equals("header")) {
                    return o;
                }
            }
        }
        return null;
    }

    private static JsonObject read(File f) throws IOException {
        try (InputStreamReader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** imageserver?type=..&filename=..[&width=..]: a solid PNG of that width, colour by filename; posters 2:3, else 16:9. */
    private void image(HttpExchange ex, String query) throws IOException {
        String filename = "";
        int width = 128;
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("filename")) {
                    filename = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                } else if (kv.length == 2 && kv[0].equals("width")) {
                    width = Math.max(1, Math.min(2048, Integer.parseInt(kv[1])));
                }
            }
        }
        int height = filename.contains("poster") ? width * 3 / 2 : filename.contains("icon") ? width : width * 9 / 16;
        float hue = ((filename.hashCode() * 0x9E3779B9) >>> 8) / (float) (1 << 24);
        BufferedImage img = new BufferedImage(width, Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.75f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void parse(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        JsonObject body = new JsonObject();
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Parse sends GET and DELETE that carry parameters as POST with "_method".
        if (body.has("_method")) {
            method = body.remove("_method").getAsString();
        }
        String now = DATE.format(Instant.now());
        JsonObject answer = new JsonObject();
        // Only creation in the _Installation class is handled, where Parse Server creates objects
        // in any class; each POST here stores a new installation with a random ten-character id,
        // kept only in memory while this server runs.
        if (path.equals("classes/_Installation") && method.equals("POST")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            body.addProperty("objectId", id);
            body.addProperty("createdAt", now);
            mInstallations.put(id, body);
            answer.addProperty("objectId", id);
            answer.addProperty("createdAt", now);
            sendJson(ex, 201, answer);
            return;
        }
        if (path.startsWith("classes/_Installation/")) {
            JsonObject stored = mInstallations.get(path.substring("classes/_Installation/".length()));
            if (stored != null && method.equals("PUT")) {
                // Each sent field replaces the stored one as it is, so an operation object such as
                // {"__op":"AddUnique",...} would be stored literally instead of applied as Parse
                // Server does.
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    stored.add(e.getKey(), e.getValue());
                }
                stored.addProperty("updatedAt", now);
                answer.addProperty("updatedAt", now);
                sendJson(ex, 200, answer);
                return;
            }
            if (stored != null && method.equals("GET")) {
                sendJson(ex, 200, stored);
                return;
            }
        }
        // A GET on a whole class, any DELETE and every class other than _Installation end here
        // with 404 and code 101, where Parse Server would serve them.
        answer.addProperty("code", 101);
        answer.addProperty("error", "object not found");
        sendJson(ex, 404, answer);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
