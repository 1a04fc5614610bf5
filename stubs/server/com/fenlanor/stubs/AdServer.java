// Stand-in for the Adad ad server (the ir.talriza SDK's server), for tests and local runs only.
// It answers the SDK's fullscreen banner fetch from stubs/server/ads-inventory.json, serves the
// banner images named there and counts the actions the SDK posts to an answer's impression url.
// Routes (talriza.server.url = url() + "ads/"): POST /ads/fetch, GET /ads/images/<file>,
// POST /ads/impressions/<impression id>.
package com.fenlanor.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServer {

    /** The fullscreen banner's AdContainerType code in the SDK's request. */
    private static final int FULLSCREEN_BANNER_CONTAINER = 5;
    /** The fullscreen banner's AdType code in the answer. */
    private static final int FULLSCREEN_BANNER_AD_TYPE = 6;

    /** Fetch requests received, answered or not. */
    public static final AtomicInteger FETCHES = new AtomicInteger();
    /** Actions received for an impression that this server handed out. */
    public static final AtomicInteger ACTIONS = new AtomicInteger();

    private static final Set<String> impressions = ConcurrentHashMap.newKeySet();

    private AdServer() {
    }

    static void register(final StubServer s) {
        final File dir = new File(System.getProperty("stubs.dir", "stubs"), "server");
        s.http().createContext("/ads/fetch", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                FETCHES.incrementAndGet();
                JsonObject request = readJson(exchange);
                JsonObject application = object(request, "Application");
                JsonObject ad = object(request, "Ad");
                if (application == null || text(application, "Token") == null || ad == null) {
                    sendError(exchange, 400, "The request has no application token or ad part");
                    return;
                }
                JsonObject inventory = new JsonParser().parse(new String(
                        Files.readAllBytes(new File(dir, "ads-inventory.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = inventory.getAsJsonObject("intervals").deepCopy();
                JsonObject item = object(inventory.getAsJsonObject("containers"), text(application, "AdContainerToken"));
                JsonElement type = ad.get("AdContainerType");
                if (item == null || type == null || type.getAsInt() != FULLSCREEN_BANNER_CONTAINER) {
                    answer.addProperty("status", 204);
                } else {
                    String impressionId = UUID.randomUUID().toString();
                    impressions.add(impressionId);
                    JsonObject target = new JsonObject();
                    target.addProperty("fallbackUrl", item.get("target").getAsString());
                    answer.addProperty("status", 200);
                    answer.addProperty("impressionId", impressionId);
                    answer.addProperty("adId", item.get("adId").getAsInt());
                    answer.addProperty("adType", FULLSCREEN_BANNER_AD_TYPE);
                    answer.addProperty("priceModel", item.get("priceModel").getAsString());
                    answer.addProperty("impressionUrl", s.url() + "ads/impressions/" + impressionId);
                    answer.addProperty("imageUrl", s.url() + "ads/images/" + item.get("image").getAsString());
                    answer.add("target", target);
                }
                StubServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        s.http().createContext("/ads/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/ads/images/".length());
                File file = new File(dir, name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
                    sendError(exchange, 404, "No such image");
                    return;
                }
                StubServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            }
        });
        s.http().createContext("/ads/impressions/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String impressionId = exchange.getRequestURI().getPath().substring("/ads/impressions/".length());
                JsonObject extras = parse(text(readJson(exchange), "Extras"));
                if (!impressions.contains(impressionId) || text(extras, "Action") == null) {
                    sendError(exchange, 400, "Unknown impression or no action");
                    return;
                }
                ACTIONS.incrementAndGet();
                StubServer.send(exchange, 200, "application/json", "{\"status\":200}".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /**
     * Null when the method is not POST or the body is not a JSON object.
     */
    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }

    private static JsonObject parse(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The member as an object; null when the object is null or the member is not an object.
     */
    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null || name == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * The member as non-empty text; null otherwise.
     */
    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty() ? e.getAsString() : null;
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        String body = "{\"status\":" + status + ",\"code\":" + status + ",\"message\":\"" + message + "\"}";
        StubServer.send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }
}
