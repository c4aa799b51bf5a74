/*
 * A JDK HttpServer on loopback records each request as decoded path, query and body in a queue. A
 * test then waits for a hit containing some text. While waiting it pumps Robolectric's main
 * looper, so requests that code posts to the main thread still get sent.
 */
package testutil;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An HTTP listener on loopback that keeps each request's decoded query and body. */
public class HitListener implements AutoCloseable {

    private final BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public HitListener() throws IOException {
        // Port 0 lets the system choose a free port; host() reads back the one it chose.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("HIT " + exchange.getRequestURI());
            // The text is joined before decoding. A request without a query gives "null" in its
            // place: a body of token=a%20b sent to /register becomes "/register?null&token=a b".
            hits.add(URLDecoder.decode(exchange.getRequestURI().getRawPath() + "?" + query + "&" + body, StandardCharsets.UTF_8));
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next hit that contains the text, waiting up to ten seconds. */
    public String next(String containing) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idles each round so any main-thread work that sends requests gets to run.
            ShadowLooper.idleMainLooper();
            String hit = hits.poll(100, TimeUnit.MILLISECONDS);
            // Hits that do not match are taken off the queue and lost to later calls.
            if (hit != null && hit.contains(containing)) {
                return hit;
            }
        }
        // Null once ten wall-clock seconds pass with no matching hit.
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
