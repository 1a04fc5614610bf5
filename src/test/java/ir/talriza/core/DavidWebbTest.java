/*
 * Checks that a user agent set on DavidWebb's shared instance reaches requests made through its
 * Webb. A local HttpServer on a free port echoes the request's User-Agent header back as the body,
 * so the response body is the header value.
 */
package ir.talriza.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * The shared Webb sends the user agent set on DavidWebb after it was created.
 */
public class DavidWebbTest {

    @Test
    public void requestsCarryTheUserAgentSetAfterCreation() throws Exception {
        // Port 0 asks the system for a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // String.valueOf turns a missing header into "null", so the handler still replies.
                byte[] body = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")).getBytes(StandardCharsets.UTF_8);
                // The content length is the byte count of the UTF-8 body, not its character count.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            DavidWebb.getInstance().setGlobalUserAgent("Fenlanor-Test/1.0");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertEquals("Fenlanor-Test/1.0", DavidWebb.getInstance().getWebb().get(url).asString().getBody());
        } finally {
            // stop(0) stops at once without waiting for open exchanges.
            server.stop(0);
        }
    }
}
