/*
 * Tests KonyWebSocket's static server-events API against a local ServerEventsServer: connecting,
 * subscribing, receiving a publish from a second client, partial failures, unsubscribing and
 * closing. Every callback writes into one queue with a kind prefix, and next() takes the queue's
 * head, checks its kind and parses the rest as JSON. KonyWebSocket keeps its connection in static
 * state that lasts from one test to the next. For that reason each test starts a fresh server, and
 * teardown closes any open connection and waits for the socket to go away before it stops the
 * server.
 */
package com.wellato.konywebsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellato.konywebsocket.callbacks.ICloseCallback;
import com.wellato.konywebsocket.callbacks.IErrorCallback;
import com.wellato.konywebsocket.callbacks.IMessageCallback;
import com.wellato.konywebsocket.utils.KWSLogger;
import com.wellato.konywebsocket.websocketinterface.KonyWebSocket;
import com.wellato.logger.Constants.LogLevel;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import servers.ServerEventsServer;

/** Server events over a websocket, against the server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class KonyWebSocketTest {

    /**
     * Callbacks arrive on socket threads, so a blocking queue hands them to the test thread in
     * arrival order; next() and the raw polls both consume from it.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private ServerEventsServer server;

    /**
     * Each entry is the kind, one space, then the callback's text, which is the split that next()
     * relies on; for example "message {...}".
     */
    private IMessageCallback onMessage = response -> received.add("message " + response);
    private IErrorCallback onError = response -> received.add("error " + response);
    private ICloseCallback onClose = response -> received.add("close " + response);

    @Before
    public void startServer() throws Exception {
        KWSLogger.setLogLevel(LogLevel.WARN);
        // A new server per test, on a free port, so leftover subscriptions from one test cannot
        // reach another.
        server = ServerEventsServer.startOnFreePort();
    }

    @After
    public void stopServer() throws Exception {
        // With a null request, a null callback and the closeConnection option, the call closes
        // whatever connection a test left open; this also runs when the test already closed it.
        KonyWebSocket.unSubscribeServerEvents(null, null, Collections.singletonMap("closeConnection", true));
        // The wait must end before the server stops, or the next test could still see the old
        // socket as available.
        awaitClosed();
        server.stop(1000);
    }

    /** The manager drops its socket once the close has been handed on. */
    private static void awaitClosed() throws InterruptedException {
        // Polls at most 250 times at 20 ms, about five seconds, and returns quietly if the socket
        // is still there, so callers that care assert the state themselves.
        for (int i = 0; i < 250 && KonyWebSocket.isWebSocketAvailable(); i++) {
            Thread.sleep(20);
        }
    }

    /** The next callback of the given kind, as JSON. */
    private JsonObject next(String kind) throws InterruptedException {
        // Waits up to ten seconds; a null here means nothing arrived, and String.valueOf turns it
        // into the failure message "null".
        String event = received.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(event), event != null && event.startsWith(kind + " "));
        // Drops the kind and its space, e.g. 8 characters for "message ", and the remainder must
        // be a JSON object or parsing fails the test.
        return JsonParser.parseString(event.substring(kind.length() + 1)).getAsJsonObject();
    }

    private static void assertCode(int code, JsonObject response) {
        assertEquals(code, response.get("code").getAsInt());
    }

    @Test
    public void subscribePublishReceiveUnsubscribeAndClose() throws Exception {
        // The last argument is null; the greeting on the message callback is what shows the
        // connection is up.
        KonyWebSocket.setupServerEvents(server.getUrl(), onMessage, onError, onClose, null);
        JsonObject connected = next("message");
        assertCode(7200, connected);
        assertEquals("WebSocket connection established", connected.get("message").getAsString());
        assertTrue(KonyWebSocket.isWebSocketAvailable());

        // A per-call callback with its own prefix, so its answer can be told apart from events on
        // the general message callback.
        KonyWebSocket.subscribeServerEvents("{\"type\":\"subscribe\",\"topics\":[\"news\"]}",
                response -> received.add("subscribe " + response), null);
        JsonObject subscribed = next("subscribe");
        assertCode(6201, subscribed);
        assertEquals("news", subscribed.getAsJsonArray("successTopics").get(0).getAsString());

        BlockingQueue<String> publisherAnswers = new LinkedBlockingQueue<>();
        // A second, independent client built directly on the WebSocketClient library, so the
        // publish comes from another connection than KonyWebSocket's.
        WebSocketClient publisher = new WebSocketClient(new URI(server.getUrl())) {
            public void onOpen(ServerHandshake handshake) { }
            public void onMessage(String message) { publisherAnswers.add(message); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception ex) { }
        };
        assertTrue(publisher.connectBlocking(10, TimeUnit.SECONDS));
        publisher.send("{\"type\":\"publish\",\"topics\":[\"news\"],\"data\":{\"headline\":\"hi\"}}");
        // The publisher gets its own answer, with code 620004, before the subscriber's copy is
        // checked.
        assertEquals(620004, JsonParser.parseString(publisherAnswers.poll(10, TimeUnit.SECONDS))
                .getAsJsonObject().get("code").getAsInt());
        JsonObject event = next("message");
        assertCode(7200, event);
        // The subscriber receives the published data embedded as text inside the message field,
        // not as a nested JSON object.
        assertTrue(event.get("message").getAsString().contains("\"headline\":\"hi\""));
        publisher.closeBlocking();

        // A blank topic next to a valid one gives code 6206, with the blank one listed in
        // failedTopics.
        KonyWebSocket.publishServerEvents("{\"type\":\"publish\",\"topics\":[\"news\",\" \"],\"data\":1}",
                response -> received.add("publish " + response), null);
        JsonObject partly = next("publish");
        assertCode(6206, partly);
        assertEquals(" ", partly.getAsJsonArray("failedTopics").get(0).getAsString());

        // The client drops what arrives after it starts closing, so the answer is awaited first.
        KonyWebSocket.unSubscribeServerEvents("{\"type\":\"unsubscribe\",\"topics\":[\"news\"]}",
                response -> received.add("unsubscribe " + response), null);
        assertCode(6207, next("unsubscribe"));
        KonyWebSocket.unSubscribeServerEvents(null, null, Collections.singletonMap("closeConnection", true));
        // The close answer goes to the close callback given at setup, with code 7202.
        assertCode(7202, next("close"));
        awaitClosed();
        // Asserted separately because awaitClosed() does not fail when its time runs out.
        assertFalse(KonyWebSocket.isWebSocketAvailable());
    }

    @Test
    public void sendingWithoutConnectionAndBadServerTextGiveErrors() throws Exception {
        KonyWebSocket.setupServerEvents(server.getUrl(), onMessage, onError, onClose, null);
        next("message");
        // Closes first so that the following publish finds no socket.
        KonyWebSocket.unSubscribeServerEvents(null, null, Collections.singletonMap("closeConnection", true));
        next("close");
        awaitClosed();
        KonyWebSocket.publishServerEvents("{}", null, null);
        // This error is plain text, not JSON, so it is polled directly instead of through next().
        assertEquals("error Web Socket is not initialized, Please initialize", received.poll(10, TimeUnit.SECONDS));

        KonyWebSocket.setupServerEvents(server.getUrl(), onMessage, onError, onClose, null);
        next("message");
        // The server answers a request that is not JSON with a message that has no code.
        KonyWebSocket.publishServerEvents("not json", null, null);
        assertCode(7200, next("message"));
        // A code that the client does not know, and a text that is not JSON, are errors.
        server.broadcast("{\"code\":123}");
        JsonObject unknown = next("error");
        assertCode(7201, unknown);
        assertEquals("Invalid response received from server", unknown.get("message").getAsString());
        server.broadcast("{not json");
        assertEquals("Invalid response received from server", next("error").get("message").getAsString());
    }

    @Test
    public void reconnectWhileClosingKeepsTheNewConnection() throws Exception {
        KonyWebSocket.setupServerEvents(server.getUrl(), onMessage, onError, onClose, null);
        next("message");
        // Reconnects without waiting for the close to finish, so the old connection's close and
        // the new greeting race.
        KonyWebSocket.unSubscribeServerEvents(null, null, Collections.singletonMap("closeConnection", true));
        KonyWebSocket.setupServerEvents(server.getUrl(), onMessage, onError, onClose, null);
        // The old connection's close and the new one's greeting come in either order.
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Keeps only the prefix before the first space; a timeout returns null and fails with
            // a NullPointerException.
            kinds.add(received.poll(10, TimeUnit.SECONDS).split(" ")[0]);
        }
        assertEquals(new HashSet<>(Arrays.asList("close", "message")), kinds);
        KonyWebSocket.subscribeServerEvents("{\"type\":\"subscribe\",\"topics\":[\"news\"]}",
                response -> received.add("subscribe " + response), null);
        // A working subscribe shows the new connection survived the old one's close.
        assertCode(6201, next("subscribe"));
    }

    @Test
    public void malformedUrlGivesAnError() throws Exception {
        // The space makes the URL malformed; the failure comes back through the error callback
        // with code 7201, and no socket is kept.
        KonyWebSocket.setupServerEvents("ws://bad host", onMessage, onError, onClose, null);
        assertCode(7201, next("error"));
        assertFalse(KonyWebSocket.isWebSocketAvailable());
    }
}
