/*
 * STAND-IN for the app's backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (JDK HttpServer + Gson) that answers, from the records of a JSON data file, the
 * requests the SDK sends:
 *
 *   GET  <any prefix>/<kind>?scope=S&<field>=<value>...&offset=N&limit=N   a JSON array of records
 *        (count scopes: the number as the body). Kinds: settings, event_types, clinics, physicians,
 *        posts, events. Scopes: all (default), exact_match / count_exact_match (records whose given
 *        fields equal the given values), count, posts_by_language (language_id), events_for_month
 *        (event_day in the month and year of the given event_day, sent as Date.toString(), and the
 *        given language_id).
 *   GET  <any prefix>/<kind>/<id>              one record, 404 when there is none
 *   POST <any prefix>/auth/password/callback   form fields username, password: the user (without
 *        its password) when the data file's "users" list holds that pair, else 401
 *   any  <any prefix>/auth/signout             200 "{}"
 *   GET  /files/<name>                         a file of the data file's folder (not the data file)
 *
 * The placeholder "{server}" in string values is replaced with this server's own
 * http://127.0.0.1:PORT when answering, so photo URLs work on any port.
 * Run: java backend.BackendServer <port> <data file>   (port 0 picks a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {
    private static final List<String> KINDS =
            Arrays.asList("settings", "event_types", "clinics", "physicians", "posts", "events");
    private static final String PLACEHOLDER = "{server}";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dataFile;
    private final JsonObject data;
    private final HttpServer server;

    private BackendServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), "UTF-8")) {
            this.data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port, File dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.getPort() + " serving " + args[1]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            List<String> segments = new ArrayList<>(Arrays.asList(path.replaceAll("^/+|/+$", "").split("/+")));
            int n = segments.size();
            if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
            } else if (path.endsWith("/auth/password/callback")) {
                signIn(exchange);
            } else if (path.endsWith("/auth/signout")) {
                send(exchange, 200, "{}");
            } else if (KINDS.contains(segments.get(n - 1))) {
                list(exchange, segments.get(n - 1), queryParams(exchange.getRequestURI().getRawQuery()));
            } else if (n >= 2 && KINDS.contains(segments.get(n - 2))) {
                fetch(exchange, segments.get(n - 2), segments.get(n - 1));
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, gson.toJson(error(e.toString())));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, String kind, Map<String, String> params) throws IOException {
        String scope = params.containsKey("scope") ? params.remove("scope") : "all";
        String offset = params.remove("offset");
        String limit = params.remove("limit");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : records(kind)) records.add(e.getAsJsonObject());

        List<JsonObject> result = new ArrayList<>();
        switch (scope) {
            case "all":
                result = records;
                break;
            case "count":
                send(exchange, 200, String.valueOf(records.size()));
                return;
            case "exact_match":
            case "count_exact_match":
                for (JsonObject r : records) if (matches(r, params)) result.add(r);
                if (scope.startsWith("count")) {
                    send(exchange, 200, String.valueOf(result.size()));
                    return;
                }
                break;
            case "posts_by_language":
                for (JsonObject r : records) if (matches(r, only(params, "language_id"))) result.add(r);
                break;
            case "events_for_month":
                Calendar month = Calendar.getInstance();
                try {
                    month.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(String.valueOf(params.get("event_day"))));
                } catch (ParseException e) {
                    send(exchange, 400, gson.toJson(error("event_day must be a Date.toString() value")));
                    return;
                }
                for (JsonObject r : records) {
                    Calendar day = eventDay(r);
                    if (day != null && day.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                            && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                            && matches(r, only(params, "language_id"))) {
                        result.add(r);
                    }
                }
                break;
            default:
                send(exchange, 400, gson.toJson(error("unknown scope " + scope)));
                return;
        }

        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), result.size());
        int to = limit == null ? result.size() : Math.min(from + Integer.parseInt(limit), result.size());
        JsonArray page = new JsonArray();
        for (JsonObject r : result.subList(from, to)) page.add(r);
        send(exchange, 200, withServer(gson.toJson(page)));
    }

    private void fetch(HttpExchange exchange, String kind, String id) throws IOException {
        for (JsonElement e : records(kind)) {
            JsonElement recordId = e.getAsJsonObject().get("id");
            if (recordId != null && recordId.getAsString().equals(id)) {
                send(exchange, 200, withServer(gson.toJson(e)));
                return;
            }
        }
        send(exchange, 404, gson.toJson(error("no " + kind + " with id " + id)));
    }

    private void signIn(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, gson.toJson(error("POST the username and password")));
            return;
        }
        Map<String, String> form = queryParams(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        for (JsonElement e : records("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(form.get("username"))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                send(exchange, 200, gson.toJson(answer));
                return;
            }
        }
        send(exchange, 401, gson.toJson(error("Invalid username or password")));
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        File file = new File(dataFile.getParentFile(), name);
        if (name.contains("/") || name.contains("\\") || !file.isFile() || file.equals(dataFile)) {
            send(exchange, 404, gson.toJson(error("no file " + name)));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private JsonArray records(String kind) {
        return data.has(kind) ? data.getAsJsonArray(kind) : new JsonArray();
    }

    /**
     * Every given field must be present in the record with the same value as text.
     */
    private static boolean matches(JsonObject record, Map<String, String> fields) {
        for (Map.Entry<String, String> f : fields.entrySet()) {
            JsonElement value = record.get(f.getKey());
            if (value == null || !value.isJsonPrimitive() || !value.getAsString().equals(f.getValue())) return false;
        }
        return true;
    }

    private static Map<String, String> only(Map<String, String> params, String key) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put(key, params.get(key));
        return result;
    }

    private static Calendar eventDay(JsonObject record) {
        JsonElement value = record.get("event_day");
        if (value == null || !value.isJsonPrimitive()) return null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(value.getAsString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Map<String, String> queryParams(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private String withServer(String json) {
        return json.replace(PLACEHOLDER, "http://127.0.0.1:" + getPort());
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }
}
