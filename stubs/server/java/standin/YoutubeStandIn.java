/*
 * YoutubeStandIn: a stand-in for YouTube's InnerTube API (https://www.youtube.com/youtubei/v1/...),
 * used by the app's runs and Robolectric tests in place of the real service. The app is pointed at
 * it with the Java system property youtube.url (e.g. http://127.0.0.1:8089/).
 *
 * It answers from data files and computes nothing:
 *  - POST /youtubei/v1/<endpoint>[?query]   (endpoint may contain slashes: account/account_menu)
 *      -> <dataDir>/<endpoint>/<key>.json, where <key> is taken from the request body's top-level
 *         string values, the first present of:
 *           continuation | browseId (+ "_" + params when params is present) | videoId |
 *           playlistId | query
 *         and "default" when none is present. The key is made filesystem-safe by replacing every
 *         character other than [A-Za-z0-9_-] with '_'. When that file is missing, the endpoint's
 *         single answer file <dataDir>/<endpoint>.json is used if present (for endpoints whose
 *         answer does not depend on the request, e.g. account/account_menu.json or writes such as
 *         subscription/subscribe.json; there is deliberately no browse.json, so unknown browse keys
 *         get a 404). A request with an authorization header (signed in) is answered from
 *         <dataDir>/signedin/<endpoint>/<key>.json or <dataDir>/signedin/<endpoint>.json first,
 *         when one of them exists. In the served JSON the literal ${BASE} is
 *         replaced by this server's own base URL (http://127.0.0.1:<port>/), so data files can point
 *         image and media URLs at the server itself. No matching file: 404 with a JSON error body
 *         shaped like YouTube's ({"error":{"code":404,"message":...,"status":"NOT_FOUND"}}).
 *  - GET/HEAD /<path> -> <dataDir>/<path> for image and media files (png, jpg, jpeg, gif, webp,
 *         mp4, m4a, webm, mp3), with a single "Range: bytes=a-b" honoured; 404 otherwise.
 *  - Every request is printed as one line on stdout:
 *      [standin] <METHOD> <path> key=<key|-> status=<code> file=<data file|-> [<field>=<value> ...]
 *    (the bracketed fields are the body's continuation/browseId/params/videoId/playlistId/query
 *    values that were present, POSTs only).
 *
 * Run (JDK 17 single-file launch, from the repository root):
 *   java stubs/server/java/standin/YoutubeStandIn.java [port] [dataDir]
 *   defaults: port 8089, dataDir stubs/server/data (relative to the working directory).
 * In-process (tests): HttpServer s = YoutubeStandIn.start(0, dataDir); ... s.stop(0);
 *   port 0 picks a free port: s.getAddress().getPort(); YoutubeStandIn.baseUrl(s) gives the base URL.
 *
 * JDK only (com.sun.net.httpserver), no JSON library: the body's keys are read by a small scanner
 * of the top-level string members. Listens on 127.0.0.1 only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class YoutubeStandIn {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private static final String API_PREFIX = "/youtubei/v1/";
    /** Body fields that choose the data file, in order of precedence (params only joins browseId). */
    private static final String[] KEY_FIELDS =
            {"continuation", "browseId", "params", "videoId", "playlistId", "query"};
    private static final Pattern SAFE_SEGMENT = Pattern.compile("[A-Za-z0-9_.-]+");
    private static final Map<String, String> MEDIA_TYPES = Map.of(
            "png", "image/png",
            "jpg", "image/jpeg",
            "jpeg", "image/jpeg",
            "gif", "image/gif",
            "webp", "image/webp",
            "mp4", "video/mp4",
            "m4a", "audio/mp4",
            "webm", "video/webm",
            "mp3", "audio/mpeg");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private YoutubeStandIn() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        HttpServer server = start(port, dataDir);
        System.out.println("[standin] YouTube stand-in listening on " + baseUrl(server)
                + " data=" + dataDir.toAbsolutePath().normalize());
        System.out.flush();
    }

    /**
     * Starts the stand-in on 127.0.0.1:port (0 = any free port) serving dataDir, and returns the
     * started server; stop it with server.stop(0). Handler threads are daemon threads.
     */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        final Path root = dataDir.toAbsolutePath().normalize();
        if (!Files.isDirectory(root)) {
            throw new IOException("stand-in data folder not found: " + root);
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root, base);
            } catch (Throwable t) {
                log(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), "-", 500,
                        "-", "error=" + t);
                try {
                    sendJsonError(exchange, 500, "stand-in failure: " + t, "INTERNAL");
                } catch (IOException ignored) {
                    // the exchange is already broken
                }
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "youtube-standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** The base URL (http://127.0.0.1:port/) of a server returned by start. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex, Path root, String base) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        if (path == null) {
            path = "/";
        }
        if (path.startsWith(API_PREFIX)) {
            if (!method.equals("POST")) {
                log(method, path, "-", 405, "-", "");
                sendJsonError(ex, 405, "The stand-in answers POST only on " + API_PREFIX,
                        "METHOD_NOT_ALLOWED");
                return;
            }
            handleApi(ex, root, base, path.substring(API_PREFIX.length()), path);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            handleMedia(ex, root, method, path);
        } else {
            log(method, path, "-", 404, "-", "");
            sendJsonError(ex, 404, "Nothing at " + path, "NOT_FOUND");
        }
    }

    // ---------------------------------------------------------------- POST /youtubei/v1/<endpoint>

    private static void handleApi(HttpExchange ex, Path root, String base, String endpoint,
                                  String path) throws IOException {
        String body = readBody(ex);
        Map<String, String> fields = topLevelStrings(body);
        StringBuilder shown = new StringBuilder();
        for (String name : KEY_FIELDS) {
            if (fields.containsKey(name)) {
                shown.append(shown.length() == 0 ? "" : " ").append(name).append('=')
                        .append(fields.get(name));
            }
        }
        // The answer depends on this one key alone: every other body field, such as the client
        // context, is ignored, so equal keys always get the same file. YouTube instead builds each
        // answer from the whole request.
        String key = chooseKey(fields);

        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        Path file = null;
        String rel = "-";
        if (isSafeRelative(endpoint)) {
            // <endpoint>/<key>.json, else the endpoint's single answer file <endpoint>.json;
            // a signed-in request (authorization header) looks under signedin/ first
            String signedIn = ex.getRequestHeaders().containsKey("authorization") ? "signedin/" : "";
            for (String candidateRel : new String[] {
                    signedIn + endpoint + "/" + key + ".json", signedIn + endpoint + ".json",
                    endpoint + "/" + key + ".json", endpoint + ".json"}) {
                Path candidate = root.resolve(candidateRel).normalize();
                if (candidate.startsWith(root) && Files.isRegularFile(candidate)) {
                    file = candidate;
                    rel = candidateRel;
                    break;
                }
            }
            if (file == null) {
                rel = endpoint + "/" + key + ".json";
            }
        }
        if (file == null) {
            log("POST", path, key, 404, rel, shown.toString());
            sendJsonError(ex, 404, "Requested entity was not found. (stand-in has no data file "
                    + rel + ")", "NOT_FOUND");
            return;
        }
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replace("${BASE}", base);
        log("POST", path, key, 200, rel, shown.toString());
        send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The data-file key: continuation, browseId[_params], videoId, playlistId, query, default. */
    static String chooseKey(Map<String, String> fields) {
        String key;
        if (fields.containsKey("continuation")) {
            key = fields.get("continuation");
        } else if (fields.containsKey("browseId")) {
            key = fields.get("browseId");
            if (fields.containsKey("params")) {
                key = key + "_" + fields.get("params");
            }
        } else if (fields.containsKey("videoId")) {
            key = fields.get("videoId");
        } else if (fields.containsKey("playlistId")) {
            key = fields.get("playlistId");
        } else if (fields.containsKey("query")) {
            key = fields.get("query");
        } else {
            key = "default";
        }
        return safeName(key);
    }

    /** Every character other than [A-Za-z0-9_-] becomes '_'; an empty key becomes "_". */
    public static String safeName(String key) {
        String safe = key.replaceAll("[^A-Za-z0-9_-]", "_");
        return safe.isEmpty() ? "_" : safe;
    }

    /**
     * The top-level members of a JSON object whose values are strings (nested objects and arrays
     * are skipped). A tiny scanner, not a JSON parser: malformed input just yields fewer members.
     */
    static Map<String, String> topLevelStrings(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int depth = 0;
        int i = 0;
        int n = s.length();
        String pendingKey = null; // a depth-1 string just read, possibly a member name
        boolean afterColon = false;
        while (i < n) {
            char c = s.charAt(i);
            if (c == '"') {
                int end = i + 1;
                StringBuilder sb = new StringBuilder();
                while (end < n && s.charAt(end) != '"') {
                    char d = s.charAt(end);
                    if (d == '\\' && end + 1 < n) {
                        char e = s.charAt(end + 1);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u':
                                if (end + 5 < n) {
                                    try {
                                        sb.append((char) Integer.parseInt(
                                                s.substring(end + 2, end + 6), 16));
                                    } catch (NumberFormatException ignored) {
                                        // keep going
                                    }
                                    end += 4;
                                }
                                break;
                            default: sb.append(e);
                        }
                        end += 2;
                    } else {
                        sb.append(d);
                        end++;
                    }
                }
                if (depth == 1) {
                    if (afterColon && pendingKey != null) {
                        out.putIfAbsent(pendingKey, sb.toString());
                        pendingKey = null;
                        afterColon = false;
                    } else {
                        pendingKey = sb.toString();
                    }
                }
                i = end + 1;
                continue;
            }
            if (c == '{' || c == '[') {
                depth++;
                if (depth > 1) {
                    pendingKey = null;
                    afterColon = false;
                }
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ':' && depth == 1) {
                afterColon = pendingKey != null;
            } else if (c == ',' && depth == 1) {
                pendingKey = null;
                afterColon = false;
            }
            i++;
        }
        return out;
    }

    // ---------------------------------------------------------------- GET /<media file>

    private static void handleMedia(HttpExchange ex, Path root, String method, String path)
            throws IOException {
        String rel = URI.create("http://x" + path).getPath(); // percent-decoded
        while (rel.startsWith("/")) {
            rel = rel.substring(1);
        }
        String ext = rel.contains(".")
                ? rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MEDIA_TYPES.get(ext);
        Path file = null;
        if (type != null && isSafeRelative(rel)) {
            Path candidate = root.resolve(rel).normalize();
            if (candidate.startsWith(root) && Files.isRegularFile(candidate)) {
                file = candidate;
            }
        }
        if (file == null) {
            log(method, path, "-", 404, "-", "");
            sendJsonError(ex, 404, "Nothing at " + path, "NOT_FOUND");
            return;
        }
        long size = Files.size(file);
        long from = 0;
        long to = size - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                if (m.group(1).isEmpty()) { // suffix: last N bytes
                    from = Math.max(0, size - Long.parseLong(m.group(2)));
                } else {
                    from = Long.parseLong(m.group(1));
                    if (!m.group(2).isEmpty()) {
                        to = Math.min(to, Long.parseLong(m.group(2)));
                    }
                }
                if (from >= size || from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                    log(method, path, "-", 416, rel, "");
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                ex.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + to + "/" + size);
            }
        }
        long length = to - from + 1;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        log(method, path, "-", status, rel, "");
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r");
             OutputStream out = ex.getResponseBody()) {
            raf.seek(from);
            byte[] buf = new byte[64 * 1024];
            long left = length;
            while (left > 0) {
                int r = raf.read(buf, 0, (int) Math.min(buf.length, left));
                if (r < 0) {
                    break;
                }
                out.write(buf, 0, r);
                left -= r;
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A relative path of plain segments (no "..", no empty segments, no odd characters). */
    private static boolean isSafeRelative(String rel) {
        if (rel.isEmpty()) {
            return false;
        }
        for (String seg : rel.split("/", -1)) {
            if (seg.isEmpty() || seg.equals(".") || seg.equals("..")
                    || !SAFE_SEGMENT.matcher(seg).matches()) {
                return false;
            }
        }
        return true;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (enc != null && enc.toLowerCase(Locale.ROOT).contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static void sendJsonError(HttpExchange ex, int code, String message, String status)
            throws IOException {
        String body = "{\"error\":{\"code\":" + code + ",\"message\":\"" + jsonEscape(message)
                + "\",\"errors\":[{\"message\":\"" + jsonEscape(message)
                + "\",\"domain\":\"global\",\"reason\":\""
                + ("NOT_FOUND".equals(status) ? "notFound" : "backendError")
                + "\"}],\"status\":\"" + status
                + "\"}}";
        send(ex, code, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String jsonEscape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static synchronized void log(String method, String path, String key, int status,
                                         String file, String fields) {
        System.out.println("[standin] " + method + " " + path + " key=" + key + " status=" + status
                + " file=" + file + (fields == null || fields.isEmpty() ? "" : " " + fields));
        System.out.flush();
    }
}
