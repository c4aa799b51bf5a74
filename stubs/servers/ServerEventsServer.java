/*
 * Replacement for the server-events websocket server (a server that can't be had here), for runs
 * and tests, on Java-WebSocket. It listens on loopback only and takes plain JSON requests,
 * {"type": "subscribe" | "publish" | "unsubscribe", "topics": [...], "data": ...}. Each is answered
 * with the server's result code (success when every topic is accepted, partial success when some
 * are, failure when none; a blank topic name is refused) with "successTopics" and "failedTopics";
 * a published "data" goes to the other subscribers of its topics as a message with no code.
 */
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ServerEventsServer extends WebSocketServer {

    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts on a free port of 127.0.0.1 and returns once it listens. */
    public static ServerEventsServer startOnFreePort() throws InterruptedException {
        ServerEventsServer server = new ServerEventsServer();
        server.setReuseAddr(true);
        server.start();
        server.started.await();
        return server;
    }

    private ServerEventsServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    public String getUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        for (Set<WebSocket> topicSubscribers : subscribers.values()) {
            topicSubscribers.remove(connection);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception ex) {
        started.countDown();
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            connection.send("{\"message\":\"request is not JSON\"}");
            return;
        }
        String type = request.has("type") ? request.get("type").getAsString() : "";
        int base;
        switch (type) {
            case "subscribe": base = 620001; break;
            case "publish": base = 620004; break;
            case "unsubscribe": base = 620007; break;
            default:
                connection.send("{\"message\":\"unknown request type\"}");
                return;
        }
        JsonArray accepted = new JsonArray();
        JsonArray refused = new JsonArray();
        JsonArray topics = request.has("topics") ? request.getAsJsonArray("topics") : new JsonArray();
        for (JsonElement topicElement : topics) {
            String topic = topicElement.isJsonNull() ? "" : topicElement.getAsString();
            if (topic.trim().isEmpty()) {
                refused.add(topic);
                continue;
            }
            accepted.add(topic);
            if (base == 620001) {
                subscribers.computeIfAbsent(topic, t -> ConcurrentHashMap.newKeySet()).add(connection);
            } else if (base == 620007) {
                subscribers.getOrDefault(topic, Set.of()).remove(connection);
            } else {
                JsonObject event = new JsonObject();
                event.addProperty("topic", topic);
                event.add("data", request.get("data"));
                for (WebSocket subscriber : subscribers.getOrDefault(topic, Set.of())) {
                    if (subscriber != connection && subscriber.isOpen()) {
                        subscriber.send(event.toString());
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", refused.size() == 0 ? base : accepted.size() == 0 ? base + 1 : base + 2);
        answer.addProperty("message", type + (refused.size() == 0 ? " succeeded" : accepted.size() == 0 ? " failed" : " partly succeeded"));
        answer.add("successTopics", accepted);
        answer.add("failedTopics", refused);
        connection.send(answer.toString());
    }
}
