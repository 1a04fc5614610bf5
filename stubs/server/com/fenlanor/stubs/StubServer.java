// Stand-in for the servers the app talks to (its own web service, Google's geocoding API and, through
// AdServer, the ad server), for tests and local runs only. It listens on 127.0.0.1 on a free port and
// answers from the data files in stubs/server/: splash.json, gazetteer.tsv and images/.
package com.fenlanor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dir = new File(System.getProperty("stubs.dir", "stubs"), "server");

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /**
     * The port of the last server in this JVM.
     */
    private static int lastPort;

    /**
     * Starts a server on 127.0.0.1 on a free port: the port of the last one in this JVM when it is
     * free, so that settings the app read once (AppConstURL's constants) still point at a server.
     */
    public static synchronized StubServer start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (BindException e) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = server.getAddress().getPort();
        final StubServer s = new StubServer(server);
        s.http.setExecutor(s.executor);
        s.http.createContext("/splash", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.splash(exchange);
            }
        });
        s.http.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.image(exchange);
            }
        });
        s.http.createContext("/geocode/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.geocode(exchange);
            }
        });
        AdServer.register(s);
        s.http.start();
        return s;
    }

    /**
     * "http://127.0.0.1:port/"
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public HttpServer http() {
        return http;
    }

    /**
     * Points the app's settings at this server. They stay set after stop, which then stands for a
     * server that is down.
     */
    public void pointAppAtMe() {
        System.setProperty("fenlanor.api.url", url());
        System.setProperty("fenlanor.geocode.url", url() + "geocode/json");
        System.setProperty("talriza.server.url", url() + "ads/");
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * The settings file (system property stubs.splash.file, else splash.json), read on every call;
     * relative image paths are resolved against this server's URL.
     */
    private void splash(HttpExchange exchange) throws IOException {
        File file = new File(System.getProperty("stubs.splash.file", new File(dir, "splash.json").getPath()));
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement item : root.getAsJsonArray("result")) {
            for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                if (field.getKey().startsWith("imagePath") && !field.getValue().isJsonNull()) {
                    field.setValue(new JsonPrimitive(URI.create(url()).resolve(field.getValue().getAsString()).toString()));
                }
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        File file = new File(dir, "images/" + name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    /**
     * Google's answer shape: address= finds a gazetteer place by its English or Persian name in
     * any case, latlng= the place nearest to the point.
     */
    private void geocode(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Any key parameter is ignored; Google's API answers REQUEST_DENIED when the key is
        // missing or invalid.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String[] found = null;
        String status = "ZERO_RESULTS";
        List<String[]> places = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, "gazetteer.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                places.add(line.split("\t"));
            }
        }
        double[] point = point(query.get("latlng"));
        if (query.containsKey("address")) {
            String name = query.get("address").trim().toLowerCase(Locale.ROOT);
            for (String[] place : places) {
                // Only an exact place name matches; Google's geocoder also finds partial and
                // free-form addresses.
                if (place[0].toLowerCase(Locale.ROOT).equals(name) || place[1].equals(name)) {
                    found = place;
                }
            }
        } else if (point != null) {
            double best = Double.MAX_VALUE;
            // One nearest place answers; Google's reverse geocoding returns several results, from
            // street address up to country.
            for (String[] place : places) {
                double d = distance(point[0], point[1], Double.parseDouble(place[2]), Double.parseDouble(place[3]));
                if (d < best) {
                    best = d;
                    found = place;
                }
            }
        } else {
            status = "INVALID_REQUEST";
        }
        JsonArray results = new JsonArray();
        if (found != null) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", Double.parseDouble(found[2]));
            location.addProperty("lng", Double.parseDouble(found[3]));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            // Google's results also carry address_components, place_id and a viewport, which this
            // answer lacks.
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", found[4]);
            result.add("geometry", geometry);
            JsonArray types = new JsonArray();
            types.add("locality");
            types.add("political");
            result.add("types", types);
            results.add(result);
            status = "OK";
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", status);
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * "lat,lng" as two numbers, or null when it is not that.
     */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Great-circle distance in radians.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
