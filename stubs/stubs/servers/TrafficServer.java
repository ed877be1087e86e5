// Stand-in for the IWA traffic server (pl.obsalix.iwamobilesdk's WebSocket endpoint), on okhttp3
// mockwebserver's WebSocket support: it keeps every JSON message it receives, answers LOAD with
// ACK_LOAD and PAGE_VIEW with ACK_PAGE_VIEW carrying a fresh page view id. Run alone:
// `java stubs.servers.TrafficServer [port]` prints its ws:// address for -Diwa.traffic.url.
package stubs.servers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class TrafficServer extends WebSocketListener implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();
    private final String globalUid = UUID.randomUUID().toString();
    private final List<JsonObject> received = new ArrayList<>();
    private final List<WebSocket> clients = new CopyOnWriteArrayList<>();
    /** When false, LOAD and PAGE_VIEW are kept but not answered (a test answers with send). */
    public volatile boolean answering = true;

    public TrafficServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(TrafficServer.this);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        clients.add(webSocket);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        synchronized (received) {
            received.add(message);
            received.notifyAll();
        }
        if (!answering) return;
        String type = message.get("Msg_Type").getAsString();
        if (type.equals("LOAD")) {
            JsonObject ack = ack("ACK_LOAD");
            ack.addProperty("Reload", false);
            webSocket.send(ack.toString());
        } else if (type.equals("PAGE_VIEW")) {
            JsonObject ack = ack("ACK_PAGE_VIEW");
            ack.addProperty("PageView_ID", UUID.randomUUID().toString());
            webSocket.send(ack.toString());
        }
    }

    private JsonObject ack(String type) {
        JsonObject ack = new JsonObject();
        ack.addProperty("Msg_Type", type);
        ack.addProperty("Timestamp", System.currentTimeMillis());
        ack.addProperty("Global_UID", globalUid);
        return ack;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        clients.remove(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        clients.remove(webSocket);
    }

    /** Sends text to every connected client. */
    public void send(String text) {
        for (WebSocket client : clients) client.send(text);
    }

    /** Closes every client connection from the server side and waits (5 s at most) until they are gone. */
    public void drop() throws InterruptedException {
        for (WebSocket client : clients) client.close(1001, "going away");
        for (int i = 0; i < 500 && !clients.isEmpty(); i++) Thread.sleep(10);
    }

    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Waits up to timeoutMs for the index-th message (from 0) of the given Msg_Type; null if none
     * came.
     */
    public JsonObject await(String type, int index, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        synchronized (received) {
            while (true) {
                int seen = 0;
                for (JsonObject message : received) {
                    if (message.get("Msg_Type").getAsString().equals(type) && seen++ == index) {
                        return message;
                    }
                }
                long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
                if (left <= 0) return null;
                received.wait(left);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        TrafficServer server = new TrafficServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
