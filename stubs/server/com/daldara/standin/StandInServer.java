/*
 * Stand-in for the event's web services, which can't be had here (tests and the start command only).
 * One HTTP server on a free loopback port answers the requests the app sends, computed from data it
 * keeps: the seed files under stubs/server/seed/ (one per area, loaded at start and on reset), then
 * what the app posts, and the image files under stubs/server/seed/images/ (by name, whatever the
 * folder asked for). Starting it sets the setting app.host, which UtilityEventApp.host reads.
 * Each area registers its own paths in its own *Routes class.
 */
package com.daldara.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One request: its path, query and form values (decoded), and raw body. */
    public static class Request {
        public String method;
        public String path;
        public String body = "";
        public final Map<String, String> params = new LinkedHashMap<>();

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The JSON object sent as the value of one parameter (the app's "?X_Request=" style). */
        public JSONObject json(String name) throws Exception {
            return new JSONObject(param(name));
        }
    }

    public interface Route {
        /** The answer body; a JSONObject or a String. */
        Object answer(Request request) throws Exception;
    }

    private static StandInServer instance;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every path asked for, in order (tests read it). */
    public final List<String> asked = new ArrayList<>();
    private Map<String, JSONObject> data = new HashMap<>();

    /** The one server of this JVM, started on first use. */
    public static synchronized StandInServer get() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
        }
        return instance;
    }

    private StandInServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        InfoBRoutes.register(this);
        FeedRoutes.register(this);
        InfoRoutes.register(this);
        OrganisationRoutes.register(this);
        EventRoutes.register(this);
        AttendeeRoutes.register(this);
        server.start();
        System.setProperty("app.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Adds the answer for one path. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The stored data of one area (the seed file stubs/server/seed/AREA.json, then what was posted). */
    public synchronized JSONObject data(String area) throws Exception {
        JSONObject stored = data.get(area);
        if (stored == null) {
            File seed = new File("stubs/server/seed/" + area + ".json");
            stored = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            data.put(area, stored);
        }
        return stored;
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        data = new HashMap<>();
        asked.clear();
    }

    private void handle(HttpExchange exchange) {
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath();
            request.body = read(exchange.getRequestBody());
            addParams(request, exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addParams(request, request.body);
            }
            Route route;
            synchronized (this) {
                asked.add(request.path);
                route = routes.get(request.path);
            }
            Object answer;
            synchronized (this) {
                answer = route == null ? null : route.answer(request);
            }
            byte[] body = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html" : "application/json");
            // Any other path ending in a name the images folder holds answers with that image.
            File image = new File("stubs/server/seed/images", new File(request.path).getName());
            if (route == null && image.isFile()) {
                answer = image;
                body = Files.readAllBytes(image.toPath());
                exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(image.getName()));
            }
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static void addParams(Request request, String raw) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
